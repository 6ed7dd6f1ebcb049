/*
 * Runs the same menu and ad checks across MainActivity and the four screens that follow it. The
 * menu items must open the channel and privacy links, survive a link no app can open, and store
 * the consent answer, which decides whether banner and interstitial requests carry the npa extra.
 * The closing screens must show a held interstitial from finish() and close only after it is
 * dismissed or fails to show, or at once when none loaded.
 */
package com.evvito.horse_mods;

import static com.evvito.horse_mods.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The menu and the ads of the five content screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMenuAndAdsTest {
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(MainActivity.class,
            DetailActivity.class, LoadingScreenActivity.class, LoadingActivity.class, SplashActivity.class);
    /** The screens that show a held interstitial before they close. */
    private static final List<Class<? extends Activity>> CLOSING = SCREENS.subList(1, 5);

    /**
     * Unlike Screens.open this returns the controller, so a test can pause and resume the screen
     * itself; row "1" gives every screen its extra.
     */
    private static ActivityController<? extends Activity> build(Class<? extends Activity> type) {
        ActivityController<? extends Activity> screen =
                Robolectric.buildActivity(type, new Intent(Screens.app(), type).putExtra(Screens.ROW, "1")).setup();
        idle();
        return screen;
    }

    /**
     * Clicks the item, lets posted work run, and returns the intent the screen started, or null
     * when none started.
     */
    private static Intent pick(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(item);
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void menuOpensTheChannelAndThePrivacyPolicy() {
        for (Class<? extends Activity> type : SCREENS) {
            Activity screen = Screens.open(type, "1");
            Intent channel = pick(screen, R.id.Fuvtr5w);
            assertEquals(Intent.ACTION_VIEW, channel.getAction());
            // The channel item parses the u5yp8hzruuz string, so the started URI must equal it;
            // the policy item does the same with xa8rbf0i.
            assertEquals(type + " channel", screen.getString(R.string.u5yp8hzruuz), channel.getDataString());
            Intent policy = pick(screen, R.id.kjiuuqp);
            assertEquals(Intent.ACTION_VIEW, policy.getAction());
            assertEquals(type + " policy", screen.getString(R.string.xa8rbf0i), policy.getDataString());
        }
    }

    @Test
    public void linkWithNoAppToOpenItIsSwallowed() {
        // checkActivities makes startActivity throw when nothing resolves; onOptionsItemSelected
        // catches that, so nothing starts and the screen stays open.
        shadowOf(Screens.app()).checkActivities(true);
        for (Class<? extends Activity> type : SCREENS) {
            Activity screen = Screens.open(type, "1");
            assertNull(pick(screen, R.id.Fuvtr5w));
            assertNull(pick(screen, R.id.kjiuuqp));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void consentItemStoresTheAnswerForTheNextCreate() {
        for (Class<? extends Activity> type : SCREENS) {
            Activity screen = Screens.open(type, "1");
            // The form is shown from its onConsentFormLoaded callback, so idling inside pick is
            // what makes the dialog available here.
            pick(screen, R.id.Hiftlh3sblnhagq);
            // The test expects the negative button to store false and the positive one to store
            // true, matching the two statuses onConsentFormClosed records.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertEquals(type.getName(), Boolean.FALSE, Screens.storedConsent());
            // A freshly opened screen reads the stored false in onCreate, so its banner request
            // carries npa "1".
            assertEquals("Ad (non-personalized)", Screens.banner(Screens.open(type, "1")));

            pick(screen, R.id.Hiftlh3sblnhagq);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(type.getName(), Boolean.TRUE, Screens.storedConsent());
        }
    }

    @Test
    public void consentAnswerAlsoAppliesToTheScreensOwnNextRequests() {
        ConnectivityManager manager = Screens.app().getSystemService(ConnectivityManager.class);
        // The live network is saved first so it can be restored after each offline step.
        NetworkInfo network = manager.getActiveNetworkInfo();
        for (Class<? extends Activity> type : SCREENS) {
            // Each pass starts from a stored true and no network, so nothing loads at create and
            // interstitialAd stays null.
            Screens.storeConsent(true);
            Screens.offline();
            ActivityController<? extends Activity> screen = build(type);
            pick(screen.get(), R.id.Hiftlh3sblnhagq);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            shadowOf(manager).setActiveNetworkInfo(network);
            // onResume reloads because interstitialAd is null, and the consent callback has
            // already set personalizedAds to false, so the new request is non-personalized without
            // re-creating the screen.
            screen.pause().resume();
            idle();
            assertEquals(type.getName(), "Ad (non-personalized)", Screens.banner(screen.get()));
        }
    }

    @Test
    public void adsCarryTheNpaExtraExactlyWhenTheStoredChoiceIsFalse() {
        // Both stored choices are checked, true expecting the plain label and false the
        // non-personalized one, for banners and interstitials alike.
        for (boolean personalized : new boolean[] {true, false}) {
            Screens.storeConsent(personalized);
            String expected = personalized ? "Ad" : "Ad (non-personalized)";
            for (Class<? extends Activity> type : CLOSING) {
                Activity screen = Screens.open(type, "1");
                assertEquals(type.getName(), expected, Screens.banner(screen));
                // finish() shows the held interstitial instead of closing, so the label of the
                // showing ad can be read.
                screen.finish();
                assertEquals(type.getName(), expected, Screens.adShowing());
            }
            Activity main = Screens.open(MainActivity.class, null);
            assertEquals(expected, Screens.banner(main));
            // On the main list the first row's button shows the interstitial.
            main.findViewById(R.id.Ijvknfhd).performClick();
            assertEquals(expected, Screens.adShowing());
        }
    }

    @Test
    public void finishShowsTheHeldInterstitialThenCloses() {
        for (Class<? extends Activity> type : CLOSING) {
            Activity screen = Screens.open(type, "1");
            // finish() clears openNextAfterAd and shows the ad, so the screen isn't finishing yet
            // and the banner is hidden.
            screen.finish();
            assertTrue(type.getName(), Screens.adShowing() != null);
            assertFalse(screen.isFinishing());
            assertEquals(View.GONE, screen.findViewById(R.id.bannerAdView).getVisibility());
            // Dismissal calls continueAfterAd, which calls finish() again; the showed callback
            // already set interstitialAd to null, so super.finish() runs and nothing starts.
            Screens.closeAd();
            assertTrue(type.getName(), screen.isFinishing());
            assertNull("closing opens nothing", shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void finishClosesWhenTheHeldInterstitialFailsToShow() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (Class<? extends Activity> type : CLOSING) {
            ActivityController<? extends Activity> screen = build(type);
            // With the screen paused the test expects the show to fail; the failure callback
            // clears the ad and calls continueAfterAd, which ends in super.finish().
            screen.pause();
            screen.get().finish();
            // Runs at most ten main-looper tasks, enough for that callback to arrive while the
            // loop can't run forever if tasks keep being posted.
            for (int task = 0; task < 10 && !main.isIdle(); task++) main.runOneTask();
            assertTrue(type.getName(), screen.get().isFinishing());
        }
    }

    @Test
    public void withNoAdsTheBannerHidesAndFinishClosesAtOnce() {
        Screens.offline();
        for (Class<? extends Activity> type : CLOSING) {
            Activity screen = Screens.open(type, "1");
            // The banner is requested after the interstitial fails and is hidden when it fails to
            // load as well.
            assertEquals(type.getName(), View.GONE, screen.findViewById(R.id.bannerAdView).getVisibility());
            // With interstitialAd null, finish() goes straight to super.finish().
            screen.finish();
            assertNull(Screens.adShowing());
            assertTrue(type.getName(), screen.isFinishing());
        }
    }
}
