/*
 * WebView subclass that adds only a single-argument constructor and overrides nothing.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context) {
        super(context);
    }
}
