/*
 * Shows one alarm record and lets the user mark it as confirmed or as a false alarm. The record id
 * comes from the launching intent, and initData fetches the detail through HeatingApi.
 * showAlarmDetail then fills the bound views from the result. Pressing either bottom button sends
 * a new state with the same id. On success the detail is fetched again, and a REFRESH event is
 * posted so that observers of that key, such as the alarm list, reload. The matching view binding
 * class injects the views.
 */
package com.eltalix.hdheating.activity.alarm;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.SimpleLinearTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.player.util.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;
import net.gtr.framework.rx.view.TitleManager;

import app.http.HeatingApi;

@LayoutId(R.layout.activity_alarm_info_detail)
public class AlarmInfoDetailActivity extends BaseActivity {

    /**
     * ll_bottom holds the two action buttons and is shown only while the alarm status is 0.
     * iv_status shows the outcome icon once the status is 1 or 2.
     */
    @BindView(R.id.tv_alarm_name) public TextView tv_alarm_name;
    @BindView(R.id.iv_status) public ImageView iv_status;
    @BindView(R.id.ll_bottom) public LinearLayout ll_bottom;
    @BindView(R.id.btn_wrong) public Button btn_wrong;
    @BindView(R.id.btn_confirm) public Button btn_confirm;

    @BindView(R.id.alarm_level) public SimpleLinearTextView alarm_level;
    @BindView(R.id.alarm_severity) public SimpleLinearTextView alarm_severity;
    @BindView(R.id.alarm_status) public TextView alarm_status;
    @BindView(R.id.alarm_start) public SimpleLinearTextView alarm_start;
    @BindView(R.id.alarm_end) public SimpleLinearTextView alarm_end;
    @BindView(R.id.alarm_duration) public SimpleLinearTextView alarm_duration;
    @BindView(R.id.alarm_times) public SimpleLinearTextView alarm_times;
    @BindView(R.id.iv_alarm_status) public ImageView iv_alarm_status;

    @BindView(R.id.tv_point_time) public TextView tv_point_time;
    @BindView(R.id.tv_point) public TextView tv_point;
    @BindView(R.id.tv_point_des) public TextView tv_point_des;

