/*
 * Binds the one WebView of ProtocolActivity by id and nulls it on unbind. A second unbind throws
 * because the target reference is already cleared.
 */
package com.eltalix.hdheating.activity.config;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
    public ProtocolActivity target;

    public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
        this.target = target;
        // Throws at bind time if the layout has no WebView under this id.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
    }
}
