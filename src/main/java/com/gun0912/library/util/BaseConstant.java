/*
 * Shared keys, durations, request codes and a guide URL used across the library. Request codes
 * 3000, 3001 and 70 are all different.
 */
package com.gun0912.library.util;

public class BaseConstant {

    public static final String STATE_ARG_DRAWING_START_LOCATION = "arg_drawing_start_location";


    public static final int ACTIVITY_START_DURATION = 300;
    public static final int ACTIVITY_FINISH_DURATION = 300;

    public static final int REQ_CODE_IAB = 3000;
    public static final int REQ_CODE_PURCHASE = 3001;
    public static final int DIALOG_REQ_UPDATE_GOOGLE_SERVICE = 70;


    public static final String GUIDE_SMART_MANAGER_OFF_URL = "https://guide-storage.example/guide/guide_smartmanager_off.html";


}
