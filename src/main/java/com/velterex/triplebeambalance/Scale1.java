/*
 * A Scale piece that loads its image from scale1.png each time it is added to a world.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Scale1 extends Scale {
    public Scale1(){
    }

    @Override
    public void addedToWorld(World world) {
        setImage(new GreenfootImage("scale1.png"));
    }


}
