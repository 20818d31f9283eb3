// Stand-in for SafeDK's Logger: a no-op.
package com.safedk.android.utils;

public class Logger {
    public static void d(String msg) {
    }
}
