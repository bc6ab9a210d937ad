/*
 * Holds integer binding ids: _all is 0 and activity is 1.
 */
package gun0912.tedadhelper;

public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
}
