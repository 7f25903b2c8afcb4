/*
 * Stores an RGBA colour as four ints and packs it into an Android ARGB int for drawing. Alpha
 * defaults to 255, and the named constants come in lowercase and uppercase pairs. The setters are
 * package-private, so outside code can only build new colours, and Greenfoot.setColor copies the
 * components it is given.
 */
package com.velterex.greenfoot;

public class Color 
{
    private int redo = 0;
    private int greeno = 0;
    private int blueo = 0;
    /**
     * Opaque by default; the RGB-only and no-argument constructors keep this.
     */
    private int alphao = 255;

    /**
     * Each uppercase name points to the same object as its lowercase pair, so a change made
     * through the package-private setters shows under both names.
     */
    public final static Color blue = new Color(0, 0, 255);
    public final static Color BLUE = Color.blue;
    public final static Color cyan = new Color(0, 255, 255);
    public final static Color CYAN = Color.cyan;
    public final static Color darkGray = new Color(64, 64, 64);
    public final static Color DARK_GRAY = Color.darkGray;
    public final static Color gray = new Color(128, 128, 128);
    public final static Color GRAY = Color.gray;
    public final static Color green = new Color(0, 255, 0);
    public final static Color GREEN = Color.green;
    public final static Color lightGray = new Color(192, 192, 192);
    public final static Color LIGHT_GRAY = Color.lightGray;
    public final static Color magenta = new Color(255, 0, 255);
    public final static Color MAGENTA = Color.magenta;
    public final static Color orange = new Color(255, 200, 0);
    public final static Color ORANGE = Color.orange;
    public final static Color pink = new Color(255, 175, 175);
    public final static Color PINK = Color.pink;
    public final static Color red = new Color(255, 0, 0);
    public final static Color RED = Color.red;
    public final static Color white = new Color(255, 255, 255);
    public final static Color WHITE = Color.white;
    public final static Color yellow = new Color(255, 255, 0);
    public final static Color YELLOW = Color.yellow;
    public final static Color black = new Color(0, 0, 0);
    public final static Color BLACK = Color.black;

    public Color(){
    }
    
    /**
     * Components are stored as given, with no range check.
     */
    public Color(int r, int g, int b, int a ){
        redo = r;
        greeno = g;
        blueo = b;
        alphao = a;
    }

    public Color(int r, int g, int b){
        redo = r;
        greeno = g;
        blueo = b;
    }

    public final int getRed(){
        return redo;
    }

    public final int getGreen(){
        return greeno;
    }

    public final int getBlue(){
        return blueo;
    }

    public final int getAlpha(){
        return alphao;
    }

    final void setRed(int red){
        redo = red;
    }

    final void setGreen(int green){
        greeno = green;
    }
    
    final void setBlue(int blue){
        blueo = blue;
    }

    final void setAlpha(int alpha){
        alphao = alpha;
    }

    /**
     * Color.argb packs alpha, red, green and blue into one int, highest byte first. Pure red with
     * full alpha becomes 0xFFFF0000.
     */
    public final int getAndColor(){
        return android.graphics.Color.argb(alphao, redo, greeno, blueo);
    }

}
