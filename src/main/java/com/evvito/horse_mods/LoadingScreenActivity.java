/*
 * Shows a background picture from the app's assets and, when the start button is tapped, runs a
 * two-stage simulated progress count on a worker thread that posts each step to the UI thread,
 * then reveals a continue button. Continue forwards the same image id in an Intent for
 * LoadingActivity and shows an interstitial if one is loaded; dismissal, a show failure or no ad
 * at all routes through proceedAfterAd. Ad requests carry the "npa" extra whenever the stored
 * consent flag is false. The interstitial loads in onResume, and the banner loads only after that
 * load succeeds or fails. The options menu opens two links and can reshow the consent form, whose
 * answer updates the shared flag.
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
import android.view.MenuInflater;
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

public class LoadingScreenActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    /**
     * Written by the worker thread and reset on the UI thread, so volatile makes each write
     * visible across both; each stage counts from 0 up to 100.
     */
    private volatile int progress = 0;
    /**
     * Decides what proceedAfterAd does: true (set by the continue tap) starts nextIntent, false
     * (set in finish) ends the activity.
     */
    private boolean launchNextOnClose;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so posted runnables can touch views.
     */
    private Handler handler = new Handler();
    private TextView progressText;
    private Intent nextIntent;
    private Button startButton;
    private Button continueButton;
    private AdView bannerAd;
    private ConsentForm consentForm;
    private InterstitialAd interstitialAd;
    /**
     * The asset name is the fixed path, then this prefix, then imageId, then ".jpg"; an id of "7"
     * gives a name ending in "27.jpg".
     */
    String imagePrefix = "2";
    String imageId;
    private boolean personalizedAds;
    private static final String adsConsentKey = "jbq2livv";
    public static final String PREFS_NAME = "L0rm99ynkbqd";

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreate and on every return to the screen. Loading only when nothing is held
        // keeps a ready ad; once an ad is shown the field is cleared, so the next resume fetches a
        // new one.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profneyi3xk0k8j);
        bannerAd = findViewById(R.id.bannerAdView);


        // Same preferences name and key that ConsentActivity writes, so this reads the choice made
        // there.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // True means personalized ads are allowed, matching what ConsentActivity stores. With
        // nothing stored, the default also allows them.
        personalizedAds = prefs.getBoolean(adsConsentKey,true);


        ImageView bg = findViewById(R.id.Bcdwmtv);
        // Without this extra imageId is null and concatenates as the text "null", so the asset
        // open fails unless such a file exists, and the view gets a null bitmap and stays empty.
        imageId = getIntent().getStringExtra("Gb9hg4dvdmvgznvdh");
        bg.setAdjustViewBounds(true);
        bg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = loadAssetBitmap(this, "Lwgmar9/lrpl202zdnvux" + imagePrefix +  imageId + ".jpg");
        bg.setImageBitmap(bitmap);
        progressBar = findViewById(R.id.ox2gndbk);
        progressText = findViewById(R.id.F3sthju5xmaew);
        startButton = findViewById(R.id.Ks53jazz);
        continueButton = findViewById(R.id.P3s7vvabtd3);
        // Stays hidden until the second stage finishes and the final post makes it visible.
        continueButton.setVisibility(View.INVISIBLE);

        // Define a Runnable to update the progress
        Runnable progressRunnable = new Runnable() {
            // Runs on the thread started by the start button, so the sleeps block only that
            // thread. Stage one pauses 8 to 347 ms per step (nextInt(340) + 8), stage two 5 to 211
            // ms (nextInt(207) + 5).
            public void run() {

                SystemClock.sleep(971);
                while (progress < 100) {
                    Random random = new Random();
                    // Update the progress
                    progress++;

                    // Pause the thread for a random time
                    SystemClock.sleep(random.nextInt(340) + 8);

                    // Update the progress on the UI thread
                    handler.post(new Runnable() {
                        public void run() {
                            // Reads the field when the post runs, not when it was queued, so a
                            // step can show a count a little ahead of the one that queued it.
                            progressBar.setProgress(progress);
                            progressText.setText(String.valueOf(progress) + getString(R.string.dyct0yekveeegi));
                        }
                    });
                }
                handler.post(new Runnable() {

                    public void run() {
                        // The second loop relies on this reset: if progress were still 100 when
                        // the worker reaches it, the loop would not run at all.
                        progress = 0;

                        // Show the next stage text
                        progressText.setText(getString(R.string.R5n5ygqo));
                    }
                });
                // This pause comes after the reset is posted, giving the UI thread time to run it
                // before the second loop tests progress.
                SystemClock.sleep(1233);
                while (progress < 100) {
                    Random random = new Random();
                    // Update the progress
                    progress++;

                    // Pause the thread for a random time
                    SystemClock.sleep(random.nextInt(207) + 5);

                    // Update the progress on the UI thread
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progress);
                            progressText.setText(String.valueOf(progress) + getString(R.string.Dcuuhuha68l));

                        }
                    });
                }
                handler.post(new Runnable() {

                    // Last post of a run: exposes continue and zeroes the count so a later run
                    // starts from 0.
                    public void run() {
                        //Show the continue button
                        continueButton.setVisibility(View.VISIBLE);
                        // Reset the global progress
                        progress = 0;

                        // Show the final text
                        progressText.setText(getString(R.string.uywgkaokjw));
                    }
                });
            }
        };

        // Add an OnClickListener to the startButton
        startButton.setOnClickListener(new View.OnClickListener() {
            // Disabling start keeps a second worker thread from being launched while one is
            // counting; only continue enables it again.
            public void onClick(View view) {
                // Hide the continue button
                continueButton.setVisibility(View.INVISIBLE);
                // Show the progress bar
                progressBar.setVisibility(View.VISIBLE);
                // Disable the start button
                startButton.setEnabled(false);

                // Start a new thread to run the progress Runnable
                new Thread(progressRunnable).start();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Enable the start button
                startButton.setEnabled(true);
                // Puts the screen back to its pre-run state so start can be used again after
                // coming back to this activity.
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                nextIntent = new Intent(LoadingScreenActivity.this, LoadingActivity.class);
                // Must be set before showInterstitial, because with no ad loaded proceedAfterAd
                // runs straight away and reads this flag.
                launchNextOnClose = true;
                nextIntent.putExtra("Gb9hg4dvdmvgznvdh", imageId);
                showInterstitial();
            }
        });
    }

    private void loadBannerAd() {
        AdRequest adRequest = null;

        // When the stored flag is false, the AdMob extras bundle with "npa" = "1" asks for
        // non-personalized ads; otherwise a plain request is sent.
        if (!personalizedAds) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else {
            adRequest = new AdRequest.Builder().build();
        }

        bannerAd.loadAd(adRequest);
        // Shown only once an ad arrives; on failure GONE frees the layout space instead of leaving
        // a blank slot.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the banner ad
                bannerAd.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Hide the banner ad
                bannerAd.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu resource file
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.zizaasdyv5mx, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Both link items open their URL with ACTION_VIEW; any exception, such as no app able
            // to handle it, is swallowed so the tap does nothing.
            case R.id.Fuvtr5w:
                Uri channelUri = Uri.parse(getString(R.string.u5yp8hzruuz));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, channelUri));
                } catch (Exception e) {
                }
                break;
            case R.id.kjiuuqp:
                Uri privacyUri = Uri.parse(getString(R.string.xa8rbf0i));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, privacyUri));
                } catch (Exception e) {
                }
                break;
            case R.id.Hiftlh3sblnhagq:
                try {
                    // Launch the consent form
                    showConsentForm();
                } catch (Exception e) {
                }
                break;
        }
        // Returns true for every item, handled or not.
        return true;
    }
    private void loadInterstitialAd() {
        AdRequest adRequest = null;

        if (!personalizedAds) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else {
            adRequest = new AdRequest.Builder().build();
        }

        // The ad unit id comes from a string resource. Both outcomes end by loading the banner, so
        // the banner request always follows the interstitial one.
        InterstitialAd.load(this, getString(R.string.Yso7jwhbq), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when the ad is dismissed by the user
                                proceedAfterAd();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when the ad is displayed
                                interstitialAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when the ad fails to show
                                interstitialAd = null;
                                proceedAfterAd();
                            }
                        });
                        // Banner loading waits until the interstitial has loaded or failed.
                        loadBannerAd();
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Code to execute when an ad fails to load
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }
    private void showInterstitial() {
        // Hides the banner before the full-screen ad; with no ad loaded it skips straight to
        // proceedAfterAd.
        bannerAd.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(LoadingScreenActivity.this);
        } else {
            proceedAfterAd();
        }
    }
    /**
     * Returns null if the asset cannot be opened (the IOException is logged) or if BitmapFactory
     * cannot decode the stream.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(assetName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    private void proceedAfterAd() {
        if (launchNextOnClose) {
            // The new activity is started without finishing this one, so Back returns here to a
            // screen already reset by the continue tap.
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Leaving first shows any loaded interstitial: the flag is cleared, the ad shows and its
        // show callback nulls the field, then dismissal calls proceedAfterAd, which calls finish
        // again and this time reaches super.finish.
        bannerAd.setVisibility(View.GONE);
        launchNextOnClose = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }
    /**
     * Lets the user change consent from the menu; if the resource is not a valid URL, url stays
     * null.
     */
    private void showConsentForm() {
        URL url = null;
        try {
            url = new URL(getString(R.string.xa8rbf0i));
        }
        catch (MalformedURLException e) {
        }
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
                    // The choice is stored for the next onCreate, and used at once for this
                    // instance's next requests.
                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Handle the user's consent choice based on the ConsentStatus value
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            // User has given consent for personalized ads
                            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean(adsConsentKey, true);
                            editor.commit();
                            // The new flag applies to this instance's later ad requests; ads
                            // already loaded keep the setting they were requested with.
                            personalizedAds = true;
                        } else if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                            // User has given consent for non-personalized ads
                            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean(adsConsentKey, false);
                            editor.commit();
                            personalizedAds = false;
                        }
                    }
                    // A form error, or closing with a status other than the two handled ones,
                    // leaves both the stored value and personalizedAds unchanged.
                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withNonPersonalizedAdsOption()
                .build();
        // Loading is asynchronous; the form is only shown once onConsentFormLoaded fires.
        consentForm.load();
    }
}
