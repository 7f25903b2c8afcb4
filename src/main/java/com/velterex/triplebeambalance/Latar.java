/*
 * World for a weighing task. prepare places the question text, buttons, a random Benda and the
 * balance parts, then gives every moving part the same Jungkit. Each frame, unless drag mode is
 * on, Jungkit.act calls updateLocation, which recomputes the beam angle from getBeratWadah and
 * getBeratBeban and then moves each part after it. cekPasang and removePasang attach the object to
 * the container or detach it, changing the container mass and so the beam angle. inputResult,
 * onPlayAgain, onExit and playVideo do nothing in this class.
 */
package com.velterex.triplebeambalance;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.World;

public class Latar extends World{
	/**
	 * Static, so the two-argument constructor overwrites them and later readers see the size of
	 * the last world created.
	 */
	public static int HEIGHTSCREEN=1100;
	public static int WIDTHSCREEN=1580;

	private MainBadan mainbadan=new MainBadan();

	private Beban1 beban1=new Beban1();
	private Beban2 beban2=new Beban2();
	private Beban3 beban3=new Beban3();

	private Scale1 scale1=new Scale1();
	private Scale2 scale2=new Scale2();
	private Scale3 scale3=new Scale3();

	private Jungkit jungkit=new Jungkit();
	private Penunjuk penunjuk=new Penunjuk();
	private Wadah wadah=new Wadah();
	private Pembatas pembatasDepan=new Pembatas();
	private Pembatas pembatasBelakang=new Pembatas();

	private Benda benda=new Benda();

	private boolean DragMode=false;

	/**
	 * When true, prepare adds the hide-ads button; SUDAHADA makes sure this world gets only one.
	 */
	public boolean ADAVIDEO=false;
	public boolean SUDAHADA=false;

	public Latar(){
        super(WIDTHSCREEN,HEIGHTSCREEN, 1, false); //gunakan ukuran disediakan, tidak diikuti device resolution
		setColor(new Color(81,168,213));
	}

	public Latar(int width, int height){
        super(width, height, 1, false); //gunakan ukuran disediakan, tidak diikuti device resolution
		WIDTHSCREEN=width; HEIGHTSCREEN=height;
		setColor(new Color(81,168,213));
	}

