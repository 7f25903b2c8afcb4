/*
 * Robolectric tests of the splash screen. Online with nothing bought, it lists its checks in order
 * and goes on to MainActivity. With no active network it shows the EEA error dialog and starts
 * nothing.
 */
package com.velterex.triplebeambalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void onlineFreeUserReachesMainActivity() throws Exception {
        SplashScreen splash = Launch.splash();
        LinearLayout lap = splash.findViewById(R.id.lap_progress);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < lap.getChildCount(); i++) lines.append(((TextView) lap.getChildAt(i)).getText()).append('\n');
        // The progress list must begin with the purchase check, "Free user", then the consent
        // check, one line each.
        assertTrue(lines.toString(), lines.toString().startsWith("Checking purchased!..\nFree user\nChecking consent!..\n"));
        assertTrue(Launch.next(splash) instanceof MainActivity);
    }

    @Test
    public void offlineShowsTheEeaError() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the splash fail its consent step.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreen splash = Launch.splash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("EEA Initialization Error", shadowOf(dialog).getTitle().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.note_text)).getText().toString().startsWith("Sorry. This app need internet"));
        // After the error, the splash starts no activity, so next returns null.
        assertEquals(null, Launch.next(splash));
    }
}
