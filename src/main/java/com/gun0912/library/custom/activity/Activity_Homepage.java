/*
 * Full-screen WebView activity that opens a URL taken from saved state, a VIEW intent's query
 * parameters, or intent extras. If no URL is found it closes at once. Otherwise it sets the title
 * and plays the entry animation, and the page loads only when that animation finishes. Back steps
 * through the WebView history before leaving. Leaving either just closes the activity or rebuilds
 * the parent task stack when this is the only activity in the list from am.getActivityList().
 */
package com.gun0912.library.custom.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.util.BaseUtil;
import com.gun0912.library.util.Dlog;

/**
 * 일반적인 WebView가 사용됩니다.
 */

public class Activity_Homepage extends LibraryActivity {

    String url, title;
    /**
     * The same keys serve as intent extra names, VIEW-intent query parameter names and saved-state
     * keys.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    WebView wv_homepage;
    View view_root;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Dlog.d("");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        wv_homepage = findViewById(R.id.wv_homepage);
        view_root = findViewById(R.id.view_root);
        // The views must be found before the URL and title are read, because the branches below
        // use them.
        setupFromSavedInstanceState(savedInstanceState);

        Dlog.i("title: " + title);

        Dlog.i("url: " + url);

        if (TextUtils.isEmpty(url)) {
            BaseUtil.toast(this, "죄송해요..URL정보를 찾을수 없어요..");
            finishDropDown();
        } else {
            if (TextUtils.isEmpty(title)) setTitle("홈페이지");
            else setTitle(title);

            // Loading is deferred: finishedAnimation runs setWebView and loadUrl after this
            // animation.
            setAnimation(savedInstanceState, view_root);

        }
    }

    @Override
    protected void finishedAnimation() {
        // setWebView must run before loadUrl, since it may rewrite url with a scheme prefix.
        setWebView();
        wv_homepage.loadUrl(url);
    }

    private void setWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // chromium, enable hardware acceleration
            wv_homepage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            wv_homepage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Clearing the cache and using LOAD_NO_CACHE make every visit fetch the page from the
        // network.
        wv_homepage.clearCache(true);
        wv_homepage.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv_homepage.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv_homepage.getSettings().setJavaScriptEnabled(true);
        wv_homepage.getSettings().setSupportZoom(true);
        wv_homepage.getSettings().setBuiltInZoomControls(true);
        wv_homepage.getSettings().setDisplayZoomControls(false);
        if (!url.startsWith("http")) {
            Dlog.d("url: " + url);
            url = "http://" + url;
        }
        wv_homepage.setWebViewClient(new WebViewClientClass());
    }

    /**
     * Saved state comes first, so a restored activity keeps the URL as rewritten by setWebView.
     * Next come a VIEW intent's URI query parameters, and plain extras are used last.
     */
    private void setupFromSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(EXTRA_URL);
            title = savedInstanceState.getString(EXTRA_TITLE);
        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Dlog.i("From ACTION_VIEW");
            Uri data = getIntent().getData();
            url = data.getQueryParameter(EXTRA_URL);
            title = data.getQueryParameter(EXTRA_TITLE);
        } else {
            url = getIntent().getStringExtra(EXTRA_URL);
            title = getIntent().getStringExtra(EXTRA_TITLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putString(EXTRA_URL, url);
        outState.putString(EXTRA_TITLE, title);

        super.onSaveInstanceState(outState);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_homepage, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            close_check();
        } else if (id == R.id.action_browser) {
            // 현재 URL을 시스템 브라우저로 연다.
            Uri uri = Uri.parse(url);
            Intent mintent;
            try {
                mintent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(mintent);
            } catch (ActivityNotFoundException ex) {
            }
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * 액티비티 혹은 액션바를 통해 최상위 액티비티에서 실행되었는지 검사.
     */
    protected void close_check() {

        // More than one entry in that list means other screens remain, so this one only closes;
        // otherwise the parent stack from NavUtils is started so the user lands inside the app.
        int activity_size = am.getActivityList().size();

        {

            Dlog.d("activity_size: " + activity_size);

            Intent upIntent = NavUtils.getParentActivityIntent(this);

            if (activity_size > 1) {
                Dlog.d("앱 있음");
                finishDropDown();
            } else {
                Dlog.d("새로시작");

                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();

            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean return_value = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the WebView history first, and close_check runs only when there is
            // no earlier page.
            if (wv_homepage.canGoBack()) {
                wv_homepage.goBack();
                Dlog.d("canGoBack");
            } else {
                Dlog.d("canNotGoBack");
                close_check();
            }
        } else {
            // Only the back key is consumed here; other keys keep the default handling.
            return_value = super.onKeyDown(keyCode, event);
        }

        return return_value;
    }


    /**
     * Keeps every link inside this WebView and shows a progress indicator from page start to page
     * finish.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL ourselves stops the WebView from handling the
            // same navigation a second time.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Dlog.d("페이지 로딩 시작");
            progressON("페이지 로딩중...");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Dlog.d("페이지 로딩 완료");
            progressOFF();

        }

    }

}
