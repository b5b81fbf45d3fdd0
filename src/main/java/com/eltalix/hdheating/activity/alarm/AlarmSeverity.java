package com.eltalix.hdheating.activity.alarm;

/**
 * Alarm severity
 */
public enum AlarmSeverity {
    /**
     * FATAL fatal
     * SERIOUS serious
     * URGENT urgent
     * GENERAL general
     * REMIND reminder
     */
    FATAL,
    SERIOUS,
    URGENT,
    GENERAL,
    /**
     * Ordinals run from FATAL at 0 to REMIND at 4.
     */
    REMIND
}
