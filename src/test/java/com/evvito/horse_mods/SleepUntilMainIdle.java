package com.evvito.horse_mods;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep returns at once, so a loading thread would race through its
 * pause between two stages before the main thread has reset the progress. Off the main thread
 * a sleep here lasts until the main thread has run all that was posted to it, which is what the
 * stages' pauses are for.
 */
@Implements(SystemClock.class)
public class SleepUntilMainIdle extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            while (!shadowOf(main).isIdle()) Thread.sleep(1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
