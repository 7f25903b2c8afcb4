/*
 * Reports the current mouse position by reading it from the shared kertas.
 */
package com.velterex.greenfoot;

/**
  Posisi mouse pada kertas.
*/

public class MouseInfo extends Greenfoot
{
    public final int getX()
	{
		return kertas.getMouseX();
	}

	public final int getY()
	{
		return kertas.getMouseY();
	}
}
