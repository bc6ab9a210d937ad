/*
 * Custom data-binding attributes for text views and image views. Fonts are loaded from the assets
 * "fonts/" folder, and images go through Glide directly or through ImageUtil. Longs are shown as
 * yyyy.MM.dd dates, ints as locale-grouped numbers, and strings as HTML.
 */
package com.gun0912.library.binding;

import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gun0912.library.util.Dlog;
import com.gun0912.library.util.ImageUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BindingAdapters {

    @BindingAdapter("bind:font")
    public static void setFont(TextView textView, String assetFontName) {

        // The asset path is built as "fonts/" plus the bound name, e.g. "bold.ttf" becomes
        // "fonts/bold.ttf".
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + assetFontName));
    }

    @BindingAdapter({"bind:imageUrl", "bind:error"})
    public static void loadImage(ImageView view, String imageUrl, Drawable error) {

        // Glide shows the bound drawable when loading the URL fails.
        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(new RequestOptions().error(error))
                .into(view);
    }

    @BindingAdapter({"bind:imageUrl", "bind:imageResize"})
    public static void loadImage(ImageView view, String imageUrl, float imageResize) {

        // The float is cast to int and used for both sides, e.g. 120.7 gives a 120 by 120
        // override.
        Glide.with(view.getContext()).load(imageUrl)
                .apply(new RequestOptions().override((int) imageResize, (int) imageResize))
                .into(view);
    }

    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView view, String imageUrl) {
        Dlog.d("");
        ImageUtil.loadImage(view, imageUrl);

    }

    @BindingAdapter("bind:imageUrlWithThumbnail")
    public static void loadImageWithThumbNail(ImageView view, String imageUrlWithThumbnail) {

        ImageUtil.loadImage(view, imageUrlWithThumbnail, true, false, -1, -1, null);

    }

    @BindingAdapter("bind:toDate")
    public static void setLongToDate(TextView textView, long date) {

        // The long is read as epoch milliseconds and formatted in the device's default time zone
        // and locale.
        String dateString = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(date));

        textView.setText(dateString);
    }

    @BindingAdapter("bind:toNumberFormat")
    public static void setNumberFormat(TextView textView, int value) {

        String format;

        // Zero is shown as "-" rather than "0"; other values use locale grouping, e.g. 1234567
        // becomes "1,234,567" in an English locale.
        if (value == 0) {
            format = "-";
        } else {
            format = NumberFormat.getNumberInstance(Locale.getDefault()).format(value);
        }

        textView.setText(format);
    }

    @BindingAdapter("bind:fromHtml")
    public static void fromHtml(TextView textView, String value) {
        // A null string clears the text instead of being passed to Html.fromHtml.
        textView.setText(value == null ? null : Html.fromHtml(value));
    }

}
