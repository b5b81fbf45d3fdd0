package com.eltalix.hdheating.activity.alarm;

/**
 * Handling status of an alarm
 */
public enum AlarmStatus {
    /**
     * UN_HANDLE unhandled
     * HANDLED handled
     * TOTAL total
     */
    UN_HANDLE,
    HANDLED,
    /**
     * TOTAL is listed with the two handling states, at ordinal 2.
     */
    TOTAL
}
