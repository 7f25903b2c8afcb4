/*
 * Subclass of Greenfoot whose only state is a MediaPlayer field, initially null.
 */
package com.velterex.greenfoot;

import android.media.MediaPlayer;

public class GreenfootSound extends Greenfoot {
	private MediaPlayer mp = null;
}
