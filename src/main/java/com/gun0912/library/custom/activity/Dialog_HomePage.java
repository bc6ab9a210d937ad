/*
 * Dialog-styled activity that shows a web page in a full-screen window about 90% of the display
 * width, with an optional title and an optional "don't show again" checkbox. The URL, title,
 * preference key and progress flag come from saved state or intent extras. The dialog closes only
 * through the confirm button, or at once when no URL was given. The first page loads inside the
 * WebView, and later link clicks are handed to an outside app.
 */
package com.gun0912.library.custom.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.util.Dlog;
import com.gun0912.library.util.SharedPreferenceUtil;
import com.rey.material.widget.CheckBox;

public class Dialog_HomePage extends LibraryActivity {

    WebView wv_homepage;
    TextView tv_tooltip_title;
    View view_switch, btn_confirm;
    CheckBox cb_choice_menu;

    /**
     * dont_want_name is the SharedPreferences key that the checkbox writes to; when it is empty,
     * the checkbox row is hidden.
     */
    String url, title, dont_want_name;
    /**
     * Whether a progress indicator is shown while pages load.
     */
    boolean progress;

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DONT_WANT_NAME = "dont_want_name";
    public static final String EXTRA_PROGRESS = "progress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 타이틀 감추는
        getWindow().setFlags(// 풀 스크린
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // The views used below are not looked up in onCreate, so initView must have assigned them
        // by this point.
        setContentView(R.layout.dialog_homepage);

        if (getSupportActionBar() != null) getSupportActionBar().hide();
        if (getActionBar() != null) getActionBar().hide();

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The width is 90% of the display, truncated, e.g. 1080 pixels gives 972.
        int width = (int) (display.getWidth() * 0.9);

        getWindow().getAttributes().width = width;
        // Touching outside the window does not close it; only the confirm button does.
        setFinishOnTouchOutside(false);

        // 화면을 OncreateView 할 때 날라오는 데이터 값을 정의한다.
        setupFromSavedInstanceState(savedInstanceState);

        if (TextUtils.isEmpty(url)) {
            toast("URL경로가 올바르지 않습니다");
            finish();
        } else {
            if (TextUtils.isEmpty(title)) tv_tooltip_title.setVisibility(View.GONE);
            else tv_tooltip_title.setText(title);

            // With no preference key there is nothing to store, so the checkbox row is hidden.
            if (TextUtils.isEmpty(dont_want_name)) view_switch.setVisibility(View.GONE);

            wv_homepage.clearCache(true);
            wv_homepage.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            wv_homepage.getSettings().setJavaScriptEnabled(true);
            wv_homepage.getSettings().setSupportZoom(true);
            wv_homepage.getSettings().setBuiltInZoomControls(true);
            wv_homepage.getSettings().setDisplayZoomControls(false);
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            wv_homepage.loadUrl(url);
            wv_homepage.setWebViewClient(new WebViewClientClass());
        }

    }

    @Override
    protected void initView() {
        tv_tooltip_title = findViewById(R.id.tv_tooltip_title);
        wv_homepage = findViewById(R.id.wv_homepage);
        view_switch = findViewById(R.id.view_switch);
        cb_choice_menu = findViewById(R.id.cb_choice_menu);

        // Each change stores the checkbox state as a boolean under dont_want_name, as long as that
        // key is set.
        cb_choice_menu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!TextUtils.isEmpty(dont_want_name)) // 다시는 보지 않기
                    SharedPreferenceUtil.putSharedPreference(dont_want_name, isChecked);
            }
        });

        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupFromSavedInstanceState(Bundle savedInstanceState) {

        Dlog.d("");
        if (savedInstanceState != null) {

            title = savedInstanceState.getString(EXTRA_TITLE);
            url = savedInstanceState.getString(EXTRA_URL);
            progress = savedInstanceState.getBoolean(EXTRA_PROGRESS);
            dont_want_name = savedInstanceState.getString(EXTRA_DONT_WANT_NAME);

        } else {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            url = getIntent().getStringExtra(EXTRA_URL);
            dont_want_name = getIntent().getStringExtra(EXTRA_DONT_WANT_NAME);
            // The progress indicator defaults to on when the intent does not set it.
            progress = getIntent().getBooleanExtra(EXTRA_PROGRESS, true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putString(EXTRA_URL, url);
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_DONT_WANT_NAME, dont_want_name);
        outState.putBoolean(EXTRA_PROGRESS, progress);

        super.onSaveInstanceState(outState);
    }

    /**
     * Overriding without calling super makes the back key do nothing.
     */
    @Override
    public void onBackPressed() {
        // 뒤로가기 버튼으로는 닫히지 않도록 한다.
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any navigation the WebView offers here is sent to another app as a VIEW intent.
            // Returning true keeps the dialog on its first page, and the error is ignored when no
            // app can open the link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The indicator appears only when the progress flag is set, while progressOFF below
            // runs after every page either way.
            if (progress)
                progressON("페이지 로딩중...");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressOFF();

        }

    }

}
