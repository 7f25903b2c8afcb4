/*
 * Body image of the balance, which Latar uses as the origin for every part; act is empty, so it
 * never moves.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class MainBadan extends Actor{
	@Override
	public void addedToWorld(World world){
		setImage(new GreenfootImage("mainobject.png"));
	}

	@Override
	public void act() {

	}
}
