// Stand-in for Google's Mobile Ads SDK (see StandIn): an interstitial is served when the network
// is connected, and shows as a plain full-screen dialog that a tap or Back closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandIn;

public class InterstitialAd {
    private final AdRequest request;
    private FullScreenContentCallback callback;

    private InterstitialAd(AdRequest request) {
        this.request = request;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        final boolean served = StandIn.online(context);
        StandIn.post(() -> {
            if (served) loadCallback.onAdLoaded(new InterstitialAd(request));
            else loadCallback.onAdFailedToLoad(StandIn.networkError());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText(StandIn.label(request));
        content.setTextSize(48);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.rgb(0x00, 0x69, 0x5C));
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) callback.onAdShowedFullScreenContent();
    }
}
