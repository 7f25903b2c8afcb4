/*
 * A fruit or stone of hidden random weight that the user drags onto the balance. The id given at
 * construction picks the image, a weight range and dy when the object is added to the world, which
 * also records its home position. Dropping asks the world whether the object was placed; if not,
 * it jumps back home, and picking up a placed object tells the world it was removed.
 * getPilihanJawaban builds shuffled multiple-choice answers around the true weight.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

import java.util.Random;

public class Benda extends Actor
{
	private double berat=1;
	private boolean dragged=false;
	private boolean terpasang=false;
	/**
	 * Vertical offset returned by getDy; set only for ids 0 to 8 and by the no-argument
	 * constructor.
	 */
	private int dy=0;
	private int rx=0,ry=0;
	private int posx=0,posy=0;
	private int id=0;

	public Benda(int id)
	{ this.id=id; }

	public Benda(int id,double berat)
	{ this.id=id; this.berat=berat;
	}
	
	public Benda()
	{
	   dy=-223;
	}
	
    /**
     * Returns a random ordering of 0 to nn-1, drawing values and retrying any already taken.
     */
    public int[] generate(int nn)
	{
       int[] angka;
	   angka = new int[nn];
	   Random rd=new Random();
	   int i=0;
	   while (i<nn)
	   {
          int a=rd.nextInt(nn);
		  boolean ada=false; 
		  for (int j=0;j<i;j++)
		    if (angka[j]==a) {ada=true;break;}
		  if (!ada)
		  {
            angka[i]=a;
		    i++;
		  }
	   }
	   return angka;
	}
	
	/**
	 * nn must be at least 1; the true weight lands in a random slot and each other slot gets
	 * berat-2250 plus getRandomNumber(5500), made positive by abs.
	 */
	public double[] getPilihanJawaban(int nn)
	{
        int[] acak =generate(nn);
		double a[] = new double[nn];
		a[acak[0]]=berat;
		for (int i=1;i<nn;i++)
		{
		   a[acak[i]]=berat-2250+Greenfoot.getRandomNumber(5500);
           a[acak[i]]=Math.abs(a[acak[i]]);
		}
		return a;
	}
	
	@Override
	public void addedToWorld(World world)
	{
	   posx=getX();
	   posy=getY();
	   if (id==0)
	   {
	      setImage(new GreenfootImage("watermelon.png"));
          // Example: a draw of 1000 gives (1000+250)*0.1 = 125.0 gram.
          berat=(Greenfoot.getRandomNumber(5500)+250)*0.1;
		  dy=-223;
	   } else if (id==1)
	   {
	      setImage(new GreenfootImage("banana.png"));
  		  berat=(Greenfoot.getRandomNumber(3500)+250)*0.1;
          dy=-260;
	   }
       else if (id==2)
	   {
	      setImage(new GreenfootImage("apple.png"));
		  berat=(Greenfoot.getRandomNumber(2000)+250)*0.1;
		  dy=-260;
	   }
	   else if (id==3)
	   {
	      setImage(new GreenfootImage("strowberry.png"));
		  berat=(Greenfoot.getRandomNumber(1500)+250)*0.1;
		  dy=-220;
	   }
	   else if (id==4)
	   {
	      setImage(new GreenfootImage("paprika.png"));
		  berat=(Greenfoot.getRandomNumber(1500)+250)*0.1;
		  dy=-255;
	   }
	   else if (id==5)
	   {
		  setImage(new GreenfootImage("tomato.png"));
	      berat=(Greenfoot.getRandomNumber(1000)+250)*0.1;
	      dy=-234;
	   }
	   else if (id==6)
	   {
	      setImage(new GreenfootImage("orange.png"));
	      berat=(Greenfoot.getRandomNumber(1500)+250)*0.1;
	     dy=-250;
	   }
		else if (id==7)
	   {
	      setImage(new GreenfootImage("nanas.png"));
	      berat=(Greenfoot.getRandomNumber(5000)+250)*0.1;
	      dy=-330;
	   }
	   	else if (id==8)
	   {
	      setImage(new GreenfootImage("batu.png"));
	      berat=(Greenfoot.getRandomNumber(5500)+250)*0.1;
	      dy=-185;
	   }
	}

    public double getBerat()
	{
	   return berat;
	}
	
	public String getSatuan()
	{
	    return "gram";
	}
	
	public int getDy()
    {
	   return dy;
    }

	@Override
	public void act()
    {
       if (Greenfoot.mouseDragged(this))
	   {
	      MouseInfo mi=Greenfoot.getMouseInfo();
		  if (!dragged)
		  {
		     dragged=true;
		     // Keeps the grab offset so the object moves with the pointer instead of jumping to
		     // it.
		     rx=getX()-mi.getX();
		     ry=getY()-mi.getY();
			 if (terpasang)
			 {
		       ((Latar)getWorld()).removePasang();
			   terpasang=false;
			 }
		  } else {
		      setLocation(mi.getX()+rx,mi.getY()+ry);
		  }
	   }
   	   if (Greenfoot.mouseDragEnded(this))
	   {
          dragged=false;
		  terpasang=((Latar)getWorld()).cekPasang(this);
		  if (!terpasang)
		    setLocation(posx,posy);
	   }
	}
}
