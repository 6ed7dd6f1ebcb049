package com.evvito.horse_mods;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Entry screen that settles the ad-consent choice, stores it, initializes Mobile Ads and then
 * opens MainActivity. Every path that reaches initializeAdsAndProceed ends this activity.
 */
public class ConsentActivity extends AppCompatActivity {

    private ConsentForm consentForm;
    private static final String adsConsentKey = "jbq2livv";
    public static final String PREFS_NAME = "L0rm99ynkbqd";

    private void requestConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.apv8behm)};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
                // The stored status is consulted only for requests from the EEA or an unknown
                // location. Elsewhere, personalized ads are allowed without asking.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            // User has already given consent for personalized ads
                            initializeAdsAndProceed(true);
                            break;
                        case NON_PERSONALIZED:
                            // User has already given consent for non-personalized ads
                            initializeAdsAndProceed(false);
                            break;
                        case UNKNOWN:
                            // Show the consent form
                            showConsentForm();
                            break;
                    }
                } else {
                    // User is not in the EEA
                    initializeAdsAndProceed(true);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // If the consent info update fails, continue with non-personalized ads
                initializeAdsAndProceed(false); // Set flag to use non-personalized ads
            }
        });
    }


    /**
     * The choice is saved, and MainActivity opened, only after the SDK reports that initialization
     * is complete.
     */
    private void initializeAdsAndProceed(boolean canPersonalize) {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Save the canPersonalize flag to shared preferences
                SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The file name and key must match those LoadingScreenActivity reads. There, true
                // allows personalized requests and false makes it send the npa extra.
                editor.putBoolean(adsConsentKey, canPersonalize);
                // commit writes synchronously, so the value is stored before MainActivity starts
                // and reads it.
                editor.commit();

                Intent mainIntent = new Intent(ConsentActivity.this, MainActivity.class);
                startActivity(mainIntent);
                // Removing this screen means going back from MainActivity does not return to the
                // consent step.
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl7hdbfjzhs);
        requestConsentInfo();
    }


    private void showConsentForm() {
        URL url = null;
        try {
            url = new URL(getString(R.string.xa8rbf0i));
        }
        catch (MalformedURLException e) {
        }
        // The listener reads the consentForm field when its callbacks run. By then build has
        // returned and the field is assigned, so show acts on this form.
        consentForm = new ConsentForm.Builder(this, url)
                .withPersonalizedAdsOption()
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // The consent form is loaded, so show it to the user
                        consentForm.show();
                    }
                    @Override
                    public void onConsentFormOpened() {
                    }
                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Handle the user's consent choice based on the ConsentStatus value
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            // User has given consent for personalized ads
                            initializeAdsAndProceed(true);
                        } else {
                            // Non-personalized, or closed unanswered: no consent was given.
                            initializeAdsAndProceed(false);
                        }
                    }
                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Handle the case where the consent form fails to load
                        // Continue with non-personalized ads
                        initializeAdsAndProceed(false);
                    }
                })
                .withNonPersonalizedAdsOption()
                .build();
        // Nothing appears until loading finishes, because show is called from onConsentFormLoaded.
        consentForm.load();
    }
}
