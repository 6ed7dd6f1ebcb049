/*
 * MainActivity presents six numbered rows, and each row's image and button record a DetailActivity
 * intent carrying the row number, then go through showInterstitial. If an interstitial is held, it
 * is shown first, and its dismiss or show-failure callback starts the recorded intent; otherwise
 * the intent starts at once. onResume starts an interstitial load whenever none is held, keeping a
 * placeholder visible until the load succeeds or fails, after which a banner is requested. Every
 * ad request is non-personalized while personalizedAds is false. That flag comes from shared
 * preferences and is rewritten by the consent form opened from the options menu.
 */
package com.evvito.horse_mods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {


	/**
	 * Returning true lets the inflated menu be displayed; its item ids are the ones matched in
	 * onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.zizaasdyv5mx, menu);
		return true;
	}

	/**
	 * Two of the three handled ids open a string resource as a URI with ACTION_VIEW, and the third
	 * opens the consent form. Any exception, such as no installed activity accepting the view
	 * intent, is swallowed. True is returned for every id, including ones no case matches.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		int _id = _item.getItemId();
		Uri url;
		try {
			switch(_id) {
				
				case R.id.Fuvtr5w :
					url = Uri.parse(getString(R.string.u5yp8hzruuz));
					startActivity(new Intent(Intent.ACTION_VIEW, url));
					break;
				case R.id.kjiuuqp :
					// The same string resource is parsed as a java.net.URL in showConsentForm and
					// handed to the consent form builder.
					url = Uri.parse(getString(R.string.xa8rbf0i));
					startActivity(new Intent(Intent.ACTION_VIEW, url));
					break;
				case R.id.Hiftlh3sblnhagq :
					showConsentForm();
					break;
			}
		} catch(Exception e){
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate but before setContentView, so the layout is inflated with this
		// theme.
		setTheme(R.style.Eqxtobdrb6gdf);
		setContentView(R.layout.activity_main);
		
		bannerAd = findViewById(R.id.bannerAdView);
		// Defaults to true, so before any consent answer is stored, personalized ads are
		// requested.
		personalizedAds = getSharedPreferences(prefsName, MODE_PRIVATE)
			.getBoolean(consentPrefKey, true);
		// These two containers are toggled as a pair: while one is VISIBLE the other is GONE, in
		// onResume and in both interstitial load callbacks.
		adContainer = findViewById(R.id.Jdmp4bqd2aic2wc);
		placeholderContainer = findViewById(R.id.wqatnjjdbb0cqf08v);
		
		// Each of the six rows follows one pattern: its title is the shared string plus " # n", so
		// row 1 reads "<text> # 1", and both its image and button point targetIntent at
		// DetailActivity with extra "n" before calling showInterstitial.
		ImageButton rowImage1 = findViewById(R.id.Uysbhno2qn3);
		TextView rowTitle1 = findViewById(R.id.F6b5bdqdfih8j);
		rowTitle1.setText(getString(R.string.oru2lzplskw)+" # 1");
		rowImage1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Stored in a field rather than started here, because launchTargetActivity may
					// run later from an ad callback and reads whatever intent the most recent
					// click left. The row number travels as a String ("1" to "6"), not an int.
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "1");
		showInterstitial();
				}
			});
		Button rowButton1 = findViewById(R.id.Ijvknfhd);
		rowButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "1");
		showInterstitial();
				}
			});
		ImageButton rowImage2 = findViewById(R.id.btmf72yi);
		TextView rowTitle2 = findViewById(R.id.efiz5fr6obj);
		rowTitle2.setText(getString(R.string.oru2lzplskw)+" # 2");
		rowImage2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "2");
		showInterstitial();
				}
			});
		Button rowButton2 = findViewById(R.id.j53tkrn5mns9plz);
		rowButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "2");
		showInterstitial();
				}
			});
		ImageButton rowImage3 = findViewById(R.id.ke52hdiv4tcvvvtn);
		TextView rowTitle3 = findViewById(R.id.Pjgsh7xg7sd1kho9);
		rowTitle3.setText(getString(R.string.oru2lzplskw)+" # 3");
		rowImage3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "3");
		showInterstitial();
				}
			});
		Button rowButton3 = findViewById(R.id.nhptwkspix);
		rowButton3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "3");
		showInterstitial();
				}
			});
		ImageButton rowImage4 = findViewById(R.id.Lwevvp2ngk7);
		TextView rowTitle4 = findViewById(R.id.reabs9pm);
		rowTitle4.setText(getString(R.string.oru2lzplskw)+" # 4");
		rowImage4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "4");
		showInterstitial();
				}
			});
		Button rowButton4 = findViewById(R.id.gr3t7uljngxys4r);
		rowButton4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "4");
		showInterstitial();
				}
			});
		ImageButton rowImage5 = findViewById(R.id.Nelng9qhworka);
		TextView rowTitle5 = findViewById(R.id.Ttm1ze8z);
		rowTitle5.setText(getString(R.string.oru2lzplskw)+" # 5");
		rowImage5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "5");
		showInterstitial();
				}
			});
		Button rowButton5 = findViewById(R.id.y3eadge);
		rowButton5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "5");
		showInterstitial();
				}
			});
		ImageButton rowImage6 = findViewById(R.id.Danbsenm8aefotld);
		TextView rowTitle6 = findViewById(R.id.yzqke62);
		rowTitle6.setText(getString(R.string.oru2lzplskw)+" # 6");
		rowImage6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "6");
		showInterstitial();
				}
			});
		Button rowButton6 = findViewById(R.id.xfy9vpdpst5b);
		rowButton6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					targetIntent = new Intent(MainActivity.this, DetailActivity.class);
		targetIntent.putExtra("Gb9hg4dvdmvgznvdh", "6");
		showInterstitial();
				}
			});
		
	}


	
	
	
    /**
     * Builds the same request variant as loadBannerAd and loads one interstitial asynchronously;
     * the result arrives in exactly one of the two callbacks below.
     */
    private void loadInterstitialAd(){
      
        AdRequest adRequest = null;
        // Without personalized-ads consent, request non-personalized ads.
        if(!personalizedAds) {
            Bundle extras = new Bundle();
            // In AdMob network extras, "npa" set to "1" requests non-personalized ads.
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
            .build();
        }
        else {
            adRequest = new AdRequest.Builder().build();
        }
        
        
            // The ad unit id comes from a string resource. Both callbacks end by calling
            // loadBannerAd, so a banner request follows each interstitial load attempt, successful
            // or not.
            InterstitialAd.load(MainActivity.this, getString(R.string.Yso7jwhbq), adRequest, new InterstitialAdLoadCallback() {
		    @Override
		    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
			adContainer.setVisibility(View.VISIBLE);
			placeholderContainer.setVisibility(View.GONE);
			// This callback decides what happens when the user taps a row while the ad is held.
			// Dismissal continues to the chosen screen; a show failure drops the ad and continues
			// anyway, so the tap is never lost.
			interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
				    // Called when ad is dismissed.
				   launchTargetActivity();
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
						 interstitialAd = null;
						 launchTargetActivity();		
				    // Called when ad fails to show.
				}

				@Override
				public void onAdShowedFullScreenContent() {

				    // Called when ad is shown.
				    interstitialAd = null;
				}
			});
                        loadBannerAd();
                        
		    }

		    @Override
		    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adContainer.setVisibility(View.VISIBLE);
			placeholderContainer.setVisibility(View.GONE);
			// With null here, a later showInterstitial skips the ad and starts targetIntent
			// directly.
			interstitialAd = null;
                        loadBannerAd();

                        
		    }
                    }
                );

    }   
	
    /**
     * Starts whatever intent the last row click stored; it is shared by the direct path and both
     * interstitial callbacks.
     */
    private void launchTargetActivity(){
        startActivity(targetIntent);
    }
    
    /**
     * Requests a banner with the same personalized or non-personalized choice as the interstitial.
     * The listener then shows the banner on success and removes it from layout on failure.
     */
    private void loadBannerAd() {
        
        AdRequest adRequest = null;
        // Without personalized-ads consent, request non-personalized ads.
        if(!personalizedAds) {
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
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
              
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
          
               bannerAd.setVisibility(View.GONE);
            }
        }); 
        
    }
    
    /**
     * Hides the banner and shows the preloaded interstitial, or opens the target screen directly if none is loaded.
     */
    
    private void showInterstitial (){
        // The banner is hidden on every tap, whether the interstitial is shown or the screen opens
        // directly.
        bannerAd.setVisibility(View.GONE);
        
        if(interstitialAd != null){
            interstitialAd.show(MainActivity.this);
            
        }
        else {
            launchTargetActivity();
        }
        
    }
    
    
    /**
     * Builds a consent form offering both personalized and non-personalized choices, then loads
     * it; the form is shown only from onConsentFormLoaded. If the resource does not parse as a
     * URL, the MalformedURLException is ignored and null is passed to the builder.
     */
    private void showConsentForm(){
        
        URL privacyUrl = null; 
        try {
            privacyUrl = new URL(getString(R.string.xa8rbf0i));
        } 
        catch (MalformedURLException ignored) {
        }
        consentForm = new ConsentForm.Builder(MainActivity.this, privacyUrl)
            .withPersonalizedAdsOption()
            .withListener(new ConsentFormListener() {
		    @Override
		    public void onConsentFormLoaded() {
                        consentForm.show();
                        
		    }

		    @Override
		    public void onConsentFormOpened() {
			// Consent form was displayed.
		    }

		    @Override
		    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
			// Only these two statuses change anything; any other status leaves both the preference
			// and the field as they were. commit writes synchronously, and the new value affects
			// only ad requests built afterwards, not an interstitial already loaded.
			if(consentStatus.equals(ConsentStatus.NON_PERSONALIZED)){
                            getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                                .putBoolean(consentPrefKey, false).commit();
                            personalizedAds = false;
                            
                        }
                        if(consentStatus.equals(ConsentStatus.PERSONALIZED)){
                            getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                                .putBoolean(consentPrefKey, true).commit();
                            personalizedAds = true;
                        }
							
		    }

		    @Override
		    public void onConsentFormError(String errorDescription) {
		    }
                    })
            
			.withNonPersonalizedAdsOption()
			.build();
			
            consentForm.load();
      
    }
	
	
	/**
	 * Runs on first start and on every return to this screen. A load starts only when no
	 * interstitial is held, so an ad loaded but not yet shown is kept, while one cleared after
	 * showing or failing is replaced.
	 */
	@Override
	public void onResume() {
		super.onResume();
        
		if(interstitialAd == null){
			// Show the placeholder until the interstitial has been loaded.
			placeholderContainer.setVisibility(View.VISIBLE);
			adContainer.setVisibility(View.GONE);
            loadInterstitialAd();
		}
        
    }	

	
	
	/**
	 * Held in a field so the listener's onConsentFormLoaded can call show on the form it belongs
	 * to.
	 */
	private ConsentForm consentForm;
	/**
	 * True means personalized ads may be requested. It is read from preferences in onCreate and
	 * follows an answer given in the consent form.
	 */
	private boolean personalizedAds;
	/**
	 * The destination for the next launchTargetActivity call; it stays null until a row is first
	 * tapped.
	 */
	private Intent targetIntent;
	private LinearLayout adContainer;
	/**
	 * Non-null only between a successful load and the ad being shown or failing to show. onResume
	 * relies on null to start a new load.
	 */
	private InterstitialAd interstitialAd;
	private LinearLayout placeholderContainer;
	/**
	 * Its visibility is driven by the banner listener and by showInterstitial.
	 */
	private AdView bannerAd;
	
	
	/**
	 * Name of the private preferences file holding the consent answer; it is read in onCreate and
	 * written in onConsentFormClosed.
	 */
	public static final String prefsName = "L0rm99ynkbqd";
	/**
	 * Boolean key in that file; true means personalized ads were chosen, false means
	 * non-personalized.
	 */
	private static final String consentPrefKey = "jbq2livv";
}
