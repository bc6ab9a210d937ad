/*
 * Robolectric tests of the base activity, dialog activity and fragment classes. They cover the
 * portrait lock, joining the bus and the activity manager, animated start and exit, front-ad
 * errors, missing Play services, and fragment views, binding and progress. Nested subclasses
 * record bus events and hooks such as finishedAnimation and initView, so tests can assert they
 * ran. advance moves the main looper one second ahead so queued animations complete.
 */
package com.gun0912.library.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.base.bind.BindFragment;
import com.gun0912.library.custom.CustomActivityManager;
import com.gun0912.library.util.BaseUtil;
import com.gun0912.library.util.BusProvider;
import com.gun0912.multimessage.MainActivity;
import com.gun0912.multimessage.databinding.LayoutInputBinding;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gun0912.tedadhelper.front.OnFrontAdListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Records each String posted on the bus while registered, and flags when the enter animation
     * has finished.
     */
    public static class ScreenActivity extends LibraryActivity {
        final List<String> events = new ArrayList<>();
        boolean animationFinished;

        /**
         * The bus calls this only while the activity is registered, so the events list shows how
         * long registration lasted.
         */
        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }

        @Override
        protected void finishedAnimation() {
            animationFinished = true;
        }
    }

    public static class PlainDialogActivity extends DialogActivity {
    }

    /**
     * Inflates view_toast through setContentView, so initView receives that view; also records bus
     * strings while registered.
     */
    public static class ScreenFragment extends LibraryFragment {
        final List<String> events = new ArrayList<>();
        View initView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return setContentView(R.layout.view_toast);
        }

        @Override
        protected void initView(View view) {
            initView = view;
        }

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    /**
     * Binding fragment for layout_input, used to check that its view carries a LayoutInputBinding.
     */
    public static class InputFragment extends BindFragment<LayoutInputBinding> {
        @Override
        protected int getLayoutId() {
            return com.gun0912.multimessage.R.layout.layout_input;
        }
    }

    private static void advance() {
        // One second covers the animations these tests wait on, as the assertions after each call
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void libraryActivityJoinsTheBusAndTheManagerInPortrait() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        // After setup, LibraryActivity has requested portrait orientation and is in the manager's
        // list.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(CustomActivityManager.getInstance().getActivityList().contains(activity));
        BusProvider.getInstance().post("하나");

        // Destroying the activity unregisters it from the bus and removes it from the manager, so
        // the second post is not recorded.
        controller.destroy();
        BusProvider.getInstance().post("둘");
        assertEquals("[하나]", activity.events.toString());
        assertFalse(CustomActivityManager.getInstance().getActivityList().contains(activity));
    }

    @Test
    public void startWithAnimationPassesTheViewCentre() {
        ScreenActivity activity = Robolectric.setupActivity(ScreenActivity.class);
        View view = new View(activity);
        // The view is 10 wide and 40 tall. The extra holds 20, the vertical centre: (0 + 40) / 2.
        view.layout(0, 0, 10, 40);
        activity.startActivityWithAnimation(activity, view, MainActivity.class);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(20, started.getIntExtra("arg_drawing_start_location", -1));

        // The request code reaches the started activity unchanged.
        activity.startActivityForResultWithAnimation(new Intent("next"), 5, view);
        assertEquals(5, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void animatedScreenScalesInThenDropsDownOnBack() {
        ScreenActivity activity = Robolectric.setupActivity(ScreenActivity.class);
        View root = activity.findViewById(android.R.id.content);
        // A non-null saved state skips the enter animation and calls finishedAnimation at once.
        activity.setAnimation(new Bundle(), root);
        assertTrue(activity.animationFinished);

        activity.animationFinished = false;
        // With null saved state the animation waits for pre-draw. It starts at scale 0.1 and
        // reaches full scale after one second.
        activity.setAnimation(null, root);
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0.1f, root.getScaleY(), 0.001f);
        advance();
        assertTrue(activity.animationFinished);
        assertEquals(1f, root.getScaleY(), 0.001f);

        // Back does not finish at once. The exit animation moves the root down by the full screen
        // height, and the activity finishes after that.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        advance();
        assertEquals(BaseUtil.getScreenHeight(activity), root.getTranslationY(), 0.001f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void frontAdErrorReachesTheListenerAndMissingPlayServicesShowsItsDialog() {
        ScreenActivity activity = Robolectric.setupActivity(ScreenActivity.class);
        final List<String> errors = new ArrayList<>();
        // Two requests are made, only the first with a listener. After the looper runs, exactly
        // one error reaches that listener, and the call without a listener completes without
        // failing.
        activity.showFrontAD("facebook", "admob", new OnFrontAdListener() {
            @Override
            public void onDismissed(int adType) {
            }

            @Override
            public void onError(String errorMessage) {
                errors.add(errorMessage);
            }

            @Override
            public void onLoaded(int adType) {
            }

            @Override
            public void onAdClicked(int adType) {
            }

            @Override
            public void onFacebookAdCreated(com.facebook.ads.InterstitialAd facebookFrontAD) {
            }
        });
        activity.showFrontAD("facebook", "admob", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());

        // Robolectric has no Play services, so the check returns false and shows a dialog.
        assertFalse(activity.isGooglePlayServicesAvailable());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dialogActivityFinishesWithoutTransition() {
        PlainDialogActivity activity = Robolectric.setupActivity(PlainDialogActivity.class);
        activity.finish();
        assertTrue(activity.isFinishing());
        // finish records no enter transition resource, so the pending transition id reads 0.
        assertEquals(0, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void fragmentsBindTheirViewsJoinTheBusAndShowProgress() {
        ScreenActivity activity = Robolectric.setupActivity(ScreenActivity.class);
        ScreenFragment fragment = new ScreenFragment();
        InputFragment inputFragment = new InputFragment();
        // commitNow adds both fragments at once, so their views exist before the assertions.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .add(android.R.id.content, inputFragment)
                .commitNow();
        assertTrue(fragment.initView instanceof TextView);
        assertTrue(DataBindingUtil.getBinding(inputFragment.getView()) instanceof LayoutInputBinding);

        // The fragment's progress methods show and then hide a dialog.
        fragment.progressON("로딩");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.progressOFF();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        BusProvider.getInstance().post("하나");
        // Removing the fragment unregisters it from the bus, so only the first post is recorded.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        BusProvider.getInstance().post("둘");
        assertEquals("[하나]", fragment.events.toString());
    }
}
