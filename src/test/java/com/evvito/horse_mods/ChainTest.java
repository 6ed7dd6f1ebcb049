/*
 * Drives the loading screen, the loading activity and the splash through their timed stages with
 * Robolectric. Each test opens its screen with row "5" and checks the screen's image, the status
 * texts in order, and that the row travels on to the next screen shown after the interstitial.
 */
package com.evvito.horse_mods;

import static com.evvito.horse_mods.Screens.ROW;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The loading screens after the detail screen, and back to the main list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SleepUntilMainIdle.class)
public class ChainTest {

    /** Start, two stages with their texts, then Continue leads on behind the interstitial. */
    private static Intent twoStages(Activity screen, int suffix1, int stage, int suffix2, int done) throws Exception {
        // The same start button id as the detail screen begins the stages, so it must be clicked
        // before the texts are collected.
        screen.findViewById(R.id.Ks53jazz).performClick();
        // The expected order is the first stage's "100" plus suffix, the stage-change text, the
        // second stage's "100" plus suffix, then the done text.
        Screens.assertInOrder(Screens.runStages(screen, R.id.P3s7vvabtd3),
                "100" + screen.getString(suffix1), screen.getString(stage),
                "100" + screen.getString(suffix2), screen.getString(done));
        Intent next = Screens.throughAd(screen, R.id.P3s7vvabtd3);
        // The row "5" the screen was opened with must come back on the next intent.
        assertEquals("5", next.getStringExtra(ROW));
        return next;
    }

    @Test
    public void loadingScreenRunsTwoStagesThenContinuesToLoadingActivity() throws Exception {
        LoadingScreenActivity screen = Screens.open(LoadingScreenActivity.class, "5");
        // Each screen puts its own leading digit before row "5": "25" here, "35" for the loading
        // activity and "15" for the splash.
        Screens.assertImage(screen, "25");
        Intent next = twoStages(screen, R.string.dyct0yekveeegi, R.string.R5n5ygqo, R.string.Dcuuhuha68l, R.string.uywgkaokjw);
        Screens.start(next, LoadingActivity.class);
    }

    @Test
    public void loadingActivityRunsTwoStagesThenContinuesToSplash() throws Exception {
        LoadingActivity screen = Screens.open(LoadingActivity.class, "5");
        Screens.assertImage(screen, "35");
        Intent next = twoStages(screen, R.string.htsrby75t, R.string.Jn8ymaat8oz65k, R.string.pbckeueu5nhdrc, R.string.Meb3gfpu9nkrwujd8);
        Screens.start(next, SplashActivity.class);
    }

    @Test
    public void splashRunsOneStageThenEntersTheMainList() throws Exception {
        SplashActivity splash = Screens.open(SplashActivity.class, "5");
        Screens.assertImage(splash, "15");
        // The splash has a single stage, so only its final progress text and its done text are
        // expected.
        Screens.assertInOrder(Screens.runStages(splash, R.id.xymldueyv),
                "100" + splash.getString(R.string.ze8sfmhuo), splash.getString(R.string.pdxoaiqni));
        // This view must also be visible once the one stage completes.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.Vncsurwv).getVisibility());
        Screens.start(Screens.throughAd(splash, R.id.xymldueyv), MainActivity.class);
    }
}
