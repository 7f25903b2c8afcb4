/*
 * Gates app startup. With an active network it sets up billing, then checks what BillingClass
 * reports as purchased: a paying user goes straight to MainActivity, and anyone else first goes
 * through the ads consent check. Each step appends a line to an on-screen progress log. A consent
 * status of UNKNOWN opens a consent form, and the form's result, like a known status, sets the
 * static PERSONALIZED flag before MainActivity is launched. Without a network, or when consent
 * info cannot be fetched, a non-cancelable dialog ends the process.
 */
package com.velterex.triplebeambalance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen extends AppCompatActivity {

    /**
     * Static, so the consent choice can still be read after this activity finishes; it stays false
     * until a PERSONALIZED status is seen.
     */
    public static boolean PERSONALIZED = false;

    private ConsentForm consentForm;

    private BillingClass mbillingClass;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalshscreen);

        // With no active network, the billing and consent steps are skipped and the error dialog
        // ends the app.
        if(isNetworkConnected()){
            // Each callback is posted through runOnUiThread because addLaporan and the steps that
            // follow create views, dialogs and activities.
            mbillingClass = new BillingClass(this){
                @Override
                public void requestSnackbar(final String txt){
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            addLaporan(txt);
                        }
                    });
                }
                @Override
                public void OnCheckPurchaseFinished(){
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            checkBuyorSub();
                        }
                    });
                }
                // A failed billing setup falls through to the consent check, the same as for a
                // free user.
                @Override
                public void onSetupFailed(){
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            cekConsent();
                        }
                    });
                }
            };
            mbillingClass.addInnAppId(MainActivity.inappid);
            mbillingClass.addSubAppId(MainActivity.subappid);
            addLaporan("Checking purchased!..");
            mbillingClass.setup();
        } else {
            errorDialog("Sorry. This app need internet connection to debug geography of European Economic Area (EEA) for permission to display ads from our affiliate partners, such as AdMob. To know more about privacy policy of our affiliate partners, you may visit the link that provided in this privacy policy page of this app.", true);
        }
    }

    /**
     * The in-app id is checked first, then the subscription id. Only a user with neither goes on
     * to the consent check, after an offer line is added when a price is known.
     */
    private void checkBuyorSub(){
        if(!BillingClass.isPurchased(MainActivity.inappid)){
            if(BillingClass.isPurchased(MainActivity.subappid)){
                addLaporan("Subcriber");
                maininitialized();
            } else {
                addLaporan("Free user");
                final String harga = BillingClass.getPrice(MainActivity.subappid);
                // An empty price string skips the offer line, but the consent check still runs.
                if(!harga.isEmpty()){
                    addLaporan("No advertisement only "+harga+" for "+BillingClass.getPeriod(MainActivity.subappid));
                }
                cekConsent();
            }
        } else {
            addLaporan("Paid user");
            maininitialized();
        }
    }

    /**
     * Looks up the consent status for the publisher id held in resources. PERSONALIZED and
     * NON_PERSONALIZED set the flag and continue to MainActivity, UNKNOWN opens the form, and a
     * failed lookup ends in the fatal error dialog.
     */
    private void cekConsent(){
        addLaporan("Checking consent!..");
        final String[] publisherIds = {getResources().getString(R.string.publisherid)};
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if(consentStatus == ConsentStatus.UNKNOWN){
                    displayConsentForm();
                } else if(consentStatus == ConsentStatus.PERSONALIZED){
                    PERSONALIZED = true;
                    addLaporan("Personalized");
                    maininitialized();
                } else if(consentStatus == ConsentStatus.NON_PERSONALIZED){
                    PERSONALIZED = false;
                    addLaporan("Non Personalized");
                    maininitialized();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                errorDialog(errorDescription);
            }
        });
    }

    /**
     * The form offers both personalized and non-personalized ads. It is shown only from
     * onConsentFormLoaded, which follows load(), so load() must come after build().
     */
    private void displayConsentForm(){
        consentForm = new ConsentForm.Builder(this, getAppsPrivacyPolicy())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed( ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        addLaporan("Consent Status : "+consentStatus);
                        // Any other status leaves PERSONALIZED unchanged; the app continues to
                        // MainActivity either way.
                        if(consentStatus == ConsentStatus.PERSONALIZED){
                            PERSONALIZED = true;
                        } else if(consentStatus == ConsentStatus.NON_PERSONALIZED){
                            PERSONALIZED = false;
                        }
                        maininitialized();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        if(isNetworkConnected()){
                            if(ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()){
                                errorDialog(errorDescription);
                            } else {
                                maininitialized();
                            }
                        } else {
                            maininitialized();
                        }
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        consentForm.load();
    }

    /**
     * Reads the policy URL from resources. A malformed value is logged and null is passed to the
     * form builder.
     */
    private URL getAppsPrivacyPolicy(){
        URL url = null;
        try{
            url = new URL(getResources().getString(R.string.privacyurl));
        } catch(MalformedURLException e){
            e.printStackTrace();
        }
        return url;
    }

    /**
     * After a 500 ms delay it opens MainActivity and finishes this activity, so Back does not
     * return to the splash screen.
     */
    private void maininitialized(){
        addLaporan("Go to app..");
        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {

                Intent i = new Intent(SplashScreen.this, MainActivity.class);

                startActivity(i);

                finish();

            }

        }, 500);
    }

    private void errorDialog(final String msg){
        errorDialog(msg,false);
    }

    /**
     * Shows msg in the notification layout inside a dialog that cannot be dismissed by Back or an
     * outside tap. Its only button kills the process, so no later startup step runs.
     */
    private void errorDialog(final String msg, final boolean sertakan){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("EEA Initialization Error");
        alertDialog.setCancelable(false);
        View vi = LayoutInflater.from(this).inflate(R.layout.notification,null);
        TextView note_text = vi.findViewById(R.id.note_text);
        note_text.setText(msg);
        alertDialog.setView(vi);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is skipped in that case.
        if(!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Treats any active network as connected; it does not test whether the internet can actually
     * be reached.
     */
    private boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Appends one white, full-width line to the lap_progress log. It creates views, so it must run
     * on the UI thread.
     */
    private void addLaporan(final String txt){
        LinearLayout lap = findViewById(R.id.lap_progress);
        TextView tv = new TextView(this);
        tv.setText(txt);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        lap.addView(tv);
    }

}
