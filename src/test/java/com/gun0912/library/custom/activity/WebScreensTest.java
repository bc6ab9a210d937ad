/*
 * Drives the in-app web page screen and its dialog variant under Robolectric. The tests check what
 * each screen shows from its intent extras or a view URI, what its web view loads, and how back
 * presses, menu items and link taps are handled. The shared helpers work together: advance runs
 * delayed main-looper work, homepage builds the launch intent, and webView reaches the shadow of
 * the page's web view. setUp empties the activity list first because the back-press path depends
 * on which other screens are listed.
 */
package com.gun0912.library.custom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.custom.CustomActivityManager;
import com.gun0912.library.util.SharedPreferenceUtil;
import com.gun0912.multimessage.MainActivity;
import com.rey.material.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static com.gun0912.library.BaseApplicationTest.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The manager is reached through a shared instance, so activities registered by an earlier
     * test would otherwise still be listed and change the back-press path.
     */
    @Before
    public void setUp() {
        CustomActivityManager.getInstance().getActivityList().clear();
    }

    /**
     * One second of looper time is enough here to run the screens' delayed work, such as the wait
     * before the page loads and the delayed close.
     */
    private static void advance() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent homepage(String url, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), Activity_Homepage.class)
                .putExtra(Activity_Homepage.EXTRA_URL, url)
                .putExtra(Activity_Homepage.EXTRA_TITLE, title);
    }

    private static ShadowWebView webView(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_homepage));
    }

    @Test
    public void homepageShowsTheTitleAndLoadsTheUrlAfterItsIntro() {
        Activity_Homepage activity = Robolectric.buildActivity(Activity_Homepage.class, homepage("example.com", "예제")).setup().get();
        assertEquals("예제", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(activity.getToolbar().getNavigationIcon());
        advance();
        assertEquals("http://example.com", webView(activity).getLastLoadedUrl());

        // The browser menu item passes the same prefixed URL to an external viewer through
        // ACTION_VIEW.
        shadowOf(activity).clickMenuItem(R.id.action_browser);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://example.com"), browser.getData());
    }

    @Test
    public void homepageReadsActionViewQueryAndSavedState() {
        // With no extras, the url and title are read from the query parameters of the view URI.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("app://homepage?url=https://a.example/x&title=A"));
        ActivityController<Activity_Homepage> controller = Robolectric.buildActivity(Activity_Homepage.class, view).setup();
        advance();
        assertEquals("https://a.example/x", webView(controller.get()).getLastLoadedUrl());

        // Recreating restores the URL and title from saved state; only an idle is run, with no
        // one-second advance, before the URL is checked again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://a.example/x", webView(controller.get()).getLastLoadedUrl());
        assertEquals("A", ((TextView) controller.get().findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void homepageWithoutUrlToastsAndCloses() {
        // An empty URL with a null title makes the screen show a toast and finish during setup.
        Activity_Homepage activity = Robolectric.buildActivity(Activity_Homepage.class, homepage("", null)).setup().get();
        assertEquals("죄송해요..URL정보를 찾을수 없어요..", latestToastText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homepageBackGoesBackInThePageThenRebuildsTheParentStack() {
        Activity_Homepage activity = Robolectric.buildActivity(Activity_Homepage.class, homepage("example.com", "")).setup().get();
        advance();
        // While the page has history, the back key steps back inside the web view instead of
        // leaving the screen.
        webView(activity).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, webView(activity).getGoBackInvocations());

        // With no page history and no other screens listed, back starts the main activity with the
        // task-clearing flag, so the user lands on a rebuilt parent stack.
        webView(activity).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent parent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), parent.getComponent().getClassName());
        assertTrue((parent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void homepageBackSlidesDownWhenAnotherScreenIsOpen() {
        // Having another activity open turns back into a delayed close: the screen is not
        // finishing right after the key, only once the delay has passed.
        Robolectric.setupActivity(LibraryActivity.class);
        Activity_Homepage activity = Robolectric.buildActivity(Activity_Homepage.class, homepage("example.com", "")).setup().get();
        advance();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        advance();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogShowsTitleStoresTheChoiceAndClosesOnlyOnConfirm() {
        // EXTRA_DONT_WANT_NAME gives the preference key that the checkbox writes to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dialog_HomePage.class)
                .putExtra(Dialog_HomePage.EXTRA_URL, "example.com")
                .putExtra(Dialog_HomePage.EXTRA_TITLE, "공지")
                .putExtra(Dialog_HomePage.EXTRA_DONT_WANT_NAME, "notice_off");
        Dialog_HomePage activity = Robolectric.buildActivity(Dialog_HomePage.class, intent).setup().get();
        assertEquals("공지", ((TextView) activity.findViewById(R.id.tv_tooltip_title)).getText().toString());
        assertEquals("http://example.com", webView(activity).getLastLoadedUrl());

        ((CheckBox) activity.findViewById(R.id.cb_choice_menu)).setChecked(true);
        // Checking the box stores true under that key at once.
        assertTrue(SharedPreferenceUtil.getSharedPreference("notice_off", false));

        // Links tapped inside the dialog open outside it through an activity start that carries
        // the tapped URL.
        webView(activity).getWebViewClient().shouldOverrideUrlLoading(null, "http://example.com/link");
        assertEquals(Uri.parse("http://example.com/link"), shadowOf(activity).getNextStartedActivity().getData());
        // checkActivities makes a start with no matching activity throw, so the next line asserts
        // that the client still returns true when nothing can open the scheme.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(webView(activity).getWebViewClient().shouldOverrideUrlLoading(null, "unknown://link"));

        // Back is ignored; only the confirm button closes the dialog.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogLeavesOutEmptyPartsAndClosesWithoutUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dialog_HomePage.class)
                .putExtra(Dialog_HomePage.EXTRA_URL, "http://example.com");
        Dialog_HomePage activity = Robolectric.buildActivity(Dialog_HomePage.class, intent).setup().get();
        // With no title or preference name given, the title and the switch row are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tooltip_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_switch).getVisibility());

        // An intent with no extras at all makes the dialog show the invalid-path toast and finish.
        activity = Robolectric.buildActivity(Dialog_HomePage.class).setup().get();
        assertEquals("URL경로가 올바르지 않습니다", latestToastText());
        assertTrue(activity.isFinishing());
    }
}
