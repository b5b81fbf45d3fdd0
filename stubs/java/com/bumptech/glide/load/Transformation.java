// Stand-in for com.bumptech.glide.load.Transformation (Glide).
package com.bumptech.glide.load;

import android.content.Context;

/** Changes a loaded resource (e.g. crops a bitmap) before it is shown; part of the cache key. */
public interface Transformation<T> extends Key {

    /** The resource changed for a target of outWidth x outHeight px. */
    T transform(Context context, T resource, int outWidth, int outHeight);
}
