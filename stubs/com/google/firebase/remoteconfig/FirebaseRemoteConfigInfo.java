// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig;

/**
 * Stand-in: the settings the remote config currently uses.
 */
public class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
