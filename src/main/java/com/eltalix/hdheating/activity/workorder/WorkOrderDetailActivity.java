/*
 * Shows one work order. The model passed in the intent under "model" is drawn at once, then the
 * order is fetched again by id and redrawn from the reply. An OK reply for an unread order also
 * sends a mark-read request, and success posts "true" on the REFRESH channel. A reply that isn't
 * OK shows the empty state and a thrown error shows the error state, whose retry repeats the
 * fetch. bindOrder fills the shared fields, then shows or hides the executor, timing and result
 * rows by status.
 */
package com.eltalix.hdheating.activity.workorder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import app.http.HeatingApi;
import app.heating.common.ui.state.EmptyState;
import com.heating.app.ui.state.ErrorState;
import app.player.util.DateUtils;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.CommonDialog;
import com.eltalix.hdheating.widget.SimpleLinearTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;
import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_work_order_detail)
public class WorkOrderDetailActivity extends BaseActivity {
  @BindView(R.id.stateLayout)
  public StateLayout stateLayout;
  @BindView(R.id.order_name)
  public SimpleLinearTextView order_name;
  @BindView(R.id.order_type)
  public SimpleLinearTextView order_type;
  @BindView(R.id.order_level)
  public SimpleLinearTextView order_level;
  @BindView(R.id.order_status)
  public SimpleLinearTextView order_status;
  @BindView(R.id.order_starttime)
  public SimpleLinearTextView order_starttime;
  @BindView(R.id.order_endtime)
  public SimpleLinearTextView order_endtime;
  @BindView(R.id.order_dealer)
  public SimpleLinearTextView order_dealer;
  @BindView(R.id.order_creattime)
  public SimpleLinearTextView order_creattime;
  @BindView(R.id.order_executors)
  public SimpleLinearTextView order_executors;
  @BindView(R.id.order_execut_time)
  public SimpleLinearTextView order_execut_time;

  @BindView(R.id.order_completetime)
  public SimpleLinearTextView order_completetime;
  @BindView(R.id.order_execute_hour)
  public SimpleLinearTextView order_execute_hour;
  @BindView(R.id.tv_order_content)
  public TextView tv_order_content;
  @BindView(R.id.order_execut_content)
  public TextView order_execut_content;
  @BindView(R.id.tv1)
  public TextView tv1;
  @BindView(R.id.tv2)
  public TextView tv2;

  /**
   * Set from the intent in initData, then used by initView for both the first render and the id to
   * fetch.
   */
  public WorkOrderModel order;

  @Override
  public void initData() {
    super.initData();
    order = (WorkOrderModel) getIntent().getSerializableExtra("model");
  }

  @Override
  public TitleManager.Builder initTitle(TitleManager.Builder titleBuilder) {
    titleBuilder.setTitle("工单详情");
    return titleBuilder;
  }

  @Override
  public void initView() {
    super.initView();
    ErrorState errorState = stateLayout.getState(ErrorState.class);
    // Retry fetches again with the id of the order from the intent.
    errorState.setOnRetryClickListener(v -> loadOrder(order.getId()));
    // Drawing the intent's copy first fills the screen before the network reply arrives.
    bindOrder(order);
    loadOrder(order.getId());
  }

  public final void loadOrder(long id) {
    CernoHttpCommonRequest request = new CernoHttpCommonRequest();
    request.put("id", id);
    // The id goes both into the path and into the request body.
    RxUtils.subscribe(HeatingApi.getInstance().getWorkOrder(id + "", request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<WorkOrderModel>>(this) {
      @Override
      public void onNext(CernoHttpCommonResponse<WorkOrderModel> workOrderModelCernoHttpCommonResponse) {
        super.onNext(workOrderModelCernoHttpCommonResponse);
        if (workOrderModelCernoHttpCommonResponse.isResponseOK()){
          // Only unread orders are marked, so reopening one that is already read sends no extra
          // request.
          if (!workOrderModelCernoHttpCommonResponse.getResult().isReadStatus()) {
            markOrderRead(id);
          }
          // Switches back to content in case an earlier attempt left the empty or error state
          // showing.
          stateLayout.showContent();
          bindOrder(workOrderModelCernoHttpCommonResponse.getResult());
        } else {
          // A reply that isn't OK shows the empty state, which has no retry; only a thrown error
          // offers retry.
          stateLayout.showState(EmptyState.class);
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        stateLayout.showState(ErrorState.class);
      }
    }.setShow(false));
  }

  /**
   * Fills the fields shared by all statuses, then one branch per status sets the status text and
   * color and toggles the extra rows. Any other status leaves those as they were.
   */
  public final void bindOrder(WorkOrderModel model) {
    order_name.setContentText(model.getOrderName());
    order_type.setContentText(model.getOrderTypeStr());
    order_level.setContentText(model.getOrderLevel());
    order_starttime.setContentText(model.getStartTime());
    order_endtime.setContentText(model.getEndTime());
    order_dealer.setContentText(model.getDealUser().getUserName());
    order_creattime.setContentText(model.getCreateTime());
    // The listener is set for every status, but WAIT hides this row, so the dialog can only be
    // opened for ING and OK orders.
    order_executors.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showExecutorsDialog(model.getExecutorsName());
      }
    });

