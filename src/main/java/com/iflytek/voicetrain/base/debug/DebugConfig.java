/*
 * Holds one global debug switch, off by default, that any code may set.
 */
package com.iflytek.voicetrain.base.debug;

public final class DebugConfig {
    public static boolean enabled = false;
}
