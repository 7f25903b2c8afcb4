/*
 * Wraps an Android Paint that carries text size and typeface style, plus the style int in tebal.
 * Each deriveFont builds a Font with a fresh Paint and sets only the size and style. PLAIN, BOLD
 * and ITALIC match Typeface's NORMAL, BOLD and ITALIC values.
 */
package com.velterex.greenfoot;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font 
{
    public Paint paint;
    private int tebal;
    public final static int BOLD = 1;
    public final static int ITALIC = 2;
    public final static int PLAIN = 0;

    /**
     * The typeface stays the Paint default until setStyle is called.
     */
    public Font(){
        paint =new Paint();
        tebal= 0;
    }

    /**
     * Size and style both come from the arguments; nothing is carried over from this font.
     */
    public final Font deriveFont(int fontStyle, int pxSize){
        Font font = new Font();
        Paint paint2 = new Paint();
        paint2.setTextSize(pxSize);
        font.paint = paint2;
        font.setStyle(fontStyle);
        return font;
    }
    
    /**
     * Keeps this font's text size and applies the new style.
     */
    public final Font deriveFont(int fontStyle){
        Font font = new Font();
        font.paint =new Paint();
        font.setTextSize(getTextSize());
        font.setStyle(fontStyle);
        return font;
    }
    
    /**
     * Keeps this font's style and applies the new size.
     */
    public final Font deriveFont(float pxSize){
        Font font = new Font();
        Paint paint2 = new Paint();
        paint2.setTextSize(pxSize);
        font.paint = paint2;
        font.setStyle(tebal);
        return font;
    }

    /**
     * Passing BOLD | ITALIC (3) gives bold italic through Typeface.defaultFromStyle.
     */
    public final void setStyle(int bold){
        tebal = bold;
        paint.setStyle(Paint.Style.FILL); 
        paint.setTypeface(Typeface.defaultFromStyle(bold));
            
    }

    /**
     * Rounds the float size, for example 12.5 to 13.
     */
    public final int getSize(){
        return Math.round(paint.getTextSize());
    }
    
    public final void setTextSize( float px ){
        paint.setTextSize( px );
    }
    
    public final int getStyle(){
        return tebal;
    }
    
    public final float getTextSize(){
        return paint.getTextSize();
    }
    
}