	/**
	 * count is zero-based and shown as "Task count+1". The new random Benda replaces the field, so
	 * getBenda and the final addObject use the current task's object.
	 */
	public void prepare(int count){
		//generate object soal
		benda=new Benda(Greenfoot.getRandomNumber(9));
		Pertanyaan p1=new Pertanyaan("Task "+(count+1));
		addObject(p1,(int)(0.5*getWidth()-300),(int)(0.5*getHeight()-380));
		Pertanyaan p2=new Pertanyaan("How much weight of the object?");
		addObject(p2,(int)(0.5*getWidth()-300),(int)(0.5*getHeight()-310));
		BtnClick btnclick=new BtnClick();
		addObject(btnclick,(int)(0.5*getWidth()+650),(int)(0.5*getHeight()-350));
		BtnAnswer btnanswer=new BtnAnswer();
		addObject(btnanswer,(int)(0.5*getWidth()+450),(int)(0.5*getHeight()-350));
		if (ADAVIDEO) addBtnHide();

		//sequence menggambar add object
		addObject(jungkit,-1000,0);
		addObject(penunjuk,-1000,0);
		addObject(mainbadan,-1000,0);
		addObject(scale3,-1000,0);
		addObject(beban3,-1000,0);
		addObject(scale2,-1000,0);
		addObject(beban2,-1000,0);
		addObject(scale1,-1000,0);
		addObject(beban1,-1000,0);
		addObject(pembatasDepan,-1000,0);
		addObject(pembatasBelakang,-1000,0);
		addObject(wadah,-1000,0);
		
		//posisi objek
		mainbadan.setLocation((int)(0.5*getWidth()),(int)(0.5*getHeight()+100));
		// Every offset is relative to mainbadan, so moving it moves the whole balance.
		jungkit.setLocation(mainbadan.getX()-345,mainbadan.getY()-83);
		penunjuk.setLocation(mainbadan.getX()+522, mainbadan.getY()-108);
		scale3.setLocation(mainbadan.getX()+156,mainbadan.getY()-164);
		beban3.setLocation(mainbadan.getX()-110,mainbadan.getY()-140);
		scale2.setLocation(mainbadan.getX()+156,mainbadan.getY()-104);
		beban2.setLocation(mainbadan.getX()-103,mainbadan.getY()-76);
		scale1.setLocation(mainbadan.getX()+156,mainbadan.getY()-41);
		beban1.setLocation(mainbadan.getX()-131,mainbadan.getY()-41);
		pembatasDepan.setLocation(mainbadan.getX()-165,mainbadan.getY()-100);
		pembatasBelakang.setLocation(mainbadan.getX()+475,mainbadan.getY()-100);
		wadah.setLocation(mainbadan.getX()-495,mainbadan.getY()-144);

		//inisialisasi links
		wadah.setup();
		// All parts receive the same jungkit, the one that updateLocation moves through timbang.
		beban1.setJungkit(jungkit);
		beban2.setJungkit(jungkit);
		beban3.setJungkit(jungkit);
		scale1.setJungkit(jungkit);
		scale2.setJungkit(jungkit);
		scale3.setJungkit(jungkit);
		pembatasDepan.setJungkit(jungkit);
		pembatasBelakang.setJungkit(jungkit);
		penunjuk.setJungkit(jungkit);
		wadah.setJungkit(jungkit);
		
		//posisi object pertanyaan
		addObject(benda,(mainbadan.getX()-500),(mainbadan.getY()+220));
	}

	public void addBtnHide(){
		if (!SUDAHADA){
			addObject(new BtnHide(),getWidth()-400,getHeight()-150);
			SUDAHADA=true;
		}
	}

	public void setDragMode(boolean mode){
		DragMode=mode;
	}

	public boolean getDragMode(){
		return DragMode;
	}

	public void updateLocation(){
		// The beam angle is computed first so the parts updated after it use this frame's angle.
		jungkit.timbang();
		beban1.updateLocation();
		beban2.updateLocation();
		beban3.updateLocation();
		scale1.updateLocation();
		scale2.updateLocation();
		scale3.updateLocation();
		pembatasDepan.updateLocation();
		pembatasBelakang.updateLocation();
		penunjuk.updateLocation();
		wadah.updateLocation();
	}

	public Benda getBenda(){
		return benda;
	}

	public double getBeratWadah(){
		return wadah.getBerat();
	}

	public double getBeratBeban(){
		// Total mass set on the three sliders, which timbang compares with the container mass.
		return beban1.getBerat()+beban2.getBerat()+beban3.getBerat();
	}

	/**
	 * Uses the object's x and the bottom of its image, e.g. with wadah at (300,400), an object at
	 * x=350 whose bottom is at y=500 is within 200 in x and within 250 in y, so it is attached and
	 * true is returned; otherwise the container is left as it was.
	 */
	public boolean cekPasang(Benda benda){
		double px=benda.getX();
		double py=benda.getY()+benda.getImage().getHeight();
		if (px>wadah.getX()-200 && px<wadah.getX()+200 &&
		Math.abs(py-wadah.getY())<250){
			wadah.setBenda(benda);
			return true;
		}
		return false;
	}

	public void removePasang(){
		wadah.setBenda(null);
	}

	/**
	 * The expected answer is the container mass, that is, the mass of whatever is attached.
	 */
	public double getAnswer(){
		return getBeratWadah();
	}

	public void inputResult(){

	}

	public void onPlayAgain(){
	}
    
	public boolean isADAVIDEO(){
		return ADAVIDEO;
	}

	public void setADAVIDEO(boolean st){
		ADAVIDEO=st;
	}

	public void onExit(){
	}

	public void playVideo(){
	}
}
