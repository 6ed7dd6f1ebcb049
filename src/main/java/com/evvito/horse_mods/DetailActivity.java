/*
 * Shows one bundled image chosen by an intent extra, runs a two-stage fake progress sequence on a
 * worker thread, and then passes the same extra on to LoadingScreenActivity after an interstitial
 * ad. Ad loading starts in onResume, and the interstitial callback then loads the banner whether
 * or not the interstitial loaded. The fields interstitialAd, openNextAfterAd and nextIntent are
 * shared by the Next button, finish() and the full-screen ad callbacks, so continueAfterAd()
 * either opens the next screen or closes this one depending on which path set them. A one-time
 * rating dialog and a consent form opened from the menu store their results in SharedPreferences.
 */
package com.evvito.horse_mods;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

public class DetailActivity extends AppCompatActivity {
	/**
	 * Preference file and key names for getSharedPreferences; the rating-shown flag and the
	 * personalized-ads flag are kept in two separate preference files.
	 */
	private static final String RATING_SHOWN_KEY = "Nt1z5y6wc0vo1ae4s";
	public static final String PREFS_NAME = "ylvah7spp9gmzohgh";
	private static final String PERSONALIZED_ADS_KEY = "jbq2livv";
	public static final String CONSENT_PREFS_NAME = "L0rm99ynkbqd";

	/**
	 * Wall-clock seconds taken in onCreate and compared once with a number held in a string
	 * resource to decide whether the rating dialog may appear.
	 */
	long startTimeSeconds ;
	private AdView bannerAdView;
	private InterstitialAd interstitialAd;
	private ConsentForm consentForm;
	private boolean personalizedAds;
	/**
	 * Set to true only by the Next button and cleared by finish(), so a dismissed ad leads to the
	 * next screen in one case and to closing in the other.
	 */
	private boolean openNextAfterAd;
	private Intent nextIntent;
	private ProgressBar progressBar ;
	private TextView progressText ;
	private Button startButton ;
	private Button nextButton ;
	// Key words to get the corresponding image of that name in the assets //
	String imageName ;
	String imagePrefix = "1";

	/**
	 * Created with the activity on the main thread; the worker thread posts every view change
	 * through it because views may only be touched on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Written by the worker thread and read by runnables posted to the main thread; volatile makes
	 * each write visible across the two threads.
	 */
	private volatile int progress = 0;

	@Override
	public void onResume()
	{
		super.onResume();
		// interstitialAd is null on first start and after an ad was shown or failed to show, so
		// each resume without an ad in hand requests a new one, while a loaded but unshown ad is
		// kept.
		if (interstitialAd == null) loadInterstitialAd();
	}

