/*
 * Hosts a GestureZoomBrowserView with back, switch and zoom controls, and switches between an
 * inline size and a full-screen mode. After the view is attached, a task posted from initViews
 * captures the view's size, its parent and the activity's content view. enterFullScreen rotates
 * the activity, moves this view into the content view at match-parent size and shows the controls;
 * exitFullScreen reverses each step using the saved size and parent. Both the construction context
 * and the context passed to these methods must be an Activity. loadUrl sends every URL through
 * appendTimestamp before loading it.
 */
package com.eltalix.hdheating.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.BaseCustomLayout;

import lib.android.base.util.StringUtils;

import net.gtr.framework.util.OrientationUtils;

/**
 * 自适应全屏的webView
 */
public class AutoWebView extends BaseCustomLayout {
    public LinearLayout controlsLayout;
    public GestureZoomBrowserView webView;

    /**
     * Filled in by the task posted in initViews, so they hold the inline size from the first
     * layout; exitFullScreen restores these values.
     */
    public int savedWidth;//记录尺寸，退出全屏的时候会用到
    public int savedHeight;
    public ImageView backButton;
    public ImageView switchButton;
    public ImageView enlargeButton, shrinkButton;//放大、缩小
    public boolean fullScreen = false;

    /**
     * The original parent and the activity's android.R.id.content container; the view moves
     * between these two, and both stay null until the posted task runs, so full-screen switching
     * depends on that task having run.
     */
    public ViewGroup parentView;
    public ViewGroup contentView;

    public AutoWebView(Context context) {
        super(context);
    }

    public AutoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_auto_webview;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        backButton = findViewById(R.id.iv_back);
        switchButton = findViewById(R.id.iv_switch);
        controlsLayout = findViewById(R.id.ll_controls);
        webView = findViewById(R.id.webView);
        backButton.setVisibility(GONE);
        controlsLayout.setVisibility(GONE);
        enlargeButton = findViewById(R.id.iv_enlarge);
        shrinkButton = findViewById(R.id.iv_smaller);
        enlargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.zoomIn();
            }
        });
        shrinkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.zoomOut();
            }
        });
        // post() defers the capture until the view is attached and laid out, so width, height and
        // parent hold real values rather than zero or null.
        this.post(new Runnable() {
            @Override
            public void run() {
                savedWidth = getWidth();
                savedHeight = getHeight();
                parentView = (ViewGroup) getParent();
                contentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            }
        });
    }

    public void enterFullScreen(Context context) {
        // The flag is set before the orientation check, so it becomes true even when the activity
        // is already landscape and nothing else changes.
        fullScreen = true;
        if (OrientationUtils.isLandscape((Activity) context)) {
            return;
        }
        OrientationUtils.toggleOrientation((Activity) context);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.width = LayoutParams.MATCH_PARENT;
        // Match-parent params are applied before the move, and addView without params keeps them,
        // so the view fills the content view once added.
        this.setLayoutParams(params);
        //将webView从父视图中移除掉
        parentView.removeView(this);
        //然后装到内容视图中
        contentView.addView(this);
        backButton.setVisibility(VISIBLE);
        controlsLayout.setVisibility(VISIBLE);
        switchButton.setImageResource(R.mipmap.icon_small_screen);
    }

    public void exitFullScreen(Context context) {
        // Cleared before the check; if the activity is already portrait the method returns and
        // leaves the view where it is.
        fullScreen = false;
        if (!OrientationUtils.isLandscape((Activity) context)) {
            return;
        }
        OrientationUtils.toggleOrientation((Activity) context);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Restores the inline size captured after the first layout, for example 1080 by 600, in
        // place of match-parent.
        params.height = savedHeight;
        params.width = savedWidth;
        this.setLayoutParams(params);
        //将webView从内容视图中移除掉
        contentView.removeView(this);
        //然后装回到父视图中
        parentView.addView(this);
        backButton.setVisibility(GONE);
        controlsLayout.setVisibility(GONE);
        switchButton.setImageResource(R.mipmap.icon_full_screen);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getSwitchButton() {
        return switchButton;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 添加时间戳
     * 时间戳一定要放在第一次“#”的前面
     * @param url
     * @return
     */
    public static String appendTimestamp(String url) {
        // Empty input gives null; input without '#' is returned unchanged, with no timestamp
        // added.
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        if (!url.contains("#")) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String fragment = uri.getFragment();
        String query = uri.getQuery();
        String newUrl = null;
        if (fragment != null) {
            String separator = fragment.contains("?") ? "&" : "?";
            if (query != null) {
                newUrl = url.substring(0, url.indexOf("#")) + "&time=" + System.currentTimeMillis() + "#" + fragment + separator;
            } else {
                newUrl = url.substring(0, url.indexOf("#")) + "?time=" + System.currentTimeMillis() + "#" + fragment + separator;
            }
        }
        return newUrl;
    }

    /**
     * 加载带有时间戳的url
     * @param url
     */
    public void loadUrl(String url) {
        // appendTimestamp can return null (for empty input or a null fragment), and that null is
        // passed straight to webView.loadUrl.
        webView.loadUrl(appendTimestamp(url));
    }
}
