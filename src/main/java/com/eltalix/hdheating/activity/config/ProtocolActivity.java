/*
 * Shows an agreement or help page in a WebView, chosen by an integer passed in the launch intent.
 * initData reads that integer into pageType, and initTitle and initViews both switch on it, so
 * their result depends on initData having already stored it. Values 1 and 2 set a title and load a
 * remote page, and values 3 and 4 set only a title. Any other value, including the default 0,
 * leaves both untouched.
 */
package com.eltalix.hdheating.activity.config;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;

import net.gtr.framework.rx.view.TitleManager;

import lib.android.base.annotation.LayoutId;

import androidx.core.content.ContextCompat;

@LayoutId(R.layout.activity_protocol_layout)
public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.webView)
    public WebView webView;
    /**
     * Stays 0 when the intent has no extras, and getInt also yields 0 when the key is absent.
     */
    public int pageType = 0;

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt("int_key");
        }
    }

    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        // For cases 1 to 4 the titles read software service agreement, user privacy agreement,
        // help centre and lease contract.
        switch (pageType) {
            case 1:
                builder.setTitle("软件服务协议");
                break;
            case 2:
                builder.setTitle("用户隐私协议");
                break;
            case 3:
                builder.setTitle("帮助中心");
                break;
            case 4:
                builder.setTitle("租赁合同");
                break;
        }
        return builder;
    }

    @Override
    public void initViews() {
        super.initViews();
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        webView.setBackgroundResource(R.color.gray_ff363a43);
        // With a wide viewport and overview mode the page fits the screen width. Zoom works by
        // gesture while the on-screen controls stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Only values 1 and 2 load a page; for other values the WebView shows no content.
        switch (pageType) {
            case 1:
                webView.loadUrl("https://www.heating-service.example/web-h5-app/#/serviceContract");
                break;
            case 2:
                webView.loadUrl("https://www.heating-service.example/web-h5-app/#/privacyAgreement");
                break;
        }
    }
}
