// Stand-in for com.bumptech.glide.Priority (Glide).
package com.bumptech.glide;

/** How urgent a load is; kept with the options. */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
