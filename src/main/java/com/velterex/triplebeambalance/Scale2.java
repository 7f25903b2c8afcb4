package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * A Scale piece that loads its image from scale2.png each time it is added to a world.
 */
public class Scale2 extends Scale {
    public Scale2(){
    }

    @Override
    public void addedToWorld(World world) {
        setImage(new GreenfootImage("scale2.png"));
    }

}
