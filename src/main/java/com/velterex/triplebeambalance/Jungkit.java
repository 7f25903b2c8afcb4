/*
 * Beam actor that tilts toward the heavier side of the balance. timbang compares the container
 * mass with the summed slider masses, moves rotasi toward a target angle using a damped velocity,
 * and clamps it to ±smax degrees. act has the Latar world run updateLocation, which calls timbang
 * and then moves the linked parts, except in drag mode.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MainSudut;
import com.velterex.greenfoot.World;

public class Jungkit extends Actor{
	private boolean dragged=false;

	private double thetao=0.0;
	private double theta=0.0;
	private double rotasi=0.0;	
	private double vrot=0.0;
	private double smax=0.0;
	private double smin=0.0;

	public Jungkit(){
	}

	@Override
	public void addedToWorld(World w){
		setImage(new GreenfootImage("jungkit.png"));
		rotasi=0.0; vrot=0.0; 
		smax=2.0; smin=-2.0;
	}

	/**
	 * The target scales with the relative difference, e.g. m1=50 and m2=100 give
	 * theta=90*(50/100)=45, though the clamp limits the visible tilt to 2 degrees. sdelta adds one
	 * degree toward the heavier side.
	 */
	public void timbang(){
		int sdelta=0;
		double m1=((Latar)getWorld()).getBeratWadah(); //massa benda diatas wadah
		double m2=((Latar)getWorld()).getBeratBeban(); //massa satuan di tombol satuan
		if (m1<m2){
			theta=90.0;
			if(m2>=0.00001) theta=theta*(Math.abs(m2-m1)/m2);
			sdelta=1;
		}
		else if (m1>m2){
			theta=-90.0;
			if(m1>=0.00001) theta=theta*(Math.abs(m2-m1)/m1);
			sdelta=-1;
		}
		else{
			theta=0.0;
			sdelta=0;
		}

		// Compares masses truncated to tenths, e.g. 12.34 and 12.39 both give 123, so no extra
		// degree is added.
		if ((int)(m1*10.0)==(int)(m2*10.0))
			sdelta=0; //netralkan ketika error perhitungan hasil massa berbeda

		theta=MainSudut.norm180(theta);
		double ddelta=MainSudut.direction(rotasi,theta);
		if (Math.abs(ddelta)>0.01){
			if (ddelta>1) ddelta=1.0;
			else if (ddelta<-1) ddelta=-1.0;
			//dynamic attraction
			rotasi+=0.4*vrot+0.5*ddelta*0.4*0.4;
			//dynamic speed
			vrot=(ddelta*0.4+vrot+vrot)*0.48;
		}

		//optimize the error
		rotasi=MainSudut.norm180(rotasi);
		// At either limit the velocity reverses and drops to 80%, so the beam bounces and settles.
		if (rotasi<-smax){
			rotasi=-smax;
			sdelta=0;
			vrot=-0.8*vrot;
		}
		else if (rotasi>smax){
			rotasi=smax;
			sdelta=0;
			vrot=-0.8*vrot;
		}
		//kadang perhitungan kurang presisi, sehingga ditolerir untuk maju 1 langkah
		int deltat=(int)Math.round(rotasi)+sdelta;
		setRotation(deltat);
	}

	public double getRotasi(){
		return rotasi;
	}

	@Override
	public void act(){
		if (!((Latar)getWorld()).getDragMode())
			((Latar)getWorld()).updateLocation();
	} 
}
