/*
 * Filters alarms by time range, rule level and a set of ticked subjects, then hands the filter
 * back to the caller. The starting filter comes from the intent, and a SEARCH_REQUEST event can
 * replace it while the screen is open. requestData loads the subject list from HeatingApi,
 * filtered by the search text, and ticks each returned row whose cim is in subjectCims, so ticks
 * survive reloads and searches. Confirm rebuilds the level and subject lists from the toggles and
 * rows, posts them as a map on SEARCH_RESPONSE, and closes. initViews uses the adapter and filter
 * fields that initData fills, so initData has to run first.
 */
package com.eltalix.hdheating.activity.alarm;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.http.HeatingApi;
import common.app.core.util.DateCallback;
import app.player.util.DateUtils;
import app.player.util.DialogUtils;
import app.heating.common.ui.state.EmptyState;
import com.heating.app.ui.state.ErrorState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import lib.android.base.rx.SubscriberCallback;
import framework.rx.RxUtils;
import framework.core.base.utils.ToastUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;
import net.gtr.framework.rx.view.TitleManager;

import org.json.JSONException;
import org.json.JSONObject;

@LayoutId(R.layout.activity_alarm_search)
public class AlarmSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_starttime)
    public TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    public TextView tv_endtime;
    @BindView(R.id.tv_warnning)
    public TextView tv_warnning;
    @BindView(R.id.tv_trip)
    public TextView tv_trip;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;
    @BindView(R.id.btn_reset)
    public Button btn_reset;
    @BindView(R.id.btn_confirm)
    public Button btn_confirm;

    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    /**
     * Replaced by each showTimePicker call.
     */
    public TimePickerView timerDialog;
    /**
     * Epoch millis; 0 means no lower bound, and the label then shows the placeholder text.
     */
    public long startTime;
    public long endTime;
    /**
     * One-based page sent by requestData; reset to 1 before each fresh load and stepped back by
     * finishFailedLoad.
     */
    public int pageNumber = 1;
    /**
     * Holds "WARNING" and/or "TRIP"; rebuilt from the two toggles only when confirm is pressed.
     */
    public List<String> ruleLevels = new ArrayList<>();
    /**
     * cim ids of ticked subjects, used by requestData to pre-tick returned rows; the lists taken
     * from the map are kept and changed in place by clear and add.
     */
    public List<String> subjectCims = new ArrayList<>();


    public AlarmSearchDeviceAdapter deviceAdapter;

    @Override
    public void initData() {
        super.initData();
        // Starts empty; initViews attaches it, and requestData fills it.
        deviceAdapter = new AlarmSearchDeviceAdapter(R.layout.custom_alarm_device_item, new ArrayList<>());
        // The extras must hold a map under SEARCH_REQUEST with all four keys; a missing time key
        // makes the long unboxing below throw NullPointerException.
        Map<String, Object> searchRequest = (Map<String, Object>) getIntent().getExtras().get("SEARCH_REQUEST");
        startTime = (long) searchRequest.get("alarmStartBeginTime");
        endTime = (long) searchRequest.get("alarmStartFinishTime");
        ruleLevels = (List<String>) searchRequest.get("ruleLevelList");
        subjectCims = (List<String>) searchRequest.get("subjectCimList");

    }

    @Override
    public TitleManager.Builder setupTitle(TitleManager.Builder builder) {
        builder.setTitle("筛选");
        // The close icon finishes without posting anything on SEARCH_RESPONSE, so the caller keeps
        // its old filter.
        builder.setRightImage(
                R.drawable.ic_icon_svg_delete, v -> {
                    finish();
                });
        return builder;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        tv_warnning.setOnClickListener(this);
        tv_trip.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // Only toggles the clear button; searching runs on the keyboard action below.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                deleteBtn.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // On Done or Search, hides the keyboard, rebuilds subjectCims from the rows now shown and
        // reloads from page 1. Unlike collectSubjectCims, this clears the whole list first, so
        // only ticks on rows now shown are kept.
        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput(getCurrentFocus().getWindowToken());
                et_search.clearFocus();
                subjectCims.clear();
                for (AlarmSubjectModel.SubjectModel subjectModel : deviceAdapter.getData()) {
                    if (subjectModel.isSelected()) {
                        subjectCims.add(subjectModel.getCim());
                    }
                }
                pageNumber = 1;
                requestData();
            }
            // Returning true consumes every editor action, not only Done and Search.
            return true;
        });
        // Lets load-more fire even when the rows don't fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; finishFailedLoad steps it back if the
                // load fails.
                pageNumber++;
                AlarmSearchActivity.reloadPage(AlarmSearchActivity.this);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current ticks, then reloads from page 1.
                collectSubjectCims();
                pageNumber = 1;
                AlarmSearchActivity.reloadPage(AlarmSearchActivity.this);
            }
        });

    }

    @Override
    public void initViews() {
        super.initViews();
        // Retry on the error view does the same as a pull-to-refresh.
        stateLayout.getState(ErrorState.class).setOnRetryClickListener((v) -> {
            collectSubjectCims();
            pageNumber = 1;
            requestData();
        });

        // Each event replaces the whole filter, refreshes labels and checks, then reloads. Level
        // toggles are cleared first, then switched on for each listed level.
        LiveEventBus.get("SEARCH_REQUEST", HashMap.class).observe(this, (map) -> {
            startTime = (long) map.get("alarmStartBeginTime");
            endTime = (long) map.get("alarmStartFinishTime");
            ruleLevels = (List<String>) map.get("ruleLevelList");
            subjectCims = (List<String>) map.get("subjectCimList");

            if (startTime == 0) {
                tv_starttime.setText("开始时间");
            } else {
                tv_starttime.setText(DateUtils.formatMillis(startTime, DateUtils.DATE_FORMAT));
            }

            if (endTime == 0) {
                tv_endtime.setText("结束时间");
            } else {
                tv_endtime.setText(DateUtils.formatMillis(endTime, DateUtils.DATE_FORMAT));
            }

            tv_warnning.setSelected(false);
            tv_trip.setSelected(false);
            for (String ruleLevel : ruleLevels) {
                if (ruleLevel.equals("WARNING")) {
                    tv_warnning.setSelected(true);
                } else if (ruleLevel.equals("TRIP")) {
                    tv_trip.setSelected(true);
                }
            }
            // These ticks land on the rows shown now; requestData below replaces them with fresh
            // rows, which onNext ticks from the same subjectCims.
            for (AlarmSubjectModel.SubjectModel subjectModel : deviceAdapter.getData()) {
                for (String cims : subjectCims) {
                    if (subjectModel.getCim().equals(cims)) {
                        subjectModel.setSelected(true);
                    }
                }
            }

            requestData();
        });


        // Attaches the adapter that initData created.
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feetRecyclerView.setAdapter(deviceAdapter);

        // A zero bound shows the placeholder; any other value is formatted with DATE_FORMAT.
        if (startTime == 0) {
            tv_starttime.setText("开始时间");
        } else {
            tv_starttime.setText(DateUtils.formatMillis(startTime, DateUtils.DATE_FORMAT));
        }

        if (endTime == 0) {
            tv_endtime.setText("结束时间");
        } else {
            tv_endtime.setText(DateUtils.formatMillis(endTime, DateUtils.DATE_FORMAT));
        }

        // Sets the initial toggles from the intent's level list; any level other than the two
        // known strings is ignored.
        for (String ruleLevel : ruleLevels) {
            if (ruleLevel.equals("WARNING")) {
                tv_warnning.setSelected(true);
            } else if (ruleLevel.equals("TRIP")) {
                tv_trip.setSelected(true);
            }
        }

        // The first load uses page 1 and the empty search text.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_starttime:
                // The picker opens on the current bound, or on today when the bound is 0.
                showTimePicker(true, startTime);
                break;
            case R.id.tv_endtime:
                showTimePicker(false, endTime);
                break;
            case R.id.tv_warnning:
                // Toggling only changes the view; ruleLevels is rebuilt from the selected states
                // on confirm.
                tv_warnning.setSelected(!(tv_warnning.isSelected()));
                tv_warnning.setTextColor(tv_warnning.isSelected() ? getResources().getColor(R.color.color_status_blue) : getResources().getColor(R.color.white));
                break;
            case R.id.tv_trip:
                tv_trip.setSelected(!(tv_trip.isSelected()));
                tv_trip.setTextColor(tv_trip.isSelected() ? getResources().getColor(R.color.color_status_blue) : getResources().getColor(R.color.white));
                break;
            // Clearing the text reloads the unfiltered list from page 1 and keeps the ticks
            // through collectSubjectCims.
            case R.id.deleteBtn:
                et_search.setText("");
                et_search.clearFocus();
                collectSubjectCims();
                pageNumber = 1;
                requestData();
                break;
            // Reset clears every filter locally without reloading or posting; confirm still sends
            // the result.
            case R.id.btn_reset:
                tv_starttime.setText("开始时间");
                startTime = 0;
                tv_endtime.setText("结束时间");
                endTime = 0;
                tv_warnning.setSelected(false);
                tv_warnning.setTextColor(getResources().getColor(R.color.white));
                tv_trip.setSelected(false);
                tv_trip.setTextColor(getResources().getColor(R.color.white));
                ruleLevels.clear();
                subjectCims.clear();
                for (AlarmSubjectModel.SubjectModel subjectModel : deviceAdapter.getData()) {
                    subjectModel.setSelected(false);
                }
                // Redraws the tick icons after the selected flags change.
                deviceAdapter.notifyDataSetChanged();
                // The empty text fires afterTextChanged, which hides deleteBtn; no reload follows.
                et_search.setText("");
                break;
            // Levels are added in a fixed order: with both toggles on, ruleLevels becomes
            // ["WARNING", "TRIP"].
            case R.id.btn_confirm:
                ruleLevels.clear();
                if (tv_warnning.isSelected()) {
                    ruleLevels.add("WARNING");
                }

                if (tv_trip.isSelected()) {
                    ruleLevels.add("TRIP");
                }

                // Only rows loaded now count, so a tick on a subject missing from the current list
                // is dropped from the result.
                subjectCims.clear();
                for (AlarmSubjectModel.SubjectModel subjectModel : deviceAdapter.getData()) {
                    if (subjectModel.isSelected()) {
                        subjectCims.add(subjectModel.getCim());
                    }
                }

                // The keys match those read in initData and by the SEARCH_REQUEST handler, so the
                // receiver can send this map back unchanged.
                HashMap<String, Object> map = new HashMap<>();
                map.put("alarmStartBeginTime", startTime);
                map.put("alarmStartFinishTime", endTime);
                map.put("ruleLevelList", ruleLevels);
                map.put("subjectCimList", subjectCims);
                LiveEventBus.get("SEARCH_RESPONSE").post(map);
                finish();
                break;
        }
    }

    /**
     * Builds a request from the current project's number, the trimmed search text as subjectName,
     * and paging, then fills the adapter according to the page the response reports.
     */
    public final void requestData() {
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("projectNo", App.getInstance().getCurrentProject().getProjectNo());
        request.put("subjectName", et_search.getText().toString().trim());
        try {
            // A page size of 10000 fits up to that many subjects on one page. A JSONException is
            // only logged, and the request then goes out without pageBaseReq.
            request.put("pageBaseReq", new JSONObject().put("pageNumber", pageNumber).put("pageSize", 10000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxUtils.subscribe(HeatingApi.getInstance().getAlarmSubject(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<AlarmSubjectModel>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<AlarmSubjectModel> response) {
                super.onNext(response);
                // A failed status, a null page or a null row list are all handled like a network
                // error.
                if (response.isResponseOK() && response.getResult() != null && response.getResult().getResult() != null) {
                    List<AlarmSubjectModel.SubjectModel> projectModels = response.getResult().getResult();
                    // A row is ticked if its cim equals any entry of subjectCims; rows are never
                    // unticked here.
                    for (AlarmSubjectModel.SubjectModel subjectModel :
                            projectModels) {
                        for (String cims : subjectCims) {
                            if (subjectModel.getCim().equals(cims)) {
                                subjectModel.setSelected(true);
                            }
                        }
                    }
                    // Example: totalPages 3 with page 1 replaces the data and ends the refresh;
                    // page 2 appends and ends load-more; page 4 appends and marks no more data.
                    // totalPages 0 replaces the data.
                    if (response.getResult().getTotalPages() == 0) {
                        deviceAdapter.setData(response.getResult().getResult());
                        smartRefreshLayout.finishRefresh();
                    } else if (pageNumber <= response.getResult().getTotalPages()) {
                        if (pageNumber == 1) {
                            deviceAdapter.setData(response.getResult().getResult());
                            smartRefreshLayout.finishRefresh();
                        } else {
                            deviceAdapter.appendData(response.getResult().getResult());
                            smartRefreshLayout.finishLoadMore();
                        }
                    } else {
                        deviceAdapter.appendData(response.getResult().getResult());
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The choice depends on all rows in the adapter, not just this page.
                    if (deviceAdapter.getData().size() > 0) {
                        stateLayout.showContent();
                    } else {
                        stateLayout.showState(EmptyState.class);
                    }
                } else {
                    // Rolls the page back, stops both spinners and shows the retryable error view.
                    finishFailedLoad();
                    stateLayout.showState(ErrorState.class);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishFailedLoad();
                stateLayout.showState(ErrorState.class);
            }
        });

    }

    private void collectSubjectCims() {
        // Rows that the search hides keep their check.
        for (AlarmSubjectModel.SubjectModel subjectModel : deviceAdapter.getData()) {
            // Example: subjectCims [A, X], rows A unticked and B ticked: remove A gives [X]; B is
            // not present; adding B gives [X, B].
            subjectCims.remove(subjectModel.getCim());
            if (subjectModel.isSelected()) {
                subjectCims.add(subjectModel.getCim());
            }
        }
    }

    /**
     * Page 1 stays 1; otherwise the page goes back one, so the next load-more asks for the same
     * page again.
     */
    private void finishFailedLoad() {
        if (pageNumber > 1) {
            pageNumber--;
        }
        // Both are finished because the failed request may have come from either a refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    public final void showTimePicker(boolean isStart, long time) {
        Calendar startDate = Calendar.getInstance();
        if (time > 0) {
            startDate.setTimeInMillis(time);
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        Calendar date = Calendar.getInstance();
        date.set(2014, 1, 23);

        timerDialog = DialogUtils.createTimePicker(this, R.layout.dialog_bottom_timer_robot_date, isStart ? "开始时间" : "结束时间", null, date, endDate, startDate, new DateCallback() {
            @Override
            public void onDateSelected(Date date) {

                if (isStart) {
                    // A start pick moves to the start of its day. It is refused with a toast if it
                    // falls after a set end; an equal value is accepted.
                    Date startDate = DateUtils.toStartOfDay(date);
                    if (getEndTime(AlarmSearchActivity.this) > 0 && startDate.getTime() > getEndTime(AlarmSearchActivity.this)) {
                        ToastUtils.makeText(AlarmSearchActivity.this, "开始时间要小于结束时间").show();
                    } else {
                        setStartTime(AlarmSearchActivity.this, startDate.getTime());
                        tv_starttime.setText(DateUtils.formatDate(startDate, DateUtils.DATE_FORMAT));
                    }

                } else {
                    // An end pick moves to the end of its day. It is refused if it falls before a
                    // set start.
                    Date endDate = DateUtils.toEndOfDay(date);
                    if (getStartTime(AlarmSearchActivity.this) > 0 && endDate.getTime() < getStartTime(AlarmSearchActivity.this)) {
                        ToastUtils.makeText(AlarmSearchActivity.this, "结束时间要大于开始时间").show();
                    } else {
                        setEndTime(AlarmSearchActivity.this, endDate.getTime());
                        tv_endtime.setText(DateUtils.formatDate(endDate, DateUtils.DATE_FORMAT));
                    }
                }

            }
        });

        timerDialog.show();
    }

    /**
     * Used by the refresh listener; calls requestData with the page number as it stands.
     */
    public static void reloadPage(AlarmSearchActivity alarmSearchActivity) {
        alarmSearchActivity.requestData();
    }

    public static long getEndTime(AlarmSearchActivity alarmSearchActivity) {
        return alarmSearchActivity.endTime;
    }

    /**
     * Stores the value and returns it; the setter below works the same way for the start.
     */
    public static long setEndTime(AlarmSearchActivity alarmSearchActivity, long endTime) {
        alarmSearchActivity.endTime = endTime;
        return endTime;
    }

    public static long getStartTime(AlarmSearchActivity alarmSearchActivity) {
        return alarmSearchActivity.startTime;
    }

    public static long setStartTime(AlarmSearchActivity alarmSearchActivity, long startTime) {
        alarmSearchActivity.startTime = startTime;
        return startTime;
    }
}
