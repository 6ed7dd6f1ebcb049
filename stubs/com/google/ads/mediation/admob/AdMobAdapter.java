// Stand-in for Google's AdMob adapter (see com.google.android.gms.ads.StandIn): only the class
// that a request's network extras are keyed by.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
