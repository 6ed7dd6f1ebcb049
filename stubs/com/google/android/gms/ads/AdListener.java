// Stand-in for Google's Mobile Ads SDK (see StandIn): a banner's load answers.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
