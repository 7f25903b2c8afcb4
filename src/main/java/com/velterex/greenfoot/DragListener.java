/*
 * Turns Android gestures into Kertas state. A single tap sets kertas.clickMode, which
 * Greenfoot.mouseClicked reads and clears. A fling is sorted by its dominant axis and, if it
 * passes both thresholds, stored as one of four swipe directions.
 */
package com.velterex.greenfoot;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DragListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Distance is in pixels between the two events. Velocity is the GestureDetector value in
     * pixels per second.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    public Kertas kertas;

    public DragListener(Kertas kertasnya){
        kertas = kertasnya;
    }

    /**
     * Returning true marks the tap as handled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        kertas.clickMode = true;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Example: panX = 150, panY = 40, velocityX = 500 is horizontal, past both thresholds, and
     * positive, so it becomes SWIPE_RIGHT. If |panX| equals |panY|, neither branch runs and the
     * result is false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float panX = e2.getX() - e1.getX();
        float panY = e2.getY() - e1.getY();

        if (Math.abs(panX) > Math.abs(panY)) {
            if ((Math.abs(panX) > SWIPE_DISTANCE_THRESHOLD) && (Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)) {
                if (panX > 0) {
                    kertas.setSwipeState(Kertas.SWIPE_RIGHT);
                } else {
                    kertas.setSwipeState(Kertas.SWIPE_LEFT);

                }
                return true;
            }
        } else if (Math.abs(panX) < Math.abs(panY)) {
            if ((Math.abs(panY) > SWIPE_DISTANCE_THRESHOLD) && (Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)) {
                if (panY > 0) {
                    kertas.setSwipeState(Kertas.SWIPE_DOWN);
                } else {
                    kertas.setSwipeState(Kertas.SWIPE_UP);
                }
                return true;
            }
        }

        return false;
    }
}
