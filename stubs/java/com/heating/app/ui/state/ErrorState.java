// Stand-in for the error/retry state of the maker's framework (a com.airsaid.statelayout state).
package com.heating.app.ui.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.airsaid.statelayout.State;

/** "Failed to load" with a retry button (id tv_retry) that calls the retry listener. */
public class ErrorState extends State {

    private View.OnClickListener retryListener;

    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        LinearLayout layout = createMessageView(context, "加载失败");
        Button retry = new Button(context);
        retry.setId(appId(context, "tv_retry"));
        retry.setText("点击重试");
        retry.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        layout.addView(retry, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
