// Stand-in for AdMob's AdView (com.google.android.gms.ads, not served here): a plain view that
// shows no ad. loadAd reports onAdLoaded to the listener on the main looper (the listener set by then),
// or onAdFailedToLoad while a test has set failLoads; once destroyed it reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    /** For tests only: makes every load fail. */
    public static boolean failLoads = false;

    private AdListener adListener = new AdListener() {};
    private int heightPx = 0;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        heightPx = (int) (adSize.getHeight() * getResources().getDisplayMetrics().density);
    }

    /** As wide as it may be, as high as its ad size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), heightPx);
    }

    /**
     * Ignored, so loadAd here needs no unit ID or size, where AdMob's throws without them.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
        adListener = new AdListener() {};
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                adListener.onAdFailedToLoad(new LoadAdError());
            } else {
                setBackgroundColor(Color.LTGRAY);
                adListener.onAdLoaded();
            }
        });
    }
}
