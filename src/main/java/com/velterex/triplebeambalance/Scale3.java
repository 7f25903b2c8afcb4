package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * A Scale piece that loads its image from scale3.png each time it is added to a world.
 */
public class Scale3 extends Scale {
    public Scale3(){
    }

    @Override
    public void addedToWorld(World world) {
        setImage(new GreenfootImage("scale3.png"));
    }

}
