/*
 * Loads images into ImageView targets through Glide, and resolves installed apps' icons. The
 * seven-argument loadImage does all the URL work, and most overloads only pick its flags, using -1
 * to mean "no placeholder" or "no error image". loadImage first refuses to load for a finishing or
 * destroyed Activity. checkWebUrl then loads empty or non-http URLs itself. Only http URLs go on
 * to the full request, with thumbnail, placeholder, error and crop options. getBitmap hands a
 * decoded Bitmap to a BitmapListener, and exceptions while building a request are logged, not
 * rethrown.
 */
package com.gun0912.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gun0912.library.R;
import com.rey.material.widget.ProgressView;

/**
 * 이미지를 로딩하기 위한 Wrapper Class
 */
public class ImageUtil {

    /**
     * Returns the app icon for packageName, or null when no such package is installed, because
     * NameNotFoundException is caught and the null starting value is returned.
     */
    public static Drawable getDrawableFromPackage(Context context, String packageName) {
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * 이미지 URL 에서 Bitmap 을 얻어냄
     */
    public static void getBitmap(Context context, String url, final BitmapListener listener) {
        try {

            // The Bitmap reaches the caller only through the listener callbacks, and returning
            // false from them leaves Glide's normal handling in place; if building the request
            // throws, the catch logs it and the listener is never called.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.error(e);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.success(bitmap);
                            }
                            return false;
                        }
                    })
                    .into(-1, -1);
        } catch (Exception e) {
            Dlog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Callback pair for getBitmap: error receives Glide's load failure and success receives the
     * decoded Bitmap.
     */
    public interface BitmapListener {
        public void error(Exception e);

        public void success(Bitmap bitmap);
    }

    public static void loadImage(ImageView imageView, String url, RequestListener callback) {
        loadImage(imageView, url, false, false, -1, -1, callback);
    }

    /**
     * holder_resId and err_resId count only when greater than zero, so the -1 passed by the
     * overloads means none; with no valid error id, R.drawable.no_image is used.
     */
    public static void loadImage(ImageView imageView, String url, boolean bThumb, boolean bCenterCrop, int holder_resId, int err_resId, RequestListener callback) {

        Context context = imageView.getContext();

        if (context == null) {
            return;
        }

        // Skips starting a Glide load for an Activity that is finishing or already destroyed;
        // isDestroyed exists only from API 17, hence the version check before calling it.
        if (context instanceof Activity && (((Activity) context).isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))) {
            return;
        }

        try {
            // checkWebUrl gets the error image already resolved, e.g. err_resId -1 becomes
            // R.drawable.no_image, and it returns true only when the full request below should
            // run.
            if (checkWebUrl(imageView, url, err_resId > 0 ? err_resId : R.drawable.no_image, callback)) {
                // The suffix test is case-sensitive and sees the whole string, so "a.GIF" or
                // "a.gif?v=1" take the normal branch; the GIF branch applies no placeholder,
                // error, thumbnail or crop options.
                if (url.endsWith(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(url)
                            .listener(callback)
                            .into(imageView);
                } else {
                    RequestBuilder requestBuilder = Glide.with(context)
                            .load(url);

                    if (callback != null) {
                        requestBuilder = requestBuilder.listener(callback);
                    }


                    if (bThumb) {
                        requestBuilder = requestBuilder.thumbnail(0.1f); //1/10 크기의 이미지를 썸네일로 사용합니다.
                    }

                    // dontAnimate drops Glide's transition, so the image is shown at once instead
                    // of fading in.
                    RequestOptions requestOptions = new RequestOptions()
                            .dontAnimate();

                    if (holder_resId > 0) {
                        requestOptions = requestOptions.placeholder(holder_resId);
                    }

                    if (err_resId > 0) {
                        requestOptions = requestOptions.error(err_resId);
                    } else {
                        requestOptions = requestOptions.error(R.drawable.no_image);
                    }

                    if (bCenterCrop) {
                        requestOptions = requestOptions.centerCrop();
                    }

                    requestBuilder.apply(requestOptions)
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            Dlog.e(e.toString());
        }
    }

    /**
     * Returns true only for a non-empty URL starting with "http", which also matches "https". An
     * empty URL loads err_resId into the view and returns false through the final return. Any
     * other URL is loaded directly as a local path or URI string, with err_resId as its error
     * image. Any exception is logged and yields false.
     */
    private static boolean checkWebUrl(ImageView imageView, String url, int err_resId, RequestListener callback) {
        try {

            Context context = imageView.getContext();

            if (TextUtils.isEmpty(url)) {
                Glide.with(context)
                        .load(err_resId)
                        .apply(new RequestOptions().dontAnimate())
                        .listener(callback)
                        .into(imageView);
            } else if (!url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().error(err_resId).dontAnimate())
                        .listener(callback)
                        .into(imageView);
                return false;
            } else {
                return true;
            }


        } catch (Exception e) {
            Dlog.e(e.toString());
        }

        return false;
    }


    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, false, false, -1, -1, null);
    }

    public static void loadImage(ImageView imageView, int res_id) {
        loadImage(imageView, res_id, null);
    }

    /**
     * Loads a drawable resource with no transition; callback may be null.
     */
    public static void loadImage(ImageView imageView, int res_id, RequestListener callback) {
        Glide.with(imageView.getContext())
                .load(res_id)
                .apply(new RequestOptions().dontAnimate())
                .listener(callback)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int err_resId) {
        loadImage(imageView, url, false, false, -1, err_resId, null);
    }

    /**
     * Data-binding adapter for the imageUrlWithThumbnail XML attribute; it requests a
     * one-tenth-size thumbnail first.
     */
    @android.databinding.BindingAdapter({"bind:imageUrlWithThumbnail"})
    public static void loadImageWithThumbnail(ImageView imageView, String url) {
        loadImage(imageView, url, true, false, -1, -1, null);
    }

    public static void loadImageCenterCrop(ImageView imageView, String url) {
        loadImage(imageView, url, false, true, -1, -1, null);
    }

    public static void loadImageCenterCrop(ImageView imageView, String url, int place_holder_resId, int err_resId) {
        loadImage(imageView, url, false, true, place_holder_resId, err_resId, null);
    }

    public static void loadImageCenterCropWithThumbnail(ImageView imageView, String url, int place_holder_resId, int err_resId) {
        loadImage(imageView, url, true, true, place_holder_resId, err_resId, null);
    }

    public static void loadImageCenterCropWithListener(ImageView imageView, String url, RequestListener callback) {
        loadImage(imageView, url, false, true, -1, -1, callback);
    }

    public static void loadImageWithListener(ImageView imageView, String url, int holder_resId, int err_resId, RequestListener callback) {
        loadImage(imageView, url, false, false, holder_resId, err_resId, callback);
    }

    /**
     * Adds a 48dp ProgressView to the ImageView's parent and hides it once the load succeeds or
     * fails. The parent must be a ViewGroup, and centering via CENTER_IN_PARENT applies only when
     * that parent is a RelativeLayout.
     */
    public static void loadImageWithProgressBar(ImageView imageView, String url, boolean bCenterCrop, int err_resId) {


        final ViewGroup viewGroup = ((ViewGroup) imageView.getParent());


        final ProgressView progress = new ProgressView(imageView.getContext(), null, R.style.Gun0912_Progress);
        progress.setVisibility(View.VISIBLE);
        progress.start();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(BaseUtil.dpToPx(48), BaseUtil.dpToPx(48));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progress.setLayoutParams(lp);
        // Each call adds another ProgressView to the parent; the listener below only sets it to
        // GONE and does not remove it.
        viewGroup.addView(progress);


        // R.color.transparent is passed as the placeholder id, so it passes the greater-than-zero
        // check and blanks the view while loading.
        loadImage(imageView, url, false, bCenterCrop, R.color.transparent, err_resId, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                progress.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                progress.setVisibility(View.GONE);

                return false;
            }
        });


    }


    /**
     * Same as a plain URL load, but shows R.drawable.no_pic instead of the default no_image when
     * the load fails or the URL is empty.
     */
    public static void loadUserPicture(ImageView imageView, String url) {
        loadImage(imageView, url, false, false, -1, R.drawable.no_pic, null);
    }



}
