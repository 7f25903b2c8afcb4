/*
 * Robolectric tests of whole sessions: one answer saves one Score and shows two labels, and NEXT
 * after the last task opens the scores and starts session 2. The score list grades errors from 0.6
 * down to 0.0. MaxLevel is static, so restore puts it back after each test.
 */
package com.velterex.triplebeambalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.SettingNilai;
import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Kertas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Answering tasks, ending a session and viewing its scores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launch.SCREEN)
public class SessionTest {
    /**
     * Screen-pixel taps, in the SCREEN configuration, on the answer button and the next button.
     */
    private static final String ANSWER = "tap 1240,264", NEXT = "tap 1440,264";
    /**
     * Captured when the test instance is built, so restore can undo a test's change.
     */
    private final int maxLevel = SettingNilai.MaxLevel;

    @After
    public void restore() {
        SettingNilai.MaxLevel = maxLevel;
    }

    @Test
    public void answerSavesOneScoreAndShowsTheResult() throws Exception {
        Kertas kertas = Launch.game();
        Latar latar = (Latar) kertas.getWorld();
        Actor beban2 = (Actor) latar.getObjects(Beban2.class).get(0);
        // The first drag moves the object from screen point 290,934 to 295,370. The second uses
        // Beban2's world position as screen pixels, 64 lower, and moves 110 px right, which sets
        // the rider to 100 g.
        Launch.touch(kertas, "drag 290,934 295,370; drag " + beban2.getX() + "," + (beban2.getY() + 64) + " " + (beban2.getX() + 110) + "," + (beban2.getY() + 64));
        int shown = latar.getObjects(Pertanyaan.class).size();
        // Answering twice must still save one score, since the world ignores a second answer.
        Launch.touch(kertas, ANSWER + "; " + ANSWER);
        // A new app's first session is id 1.
        List<Score> scores = MainActivity.appDatabase.scoreDao().getAtSession(1);
        assertEquals(1, scores.size());
        Score s = scores.get(0);
        assertEquals(1, s.level);
        assertEquals(Math.round(latar.getBenda().getBerat() * 10) / 10.0, s.realAnswer, 0);
        assertEquals(100.0, s.yourAnswer, 0);
        // The error is checked against the rounded real weight, as MainActivity computes it.
        assertEquals(Math.round(Math.abs(100.0 - s.realAnswer) * 10) / 10.0, s.yourError, 0);
        // The answer adds exactly two Pertanyaan labels: the user's weight and the real one.
        assertEquals(shown + 2, latar.getObjects(Pertanyaan.class).size());
    }

    @Test
    public void nextAfterTheLastTaskOpensTheScoresAndStartsANewSession() throws Exception {
        // Two tasks per session, so the second NEXT ends it.
        SettingNilai.MaxLevel = 2;
        Kertas kertas = Launch.game();
        MainActivity main = (MainActivity) kertas.getContext();
        Launch.touch(kertas, ANSWER + "; " + NEXT);
        Latar second = (Latar) kertas.getWorld();
        Launch.touch(kertas, NEXT);
        Intent scores = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewScoreActivity.class.getName(), scores.getComponent().getClassName());
        assertEquals(1, scores.getIntExtra("IDSESSION", -1));
        // No video was watched, so VIEW_ADS is 0.
        assertEquals(0, scores.getIntExtra("VIEW_ADS", -1));
        assertTrue(scores.getStringExtra("TGLSESSION").length() > 0);
        // A new session brings a new world in place of the second task's.
        assertNotEquals(second, kertas.getWorld());
        Launch.touch(kertas, ANSWER);
        // The new session's id is 1 + 1 = 2, and its first answer is saved at level 1.
        Score first = MainActivity.appDatabase.scoreDao().getAtSession(2).get(0);
        assertEquals(1, first.level);
    }

    @Test
    public void scoresAreListedWithTheirGrades() throws Exception {
        // A fresh database, so session 7 holds only the four rows added here.
        MainActivity.appDatabase = new AppDatabase(RuntimeEnvironment.getApplication());
        // Errors 0.6, 0.5, 0.1 and 0.0 must list as Poor, Average, Good and Excellent, in that
        // order.
        double[] errors = {0.6, 0.5, 0.1, 0.0};
        for (int i = 0; i < errors.length; i++) {
            Score s = new Score();
            s.idSession = 7;
            s.level = i + 1;
            s.realAnswer = 50;
            s.yourAnswer = 50 + errors[i];
            s.yourError = errors[i];
            MainActivity.appDatabase.scoreDao().insert(s);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewScoreActivity.class)
            .putExtra("IDSESSION", 7).putExtra("TGLSESSION", "Monday").putExtra("VIEW_ADS", 0);
        ViewScoreActivity view = Robolectric.buildActivity(ViewScoreActivity.class, intent).setup().get();
        Launch.idle();
        // The TGLSESSION text becomes the action bar title.
        assertEquals("Monday", view.getActionBar().getTitle());
        ListView list = view.findViewById(R.id.score_list);
        String[] grades = {"Poor", "Average", "Good", "Excellent"};
        for (int i = 0; i < grades.length; i++) {
            TextView grade = list.getAdapter().getView(i, null, list).findViewById(R.id.score_grd);
            assertEquals(grades[i], grade.getText().toString());
        }
        // The home button must finish the score screen.
        shadowOf(view).clickMenuItem(android.R.id.home);
        assertTrue(view.isFinishing());
    }
}
