/*
 * Loads images through the image helper and a binding adapter into a small ImageView. The test
 * tells which picture ended up shown by reading the top-left pixel. load clears the view and the
 * outcome, runs the request, and then calls await. await waits until the listener fires or a
 * drawable appears, then idles a little longer so a fallback image can replace the first result.
 * Requests to port 1 on localhost are expected to fail, so the error paths can be compared with
 * the no_pic drawable.
 */
package com.gun0912.library.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.binding.BindingAdapters;
import com.rey.material.widget.ProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    /**
     * These are the top-left pixel colours expected from the default error image and from the
     * no_pic drawable.
     */
    private static final Integer NO_IMAGE = 0xFFBDBDBD;
    private static final Integer NO_PIC = 0xFF90A4AE;

    private Activity activity;
    private ImageView imageView;
    private String outcome;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(LibraryActivity.class);
        RelativeLayout parent = new RelativeLayout(activity);
        imageView = new ImageView(activity);
        // The view gets a fixed 24 by 24 size inside a RelativeLayout. This gives the loader a
        // target size and gives the progress spinner a parent to join.
        parent.addView(imageView, new ViewGroup.LayoutParams(24, 24));
        activity.setContentView(parent);
    }

    /**
     * The listener records which callback fired. Both callbacks return false, so Glide still
     * places the resource or the error image on the target as usual.
     */
    private final RequestListener listener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            outcome = "failed";
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            outcome = "ready";
            return false;
        }
    };

    private void await() throws InterruptedException {
        // This runs up to 1000 rounds of 5 ms, about five seconds, until the listener reports or a
        // drawable is set. Loading runs off the main thread, so the looper has to be idled again
        // and again while waiting.
        for (int i = 0; i < 1000 && outcome == null && imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Twenty more rounds give a later error or fallback drawable time to replace the first
        // one.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private Integer shownColor() {
        Drawable drawable = imageView.getDrawable();
        // The drawable is taken to be a BitmapDrawable, and null means nothing was shown.
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    private Integer load(Runnable load) throws InterruptedException {
        outcome = null;
        imageView.setImageDrawable(null);
        load.run();
        await();
        return shownColor();
    }

    @Test
    public void loadsImagesAndFallsBackToTheErrorImage() throws Exception {
        // A resource id loads successfully and shows no_pic itself.
        assertEquals(NO_PIC, load(() -> ImageUtil.loadImage(imageView, R.drawable.no_pic, listener)));
        assertEquals("ready", outcome);
        // A failing URL reports failure and shows the default error image.
        assertEquals(NO_IMAGE, load(() -> ImageUtil.loadImage(imageView, "http://localhost:1/a.png", listener)));
        assertEquals("failed", outcome);
        // Given an explicit error resource, a failed URL falls back to it, and the user-picture
        // loader falls back to no_pic too.
        assertEquals(NO_PIC, load(() -> ImageUtil.loadImage(imageView, "http://localhost:1/a.png", R.drawable.no_pic)));
        assertEquals(NO_PIC, load(() -> ImageUtil.loadUserPicture(imageView, "http://localhost:1/b.png")));
        // An empty path counts as a failure and uses the error resource that was passed in.
        assertEquals(NO_PIC, load(() -> ImageUtil.loadImage(imageView, "", R.drawable.no_pic)));
        // The binding adapter falls back to the default error image.
        assertEquals(NO_IMAGE, load(() -> BindingAdapters.loadImage(imageView, "http://localhost:1/d.png")));
    }

    @Test
    public void gifSkipsTheDefaultErrorImageThatEmptyAndLocalPathsShow() throws Exception {
        // A failing GIF URL leaves the view empty, because no default error image is placed.
        assertNull(load(() -> ImageUtil.loadImage(imageView, "http://localhost:1/a.gif", listener)));
        assertEquals("failed", outcome);
        // A missing local path fails but still shows the default error image, and so does an empty
        // path given with no error resource.
        assertEquals(NO_IMAGE, load(() -> ImageUtil.loadImage(imageView, "/sdcard/missing.png", listener)));
        assertEquals("failed", outcome);
        assertEquals(NO_IMAGE, load(() -> ImageUtil.loadImage(imageView, "")));
    }

    @Test
    public void progressSpinnerHidesWhenTheLoadEnds() throws Exception {
        ViewGroup parent = (ViewGroup) imageView.getParent();
        // The spinner is added as the second child of the image's parent and stays visible until
        // the request ends.
        ImageUtil.loadImageWithProgressBar(imageView, "http://localhost:1/c.png", true, R.drawable.no_pic);
        View spinner = parent.getChildAt(1);
        assertTrue(spinner instanceof ProgressView);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // This polls for up to about five seconds for the failed load to hide the spinner.
        for (int i = 0; i < 1000 && spinner.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
