/*
 * Runs the balance game and its ads and purchases. onCreate opens the database, sets up billing
 * for a one-time id and a subscription id, and loads banner and rewarded ads only when neither is
 * bought. A session is a run of tasks: newTask builds a new Latar world for each one. Its
 * inputResult saves one Score in the background and shows both weights. Its onPlayAgain starts the
 * next task or, after SettingNilai.MaxLevel tasks, opens ViewScoreActivity and starts the next
 * session.
 */
package com.velterex.triplebeambalance;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.SettingNilai;
import com.velterex.greenfoot.Kertas;

import java.text.DateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    /**
     * Product id passed to billing for the one-time purchase; also checked in onCreate to decide
     * whether ads load.
     */
    public static String inappid = "triplebeambalance_noads";
    /**
     * Subscription product id; buying it removes ads just as the one-time id does.
     */
    public static String subappid = "triplebeambalance_noads_subscription";

    public static AppDatabase appDatabase;
    /**
     * Public static flag, set true only at the end of onCreate, after the purchase check has run.
     */
    public static boolean INITIALIZE = false;
    /**
     * Public static flag, true when either product id is purchased; when it is true, setIklan is
     * skipped, so no banner or rewarded ad loads.
     */
    public static boolean DIBELI = false;

    private Kertas kertas;
    private Latar latar;
    private BillingClass billingClass;
    private RewardedAd rewardedAd;
    private AdView adView;
    /**
     * Set when a rewarded video pays out; nothing here clears it, and it is sent to the score
     * screen as VIEW_ADS.
     */
    private boolean noAds = false;
    /**
     * Session id stamped on every Score saved by this activity's tasks.
     */
    private int idSession;
    /**
     * Start time of the session, formatted in the locale's date-time style and passed on as
     * TGLSESSION.
     */
    private String tglSession;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appDatabase = new AppDatabase(getApplicationContext());
        kertas = findViewById(R.id.kertas);
        // Billing messages are wrapped in runOnUiThread, so the toast and the dialog can be raised
        // from any thread.
        billingClass = new BillingClass(this){
            @Override
            public void requestSnackbar(final String txt){
                runOnUiThread(() -> Toast.makeText(MainActivity.this, txt, Toast.LENGTH_LONG).show());
            }
            @Override
            public void requestDialog(final String txt){
                runOnUiThread(() -> {
                    AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                    dialog.setMessage(txt);
                    dialog.show();
                });
            }
        };
        billingClass.addInnAppId(inappid);
        billingClass.addSubAppId(subappid);
        billingClass.setup();
        // Read right after setup through the static isPurchased, so this check sees whatever
        // purchase state billing holds at this point.
        DIBELI = BillingClass.isPurchased(inappid) || BillingClass.isPurchased(subappid);
        if (!DIBELI) setIklan();
        INITIALIZE = true;
        // The first session id comes from the score table; later sessions only add one to it, in
        // onPlayAgain.
        newSession(appDatabase.scoreDao().getNextSession());
    }

    private void setIklan(){
        AdRequest.Builder builder = new AdRequest.Builder();
        // When the user has not agreed to personalized ads, the AdMob "npa"="1" extra asks for
        // non-personalized ads on both the banner and the video.
        if (!SplashScreen.PERSONALIZED){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequest adRequest = builder.build();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        adView = new AdView(this);
        // Adaptive banner width is in dp: widthPixels / density, e.g. 1580 px at density 1.0 gives
        // 1580 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)(dm.widthPixels / dm.density)));
        adView.setAdUnitId(getString(R.string.admobsidbanner));
        ((RelativeLayout) findViewById(R.id.id_iklan)).addView(adView);
        adView.loadAd(adRequest);
        // On load, the world that is current at that moment learns a video is ready and gets a
        // BtnHide. Later worlds read rewardedAd in newTask instead.
        RewardedAd.load(this, getString(R.string.admobsidvideo), adRequest, new RewardedAdLoadCallback(){
            @Override
            public void onAdLoaded(RewardedAd ad){
                rewardedAd = ad;
                latar.setADAVIDEO(true);
                latar.addBtnHide();
            }
        });
    }

    /**
     * Needs rewardedAd to be non-null; it is reached only through the world's playVideo, on the UI
     * thread.
     */
    private void showVideo(){
        // The reward drops the ad so later worlds get setADAVIDEO(false). It also empties the
        // banner holder and removes every BtnHide from the current world.
        rewardedAd.show(this, reward -> {
            noAds = true;
            rewardedAd = null;
            ((RelativeLayout) findViewById(R.id.id_iklan)).removeAllViews();
            for (Object btn : latar.getObjects(BtnHide.class)) latar.removeObject((BtnHide) btn);
            latar.setADAVIDEO(false);
        });
    }

    /**
     * Resets the session state and always starts at task 0.
     */
    private void newSession(int id){
        idSession = id;
        tglSession = DateFormat.getDateTimeInstance().format(new Date());
        newTask(0);
    }

    /**
     * count is zero-based; each anonymous Latar captures its own count, so its level and its next
     * step stay fixed for that world.
     */
    private void newTask(final int count){
        latar = new Latar(){
            // Guards against a second answer in the same task: a repeated tap saves no second
            // Score and adds no more labels.
            private boolean answered = false;

            @Override
            public void inputResult(){
                if (answered) return;
                answered = true;
                final Score score = new Score();
                score.idSession = idSession;
                score.level = count + 1;
                // Rounds to one decimal: 123.456 × 10 = 1234.56 rounds to 1235, so the result is
                // 123.5.
                score.realAnswer = Math.round(getBenda().getBerat() * 10) / 10.0;
                score.yourAnswer = Math.round(getBeratBeban() * 10) / 10.0;
                // The error is taken from the already rounded values: |100.0 − 123.5| = 23.5.
                score.yourError = Math.round(Math.abs(score.yourAnswer - score.realAnswer) * 10) / 10.0;
                // The insert runs on AsyncTask's serial executor, off the UI thread, so saves run
                // one after another in order.
                AsyncTask.execute(() -> appDatabase.scoreDao().insert(score));
                String satuan = getBenda().getSatuan();
                // The labels sit 450 px right of the world's centre, at 250 px and 180 px above
                // it.
                addObject(new Pertanyaan("Yours: " + score.yourAnswer + " " + satuan), (int)(0.5*getWidth()+450), (int)(0.5*getHeight()-250));
                addObject(new Pertanyaan("Real: " + score.realAnswer + " " + satuan), (int)(0.5*getWidth()+450), (int)(0.5*getHeight()-180));
            }

            @Override
            public void onPlayAgain(){
                // With MaxLevel 2, count 0 passes (1 < 2) and starts task 1; count 1 fails (2 <
                // 2), so the score screen opens.
                if (count + 1 < SettingNilai.MaxLevel){
                    newTask(count + 1);
                    return;
                }
                final Intent i = new Intent(MainActivity.this, ViewScoreActivity.class);
                i.putExtra("IDSESSION", idSession);
                i.putExtra("TGLSESSION", tglSession);
                // VIEW_ADS is 1 once a video reward was earned, else 0.
                i.putExtra("VIEW_ADS", noAds ? 1 : 0);
                runOnUiThread(() -> startActivity(i));
                // The next session id is the current one plus one; the database is not asked
                // again.
                newSession(idSession + 1);
            }

            @Override
            public void playVideo(){
                runOnUiThread(MainActivity.this::showVideo);
            }
        };
        // Every new world is told whether a rewarded ad is still ready, since the load callback
        // only reaches the world current at load time.
        latar.setADAVIDEO(rewardedAd != null);
        latar.prepare(count);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.buy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Each menu item starts a purchase of its own product id.
        if (item.getItemId() == R.id.buy_app) billingClass.Buy(inappid);
        else if (item.getItemId() == R.id.subscribe_app) billingClass.Buy(subappid);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The Kertas is resumed and paused with the activity, and paused before super.onPause.
        kertas.resume();
    }

    @Override
    protected void onPause(){
        kertas.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        // adView stays null when setIklan never ran, i.e. when a product was already bought.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
