/*
 * Checks MainActivity's six rows and its ads. Each title must read the shared string plus " # "
 * and the row number, and each row's image and button must open DetailActivity with that row. The
 * held interstitial must show before the detail screen, be replaced on return, and be skipped when
 * none loaded.
 */
package com.evvito.horse_mods;

import static com.evvito.horse_mods.Screens.ROW;
import static com.evvito.horse_mods.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Six titled rows, each opening the detail screen with its number. */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    /** Per row: title, image, button. */
    private static final int[][] ROWS = {
            {R.id.F6b5bdqdfih8j, R.id.Uysbhno2qn3, R.id.Ijvknfhd},
            {R.id.efiz5fr6obj, R.id.btmf72yi, R.id.j53tkrn5mns9plz},
            {R.id.Pjgsh7xg7sd1kho9, R.id.ke52hdiv4tcvvvtn, R.id.nhptwkspix},
            {R.id.reabs9pm, R.id.Lwevvp2ngk7, R.id.gr3t7uljngxys4r},
            {R.id.Ttm1ze8z, R.id.Nelng9qhworka, R.id.y3eadge},
            {R.id.yzqke62, R.id.Danbsenm8aefotld, R.id.xfy9vpdpst5b},
    };

    @Test
    public void eachRowOpensTheDetailScreenWithItsNumberAndImage() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);
        // Rows are numbered from 1, so each is found at row - 1 in ROWS.
        for (int row = 1; row <= 6; row++) {
            int[] ids = ROWS[row - 1];
            assertEquals(main.getString(R.string.oru2lzplskw) + " # " + row,
                    ((TextView) main.findViewById(ids[0])).getText().toString());
            // Entries 1 and 2 are the image and the button; entry 0, the title, is only read.
            for (int control = 1; control <= 2; control++) {
                main.findViewById(ids[control]).performClick();
                idle();
                // An ad may or may not be showing after the click, so it is closed only when
                // present before the started intent is read.
                if (Screens.adShowing() != null) Screens.closeAd();
                Intent detail = shadowOf(main).getNextStartedActivity();
                assertEquals(String.valueOf(row), detail.getStringExtra(ROW));
                // The detail screen's asset name is the prefix "1" plus the row, for example "13"
                // for row 3.
                Screens.assertImage(Screens.start(detail, DetailActivity.class), "1" + row);
            }
        }
    }

    @Test
    public void heldInterstitialShowsBeforeTheDetailScreen() {
        MainActivity main = Screens.open(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.wqatnjjdbb0cqf08v).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Jdmp4bqd2aic2wc).getVisibility());
        // The plain "Ad" label marks a request without the npa extra.
        assertEquals("Ad", Screens.banner(main));

        // nhptwkspix is the button of the third ROWS entry, so the extra must be "3".
        Intent detail = Screens.throughAd(main, R.id.nhptwkspix);
        assertEquals("3", detail.getStringExtra(ROW));
    }

    @Test
    public void returningToTheListLoadsAFreshInterstitial() {
        ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals("1", Screens.throughAd(list.get(), R.id.Ijvknfhd).getStringExtra(ROW));
        // Cycling through stop and restart back to resume must give the list a new interstitial
        // after the first one was used.
        list.pause().stop().restart().start().resume();
        idle();
        assertEquals("2", Screens.throughAd(list.get(), R.id.j53tkrn5mns9plz).getStringExtra(ROW));
    }

    @Test
    public void anInterstitialThatFailsToShowIsReplacedOnReturn() {
        ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // With the list paused the test expects the held ad not to show and the detail screen to
        // start directly.
        list.pause();
        list.get().findViewById(R.id.Ijvknfhd).performClick();
        idle();
        assertNull(Screens.adShowing());
        assertEquals("1", shadowOf(list.get()).getNextStartedActivity().getStringExtra(ROW));
        list.resume();
        idle();
        // After resuming, a banner has loaded and a new interstitial is ready before row 2 is
        // clicked.
        assertEquals("Ad", Screens.banner(list.get()));
        assertEquals("2", Screens.throughAd(list.get(), R.id.j53tkrn5mns9plz).getStringExtra(ROW));
    }

    @Test
    public void withoutAnInterstitialTheDetailScreenOpensAtOnce() {
        // Offline no ads load, so the banner is hidden and the row opens with no ad in between.
        Screens.offline();
        MainActivity main = Screens.open(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.wqatnjjdbb0cqf08v).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Jdmp4bqd2aic2wc).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bannerAdView).getVisibility());

        // Lwevvp2ngk7 is row 4's image, so the extra must be "4".
        main.findViewById(R.id.Lwevvp2ngk7).performClick();
        assertNull(Screens.adShowing());
        assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra(ROW));
    }
}
