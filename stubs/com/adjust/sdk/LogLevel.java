// Stand-in for Adjust's LogLevel (not served): the level the app sets.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
