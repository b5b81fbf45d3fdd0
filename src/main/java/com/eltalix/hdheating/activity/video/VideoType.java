/*
 * Declares an enum with no constants, so a VideoType variable can only hold null.
 */
package com.eltalix.hdheating.activity.video;

public enum VideoType {
}
