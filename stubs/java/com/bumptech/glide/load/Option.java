// Stand-in for com.bumptech.glide.load.Option (Glide).
package com.bumptech.glide.load;

/** A named setting of a load, with its value when none is set. */
public final class Option<T> {

    private final String key;
    private final T defaultValue;

    private Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** An option that affects only what is kept in memory, not the disk cache key. */
    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }
}
