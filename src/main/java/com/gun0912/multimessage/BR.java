package com.gun0912.multimessage;

/**
 * Generated ids of the data-binding variables.
 */
public class BR {
    public static final int _all = 0;

    /**
     * Id of the "activity" binding variable, which MainActivity fills through setActivity.
     */
    public static final int activity = 1;
}
