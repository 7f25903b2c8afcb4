/*
 * Holds shared, changeable static settings: a maximum level and three threshold values.
 */
package com.velterex.databasescore;

public class SettingNilai {
	public static int MaxLevel = 20;
	public static double Batas0 = 0.5, Batas1 = 0.1, Batas2 = 0.05;
}
