/*
 * Clickable button actor: a click shrinks its image to about 90% and starts a frame countdown,
 * after which onClick runs and the full-size image returns. BtnAnswer and BtnHide change the image
 * and the action.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnClick extends Actor{
	protected GreenfootImage image=null;
	private int jeda=0;

	@Override
	public void addedToWorld(World world){
		image=new GreenfootImage("nextbtn.png");
		setImage(image);
	}

	public void onClick(){
		((Latar)getWorld()).onPlayAgain(); //executed after animation on the button
	}

	@Override
	public void act(){
		if (jeda>0) jeda--;
		if (Greenfoot.mouseClicked(this)){
			GreenfootImage imgScaled=new GreenfootImage(image);
			imgScaled.scale((int)(0.9*imgScaled.getWidth()),(int)(0.9*imgScaled.getHeight())); //minimized image to be +-90%
			setImage(imgScaled);
			jeda=20;
		}
		// Firing at 1 rather than 0 makes onClick run once per click, 19 act calls after it;
		// another click during the countdown restarts it at 20.
		if (jeda==1){
			onClick();
			setImage(image); //return to the original size
		}
	}
}
