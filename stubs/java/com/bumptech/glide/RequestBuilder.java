// Stand-in for com.bumptech.glide.RequestBuilder (Glide).
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

/** One load: what to load and its settings, until into() starts it. */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    private final Glide glide;
    private final Context context;
    private Object model;

    RequestBuilder(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    RequestBuilder<TranscodeType> model(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Shows the placeholder in the view at once, then the loaded image (from the memory cache at
     * once, otherwise once it is fetched and decoded on a background thread), or on failure the
     * error drawable (the placeholder without one). A later load into the same view replaces this
     * one.
     */
    public void into(ImageView view) {
        glide.load(context, model, this, view);
    }
}
