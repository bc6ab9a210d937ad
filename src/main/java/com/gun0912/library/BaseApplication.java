/*
 * Keeps the application instance in a static field, records at start whether the package is marked
 * debuggable, and owns one progress dialog shared by every screen. progressON shows the dialog or,
 * when one is already up, only swaps its message; progressSET changes the text and restarts the
 * timeout; progressOFF dismisses it. A handler made with each new dialog closes it after the
 * timeout and shows a toast on the activity resumed last.
 */
package com.gun0912.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDialog;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.library.util.BaseUtil;
import com.gun0912.library.util.Dlog;

import java.lang.ref.WeakReference;

public abstract class BaseApplication extends MultiDexApplication {

    public static boolean DEBUG = false;
    /**
     * 30 * 1000 = 30000 ms, so the timeout is 30 seconds.
     */
    private final int TIMEOUT_MILLIS = 30 * 1000;
    private static BaseApplication appInstance;
    /**
     * Written by LibraryActivity.onResume; the timeout toast goes to this activity, not to the
     * context passed to progressON.
     */
    public Activity currentActivity;

    public static BaseApplication getInstance() {
        return appInstance;
    }

    AppCompatDialog appCompatDialog;
    public static DialogTimeoutHandler mHandler;
    TextView tv_progress_status;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;

        Log.d("selphone", "BuildConfig.DEBUG: false");
        DEBUG = isDebuggable(this);

    }


    private boolean isDebuggable(Context context) {
        boolean debuggable = false;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // Any non-zero result of masking the flags with FLAG_DEBUGGABLE means the package is
            // debuggable.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));

        } catch (PackageManager.NameNotFoundException e) {
			/*debuggable variable will remain false*/
        }
        return debuggable;
    }

    public void progressON(Context context) {
        progressON(context, context.getResources().getString(R.string.loading), true);
    }

    public void progressON(Context context, String message, boolean isTimeout) {
        // A null context or a finishing Activity gets no dialog; a non-Activity context passes
        // this check.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;
        // 다른 Context에서 호출되었으면 다시 설정해주기
        if (appCompatDialog != null && appCompatDialog.isShowing()) {
            // Keeps a single dialog on screen; progressSET also restarts the timeout, even when
            // isTimeout is false here.
            progressSET(message);
            return;
        }

        appCompatDialog = new AppCompatDialog(context);
        // Back presses cannot close it; only progressOFF or the timeout handler dismiss it.
        appCompatDialog.setCancelable(false);
        appCompatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        appCompatDialog.setContentView(R.layout.progress_with_message);
        appCompatDialog.show();
        // Built for each new dialog, so the timeout works on this dialog and the screen in front
        // now; progressSET and progressOFF reach it as message what 0.
        mHandler = new DialogTimeoutHandler(currentActivity, appCompatDialog);

        // 로딩 메세지
        tv_progress_status = appCompatDialog.findViewById(R.id.tv_progress_status);
        if (tv_progress_status != null) {
            tv_progress_status.setText(message);
        }

        // With isTimeout false nothing is queued, so the dialog stays until progressOFF unless
        // progressSET later queues a timeout.
        if (isTimeout) {
            mHandler.sendEmptyMessageDelayed(0, TIMEOUT_MILLIS);
        }


    }

    public void progressSET(String message) {
        if (appCompatDialog != null && appCompatDialog.isShowing()) {
            if (tv_progress_status != null) {
                tv_progress_status.setText(message);
            }

            //progress 타임아웃 다시 설정
            mHandler.removeMessages(0);
            // Removing first pushes the deadline back instead of stacking timeouts: a call 20 s in
            // moves dismissal to 50 s after the start.
            mHandler.sendEmptyMessageDelayed(0, TIMEOUT_MILLIS);
        }
    }

    public void progressOFF() {
        Dlog.d("");
        if (appCompatDialog != null && appCompatDialog.isShowing()) {
            appCompatDialog.dismiss();
            // Clears the queued timeout so the handler does not run later for this closed dialog.
            mHandler.removeMessages(0);
        }
    }

    @Override
    public void onTerminate() {
        appInstance = null;
        super.onTerminate();
    }


    private static class DialogTimeoutHandler extends Handler {
        /**
         * Weak so a pending message does not keep a finished activity in memory; once it is
         * collected, handleMessage does nothing.
         */
        private final WeakReference<Activity> activityWeakReference;
        private final AppCompatDialog appCompatDialog;

        DialogTimeoutHandler(Activity activity, AppCompatDialog appCompatDialog) {
            this.activityWeakReference = new WeakReference(activity);
            this.appCompatDialog = appCompatDialog;
        }

        @Override
        public void handleMessage(Message msg) {
            Dlog.d("ProgressBar 타임아웃 체크");
            Activity currentActivity = activityWeakReference.get();
            if (currentActivity != null && appCompatDialog != null && appCompatDialog.isShowing()) {
                appCompatDialog.dismiss();
                BaseUtil.toast(currentActivity, "로딩시간이 초과되었습니다. 다시 시도해주세요", Toast.LENGTH_LONG);
            }
        }
    }


}
