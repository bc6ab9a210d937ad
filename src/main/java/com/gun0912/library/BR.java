/*
 * Declares two int constants, _all as 0 and activity as 1.
 */
package com.gun0912.library;

public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
}
