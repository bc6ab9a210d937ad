/*
 * Runs the library's static utilities and binding helpers under Robolectric. Their output is
 * compared with values built from the same inputs, such as the display density, the current time,
 * or a fixed time zone. Several tests first change state for the whole process, such as the
 * default locale, the time zone, connectivity or the installed packages, and then check how a
 * helper reacts. disconnect replaces the mobile and Wi-Fi network info with disconnected entries,
 * so helpers see no active network.
 */
package com.gun0912.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.binding.BindingAdapters;
import com.gun0912.library.binding.BindingConversions;
import com.gun0912.library.smartmanager.AvoidSmartManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import io.reactivex.observers.TestObserver;

import static com.gun0912.library.BaseApplicationTest.latestToastText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void disconnect() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Each entry uses subtype 0, is marked not available, and has both the detailed and
            // the plain state set to disconnected.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void toastShowsItsMessageInTheToastLayout() {
        // The message is expected in the toast's own layout, and the long duration that was asked
        // for is kept.
        BaseUtil.toast(context, "안녕", Toast.LENGTH_LONG);
        assertEquals("안녕", latestToastText());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void resumeToastsCheckNetworkOnlyWithoutNetwork() {
        // The default shadow reports a connection, so resuming an activity shows no toast. After
        // disconnect, the same resume shows the check-network string.
        assertTrue(NetworkUtil.isNetworkActive(context));
        Robolectric.setupActivity(LibraryActivity.class);
        assertNull(ShadowToast.getLatestToast());

        disconnect();
        assertFalse(NetworkUtil.isNetworkActive(context));
        Robolectric.setupActivity(LibraryActivity.class);
        assertEquals(context.getString(R.string.check_network), latestToastText());
    }

    @Test
    public void timeStringLabelsTheElapsedTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Each case subtracts from the current time. The labels go from the just-now text at 5 s,
        // to a general seconds label at 20 s, to exact seconds at 45 s, then to minutes, hours,
        // yesterday and days. At 30 days the date is printed with the given format instead.
        long now = System.currentTimeMillis();
        assertEquals("방금전", BaseUtil.getTimeString(now - 5_000, format));
        assertEquals("몇초전", BaseUtil.getTimeString(now - 20_000, format));
        assertEquals("45초전", BaseUtil.getTimeString(now - 45_000, format));
        assertEquals("5분전", BaseUtil.getTimeString(now - 5 * 60_000, format));
        assertEquals("3시간전", BaseUtil.getTimeString(now - 3 * DateUtils.HOUR_IN_MILLIS, format));
        assertEquals("어제", BaseUtil.getTimeString(now - DateUtils.DAY_IN_MILLIS, format));
        assertEquals("3일전", BaseUtil.getTimeString(now - 3 * DateUtils.DAY_IN_MILLIS, format));
        long old = now - 30 * DateUtils.DAY_IN_MILLIS;
        assertEquals(format.format(new Date(old)), BaseUtil.getTimeString(old, format));
    }

    @Test
    public void agoTextAndBindingAdaptersFormatTheirValues() {
        TextView textView = new TextView(context);
        // Five minutes ago gives English relative text starting with 5 min. A null date leaves the
        // previous text unchanged.
        DateUtil.convertDateToAgoText(textView, new Date(System.currentTimeMillis() - 5 * 60_000));
        assertTrue(textView.getText().toString(), textView.getText().toString().startsWith("5 min"));
        DateUtil.convertDateToAgoText(textView, null);
        assertTrue(textView.getText().toString().startsWith("5 min"));

        // In UTC, epoch 0 falls on 1970.01.01 for both the adapter and the conversion, whatever
        // the machine's own zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        BindingAdapters.setLongToDate(textView, 0L);
        assertEquals("1970.01.01", textView.getText().toString());
        assertEquals("1970.01.01", BindingConversions.convertDateToDisplayedText(new Date(0L)));
        // Nonzero numbers get grouping commas, while 0 is shown as a dash.
        BindingAdapters.setNumberFormat(textView, 1234567);
        assertEquals("1,234,567", textView.getText().toString());
        BindingAdapters.setNumberFormat(textView, 0);
        assertEquals("-", textView.getText().toString());
        // The HTML is rendered, so only the text without the tags remains.
        BindingAdapters.fromHtml(textView, "<b>굵게</b>");
        assertEquals("굵게", textView.getText().toString());
        assertEquals(android.view.View.GONE, BindingConversions.convertBooleanToVisibility(false));

        // Loading a font by file name has to give a typeface different from a plain TextView's
        // default.
        BindingAdapters.setFont(textView, "NotoSansLydian-Regular.ttf");
        assertNotNull(textView.getTypeface());
        assertNotEquals(new TextView(context).getTypeface(), textView.getTypeface());
    }

    @Test
    public void preferencesKeepEachTypeUntilRemoved() {
        // There is one put and get pair per stored type. The value 7L << 40, which is
        // 7696581394432, checks that longs beyond the int range survive.
        SharedPreferenceUtil.putSharedPreference("s", "값");
        SharedPreferenceUtil.putSharedPreference("i", 7);
        SharedPreferenceUtil.putSharedPreference("l", 7L << 40);
        SharedPreferenceUtil.putSharedPreference("b", true);
        Set<String> set = new HashSet<>(Arrays.asList("a", "b"));
        SharedPreferenceUtil.putSharedPreference("set", set);

        assertEquals("값", SharedPreferenceUtil.getSharedPreference("s", ""));
        assertEquals(7, SharedPreferenceUtil.getSharedPreference("i", 0));
        assertEquals(7L << 40, SharedPreferenceUtil.getSharedPreference("l", 0L));
        assertTrue(SharedPreferenceUtil.getSharedPreference("b", false));
        assertEquals(set, SharedPreferenceUtil.getSharedPreference("set", Collections.<String>emptySet()));

        SharedPreferenceUtil.remove("s");
        // After remove, get returns the default passed to it.
        assertEquals("없음", SharedPreferenceUtil.getSharedPreference("s", "없음"));
    }

    @Test
    public void badgeCountGrowsAndResets() {
        // Each increase adds one to the badge_count preference. remove stores 0 instead of
        // deleting the key, since the -1 default is not returned.
        BadgeUtil.increase(context);
        BadgeUtil.increase(context);
        assertEquals(2, SharedPreferenceUtil.getSharedPreference("badge_count", 0));
        BadgeUtil.remove(context);
        assertEquals(0, SharedPreferenceUtil.getSharedPreference("badge_count", -1));
    }

    @Test
    public void interstitialIsEmittedOnceLoadingEndsEvenOnFailure() {
        // Nothing arrives until the main looper runs. Then exactly one ad object is emitted and
        // the stream completes, whether the load worked or not.
        TestObserver<com.google.android.gms.ads.InterstitialAd> observer = AdUtil.loadInterstitial("unit").test();
        observer.assertNoValues();
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertValueCount(1).assertComplete();
    }

    @Test
    public void remoteConfigReadsTheDefaultsAndParsesPriorities() {
        // The defaults come from an XML resource of the app module, and connecting completes
        // without emitting a value.
        TestObserver<Void> observer = RemoteConfigUtil.connectRemoteConfig(com.gun0912.multimessage.R.xml.remote_config_default, 0L).test();
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertComplete().assertNoValues();

        // The banner priority default parses to 2 then 1. An unknown key gives an empty array
        // rather than null.
        assertArrayEquals(new Integer[]{2, 1}, RemoteConfigUtil.getAdPriorityFromRemoteConfig(RemoteConfigUtil.AD_PRIORITY_BANNER));
        assertArrayEquals(new Integer[0], RemoteConfigUtil.getAdPriorityFromRemoteConfig("unknown_key"));
        assertEquals(2, RemoteConfigUtil.getAdmobNativeAdType(RemoteConfigUtil.ADMOB_NATIVE_TYPE));
    }

    @Test
    public void objectUtilsAndViewUtilTreatBlankAsEmpty() {
        // Null, blank strings, empty lists, empty maps and empty arrays all count as empty, but an
        // empty set is reported as not empty.
        assertTrue(ObjectUtils.isEmpty(null));
        assertTrue(ObjectUtils.isEmpty("  "));
        assertTrue(ObjectUtils.isEmpty(Collections.emptyList()));
        assertTrue(ObjectUtils.isEmpty(Collections.emptyMap()));
        assertTrue(ObjectUtils.isEmpty(new Object[0]));
        assertFalse(ObjectUtils.isEmpty(Collections.emptySet()));
        assertFalse(ObjectUtils.isEmpty("a"));

        TextView textView = new TextView(context);
        ViewUtil.setText(textView, "처음");
        // Setting empty text is ignored, and the earlier text stays.
        ViewUtil.setText(textView, "");
        assertEquals("처음", textView.getText().toString());
    }

    @Test
    public void baseUtilMeasuresValidatesAndDetects() {
        float density = context.getResources().getDisplayMetrics().density;
        // Conversions truncate to int. With density 2, for example, 10 dp gives 20 px, 30 px gives
        // 15 dp, and 1.5 dp gives 3 px.
        assertEquals((int) (10 * density), BaseUtil.dpToPx(context, 10));
        assertEquals((int) (30 / density), BaseUtil.pxToDp(context, 30));
        assertEquals((int) (1.5 * density), BaseUtil.dpToPx(1.5));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        assertEquals(metrics.heightPixels, BaseUtil.getScreenHeight(context));

        EditText editText = new EditText(context);
        // An empty field fails validation and gets an animation. A single space passes, so the
        // check does not trim whitespace.
        assertFalse(BaseUtil.validateText(context, editText));
        assertNotNull(editText.getAnimation());
        editText.setText(" ");
        assertTrue(BaseUtil.validateText(context, editText));

        // isKorean follows the default locale's country, while isKoreanLanguage needs the Korean
        // language itself. So en_KR passes the first check and fails the second.
        assertFalse(BaseUtil.isKorean(context));
        Locale.setDefault(new Locale("en", "KR"));
        assertTrue(BaseUtil.isKorean(context));
        assertFalse(BaseUtil.isKoreanLanguage());
        Locale.setDefault(Locale.KOREA);
        assertTrue(BaseUtil.isKoreanLanguage());

        // Detection depends on a package with that exact name being installed.
        assertFalse(BaseUtil.isSmartManagerExist(context));
        PackageInfo smartManager = new PackageInfo();
        smartManager.packageName = "com.samsung.android.sm";
        shadowOf(context.getPackageManager()).installPackage(smartManager);
        assertTrue(BaseUtil.isSmartManagerExist(context));
    }

    @Test
    public void wakeLockIsHeldUntilReleasedAndSmartManagerScreenCloses() {
        // The lock taken by acquire stays held until release is called.
        WakeUpScreen.acquire(context);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        WakeUpScreen.release();
        assertFalse(wakeLock.isHeld());

        // The smart-manager screen finishes itself as soon as it is created.
        Activity activity = Robolectric.buildActivity(AvoidSmartManagerActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