	/**
	 * When personalizedAds is false the request carries the AdMob network extra "npa"="1" to ask
	 * for non-personalized ads. Both load callbacks go on to load the banner.
	 */
	private void loadInterstitialAd() {

		AdRequest adRequest;
		if (!personalizedAds) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
		} else {
			adRequest = new AdRequest.Builder().build();
		}
		InterstitialAd.load(this, getString(R.string.Yso7jwhbq), adRequest, new InterstitialAdLoadCallback() {
			@Override public void onAdFailedToLoad(LoadAdError e) {
				interstitialAd = null;
				loadBannerAd();
			}

			@Override public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
				// Clearing the reference once shown keeps the same ad from being shown twice;
				// dismissal and failure to show both lead to continueAfterAd, so the user moves on
				// either way.
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override public void onAdDismissedFullScreenContent() {
						continueAfterAd();
					}
					@Override public void onAdShowedFullScreenContent() {
						interstitialAd = null;
					}
					@Override public void onAdFailedToShowFullScreenContent(AdError e) {
						interstitialAd = null;
						continueAfterAd();
					}
				});
				loadBannerAd();
			}
		});
	}

	private void loadBannerAd() {
		AdRequest adRequest;
		if (!personalizedAds) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		} else {
			adRequest = new AdRequest.Builder().build();
		}
		bannerAdView.loadAd(adRequest);
		// The banner is shown only after one loads and is hidden again if loading fails.
		bannerAdView.setAdListener(new AdListener() {
			@Override public void onAdFailedToLoad(LoadAdError e) {
				bannerAdView.setVisibility(View.GONE);
			}
			@Override public void onAdLoaded() {
				bannerAdView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.zizaasdyv5mx, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Exceptions from each menu action are dropped so that, for example, no app able to open a
		// link does not crash the screen; true is returned for every item.
		switch (item.getItemId()) {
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
					showConsentForm();
				} catch (Exception e) {

				}

				break;
		}
        return true;
	}

	/**
	 * Hides the banner first; with no interstitial ready it moves on at once.
	 */
	private void showInterstitialThenNext() {
		bannerAdView.setVisibility(View.GONE);
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			continueAfterAd();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clm8fhtjryjww);

		bannerAdView = findViewById(R.id.bannerAdView);
		SharedPreferences consentPrefs = getSharedPreferences(CONSENT_PREFS_NAME, MODE_PRIVATE);
		// With no stored choice, ads are personalized. A consent answer from the menu updates it.
		personalizedAds = consentPrefs.getBoolean(PERSONALIZED_ADS_KEY, true);

		// Set the image based on what was selected //
		ImageView imageView = findViewById(R.id.Bcdwmtv);
		imageName = getIntent().getStringExtra("Gb9hg4dvdmvgznvdh");

		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The asset path is folder, then imagePrefix, then imageName, then ".jpg"; for imageName
		// "5" the name ends in "15.jpg". A missing asset makes loadAssetBitmap return null,
		// leaving the image empty.
		imageView.setImageBitmap(DetailActivity.loadAssetBitmap(this,"Lwgmar9/lrpl202zdnvux" + imagePrefix + imageName + ".jpg"));

		// Capture current time in seconds //
		startTimeSeconds = (System.currentTimeMillis() / 1000L);
		progressBar = findViewById(R.id.ox2gndbk);
		progressText = findViewById(R.id.F3sthju5xmaew);
		startButton = findViewById(R.id.Ks53jazz);
		nextButton = findViewById(R.id.P3s7vvabtd3);
		nextButton.setVisibility(View.INVISIBLE);

        // Long.parseLong throws if that string resource is not a whole number.
        if(startTimeSeconds > Long.parseLong(getString(R.string.citow2mc9y6ugw))){

			showRatingDialog();

		}
		// Define what the simulated loading screen runnable will do //
		final Runnable progressRunnable = () -> {

			class ShowProgress implements Runnable{
				@Override
				public void run()
				{
					progressBar.setProgress(progress);
					progressText.setText(String.valueOf(progress) + getString(R.string.Kkaoejxxqmiprlw));
				}
			}

			// After the first stage, reset the counter for the second stage //
			class StartSecondStage implements Runnable{
				@Override
				public void run()
				{
					progress = 0;
					progressText.setText(getString(R.string.gkwkrhqe3));
				}
			}

			// This runs on the worker thread, so the sleeps do not block the UI. Stage one has 100
			// steps, each sleeping 8 to 352 ms (nextInt(345) gives 0 to 344, plus 8), after a 971
			// ms pause.
			SystemClock.sleep(971);
			while (progress < 100) {
				Random rand = new Random();
				progress += 1;
				// Update the progress bar
				SystemClock.sleep(rand.nextInt(345)+8);
				handler.post(new ShowProgress());
			}
			// The second loop only runs if the reset posted here has already set progress back to
			// 0 when the loop checks it; the worker sleeps 1233 ms first.
			handler.post (new StartSecondStage());

            SystemClock.sleep (1233);
			while (progress < 100) {
				Random rand = new Random();
				progress += 1;
				// Stage two steps sleep 5 to 202 ms each.
				SystemClock.sleep(rand.nextInt(198) + 5);
				handler.post(new Runnable() {
					@Override
					public void run() {
						progressBar.setProgress(progress);
						progressText.setText(String.valueOf(progress) + getString(R.string.Ur4u1hla));
					}
				});
			}

			// The start button stays disabled after this; only the Next button enables it again.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// When the loading is complete display a button to move on //
					nextButton.setVisibility(View.VISIBLE);
					progress = 0;
					progressText.setText(getString(R.string.jdjqh3tjhfi81));
				}
			});

		};
		// Runs when the start button is selected to do "loading" //
		startButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				nextButton.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				// Disabling start keeps a second worker thread from running at the same time on
				// the shared progress counter.
				startButton.setEnabled(false);
				// Run a simulated loading screen //
				new Thread(progressRunnable).start();

			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				// enable the start button //
				startButton.setEnabled(true);
				// The screen goes back to its starting state so that a return here can begin
				// again. openNextAfterAd and nextIntent are set before the ad is shown because the
				// ad callbacks read them.
				progress = 0;
				progressBar.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				progressText.setText("");
				nextIntent = new Intent(DetailActivity.this, LoadingScreenActivity.class);
				openNextAfterAd = true;
				nextIntent.putExtra("Gb9hg4dvdmvgznvdh", imageName);
				showInterstitialThenNext();
			}
			});
	}

	/**
	 * Shown at most once: the flag is written after the attempt even if building or showing the
	 * dialog threw. A rating of 3 or less only shows a toast; a higher rating opens the store app,
	 * or the web store page if no app handles the market scheme. commit() writes the flag at once.
	 */
	private void showRatingDialog() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		boolean ratingShown = settings.getBoolean(RATING_SHOWN_KEY, false);
		if (!ratingShown) {
			try {
				LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				final View promptsView = li.inflate(R.layout.p2je6ez8eq, null);
				final RatingBar ratingBar = promptsView.findViewById(R.id.Jwufo6no);
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton(getString(R.string.Lzjqhsdtpzdyql), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							float ratingValue = ratingBar.getRating();
							if(ratingValue<=3.0){
								Toast.makeText(DetailActivity.this, getString(R.string.nv3blhok),
										Toast.LENGTH_LONG).show();
							} else{
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
							}
							}
						}
					});
				alertDialogBuilder.setView(promptsView);
				alertDialogBuilder.setTitle(getString(R.string.z3ytog46ylphs));
				AlertDialog alert = alertDialogBuilder.create();
				alert.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
			editor.putBoolean(RATING_SHOWN_KEY, true);
			editor.commit();
		}
	}

	/**
	 * Returns null if the asset cannot be opened or read, since the IOException is only printed;
	 * it also returns null if decoding fails.
	 */
	public static Bitmap loadAssetBitmap(Context context, String path)
	{
		AssetManager assetManager = context.getResources().getAssets();
		InputStream istr = null;
		Bitmap bitmap = null;
		try
		{
			istr = assetManager.open(path);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	private void continueAfterAd() {
		// Which branch runs depends on openNextAfterAd: the Next path opens nextIntent, and the
		// finish path closes this screen.
		if (openNextAfterAd) startActivity(nextIntent);
		else finish();
	}

	/**
	 * Every finish() goes through here. With an ad ready, the ad is shown instead; onAdShowed
	 * clears interstitialAd, and dismissal calls continueAfterAd, which calls finish() again with
	 * openNextAfterAd false and no ad, so super.finish() runs on that second pass.
	 */
	@Override
	public void finish() {
		bannerAdView.setVisibility(View.GONE);
		openNextAfterAd = false;
		if (interstitialAd != null) interstitialAd.show(this);
		else super.finish();
	}

	/**
	 * Uses the same privacy link resource as the menu item. The form is shown as soon as it loads.
	 * On close, only a PERSONALIZED or NON_PERSONALIZED status updates the stored flag and the
	 * field; any other status leaves both as they were. The new choice takes effect on the next ad
	 * request, not on ads already loaded.
	 */
	private void showConsentForm() {
		URL privacyUrl = null;
		try {
			privacyUrl = new URL(getString(R.string.xa8rbf0i));
		} catch (MalformedURLException e) {
			// Do nothing
		}
		consentForm = new ConsentForm.Builder(this, privacyUrl)
			.withPersonalizedAdsOption()
			.withListener(new ConsentFormListener() {
				@Override
				public void onConsentFormLoaded() {
					consentForm.show();
				}
				@Override
				public void onConsentFormOpened() {
					// Do nothing
				}
				@Override
				public void onConsentFormClosed(ConsentStatus consentStatus,
														Boolean userPrefersAdFree) {
					if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
						SharedPreferences.Editor editor = getSharedPreferences(CONSENT_PREFS_NAME, MODE_PRIVATE).edit();
						editor.putBoolean(PERSONALIZED_ADS_KEY, false);
						editor.commit();
						personalizedAds = false;
					}
					if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
						SharedPreferences.Editor editor = getSharedPreferences(CONSENT_PREFS_NAME, MODE_PRIVATE).edit();
						editor.putBoolean(PERSONALIZED_ADS_KEY, true);
						editor.commit();
						personalizedAds = true;
					}
				}
				@Override
				public void onConsentFormError(String errorDescription) {
					// Do nothing
				}
			})
			.withNonPersonalizedAdsOption()
			.build();
		consentForm.load();
	}
}
