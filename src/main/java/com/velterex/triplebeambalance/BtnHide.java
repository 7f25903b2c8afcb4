/*
 * Button image drawn in code: a white 500x80 rectangle with bold 36-point centred text, made
 * partly transparent. After BtnClick's press animation it calls the Latar world's playVideo.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnHide extends BtnClick{
	@Override
	public void addedToWorld(World world){
		image=new GreenfootImage(500,80);
		image.setColor(Color.WHITE);
		image.fill();
		image.setColor(new Color(27,85,130));
		Font f=image.getFont();
		f.setStyle(Font.BOLD);
		f=f.deriveFont(36.0f);
		image.setFont(f);
		image.drawStringCentered("Hide Ads for This Session",(int)(0.5*image.getWidth()),36);
		image.setTransparency(120); 
		setImage(image);
	}

	@Override
	public void onClick(){
		((Latar)getWorld()).playVideo(); //executed after animation on the button
	}
}
