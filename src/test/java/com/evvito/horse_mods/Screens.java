/*
 * Helpers that run the app's screens under Robolectric and read what they show. Screens start from
 * explicit intents through Robolectric's activity builder, and each helper that sets work going
 * then calls idle, so that tasks posted to the paused main looper run before anything is checked;
 * the ad stubs' answers are among those tasks. Consent is kept in one shared-preferences key,
 * which storeConsent writes and storedConsent reads back. throughAd, adShowing and closeAd
 * together check that a control first shows an interstitial and starts its screen only once the
 * interstitial is dismissed; runStages and assertInOrder check a screen's progress texts.
 */
package com.evvito.horse_mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as Android would: screens started from intents, the main looper run. */
final class Screens {
    /**
     * Extra key under which open hands the row to the screen it starts.
     */
    static final String ROW = "Gb9hg4dvdmvgznvdh";

    private Screens() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task queued on the paused main looper so far, including ones those tasks
        // post; without it, posted answers would never arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen, String row) {
        // The intent names the screen itself, so start's component check always passes here.
        return start(new Intent(app(), screen).putExtra(ROW, row), screen);
    }

    /** Starts the screen that an intent names and checks that it is the expected one. */
    static <T extends Activity> T start(Intent intent, Class<T> expected) {
        assertNotNull("a screen was started", intent);
        // The intent must be explicit: an implicit one has no component and fails here with a
        // NullPointerException.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume to visible, and idle then runs
        // what those steps posted.
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return screen;
    }

    static void offline() {
        // With no active network, StandIn.online gives false, so banners, interstitials and
        // consent updates all fail to load.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void storeConsent(boolean personalized) {
        // commit writes at once, so a screen started next sees the stored answer.
        app().getSharedPreferences("L0rm99ynkbqd", 0).edit().putBoolean("jbq2livv", personalized).commit();
    }

    static Boolean storedConsent() {
        SharedPreferences prefs = app().getSharedPreferences("L0rm99ynkbqd", 0);
        // Null means no answer was ever stored; the default of true is never used, because the key
        // is checked first.
        return prefs.contains("jbq2livv") ? prefs.getBoolean("jbq2livv", true) : null;
    }

    /** The text of the interstitial on screen, or null when none shows. */
    static String adShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exact-class test skips subclasses such as the consent form's AlertDialog, so only
        // the interstitial's plain Dialog counts.
        if (dialog == null || dialog.getClass() != Dialog.class || !dialog.isShowing()) return null;
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // InterstitialAd.show sets a single TextView as the content, so it is child 0 of the
        // content frame.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    static void closeAd() {
        // Needs a dialog to exist; dismissing it fires the interstitial's dismiss callback, and
        // idle lets the screen act on it.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    /** Presses a control that leads on behind the held interstitial; returns what then starts. */
    static Intent throughAd(Activity screen, int control) {
        screen.findViewById(control).performClick();
        idle();
        assertNotNull("an interstitial shows first", adShowing());
        // getNextStartedActivity also consumes the intent, so this null confirms that nothing
        // started while the interstitial showed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        closeAd();
        // Null when nothing starts after the interstitial closes, which the caller's start then
        // rejects.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The text of the banner, which must show. */
    static String banner(Activity screen) {
        AdView banner = screen.findViewById(R.id.bannerAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // AdView.loadAd adds its label as the only child when the request is served.
        return ((TextView) banner.getChildAt(0)).getText().toString();
    }

    /** Runs the loading thread until the view `done` shows; returns the texts of the progress line. */
    static List<String> runStages(Activity screen, int done) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        ((TextView) screen.findViewById(R.id.F3sthju5xmaew)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        // A wall-clock limit, because the loading thread runs in real time rather than on the
        // looper's clock.
        long end = System.currentTimeMillis() + 60_000;
        while (screen.findViewById(done).getVisibility() != View.VISIBLE) {
            assertTrue("the stages end", System.currentTimeMillis() < end);
            idle();
            // Gives the loading thread real time to go on; the next idle runs what it posted.
            Thread.sleep(2);
        }
        return texts;
    }

    /** Each text shows after the one before it, and the last one stays. */
    static void assertInOrder(List<String> texts, String... expected) {
        int at = 0;
        for (String text : expected) {
            // The search starts just after the previous match. For texts [a, b, a, c] and expected
            // a, c: a is found at 0, so at becomes 1; c is found at 2 in [b, a, c], so at becomes
            // 4.
            int found = texts.subList(at, texts.size()).indexOf(text);
            assertTrue(text + " in " + texts, found >= 0);
            at += found + 1;
        }
        // Needs at least one expected text and one recorded text, or the index lookups throw.
        assertEquals(expected[expected.length - 1], texts.get(texts.size() - 1));
    }

    /** The screen shows the asset Lwgmar9/lrpl202zdnvux{name}.jpg. */
    static void assertImage(Activity screen, String name) throws IOException {
        // Assumes the image view holds a BitmapDrawable; any other drawable fails the cast.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.Bcdwmtv)).getDrawable()).getBitmap();
        try (InputStream asset = app().getAssets().open("Lwgmar9/lrpl202zdnvux" + name + ".jpg")) {
            // sameAs compares size, configuration and every pixel, so the asset must decode to
            // exactly the shown bitmap.
            assertTrue("image " + name, BitmapFactory.decodeStream(asset).sameAs(shown));
        }
    }
}
