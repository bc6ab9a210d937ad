/*
 * Sets a TextView's text only when the string is non-null and non-empty, so null or "" leaves the
 * current text in place.
 */
package com.gun0912.library.util;

import android.text.TextUtils;
import android.widget.TextView;

public class ViewUtil {


    public static final void setText(TextView tv, String str) {
        if (TextUtils.isEmpty(str) == false) {
            tv.setText(str);
        }
    }


}
