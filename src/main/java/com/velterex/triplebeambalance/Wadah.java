/*
 * A Scale piece that shows wadah.png and may hold one Benda: getBerat reports that Benda's
 * getBerat, or 0 when empty, and updateLocation carries the Benda along, offset vertically by its
 * getDy.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Wadah extends Scale{
	private Benda benda=null;

	@Override
	public void addedToWorld(World w){
		setImage(new GreenfootImage("wadah.png"));
	}

	public void setup(){
		benda=null;
	}

	public void setBenda(Benda benda){
		this.benda=benda;
	}

	public double getBerat(){
		return benda==null ? 0 : benda.getBerat();
	}

	@Override
	public void updateLocation(){
		super.updateLocation();
		if (benda!=null) benda.setLocation(getX(),getY()+benda.getDy());
	}
}