    /**
     * Set from the 'alarmHistoryId' string extra. Both the detail request and the state update
     * send it as the record id.
     */
    public String alarmHistoryId;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        alarmHistoryId = getIntent().getStringExtra("alarmHistoryId");
    }

    @Override
    public TitleManager.Builder configureTitle(TitleManager.Builder title) {
        title.setTitle("设备信息");
        return title;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The button codes match the status values read back in showAlarmDetail: 2 shows
        // icon_alarm_wrong and 1 shows icon_alarm_ok.
        btn_wrong.setOnClickListener(v -> {
            updateAlarmState(2);
        });

        btn_confirm.setOnClickListener(v -> {
            updateAlarmState(1);
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestAlarmDetail(alarmHistoryId);
    }

    public final void requestAlarmDetail(String id) {
        // Only a response that passes isResponseOK reaches showAlarmDetail. Any other response
        // leaves the views as they are, apart from whatever SubscriberCallback does.
        RxUtils.subscribe(HeatingApi.getInstance().getAlarmDetail(id), new SubscriberCallback<CernoHttpCommonResponse<AlarmDetailModel>>(this) {

            @Override
            public void onNext(CernoHttpCommonResponse<AlarmDetailModel> response) {
                super.onNext(response);
                if (response.isResponseOK())
                    showAlarmDetail(response.getResult());
            }
        });
    }

    /**
     * Sends a map with alarmState and id to dealWithOrder. throttleFirst passes only the first
     * emission of that observable within any 3-second window.
     */
    public final void updateAlarmState(int state) {
        Map<String, Object> data = new HashMap<>();
        data.put("alarmState", state);
        data.put("id", alarmHistoryId);
        RxUtils.subscribe(HeatingApi.getInstance().dealWithOrder(data).throttleFirst(3L, TimeUnit.SECONDS), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<Object> response) {
                super.onNext(response);
                if (response.isResponseOK()) {
                    // Fetching the detail again redraws the screen with the new status, which
                    // hides the bottom buttons for states 1 and 2. The REFRESH post makes the
                    // alarm list reload page 1.
                    requestAlarmDetail(alarmHistoryId);
                    LiveEventBus.get("REFRESH").post(true);
                }
            }
        });
    }

    /**
     * A status value other than 0, 1 or 2 changes none of the status views, so they keep whatever
     * the layout or an earlier call set.
     */
    public final void showAlarmDetail(AlarmDetailModel content) {
        tv_alarm_name.setText(content.getAlarmName());
        //报警状态
        if (content.getAlarmStatus() == 0) {
            ll_bottom.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.GONE);
            alarm_status.setText("未处理");
            iv_alarm_status.setImageResource(R.drawable.shape_point_red);
        } else if (content.getAlarmStatus() == 1) {
            ll_bottom.setVisibility(View.GONE);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.icon_alarm_ok);
            alarm_status.setText("已处理");
            iv_alarm_status.setImageResource(R.drawable.shape_point_green);
        } else if (content.getAlarmStatus() == 2) {
            ll_bottom.setVisibility(View.GONE);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.icon_alarm_wrong);
            alarm_status.setText("误报");
            iv_alarm_status.setImageResource(R.drawable.shape_point_green);
        }
        alarm_level.setContentText(content.getLevel());
        alarm_severity.setContentText(content.getSeverity());
        // Level and severity texts are matched exactly. Text that matches none of the listed
        // values keeps the current content colour.
        if (content.getLevel().equals("告警"))
            alarm_level.setContentColor(getResources().getColor(R.color.color_status_yellow));
        else if (content.getLevel().equals("跳闸"))
            alarm_level.setContentColor(getResources().getColor(R.color.color_status_red));
        if (content.getSeverity().equals("提醒"))
            alarm_severity.setContentColor(getResources().getColor(R.color.color_status_green));
        else if (content.getSeverity().equals("一般"))
            alarm_severity.setContentColor(getResources().getColor(R.color.color_status_blue));
        else if (content.getSeverity().equals("紧急"))
            alarm_severity.setContentColor(getResources().getColor(R.color.color_status_yellow));
        else if (content.getSeverity().equals("严重"))
            alarm_severity.setContentColor(getResources().getColor(R.color.color_status_sky));
        else if (content.getSeverity().equals("致命"))
            alarm_severity.setContentColor(getResources().getColor(R.color.color_status_red));
        alarm_start.setContentText(content.getStartTime());
        // The end time falls back in two steps. An empty end time with a non-empty duration shows
        // '-'. When both are empty, the cell shows the output of DateUtils.format for
        // DEFAULT_PATTERN.
        if (TextUtils.isEmpty(content.getEndTime())) {
            if (!TextUtils.isEmpty(content.getDuration())) {
                alarm_end.setContentText("-");
            } else
                alarm_end.setContentText(DateUtils.format(DateUtils.DEFAULT_PATTERN));
        } else
            alarm_end.setContentText(content.getEndTime());
        alarm_duration.setContentText(content.getDuration());
        // The count gets the literal suffix appended; for example, 3 is shown as '3次'.
        alarm_times.setContentText(content.getAlarmNum() + "次");
        // Only the first item fills the point fields. With no items, the point fields are left
        // as they are.
        if (content.getItemDTOList() != null && !content.getItemDTOList().isEmpty()) {
            tv_point.setText(content.getItemDTOList().get(0).getItemName());
            tv_point_time.setText(content.getItemDTOList().get(0).getOccurTime());
            tv_point_des.setText(content.getItemDTOList().get(0).getSubjectName());
        }
    }
}
