/*
 * Robolectric tests that play a task by touch on MainActivity's Kertas. They drag the object onto
 * the pan or away from it, drag the Beban2 rider and check its snapping, and check the spread of
 * the answer choices. at() turns a world point into screen pixels from the Kertas's location,
 * focus, offset and scale fields, so touches land where the point is drawn.
 */
package com.velterex.triplebeambalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Kertas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Playing a task in MainActivity's Kertas, with touches as a learner gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launch.SCREEN)
public class PlayTaskTest {
    private Kertas kertas;
    private Latar latar;

    @Before
    public void start() throws Exception {
        kertas = Launch.game();
        latar = (Latar) kertas.getWorld();
    }

    private Actor one(Class<? extends Actor> cls) {
        // Returns the first actor of the class and throws if there is none.
        return (Actor) kertas.getObjects(cls).get(0);
    }

    /** A point of the world in screen pixels, as the Kertas shows it. */
    private String at(int x, int y) {
        int[] loc = new int[2];
        kertas.getLocationOnScreen(loc);
        float s = kertas.mScaleFactor;
        // screen = view location + focus + (world − half world size + offset) × scale. With scale
        // 1, focus 790, offset 0 and world width 1580, x 790 lands 790 px right of the view's left
        // edge.
        return (loc[0] + kertas.mFocusX + (x - latar.getWidth() * 0.5f + kertas.dScaleX) * s) + ","
            + (loc[1] + kertas.mFocusY + (y - latar.getHeight() * 0.5f + kertas.dScaleY) * s);
    }

    @Test
    public void objectOnThePanTiltsTheBeamPanSideDown() {
        Benda benda = latar.getBenda();
        Actor wadah = one(Wadah.class);
        int panY = wadah.getY();
        // The object is dropped 200 px above the pan's centre, and the pan must then hold its
        // weight.
        Launch.touch(kertas, "drag " + at(benda.getX(), benda.getY()) + " " + at(wadah.getX(), wadah.getY() - 200));
        // 100 frames give the beam time to tilt and settle.
        Launch.frames(kertas, 100);
        assertEquals(benda.getBerat(), latar.getBeratWadah(), 0);
        assertTrue("pan goes down", wadah.getY() > panY);
        // The object rides the pan, offset from it by its own getDy.
        assertEquals(wadah.getY() + benda.getDy(), benda.getY());
    }

    @Test
    public void objectDroppedAwayGoesBack() {
        Benda benda = latar.getBenda();
        int x = benda.getX(), y = benda.getY();
        // A drop at world point 900,950, away from the pan, adds no weight and puts the object
        // back where it started.
        Launch.touch(kertas, "drag " + at(x, y) + " " + at(900, 950));
        assertEquals(0, latar.getBeratWadah(), 0);
        assertEquals(x + "," + y, benda.getX() + "," + benda.getY());
    }

    @Test
    public void beban2SnapsToWhole100GramNotches() {
        Actor beban2 = one(Beban2.class);
        // A 215 px drag must snap the rider to the 200 g notch.
        Launch.touch(kertas, "drag " + at(beban2.getX(), beban2.getY()) + " " + at(beban2.getX() + 215, beban2.getY()));
        assertEquals(200.0, latar.getBeratBeban(), 0);
    }

    @Test
    public void answerChoicesAreSpreadAroundTheRealWeight() {
        for (int n = 0; n < 20; n++) {
            // Twenty rounds, each with a new Benda of real weight 10000. Each round's four choices
            // must lie within 7750–13250, and at least one must equal 10000.
            double[] choices = new Benda(0, 10000).getPilihanJawaban(4);
            int real = 0;
            for (double c : choices) {
                if (c == 10000) real++;
                assertTrue(c + " from 7750 to 13250", c >= 7750 && c <= 13250);
            }
            assertTrue(real >= 1);
        }
    }
}
