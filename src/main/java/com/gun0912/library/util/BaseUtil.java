package com.gun0912.library.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.library.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class is common Utility.
 */
public class BaseUtil {


    private static final String SMART_MANAGER_PACKAGE_NAME = "com.samsung.android.sm";

    /**
     * True only when the package is installed. A missing package or any other error gives false.
     */
    public static boolean isSmartManagerExist(Context context) {
        boolean result = false;
        try {
            context.getPackageManager().getPackageInfo(SMART_MANAGER_PACKAGE_NAME, PackageManager.GET_META_DATA);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Throwable tr) {
        }
        return result;
    }


    /**
     * Change Millisecond to TimeString
     *
     * @param fromdate   : millisecond
     * @param formatter: "yyyy-MM-dd"
     * @return 5분전 / 2시간전 / 어제 / yyyy-MM-dd
     */
    public static String getTimeString(long fromdate, SimpleDateFormat formatter) {

        Date targetDate = new Date(fromdate);

        return getTimeString(targetDate, formatter);

    }


    /**
     * Change Date to TimeString
     *
     * @param targetDate
     * @param formatter
     * @return 5분전 / 2시간전 / 어제 / yyyy-MM-dd
     */
    public static String getTimeString(Date targetDate, SimpleDateFormat formatter) {
        // Under 24 hours picks a seconds, minutes or hours label. Otherwise one calendar day back
        // gives the yesterday label, up to seven gives a day count, and older dates use formatter.
        StringBuffer dateStr = new StringBuffer();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(targetDate);


        Calendar now = Calendar.getInstance();
        int days_relative = daysBetween(calendar.getTime(), now.getTime());
        int days_absolute = daysAbsolute(calendar.getTime(), now.getTime());

        // Elapsed minutes. For example, 90 minutes ago gives minutes 90 and hours 1, which produces
        // the hours label.
        int minutes = minutesBetween(calendar.getTime(), now.getTime());
        int hours = minutes / 60;

        // Dates up to 24 hours in the future also land here with negative values and get the first
        // label.
        if (days_relative == 0) {
            int second = secondsBetween(calendar.getTime(), now.getTime());
            if (minutes <= 60) {
                if (second <= 10) {
                    dateStr.append("방금전");
                } else if (second > 10 && second <= 30) {
                    dateStr.append("몇초전");
                } else if (second > 30 && second <= 60) {
                    // Exactly 60 seconds matches this branch, not the minutes one.
                    dateStr.append(second).append("초전");
                } else if (second >= 60 && minutes <= 60) {
                    dateStr.append(minutes).append("분전");
                }
            } else if (minutes > 60) {
                if (hours >= 1 && hours <= 24) {
                    dateStr.append(hours).append("시간전");
                }
            }
        } else if (days_absolute == 1) {
            // Reached only after at least 24 hours. days_absolute compares UTC epoch days.
            dateStr.append("어제");
        } else if (days_absolute <= 7) {
            // The count is whole 24-hour periods, so it can trail the calendar difference. For
            // example, 36 hours across two UTC midnights gives 1.
            dateStr.append(days_relative).append("일전");
        } else {
            dateStr.append(formatter.format(targetDate));
        }
        return dateStr.toString();
    }

    /**
     * Difference of whole UTC epoch days. 23:00 to 01:00 the next UTC day counts as 1.
     */
    private static int daysAbsolute(Date d1, Date d2) {
        return (int) (d2.getTime() / (24 * 60 * 60 * 1000)
                - d1.getTime() / (24 * 60 * 60 * 1000));

    }


