// Stand-in for Google's Mobile Ads SDK (see StandIn): an error code and its message.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
