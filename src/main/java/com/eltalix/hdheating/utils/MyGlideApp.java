package com.eltalix.hdheating.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading for the list cards (MonitorVideoAdapter's offline camera thumbnail).
 */
public class MyGlideApp {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
