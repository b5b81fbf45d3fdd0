/*
 * Lets the user pick alarm filters from three grids (alarm type, alarm level and a history of
 * searched alarm names) and collects the picks in a horizontal result strip that is shown only
 * while it has entries. initData builds the four adapters, initView restores the caller's earlier
 * picks and attaches the adapters, and initListener wires the clicks, so initData must run before
 * the other two. Every change to the strip goes through updateResult, which also refreshes the
 * reset button's count label. The search box opens AlarmObjectSearchActivity, whose result is put
 * at the top of the history and into the strip, and the confirm button hands the strip and mode
 * back to the caller.
 */
package com.eltalix.hdheating.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.prefs.PrefsHelper;
import app.player.util.HtmlTagHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.AlarmLocalSearchHistoryAdapter;
import com.eltalix.hdheating.adapter.AlarmSelectLevelAdapter;
import com.eltalix.hdheating.adapter.AlarmSelectResultAdapter;
import com.eltalix.hdheating.adapter.AlarmSelectTypeAdapter;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.AlarmSearchDividerDecorate;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import lib.android.base.util.LogUtils;

@LayoutId(R.layout.activity_search_layout)
public class AlarmSelectActivity extends BaseActivity implements View.OnClickListener, AlarmSelectResultAdapter.RemoveListener {
    @BindView(R.id.backImg)
    public ImageView backImg;
    @BindView(R.id.searchTxt)
    public TextView searchTxt;
    @BindView(R.id.alarmTypeRecyclerView)
    public FeedRootRecyclerView alarmTypeRecyclerView;
    @BindView(R.id.alarmLevelRecyclerView)
    public FeedRootRecyclerView alarmLevelRecyclerView;
    @BindView(R.id.localSearchRecyclerView)
    public FeedRootRecyclerView localSearchRecyclerView;
    @BindView(R.id.selectRecyclerView)
    public FeedRootRecyclerView selectRecyclerView;
    @BindView(R.id.sureBtn)
    public Button sureBtn;
    @BindView(R.id.resetBtn)
    public Button resetBtn;
    @BindView(R.id.resultLayout)
    public ConstraintLayout resultLayout;
    /**
     * Picks passed in by the caller under "serial_key"; they are read only once, by
     * restoreSelection.
     */
    public List<AlarmTitleHeader> selectedHeaders;
    /**
     * Passed through unchanged to the search activity.
     */
    public ProjectModel project;
    public AlarmSelectTypeAdapter typeAdapter;
    public AlarmSelectLevelAdapter levelAdapter;
    public AlarmLocalSearchHistoryAdapter localSearchAdapter;
    public AlarmSelectResultAdapter resultAdapter;
    /**
     * Read from the launching intent, replaced by the value the search activity returns, and sent
     * back with the confirmed result.
     */
    public int mode = 0;

    /**
     * The launching intent must carry extras, because getExtras() is dereferenced without a check
     * for each of the three keys.
     */
    @Override
    public void initData() {
        super.initData();
        selectedHeaders = (List<AlarmTitleHeader>) getIntent().getExtras().getSerializable("serial_key");
        project = (ProjectModel) getIntent().getExtras().getSerializable("default_project");
        mode = getIntent().getExtras().getInt("int_key");
        List<AlarmTitleHeader> typeList = new ArrayList<>();
        typeList.add(new AlarmTitleHeader("alarmType", "运行报警"));
        typeList.add(new AlarmTitleHeader("alarmType", "考核报警"));
        typeAdapter = new AlarmSelectTypeAdapter(R.layout.item_alarm_type_layout, typeList);

        List<AlarmTitleHeader> levelList = new ArrayList<>();
        levelList.add(new AlarmTitleHeader("alarmLevel", "一级报警"));
        levelList.add(new AlarmTitleHeader("alarmLevel", "二级报警"));
        levelList.add(new AlarmTitleHeader("alarmLevel", "三级报警"));
        levelList.add(new AlarmTitleHeader("alarmLevel", "四级报警"));
        levelAdapter = new AlarmSelectLevelAdapter(R.layout.item_alarm_level_layout, levelList);

        // Search history is kept in preferences as a JSON array of headers; an empty or absent
        // value, or JSON that parses to null, leaves the history empty.
        List<AlarmTitleHeader> searchList = new ArrayList<>();
        String jsonSearch = PrefsHelper.getInstance().getString("search_history", "");
        if (!TextUtils.isEmpty(jsonSearch)) {
            Gson gson = new Gson();
            List<AlarmTitleHeader> list = gson.fromJson(jsonSearch, new TypeToken<List<AlarmTitleHeader>>() {
            }.getType());
            if (list != null) {
                searchList.addAll(list);
            }
        }
        // The history grid reuses the level item layout.
        localSearchAdapter = new AlarmLocalSearchHistoryAdapter(R.layout.item_alarm_level_layout, searchList);

        // Starts empty; restoreSelection and the click handlers fill it.
        List<AlarmTitleHeader> resultList = new ArrayList<>();
        resultAdapter = new AlarmSelectResultAdapter(R.layout.item_alarm_search_result_list, resultList);
    }

