/*
 * Shows a splash screen with an asset image picked by an intent extra, a simulated progress count
 * and ads, then leads on to MainActivity. A background thread counts to 100 and posts each UI
 * update through the shared handler, then reveals the enter button. The button sets nextIntent and
 * enterModsAfterAd before showInterstitial, and every ad outcome routes to proceedAfterAd, which
 * uses that flag to either start MainActivity or finish. The personalized-ads choice is read from
 * preferences in onCreate, can be changed through the menu's consent form, and decides whether
 * each ad request carries the "npa" extra.
 */
package com.evvito.horse_mods;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    private AdView bannerAdView;
    private Intent nextIntent;
    /**
     * Holds a loaded interstitial until it is shown; it is set back to null when the ad is shown
     * or fails to show, which is how onResume, showInterstitial and finish tell whether one is
     * pending.
     */
    private InterstitialAd interstitialAd;
    /**
     * Chooses what proceedAfterAd does: true is set by the enter button, and finish() clears it.
     */
    private boolean enterModsAfterAd;
    private ProgressBar progressBar;
    /**
     * Written by the background thread and read later by the posted UI runnables; it is reset to 0
     * once the count reaches 100.
     */
    private int progress = 0;
    private TextView progressText;
    private Button enterModsButton;
    private TextView userModeText;
    private Handler handler = new Handler();
    String imageId;
    private boolean personalizedAds;
    private ConsentForm consentForm;
    private static final String personalizedAdsKey = "jbq2livv";
    public static final String prefsName = "L0rm99ynkbqd";
    String imagePrefix = "1";
    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and again on later resumes, such as returning
        // from MainActivity, because a shown ad has already cleared the field.
        if (interstitialAd== null) {
            loadInterstitialAd();
        }
    }
    /**
     * The banner load is chained after the interstitial result, so the banner is requested whether
     * or not the interstitial loads.
     */
    private void loadInterstitialAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        if (!personalizedAds) {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        }
        AdRequest adRequest = requestBuilder.build();
        InterstitialAd.load(this, getString(R.string.Yso7jwhbq), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                // With no ad held, a later showInterstitial goes straight to proceedAfterAd.
                interstitialAd = null;
                loadBannerAd();
            }
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() { proceedAfterAd();
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field here makes the finish() call that follows dismissal
                        // reach super.finish, and lets onResume request a fresh ad.
                        interstitialAd = null;
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        proceedAfterAd();
                    }
                });
                loadBannerAd();
            }
        });
    }
    private void loadBannerAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        if(!personalizedAds) {
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequest adRequest = requestBuilder.build();
        bannerAdView.loadAd(adRequest);
        // The banner stays hidden until this listener reports a successful load.
        bannerAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError e) {
                                bannerAdView.setVisibility(View.GONE);
                            }
                            @Override
                            public void onAdLoaded() {
                                bannerAdView.setVisibility(View.VISIBLE);
                            }
                        }
        );
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.zizaasdyv5mx, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem option) {
        // Each branch ignores its own exceptions, and the method returns true for any item,
        // including unmatched ones.
        switch (option.getItemId()) {
            case R.id.Fuvtr5w:
                Uri channelUri = Uri.parse(getString(R.string.u5yp8hzruuz));
                try {
                    // If no installed app can open the URI, startActivity throws
                    // ActivityNotFoundException, which the empty catch swallows.
                    startActivity(new Intent(Intent.ACTION_VIEW, channelUri));
                }
                catch (Exception e) {}
                break;
            case R.id.kjiuuqp:
                Uri privacyUri = Uri.parse(getString(R.string.xa8rbf0i));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, privacyUri));
                }
                catch (Exception e) {}
                break;
            case R.id.Hiftlh3sblnhagq:
                try {
                    showConsentForm();
                }
                catch (Exception e) { }
                break;
        }
        return true;
    }
    /**
     * Hides the banner, then shows the interstitial if one is ready. Dismissal, a failed show, or
     * no ad at all leads to proceedAfterAd().
     */
    private void showInterstitial()  {
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        else {
            proceedAfterAd();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yzr5bpj);
        bannerAdView = findViewById(R.id.bannerAdView);
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        // Defaults to personalized ads when no choice has been saved yet.
        personalizedAds = prefs.getBoolean(personalizedAdsKey, true);
        ImageView imageView = findViewById(R.id.Bcdwmtv);
        imageId = getIntent().getStringExtra("Gb9hg4dvdmvgznvdh");
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The asset name ends with imagePrefix, then imageId, then ".jpg"; for example, imageId
        // "7" gives a name ending in "17.jpg". A missing extra makes imageId null, which Java
        // concatenates as "null". If the asset is missing, the bitmap is null and the view shows
        // no image.
        Bitmap bmp = loadAssetBitmap(this, "Lwgmar9/lrpl202zdnvux"+imagePrefix+imageId+".jpg");
        imageView.setImageBitmap(bmp);
        progressBar = findViewById(R.id.ox2gndbk);
        progressText  = findViewById(R.id.F3sthju5xmaew);
        userModeText = findViewById(R.id.Vncsurwv);
        enterModsButton = findViewById(R.id.xymldueyv);
        // The button stays hidden until the progress thread finishes counting.
        enterModsButton.setVisibility(View.INVISIBLE);
        // Advances the progress bar to 100 with random delays, then reveals the enter button
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Sleeping is acceptable here only because this runnable runs on its own thread,
                // not the UI thread.
                SystemClock.sleep(971);
                while (progress < 100) {
                    Random random = new Random();
                    progress++;
                    // nextInt(325) yields 0 to 324, so each step waits 8 to 332 ms. Across 100
                    // steps plus the first 971 ms pause, the count takes about 1.8 to 34.2
                    // seconds.
                    SystemClock.sleep(random.nextInt(325) + 8);
                    // Views may only be touched on the main thread; the handler was created with
                    // the activity, so its posts run there. The posted code reads progress when it
                    // runs, so it can show a later value than the step that posted it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            progressText.setText(String.valueOf(progress)+getString(R.string.ze8sfmhuo));
                        }
                    });
                }
                // The handler runs posts in order, so this final update always comes after the
                // last progress update.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        userModeText.setVisibility(View.VISIBLE);
                        enterModsButton.setVisibility(View.VISIBLE);
                        progress = 0;
                        progressText.setText(getString(R.string.pdxoaiqni));
                    }
                });
            }
        };
        progressBar.setVisibility(View.VISIBLE);
        new Thread(progressRunnable).start();
        enterModsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before showInterstitial so that every ad outcome ends in
                // starting MainActivity rather than finishing.
                nextIntent = new Intent(SplashActivity.this, MainActivity.class);
                enterModsAfterAd = true;
                showInterstitial();
            }
        });
    }
    /**
     * Returns null if the asset cannot be opened, or if BitmapFactory cannot decode its bytes.
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filename);
            bitmap =  BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Starting MainActivity leaves this activity on the back stack, so the user can return to it.
     */
    private void proceedAfterAd() {
        if(enterModsAfterAd) {
            startActivity(nextIntent);
        }
        else {
            finish();
        }
    }
    /**
     * A held interstitial is shown in place of finishing. Its dismissal calls
     * proceedAfterAd(), which, with the flag cleared, calls finish() again. The
     * field is now null, so super.finish() runs.
     */
    @Override
    public void finish() {
        bannerAdView.setVisibility(View.GONE);
        // Clearing the flag means any call to finish() while an ad is held shows the ad first; its
        // callbacks then reach proceedAfterAd, which finishes instead of entering MainActivity.
        enterModsAfterAd = false;
        if(interstitialAd != null)  {
            interstitialAd.show(SplashActivity.this);
        }
        else {
            super.finish();
        }
    }
    /**
     * If the privacy string is not a valid URL, the builder receives null.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.xa8rbf0i));
        } catch (MalformedURLException ignored) {
        }
        // The form is shown only from onConsentFormLoaded, and the field is assigned here before
        // load() can trigger that callback.
        consentForm = new ConsentForm.Builder(SplashActivity.this, privacyUrl)
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }
                    @Override
                    public void onConsentFormOpened() {
                    }
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean
                            userPrefersAdFree) {
                        // Only a personalized or non-personalized choice is saved; any other
                        // status leaves the stored value as it is. The new value also applies to
                        // this activity's next requests.
                        if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                            // commit() writes the preference synchronously before the in-memory
                            // flag is updated.
                            getSharedPreferences(prefsName, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(personalizedAdsKey, false)
                                    .commit();
                            personalizedAds = false;
                        }
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            getSharedPreferences(prefsName, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(personalizedAdsKey, true)
                                    .commit();
                            personalizedAds = true;
                        }
                    }
                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .build();
        // Starts loading the form; nothing is displayed until the loaded callback calls show().
        consentForm.load();
    }
}
