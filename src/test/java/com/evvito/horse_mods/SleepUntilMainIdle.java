package com.evvito.horse_mods;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
        // An empty queue may still leave a post running; the main thread runs posts in order, so
        // once one of this thread's own has run, so has everything posted before it.
        CountDownLatch ran = new CountDownLatch(1);
        try {
            while (!shadowOf(main).isIdle()) Thread.sleep(1);
            new Handler(main).post(ran::countDown);
            ran.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
