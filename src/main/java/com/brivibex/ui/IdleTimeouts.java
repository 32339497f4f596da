/*
 * Idle timeout length: five minutes in milliseconds, 300000.
 */
package com.brivibex.ui;

public class IdleTimeouts {
    public static long IDLE_TIMEOUT_MS = 5 * 60 * 1000;
}
