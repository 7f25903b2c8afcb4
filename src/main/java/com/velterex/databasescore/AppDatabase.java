/*
 * Opens the scores.db file through SQLiteOpenHelper, which runs onCreate to build the score table
 * the first time the file is opened, and gives out ScoreDao objects bound to this helper.
 */
package com.velterex.databasescore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's score database: one table of Scores in a file database. */
public class AppDatabase extends SQLiteOpenHelper {
	public static final String NAME = "scores.db";

	public AppDatabase(Context context) {
		super(context, NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only session and level must be present; the three gram columns accept NULL.
		db.execSQL("CREATE TABLE score (id INTEGER PRIMARY KEY AUTOINCREMENT, idsession INTEGER NOT NULL,"
			+ " level INTEGER NOT NULL, realanswer REAL, youranswer REAL, yourerror REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ScoreDao scoreDao() {
		return new ScoreDao(this);
	}
}
