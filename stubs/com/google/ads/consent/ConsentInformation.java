// Stand-in for Google's consent SDK, which no registry here serves. No consent server is
// reached: an update answers with the status that the form last stored on this device, and
// fails without a connected network. No server can say where the device is, so every request
// counts as from the EEA or an unknown place.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.StandIn;

public class ConsentInformation {
    private static final String STORE = "consent_stand_in";
    private static final String STATUS = "status";

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        final boolean reached = StandIn.online(context);
        final ConsentStatus status = ConsentStatus.valueOf(
                store().getString(STATUS, ConsentStatus.UNKNOWN.name()));
        StandIn.post(() -> {
            if (reached) listener.onConsentInfoUpdated(status);
            else listener.onFailedToUpdateConsentInfo("Network error");
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    void setConsentStatus(ConsentStatus status) {
        store().edit().putString(STATUS, status.name()).commit();
    }

    private SharedPreferences store() {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
