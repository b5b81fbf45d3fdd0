/*
 * Shows a bottom-sheet dialog with a title, a search box, a refreshable list driven by a
 * caller-supplied BaseQuickAdapter, and optional cancel and confirm buttons. Callers either fill
 * the public fields directly or go through Builder, which copies its own fields onto a new dialog
 * in build(). The fields must be set before the dialog is first shown, because onCreate reads them
 * once to wire up the views and then calls applyWindowParams to pin the window to the bottom.
 * Search text reaches the caller through OnSearchListener when the keyboard's Done or Search
 * action fires, or when the text is cleared.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import framework.util.DensityUtils;

public class SearchableBottomDialog<T> extends Dialog {
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Used only when the dialog is built directly; Builder.build() overwrites it with the
     * builder's title.
     */
    public String title = "模式选择";
    public String hint = "搜索";
    /**
     * Zero keeps the colour set in the layout; onCreate applies any other value.
     */
    public int titleColor;
    public OnSearchListener searchListener;
    public Context context;
    public boolean showButtons;
    public View.OnClickListener ensureListener;
    /**
     * In dp; applyWindowParams converts it to pixels, so 400 becomes 400 × density.
     */
    public int height = 400;
    public OnRefreshListener refreshListener;
    public boolean canceledOnTouchOutside = true;
    public boolean refreshEnabled;

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    public SearchableBottomDialog(Context context) {
        // The same style also supplies the window animations set in applyWindowParams.
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
    }

    /**
     * Takes the full screen width and the configured height, anchored to the bottom. It runs at
     * the end of onCreate, after the content view exists.
     */
    public final void applyWindowParams() {
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.setCancelable(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ios_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(height);
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must be assigned before the dialog is shown; it is bound to the list further
        // down.
        View contentView = View.inflate(context, R.layout.custom_button_dialog, null);
        setContentView(contentView);

        RecyclerView listView = contentView.findViewById(R.id.rv_custom_dialog);
        ImageButton closeBtn = contentView.findViewById(R.id.closeBtn);
        final ImageView iv_search_delete = (ImageView) contentView.findViewById(R.id.deleteBtn);

        closeBtn.setOnClickListener(view -> dismiss());

        TextView cb_title = contentView.findViewById(R.id.cb_title);
        cb_title.setVisibility(View.VISIBLE);
        cb_title.setText(title);
        if (titleColor != 0)
            cb_title.setTextColor(titleColor);

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_ensure = contentView.findViewById(R.id.tv_ensure);
        final EditText searchEditText = (EditText) contentView.findViewById(R.id.tv_search);
        searchEditText.setHint(hint);
        // Done and Search hide the keyboard, clear focus and pass the current text to the search
        // listener. The method returns true for every action, so the field consumes all editor
        // actions, not only those two.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    searchEditText.clearFocus();
                    if (searchListener != null)
                        searchListener.onSearch(searchEditText.getText().toString());
                }
                return true;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text.
                iv_search_delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // After clearing, the listener is called with the empty string, so the caller can restore
        // the unfiltered list.
        iv_search_delete.setOnClickListener(v -> {
            searchEditText.setText("");
            searchEditText.clearFocus();
            if (searchListener != null)
                searchListener.onSearch(searchEditText.getText().toString());
        });
        // Cancel clears the text but does not call the search listener before dismissing.
        tv_cancel.setOnClickListener(v -> {
            searchEditText.setText("");
            dismiss();
        });
        // If ensureListener is null, the confirm view gets no click handling.
        tv_ensure.setOnClickListener(ensureListener);

        // Without showButtons, the buttons keep the visibility the layout gives them and the close
        // button stays.
        if (showButtons) {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_ensure.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.GONE);
        }
        SmartRefreshLayout smartRefreshLayout = contentView.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is on only when refreshEnabled is set, but the refresh listener is
        // attached either way.
        smartRefreshLayout.setEnableRefresh(refreshEnabled);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        listView.setLayoutManager(new LinearLayoutManager(this.context));
        // 方向0：纵向列表分隔线
        listView.addItemDecoration(new DividerItemDecoration(context, 0, DensityUtils.dp2px(0.5f), R.color.all_line_color, 0, 0));
        // Binding first gives the adapter the RecyclerView it needs to inflate the empty-state
        // layout by resource id.
        adapter.bindToRecyclerView(listView);
        adapter.setEmptyView(R.layout.state_empty);
        listView.setAdapter(adapter);

        applyWindowParams();
    }

    /**
     * Fields without a setter, such as height, showButtons, refreshListener,
     * canceledOnTouchOutside and refreshEnabled, are public and can be assigned before build().
     */
    public static class Builder<T> {

        /**
         * Holds the most recent result of build(); each call replaces it with a new dialog.
         */
        public SearchableBottomDialog<T> dialog;
        public BaseQuickAdapter<T, BaseViewHolder> adapter;
        public String title;
        public String hint;
        public Context context;
        public boolean showButtons;
        public View.OnClickListener ensureListener;
        /**
         * The defaults for height and canceledOnTouchOutside match the dialog's own, so leaving
         * them alone keeps the same behaviour.
         */
        public int height = 400;
        public OnRefreshListener refreshListener;
        public boolean canceledOnTouchOutside = true;
        public boolean refreshEnabled;
        public int titleColor;
        public OnSearchListener searchListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Unless setTitle and setHint are called, build() copies null over the dialog's default
         * title and hint.
         */
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setEnsureListener(View.OnClickListener ensureListener) {
            this.ensureListener = ensureListener;
            return this;
        }

        public Builder setSearchListener(OnSearchListener searchListener) {
            this.searchListener = searchListener;
            return this;
        }

        public Builder setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Copies every builder field onto a new dialog without showing it. context must be set
         * first, because it is passed to the dialog's constructor.
         */
        public SearchableBottomDialog<T> build() {

            dialog = new SearchableBottomDialog<T>(context);
            dialog.adapter = adapter;
            dialog.title = this.title;
            dialog.titleColor = this.titleColor;
            dialog.height = this.height;
            dialog.showButtons = this.showButtons;
            dialog.ensureListener = this.ensureListener;
            dialog.searchListener = this.searchListener;
            dialog.canceledOnTouchOutside = this.canceledOnTouchOutside;
            dialog.refreshListener = this.refreshListener;
            dialog.refreshEnabled = this.refreshEnabled;
            dialog.hint = this.hint;
            return dialog;
        }
    }
}
