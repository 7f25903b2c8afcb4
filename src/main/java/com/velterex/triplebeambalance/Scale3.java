package com.velterex.triplebeambalance;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Scale3 extends Scale {
    public Scale3(){
    }

    @Override
    public void addedToWorld(World Latar) {
        GreenfootImage gimg = new GreenfootImage("scale3.png");
        setImage(gimg);
    }

}
