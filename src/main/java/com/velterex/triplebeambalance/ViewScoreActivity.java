/*
 * Lists the recorded answers for one session. The session id, title and an ads switch arrive as
 * intent extras. GettingScore reads that session's Score rows from MainActivity.appDatabase on a
 * background thread and hands them to pasteToList, where MyScoreAdapter shows each answer with its
 * error and a grade band taken from SettingNilai thresholds. When ads are requested,
 * MainActivity.INITIALIZE is true and MainActivity.DIBELI is false, an adaptive AdMob banner is
 * loaded. If that banner fails, an inflated image banner that opens a web page takes its place.
 */
package com.velterex.triplebeambalance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.SettingNilai;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewScoreActivity extends AppCompatActivity {

    /**
     * -1 means no session. Loading is skipped unless a non-negative id arrives in the extras.
     */
    private int IDSESSION = -1;

    private AdView adView = null;
    /**
     * Becomes true only once the banner has loaded; tempelAdview refuses to attach the view until
     * then.
     */
    private boolean ADAIKLANBANNER = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewscorelayout);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With no extras at all, the title is not set, no ads are requested and no scores are
        // loaded.
        final Bundle bd = getIntent().getExtras();
        if(bd != null){
            IDSESSION = bd.getInt("IDSESSION", -1);
            String tgl = bd.getString("TGLSESSION","Session");
            if(getSupportActionBar() != null) {
                getSupportActionBar().setTitle(tgl);
            }
            // VIEW_ADS defaults to 0, so ads are requested unless the caller passes a non-zero
            // value.
            int viewiklan = bd.getInt("VIEW_ADS",0);
            if(viewiklan == 0){
                setIklan();
            }
        }

        if(IDSESSION >= 0){
            // The task's result reaches pasteToList on the main thread through onPostExecute.
            new GettingScore(this, MainActivity.appDatabase, IDSESSION).execute();
        }
    }

    @Override
    protected void onDestroy(){
        // Releases the banner's resources. adView stays null when no banner was requested.
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item){
        int id = item.getItemId();
        // The Up arrow closes this screen rather than navigating to a parent activity.
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void pasteToList(final List<Score> scores) {
        ListView listView = findViewById(R.id.score_list);
        listView.setAdapter(new MyScoreAdapter(this, scores));
    }

    /**
     * Binds Score rows to itemscorelayout; values is the same list that is handed to the
     * superclass.
     */
    public class MyScoreAdapter extends ArrayAdapter<Score> {
        private final Context context;
        private final List<Score> values;

        public MyScoreAdapter(Context context, List<Score> values) {
            super(context, R.layout.itemscorelayout, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.itemscorelayout, parent, false);
            TextView scorelvl = rowView.findViewById(R.id.score_level);
            scorelvl.setText(values.get(position).level+"");
            TextView scorereal = rowView.findViewById(R.id.score_real);
            scorereal.setText(values.get(position).realAnswer+"");
            TextView scoreyour = rowView.findViewById(R.id.score_your);
            scoreyour.setText(values.get(position).yourAnswer+"");
            TextView scoreerr = rowView.findViewById(R.id.score_err);
            // #.### keeps at most three decimals and drops trailing zeros: 1.23456 shows as 1.235,
            // and 2.0 shows as 2.
            DecimalFormat df = new DecimalFormat("#.###");
            scoreerr.setText(df.format(values.get(position).yourError));
            double err = values.get(position).yourError;
            // The bands expect Batas0 ≥ Batas1 ≥ Batas2. An error above Batas0 is Poor, then come
            // Average and Good, and Excellent is at or below Batas2. For example, with 0.5, 0.2
            // and 0.1, an error of 0.15 is Good. If no branch matches, score_grd keeps its layout
            // text.
            if(err > SettingNilai.Batas0){
                TextView grade = rowView.findViewById(R.id.score_grd);
                grade.setText("Poor");
            } else if(err > SettingNilai.Batas1 && err <= SettingNilai.Batas0){
                TextView grade = rowView.findViewById(R.id.score_grd);
                grade.setText("Average");
            } else if(err > SettingNilai.Batas2 && err <= SettingNilai.Batas1){
                TextView grade = rowView.findViewById(R.id.score_grd);
                grade.setText("Good");
            } else if(err <= SettingNilai.Batas2){
                TextView grade = rowView.findViewById(R.id.score_grd);
                grade.setText("Excellent");
            }
            return rowView;
        }
    }

    /**
     * The listener chooses between showing the loaded AdMob view and falling back to the image
     * banner.
     */
    private void setIklan(){
        if(MainActivity.INITIALIZE) {
            if(!MainActivity.DIBELI){
                adView = new AdView(this);
                adView.setAdSize(getAdSize());
                adView.setAdUnitId(getResources().getString(R.string.admobsidsubgrade));
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        ADAIKLANBANNER = true;
                        tempelAdview();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // On failure the AdMob view is hidden and the image banner fills the
                        // id_iklan slot instead.
                        ADAIKLANBANNER = false;
                        adView.setVisibility(View.GONE);
                        setIklanSendiri();
                    }
                });
            }
        }
    }

    /**
     * Adaptive banners take a width in dp. For example, 1080 px at density 2.625 gives 411 dp
     * after the int cast drops the fraction.
     */
    private AdSize getAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidth = outMetrics.widthPixels;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    /**
     * Moves the loaded adView into id_iklan, replacing whatever the slot held, including a
     * fallback image banner.
     */
    public void tempelAdview(){
        if(MainActivity.INITIALIZE){
            if(adView != null && ADAIKLANBANNER){
                // A View can have only one parent, so addView would throw IllegalStateException if
                // adView were still attached elsewhere.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                if(!adView.isShown()){
                    adView.setVisibility(View.VISIBLE);
                }
                RelativeLayout layout_iklan = findViewById(R.id.id_iklan);
                layout_iklan.removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM);
                layout_iklan.addView(adView,params);
            }
        }
    }

    /**
     * Fallback used when no AdMob banner loads. Under the same INITIALIZE and DIBELI checks, it
     * fills id_iklan with an inflated image view.
     */
    private void setIklanSendiri(){
        if(MainActivity.INITIALIZE){
            if(!MainActivity.DIBELI){
                RelativeLayout layout_iklan = findViewById(R.id.id_iklan);
                layout_iklan.removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM);
                View vi = LayoutInflater.from(this).inflate(R.layout.iklanbannerimg,null);
                vi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the page in whatever app handles ACTION_VIEW, then removes the
                        // banner, so it disappears after one tap.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example"));
                        startActivity(i);
                        if (v.getParent() != null) {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                    }
                });
                layout_iklan.addView(vi,params);
            }
        }
    }


    /**
     * Static nested task that holds the activity explicitly. The query runs in doInBackground off
     * the main thread, and onPostExecute hands the list to pasteToList on the main thread.
     */
    private static class GettingScore extends AsyncTask<Void, Void, List<Score>> {

        private AppDatabase appDatabase;
        private int idsession = -1;

        private ViewScoreActivity mActivity;

        GettingScore(ViewScoreActivity activity, AppDatabase appDatabase, int idsession) {
            mActivity = activity;
            this.appDatabase = appDatabase;
            this.idsession = idsession;
        }

        @Override
        protected List<Score> doInBackground(Void... objs) {
            // A null database yields an empty list, so the screen shows no rows instead of
            // failing.
            if(appDatabase != null){
                return appDatabase.scoreDao().getAtSession(idsession);
            }
            return new ArrayList<Score>();
        }

        @Override
        protected void onPostExecute(List<Score> scores) {
            mActivity.pasteToList(scores);
        }
    }

}
