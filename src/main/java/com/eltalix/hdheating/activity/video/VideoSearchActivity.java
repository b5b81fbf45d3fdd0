/*
 * Lets the user search the cameras of the groups passed in the "datas" extra and returns the
 * chosen one on the "VIDEO_SEARCH_RESULT" bus. The groups are flattened into searchResults, one
 * row per camera tagged with its group name, and shown through AppVideoSearchAdapter. Filtering
 * runs when the search field loses focus, which the keyboard's done or search action causes, or
 * when the clear button is pressed. Picking a row that has a subject name posts that camera and
 * closes the screen.
 */
package com.eltalix.hdheating.activity.video;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.heating.common.ui.state.EmptyState;
import app.heating.common.ui.state.NoMatchState;

import java.util.ArrayList;

import lib.android.base.annotation.LayoutId;

@LayoutId(R.layout.activity_video_search)
public class VideoSearchActivity extends BaseActivity {

    @BindView(R.id.cancelBtn)
    public Button cancelBtn;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;
    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;

    /**
     * Groups received from the caller. filterVideos rereads them on each search, so every search
     * runs over the full set.
     */
    public ArrayList<AppVideoModel> models = new ArrayList<>();
    /**
     * Rows shown by the adapter. A row with an empty subject name stands for a group with no
     * cameras or no matches.
     */
    public ArrayList<AppVideoModel.VideoCameraModel> searchResults = new ArrayList<>();
    public AppVideoSearchAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        models = (ArrayList<AppVideoModel>) getIntent().getSerializableExtra("datas");
        for (AppVideoModel model : models) {
            if (model.getCameraList().size() > 0) {
                for (AppVideoModel.VideoCameraModel videoCameraModel : model.getCameraList()) {
                    // The group name is stored on each camera so that a picked row can find its
                    // tab in VideoMonitorActivity.
                    videoCameraModel.setGroupName(model.getName());
                    searchResults.add(videoCameraModel);
                }
            }else{
                // A group without cameras still gets a placeholder row with an empty subject name,
                // which item clicks ignore.
                AppVideoModel.VideoCameraModel videoCameraModel = new AppVideoModel.VideoCameraModel("");
                videoCameraModel.setGroupName(model.getName());
                searchResults.add(videoCameraModel);
            }
        }
        adapter = new AppVideoSearchAdapter(R.layout.item_video_search_title_layout, searchResults);
    }


    @Override
    public void initListener() {
        super.initListener();
        cancelBtn.setOnClickListener(view -> finish());
        deleteBtn.setOnClickListener(v -> {
            searchEdit.setText("");
            // Called directly because the field may still hold focus, in which case the focus-loss
            // filter would not run.
            filterVideos(searchEdit.getText().toString()); //实时刷新搜索条件
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                deleteBtn.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        searchEdit.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput(getCurrentFocus().getWindowToken()); //隐藏软键盘
                searchEdit.clearFocus(); //清除搜索栏焦点，触发过滤
            }
            // Returning true consumes every editor action, including ones other than done and
            // search.
            return true;
        });
        searchEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                filterVideos(searchEdit.getText().toString()); //失去焦点时根据搜索栏的内容刷新
            }
        });
        //视频结果点击回调
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if(TextUtils.isEmpty(this.adapter.getData().get(position).getSubjectName()))return;
            LiveEventBus.get("VIDEO_SEARCH_RESULT").post(this.adapter.getData().get(position));
            finish();
        });
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // This can only be empty when no groups were passed, since every group adds at least one
        // row.
        if(adapter.getData().size()<=0){
            stateLayout.showState(EmptyState.class);
        }
    }

    /**
     * 过滤视频列表
     */
    public final void filterVideos(String searchKey) {
        // Rebuilds searchResults by case-sensitive substring match on subject name, and an empty
        // key keeps every camera. resultCount counts real matches only, so the placeholder rows
        // for empty groups never suppress the no-match message.
        searchResults.clear();
        int resultCount = 0;
        for (AppVideoModel model : models) {
            int cameraCount = 0;
            for (AppVideoModel.VideoCameraModel videoCameraModel : model.getCameraList()) {
                videoCameraModel.setGroupName(model.getName());
                if (!TextUtils.isEmpty(searchKey) && !videoCameraModel.getSubjectName().contains(searchKey)) {
                    continue;
                }
                cameraCount++;
                resultCount++;
                searchResults.add(videoCameraModel);
            }
            if (cameraCount == 0) {
                AppVideoModel.VideoCameraModel videoCameraModel = new AppVideoModel.VideoCameraModel("");
                videoCameraModel.setGroupName(model.getName());
                searchResults.add(videoCameraModel);
            }
        }
        adapter.setNewData(searchResults);
        if (resultCount <= 0) {
            String longText = "找不到任何与“" + searchKey + "”匹配的内容";
            Spannable echoNotEN = new SpannableString(longText);
            // The spans split the message into the 7 characters before the key, the key itself and
            // the 6 characters after it, all at 14dp. For example, key "泵" gives length 14 and
            // spans 0–7, 7–8 and 8–14, with only the key in opaque white.
            echoNotEN.setSpan(new AbsoluteSizeSpan(14, true), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            echoNotEN.setSpan(new ForegroundColorSpan(Color.parseColor("#73FFFFFF")), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            echoNotEN.setSpan(new AbsoluteSizeSpan(14, true), 7, longText.length() - 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            echoNotEN.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 7, longText.length() - 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            echoNotEN.setSpan(new AbsoluteSizeSpan(14, true), longText.length() - 6, longText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            echoNotEN.setSpan(new ForegroundColorSpan(Color.parseColor("#73FFFFFF")), longText.length() - 6, longText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stateLayout.showState(NoMatchState.class);
            TextView tv_describe = stateLayout.getStateView(NoMatchState.class).findViewById(R.id.tv_describe);
            tv_describe.setText(echoNotEN);
        } else {
            stateLayout.showContent();
        }
    }


}
