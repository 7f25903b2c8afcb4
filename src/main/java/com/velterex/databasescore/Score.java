package com.velterex.databasescore;

/** One answered task: its session, level (task number), the real weight, the learner's answer and the error, in grams. */
public class Score {
	public int idSession;
	public int level;
	public double realAnswer;
	public double yourAnswer;
	public double yourError;
}
