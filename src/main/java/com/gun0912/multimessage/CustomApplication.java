/*
 * Sets up process-wide services when the application starts: leak detection, Firebase, the mobile
 * ads SDK and a remote-config request. The subscription to that request is kept in a field so
 * onTerminate can dispose it, and the running instance is published in onCreate for getInstance to
 * return.
 */
package com.gun0912.multimessage;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.gun0912.library.BaseApplication;
import com.gun0912.library.util.Dlog;
import com.gun0912.library.util.RemoteConfigUtil;
import com.squareup.leakcanary.LeakCanary;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class CustomApplication extends BaseApplication{

    public static CustomApplication appInstance;
    /**
     * Starts as an empty disposable so onTerminate can call dispose even if onCreate never
     * replaced it.
     */
    Disposable disposableConnectRemoteConfig = Disposables.empty();

    public static CustomApplication getInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        Dlog.d("");
        super.onCreate();

        setLeakCanary();
        appInstance = this;
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, getString(R.string.admob_app_id));


        // The error handler is empty, so a failed remote-config connection leaves the app running;
        // success only logs.
        disposableConnectRemoteConfig =
                RemoteConfigUtil.connectRemoteConfig(R.xml.remote_config_default, 0L)
                        .subscribe(aVoid -> {
                            Dlog.d( "connectRemoteConfig" );
                        }, throwable -> {

                        });

    }

    private void setLeakCanary() {
        // In the analyzer process the method returns without installing, because that process
        // exists only to analyse heap dumps.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    @Override
    public void onTerminate() {
        disposableConnectRemoteConfig.dispose();
        super.onTerminate();
    }


}
