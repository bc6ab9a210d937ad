/*
 * Drives MainActivity under Robolectric and checks its screen, its share intents to the LINE app,
 * the media pick path through ProxyActivity, and its ad, keyboard and exit dialogs. setUp builds
 * the activity, drains the main looper and takes the splash intent off the started-activity queue,
 * so nextStarted in each test reads only what that test caused. Many steps finish only after a
 * main-looper post, which is why idle sits between an action and its assertion. installLine and
 * installGallery register packages in the shadow package manager before a tap, and pickAndSend
 * plays the picker's reply through the proxy.
 */
package com.gun0912.multimessage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gun0912.tedonactivityresult.ProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.gun0912.library.BaseApplicationTest.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package the share intents must target and the store link names; installLine registers it so
     * the activity finds LINE installed.
     */
    private static final String LINE = "jp.naver.line.android";

    private MainActivity activity;
    private Intent splash;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // Taking the splash intent here removes it from the queue; start checks it, and the other
        // tests then see only their own intents.
        splash = shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, such as the interstitial's
        // load-failure callback, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installLine() {
        PackageInfo line = new PackageInfo();
        line.packageName = LINE;
        shadowOf(activity.getPackageManager()).installPackage(line);
    }

    private void installGallery(String type) throws Exception {
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gallery);
        // The filter must carry the type the activity asks to pick and CATEGORY_DEFAULT, since an
        // implicit start only resolves activities whose filter has the default category; without
        // it the tap falls to the missing-gallery toast.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK, type);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gallery, filter);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.et_message)).setText(text);
        idle();
    }

    private View sendButton() {
        return activity.findViewById(R.id.tv_send_message);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_message).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_send_media).getVisibility());
        assertFalse(sendButton().isEnabled());
        assertNotNull(activity.findViewById(R.id.banner_container));
        // The splash screen is started on launch, so its intent is the one setUp took first off
        // the queue.
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void splashFinishesWhenItsAdFails() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertFalse(splash.isFinishing());

        // Half a second of main-looper time lets the posted ad failure run and the splash finish
        // itself; before that the splash is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sendIsEnabledOnlyWhileTheMessageHoldsText() {
        type("안녕");
        assertTrue(sendButton().isEnabled());
        // Clearing to the empty string must disable the button again, so the check is on the
        // content and not on typing having happened.
        type("");
        assertFalse(sendButton().isEnabled());
    }

    @Test
    public void sendTextGoesToLineAfterTheFrontAdFails() {
        installLine();
        type("안녕하세요");
        sendButton().performClick();

        // The click shows a dialog and starts nothing yet; only once idle runs the posted ad
        // failure is the dialog dismissed and the share intent started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("안녕하세요", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The send is aimed at LINE alone rather than resolved among every share target.
        assertEquals(LINE, sent.getPackage());
    }

    /**
     * Taps the media button at index, answers the proxy's pick request and returns what MainActivity
     * started after that.
     */
    private Intent pickAndSend(int buttonIndex, String type, int resultCode, Uri picked) throws Exception {
        // With LINE and a gallery for this type both present, the tap goes to ProxyActivity
        // instead of the missing-app dialog or the missing-gallery toast.
        installLine();
        installGallery(type);
        ((ViewGroup) activity.findViewById(R.id.view_send_media)).getChildAt(buttonIndex).performClick();

        Intent proxyIntent = nextStarted();
        assertEquals(ProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        Activity proxy = Robolectric.buildActivity(ProxyActivity.class, proxyIntent).setup().get();
        Intent pick = shadowOf(proxy).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(type, pick.getType());
        // Drops anything else MainActivity had queued, so the intent returned below is only what
        // the result led to.
        shadowOf(activity).clearNextStartedActivities();

        // The picked URI rides in the result data; under RESULT_CANCELED the same data is sent but
        // must lead to nothing.
        shadowOf(proxy).receiveResult(pick, resultCode, new Intent().setData(picked));
        assertTrue(proxy.isFinishing());
        // Delivery back to MainActivity is posted, so the looper must run before the next started
        // intent is read.
        idle();
        return nextStarted();
    }

    @Test
    public void sendPhotoSendsThePickedImage() throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Intent sent = pickAndSend(0, "image/*", Activity.RESULT_OK, picked);

        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(picked, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(LINE, sent.getPackage());
    }

    @Test
    public void cancelledPickSendsNothing() throws Exception {
        // A cancelled pick from the photo button must start no activity, so pickAndSend returns
        // null.
        assertNull(pickAndSend(0, "image/*", Activity.RESULT_CANCELED, Uri.parse("content://media/1")));
    }

    @Test
    public void sendVideoSendsThePickedVideo() throws Exception {
        Uri picked = Uri.parse("content://media/external/video/media/3");
        Intent sent = pickAndSend(1, "video/*", Activity.RESULT_OK, picked);

        assertEquals("video/*", sent.getType());
        assertEquals(picked, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingLineOffersItsStorePage() {
        type("안녕");
        // LINE was never installed here, so the click shows the install dialog instead of sending.
        sendButton().performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("LINE 앱이 설치되어 있지 않습니다. 설치해주세요.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens LINE's store page by its package id.
        assertEquals(Uri.parse("market://details?id=" + LINE), store.getData());
    }

    @Test
    public void missingGalleryToasts() {
        installLine();
        ((ViewGroup) activity.findViewById(R.id.view_send_media)).getChildAt(0).performClick();

        // With LINE present but no activity that handles the image pick, the tap only toasts the
        // gallery error.
        assertEquals(activity.getString(R.string.error_gallery_open), latestToastText());
    }

    /**
     * The keyboard counts as open once the root is more than 15% taller than the visible frame.
     */
    @Test
    public void keyboardHidesTheMediaButtons() {
        View root = activity.getWindow().getDecorView();
        View media = activity.findViewById(R.id.view_send_media);
        ViewDataBinding binding = DataBindingUtil.getBinding(activity.findViewById(R.id.view_root));
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // Root height at which the frame bottom is still 85% of it; a frame bottom of 850 gives
        // about 1000, so the root is laid out one pixel above that, then at it.
        int tallestClosedHeight = (int) (frame.bottom / 0.85);

        // One pixel past that height the activity's global-layout listener must treat the keyboard
        // as open.
        root.layout(0, 0, root.getWidth(), tallestClosedHeight + 1);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // Bindings apply lazily, so they are flushed before visibility is read; otherwise the old
        // value would still show.
        binding.executePendingBindings();
        assertEquals(View.GONE, media.getVisibility());

        // At exactly that height the keyboard counts as closed and the media row comes back.
        root.layout(0, 0, root.getWidth(), tallestClosedHeight);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, media.getVisibility());
    }

    @Test
    public void backShowsTheExitDialogWhoseFinishClosesEveryScreen() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The exit dialog's positive button calls onFinish, which must finish the activity once
        // the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
