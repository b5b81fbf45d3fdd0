/*
 * Configures a NestedScrollWebView subclass with fixed settings and ties its pause, resume and
 * teardown to an AndroidX lifecycle. Every constructor runs the context through wrapContext and
 * chains to the four-argument form, which enables JavaScript, DOM storage and zoom, turns off
 * caching, and hides scroll bars and zoom controls. setLifecycleOwner registers the view as an
 * observer, so lifecycle events drive onResume, onPause and destroyView. The nested
 * BrowserViewClient keeps http and https navigation inside the same view, hands tel links to
 * dialPhone and forwards main-frame errors to the legacy error callback; BrowserChromeClient adds
 * nothing over WebChromeClient.
 */
package com.eltalix.hdheating.widget.webview;

import androidx.appcompat.view.ContextThemeWrapper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

@SuppressWarnings("unused")
public class BrowserView extends NestedScrollWebView implements LifecycleEventObserver {

    static {
        // Runs once when the class loads and applies to every WebView in the process, turning off
        // remote debugging of web contents.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public BrowserView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The context is wrapped in a ContextThemeWrapper with the same theme only on API 21 and 22;
     * on other levels the caller's context is returned as is.
     */
    public static Context wrapContext(@NonNull Context context) {
        // API 21-22 使用包装后的Context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new ContextThemeWrapper(context, context.getTheme());
        }
        return context;
    }

    public BrowserView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Uses the platform's webViewStyle attribute as the default style.
        this(context, attributeSet, android.R.attr.webViewStyle);
    }

    public BrowserView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defaultStyle) {
        // All constructors end in the four-argument one with privateBrowsing 0, after the context
        // has gone through wrapContext.
        this(wrapContext(context), attributeSet, defaultStyle, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defaultStyle, int privateBrowsing) {
        super(context, attributeSet, defaultStyle, privateBrowsing);
        final WebSettings setting = this.getSettings();
        setting.setJavaScriptEnabled(true);//启用 JavaScript
        setting.setAllowFileAccess(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);//不允许 file 页面跨域请求
        setting.setGeolocationEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
        // 自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setting.setLoadsImagesAutomatically(true);
        } else {
            setting.setLoadsImagesAutomatically(false);
        }
        setting.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存策略，从不使用缓存加载
        setting.setDefaultTextEncodingName("utf-8");
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setUseWideViewPort(true);
        // A wide viewport combined with overview mode lays the page out at its own viewport width
        // and starts it zoomed out to fit the view.
        setting.setLoadWithOverviewMode(true);
        //自适应屏幕
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //字体
        setting.setDefaultFontSize(16);

        // 开启绘图缓存
        setDrawingCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            setting.setMixedContentMode(0);

        }
        // 移除默认滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        //透明背景
        setBackgroundColor(Color.argb(0, 0, 0, 0));
    }

    /**
     * 清理view
     */
    public void destroyView() {
        // Stops loading and detaches both clients before destroy(), which comes last because the
        // WebView must not be used after it. onStateChanged calls this on ON_DESTROY.
        stopLoading();
        clearHistory();
        setBrowserChromeClient(null);
        setBrowserViewClient(null);
        removeAllViews();
        destroyDrawingCache();
        setDrawingCacheEnabled(false);
        destroy();
    }

    @Override
    public String getUrl() {
        // Prefers the original URL, the one first requested before any redirects, and falls back
        // to super.getUrl when it is null.
        final String tempUrl = super.getOriginalUrl();
        return tempUrl != null ? tempUrl : super.getUrl();
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The WebView is paused on ON_STOP rather than ON_PAUSE, so it keeps running while the
        // host is paused but still visible. ON_DESTROY destroys it, after which the view can't be
        // reused.
        switch (event) {
            case ON_RESUME:
                onResume();
                break;
            case ON_STOP:
                onPause();
                break;
            case ON_DESTROY:
                destroyView();
                break;
            default:
                break;
        }
    }

    /**
     * Use {@link #setBrowserChromeClient(BrowserChromeClient)} instead.
     */
    @Deprecated
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Still passes the client to the framework, so callers can use it; the replacement method
        // only narrows the parameter type.
        super.setWebChromeClient(client);
    }

    /**
     * Use {@link #setBrowserViewClient(BrowserViewClient)} instead.
     */
    @Deprecated
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * 设置{@link BrowserView} Chrome客户端
     *
     * @param client {@link BrowserChromeClient}
     */
    public void setBrowserChromeClient(BrowserChromeClient client) {
        super.setWebChromeClient(client);
    }

    /**
     * 设置{@link BrowserView} View客户端
     *
     * @param client {@link BrowserViewClient}
     */
    public void setBrowserViewClient(BrowserViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * 设置{@link BrowserView} View所属的宿主Activity
     *
     * @param lifecycleOwner {@link LifecycleOwner}
     */
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        // Without this registration, lifecycle events never reach onStateChanged, and the view is
        // neither paused nor destroyed automatically.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * 自定义 {@link WebViewClient} 类
     */
    public static class BrowserViewClient extends WebViewClient {

        /**
         * 处理 tel 链接
         */
        public void dialPhone(WebView webView, String url) {
            if (webView.getContext() == null) {
                return;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the request, so pages with certificate errors never load.
            handler.cancel();
            if (view.getContext() == null) {
                return;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 24 and up, the request form is delegated to the string form so that both
            // paths share one scheme switch.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL with no scheme returns false and the WebView loads it itself. Otherwise true
            // is returned: http and https are loaded again in this same view through loadUrl, tel
            // goes to dialPhone, and any other scheme, for example mailto, is dropped and nothing
            // is opened.
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null) {
                return false;
            }
            switch (scheme) {
                case "http":
                case "https":
                    view.loadUrl(url);
                    break;
                case "tel":
                    dialPhone(view, url);
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            //页面加载完成后再开启图片加载
            WebSettings setting = webView.getSettings();
            // Turns image loading on only when it is off, which is how the constructor leaves it
            // below KitKat; when it is already on, nothing is changed.
            boolean loadsImagesAutomatically = webView.getSettings().getLoadsImagesAutomatically();
            if (!loadsImagesAutomatically) {
                setting.setLoadsImagesAutomatically(true);
            }
        }
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request,
                                    @NonNull WebResourceError error) {
            // Sub-resource failures such as a missing image are ignored. Only main-frame failures
            // reach the four-argument callback, so a subclass can override that one method and
            // cover both API paths.
            if (request.isForMainFrame()) {// 只处理主页面的错误
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(),
                        request.getUrl().toString());
            }
        }

        /**
         * @param errorCode  the error code corresponding to an ERROR_* value.
         * @param failingUrl The url that failed to load.
         */
        @Override
        public void onReceivedError(@NonNull WebView view, int errorCode, @NonNull String description,
                                    @NonNull String failingUrl) {
            // The override point for subclasses; here it only calls the framework default.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    /**
     * 自定义 {@link WebChromeClient} 类
     */
    public static class BrowserChromeClient extends WebChromeClient {
        public BrowserChromeClient() {
            super();
        }
    }
}
