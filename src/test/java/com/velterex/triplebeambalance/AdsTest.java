/*
 * Robolectric tests of banners, the rewarded video that hides them, and buying. The app is started
 * through Launch, with products and purchases registered on BillingClient beforehand, and
 * AdView.failLoads makes banner loads fail. After each test, reset clears the product store,
 * billing checks, failLoads and MaxLevel. These are static, so without it one test's state would
 * carry into the next.
 */
package com.velterex.triplebeambalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.velterex.databasescore.SettingNilai;
import com.velterex.greenfoot.Kertas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Banners, hiding them for the session with a rewarded video, and buying the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launch.SCREEN)
public class AdsTest {
    /**
     * Captured when the test instance is built, so reset can restore it after a test lowers it.
     */
    private final int maxLevel = SettingNilai.MaxLevel;

    @After
    public void reset() {
        BillingClient.clearStore();
        // resetAllCheck is reached through a BillingClass built with a null context.
        new BillingClass(null).resetAllCheck();
        AdView.failLoads = false;
        SettingNilai.MaxLevel = maxLevel;
    }

    private static ViewGroup banner(android.app.Activity activity) {
        return activity.findViewById(R.id.id_iklan);
    }

    @Test
    public void rewardedVideoHidesTheBannerForTheSession() throws Exception {
        // One task per session, so the first NEXT ends the session and opens the scores.
        SettingNilai.MaxLevel = 1;
        MainActivity main = (MainActivity) Launch.game().getContext();
        Kertas kertas = main.findViewById(R.id.kertas);
        assertTrue(banner(main).getChildAt(0) instanceof AdView);
        Latar latar = (Latar) kertas.getWorld();
        assertEquals(1, latar.getObjects(BtnHide.class).size());
        // The screen tap at 1180,1014 hits the world's BtnHide; the reward then empties the banner
        // holder and removes the button.
        Launch.touch(kertas, "tap 1180,1014");
        assertEquals(0, banner(main).getChildCount());
        assertEquals(0, latar.getObjects(BtnHide.class).size());
        // NEXT ends the one-task session, and the score intent carries VIEW_ADS 1 because a reward
        // was earned.
        Launch.touch(kertas, "tap 1440,264");
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("VIEW_ADS", 0));
        // The new session's world reads rewardedAd, now null, so it gets no BtnHide.
        assertEquals(0, ((Latar) kertas.getWorld()).getObjects(BtnHide.class).size());
    }

    @Test
    public void scoresShowTheBannerOrTheAppsOwnWhenNoAdLoads() {
        // ViewScoreActivity is started on its own, so the statics MainActivity would set are set
        // here first.
        MainActivity.INITIALIZE = true;
        MainActivity.DIBELI = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewScoreActivity.class).putExtra("VIEW_ADS", 0);
        ViewScoreActivity view = Robolectric.buildActivity(ViewScoreActivity.class, intent).setup().get();
        Launch.idle();
        assertTrue(banner(view).getChildAt(0) instanceof AdView);
        // An activity destroyed before the background work finishes must end with an empty banner
        // holder.
        ActivityController<ViewScoreActivity> left = Robolectric.buildActivity(ViewScoreActivity.class, intent).create().destroy();
        Launch.idle();
        assertEquals(0, banner(left.get()).getChildCount());
        // When the banner fails to load, the holder shows a TextView with the app's name instead.
        AdView.failLoads = true;
        view = Robolectric.buildActivity(ViewScoreActivity.class, intent).setup().get();
        Launch.idle();
        assertEquals("Triple Beam Balance", ((TextView) banner(view).getChildAt(0)).getText().toString());
    }

    @Test
    public void buyingGivesTheUnpaidAnswers() throws Exception {
        MainActivity main = (MainActivity) Launch.game().getContext();
        // No product is registered yet, so buying reports "Item not available!".
        shadowOf(main).clickMenuItem(R.id.buy_app);
        Launch.idle();
        assertEquals("Item not available!", ShadowToast.getTextOfLatestToast());
        // After the subscription is registered, the app is started again so billing picks it up.
        // The purchase flow then ends canceled, and DIBELI stays false.
        BillingClient.registerProduct(new SkuDetails(MainActivity.subappid, BillingClient.SkuType.SUBS, "No ads", "", "$1.00", "P1M"));
        main = (MainActivity) Launch.game().getContext();
        shadowOf(main).clickMenuItem(R.id.subscribe_app);
        Launch.idle();
        assertEquals("User canceled purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.DIBELI);
    }

    @Test
    public void boughtAppShowsNoAds() throws Exception {
        // A product and its purchase registered before launch make DIBELI true, so no banner and
        // no BtnHide appear.
        BillingClient.registerProduct(new SkuDetails(MainActivity.inappid, BillingClient.SkuType.INAPP, "No ads", "", "$3.00", ""));
        BillingClient.registerPurchase(new Purchase(MainActivity.inappid, BillingClient.SkuType.INAPP));
        MainActivity main = (MainActivity) Launch.game().getContext();
        assertTrue(MainActivity.DIBELI);
        assertEquals(0, banner(main).getChildCount());
        Latar latar = (Latar) ((Kertas) main.findViewById(R.id.kertas)).getWorld();
        assertEquals(0, latar.getObjects(BtnHide.class).size());
    }
}
