// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig;

/**
 * Stand-in: remote config settings, of which only developer mode is kept.
 */
public class FirebaseRemoteConfigSettings {

    private final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public boolean isDeveloperModeEnabled() {
        return developerModeEnabled;
    }

    public static class Builder {

        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean developerModeEnabled) {
            this.developerModeEnabled = developerModeEnabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
