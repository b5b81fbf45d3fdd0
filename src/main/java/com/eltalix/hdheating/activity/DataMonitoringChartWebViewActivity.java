/*
 * Shows one data point's header (device and point names, and the current value with its unit)
 * above its trend page in a web view. initData reads the two serialized extras, and initView
 * relies on them for both the header and the address.
 */
package com.eltalix.hdheating.activity;

import android.net.Uri;
import android.widget.TextView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.widget.webview.BrowserView;

import app.prefs.PrefsHelper;

import lib.android.base.annotation.LayoutId;

/**
 * The trend of one data point of a device (extras serial_key: the device, serial_key_1: the
 * point), shown by the monitor viewer's trend page.
 */
@LayoutId(R.layout.activity_data_monitoring_chart_web_view)
public class DataMonitoringChartWebViewActivity extends BaseActivity {
    public RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean device;
    public RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean item;
    public BrowserView browserView;

    @Override
    public void initData() {
        super.initData();
        device = (RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean) getIntent().getExtras().getSerializable("serial_key");
        item = (RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean) getIntent().getExtras().getSerializable("serial_key_1");
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(device.getSubjectName() + " " + item.getName());
        ((TextView) findViewById(R.id.tv_code)).setText(item.getValue() + item.getUnit());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        browserView = findViewById(R.id.browser_view);
        browserView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient());
        // The subject id, model item code and point name pass through Uri.encode, because they may
        // hold characters that break a query. The device id and token are appended as they are.
        browserView.loadUrl(System.getProperty("heating.web.monitor", "https://www.monitor-cloud.example/")
                + "web-mxgraph/#/trend?deviceId=" + device.getDeviceId() + "&subjectCim=" + Uri.encode(device.getCim())
                + "&modelItemCode=" + Uri.encode(item.getModelItemCode()) + "&name=" + Uri.encode(item.getName())
                + "&token=" + PrefsHelper.getInstance().getString("login_token", ""));
    }

    @Override
    public void onDestroy() {
        // Releases the web view before the activity's own teardown.
        browserView.destroyView();
        super.onDestroy();
    }
}
