/*
 * Checks the detail screen with Robolectric: its image and two progress stages leading to the
 * loading screen, and the rating prompt that onCreate shows only while its stored flag is unset.
 * The rating tests press the prompt's positive button and inspect the toast or the started intent
 * that showRatingDialog produces for the chosen star count.
 */
package com.evvito.horse_mods;

import static com.evvito.horse_mods.Screens.ROW;
import static com.evvito.horse_mods.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The detail screen's stages, and its one-time rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    @Test
    @Config(shadows = SleepUntilMainIdle.class)
    public void startRunsTwoStagesThenNextGoesToTheLoadingScreen() throws Exception {
        DetailActivity detail = Screens.open(DetailActivity.class, "4");
        // DetailActivity builds the asset name from imagePrefix "1" followed by the row, so row
        // "4" gives "14".
        Screens.assertImage(detail, "14");
        // onCreate hides the next button until the worker thread's last posted step shows it.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.P3s7vvabtd3).getVisibility());

        detail.findViewById(R.id.Ks53jazz).performClick();
        List<String> texts = Screens.runStages(detail, R.id.P3s7vvabtd3);
        // Matches the worker thread's order: "100" with the first suffix, the stage-change text,
        // "100" with the second suffix, and the done text posted last.
        Screens.assertInOrder(texts, "100" + detail.getString(R.string.Kkaoejxxqmiprlw),
                detail.getString(R.string.gkwkrhqe3), "100" + detail.getString(R.string.Ur4u1hla),
                detail.getString(R.string.jdjqh3tjhfi81));

        Intent next = Screens.throughAd(detail, R.id.P3s7vvabtd3);
        // The Next handler copies the incoming extra onto nextIntent, so the row "4" the screen
        // was opened with comes back.
        assertEquals("4", next.getStringExtra(ROW));
        Screens.start(next, LoadingScreenActivity.class);
    }

    private static AlertDialog prompt() {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails when no new prompt appeared, which the once-only checks rely on.
        assertTrue("the rating prompt shows", prompt.isShowing());
        return prompt;
    }

    /** Opens the detail screen, gives its rating prompt that many stars and presses the button. */
    private static DetailActivity rate(float stars) {
        DetailActivity detail = Screens.open(DetailActivity.class, "1");
        AlertDialog prompt = prompt();
        ((RatingBar) prompt.findViewById(R.id.Jwufo6no)).setRating(stars);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return detail;
    }

    @Test
    public void ratingPromptShowsOnceAndWritesItsFlag() {
        Screens.open(DetailActivity.class, "1");
        AlertDialog prompt = prompt();
        // showRatingDialog writes this flag under PREFS_NAME and RATING_SHOWN_KEY right after
        // showing the dialog.
        assertTrue(Screens.app().getSharedPreferences("ylvah7spp9gmzohgh", 0).getBoolean("Nt1z5y6wc0vo1ae4s", false));
        Screens.open(DetailActivity.class, "2");
        // With the flag set, the second open skips the prompt, so the latest dialog is still the
        // first one.
        assertSame("no second prompt", prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void threeStarsThankTheUserAndFourOpenTheStore() {
        DetailActivity detail = rate(3);
        assertEquals(detail.getString(R.string.nv3blhok), ShadowToast.getTextOfLatestToast());
        // Exactly 3 stars falls in the ratingValue <= 3.0 branch, so only the toast appears and no
        // activity starts.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Clearing the flag lets the next open show a fresh prompt; the first one was dismissed by
        // its button, so prompt() would fail otherwise.
        Screens.app().getSharedPreferences("ylvah7spp9gmzohgh", 0).edit().clear().commit();
        detail = rate(4);
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // 4 stars is above 3, so the market: link built from the package name is started.
        assertEquals("market://details?id=com.example.horse_mods", store.getDataString());
    }

    @Test
    public void withoutAStoreAppTheWebListingOpens() {
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.horse_mods");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web listing resolves, and checkActivities makes startActivity throw
        // ActivityNotFoundException for the market: link, so the catch branch opens the web page.
        shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(Screens.app()).checkActivities(true);

        DetailActivity detail = rate(5);
        // 5 stars takes the store branch and ends in that fallback.
        assertEquals(web, shadowOf(detail).getNextStartedActivity().getData());
    }
}
