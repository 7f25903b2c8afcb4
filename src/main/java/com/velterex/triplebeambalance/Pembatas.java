/*
 * Scale subclass that only replaces its image with pembatas.png when added to a world.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Pembatas extends Scale{
	@Override
	public void addedToWorld(World w){
		setImage(new GreenfootImage("pembatas.png"));
	}
}
