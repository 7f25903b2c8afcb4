/*
 * Turns Android pinch gestures into zoom and pan on the shared Kertas. On scale begin it pauses
 * the paper, shifts the view center by how far the focus moved and records the new focus; each
 * scale event multiplies the zoom factor and resumes the paper once, and scale end resumes it if
 * no scale event did. Every step ends with setBoundScreen so the visible bounds follow the view.
 */
package com.velterex.greenfoot;

import android.view.ScaleGestureDetector;

public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    public Kertas kertas;
    public ScaleListener(Kertas kertas)
    {
        this.kertas=kertas;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
	    if (!kertas.canScaled) return false;
	    kertas.pausedMode=true;
	    kertas.pause();

	    float focusdx = kertas.mFocusX - detector.getFocusX();
	    float focusdy = kertas.mFocusY - detector.getFocusY();

	    // Dividing by the zoom turns screen pixels into world units: a focus move of 40 px at zoom
	    // 2 shifts the center by 20.
	    kertas.dScaleX+= focusdx/kertas.mScaleFactor;
	    kertas.dScaleY+= focusdy/kertas.mScaleFactor;

		kertas.mCenterX+= focusdx/kertas.mScaleFactor;
		kertas.mCenterY+= focusdy/kertas.mScaleFactor;

		// poX and poY are the view's top-left corner, found as the center minus half the world
		// size.
		kertas.poX=kertas.mCenterX-kertas.getWorld().getWidth()*0.5f;
		kertas.poY=kertas.mCenterY-kertas.getWorld().getHeight()*0.5f;

		kertas.mFocusX=detector.getFocusX();
        kertas.mFocusY=detector.getFocusY();

		kertas.setBoundScreen();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        if (!kertas.canScaled) return false;
         kertas.mScaleFactor *= detector.getScaleFactor();
         kertas.lookScale();
         kertas.setBoundScreen();
        if (kertas.pausedMode)
        {
            kertas.resume();
            kertas.pausedMode=false;
        }
        return true;
    }
    
	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
	    kertas.setBoundScreen();
	    if (kertas.pausedMode)
	    {
	        kertas.resume();
	        kertas.pausedMode=false;
	    }
	}

}
