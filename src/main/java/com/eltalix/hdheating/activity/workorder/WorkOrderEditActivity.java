/*
 * Screen for creating, editing, assigning and resolving a work order, with the mode chosen by the
 * integer extra orderStatus (0 new, 1 edit, 2 pick executors, 3 report a result). initData reads
 * the extras and builds both adapters, initView then fills and locks the widgets for the mode and
 * wires the bottom button, and initListener attaches pickers and text counters. loadUsers fills
 * three separate user lists that the two searchable bottom dialogs copy from and sync selection
 * flags back into. Each successful submission posts "true" on the "REFRESH" LiveEventBus channel
 * and closes the screen.
 */
package com.eltalix.hdheating.activity.workorder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.WorkOrderUserAdapter;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.StringTypeModel;
import com.eltalix.hdheating.widget.LinearTextDrawable;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.workorder.ui.WorkorderEndTimeListener;
import app.workorder.ui.WorkorderStartTimeListener;
import app.ui.dialog.SearchableBottomDialog;
import app.http.HeatingApi;
import app.heating.common.util.CloneUtils;
import app.player.util.DateUtils;
import app.player.util.DialogUtils;

import com.bigkoo.pickerview.view.TimePickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.core.base.utils.ToastUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;
import net.gtr.framework.rx.view.TitleManager;

import org.json.JSONArray;

@LayoutId(R.layout.activity_work_order_edit)
public class WorkOrderEditActivity extends BaseActivity {

    @BindView(R.id.addTotalBtn)
    public Button addTotalBtn;

    @BindView(R.id.et_order_content)
    public EditText et_order_content;

    @BindView(R.id.et_executor_content)
    public EditText et_executor_content;

    @BindView(R.id.order_name)
    public LinearTextDrawable order_name;
    @BindView(R.id.order_type)
    public LinearTextDrawable order_type;
    @BindView(R.id.order_level)
    public LinearTextDrawable order_level;
    @BindView(R.id.order_start)
    public LinearTextDrawable order_start;

    @BindView(R.id.order_end)
    public LinearTextDrawable order_end;
    @BindView(R.id.order_content)
    public LinearTextDrawable order_content;

    @BindView(R.id.order_complete_time)
    public LinearTextDrawable order_complete_time;

    @BindView(R.id.executor_content)
    public LinearTextDrawable executor_content;

    @BindView(R.id.order_create)
    public LinearTextDrawable order_create;
    @BindView(R.id.order_dealer)
    public LinearTextDrawable order_dealer;
    /**
     * Id of the order being shown; it stays 0 in mode 0 because loadOrderDetail is not called
     * there, which is how the submit methods decide whether to send an id.
     */
    public long workOrderId;
    public String orderName = "";
    /**
     * orderType and orderGrade hold the type codes from StringTypeModel, not the display names
     * shown in the widgets; an empty string means nothing picked yet and blocks submitOrder.
     */
    public String orderType = "";
    public String orderGrade = "";
    /**
     * Id of the chosen handler; 0 or less means none, and submitOrder refuses to send in that
     * case.
     */
    public long dealUserId;
    /**
     * startTime and endTime are epoch milliseconds sent as-is in the request and used to preset
     * the time pickers.
     */
    public long startTime;
    public long endTime;
    public int orderStatus;
    /**
     * One field shared by the start and end pickers; each tap builds a new picker and overwrites
     * it.
     */
    public TimePickerView datePickerDialog;
    @BindView(R.id.order_executors)
    public LinearTextDrawable order_executors;

    public SearchableBottomDialog executorDialog;
    public SearchableBottomDialog dealerDialog;

    public WorkOrderModel workOrder;
    public WorkOrderUserAdapter executorAdapter;
    public WorkOrderDealerAdapter dealerAdapter;
    /**
     * allUsers is the master list for both pickers, executorUsers holds the confirmed executor
     * flags, and filteredUsers is a scratch list that both search listeners clear and refill.
     */
    public List<WorkOrderUserModel> allUsers = new ArrayList<>();
    public List<WorkOrderUserModel> executorUsers = new ArrayList<>();
    public List<WorkOrderUserModel> filteredUsers = new ArrayList<>();
    /**
     * Handler id remembered while searching in the dealer dialog; 0 means none recorded, so
     * dealUserId is used instead.
     */
    public long selectedDealerId;