    // WAIT shows only the planned fields; executor, timing, result and duration rows are hidden.
    if (model.getOrderStatus().equals("WAIT")){
      order_status.setContentText("待处理");
      order_status.setContentColor(getResources().getColor(R.color.color_status_red));
      tv_order_content.setText(model.getOrderContent());

      order_executors.setVisibility(View.GONE);
      order_execut_time.setVisibility(View.GONE);
      order_completetime.setVisibility(View.GONE);
      order_execut_content.setVisibility(View.GONE);
      tv2.setVisibility(View.GONE);
      order_execute_hour.setVisibility(View.GONE);

    } else if (model.getOrderStatus().equals("ING")) {
      order_status.setContentText("处理中");
      order_status.setContentColor(getResources().getColor(R.color.color_status_blue));
      order_executors.setVisibility(View.VISIBLE);
      order_execut_time.setVisibility(View.VISIBLE);
      tv_order_content.setText(model.getOrderContent());

      order_executors.setContentText(model.getExecutorsName());
      order_executors.setContentTextRight(this);
      order_execut_time.setContentText(model.getDealTime());

      order_completetime.setVisibility(View.GONE);
      order_execut_content.setVisibility(View.GONE);
      tv2.setVisibility(View.GONE);
      order_execute_hour.setVisibility(View.GONE);

    } else if (model.getOrderStatus().equals("OK")) {
      order_status.setContentText("已完成");
      order_status.setContentColor(getResources().getColor(R.color.color_status_green));
      order_executors.setVisibility(View.VISIBLE);
      order_execut_time.setVisibility(View.VISIBLE);
      order_completetime.setVisibility(View.VISIBLE);
      order_execut_content.setVisibility(View.VISIBLE);
      tv2.setVisibility(View.VISIBLE);
      order_execute_hour.setVisibility(View.VISIBLE);
      tv_order_content.setText(model.getOrderContent());

      order_executors.setContentText(model.getExecutorsName());
      order_executors.setContentTextRight(this);
      order_execut_time.setContentText(model.getDealTime());

      order_completetime.setContentText(model.getFinishTime());
      order_execut_content.setText(model.getDealResult());
      // The duration is computed from the two long timestamps, not from the display strings shown
      // above.
      order_execute_hour.setContentText(DateUtils.formatDuration(model.getDealTimeLong(), model.getFinishTimeLong()));

    }
  }

  /**
   * Marks the order as read on the server. On success it posts "true" on REFRESH; failures get
   * only the base callback's handling.
   */
  public void markOrderRead(long orderId){
    CernoHttpCommonRequest request = new CernoHttpCommonRequest();
    request.put("id", orderId);
    RxUtils.subscribe(HeatingApi.getInstance().markWorkOrderRead(orderId + "", request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
      @Override
      public void onNext(CernoHttpCommonResponse<Object> commonResponse) {
        super.onNext(commonResponse);
        if (commonResponse.isResponseOK()){
          LiveEventBus.get("REFRESH").post("true");
        }
      }
    }.setShow(false));
  }

    /**
     * Lists the executor names one per row in a dialog. The string is split on the full-width
     * comma, so text without one yields a single row.
     */
    public final void showExecutorsDialog(String executors) {
      List<String> names = Arrays.asList(executors.split("，"));
      View view = LayoutInflater.from(this).inflate(R.layout.show_dialog_layout, null);
      TextView titleTxt = (TextView) view.findViewById(R.id.titleTxt);
      titleTxt.setText("执行人");
      ListView listView = (ListView) view.findViewById(R.id.content_list);
      ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

      ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_spinner_layout, names);
      listView.setAdapter(arrayAdapter);

      CommonDialog dialog = new CommonDialog(view);
      dialog.H(true);
      // Not cancelable, so the close icon's dismiss is the way to leave it.
      dialog.setCancelable(false);
      iv_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
        }
      });
      dialog.show(getSupportFragmentManager(), "");
    }


}
