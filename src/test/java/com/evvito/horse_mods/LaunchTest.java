/*
 * Launches the app from its launcher entry and checks the first-run consent flow: the consent
 * dialog, and how a positive or negative answer, a back press or a failed consent request is
 * stored. In each case the launcher must finish and start MainActivity. One test also draws the
 * consent dialog and the main list into PNG files for a person to inspect.
 */
package com.evvito.horse_mods;

import static com.evvito.horse_mods.Screens.app;
import static com.evvito.horse_mods.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The launcher settles the ad consent, stores it and opens the main list. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the app as Android does, from its launcher entry. */
    private static Activity launch() {
        // The launcher intent names the entry activity, so the test follows the manifest instead
        // of naming a class.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        try {
            // The class is loaded by name and narrowed to Activity; a missing class becomes an
            // AssertionError so the test fails instead of throwing a checked exception.
            Class<? extends Activity> screen =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume, and idle() then lets the work posted during
            // them run.
            Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void answer(int button) {
        // Presses the given button of the most recent alert dialog and idles so its result is
        // processed before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** The README's start command: consent form, answer, main list; both screens saved as PNG. */
    @Test
    public void firstStartAsksConsentThenOpensMainList() throws IOException {
        Activity consent = launch();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the consent form shows", form.isShowing());
        save(form.getWindow().getDecorView(), "1-consent-form");

        // The positive answer must be stored as TRUE, and the launcher must be finishing with the
        // main list as its next started activity.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Boolean.TRUE, Screens.storedConsent());
        assertTrue(consent.isFinishing());
        MainActivity main = Screens.start(shadowOf(consent).getNextStartedActivity(), MainActivity.class);
        // The first row's title is the shared string resource followed by " # 1".
        assertEquals(main.getString(R.string.oru2lzplskw) + " # 1",
                ((TextView) main.findViewById(R.id.F6b5bdqdfih8j)).getText().toString());
        save(main.getWindow().getDecorView(), "2-main-list");
    }

    @Test
    public void storedAnswerSkipsTheForm() {
        launch();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Boolean.FALSE, Screens.storedConsent());

        Activity again = launch();
        // No dialog was created on the second launch, so the latest one is still the first form,
        // and the stored FALSE is kept.
        assertSame("no second form", form, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Boolean.FALSE, Screens.storedConsent());
        Screens.start(shadowOf(again).getNextStartedActivity(), MainActivity.class);
    }

    @Test
    public void formClosedUnansweredMeansNonPersonalized() {
        Activity consent = launch();
        // Backing out of the form without answering must store FALSE and still lead on to the main
        // list.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        idle();
        assertEquals(Boolean.FALSE, Screens.storedConsent());
        assertTrue(consent.isFinishing());
        Screens.start(shadowOf(consent).getNextStartedActivity(), MainActivity.class);
    }

    @Test
    public void failedConsentRequestMeansNonPersonalized() {
        // Offline, the test expects no dialog at all, FALSE stored and the main list opened
        // anyway.
        Screens.offline();
        Activity consent = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Boolean.FALSE, Screens.storedConsent());
        assertTrue(consent.isFinishing());
        Screens.start(shadowOf(consent).getNextStartedActivity(), MainActivity.class);
    }

    /** Draws a window into target/screens/NAME.png, for a person to look at. */
    private static void save(View window, String name) throws IOException {
        // A dialog's decor view may never have been laid out and then has zero width, which
        // Bitmap.createBitmap rejects; it is measured at exactly 480 wide and at most 800 high
        // first.
        if (window.getWidth() == 0) {
            window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The folder is relative to the working directory; mkdirs does nothing when it already
        // exists.
        File folder = new File("target/screens");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
