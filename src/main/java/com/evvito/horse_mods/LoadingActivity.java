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

import androidx.annotation.NonNull;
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

public class LoadingActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "L0rm99ynkbqd";
    String imagePrefix = "3";
    private static final String ADS_PERSONALIZED_KEY = "jbq2livv"; // Constant for Ads Personalized key
    private Button startButton; // Declares a private Button variable startButton
    private Button continueButton; // Declares a private Button variable continueButton
    private ProgressBar progressBar; // Declares a private ProgressBar variable progressBar
    private TextView progressText; // Declares a private TextView variable progressText
    String imageName; // Declares a String variable imageName
    private boolean personalizedAds, shouldStartNextActivity;  // Declares two boolean variables: personalizedAds and shouldStartNextActivity
    private Intent nextIntent; // Declares a private Intent variable nextIntent
    private Handler handler = new Handler(); // Declares a private Handler variable handler
    private volatile int progress = 0; // Declares a private int variable progress, initialized to 0
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    private ConsentForm consentForm; // Declares a private ConsentForm variable consentForm

    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            // A malformed URL leaves privacyUrl null, and the builder is given null.
            privacyUrl = new URL(getString(R.string.xa8rbf0i));
        }
        catch (MalformedURLException e) {
        }

        // Initialize a ConsentForm with specific parameters using ConsentForm.Builder()
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withPersonalizedAdsOption() // Add an option for personalized ads
                .withListener(new ConsentFormListener() {
                    // Callback method triggered when the consent form is loaded
                    @Override
                    public void onConsentFormLoaded() {
                        // Show the consent form to the user
                        consentForm.show();
                    }

                    // Callback method triggered when the consent form encounters an error
                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }

                    // Callback method triggered when the consent form is opened
                    @Override
                    public void onConsentFormOpened() {
                    }

                    // Callback method triggered when the consent form is closed
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Handle different consent statuses

                        // If the user did not grant personalized ads consent
                        if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                            // Store the consent status as non-personalized ads in SharedPreferences
                            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(ADS_PERSONALIZED_KEY, false).commit();
                            personalizedAds = false;
                        }

                        // If the user granted personalized ads consent
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            // Store the consent status as personalized ads in SharedPreferences
                            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(ADS_PERSONALIZED_KEY, true).commit();
                            personalizedAds = true;
                        }
                    }
                })
                .withNonPersonalizedAdsOption() // Add an option for non-personalized ads
                .build(); // Build the ConsentForm

        // Request to load the consent form
        consentForm.load();
    }

    private void showInterstitialAd() {
        // HIDE THE BANNER BEFORE SHOWING THE INTERSTITIAL!!
        bannerAd.setVisibility(View.GONE);
        if(interstitialAd != null) {
            interstitialAd.show(LoadingActivity.this);
        }
        else {
            proceedAfterAd();
        }
    }

    /**
     * Every close goes through here, so leaving the screen shows a loaded interstitial first. The
     * flag is cleared so that dismissing the ad closes the activity instead of starting
     * SplashActivity. On that second call the ad reference was already nulled when it showed, so
     * super.finish() is reached.
     */
    @Override
    public void finish() {
        bannerAd.setVisibility(View.GONE);
        shouldStartNextActivity = false;
        if(interstitialAd != null) {
            interstitialAd.show(LoadingActivity.this);
        }
        else{
            // NO AD TO SHOW, SO CLOSE THE LOADING ACTIVITY!!
            super.finish();
        }
    }

    /**
     * This runs after the ad is dismissed or fails to show, or at once when no ad is loaded. The
     * flag picks between opening SplashActivity, which leaves this activity on the back stack, and
     * closing.
     */
    private void proceedAfterAd() {
        if(shouldStartNextActivity) {
            // START THE NEXT ACTIVITY!!
            startActivity(nextIntent);
        }
        else {
            // CLOSE THIS ACTIVITY!!
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eouzlqyaavlvsq);

        bannerAd = findViewById(R.id.bannerAdView);

        // Initialize the SharedPreferences object with the name specified by PREFS_NAME
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Retrieve the boolean value stored in SharedPreferences with the key ADS_PERSONALIZED_KEY
        personalizedAds = sharedPreferences.getBoolean(ADS_PERSONALIZED_KEY, true);

        ImageView imageView = findViewById(R.id.Bcdwmtv);

        // If the extra is missing, imageName is null, and string concatenation puts the text
        // "null" into the asset path.
        imageName = getIntent().getStringExtra("Gb9hg4dvdmvgznvdh");

        imageView.setAdjustViewBounds(true);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A missing or undecodable asset yields a null bitmap, and setImageBitmap(null) leaves the
        // view empty.
        Bitmap bMap = loadAssetBitmap(this, "Lwgmar9/lrpl202zdnvux" + imagePrefix + imageName + ".jpg");
        imageView.setImageBitmap(bMap);

        // Initialize UI elements
        progressBar = findViewById(R.id.ox2gndbk);
        progressText = findViewById(R.id.F3sthju5xmaew);
        startButton = findViewById(R.id.Ks53jazz);
        continueButton = findViewById(R.id.P3s7vvabtd3);
        // Continue stays hidden until both loading phases finish and make it visible.
        continueButton.setVisibility(View.INVISIBLE);

        // This runs on a background thread, so the sleeps never block the UI. Every widget change
        // is posted to the main-thread handler. Phase one is 971 ms plus 100 steps of 8 to 363 ms,
        // about 1 to 37 s. Phase two is 1233 ms plus 100 steps of 5 to 232 ms, about 1.7 to 24.4
        // s.
        final Runnable progressRunnable = new Runnable() {
            public void run() {
                // WAIT FOR A BIT TO SIMULATE LOADING + LET USER READ WHAT IS HAPPENING!!
                SystemClock.sleep(971);

                while (progress < 100) {
                    Random rand = new Random();
                    progress += 1;

                    // SIMULATE LOADING!!
                    SystemClock.sleep(rand.nextInt(356) + 8);

                    // The posted block reads progress when it runs, not when it was posted, so the
                    // text can show a later value than the step that posted it.
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progress);
                            progressText.setText(String.valueOf(progress) + getString(R.string.htsrby75t));
                        }
                    });
                }

                // OFFLOAD UI CHANGES TO MAIN THREAD!!
                handler.post(new Runnable() {
                    public void run() {
                        progress = 0;
                        progressText.setText(getString(R.string.Jn8ymaat8oz65k));
                    }
                });

                // The pause gives the posted reset time to set progress back to 0 before the
                // second loop tests it. If progress were still 100, the second phase would end at
                // once.
                SystemClock.sleep(1233);

                while (progress < 100) {
                    Random rand = new Random();
                    progress += 1;

                    // SIMULATE LOADING!!
                    SystemClock.sleep(rand.nextInt(228) + 5);

                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progress);
                            progressText.setText(String.valueOf(progress) + getString(R.string.pbckeueu5nhdrc));
                        }
                    });
                }

                // OFFLOAD UI CHANGES TO MAIN THREAD!!
                handler.post(new Runnable() {
                    public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        progress = 0;
                        progressText.setText(getString(R.string.Meb3gfpu9nkrwujd8));
                    }
                });
            }
        };

        // SET ONCLICK LISTENERS FOR EACH BUTTON FOUND ON THIS LOADING SCREEN!!
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // Keeping start disabled allows only one loading thread at a time. It is enabled
                // again only by the continue button.
                startButton.setEnabled(false);
                new Thread(progressRunnable).start();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                nextIntent = new Intent(LoadingActivity.this, SplashActivity.class);
                shouldStartNextActivity = true;
                // The image name is forwarded under the same key, so the next screen shows the
                // same image.
                nextIntent.putExtra("Gb9hg4dvdmvgznvdh", imageName);

                // START A SPLASH SCREEN AFTER SHOWING AN INTERSTITIAL AD!!
                showInterstitialAd();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // ADD THE MENU OBJECT TO THE ACTION BAR IF IT EXISTS!!
        getMenuInflater().inflate(R.menu.zizaasdyv5mx, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Uri uri;
        Intent intent;
        // Failures to open a link, such as no app handling the URI, are swallowed. Every item is
        // reported as handled.
        switch (item.getItemId()) {
            case R.id.Fuvtr5w:
                uri = Uri.parse(getString(R.string.u5yp8hzruuz));
                try {
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch (Exception e) {
                }
                break;

            case R.id.kjiuuqp:
                uri = Uri.parse(getString(R.string.xa8rbf0i));
                try {
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch (Exception e) {
                }
                break;

            case R.id.Hiftlh3sblnhagq:
                try {
                    // SHOW CONSENT FORM!!
                    showConsentForm();
                }
                catch (Exception e) {
                }
                break;
        }
        return true;
    }

    private void loadBannerAd() {
        AdRequest adRequest;
        if(!personalizedAds) {
            // AVOID SHOWING PERSONALIZED ADS!!
            Bundle extras = new Bundle();
            // The "npa" extra set to "1" asks AdMob for non-personalized ads.
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        else {
            // SHOWING PERSONALIZED ADS (If possible)!!
            adRequest = new AdRequest.Builder().build();
        }
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            // NO AD TO SHOW, SO HIDE THE BANNER!!
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadInterstitialAd() {
        AdRequest interstitialAdRequest;
        if(!personalizedAds) {
            // AVOID SHOWING PERSONALIZED ADS!!
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            interstitialAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        else {
            // SHOWING PERSONALIZED ADS (If possible)!!
            interstitialAdRequest = new AdRequest.Builder().build();
        }
        InterstitialAd.load(LoadingActivity.this, getString(R.string.Yso7jwhbq),
                interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;

                        // PROCEED AS SOON AS THE AD WILL DISMISS!!
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // AD DISMISSED, SO PROCEED!!
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // AD FAILED TO SHOW, SO PROCEED ANYWAYS!!
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Nulling the ad as soon as it shows keeps it from being shown
                                // twice, and lets onResume and finish() treat it as gone.
                                interstitialAd = null;
                            }
                        });
                        // LOAD A NEW BANNER ONLY AFTER LOADING AN INTERSTITIAL!!
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        interstitialAd = null;

                        // LOAD A NEW BANNER EVEN IF THERE IS AN INTERSTITIAL FAILURE!!
                        loadBannerAd();
                    }
                });
    }

    /**
     * This returns null when the asset cannot be opened. The IOException is only printed.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String assetName) {
        Bitmap mapBitmap = null;
        AssetManager am = ctx.getResources().getAssets();
        InputStream is;
        try {
            is = am.open(assetName);
            mapBitmap = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException ioex) {
            ioex.printStackTrace();
        }
        return mapBitmap;
    }

    @Override
    public void onResume() {
        // LOAD AN INTERSTITIAL ASAP!!
        super.onResume();
        // This runs on the first start and on every return, such as after an interstitial or back
        // from SplashActivity. A new interstitial is requested only when none is held.
        if(interstitialAd == null) {
            loadInterstitialAd();
        }
    }
}
