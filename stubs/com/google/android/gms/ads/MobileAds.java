// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: there is no ad network here, so initializing keeps nothing.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
