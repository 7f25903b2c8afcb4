package com.velterex.greenfoot;

/**
	Kumpulan fungsi untuk membantu untuk operasi sudut
*/

public class MainSudut
{
	/**
	 * Returns 0 when s is not a valid int, so a real 0 and a failed parse give the same result.
	 */
	public static final int isInteger(String s)
	{
		int a=0;
		try
		{
			a=Integer.parseInt(s);
		} catch(NumberFormatException e) {}
		return a;
	}
	
	public static final  double isDouble(String s)
	{
		double a=0;
		try
		{
			a=Double.parseDouble(s);
		} catch(NumberFormatException e) {}
		return a;
	}
	
	/**
	 * Falls back to defaultValue when s does not parse as an int.
	 */
	public static final  int isInteger(String s,int defaultValue)
	{
		int a=defaultValue;
		try
		{
			a=Integer.parseInt(s);
		} catch(NumberFormatException e) {}
		return a;
	}
	
	public static final  double isDouble(String s,double defaultValue)
	{
		double a=defaultValue;
		try
		{
			a=Double.parseDouble(s);
		} catch(NumberFormatException e) {}
		return a;
	}
	
	public static final boolean isAngka(String s)
	{
		boolean ada=false;
		try
		{
			Double.parseDouble(s);
			ada=true;
		} catch (NumberFormatException e) {}
		return ada;			
	}
	
	public static final boolean isBoolean(String s)
	{
		boolean ada=false;
		try
		{
			// True only for "true" or "false" in any letter case. Any other text gives false.
			ada=Boolean.parseBoolean(s) || "false".equalsIgnoreCase(s);
		} catch (NumberFormatException e) {}
		return ada;			
	}
	
	/** 
	   -180o <= rh <180o
	*/
	public static double norm180(double rh)
	{
		// After norm360 the angle is in [0,360), so only the first branch applies. For example,
		// 270 becomes 90-180 = -90.
		rh=norm360(rh);
		if (rh>=180) 
			rh=Math.abs(rh-180.0)-180.0;
		else if (rh<=-180)
			rh=180.0-Math.abs(rh+180.0);
		return rh;
	}
	
	/**
	 * mendapatkan golongan sudut e.g. kuadrant 1,2,3 dan 4
	 * kuadrant(golongan) 0 apa bila sudut terlalu besar atau kecil
	*/
	public static final int getGolongan(double sudut)
	{
		if (sudut>360 || sudut < -360) 
			{norm360(sudut);
		}
		
		//perhatikan sudut no overlap..
		if (sudut>=0 && sudut <90) return 1;
		if (sudut>=90 && sudut <180) return 2;
		
		if (sudut>=-90 && sudut <0) return 4;
		if (sudut>=-180 && sudut < -90) return 3;
		
		if (sudut>=180 && sudut < 270) return 3;
		if (sudut>=270 && sudut < 360) return 4;
		
		return 0;		
	}
	
	/**
	 *  Menghitung arah rotasi anatara dua sudut. hasilnya bisa negatif atau positif.
	 * kalau negatis berlawan jarum jam. kalau positif searah jarum jam. 
	 * 0o r2 360o
	*/
	public static final double direction(double r1,double r2)
	{
		// Both differences are tried and the one with the smaller magnitude wins. For r1=350 and
		// r2=10, norm180 gives 10-(-10)=20 and norm360 gives -340, so 20 is returned.
		double r3=norm180(r2)-norm180(r1);
		double r4=norm360(r2)-norm360(r1);
		
		if (Math.abs(r3)<Math.abs(r4))
			return r3;
		else 
			return r4;
	}
	
	/**
	 * sudut dirubah ke [0 360>
	*/
	public static double norm360(double sudut)
	{
		while (sudut >=360)  sudut -=360;
		while (sudut < 0)  sudut +=360;
		return sudut;
	}

    /**
	 * -b < sudut < b
	*/
    public static final double normBts(double sudut, double b)
	{
		while (sudut >= b)  sudut -= b;
	    while (sudut <= -b)  sudut += b;
		// Steps are b, not 2b, so 250 with b=180 becomes 70.
		return sudut;
	}

}
