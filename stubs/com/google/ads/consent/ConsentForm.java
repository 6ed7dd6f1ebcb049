// Stand-in for Google's consent SDK (see ConsentInformation): a plain dialog with a button for
// each option asked for. A press stores that status on the device; Back closes it unanswered, with
// UNKNOWN.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.StandIn;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        StandIn.post(() -> {
            if (builder.listener == null) return;
            if (builder.privacyUrl == null) builder.listener.onConsentFormError("No privacy policy URL");
            else builder.listener.onConsentFormLoaded();
        });
    }

    /**
     * Shows whether or not load has answered, unlike the SDK's form, which reports an error if
     * shown before it has loaded.
     */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Ads")
                .setMessage("May this app show ads that are personalized for you?\n\nPrivacy policy: "
                        + builder.privacyUrl)
                .setOnCancelListener(d -> close(ConsentStatus.UNKNOWN));
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        if (builder.listener != null) builder.listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(builder.context).setConsentStatus(status);
        // Always reports false for preferring ad-free, as this stub offers no ad-free option.
        if (builder.listener != null) builder.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
