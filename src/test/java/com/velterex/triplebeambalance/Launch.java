/*
 * Runs the app from SplashScreen through every started activity and holds the helpers the other
 * tests share. splash, next and game start activities; idle drains AsyncTask's serial executor and
 * then the main looper. frames draws into one shared bitmap, which screen later paints into the
 * picture. touch turns screen pixels into Kertas coordinates by subtracting the view's screen
 * location, and sends down, move and up events with frames between them.
 */
package com.velterex.triplebeambalance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velterex.greenfoot.Kertas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;

/**
 * Starts the app in Robolectric, its host here: mvn test -Dtest=Launch [-Dtouch="drag 300,900 310,500; tap 1250,200"].
 * It launches SplashScreen, follows each activity started, plays the touches (screen pixels) on MainActivity's Kertas,
 * drawing its frames as Kertas's own thread does on a device, prints what the user reads and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launch.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Landscape at mdpi, so one dp is one pixel and the window is 1580×1164. The tests'
     * screen-pixel taps depend on this layout.
     */
    static final String SCREEN = "w1580dp-h1164dp-land-mdpi";

    /**
     * Kept between calls and reused while the Kertas size is unchanged; screen() paints the last
     * frame drawn.
     */
    private static Bitmap frame;

    @Test
    public void start() throws Exception {
        Activity activity = splash();
        // The touch script comes from the "touch" system property, empty by default, and is played
        // only on the first activity that has a Kertas.
        String touches = System.getProperty("touch", "");
        print(activity);
        Activity next;
        // Follows the chain of started activities until one starts nothing; activity ends as the
        // last one reached.
        while ((next = next(activity)) != null) {
            activity = next;
            Kertas kertas = activity.findViewById(R.id.kertas);
            if (kertas != null) {
                frames(kertas, 30);
                touch(kertas, touches);
                touches = "";
            }
            print(activity);
        }
        File png = new File("target/screen.png");
        // try-with-resources closes the file even if compressing fails; PNG ignores the quality
        // value of 100.
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Activity reached: " + activity.getClass().getSimpleName() + "; picture: " + png.getAbsolutePath());
    }

    /** Launches SplashScreen and lets its checks and its delay pass. */
    static SplashScreen splash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idle();
        // idle() runs only work that is already due; moving the looper clock 500 ms lets the
        // splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return splash;
    }

    /** Starts the app through SplashScreen and returns MainActivity's Kertas after a few frames. */
    static Kertas game() throws ClassNotFoundException {
        // The type is inferred as MainActivity, so a different activity started by the splash
        // would fail with ClassCastException.
        MainActivity main = next(splash());
        Kertas kertas = main.findViewById(R.id.kertas);
        frames(kertas, 5);
        return kertas;
    }

    /** The activity that the given one started, created and resumed, or null. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started or when the intent names no component class.
        if (intent == null || intent.getComponent() == null) return null;
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity; idle() then lets its background and
        // posted work finish.
        T started = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return started;
    }

    /** Lets the background work (AsyncTask's serial executor) finish, then the main looper run. */
    static void idle() {
        // The empty FutureTask runs only after everything queued before it on the serial executor,
        // e.g. score inserts. get() therefore waits for them, and any failure becomes an
        // AssertionError.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        try {
            done.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Posted UI work, such as runOnUiThread calls made by the background tasks, runs after the
        // executor is drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws n frames of the Kertas, as its drawing thread does on a device. */
    static void frames(Kertas kertas, int n) {
        // The bitmap is rebuilt only when the Kertas size differs from the last one.
        if (frame == null || frame.getWidth() != kertas.getWidth() || frame.getHeight() != kertas.getHeight()) {
            frame = Bitmap.createBitmap(kertas.getWidth(), kertas.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i < n; i++) {
            // Each frame is followed by idle(), so work posted while drawing runs before the next
            // frame.
            kertas.onDrawing(canvas);
            idle();
        }
    }

    /** Plays touches in screen pixels, "drag x,y x,y ...; tap x,y", and menu items, "menu buy_app", with frames between and after them. */
    static void touch(Kertas kertas, String script) {
        int[] at = new int[2];
        // The view's screen location is read once per script and subtracted from every point.
        kertas.getLocationOnScreen(at);
        for (String step : script.split(";")) {
            String[] parts = step.trim().split("\\s+");
            // Steps with fewer than two tokens, such as the empty default script, are skipped.
            if (parts.length < 2) continue;
            if (parts[0].equals("menu")) {
                Activity activity = (Activity) kertas.getContext();
                // The menu item id is found by its resource name, e.g. "buy_app" gives
                // R.id.buy_app.
                shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(parts[1], "id", activity.getPackageName()));
                frames(kertas, 30);
                continue;
            }
            float[][] points = new float[parts.length - 1][];
            for (int i = 1; i < parts.length; i++) {
                String[] xy = parts[i].split(",");
                // With the Kertas at 0,64 on screen, "tap 1440,264" is sent at 1440,200 in view
                // coordinates.
                points[i - 1] = new float[]{Float.parseFloat(xy[0]) - at[0], Float.parseFloat(xy[1]) - at[1]};
            }
            // Every event of one gesture shares this down time, as a real touch sequence does.
            long down = SystemClock.uptimeMillis();
            send(kertas, down, MotionEvent.ACTION_DOWN, points[0]);
            frames(kertas, 2);
            if (parts[0].equals("drag")) {
                for (int i = 1; i < points.length; i++) {
                    // Each segment is cut into 10 moves: from 300,900 to 310,500 the first move
                    // goes to 301,860 and the tenth to 310,500.
                    for (int s = 1; s <= 10; s++) {
                        float[] p = points[i - 1], q = points[i];
                        send(kertas, down, MotionEvent.ACTION_MOVE, new float[]{p[0] + (q[0] - p[0]) * s / 10, p[1] + (q[1] - p[1]) * s / 10});
                        frames(kertas, 1);
                    }
                }
            }
            // The up event is sent at the last point, and 30 frames let the world react before the
            // next step.
            send(kertas, down, MotionEvent.ACTION_UP, points[points.length - 1]);
            frames(kertas, 30);
        }
    }

    private static void send(Kertas kertas, long down, int action, float[] p) {
        // The event is built at the current uptime with meta state 0 and recycled once the Kertas
        // has handled it.
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        kertas.onTouchEvent(ev);
        ev.recycle();
    }

    /** The window's views, with the Kertas frame where the Kertas stands and the banner over it. */
    static Bitmap screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // root.draw paints the view tree. The last Kertas frame is then laid over it at the Kertas
        // position, and the banner is drawn again on top.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        Kertas kertas = activity.findViewById(R.id.kertas);
        if (kertas != null && frame != null) {
            int[] at = new int[2];
            kertas.getLocationOnScreen(at);
            canvas.drawBitmap(frame, at[0], at[1], null);
            View banner = activity.findViewById(R.id.id_iklan);
            banner.getLocationOnScreen(at);
            // banner.draw paints from its own origin, so the canvas is first moved to the banner's
            // screen position.
            canvas.translate(at[0], at[1]);
            banner.draw(canvas);
        }
        return shot;
    }

    private static void print(Activity activity) {
        // Only the splash has the progress list, whose lines are printed with a "Splash: " prefix.
        if (activity instanceof SplashScreen) texts(activity.findViewById(R.id.lap_progress), "Splash: ");
        // Only the latest dialog, and only if it is a framework AlertDialog: its title, then every
        // text in its window.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            texts(dialog.getWindow().getDecorView(), "Dialog: ");
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void texts(View view, String prefix) {
        // Depth-first walk printing each TextView with text; empty TextViews print nothing and
        // have no children to visit.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(prefix + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), prefix);
        }
    }
}
