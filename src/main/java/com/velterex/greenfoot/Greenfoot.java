/*
 * Base class for drawable objects: it holds a bitmap, a colour and a rotation. Its static helpers
 * work through one shared Kertas, which setKertas must set before any of them touch kertas.
 * getResources and playSound find drawables and raw sounds by file name. The mouse helpers read
 * kertas.pressMode, clickMode and idActorOnFocus and compare them with an actor's id to report
 * drags, clicks and moves.
 */
package com.velterex.greenfoot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Greenfoot 
{
    protected Bitmap gambar = null;
    protected Color color = new Color(0, 0, 0);
    /**
     * Static and shared by every instance.
     */
    protected static Kertas kertas; 
    protected static MediaPlayer mediaPlayer;
    protected int rotation = 0;
    protected float imgScaleX = 1f, imgScaleY = 1f;

    /**
     * The name is cut at its first dot and lowercased only when that dot comes after position 0,
     * so "Hero.png" becomes "hero" under drawable/, while a name with no dot keeps its case.
     * Returns null if decoding fails, or if an IOException occurs, which is logged.
     */
    public static Bitmap getResources(String namaFile ){
        Bitmap bitmap = null;

        try {
            int nPos = namaFile.indexOf(".");
            if ( nPos > 0 ) {
                namaFile = namaFile.substring( 0, nPos ).toLowerCase();
            }
            namaFile = "android.resource://" + kertas.getContext().getPackageName() + "/drawable/" + namaFile;
            Uri uri = Uri.parse( namaFile );
            InputStream iStream = kertas.getContext().getContentResolver().openInputStream(uri);
            BufferedInputStream bufStream = new BufferedInputStream(iStream);
            bitmap = BitmapFactory.decodeStream(bufStream);
            bufStream.close();
            iStream.close();
        } catch (IOException e) {
            Log.e("Greenfoot ", namaFile + " File tidak ditemukan!");
        }

        return bitmap;
    }

    /**
     * Uses the same naming rule as getResources. getIdentifier returns 0 for an unknown name,
     * which returns quietly. Each call creates a new player in the static field, and each player
     * releases itself when it finishes.
     */
    public static void playSound(String namaSuara){
        int nPos = namaSuara.indexOf(".");
        if ( nPos > 0 ) {
            namaSuara = namaSuara.substring( 0, nPos ).toLowerCase();
        }
        int resourceId = kertas.getContext().getResources().getIdentifier(namaSuara, "raw", kertas.getContext().getPackageName());
        if ( resourceId == 0 ) return;
        mediaPlayer = MediaPlayer.create(kertas.getContext(), resourceId);
        if ( mediaPlayer == null ) return;
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    public static final MouseInfo getMouseInfo(){
        return new MouseInfo();
    }
    
    /**
     * True while the screen is pressed and obj is the focused actor. It also sets the actor's
     * bounded flag, which mouseDragEnded needs.
     */
    public static final boolean mouseDragged( Actor obj ){
        if ( kertas.pressMode  && obj != null && kertas.idActorOnFocus == obj.getActorId() ){    
            if ( ! obj.getBoundedPan() ) obj.setBoundedPan(true);
            return true;
        }
        return false;
    }
    
    /**
     * Reports true only after mouseDragged has set the flag and the press has ended, then clears
     * it, so one release is reported once.
     */
    public static final boolean mouseDragEnded( Actor obj ){
        if ( obj.getBoundedPan() && ! kertas.pressMode ){
            obj.setBoundedPan(false);
            return true;
        }
        return false;
    }

    /**
     * Clears clickMode on success, so only the first caller after a tap gets true. A null obj
     * accepts any tap; an actor only when it has focus.
     */
    public static final boolean mouseClicked( Actor obj ){
        if ( kertas.clickMode && obj == null ) {
            kertas.clickMode = false;
            return true;
        } else if( kertas.clickMode && kertas.idActorOnFocus == obj.getActorId()  ) {
            kertas.clickMode = false;
            return true;
        }
        return false;
    }

    /**
     * A null obj always gives true. For an actor this checks press and focus without changing any
     * state.
     */
    public static final boolean mouseMoved( Actor obj ){
        if ( obj == null ){
            return true;
        } else if( kertas.pressMode  && kertas.idActorOnFocus == obj.getActorId() ) {
            return true;
        }
        return false;
    }

    public final World getWorld( ){
        return kertas.getWorld();
    }

    public static final Kertas getKertas( ){
        return kertas;
    }

    public static final void setKertas( Kertas kertas ){
        Greenfoot.kertas = kertas;
    }

    /**
     * Copies the components, so later changes to warna do not affect this object.
     */
    public void setColor( Color warna ){
        color = new Color( warna.getRed(), warna.getGreen(), warna.getBlue(), warna.getAlpha() );
    }

    public final Color getColor(){
        return color;
    }
    
    public final Bitmap getBitmap(){
        return gambar;
    }
    
    public final GreenfootImage getImage(){
        return new GreenfootImage(gambar);
    }

    /**
     * Stores a mutable copy in the source's config, so the caller's bitmap is never drawn on.
     */
    public final void setBitmap( Bitmap bmp ){
        if ( bmp == null)
            gambar = null;
        else {
            Bitmap.Config config = bmp.getConfig();   // cara umum ambil warna ARGB_8888  atau  RGB_565
            gambar = bmp.copy(config, true ); // agar mutable true
        }
        
    }

    public final void setImage( GreenfootImage bmp ){
        if ( bmp == null)
            gambar = null;
        else {
            setBitmap( bmp.getBitmap() ); 
        }
    }

    /**
     * 0 with no image; Actor's box and position helpers rely on this.
     */
    public int getWidth( ){
        if ( gambar != null )
            return gambar.getWidth();
        return 0;
    }

    public int getHeight( ){
        if ( gambar != null )
            return gambar.getHeight();
        return 0;
    }

    /**
     * Stores MainSudut.norm360 rounded to an int; canvasDraw uses it as degrees.
     */
    public final void setRotation( int deg ){
        rotation = (int) Math.round(MainSudut.norm360( deg ));     // 0  - 359
    }

    public final int getRotation( ){
        return rotation;
    }

    /**
     * Returns 0 up to range - 1; a range of 0 or less makes nextInt throw
     * IllegalArgumentException.
     */
    public final static int getRandomNumber( int range){
        Random rand = new Random();
        return rand.nextInt(range);
    }

    /**
     * A plain Actor instance is always false. Otherwise it is true when this class is classA or
     * extends it: a subclass Hero of Actor passes cekClass(Actor.class).
     */
    public boolean cekClass( Class classA){
        if ( this.getClass().equals(Actor.class) )
            return false;

        if ( classA.isAssignableFrom(this.getClass()))
            return true;

        return false;
    }
    
    public void act(){
        
    }

}
