package com.selroto.utils;

/**
 * A second preferences file, which a log-out keeps: it holds the user name for the next log-in.
 */
public class SharedPreferenceUtility1 extends SharedPreferenceUtility {

    private SharedPreferenceUtility1() {
        // A different file, so clear() on SharedPreferenceUtility leaves it alone.
        super("selroto_kept");
    }

    public static SharedPreferenceUtility1 getInstance() {
        return new SharedPreferenceUtility1();
    }
}
