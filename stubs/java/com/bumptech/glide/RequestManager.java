// Stand-in for com.bumptech.glide.RequestManager (Glide).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Starts loads for one context (an activity, or any context). */
public class RequestManager {

    private final Glide glide;
    private final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** A load of an http(s) URL, a file path or file:// URI, or a content:// or android.resource:// URI. */
    public RequestBuilder<Drawable> load(String string) {
        return new RequestBuilder<Drawable>(glide, context).model(string);
    }
}
