// Stand-in for Google's Mobile Ads SDK (see StandIn): an interstitial is served when the network
// is connected, and shows as a plain full-screen dialog that a tap or Back closes. It fails to show
// on a screen that is not in the foreground.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdError;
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
        if (activity instanceof LifecycleOwner && !((LifecycleOwner) activity).getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            StandIn.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(
                        new AdError(3, "The app is not in the foreground"));
            });
            return;
        }
        // Shows as a dialog on the caller's activity, unlike the SDK, which shows an interstitial
        // in an activity of its own.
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
