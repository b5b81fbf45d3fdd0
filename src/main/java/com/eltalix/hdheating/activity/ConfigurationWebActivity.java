/*
 * Opens one configuration diagram in a web view. initView builds the viewer address from a base
 * address, the diagram id handed in and the saved login token, and onDestroy releases the view.
 */
package com.eltalix.hdheating.activity;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.webview.BrowserView;

import app.prefs.PrefsHelper;

import lib.android.base.annotation.LayoutId;

import net.gtr.framework.rx.view.TitleManager;

/**
 * One configuration diagram (extra string_key: its mxgraphId), shown by the monitor viewer.
 */
@LayoutId(R.layout.activity_configuration_web)
public class ConfigurationWebActivity extends BaseActivity {
    public BrowserView browserView;

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.configuration_title));
        return builder;
    }

    @Override
    public void initView() {
        super.initView();
        browserView = findViewById(R.id.browser_view);
        browserView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient());
        // The base comes from the heating.web.monitor system property when it is set. The id and
        // token are appended as they are, with no encoding, and with no saved token the token
        // parameter is left blank.
        browserView.loadUrl(System.getProperty("heating.web.monitor", "https://www.monitor-cloud.example/")
                + "web-mxgraph/#/viewer?mxgraphId=" + getIntent().getStringExtra("string_key")
                + "&token=" + PrefsHelper.getInstance().getString("login_token", ""));
    }

    @Override
    public void onDestroy() {
        browserView.destroyView();
        super.onDestroy();
    }
}
