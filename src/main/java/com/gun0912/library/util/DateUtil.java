/*
 * Data-binding adapter that shows a date as relative "time ago" text.
 */
package com.gun0912.library.util;

import android.databinding.BindingAdapter;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.Date;

public class DateUtil {

    @BindingAdapter({"bind:dateToAgo"})
    public static void convertDateToAgoText(TextView textView, Date date) {
        // A null date leaves the TextView's existing text unchanged.
        if (date != null) {
            CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE);

            textView.setText(timeAgo);
        }
    }
}
