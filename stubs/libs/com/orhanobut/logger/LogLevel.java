// Stand-in for orhanobut Logger 1.x LogLevel (not served by the registry).
package com.orhanobut.logger;

/** Whether a logger prints: FULL prints everything, NONE prints nothing. */
public enum LogLevel {
    FULL,
    NONE
}
