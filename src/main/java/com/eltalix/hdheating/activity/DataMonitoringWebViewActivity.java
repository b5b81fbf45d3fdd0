package com.eltalix.hdheating.activity;

import android.content.Intent;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.widget.webview.BrowserView;

import app.monitor.DataMonitoringJsBridge;
import app.prefs.PrefsHelper;

import lib.android.base.annotation.LayoutId;

/**
 * The monitoring group picker: the monitor viewer's group page of the current project. The page
 * reaches the app through one DataMonitoringJsBridge per action (window.ACTION.postMessage);
 * deviceBack hands the chosen level back to DataMonitoringActivity (request 2012).
 */
@LayoutId(R.layout.activity_data_monitoring_web_view)
public class DataMonitoringWebViewActivity extends BaseActivity {
    public static final String[] ACTIONS = {"appBack", "deviceBack", "selectProject", "appTokenOverdue"};

    public BrowserView browserView;

    @Override
    public void initView() {
        super.initView();
        browserView = findViewById(R.id.browser_view);
        browserView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient());
        for (String action : ACTIONS) {
            browserView.addJavascriptInterface(new DataMonitoringJsBridge(this, action), action);
        }
        loadPage();
    }

    public void loadPage() {
        browserView.loadUrl(System.getProperty("heating.web.monitor", "https://www.monitor-cloud.example/")
                + "web-mxgraph/#/group?projectNo=" + App.getInstance().getUserInfo().getProjectNo()
                + "&token=" + PrefsHelper.getInstance().getString("login_token", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectProject: the project search made the picked project the user's; show its groups
        if (requestCode == 2012 && resultCode == RESULT_OK) {
            loadPage();
        }
    }

    @Override
    public void onDestroy() {
        browserView.destroyView();
        super.onDestroy();
    }
}
