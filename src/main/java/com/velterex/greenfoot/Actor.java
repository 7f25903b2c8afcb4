/*
 * Actor is a sprite positioned by its centre (x, y), with the bitmap, rotation and shared Kertas
 * it inherits from Greenfoot. canvasDraw paints the bitmap rotated about its centre, and
 * onMousePan hit-tests a touch point against the bitmap's box, optionally checking the pixel's
 * alpha too. Collision and range queries build a box from the centre and the bitmap size, and most
 * of them hand it to kertas. setIdActor gives the actor the id that Greenfoot's mouse helpers
 * compare with kertas.idActorOnFocus.
 */
package com.velterex.greenfoot;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class Actor extends Greenfoot
{
    private int x = 0;
    private int y = 0;
    private int idActor = 0;
    /**
     * Shared by all actors: each setIdActor call takes the current value and advances it, so
     * calling it twice gives an actor a new id.
     */
    private static int idCounter;
    /**
     * Static, so setAkurat on any one actor switches pixel-accurate hit tests for every actor.
     */
    private static boolean akurat = true;
    /**
     * Set by Greenfoot.mouseDragged and cleared by Greenfoot.mouseDragEnded, so a drag's end is
     * reported once.
     */
    private boolean terikat = false;

    public final void setIdActor(){
        idActor = idCounter++;
    }

    public final int getActorId(){
        return idActor;
    }

    /**
     * pox and poy are the top-left of the unrotated image: the bitmap is shifted so its centre is
     * at the origin, rotated by rotation degrees, then moved back. A 40x20 bitmap at (100, 50)
     * turns about (120, 60); half sizes use integer division.
     */
    public final void canvasDraw( Canvas canvas, Paint paint, float pox, float poy){
        if (gambar != null ){
            Matrix matrix = new Matrix();
            matrix.postTranslate( - gambar.getWidth() / 2, - gambar.getHeight() / 2  );  //menuju titik rotate
            matrix.postRotate( rotation );
            matrix.postTranslate( pox + gambar.getWidth() / 2 , poy + gambar.getHeight() / 2  );  // kembali lagi
            
             canvas.drawBitmap( gambar,  matrix , paint ); 
        }
    }

    /**
     * The box test is strict, so a point exactly on an edge misses. With akurat on, a point inside
     * the box still misses if its pixel, at offset (mx - x0, my - y0), is fully transparent.
     */
    public boolean onMousePan( float mx, float my ){
        if ( gambar != null ){
            float x0 = getX0(), y0 = getY0();
            if ( x0 < mx && y0 < my && mx < x0 + gambar.getWidth() && my < y0 + gambar.getHeight() ){
                if ( ! Actor.akurat ) return true;

                // hanya piksel yang tidak transparan yang dianggap kena
                if ( ! gambar.hasAlpha() ||  android.graphics.Color.alpha( gambar.getPixel((int)(mx - x0), (int)(my - y0))) > 0) 
                    return true;
            }
        }

        return false;
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void addedToWorld(World world)
    {
    }

    
    public boolean isAkurat(){
        return Actor.akurat;
    }
    
    public void setAkurat(boolean akurat ){
        Actor.akurat = akurat;
    }

    public final void setBoundedPan( boolean status ){
        terikat = status;
    }

    public final boolean getBoundedPan( ){
        return terikat;
    }

    public final void setLocation(int x, int y){
        this.x = x;
        this.y = y;
    }

    public final int getX(){
        return x;
    }

    public final int getY(){
        return y;
    }

    /**
     * With no image, getWidth is 0 and this equals x. Example: x = 100, width 41 gives 79.5,
     * truncated to 79.
     */
    public final int getX0(){
        return (int)(x - getWidth() * 0.5f);
    }

    public final int getY0(){
        return (int)(y - getHeight() * 0.5f);
    }

    /**
     * Uses float halves, so unlike getX0 the edges are not truncated.
     */
    public final RectF getSpace( ){      // satuan pixel
        return new RectF( x - gambar.getWidth() * 0.5f, y - gambar.getHeight() * 0.5f , x + gambar.getWidth() * 0.5f, y + gambar.getHeight() * 0.5f );  // selebar spasi
    }

    /**
     * Returns true as soon as any check matches. The final check is the general overlap of two
     * closed boxes, so touching edges count: an actor at (50, 50) sized 20x20 spans 40..60 and
     * meets RectF(60, 45, 80, 55).
     */
    public final boolean intersectWith( RectF rect ){
        float x1 = x - getWidth() * 0.5f;
        float y1 = y - getHeight() * 0.5f;

        if ( rect.left >= x1  && rect.top >= y1 && rect.left <=  getWidth() + x1 && rect.top <=  getHeight() + y1 ) return true;

        if ( rect.right >= x1 && rect.top >= y1 && rect.right <= getWidth() + x1 && rect.top <= getHeight() + y1 ) return true;

        if ( rect.left >= x1 && rect.bottom >= y1 && rect.left <= getWidth() + x1  && rect.bottom <= getHeight() + y1  ) return true;

        if ( rect.right >= x1  && rect.bottom >= y1  && rect.right <= getWidth() +  x1  && rect.bottom <= getHeight() + y1  ) return true;

        if ( rect.right >= x && rect.bottom >= y && rect.right <= x  && rect.bottom  <= y  ) return true;

        if ( rect.left <= x1 && rect.top <= y1   && x1 <= rect.right && y1 <= rect.bottom )  return true; 

        if ( rect.left <= getWidth() + x1 && rect.top <= y1   && getWidth() + x1 <= rect.right && y1 <= rect.bottom ) return true; 

        if ( rect.left <= x1 && rect.top <= getHeight() + y1   && x1 <= rect.right && getHeight() + y1 <= rect.bottom ) return true; 

        if ( rect.left <= getWidth() + x1 && rect.top <= getHeight() + y1   && getWidth() + x1 <= rect.right && getHeight() + y1 <= rect.bottom ) return true; 

        if ( (rect.left + rect.right) / 2 >= x1 && (rect.top + rect.bottom) / 2 >= y1  && (rect.left + rect.right) / 2 <= x1 + getWidth() && (rect.top + rect.bottom) / 2 <= y1 + getHeight()  ) return true; 

        if ( rect.left <= getWidth() + x1 && rect.top <= getHeight() + y1 && x1 <= rect.right && y1 <= rect.bottom ) return true;

        return false;
    }

    /**
     * Compares centres inside a square, not a circle, with inclusive bounds: with range 10 and
     * other at (0, 0), an actor at (10, -10) is in range.
     */
    public final boolean intersectRange( int range, Actor other ){
        if (  x >= other.getX() - range && y >= other.getY() - range && x <= other.getX() + range && y <= other.getY() + range ) return true;
        return false;
    }

    /**
     * Only the first occurrence of this actor is dropped from the list kertas returns.
     */
    public final List getIntersectingObjects(Class cls){
        List listObject = kertas.getIntersectingObject(this, cls);
        listObject.remove(this);
        return listObject;
    }

    public final Actor getOneIntersectingObject(Class cls){
        return kertas.getOneIntersectingObject(this, cls);
    }

    /**
     * The box runs from the actor's centre to centre plus offset. With negative offsets, left and
     * top end up larger than right and bottom.
     */
    public final Actor getOneObjectAtOffset(int offsetX, int offsetY, Class cls){
        RectF rect = new RectF( x, y, x + offsetX , y + offsetY);
        return kertas.getOneObjectAtOffset(rect, cls, this);
    }

    /**
     * As with getIntersectingObjects, the actor itself is removed from the result.
     */
    public final List getObjectsInRange(int radius, Class cls){    // satuan pixel
        List listObject = kertas.getObjectsInRange(this, radius, cls);
        listObject.remove(this);
        return listObject;
    }

}
