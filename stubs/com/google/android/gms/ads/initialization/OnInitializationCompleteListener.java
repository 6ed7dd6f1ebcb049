// Stand-in for Google's Mobile Ads SDK (see StandIn).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
