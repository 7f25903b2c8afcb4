/*
 * Robolectric tests of engine rules: class checks, hit tests against a rectangle, copied, scaled
 * and resource images, derived fonts, the helpers isBoolean and norm180, pinch handling, and sound
 * with no file. Each test runs after a Kertas has been built on the application context, with
 * native graphics so pixel reads are real.
 */
package com.velterex.greenfoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ScaleGestureDetector;

import com.velterex.triplebeambalance.Beban;
import com.velterex.triplebeambalance.Beban2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The engine's own rules that the game's actors, images and fonts rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
    /**
     * The Kertas is built and thrown away; only its construction on the application context
     * matters to the tests.
     */
    @Before
    public void kertas() {
        new Kertas(RuntimeEnvironment.getApplication());
    }

    @Test
    public void classCheckAcceptsSubclassesOnly() {
        // The check holds one way only: a Beban2 passes against Beban, a Beban does not pass
        // against Beban2.
        assertTrue(new Beban2().cekClass(Beban.class));
        assertFalse(new Beban().cekClass(Beban2.class));
    }

    @Test
    public void longThinRectCrossingAnActorIntersectsIt() {
        Actor actor = new Actor();
        actor.setImage(new GreenfootImage(100, 100));
        actor.setLocation(50, 50);
        // The rectangle's four corners all lie outside the 100×100 image, while its middle strip
        // at y 40–60 crosses it. The check must find that overlap; the strip at y 140–160 misses.
        assertTrue(actor.intersectWith(new RectF(-50, 40, 400, 60)));
        assertFalse(actor.intersectWith(new RectF(-50, 140, 400, 160)));
    }

    @Test
    public void copiesAndResourceImagesAreDrawnOnByThemselves() {
        GreenfootImage original = new GreenfootImage(10, 10);
        // Scaling 10×10 to 20×20 gives a scale factor of 2, which the copy keeps.
        original.scale(20, 20);
        GreenfootImage copy = new GreenfootImage(original);
        // Painting on the copy must leave the original's pixel transparent (alpha 0), so the two
        // share no bitmap.
        copy.setColorAt(0, 0, Color.WHITE);
        assertEquals(0, original.getColorAt(0, 0).getAlpha());
        assertEquals(2f, copy.getScaleX(), 0);
        GreenfootImage apple = new GreenfootImage("apple.png");
        // An image loaded from a file can also be painted on, and it keeps the colour it was
        // given.
        apple.setColorAt(0, 0, Color.WHITE);
        assertEquals(Color.WHITE.getAndColor(), apple.getColorAt(0, 0).getAndColor());
    }

    @Test
    public void scaledImageIsDrawnAtItsNewSize() {
        GreenfootImage dot = new GreenfootImage(40, 40);
        dot.setColor(Color.WHITE);
        dot.fill();
        // A 40×40 white square scaled to 20×20 and drawn at 0,0 must cover pixel 19,19 but not
        // 25,25, so it is drawn at its new size.
        dot.scale(20, 20);
        GreenfootImage image = new GreenfootImage(100, 100);
        image.drawImage(dot, 0, 0);
        assertEquals(255, image.getColorAt(19, 19).getAlpha());
        assertEquals(0, image.getColorAt(25, 25).getAlpha());
    }

    @Test
    public void derivedFontsKeepSizeAndStyleAndFillTheirText() {
        // Each deriveFont keeps what came before: size 30 stays through the italic step, and the
        // paint fills its text.
        Font font = new Font().deriveFont(30f).deriveFont(Font.ITALIC);
        assertEquals(30, font.getSize());
        assertEquals(Typeface.ITALIC, font.paint.getTypeface().getStyle());
        assertEquals(android.graphics.Paint.Style.FILL, font.paint.getStyle());
        // A style set with setStyle carries into a font derived later at size 48.
        font.setStyle(Font.BOLD);
        assertTrue(font.deriveFont(48f).paint.getTypeface().isBold());
    }

    @Test
    public void onlyTrueAndFalseAreBooleans() {
        // Case is ignored: "FALSE" counts, "yes" does not.
        assertTrue(MainSudut.isBoolean("FALSE"));
        assertFalse(MainSudut.isBoolean("yes"));
    }

    @Test
    public void anglesJustBelowAHalfTurnKeepTheirSign() {
        // 179.5 stays as it is, just below a half turn; 190 wraps to 190 − 360 = −170.
        assertEquals(179.5, MainSudut.norm180(179.5), 1e-9);
        assertEquals(-170, MainSudut.norm180(190), 1e-9);
    }

    @Test
    public void pinchWithoutAScaleStepLetsTheGameRunAgain() {
        Kertas kertas = new Kertas(RuntimeEnvironment.getApplication());
        ScaleListener listener = new ScaleListener(kertas);
        ScaleGestureDetector detector = new ScaleGestureDetector(RuntimeEnvironment.getApplication(), listener);
        // Pinch begin followed by pinch end, with no onScale call between them, must leave the
        // Kertas out of paused mode.
        listener.onScaleBegin(detector);
        listener.onScaleEnd(detector);
        assertFalse(kertas.pausedMode);
    }

    @Test
    public void missingSoundPlaysNothing() {
        // The test passes as long as no exception is thrown for a file that does not exist.
        Greenfoot.playSound("missing.wav");
    }
}
