/*
 * Automatic data-binding conversions. A bound boolean becomes VISIBLE or GONE (never INVISIBLE),
 * and a Date becomes yyyy.MM.dd text, with null staying null.
 */
package com.gun0912.library.binding;

import android.databinding.BindingConversion;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BindingConversions {

    @BindingConversion
    public static int convertBooleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    @BindingConversion
    public static String convertDateToDisplayedText(Date date) {

        return date == null ? null : new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);
    }
}
