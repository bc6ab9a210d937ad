/*
 * Turns the screen on and keeps it on with one static full wake lock, created on the first acquire
 * and reused by every later call. Calls to acquire and release must be paired.
 */
package com.gun0912.library.util;

import android.content.Context;
import android.os.PowerManager;

public class WakeUpScreen {


    /**
     * Created lazily by the first acquire, with that caller's class name as its tag, and kept for
     * the process lifetime.
     */
    private static PowerManager.WakeLock wakeLock = null;

    public static void acquire(Context context, long timeout) {
        if (wakeLock == null) {
            /*화면을 구동한다.*/
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it
            // lit briefly after release.
            wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ON_AFTER_RELEASE
                    , context.getClass().getName());
        }

        // A positive timeout makes the lock release itself after that many milliseconds; zero or a
        // negative value holds it until release is called.
        if (timeout > 0) {
            wakeLock.acquire(timeout);
        } else {
            wakeLock.acquire();
        }
    }

    public static void acquire(Context context) {
        acquire(context, 0);
    }


    /**
     * Releases only while the lock is held; any exception raised here is caught and ignored.
     */
    public static void release() {
        try {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception ex) {

        }
    }
}
