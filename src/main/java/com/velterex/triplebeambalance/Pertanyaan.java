/*
 * Text label actor: setTanya draws the string bold at 48 points, centred on a 700x80 image in a
 * pale colour, and addedToWorld draws the text given to the constructor. Calling setTanya later
 * replaces the image but leaves tanya unchanged.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Pertanyaan extends Actor{
	private String tanya;

	public Pertanyaan(String question){
		tanya=question;
	}
	
	@Override
	public void addedToWorld(World w){
		setTanya(tanya);
	}
   
	public void setTanya(String question){
		GreenfootImage img=new GreenfootImage(700,80);
		Font f=img.getFont();
		f.setStyle(Font.BOLD);
		f=f.deriveFont(48.0f);
		img.setFont(f);
		img.setColor(new Color(229,231,202));
		img.drawStringCentered(question,(int)(0.5*img.getWidth()),30);
		setImage(img);
	}
}
