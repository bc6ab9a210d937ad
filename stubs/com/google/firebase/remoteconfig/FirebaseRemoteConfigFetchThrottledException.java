// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig;

/**
 * Stand-in: the error of a fetch refused because fetches came too often.
 */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
