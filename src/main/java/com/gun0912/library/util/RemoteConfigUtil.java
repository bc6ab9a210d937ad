/*
 * Reads ad settings from Firebase Remote Config and maps their string values to integer codes.
 * connectRemoteConfig wraps settings, defaults, fetch and activation in an RxJava Observable. The
 * getters read whatever values are active in the shared FirebaseRemoteConfig instance, so they
 * reflect fetched data only after that Observable completes.
 */
package com.gun0912.library.util;

import android.support.annotation.XmlRes;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.gun0912.library.BaseApplication;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class RemoteConfigUtil {


    //리모트 컨픽
    public static final String AD_PRIORITY_NATIVE = "ad_priority_native";
    public static final String AD_PRIORITY_BANNER = "ad_priority_banner";
    public static final String AD_PRIORITY_SPLASH = "ad_priority_splash";
    public static final String AD_PRIORITY_BACK_PRESS = "ad_priority_back_press";
    public static final String ADMOB_NATIVE_TYPE = "admob_native_type";
    public static final String ADMOB_BACK_PRESS_TYPE = "admob_backpress_type";

    public static final String AD_KEY_SPLASH_FACEBOOK = "ad_key_splash_facebook";

    /**
     * Provider names expected inside a comma-separated priority value; getPriorityIndex maps each
     * to a code.
     */
    private static final String PRIORITY_ADMOB = "admob";
    private static final String PRIORITY_FACEBOOK = "facebook";
    private static final String PRIORITY_TNK = "tnk";


    /**
     * Maps the string value to a code: "express" gives 1, "advanced" 2, "banner" 3, and any other
     * value, including an empty one, falls back to 2.
     */
    public static int getAdmobNativeAdType(String key) {

        String nativeAdType = FirebaseRemoteConfig.getInstance().getString(key);

        switch (nativeAdType) {
            case "express":
                return 1;

            case "advanced":
                return 2;

            case "banner":
                return 3;
        }

        return 2;
    }


    //파이어 베이스 리모트 컨픽에서 가져옴
    public static Integer[] getAdPriorityFromRemoteConfig(String adPriorityKey) {

        String remoteConfigPriority = FirebaseRemoteConfig.getInstance().getString(adPriorityKey);

        StringTokenizer stringTokenizer = new StringTokenizer(remoteConfigPriority, ",");

        ArrayList<Integer> priorityList = new ArrayList<>();

        while (stringTokenizer.hasMoreTokens()) {
            String adPriority = stringTokenizer.nextToken();

            int priorityIndex = getPriorityIndex(adPriority);

            priorityList.add(priorityIndex);
        }

        return priorityList.toArray(new Integer[priorityList.size()]);
    }


    /**
     * Unknown names share admob's code 2, so an unrecognised provider cannot be told apart from
     * admob.
     */
    private static int getPriorityIndex(String adPriority) {
        switch (adPriority) {

            case PRIORITY_ADMOB: {
                return 2;
            }

            case PRIORITY_FACEBOOK: {
                return 1;
            }

            case PRIORITY_TNK: {
                return 3;
            }

            default: {
                return 2;
            }

        }
    }


    /**
     * Returns an Observable that emits no items. It completes when activation runs, and errors
     * otherwise. The setup and fetch run again for each subscription.
     */
    public static Observable<Void> connectRemoteConfig(@XmlRes int remote_config_default, long cacheTime){
        return Observable.create(emitter->{
            final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(BaseApplication.DEBUG)
                    .build();
            firebaseRemoteConfig.setConfigSettings(configSettings);

            firebaseRemoteConfig.setDefaults(remote_config_default);

            long cacheExpiration = cacheTime;
            // In developer mode, which follows BaseApplication.DEBUG, the cache expiration is
            // forced to 0, so each fetch asks the server instead of reusing cached values up to
            // cacheTime seconds old.
            if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
                Dlog.d("developer mode");
            }

            firebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(task->{
                        // A throttled fetch is matched by exception class name and treated like
                        // success: the stored values are activated and the stream completes. Any
                        // other failure goes to onError.
                        if (task.isSuccessful() || FirebaseRemoteConfigFetchThrottledException.class.getName().equals(task.getException().getClass().getName())) {
                            firebaseRemoteConfig.activateFetched();
                            emitter.onComplete();
                        } else {
                            emitter.onError(task.getException());
                        }
                    });
        });

    }


}