    /**
     * Fetches the selectable users without a progress dialog. allUsers and executorUsers get
     * separate deep copies of the result so that ticking a user in one list does not change the
     * other; only syncSelection moves flags between them. dealerAdapter receives allUsers itself,
     * not a copy. If a copy fails the exception is printed and the lists keep their earlier
     * contents.
     */
    public final void loadUsers() {
        RxUtils.subscribe(HeatingApi.getInstance().getWorkOrderUsers(), new SubscriberCallback<CernoHttpCommonResponse<List<WorkOrderUserModel>>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<List<WorkOrderUserModel>> response) {
                super.onNext(response);
                if (response.isResponseOK()) {
                    try {
                        allUsers = (List<WorkOrderUserModel>) CloneUtils.deepCopy(response.getResult());
                        dealerAdapter.setData(allUsers);
                        executorUsers = (List<WorkOrderUserModel>) CloneUtils.deepCopy(response.getResult());
                        // Only mode 2 shows the executor picker, so only then does executorAdapter
                        // get a third copy.
                        if (orderStatus == 2) {
                            executorAdapter.setData((List<WorkOrderUserModel>) CloneUtils.deepCopy(response.getResult()));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.setShow(false));
    }

    /**
     * Sends the id both in the path and in the body; on success the REFRESH event lets other
     * screens reload the order's read state.
     */
    public void markOrderRead(long id) {
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("id", id);
        RxUtils.subscribe(HeatingApi.getInstance().markWorkOrderRead(id + "", request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<Object> response) {
                super.onNext(response);
                if (response.isResponseOK()) {
                    LiveEventBus.get("REFRESH").post("true");
                }
            }
        }.setShow(false));
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a prompt: name, type,
     * grade, content, then handler. The order name is read from the widget inside the first test,
     * so orderName is up to date before the request is built.
     */
    public final void submitOrder() {
        if (TextUtils.isEmpty((orderName = order_name.getEditString()).trim())) {
            ToastUtils.makeToast(this, "请输入工单名称").show();
            return;
        } else if (TextUtils.isEmpty(orderType.trim())) {
            ToastUtils.makeToast(this, "请选择工单类型").show();
            return;
        } else if (TextUtils.isEmpty(orderGrade.trim())) {
            ToastUtils.makeToast(this, "请选择工单等级").show();
            return;
        } else if (TextUtils.isEmpty(et_order_content.getText().toString().trim())) {
            ToastUtils.makeToast(this, "请输入工单内容").show();
            return;
        } else if (dealUserId <= 0) {
            ToastUtils.makeToast(this, "请选择工单处理人").show();
            return;
        }
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        // The id is added only for an existing order (modes 1 to 3), so mode 0 sends a request
        // with no id.
        if (workOrderId > 0) {
            request.put("id", workOrderId);
        }
        request.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        request.put("startTime", startTime);
        request.put("endTime", endTime);
        request.put("orderGrade", orderGrade);
        request.put("orderType", orderType);
        request.put("orderName", orderName);
        request.put("dealUser", dealUserId);
        // Content is sent untrimmed even though the emptiness check uses the trimmed text.
        request.put("orderContent", et_order_content.getText().toString());
        RxUtils.subscribe(HeatingApi.getInstance().submitFeedback(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<Object> response) {
                super.onNext(response);
                if (response.isResponseOK()) {
                    LiveEventBus.get("REFRESH").post("true");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A server message containing this statement text gets a fixed format-error
                // prompt; any other error shows its raw message. The progress dialog is dismissed
                // here by hand because this override does not call super.
                if (e != null && e.getMessage() != null && e.getMessage().contains("could not execute statement")) {
                    ToastUtils.makeToast(WorkOrderEditActivity.this, "输入内容格式错误").show();
                } else {
                    ToastUtils.makeToast(WorkOrderEditActivity.this, e.getMessage()).show();
                }
                dismissProgress();
            }
        });
    }

    /**
     * Copies the order passed in the "model" extra into the fields and widgets, so workOrder must
     * be set (by initData) before this runs, and getDealUser must not be null. It also marks the
     * order read each time it is called, which happens in modes 1, 2 and 3.
     */
    public final void loadOrderDetail() {
        workOrderId = workOrder.getId();
        markOrderRead(workOrderId);
        orderType = workOrder.getOrderType();
        order_type.setContentText(workOrder.getOrderTypeStr());
        // White content color replaces the dimmed placeholder look once a real value is shown.
        order_type.setContentColor(getResources().getColor(R.color.white));

        orderGrade = workOrder.getOrderGrade();
        order_level.setContentText(workOrder.getOrderLevel());
        order_level.setContentColor(getResources().getColor(R.color.white));

        order_start.setContentText(workOrder.getStartTime());
        startTime = workOrder.getStartTimeLong();

        order_end.setContentText(workOrder.getEndTime());
        endTime = workOrder.getEndTimeLong();

        dealUserId = workOrder.getDealUser().getUserId();
        order_dealer.setContentText(workOrder.getDealUser().getUserName());
        order_dealer.setContentColor(getResources().getColor(R.color.white));

        et_order_content.setText(workOrder.getOrderContent());
    }

    @Override
    public void initData() {
        super.initData();
        // Missing extra defaults to 0, which opens the screen in create mode.
        orderStatus = getIntent().getIntExtra("WORK_ORDER_STATUS", 0);
        workOrder = (WorkOrderModel) getIntent().getSerializableExtra("model");
        // Both adapters start empty; loadUsers and the picker builders fill them later.
        executorAdapter = new WorkOrderUserAdapter(R.layout.custom_bottom_item, new ArrayList<>());
        dealerAdapter = new WorkOrderDealerAdapter(R.layout.custom_dealer_bottom_item, new ArrayList<>());
    }

    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder titleManager) {
        // Relies on initData having already set orderStatus; any other value leaves the title
        // unchanged.
        if (orderStatus == 0) {
            titleManager.setTitle("新增工单");
        } else if (orderStatus == 1) {
            titleManager.setTitle("编辑工单");
        } else if (orderStatus == 2 || orderStatus == 3) {
            titleManager.setTitle("工单详情");
        }
        return titleManager;
    }

    @Override
    public void initListener() {
        super.initListener();

        order_type.setCustomCallBack(v -> {
            // The picked position indexes both the string array shown in the picker and the
            // StringTypeModel list, so both must list the same entries in the same order.
            List<String> strings = Arrays.asList(getResources().getStringArray(R.array.work_order_type));
            List<StringTypeModel> workOrderTypeList = StringTypeModel.getWorkOrderTypeList();
            DialogUtils.showOptionPicker(this, strings, order_type.getTv_content(), position -> {
                order_type.setContentText(workOrderTypeList.get(position).getName());
                orderType = workOrderTypeList.get(position).getType();
                order_type.setContentColor(getResources().getColor(R.color.white));
            });
        });

        order_level.setCustomCallBack(v -> {
            List<String> strings = Arrays.asList(getResources().getStringArray(R.array.work_order_grade));
            List<StringTypeModel> workOrderGradeList = StringTypeModel.getWorkOrderGradeList();
            DialogUtils.showOptionPicker(this, strings, order_level.getTv_content(), position -> {
                order_level.setContentText(workOrderGradeList.get(position).getName());
                orderGrade = workOrderGradeList.get(position).getType();
                order_level.setContentColor(getResources().getColor(R.color.white));
            });
        });

        // Opens a date-time picker preset to the current startTime; the listener object receives
        // this activity so it can write the chosen time back.
        order_start.setCustomCallBack(v -> {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(startTime);

            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so the month argument here is one less than the
            // calendar month; only year, month and day are set, with the time of day kept from
            // now.
            startDate.set(2014, 1, 23);

            Calendar endDate = Calendar.getInstance();
            endDate.set(2069, 2, 28);
            datePickerDialog = DialogUtils.createTimePicker(this, R.layout.dialog_bottom_timer_robot_date, "", true,
                    null,
                    startDate, endDate, selectedDate, new WorkorderStartTimeListener(this));
            datePickerDialog.show();

        });

        order_end.setCustomCallBack(v -> {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(endTime);

            Calendar startDate = Calendar.getInstance();
            startDate.set(2014, 1, 23);

            Calendar endDate = Calendar.getInstance();
            endDate.set(2069, 2, 28);
            datePickerDialog = DialogUtils.createTimePicker(this, R.layout.dialog_bottom_timer_robot_date, "", true,
                    null,
                    startDate, endDate, selectedDate, new WorkorderEndTimeListener(this));
            datePickerDialog.show();

        });

        // Marks only the user whose id equals dealUserId before showing the dialog, so reopening
        // it shows the saved handler ticked. createDealerPicker builds a new dialog and resets the
        // adapter on every call.
        order_dealer.setCustomCallBack(v -> {
            dealerAdapter.clearSelection();
            if (dealUserId > 0) {
                for (WorkOrderUserModel datum : dealerAdapter.getData()) {
                    if (datum.getId() == dealUserId) {
                        datum.setSelected(true);
                    }
                }
            }
            dealerAdapter.notifyDataSetChanged();
            if (createDealerPicker().isShowing()) {
                createDealerPicker().dismiss();
            }
            createDealerPicker().show();

        });

        // Swaps the content box to its highlighted background while it has focus.
        et_order_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 得到焦点
                if (hasFocus) {
                    et_order_content.setBackground(getResources().getDrawable(R.drawable.shape_editorder_blue_bg));
                } else {
                    et_order_content.setBackground(getResources().getDrawable(R.drawable.shape_editorder_bg));
                }
            }
        });