    /**
     * Static forwarders so the anonymous listeners below can reach the instance methods.
     */
    public static void setSelectedHeader(AlarmSelectActivity that, boolean checked, AlarmTitleHeader head) {
        that.updateResult(checked, head);
    }

    public static void removeHeadersOfType(AlarmSelectActivity that, AlarmTitleHeader head) {
        that.removeResultsOfType(head);
    }

    @Override
    public void initListener() {
        super.initListener();
        resetBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        backImg.setOnClickListener(this);
        searchTxt.setOnClickListener(this);

        // The type, level and history grids each allow one selection. When another item was
        // already selected, its header is first removed from the strip; the click is then toggled
        // and the clicked header is added if a selection remains (position >= 0) or removed if
        // not. Example: type 0 selected, user taps type 1: header 0 leaves the strip, type 1
        // becomes selected and its header is added.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (typeAdapter.getSelectedPosition() != position && typeAdapter.getSelectedPosition() >= 0) {
                    setSelectedHeader(AlarmSelectActivity.this, false, typeAdapter.getData().get(typeAdapter.getSelectedPosition()));
                }
                typeAdapter.toggleSelection(position);
                typeAdapter.notifyDataSetChanged();

                if (typeAdapter.getSelectedPosition() >= 0) {
                    setSelectedHeader(AlarmSelectActivity.this, true, typeAdapter.getData().get(position));
                } else {
                    setSelectedHeader(AlarmSelectActivity.this, false, typeAdapter.getData().get(position));
                }

            }
        });

        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (levelAdapter.getSelectedPosition() != position && levelAdapter.getSelectedPosition() >= 0) {
                    setSelectedHeader(AlarmSelectActivity.this, false, levelAdapter.getData().get(levelAdapter.getSelectedPosition()));
                }
                levelAdapter.toggleSelection(position);
                levelAdapter.notifyDataSetChanged();
                if (levelAdapter.getSelectedPosition() >= 0) {
                    setSelectedHeader(AlarmSelectActivity.this, true, levelAdapter.getData().get(position));
                } else {
                    setSelectedHeader(AlarmSelectActivity.this, false, levelAdapter.getData().get(position));
                }
            }
        });

        localSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (localSearchAdapter.getSelectedPosition() != position && localSearchAdapter.getSelectedPosition() >= 0) {
                    setSelectedHeader(AlarmSelectActivity.this, false, localSearchAdapter.getData().get(localSearchAdapter.getSelectedPosition()));
                }
                localSearchAdapter.toggleSelection(position);
                localSearchAdapter.notifyDataSetChanged();
                // Any result with the same paramsType as the clicked history entry is dropped
                // first, so picking a history entry replaces earlier picks of that type instead of
                // adding to them.
                removeHeadersOfType(AlarmSelectActivity.this, localSearchAdapter.getData().get(position));
                if (localSearchAdapter.getSelectedPosition() >= 0) {
                    setSelectedHeader(AlarmSelectActivity.this, true, localSearchAdapter.getData().get(position));
                } else {
                    setSelectedHeader(AlarmSelectActivity.this, false, localSearchAdapter.getData().get(position));
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        // Runs before the adapters are attached, so the restored selection is already set when the
        // grids first draw.
        restoreSelection();
        alarmTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        alarmTypeRecyclerView.addItemDecoration(new AlarmSearchDividerDecorate(this));
        alarmTypeRecyclerView.setAdapter(typeAdapter);

        alarmLevelRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        alarmLevelRecyclerView.addItemDecoration(new AlarmSearchDividerDecorate(this));
        alarmLevelRecyclerView.setAdapter(levelAdapter);

        localSearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        localSearchRecyclerView.addItemDecoration(new AlarmSearchDividerDecorate(this));
        localSearchRecyclerView.setAdapter(localSearchAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRecyclerView.setLayoutManager(layoutManager);

        resultAdapter.setRemoveListener(this);
        selectRecyclerView.setAdapter(resultAdapter);
    }

    /**
     * For each header passed in, searches the type, level and history lists in that order for an
     * entry with the same paramsType and paramsValue, marks it selected, and adds the matched list
     * item rather than the passed-in object. Adding the list's own instance lets later remove
     * calls, which pass the adapter's items, find it even without a value-based equals. Headers
     * with no match are skipped; if several lists match, the history entry is the one added.
     */
    public final void restoreSelection() {
        if (selectedHeaders != null && selectedHeaders.size() > 0) {
            for (AlarmTitleHeader obj : selectedHeaders) {
                AlarmTitleHeader head = null;
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    if (typeAdapter.getData().get(i).getParamsType().equals(obj.getParamsType())
                            && typeAdapter.getData().get(i).getParamsValue().equals(obj.getParamsValue())) {
                        head = typeAdapter.getData().get(i);
                        typeAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                for (int i = 0; i < levelAdapter.getData().size(); i++) {
                    if (levelAdapter.getData().get(i).getParamsType().equals(obj.getParamsType())
                            && levelAdapter.getData().get(i).getParamsValue().equals(obj.getParamsValue())) {
                        head = levelAdapter.getData().get(i);
                        levelAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                for (int i = 0; i < localSearchAdapter.getData().size(); i++) {
                    if (localSearchAdapter.getData().get(i).getParamsType().equals(obj.getParamsType())
                            && localSearchAdapter.getData().get(i).getParamsValue().equals(obj.getParamsValue())) {
                        head = localSearchAdapter.getData().get(i);
                        localSearchAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                if (head != null) {
                    updateResult(true, head);
                }
            }

        }
    }

    /**
     * Uses the iterator's remove so the list can be changed while it is walked. It does not notify
     * the adapter; both callers follow it with updateResult, which does.
     */
    public final void removeResultsOfType(AlarmTitleHeader head) {
        for (Iterator<AlarmTitleHeader> ite = resultAdapter.getData().iterator(); ite.hasNext(); ) {
            AlarmTitleHeader obj = ite.next();
            if (obj.getParamsType().equals(head.getParamsType())) {
                ite.remove();
            }
        }
    }

    /**
     * Branches on resultCode, so any activity started for a result that returns RESULT_OK takes
     * this path; data is then assumed non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("onActivityResult =" + resultCode + "," + requestCode);
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                //目标对象选择
                AlarmInfoModel.ResultBean commonData = (AlarmInfoModel.ResultBean) bundle.getSerializable("serial_key");
                // The picked object becomes a header of type "alarmName" whose value is its alarm
                // name.
                AlarmTitleHeader searchData = new AlarmTitleHeader("alarmName", commonData.getAlarmName());
                mode = bundle.getInt("int_key");
                // The new entry goes in front, then the list is trimmed to its first 10 entries.
                // Example: 10 stored entries plus the new one make 11, and the oldest, now at
                // index 10, is dropped. The trimmed list is copied into a separate ArrayList
                // before the adapter's data is cleared and refilled.
                localSearchAdapter.getData().add(0, searchData);
                List<AlarmTitleHeader> resultList = new ArrayList<>();
                resultList.addAll(localSearchAdapter.getData());
                if (resultList != null && resultList.size() > 10) {
                    resultList = resultList.subList(0, 10);
                }
                localSearchAdapter.getData().clear();
                localSearchAdapter.getData().addAll(resultList);
                localSearchAdapter.setSelectedPosition(0);
                localSearchAdapter.notifyDataSetChanged();

                // Drops any earlier alarm-name pick so the new name is the only one of its type in
                // the strip.
                removeResultsOfType(searchData);
                updateResult(true, searchData);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            // Starts the search with the project and current mode under request code 10001, using
            // the tapped view as the shared element of the transition.
            case R.id.searchTxt:
                Intent mIntent = new Intent(AlarmSelectActivity.this, AlarmObjectSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", project);
                bundle.putInt("int_key", mode);
                mIntent.putExtras(bundle);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, v, "myButton1");
                startActivityForResult(mIntent, 10001, options.toBundle());
                break;
            case R.id.sureBtn:
                Intent intent = new Intent();
                Bundle bd = new Bundle();
                // The cast requires the strip's list to be Serializable; the caller gets it under
                // "serial_key" together with the mode.
                bd.putSerializable("serial_key", (Serializable) resultAdapter.getData());
                bd.putInt("int_key", mode);
                intent.putExtras(bd);
                this.setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Empties the strip, toggles each grid with -1, a position no item has, redraws them,
            // hides the result panel and restores the plain reset label.
            case R.id.resetBtn:
                resultAdapter.getData().clear();
                resultAdapter.notifyDataSetChanged();

                typeAdapter.toggleSelection(-1);
                typeAdapter.notifyDataSetChanged();

                levelAdapter.toggleSelection(-1);
                levelAdapter.notifyDataSetChanged();

                localSearchAdapter.toggleSelection(-1);
                localSearchAdapter.notifyDataSetChanged();

                resultLayout.setVisibility(View.GONE);
                resetBtn.setText(getResources().getString(R.string.reset));
                break;
            default:
                break;
        }
    }

    /**
     * Adds or removes one header without checking for duplicates, then redraws the strip. The
     * reset label is HTML with a custom bluefont tag rendered by HtmlTagHandler; a count suffix
     * appears only when the strip has entries, e.g. 3 entries put 3 in the suffix and 0 entries
     * leave it blank. The result panel is visible only while the strip is non-empty.
     */
    public final void updateResult(boolean add, AlarmTitleHeader head) {
        if (add) {
            resultAdapter.getData().add(head);
        } else {
            resultAdapter.getData().remove(head);
        }
        resultAdapter.notifyDataSetChanged();
        String selectStr = String.format("重置<bluefont  color='#6AFFFFFF' size='12'>%1$s</bluefont>", resultAdapter.getData().size() > 0 ? " （已选" + resultAdapter.getData().size() + "）" : "");
        resetBtn.setText(Html.fromHtml(selectStr, null, new HtmlTagHandler()));
        LogUtils.log("alarmSelectResultAdapter = " + resultAdapter.getData().size());
        resultLayout.setVisibility(resultAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the result adapter when an entry is removed from the strip; the size read below is
     * taken after that removal. Each grid drops its selection if it holds the removed header, then
     * the label and panel visibility are refreshed the same way as in updateResult.
     */
    @Override
    public void onItemRemoved(AlarmTitleHeader item) {
        typeAdapter.clearSelectionIfPresent(item);
        levelAdapter.clearSelectionIfPresent(item);
        localSearchAdapter.clearSelectionIfPresent(item);

        String selectStr = String.format("重置<bluefont  color='#6AFFFFFF' size='12'>%1$s</bluefont>", resultAdapter.getData().size() > 0 ? "（已选" + resultAdapter.getData().size() + "）" : "");
        resetBtn.setText(Html.fromHtml(selectStr, null, new HtmlTagHandler()));
        resultLayout.setVisibility(resultAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }
}
