/*
 * Runs a search screen that lists the alarms of one project, filtered by an alarm-source category
 * picked from a list. initData reads the project and the starting category index from the
 * launching intent and creates the adapter, and initView and initListener use those fields.
 * initView, an error reload and each category pick ask the presenter to search, and the presenter
 * hands results back through showAlarms. Tapping a result puts its alarm name first in a JSON
 * history in preferences and returns the alarm and the category index to the caller with
 * RESULT_OK.
 */
package com.eltalix.hdheating.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalix.hdheating.BaseMvpActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.AlarmObjectSearchAdapter;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.LinearLayoutDividerDecorate;

import app.presenter.AlarmSearchPresenter;
import app.listview.AlarmListView;
import app.player.util.DialogUtils;
import app.player.util.HtmlTagHandler;
import app.player.util.OptionPickListener;
import app.prefs.PrefsHelper;
import lib.android.base.annotation.LayoutId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gtr.framework.util.KeyboardUtils;

@LayoutId(R.layout.activity_alarm_object_search)
public class AlarmObjectSearchActivity extends BaseMvpActivity<AlarmSearchPresenter>  implements View.OnClickListener , AlarmListView {


    @BindView(R.id.cancelBtn)
    public Button cancelBtn;

    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;

    @BindView(R.id.searchEdit)
    public EditText searchEdit;

    @BindView(R.id.projectTxt)
    public TextView projectTxt;

    /**
     * Zero-based position in alarmSources; the presenter gets it plus one, while the returned
     * result carries it unchanged.
     */
    public int projectIndex = 0;

    public AlarmObjectSearchAdapter adapter;
    /**
     * Category labels from the alarm_source string array; the picker and the label both index into
     * them with projectIndex.
     */
    public List<String> alarmSources;

    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;

    @BindView(R.id.searchResultImg)
    public ImageView searchResultImg;

    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;

    /**
     * Supplies the id that scopes every search call.
     */
    public ProjectModel projectModel;

    @Override
    public void initData() {
        super.initData();

        // getExtras() must be non-null; a missing "int_key" yields 0, the first category.
        projectModel = (ProjectModel) getIntent().getExtras().getSerializable("serial_key");
        projectIndex = getIntent().getExtras().getInt("int_key");

        String[] name = getResources().getStringArray(R.array.alarm_source);
        alarmSources = Arrays.asList(name);

        // Starts with an empty mutable list so showAlarms can clear and refill the adapter's own
        // data list.
        adapter = new AlarmObjectSearchAdapter(R.layout.item_alarm_object_search_layout, new ArrayList<>());

    }

    @Override
    public void initListener() {
        super.initListener();
        deleteBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        projectTxt.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the typed item through the outer adapter field, not the untyped callback
                // parameter.
                AlarmInfoModel.ResultBean info = AlarmObjectSearchActivity.this.adapter.getItem(position);

                // 保存搜索历史
                String jsonList = PrefsHelper.getInstance().getString("search_history", "");
                // An empty or absent stored string starts a fresh one-entry history instead of
                // parsing.
                if (!TextUtils.isEmpty(jsonList)) {

                    Gson gson = new Gson();
                    List<AlarmTitleHeader> headerList = gson.fromJson(jsonList, new TypeToken<List<AlarmTitleHeader>>() {
                    }.getType());
                    // Falls back to an empty list if Gson yields null for the stored text.
                    if (headerList == null) headerList = new ArrayList<>();

                    // With exactly 10 entries, index 9 is dropped and the new name goes in at
                    // index 0, so the list stays at 10.
                    if (headerList != null && headerList.size() >= 10) {
                        headerList.remove(9);
                    }

                    // Newest entry goes first; a name already in the history is added again, not
                    // moved.
                    headerList.add(0, new AlarmTitleHeader("alarmName", info.getAlarmName()));

                    PrefsHelper.getInstance().putString2("search_history", gson.toJson(headerList));

                } else {
                    List<AlarmTitleHeader> headerList = new ArrayList<>();

                    headerList.add(new AlarmTitleHeader("alarmName", info.getAlarmName()));
                    PrefsHelper.getInstance().putString2("search_history", new Gson().toJson(headerList));
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the picked alarm and the category index back under the same two
                // keys used for the launch extras.
                bundle.putSerializable("serial_key", info);
                bundle.putInt("int_key", projectIndex);

                intent.putExtras(bundle);
                AlarmObjectSearchActivity.this.setResult(Activity.RESULT_OK, intent);
                // setResult runs before closing so the result reaches the caller.
                AlarmObjectSearchActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // projectIndex must be within alarmSources, or get throws IndexOutOfBoundsException.
        projectTxt.setText(alarmSources.get(projectIndex));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearLayoutDividerDecorate(this));
        recyclerView.setAdapter(adapter);
        // Adds one to the index, so the first category (index 0) is sent as 1.
        presenter.searchAlarms(searchEdit, projectModel.getId(), projectIndex + 1);
    }

    /**
     * Lets the base activity show its progress UI during requests.
     */
    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public void initInject() {
        // Injection supplies the presenter used by initView and the listeners.
        getActivityComponent().injectAlarmObjectSearch(this);
    }

    @Override
    public void showAlarms(List<AlarmInfoModel.ResultBean> alarmList, boolean isShowLoading) {
        // Gives the adapter the trimmed query text before the rows refresh.
        adapter.setKeyword(searchEdit.getText().toString().trim());

        // Replaces the rows in place in the adapter's list, then redraws the whole list.
        adapter.getData().clear();
        adapter.getData().addAll(alarmList);
        adapter.notifyDataSetChanged();

        // No results shows the empty-state image and a notice that quotes the trimmed query,
        // rendered with HtmlTagHandler.
        if (alarmList == null || alarmList.size() == 0) {
            searchResultImg.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            String htmlString = String.format("找不到任何“</font><font  color='#66FFFFFF' size='14'>%1$s</font>”的内容", searchEdit.getText().toString().trim());
            noDataNoticeTxt.setText(Html.fromHtml(htmlString, null, new HtmlTagHandler()));
        } else {
            noDataNoticeTxt.setVisibility(View.GONE);
            searchResultImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();
        // Repeats the search with the current text and category after an error.
        presenter.searchAlarms(searchEdit, projectModel.getId(), projectIndex + 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.cancelBtn) {

            onBackPressed();

        } else if (id == R.id.deleteBtn) {

            searchEdit.setText("");

        } else if (id == R.id.projectTxt) {

            // The picker is anchored to projectTxt and returns the chosen position in
            // alarmSources.
            DialogUtils.showOptionPicker(this,
                    alarmSources,
                    projectTxt,
                    new OptionPickListener() {
                        @Override
                        public void onOptionPicked(int j) {
                            // Hides the keyboard, updates the label and index, and passes the
                            // one-based index to the presenter before searching again.
                            KeyboardUtils.hideSoftInput(AlarmObjectSearchActivity.this);
                            projectTxt.setText(alarmSources.get(j));
                            projectIndex = j;
                            presenter.onIndexChanged(projectIndex+1);
                            presenter.searchAlarms(searchEdit, projectModel.getId(), projectIndex + 1);
                        }
                    });

        }
    }

}
