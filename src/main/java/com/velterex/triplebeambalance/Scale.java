package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Actor;

public class Scale extends Actor {

    protected Jungkit jungkit = null;
    protected double sudut = 0, jarak = 0;

    /**
     * Records this actor's offset from the jungkit centre as an angle and a distance, taken from
     * both current positions, so updateLocation can swing it rigidly.
     */
    public void setJungkit(Jungkit jungkit){
        this.jungkit = jungkit;
        double x = getX() - jungkit.getX();
        double y = getY() - jungkit.getY();
        // sudut dan jarak terhadap pusat jungkit
        sudut = Math.atan2(y,x);
        jarak = Math.sqrt(x*x + y*y);
    }

    public void updateLocation(){
        if(jungkit != null) {
            // rumus x a = x pusat + jarak lengan dengan pusat cosinus sudut * putaran + sudut awal
            // rumus y a = y pusat + jarak lengan dengan pusat sinus sudut * putaran + sudut awal
            double x = jungkit.getX() + jarak * Math.cos(jungkit.getRotation() * Math.PI / 180.0 + sudut);
            double y = jungkit.getY() + jarak * Math.sin(jungkit.getRotation() * Math.PI / 180.0 + sudut);
            setLocation((int)x, (int)y);
            setRotation(jungkit.getRotation());
        }
    }


}