        et_order_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live character counter, for example five typed characters show "5/200"; it only
                // reports the count and does not limit input.
                order_content.setContentText(new StringBuilder().append(s.toString().length()).append("/200").toString());
            }
        });

        et_executor_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                executor_content.setContentText(new StringBuilder().append(s.toString().length()).append("/200").toString());
            }
        });

        // Copies the confirmed executor flags into the adapter's current rows before opening, so
        // ticks left unconfirmed from an earlier visit are undone.
        order_executors.setCustomCallBack(v -> {
            syncSelection(executorUsers, executorAdapter.getData());
            executorAdapter.notifyDataSetChanged();
            if (createExecutorPicker().isShowing()) {
                createExecutorPicker().dismiss();
            }
            createExecutorPicker().show();

        });
    }

    @Override
    public void initView() {
        super.initView();

        // Mode 0 starts with placeholders, a start time of now and an end time at the end of
        // today, so both times are valid even if the pickers are never opened.
        if (orderStatus == 0) {
            order_type.setContentText("请选择工单类型");
            order_level.setContentText("请选择工单等级");
            order_dealer.setContentText("请选择处理人");

            order_start.setContentText(DateUtils.formatNow(DateUtils.DEFAULT_FORMAT));
            startTime = new Date().getTime();

            order_end.setContentText(DateUtils.formatEndOfDay(DateUtils.DEFAULT_FORMAT));
            endTime = DateUtils.getEndOfDay(new Date()).getTime();

            order_content.setContentText("0/200");
            et_order_content.setBackground(getResources().getDrawable(R.drawable.shape_editorder_bg));
            addTotalBtn.setOnClickListener(v -> {
                submitOrder();
            });
            loadUsers();


        } else if (orderStatus == 1) {
            // Mode 1 reuses loadOrderDetail, then puts the name in the editable field and keeps
            // type, grade and times selectable.
            loadOrderDetail();
            orderName = workOrder.getOrderName();
            order_name.getEt_content().setText(orderName);
            order_type.setEditableStyle();
            order_level.setEditableStyle();
            order_start.setEditableStyle();
            order_end.setEditableStyle();
            // Counter starts from the loaded text length because setText in loadOrderDetail ran
            // before the text watcher was added.
            order_content.setContentText(workOrder.getOrderContent().length() + "/200");
            et_order_content.setBackground(getResources().getDrawable(R.drawable.shape_editorder_blue_bg));
            addTotalBtn.setOnClickListener(v -> {
                submitOrder();
            });
            loadUsers();
        } else if (orderStatus == 2) {
            //工单处理人
            loadOrderDetail();
            orderName = workOrder.getOrderName();
            order_name.setContentText(orderName);
            order_name.setContentColor(getResources().getColor(R.color.white));
            order_name.setReadOnlyStyle();
            order_name.setClickable(false);

            order_type.setReadOnlyStyle();
            order_type.setClickable(false);
            order_level.setReadOnlyStyle();
            order_level.setClickable(false);
            order_start.setReadOnlyStyle();
            order_start.setClickable(false);
            order_end.setReadOnlyStyle();
            order_end.setClickable(false);
            order_content.setReadOnlyStyle();
            order_create.setReadOnlyStyle();

            order_content.setContentText("");
            // Turning off both focus flags keeps the text box from taking input in this read-only
            // mode.
            et_order_content.setFocusable(false);
            et_order_content.setFocusableInTouchMode(false);
            et_order_content.setTextColor(Color.WHITE);

            order_create.setVisibility(View.VISIBLE);
            order_create.setContentText(workOrder.getCreateTime());
            order_dealer.setVisibility(View.GONE);

            order_executors.setVisibility(View.VISIBLE);
            order_executors.setContentText("请选择执行人");
            addTotalBtn.setText("处理");
            addTotalBtn.setOnClickListener(v -> {
                submitExecutors();
            });
            loadUsers();
        } else if (orderStatus == 3) {
            //工单执行人处理
            loadOrderDetail();
            orderName = workOrder.getOrderName();
            order_name.setContentText(orderName);
            order_name.setContentColor(getResources().getColor(R.color.white));
            order_name.setReadOnlyStyle();
            order_name.setClickable(false);

            order_type.setReadOnlyStyle();
            order_type.setClickable(false);
            order_level.setReadOnlyStyle();
            order_level.setClickable(false);
            order_start.setReadOnlyStyle();
            order_start.setClickable(false);
            order_end.setReadOnlyStyle();
            order_end.setClickable(false);
            order_content.setReadOnlyStyle();
            order_create.setReadOnlyStyle();

            order_content.setContentText("");
            et_order_content.setFocusable(false);
            et_order_content.setFocusableInTouchMode(false);
            et_order_content.setTextColor(Color.WHITE);

            order_create.setVisibility(View.VISIBLE);
            order_create.setContentText(workOrder.getCreateTime());
            order_dealer.setClickable(false);
            order_dealer.setReadOnlyStyle();

            order_complete_time.setVisibility(View.VISIBLE);
            order_complete_time.setReadOnlyStyle();
            order_complete_time.setContentText(workOrder.getDealTime());

            executor_content.setVisibility(View.VISIBLE);
            executor_content.setContentText("0/200");

            et_executor_content.setVisibility(View.VISIBLE);
            addTotalBtn.setText("处理");
            addTotalBtn.setOnClickListener(v -> {
                submitDealResult();
            });
        }
    }

    /**
     * The placeholder text is the marker for an empty choice; the executor dialog writes it back
     * whenever no user is ticked, so the check follows the last confirmed selection.
     */
    public final void submitExecutors() {
        if (order_executors.getTv_content().getText().toString().equals("请选择执行人")) {
            ToastUtils.makeToast(this, "请选择工单执行人").show();
            return;
        }
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        if (workOrderId > 0) {
            request.put("orderId", workOrderId);
        }
        request.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        List<JSONObject> jsonObjectList = new ArrayList<>();
        // Only users ticked in executorUsers are sent; both "id" and "userId" carry the same user
        // id.
        for (WorkOrderUserModel datum : executorUsers) {
            if (datum.isSelected()) {
                Map<String, Object> userMap = new HashMap<>();
                userMap.put("id", datum.getId());
                userMap.put("userId", datum.getId());
                userMap.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
                userMap.put("userName", datum.getRealName());
                JSONObject user = new JSONObject(userMap);
                jsonObjectList.add(user);
            }
        }
        // The list of fastjson objects is wrapped in an org.json JSONArray and put in the request
        // under "executor".
        JSONArray jsonArray = new JSONArray(jsonObjectList);
        request.put("executor", jsonArray);
        RxUtils.subscribe(HeatingApi.getInstance().submitForm(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<Object> response) {
                super.onNext(response);
                if (response.isResponseOK()) {
                    LiveEventBus.get("REFRESH").post("true");
                    finish();
                }
            }
        });
    }

    /**
     * Requires a non-blank result, then sends the raw text with the order id under "orderId".
     */
    public final void submitDealResult() {
        if (TextUtils.isEmpty(et_executor_content.getText().toString().trim())) {
            ToastUtils.makeToast(this, "请输入处理情况").show();
            return;
        }
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        if (workOrderId > 0) {
            request.put("orderId", workOrderId);
        }
        request.put("dealResult", et_executor_content.getText().toString());
        RxUtils.subscribe(HeatingApi.getInstance().submitOrder(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<Object> response) {
                super.onNext(response);
                if (response.isResponseOK()) {
                    LiveEventBus.get("REFRESH").post("true");
                    finish();
                }
            }
        });
    }

    /**
     * Builds a new multi-select dialog on each call and resets the adapter to a fresh copy of
     * allUsers, so the adapter's rows can change their ticks without touching allUsers until the
     * user confirms.
     */
    public final SearchableBottomDialog<WorkOrderModel.OrderUserModel> createExecutorPicker() {
        try {
            executorAdapter.setData((List<WorkOrderUserModel>) CloneUtils.deepCopy(allUsers));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        SearchableBottomDialog.Builder builder = new SearchableBottomDialog.Builder<>();
        builder.setContext(this);
        builder.setTitle("执行人(多选)");
        builder.setHint("搜索执行人");
        builder.setTitleColor(Color.WHITE);
        builder.setAdapter(executorAdapter);
        // On confirm, flags flow from the adapter to allUsers and then to executorUsers; allUsers
        // is then replaced by a deep copy so the two lists again hold equal flags but separate
        // objects.
        builder.setEnsureListener(v -> {
            syncSelection(executorAdapter.getData(), allUsers);
            syncSelection(allUsers, executorUsers);
            try {
                allUsers = (List<WorkOrderUserModel>) CloneUtils.deepCopy(executorUsers);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Names of ticked users are joined with a leading comma each, for example users A and
            // B give ",A,B", and substring(1) drops the first comma to show "A,B".
            StringBuffer sb = new StringBuffer();
            for (WorkOrderUserModel datum : executorUsers) {
                if (datum.isSelected()) {
                    sb.append(",");
                    sb.append(datum.getRealName());
                }
            }
            if (sb.length() > 0) {
                order_executors.setContentColor(getResources().getColor(R.color.white));
                order_executors.setContentText(sb.substring(1));
            } else {
                // Nothing ticked: back to the semi-transparent white placeholder, which
                // submitExecutors treats as no selection.
                order_executors.setContentColor(Color.parseColor("#66FFFFFF"));
                order_executors.setContentText("请选择执行人");
            }
            executorDialog.dismiss();

        });
        builder.setSearchListener(keyword -> {
            // Saves ticks made under the current filter back into allUsers before the rows are
            // replaced, so a choice made under one keyword survives a new search.
            syncSelection(executorAdapter.getData(), allUsers);
            if (TextUtils.isEmpty(keyword)) {
                try {
                    executorAdapter.setData((List<WorkOrderUserModel>) CloneUtils.deepCopy(allUsers));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                filteredUsers.clear();
                for (WorkOrderUserModel datum : allUsers) {
                    // String.contains gives a case-sensitive substring match on the real name; an
                    // empty match leaves the dialog with no rows.
                    if (datum.getRealName().contains(keyword)) {
                        filteredUsers.add(datum);
                    }
                }
                try {
                    executorAdapter.setData((List<WorkOrderUserModel>) CloneUtils.deepCopy(filteredUsers));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        executorDialog = builder.build();
        return executorDialog;
    }

    /**
     * For each user in originList, copies its selected flag to the first user in distList with the
     * same id. Users with no match on either side are left unchanged. Example: origin [A ticked, B
     * unticked] and dist [B ticked, C] leave B unticked and C as it was.
     */
    public final void syncSelection(List<WorkOrderUserModel> originList, List<WorkOrderUserModel> distList) {
        for (WorkOrderUserModel origin : originList) {
            for (WorkOrderUserModel dist : distList) {
                if (dist.getId() == origin.getId()) {
                    dist.setSelected(origin.isSelected());
                    break;
                }
            }
        }
    }

    /**
     * Builds a new single-select dialog each call and gives the adapter allUsers itself, not a
     * copy, then ticks the handler remembered from a search or, if none, the saved dealUserId.
     */
    public final SearchableBottomDialog<WorkOrderUserModel> createDealerPicker() {
        dealerAdapter.setData(allUsers);
        dealerAdapter.selectUser(selectedDealerId == 0 ? dealUserId : selectedDealerId);
        SearchableBottomDialog.Builder builder = new SearchableBottomDialog.Builder<>();
        builder.setContext(this);
        builder.setTitle("处理人(单选)");
        builder.setTitleColor(Color.WHITE);
        builder.setHint("搜索处理人");
        builder.setAdapter(dealerAdapter);
        builder.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirmed choice sets dealUserId; confirming with none selected resets it to
                // 0, which makes submitOrder ask for a handler again.
                if (dealerAdapter.getSelectedUser() != null) {
                    order_dealer.setContentText(dealerAdapter.getSelectedUser().getRealName());
                    dealUserId = dealerAdapter.getSelectedUser().getId();
                    order_dealer.setContentColor(getResources().getColor(R.color.white));
                } else {
                    order_dealer.setContentText("请选择处理人");
                    dealUserId = 0;
                    order_dealer.setContentColor(Color.parseColor("#66FFFFFF"));
                }
                dealerDialog.dismiss();
            }
        });
        builder.setSearchListener(new SearchableBottomDialog.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Records the current choice before the rows change, so an empty keyword can
                // restore the full list with that user still ticked.
                selectedDealerId = dealerAdapter.getSelectedUserId();
                if (TextUtils.isEmpty(keyword)) {
                    dealerAdapter.setData(allUsers);
                    dealerAdapter.selectUser(selectedDealerId == 0 ? dealUserId : selectedDealerId);
                } else {
                    filteredUsers.clear();
                    for (WorkOrderUserModel datum : allUsers) {
                        if (datum.getRealName().contains(keyword)) {
                            filteredUsers.add(datum);
                        }
                    }
                    try {
                        // Filtered rows are deep copies, so ticks made on them do not reach
                        // allUsers.
                        dealerAdapter.setData((List<WorkOrderUserModel>) CloneUtils.deepCopy(filteredUsers));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dealerDialog = builder.build();
        return dealerDialog;
    }

    /**
     * Static accessors that only read or assign startTime and endTime on the given instance, with
     * no range or order check.
     */
    public static long getStartTime(WorkOrderEditActivity activity) {
        return activity.startTime;
    }

    public static void setStartTime(WorkOrderEditActivity activity, long startTime) {
        activity.startTime = startTime;
    }

    public static long getEndTime(WorkOrderEditActivity activity) {
        return activity.endTime;
    }

    public static void setEndTime(WorkOrderEditActivity activity, long endTime) {
        activity.endTime = endTime;
    }
}
