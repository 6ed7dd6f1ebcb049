// Stand-in for Google's Mobile Ads SDK, which no registry here serves: the shared parts of the
// plain stand-ins in stubs/. No ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {}

    /** Answers arrive later on the main thread, as a real service's do. */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    /** A request can only be served with a connected network. */
    public static boolean online(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The text an ad served for this request shows. */
    public static String label(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        boolean nonPersonalized = extras != null && "1".equals(extras.getString("npa"));
        return nonPersonalized ? "Ad (non-personalized)" : "Ad";
    }

    public static LoadAdError networkError() {
        return new LoadAdError(2, "Network error");
    }
}
