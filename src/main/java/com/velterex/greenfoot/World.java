/*
 * Holds the world's size, bound flag and background, and passes object bookkeeping to the shared
 * kertas. The sizing constructor clears earlier actors, sets the paper's start flag and registers
 * itself, so creating a world replaces the previous scene.
 */
package com.velterex.greenfoot;

import java.util.List;

public class World extends Greenfoot
{
    private boolean bounded = false;
	private int width=0;
    private int height=0;

    public World()
    {
    }

    public World(int w,int h,int pixdens,boolean bound)
    {
       kertas.resetActors();
	   kertas.setAwal(true);
	   bounded=bound; 
	   width=w;
       height=h;
	   setColor(Color.white);
	   if (kertas!=null) 
	      kertas.setWorld(this);
    }

    public World(Kertas kertas)
	{
       Greenfoot.setKertas(kertas);
	}
	
	/**
	 * Location is set before addedToWorld runs, so actors can read their start position there; the
	 * id is assigned right after the actor is registered.
	 */
	public void addObject(Actor actor, int posx, int posy)
    {
        if (kertas!=null && actor!=null)
        {
            kertas.addActor(actor);
            actor.setIdActor();
            actor.setLocation(posx,posy);
		    actor.addedToWorld(kertas.getWorld());
        }
	}
	
	/**
	 * Clears the stored size and sets the paper's start flag again, as the sizing constructor
	 * does.
	 */
	public final void setSizeKertas()
	{
	    setWidth(0);
		setHeight(0);
		getKertas().setAwal(true);
	}
	
	public final void removeObject(Actor actor)
    {
        if (actor!=null)
		{
		   	kertas.removeActor(actor);
		}
    }

    public final void setBackground(GreenfootImage gambar)
	{
	    setImage(gambar);
	}
	
	public final GreenfootImage getBackground()
	{
	    return new GreenfootImage(gambar);
	}
	
	public final List getObjects(Class cls)
	{
	    return kertas.getObjects(cls);
	}
	
	@Override
	public int getWidth()
	{
	    return width;
	}
	
	@Override
	public int getHeight()
    {
        return height;
    }

    public void setWidth(int wid)
	{
	    width=wid;
	}
	
	public void setHeight(int hei)
    {
	    height=hei;
    }
   
	public void makeFront(Actor act)
    {
        if (kertas!=null && act!=null)
        {
            kertas.makeFront(act);
        }
    }
}
