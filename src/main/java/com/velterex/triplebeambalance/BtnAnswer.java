/*
 * Answer button that shows answerbtn.png and, after BtnClick's press animation, calls the Latar
 * world's inputResult.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnAnswer extends BtnClick{
	@Override
	public void addedToWorld(World world){
		image=new GreenfootImage("answerbtn.png");
		setImage(image);
	}

	@Override
	public void onClick(){
		((Latar)getWorld()).inputResult();
	}
}
