/*
 * A slider weight that the user drags along the balance beam. Its place is a polar offset from the
 * jungkit plus rvalue, a distance along the beam kept between minrvalue and maxrvalue;
 * updateLocation clamps rvalue, then re-places and rotates the weight with the beam. Dragging
 * changes rvalue by how far the mouse moved along the beam, and setAfter runs when the drag ends
 * so subclasses can snap to a notch.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MainSudut;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class Beban extends Actor
{
    protected Jungkit jungkit=null;
    protected double sudut=0;
    protected double jarak=0;
    protected boolean dragged=false;
    protected double so=0,ro=0;
	protected double rvalue=0,rvalueo=0;
	protected int minrvalue=100;
	protected int maxrvalue=666;

    @Override
    public void addedToWorld(World world)
	{
	   setImage(new GreenfootImage("beban1.png"));
	   minrvalue=100;
	   maxrvalue=666;
	}

    /**
     * Stores the start point as an angle and distance from the jungkit, shifted 100 px left, so
     * with rvalue at its minimum of 100 and no rotation the weight returns to its own x.
     */
    public void setJungkit(Jungkit jk)
    {
       jungkit=jk;
	   double ax,ay;
       ax=getX()-jungkit.getX()-100;
	   ay=getY()-jungkit.getY();
	   sudut=Math.atan2(ay,ax);
	   jarak=Math.sqrt(ax*ax+ay*ay);
	}
	
	//mereposisi benda berdasarkan jarak dan sudut dari jungkit
    protected void setPosisi()
    {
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
	
	//updated by jungkit
	public void updateLocation()
    {
       if (jungkit==null) return;
	   // rvalue starts at 0, so the first update puts the weight at minrvalue.
	   if (rvalue<minrvalue)
	   {
	      rvalue=minrvalue;
	   } else if (rvalue>maxrvalue)
       {
	      rvalue=maxrvalue;
       }
	   setPosisi();
	   setRotation(jungkit.getRotation());
	}
    
	//posisi jarako dari jungkit left atau right.
	private double getJarako(double mx, double my)
    {
       if (jungkit==null) return 0;
	   double jx=jungkit.getX();
	   double fx=jarak*Math.cos(sudut);
	   jx+=fx;
	   double jy=jungkit.getY();
	   double fy=jarak*Math.sin(sudut);
	   jy+=fy;
	   double ax=mx-jx;
	   double ay=my-jy;
	   double dx=Math.sqrt(ax*ax+ay*ay);
	   double sj=MainSudut.norm180(Math.atan2(ay,ax)*180/Math.PI);
	   int f=1;
	   if (sj<-90 || sj>90)
        f=-1;
	   return f*dx*Math.cos(jungkit.getRotation()*Math.PI/180);
	}
	
	public double getRvalue()
	{
       return rvalue;
	}
	
	public double getBerat()
	{
	   // Maps the range onto 0 to 10 in steps of 0.1: rvalue 383 gives (283*100/566) = 50, so 5.0.
	   int a=(int)((rvalue-minrvalue)*100.0/(maxrvalue-minrvalue));
	   return a*0.1;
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
	         ((Latar)getWorld()).setDragMode(dragged);
		     // The first drag event only records the mouse start and rvalue; later events add the
		     // movement since then, so the weight keeps its offset from the pointer.
		     ro=getJarako(mi.getX(),mi.getY());
		     rvalueo=rvalue;
		  } else {
			 double jarako = getJarako(mi.getX(),mi.getY());  
			 rvalue=rvalueo+(jarako-ro);
             ((Latar)getWorld()).updateLocation();
		  }
	   }
	   
   	   if (Greenfoot.mouseDragEnded(this))
	   {
          dragged=false;
	      ((Latar)getWorld()).setDragMode(dragged);
		  setAfter();
	   }
	}
	
	protected void setAfter()
	{
	    //mencari lokasi terdekat..
	}
}
