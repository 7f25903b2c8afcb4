/*
 * A weight sliding from 100 to 614 that snaps to a notch when released and reports its weight in
 * tens.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Beban3 extends Beban
{
	@Override
	public void addedToWorld(World world)
	{
	   setImage(new GreenfootImage("beban3.png"));
	   minrvalue=100;
	   maxrvalue=614;
	}

	@Override
	protected void setAfter()
	{ //mencari lokasi terdekat..
	    // Integer division gives a step of 514/10 = 51; rvalue 230 rounds 130/51 to 3 and snaps to
	    // 253.
	    double sk=(maxrvalue-minrvalue)/10;
		//fine-tune
		rvalue=minrvalue+sk*(int)Math.round((rvalue-minrvalue)/sk);
		
   		double jx=jungkit.getX();
	    double fx=jarak*Math.cos(sudut+jungkit.getRotation()*Math.PI/180);
	    jx+=fx;
	    double jy=jungkit.getY();
	    double fy=jarak*Math.sin(sudut+jungkit.getRotation()*Math.PI/180);
	    jy+=fy;
	    double fxR=rvalue*Math.cos(jungkit.getRotation()*Math.PI/180);
	    jx+=fxR;
	    double fyR=rvalue*Math.sin(jungkit.getRotation()*Math.PI/180);
	    jy+=fyR;
	    setLocation((int)jx,(int)jy);
	}

    @Override
    public double getBerat()
    {
       // Notch index times 10: rvalue 253 gives index 3, so 30.
       double sk=(maxrvalue-minrvalue)/10;
	   double beratk=(int)Math.round((rvalue-minrvalue)/sk);
	   return beratk*10;
	}

}
