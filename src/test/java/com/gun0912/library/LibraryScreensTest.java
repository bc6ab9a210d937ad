/*
 * Robolectric tests of the library's ready-made screens: the permission notice, the review popup
 * and the recommended-app list. Small nested subclasses supply the abstract parts: the app name
 * and permission rows, the review message, and a chosen package name. The helpers text, recommend
 * and titles read the views back. Several tests set the default Locale to switch which content
 * appears.
 */
package com.gun0912.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.permission.PermissionBaseNoticeActivity;
import com.gun0912.library.permission.PermissionHelper;
import com.gun0912.library.permission.model.PermissionInfo;
import com.gun0912.library.recommend.RecommendAppUtil;
import com.gun0912.library.review.Popup_Review;
import com.gun0912.library.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    /**
     * Supplies two permission rows in order: a required camera row and an optional storage row.
     */
    public static class NoticeActivity extends PermissionBaseNoticeActivity {
        @Override
        protected String getAppName() {
            return getString(R.string.app_name);
        }

        @Override
        protected ArrayList<PermissionInfo> getPermissionInfo() {
            return new ArrayList<>(Arrays.asList(
                    PermissionHelper.getPermissionInfo(Manifest.permission.CAMERA, "사진 찍기", PermissionInfo.RequireType.FORCE),
                    PermissionHelper.getPermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "저장", PermissionInfo.RequireType.OPTION)));
        }
    }

    /**
     * Supplies the review message that the popup shows.
     */
    public static class ReviewActivity extends Popup_Review {
        @Override
        public void getReviews() {
            setReview("", "리뷰 부탁드려요");
        }
    }

    /**
     * The package name this activity reports comes from a static field set before each
     * setupActivity. Tests use it to check how the recommended list treats the app's own package.
     */
    public static class OtherAppActivity extends LibraryActivity {
        static String packageName;

        @Override
        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Takes Object so it accepts decor views and RecyclerView children alike. It throws if the
     * view or the found child is not of the cast type.
     */
    private static String text(Object view, int id) {
        return ((TextView) ((android.view.View) view).findViewById(id)).getText().toString();
    }

    /**
     * Puts a new RecyclerView into the activity and lets RecommendAppUtil fill it. It then runs
     * the main looper so layout and binding are done before rows are read.
     */
    private static RecyclerView recommend(Activity activity) {
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView);
        RecommendAppUtil.setRecyclerView(activity, recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    /**
     * Reads only the laid-out children, so rows that do not fit on screen are left out of the
     * result.
     */
    private static List<String> titles(RecyclerView recyclerView) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            titles.add(text(recyclerView.getChildAt(i), R.id.tv_title));
        }
        return titles;
    }

    @Test
    public void permissionNoticeListsRowsAndShowsOnlyOnce() {
        // Under the starting default locale the notice starts nothing. Once the locale is Korean
        // the same call starts NoticeActivity.
        Activity host = Robolectric.setupActivity(LibraryActivity.class);
        PermissionBaseNoticeActivity.startActivity(host, NoticeActivity.class);
        assertNull(shadowOf(host).getNextStartedActivity());

        Locale.setDefault(Locale.KOREA);
        PermissionBaseNoticeActivity.startActivity(host, NoticeActivity.class);
        Intent notice = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());

        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
        // The title joins the name from getAppName with a fixed Korean sentence.
        assertEquals("LINE으로 보내기에서는 아래 권한을 사용하고 있습니다", text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = activity.findViewById(R.id.rc_permission);
        // The rows keep the given order. The required row's label is colored custom_accent, and
        // the optional row shows the other label.
        assertEquals(2, rows.getChildCount());
        assertEquals("카메라", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("(필수)", text(rows.getChildAt(0), R.id.tv_require));
        assertEquals(activity.getResources().getColor(R.color.custom_accent),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_require)).getCurrentTextColor());
        assertEquals("(선택)", text(rows.getChildAt(1), R.id.tv_require));
        // A permission with no known entry gives null from getPermissionInfo.
        assertNull(PermissionHelper.getPermissionInfo(Manifest.permission.READ_CONTACTS, "", PermissionInfo.RequireType.FORCE));

        // Back leaves the notice open and only the confirm button closes it. After confirming, a
        // further startActivity starts nothing, so the notice appears once.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        PermissionBaseNoticeActivity.startActivity(host, NoticeActivity.class);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void reviewGoOpensThisAppsStorePageAndRemembersIt() {
        ReviewActivity activity = Robolectric.setupActivity(ReviewActivity.class);
        // Shows the message from getReviews, and Back does not close the popup.
        assertEquals("리뷰 부탁드려요", text(activity.getWindow().getDecorView(), R.id.tv_review_message));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_review_go).performClick();
        assertEquals(Uri.parse("market://details?id=com.ted.multimessage.line"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(SharedPreferenceUtil.getSharedPreference(SharedPreferenceUtil.REVIEW, false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewCloseOnlyClosesAndRatingGoesToTheStore() {
        ReviewActivity activity = Robolectric.setupActivity(ReviewActivity.class);
        // The close button finishes without starting anything and leaves REVIEW false.
        activity.findViewById(R.id.tv_review_close).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedPreferenceUtil.getSharedPreference(SharedPreferenceUtil.REVIEW, false));

        activity = Robolectric.setupActivity(ReviewActivity.class);
        ((RatingBar) activity.findViewById(R.id.rb_review)).setRating(4);
        assertTrue(activity.isFinishing());
        assertTrue(SharedPreferenceUtil.getSharedPreference(SharedPreferenceUtil.REVIEW, false));
    }

    @Test
    public void recommendedAppsListAndOpenTheirStorePage() {
        Activity activity = Robolectric.setupActivity(LibraryActivity.class);
        RecyclerView recyclerView = recommend(activity);
        assertEquals(Arrays.asList("인기 동영상 순위", "무음 카메라", "목적지 알람", "사진 한 번에 보내기", "대화 분석"), titles(recyclerView));

        recyclerView.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.mutecamera"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void recommendedAppsAddKoreanRowsAndDropTheOwnPackage() {
        Activity activity = Robolectric.setupActivity(LibraryActivity.class);
        Locale.setDefault(Locale.KOREA);
        // Under the Korean locale the list has seven rows. An activity whose package matches one
        // of those apps drops that row, leaving six.
        assertEquals(7, recommend(activity).getAdapter().getItemCount());

        OtherAppActivity.packageName = "com.example.kakaoanalyst";
        activity = Robolectric.setupActivity(OtherAppActivity.class);
        assertEquals(6, recommend(activity).getAdapter().getItemCount());

        Locale.setDefault(Locale.US);
        // This package adds a suffix to a listed package. The first row of the five-row list is
        // still dropped, leaving four.
        OtherAppActivity.packageName = "com.example.ranktube.dev";
        activity = Robolectric.setupActivity(OtherAppActivity.class);
        assertEquals(Arrays.asList("무음 카메라", "목적지 알람", "사진 한 번에 보내기", "대화 분석"), titles(recommend(activity)));
    }
}
