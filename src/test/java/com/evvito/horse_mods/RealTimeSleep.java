package com.evvito.horse_mods;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep returns at once, so a loading thread would race through its
 * pause between two stages before the main thread has reset the progress. Off the main thread
 * this sleeps for real, twenty times faster, as the stages were written for.
 */
@Implements(SystemClock.class)
public class RealTimeSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis / 20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
