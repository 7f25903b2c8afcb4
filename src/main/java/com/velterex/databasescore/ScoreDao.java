/*
 * Moves Score objects in and out of the score table of an AppDatabase: insert adds one row,
 * getAtSession reads a session's rows back sorted by level, and getNextSession gives one above the
 * highest session number stored.
 */
package com.velterex.databasescore;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the Scores of AppDatabase. */
public class ScoreDao {
	private final AppDatabase db;

	ScoreDao(AppDatabase db) {
		this.db = db;
	}

	/** The session's scores in level order. */
	public List<Score> getAtSession(int idSession) {
		List<Score> scores = new ArrayList<>();
		// Try-with-resources closes the cursor; a session with no rows gives an empty list.
		try (Cursor c = db.getReadableDatabase().rawQuery(
				"SELECT idsession, level, realanswer, youranswer, yourerror FROM score WHERE idsession = ? ORDER BY level",
				new String[]{String.valueOf(idSession)})) {
			while (c.moveToNext()) {
				Score s = new Score();
				s.idSession = c.getInt(0);
				s.level = c.getInt(1);
				s.realAnswer = c.getDouble(2);
				s.yourAnswer = c.getDouble(3);
				s.yourError = c.getDouble(4);
				scores.add(s);
			}
		}
		return scores;
	}

	public void insert(Score score) {
		ContentValues v = new ContentValues();
		v.put("idsession", score.idSession);
		v.put("level", score.level);
		v.put("realanswer", score.realAnswer);
		v.put("youranswer", score.yourAnswer);
		v.put("yourerror", score.yourError);
		db.getWritableDatabase().insert("score", null, v);
	}

	/** The first session id that no score uses yet. */
	public int getNextSession() {
		// COALESCE turns the NULL maximum of an empty table into 0, giving 1; with sessions 1 and
		// 3 stored it gives 4.
		try (Cursor c = db.getReadableDatabase().rawQuery("SELECT COALESCE(MAX(idsession), 0) + 1 FROM score", null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
