// Stand-in for Google's Mobile Ads SDK (see StandIn): the state initialization reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