    /**
     * Whole seconds from d1 to d2, truncated toward zero. The result is negative when d1 is later.
     */
    public static int secondsBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / 1000);
    }

    /**
     * Whole minutes from d1 to d2, truncated toward zero.
     */
    public static int minutesBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (60 * 1000));
    }

    /**
     * Whole 24-hour periods, truncated. For example, 47 hours gives 1.
     */
    public static int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000));
    }


    /**
     * Show Toast with Custom Layout
     *
     * @param context
     * @param message message to display
     */
    public static void toast(Context context, String message) {
        // A null context shows nothing.
        if (context != null) {
            toast(context, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Show Toast with Custom Layout
     *
     * @param context
     * @param message  message to display
     * @param duration Toast.LENGTH_SHORT / Toast.LENGTH_LONG
     */
    public static void toast(Context context, String message, int duration) {
        // Uses the view_toast layout instead of the default toast look.
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.view_toast, null);
            TextView tvMessage = layout.findViewById(R.id.tv_message);

            tvMessage.setText(message);

            Toast toast = new Toast(context);
            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
        }
    }


    /**
     * Gets the location of the vertical center of the view
     *
     * @param view
     * @return vertical center position of view
     */
    public static int getStartLocationY(View view) {
        // A null view gives 0. The y value is relative to the window, and height / 2 rounds down:
        // top 100 and height 51 give 125.
        int startLocationY;
        if (view == null) {
            startLocationY = 0;
        } else {
            int[] startingLocation = new int[2];
            view.getLocationInWindow(startingLocation);
            int location_y = startingLocation[1];
            startLocationY = location_y + view.getHeight() / 2;
        }

        return startLocationY;
    }


    /**
     * Convert display pixels(dp) to pixels(px)
     *
     * @param c
     * @param dp
     * @return
     */
    public static int dpToPx(Context c, int dp) {
        // Density comes from the system resources, not from c, which only has to be non-null. For
        // example, 10 dp at density 2.75 gives 27 px, truncated from 27.5.
        c.getResources();
        int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        return px;
    }

    /**
     * Convert pixels(px) to display pixels(dp)
     *
     * @param c
     * @param px
     * @return
     */
    public static int pxToDp(Context c, int px) {
        c.getResources();

        // Truncates. For example, 27 px at density 2.75 gives 9 dp.
        int dp = (int) (px / Resources.getSystem().getDisplayMetrics().density);

        return dp;
    }

    /**
     * Convert display pixels(dp) to pixels(px)
     *
     * @param dp
     * @return
     */
    public static int dpToPx(double dp) {
        // Accepts fractional dp. For example, 1.5 dp at density 2 gives 3 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Get device screen height
     *
     * @param c
     * @return the height of the device screen
     */
    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Height in pixels as reported by Display.getSize.
        return point.y;
    }

    /**
     * Check whether edit text is empty
     *
     * @param context
     * @param editText
     * @return true: if edit text is not empty
     */
    public static boolean validateText(Context context, EditText editText) {
        boolean validate = true;
        // Empty text shakes the field and returns false. Whitespace-only text counts as filled.
        if (TextUtils.isEmpty(editText.getText())) {
            shakeEditText(context, editText);
            validate = false;
        }
        return validate;
    }

    /**
     * shake edit text
     *
     * @param context
     * @param editText
     */
    public static void shakeEditText(Context context, EditText editText) {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_error);

        editText.startAnimation(shake);

    }

    /**
     * Returns the language code only, such as "ko", read from the resources configuration rather
     * than Locale.getDefault().
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    public static boolean isKoreanLanguage() {

        // Case-sensitive match on the default locale's language.
        return "ko".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isKorean(Context context) {
        // True when the default locale has language "ko" or country "KR", ignoring case. The
        // context is not read.
        boolean isKoreanLanguage = "KO".equalsIgnoreCase(Locale.getDefault().getLanguage());
        Dlog.d("Locale.getDefault().getLanguage(): " + Locale.getDefault().getLanguage());
        boolean isKoreanCountry = "KR".equalsIgnoreCase(Locale.getDefault().getCountry());
        Dlog.d("Locale.getDefault().getCountry(): " + Locale.getDefault().getCountry());

        return isKoreanLanguage || isKoreanCountry;
    }


}
