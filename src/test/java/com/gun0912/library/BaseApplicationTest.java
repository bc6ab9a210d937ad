/*
 * Robolectric tests of the progress dialog that MainActivity inherits. They cover showing a
 * message, hiding it, changing it, and the 30-second timeout that closes the dialog and shows a
 * toast. Each test starts a fresh activity, runs the main looper's queued tasks and clears the
 * toast record. advance then moves the looper clock forward by exact amounts.
 */
package com.gun0912.library;

import android.os.Looper;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import com.gun0912.multimessage.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the tasks queued during activity setup, so later advances only cover what each test
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        // After reset, getLatestToast returns null until the test's own code shows a toast.
        ShadowToast.reset();
    }

    private static void advance(long millis) {
        // idleFor moves the clock forward and runs every task that falls due within that window,
        // so timeouts fire on exact millisecond boundaries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Text of the latest toast, shown in the view_toast layout that BaseUtil.toast uses.
     */
    public static String latestToastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void progressShowsTheMessageAndTimesOutAfter30Seconds() {
        activity.progressON("보내는 중");
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("보내는 중", ((TextView) dialog.findViewById(R.id.tv_progress_status)).getText().toString());

        // At 29999 ms the dialog is still up and no toast has been shown; the next millisecond
        // reaches the 30000 ms timeout.
        advance(29_999);
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());

        advance(1);
        assertFalse(dialog.isShowing());
        assertEquals("로딩시간이 초과되었습니다. 다시 시도해주세요", latestToastText());
    }

    @Test
    public void progressOffBeforeTheTimeoutLeavesNoToast() {
        activity.progressON();
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        activity.progressOFF();
        assertFalse(dialog.isShowing());

        // 31000 ms is past the 30000 ms mark, so no toast proves that progressOFF cancelled the
        // timeout.
        advance(31_000);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void progressSetChangesTheMessageAndRearmsTheTimeout() {
        activity.progressON("하나");
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        // 20000 ms in, progressSET restarts the timeout. The dialog is still up 20000 ms after the
        // restart (40000 ms in total) and closes at 30000 ms after it.
        advance(20_000);
        activity.progressSET("둘");
        assertEquals("둘", ((TextView) dialog.findViewById(R.id.tv_progress_status)).getText().toString());

        advance(20_000);
        assertTrue(dialog.isShowing());
        advance(10_000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressWithoutTimeoutStaysUp() {
        // The false argument turns the timeout off, so the dialog is still up after 60000 ms,
        // twice the usual limit.
        activity.progressON("계속", false);
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        advance(60_000);
        assertTrue(dialog.isShowing());
    }
}
