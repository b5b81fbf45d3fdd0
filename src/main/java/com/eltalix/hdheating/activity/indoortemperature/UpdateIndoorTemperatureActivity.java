/*
 * Edits one indoor temperature record, or shows it read-only when the record already has a
 * signature image URL (urlName). The record and its project arrive as Intent extras;
 * fillFromIndoorData copies the record into the form, and in edit mode loadDepartments fetches the
 * project's measuring units and each unit's flight list into flightGroups. The two pickers use
 * that shared state: choosing a unit resets selectedFlight, and the flight picker reads the chosen
 * unit's list. submitForm checks the fields in order, saves and uploads a drawn signature if there
 * is one, then posts the record and finishes with RESULT_OK.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.indoor.FlightNameModel;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.indoor.UploadFileModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.utils.CommonInputFilter;
import com.eltalix.hdheating.widget.sign.SignatureView;

import app.http.HeatingApi;
import app.http.ProgressListener;
import app.player.util.DateUtils;
import app.player.util.DialogUtils;
import app.player.util.FileUtils;
import app.player.util.OptionPickListener;
import app.player.util.StyleText;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import lib.android.base.util.BitmapUtils;
import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;
import lib.android.base.util.StringUtils;
import framework.core.base.utils.ToastUtils;
import lib.android.base.util.ValueUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.view.TitleManager;

import org.raphets.roundimageview.RoundImageView;

/**
 * 录入室内温度
 */
@LayoutId(R.layout.activity_indoor_temperature_update_layout)
public class UpdateIndoorTemperatureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.companyNameTxt) public TextView companyNameTxt;
    @BindView(R.id.companyNameValueTxt) public TextView companyNameValueTxt;
    @BindView(R.id.flightNameTxt) public TextView flightNameTxt;
    @BindView(R.id.flightNameValueTxt) public TextView flightNameValueTxt;
    @BindView(R.id.floorNameTxt) public TextView floorNameTxt;
    @BindView(R.id.floorNameValueTxt) public TextView floorNameValueTxt;
    @BindView(R.id.unitNameTxt) public TextView unitNameTxt;
    @BindView(R.id.unitNameValueTxt) public TextView unitNameValueTxt;
    @BindView(R.id.roomNameTxt) public TextView roomNameTxt;
    @BindView(R.id.roomNameValueTxt) public EditText roomNameValueTxt;
    @BindView(R.id.drawNameTxt) public TextView drawNameTxt;
    @BindView(R.id.drawNameValueTxt) public EditText drawNameValueTxt;
    @BindView(R.id.masterNameTxt) public TextView masterNameTxt;
    @BindView(R.id.masterNameValueTxt) public EditText masterNameValueTxt;
    @BindView(R.id.secondNameTxt) public TextView secondNameTxt;
    @BindView(R.id.secondNameValueTxt) public EditText secondNameValueTxt;
    @BindView(R.id.gasTurnTxt) public TextView gasTurnTxt;
    @BindView(R.id.gasTurnNoRadio) public RadioButton gasTurnNoRadio;
    @BindView(R.id.gasTurnYesRadio) public RadioButton gasTurnYesRadio;
    @BindView(R.id.heatTxt) public TextView heatTxt;
    @BindView(R.id.heatNoRadio) public RadioButton heatNoRadio;
    @BindView(R.id.heatYesRadio) public RadioButton heatYesRadio;
    @BindView(R.id.heatChangeTxt) public TextView heatChangeTxt;
    @BindView(R.id.changeNoRadio) public RadioButton changeNoRadio;
    @BindView(R.id.changeYesRadio) public RadioButton changeYesRadio;
    @BindView(R.id.heatDeviceTxt) public TextView heatDeviceTxt;
    @BindView(R.id.deviceNoRadio) public RadioButton deviceNoRadio;
    @BindView(R.id.deviceYesRadio) public RadioButton deviceYesRadio;
    @BindView(R.id.heatInstallDeviceTxt) public TextView heatInstallDeviceTxt;
    @BindView(R.id.installDeviceNoRadio) public RadioButton installDeviceNoRadio;
    @BindView(R.id.installDeviceYesRadio) public RadioButton installDeviceYesRadio;
    @BindView(R.id.resistDeviceTxt) public TextView resistDeviceTxt;
    @BindView(R.id.resistNoRadio) public RadioButton resistNoRadio;
    @BindView(R.id.resistYesRadio) public RadioButton resistYesRadio;
    @BindView(R.id.brokenDeviceTxt) public TextView brokenDeviceTxt;
    /**
     * Its checked-change listener drives the expand and collapse animation of suggestionLayout.
     */
    @BindView(R.id.brokenDeviceGroup) public RadioGroup brokenDeviceGroup;
    @BindView(R.id.brokenNoRadio) public RadioButton brokenNoRadio;
    @BindView(R.id.brokenYesRadio) public RadioButton brokenYesRadio;

    /**
     * Free-text remarks for other damage; their length is shown live in numberTxt, and they are
     * only submitted when brokenYesRadio is checked.
     */
    @BindView(R.id.brokenEdit) public EditText brokenEdit;
    @BindView(R.id.numberTxt) public TextView numberTxt;
    /**
     * Only made visible in detail mode, where Glide loads the stored signature URL into it.
     */
    @BindView(R.id.signImg) public RoundImageView signImg;
    /**
     * Drawing pad for a new signature; submitForm reads its bitmap and only uploads it when
     * isEmpty() is false.
     */
    @BindView(R.id.signature) public SignatureView signature;
    @BindView(R.id.clearSignature) public TextViewDrawable clearSignature;

    /**
     * Read from the "serial_key" extra; its projectNo is sent when units are loaded and when the
     * record is submitted.
     */
    public ProjectModel project;
    /**
     * Read from the "default_indoor_data" extra and used without null checks, so the caller must
     * always supply it; an empty urlName selects edit mode, a non-empty one selects detail mode.
     */
    public IndoorTemperatureItemData.ResultBean indoorData;
    /**
     * Maps each unit name to the flight list fetched for it; filled once all per-unit requests in
     * loadDepartments finish and read by showFlightPicker.
     */
    public Map<String, List<FlightNameModel>> flightGroups;
    /**
     * Unit names in the order the server returned them; the unit picker's positions index straight
     * into this list.
     */
    public List<String> departmentNames;
    /**
     * Starts as the record's unit name and changes only through the unit picker; submitForm and
     * the flight click both stop with a toast when it is null.
     */
    public String selectedDepartment;
    /**
     * Created up front so fillFromIndoorData can copy the record's unitCim and unitName into it,
     * letting an unchanged record be resubmitted without picking a flight again; it becomes null
     * after a new unit is picked until a flight is chosen.
     */
    public FlightNameModel selectedFlight = new FlightNameModel();

    /**
     * Captured once in initViews and mutated in place by the animators and by fillFromIndoorData,
     * then reapplied with setLayoutParams so the height change takes effect.
     */
    public ConstraintLayout.LayoutParams suggestionLayoutParams;
    /**
     * Holds the one running height animation so a new expand or collapse, or onDestroy, can cancel
     * it first.
     */
    public ValueAnimator animator;
    @BindView(R.id.suggestionLayout)
    public ConstraintLayout suggestionLayout;
    /**
     * Below Android Q it keeps the MediaStore URL string of the saved signature, which is then
     * parsed into a Uri for upload.
     */
    public String filePath = "";

    /**
     * Pulls the two serializable extras; getExtras() is dereferenced directly, so starting this
     * screen without extras fails here.
     */
    @Override
    public void initVariables() {
        super.initVariables();

        //各机组信息
        flightGroups = new HashMap<>();
        departmentNames = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        project = (ProjectModel) bundle.getSerializable("serial_key");
        indoorData = (IndoorTemperatureItemData.ResultBean) bundle.getSerializable("default_indoor_data");

    }

    /**
     * Builds the title for the mode chosen by indoorData's urlName and restyles the field labels
     * to match it.
     */
    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder titleBuilder) {

        // Text button for the right of the title bar that calls submitForm; it is only added in
        // edit mode, so detail mode has no way to submit.
        TextView titleRight = new TextView(this);
        titleRight.setText(getResources().getString(R.string.update));
        titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleRight.setTextColor(Color.parseColor("#6E8DF5"));
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        /**新增或更新时*/
        if (TextUtils.isEmpty(indoorData.getUrlName())) {

            titleBuilder.setTitle(getResources().getString(R.string.update_indoor_temperature));
            titleBuilder.addRightItem(new TitleManager.RightItem(R.id.image_view_state_aspect_ratio, titleRight));
            // One builder is reused for the five required labels, with setText, setTarget and
            // setTargetColor called again for each so only the leading star is coloured.
            StyleText.StyleTextBuilder builder = StyleText.StyleTextBuilder.create();
            companyNameTxt.setText(builder.setText("* 测温单位名称")
                    .setTarget("*")
                    .setTargetColor(Color.parseColor("#D84467"))
                    .build().toSpannable());
            flightNameTxt.setText(builder.setText("* 机组名称")
                    .setTarget("*")
                    .setTargetColor(Color.parseColor("#D84467"))
                    .build().toSpannable());
            floorNameTxt.setText(builder.setText("* 楼层号")
                    .setTarget("*")
                    .setTargetColor(Color.parseColor("#D84467"))
                    .build().toSpannable());
            unitNameTxt.setText(builder.setText("* 单元号")
                    .setTarget("*")
                    .setTargetColor(Color.parseColor("#D84467"))
                    .build().toSpannable());
            roomNameTxt.setText(builder.setText("* 房间号")
                    .setTarget("*")
                    .setTargetColor(Color.parseColor("#D84467"))
                    .build().toSpannable());

        } else {
            /**详情查看时*/
            titleBuilder.setTitle(getResources().getString(R.string.update_indoor_temperature_detail));

            // In detail mode the unit and flight fields lose their picker arrows, and every label
            // is dimmed to the 40 percent white colour.
            companyNameValueTxt.setCompoundDrawables(null, null, null, null);
            flightNameValueTxt.setCompoundDrawables(null, null, null, null);

            //设置为灰色
            companyNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            flightNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            floorNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            unitNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            roomNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            drawNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            masterNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            secondNameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            gasTurnTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            heatTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            heatChangeTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            heatDeviceTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            heatInstallDeviceTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            resistDeviceTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
            brokenDeviceTxt.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white_40_percent));
        }
        return titleBuilder;
    }

    @Override
    public void initListeners() {
        // Registers clicks for the two pickers and the clear-signature button; all three are
        // routed through onClick below.
        super.initListeners();

        flightNameValueTxt.setOnClickListener(this);
        companyNameValueTxt.setOnClickListener(this);
        clearSignature.setOnClickListener(this);
        companyNameValueTxt.setOnClickListener(this);
        //输入监听
        brokenEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters of the current remarks, so "pipe leak" shows "9/100".
                String content = s.toString();
                numberTxt.setText(content.length() + "/100");
            }
        });
        // Expands the remarks area when yes is checked and collapses it when no is checked; other
        // ids do nothing.
        brokenDeviceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.brokenYesRadio:
                        expandSuggestion();
                        break;
                    case R.id.brokenNoRadio:
                        collapseSuggestion();
                        break;
                }
            }
        });
        // Set again after the watcher is attached so the character counter reflects the loaded
        // remarks.
        brokenEdit.setText(indoorData.getRemarks());

    }

    /**
     * suggestionLayoutParams must be taken before fillFromIndoorData runs, because that method
     * writes its height when the record has other damage.
     */
    @Override
    public void initViews() {
        super.initViews();

        suggestionLayoutParams = (ConstraintLayout.LayoutParams) suggestionLayout.getLayoutParams();

        //构建表单填入结构
        fillFromIndoorData();

        //输入过滤
        inputFilter = new CommonInputFilter(getContext());
        // Decides on the text as it would read after the edit: returning empty text rejects the
        // keystroke and returning null keeps it, following the InputFilter convention.
        inputFilter.setInputRule(new CommonInputFilter.InputRule() {
            @Override
            public CharSequence filter(String pointText, final String resultText) {

                //长度控制
                if (resultText.length() > 4)
                    return "";
                //不能出现连续的'0'
                if (resultText.indexOf("00") != -1)
                    return "";
                // Up to four characters are allowed and "00" may not appear anywhere, so "100" and
                // "0.00" are refused before the decimal point is examined.
                int pointPosition = resultText.indexOf(".");
                //无小数点
                if (-1 == pointPosition) {
                    // Without a decimal point the whole text must come out of StringUtils.toInt
                    // below 100; "99" passes and "100" is refused.
                    long value = StringUtils.toInt(resultText, 100);
                    if (value >= 100)
                        return "";
                }
                //有小数点
                else {
                    // With a point at position 1 there may be one decimal digit, so "5.5" passes
                    // and "5.55" (length 4) is refused; at position 2, "23.5" (length 4) passes
                    // and "23.55" is refused.
                    if (1 == pointPosition
                            && resultText.length() > 3)
                        return "";
                    if (2 == pointPosition
                            && resultText.length() > 4)
                        return "";
                    // A leading point such as ".5" and a point after three digits such as "123."
                    // are both refused, which caps values below 100 with one decimal.
                    if (0 == pointPosition
                            || 3 == pointPosition)
                        return "";
                }

                // Null keeps the typed text unchanged.
                return null;
            }
        });

        //添加规则
        drawNameValueTxt.setFilters(new InputFilter[]{inputFilter});
        // The same filter object is shared by all three temperature fields, so their rules change
        // together.
        masterNameValueTxt.setFilters(new InputFilter[]{inputFilter});
        secondNameValueTxt.setFilters(new InputFilter[]{inputFilter});

        // Units and flights are only fetched in edit mode; detail mode has no pickers to fill.
        if (TextUtils.isEmpty(indoorData.getUrlName()))
            //加载公司
            loadDepartments();
    }

    /**
     * Built in initViews and attached to the three temperature inputs.
     */
    public CommonInputFilter inputFilter;

    //收起
    public final void collapseSuggestion() {

        //取消之前的动画
        if (animator != null) {
            // Cancelling the running animator first stops an earlier expand from writing heights
            // after this collapse starts.
            animator.cancel();
            animator = null;
        }

        // Animates the remarks area from 128dp down to 0 over 300 ms, rewriting the shared layout
        // params on each frame.
        animator = ValueAnimator.ofInt(DensityUtils.dp2px(128), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentHeight = (int) animation.getAnimatedValue();
                suggestionLayoutParams.height = currentHeight;
                suggestionLayout.setLayoutParams(suggestionLayoutParams);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    //展开
    public final void expandSuggestion() {

        //取消之前的动画
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Mirror of collapseSuggestion: it cancels any running animator, then grows the height
        // from 0 to 128dp over 300 ms.
        animator = ValueAnimator.ofInt(0, DensityUtils.dp2px(128));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int currentHeight = (int) animation.getAnimatedValue();
                suggestionLayoutParams.height = currentHeight;
                suggestionLayout.setLayoutParams(suggestionLayoutParams);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onClick(View view) {

        // Dispatches the registered clicks by view id; ids without a case are ignored.
        switch (view.getId()) {

            case R.id.clearSignature:

                //清楚画板内容
                signature.clear();
                break;
            case R.id.companyNameValueTxt:

                //显示测温单位列表
                showDepartmentPicker();
                break;

            case R.id.flightNameValueTxt:

                // The flight list depends on the unit, so a flight cannot be picked until a unit
                // is set; in edit mode the unit is prefilled from the record.
                if(selectedDepartment == null){

                    ToastUtils.makeText(this, "请选择测量单位").show();
                    return;
                }

                /**明确测温单位 + 机组名称*/
                showFlightPicker(selectedDepartment);
                break;
        }
    }

    /**提交表单*/
    public final void submitForm() {

        // Checks run in a fixed order: unit, flight, building, cell, room, then at least one
        // temperature; the first failure shows a toast and returns without sending anything.
        if(selectedDepartment == null){

            ToastUtils.makeText(this, "请选择测量单位").show();
            return;
        }
        // selectedFlight is null after a new unit is picked and before a flight is chosen, so this
        // rejects a unit change that was not followed by a flight choice.
        final String flightName = flightNameValueTxt.getText().toString();
        if (selectedFlight == null
                || TextUtils.isEmpty(flightNameValueTxt.getText().toString())) {

            ToastUtils.makeText(this, "请选择机组名称").show();
            return;
        }


        // Accumulates every submitted field, including urlName added later inside the Rx chain,
        // before it is turned into the request body.
        final CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        Map<String, Object> params = new HashMap<>();

        //楼号
        if (!TextUtils.isEmpty(floorNameValueTxt.getText().toString())) {

            // Building, cell and room are checked in nested order, so a missing cell is reported
            // even if the room is also empty; each else branch below supplies the matching toast.
            request.put("buildNum", floorNameValueTxt.getText().toString());
            //单元号
            if (!TextUtils.isEmpty(unitNameValueTxt.getText().toString())) {
                request.put("cell", unitNameValueTxt.getText().toString());
                //房间号
                if (!TextUtils.isEmpty(roomNameValueTxt.getText().toString().trim())) {
                    request.put("roomNum", roomNameValueTxt.getText().toString().trim());
                    //测温单位
                    if (!TextUtils.isEmpty(companyNameValueTxt.getText().toString())) {

                        // Unit and flight fields are only sent when their display text is not
                        // empty; the flight's unitCim and unitName come from the selected model,
                        // not from the text view.
                        if (selectedDepartment != null)
                            request.put("departmentName", selectedDepartment);
                    }
                    //机组名称
                    if (!TextUtils.isEmpty(flightNameValueTxt.getText().toString())) {

                        if (selectedFlight != null) {

                            // unitCim and unitName come from the record (prefilled), from the
                            // device-id match in loadDepartments, or from the flight picker,
                            // whichever set selectedFlight last.
                            request.put("unitCim", selectedFlight.getUnitCim());
                            request.put("unitName", selectedFlight.getUnitName());
                        }
                    }
                    //备注信息
                    if (brokenYesRadio.isChecked())
                        if (!TextUtils.isEmpty(brokenEdit.getText().toString().trim()))
                            request.put("remarks", brokenEdit.getText().toString().trim());
                    //暖气关闭
                    request.put("isClose", gasTurnYesRadio.isChecked() ? 1 : 0);
                    //加热范围
                    request.put("isAddArea", heatYesRadio.isChecked() ? 1 : 0);
                    //设备更换方式
                    request.put("isChangeWay", changeYesRadio.isChecked() ? 1 : 0);
                    //温度感应设备
                    request.put("isChangeTemdev", deviceYesRadio.isChecked() ? 1 : 0);
                    //安装设备
                    request.put("isInstallDevs", installDeviceYesRadio.isChecked() ? 1 : 0);
                    //溢流阻力
                    request.put("isCovered", resistYesRadio.isChecked() ? 1 : 0);
                    //其他损坏
                    request.put("isOtherDamage", brokenYesRadio.isChecked() ? 1 : 0);

                    //温度
                    if (TextUtils.isEmpty(drawNameValueTxt.getText().toString().trim())
                            && TextUtils.isEmpty(masterNameValueTxt.getText().toString().trim())
                            && TextUtils.isEmpty(secondNameValueTxt.getText().toString().trim())) {

                        // All three temperatures empty stops submission here; fields added to the
                        // request so far are discarded with it.
                        ToastUtils.makeText(this, "请输入温度").show();
                        return;
                    } else {

                        // Each temperature is sent on its own key only when it is non-empty, so a
                        // record may carry one, two or three readings.
                        if (!TextUtils.isEmpty(drawNameValueTxt.getText().toString().trim()))
                            request.put("temp1", drawNameValueTxt.getText().toString().trim());
                        if (!TextUtils.isEmpty(masterNameValueTxt.getText().toString().trim()))
                            request.put("temp2", masterNameValueTxt.getText().toString().trim());
                        if (!TextUtils.isEmpty(secondNameValueTxt.getText().toString().trim()))
                            request.put("temp3", secondNameValueTxt.getText().toString().trim());
                    }

                    //id
                    request.put("id", indoorData.getId());

                    //项目编号
                    request.put("projectNo", project.getProjectNo());

                    //日期
                    request.put("dayKey", DateUtils.formatNow(DateUtils.DAY_PATTERN));
                    // These three flags are always sent as 0 from this screen.
                    request.put("isWater", 0);
                    request.put("isModify", 0);
                    request.put("isDecorate", 0);

                    //构建图片
                    Observable<UploadFileModel> emptyFile = Observable.just(new UploadFileModel());
                    // Save-and-upload pipeline for the signature: the bitmap is read now, but
                    // saving it to the gallery and uploading it only happen if this observable is
                    // subscribed.
                    Observable<UploadFileModel> imgFile = Observable.just(signature.getM_Bitmap())
                            .map(new Function<Bitmap, Uri>() {
                                @Override
                                public Uri apply(Bitmap bitmap) throws Exception {

                                    try {
                                        // On Android Q and above the bitmap is saved through
                                        // BitmapUtils and its Uri returned directly; below Q
                                        // MediaStore.insertImage returns a URL string that is kept
                                        // in filePath and parsed below.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                            LogUtils.debug("filePath = " + filePath);
                                            Uri u = BitmapUtils.saveToGallery(bitmap, UpdateIndoorTemperatureActivity.this);
                                            return u;
                                        } else {
                                            // Empty title and description are passed to
                                            // insertImage; the returned string is checked for
                                            // emptiness before it is parsed.
                                            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
                                            filePath = url;
                                        }

                                        LogUtils.debug("filePath = " + filePath);
                                        if (!TextUtils.isEmpty(filePath))
                                            return Uri.parse(filePath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Any failure to save, whether an exception or an empty
                                    // filePath, ends here, so the chain stops with this message
                                    // instead of uploading.
                                    throw new RuntimeException("图片保存失败，请查看手机是否有储存空间");
                                }
                            })
                            .flatMap(new Function<Uri, ObservableSource<UploadFileModel>>() {
                                @Override
                                public ObservableSource<UploadFileModel> apply(Uri uri) throws Exception {

                                    // The content Uri is turned into a file path for
                                    // HeatingApi.uploadFile, which reports progress to
                                    // uploadListener.
                                    String path = FileUtils.getPath(getContext(), uri);
                                    Observable<UploadFileModel> uploadRequest =
                                            HeatingApi.getInstance().uploadFile("Buket", path, uploadListener);

                                    return uploadRequest;
                                }
                            });

                    // An empty signature skips the save and upload and emits a blank
                    // UploadFileModel so the next step still runs.
                    Observable<UploadFileModel> lastStep = !signature.isEmpty() ? imgFile : emptyFile;

                    // Runs after the signature step, whichever branch was taken, and adds urlName
                    // only when the upload returned a non-empty URL.
                    Observable<Integer> subscribeRequest = lastStep
                            .flatMap(new Function<UploadFileModel, ObservableSource<Integer>>() {
                                @Override
                                public ObservableSource<Integer> apply(UploadFileModel uploadedFile) throws Exception {

                                    if (uploadedFile != null
                                            && !StringUtils.isEmpty(uploadedFile.getUrl()))
                                        request.put("urlName", uploadedFile.getUrl());

                                    // Sends the assembled fields as the request body; the Integer
                                    // emitted is only used as a success signal.
                                    return HeatingApi.getInstance().getTotalCount(request.toRequestBody());
                                }
                            });
                    // On success the caller gets RESULT_OK and this screen closes; errors go to
                    // the SubscriberCallback bound to this activity.
                    RxUtils.subscribe(subscribeRequest, new SubscriberCallback<Integer>(UpdateIndoorTemperatureActivity.this) {
                        @Override
                        public void onNext(Integer integer) {
                            super.onNext(integer);
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    // Reached when building and cell are set but the room is blank after trimming.
                    ToastUtils.makeText(UpdateIndoorTemperatureActivity.this, "请选择房间号").show();
                    return;
                }
            } else {
                ToastUtils.makeText(UpdateIndoorTemperatureActivity.this, "请选择单元号").show();
                return;
            }
        } else {
            ToastUtils.makeText(UpdateIndoorTemperatureActivity.this, "请选择楼号").show();
            return;
        }
    }

    /**
     * Returns true for the base activity's progress UI switch.
     */
    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    /**
     * Receives upload progress for the signature file; both byte counts are ignored.
     */
    public ProgressListener uploadListener = new ProgressListener() {
        @Override
        public void onProgress(long currentBytesCount, long totalBytesCount) {
        }
    };

    /**
     * Returns true for the base activity's error UI switch, which pairs with onErrorReload below.
     */
    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    /**
     * A reload request fetches the units and flights again.
     */
    @Override
    public void onErrorReload() {
        super.onErrorReload();

        // departmentNames is cleared at the start of loadDepartments, so reloading does not
        // duplicate names; flightGroups is only overwritten key by key.
        loadDepartments();
    }

    //加载机组
    public final void loadDepartments() {

        /**清空*/
        departmentNames.clear();

        // Step one asks for the project's unit names; step two fetches each unit's flights; step
        // three groups the flight lists and picks the record's flight.
        Map<String, Object> params = new HashMap<>();
        params.put("projectNo", project.getProjectNo());
        // The names are stored in departmentNames as they arrive, because the flight requests and
        // the grouping step both read that field.
        Observable<List<String>> finalResult = HeatingApi.getInstance().getStringList(params)
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> departments) throws Exception {

                        //记录测温单位
                        departmentNames.addAll(departments);
                        return departments;
                    }
                })
                .flatMap(new Function<List<String>, ObservableSource<?>>() {
                    // One getFlightNames request per unit name, each emitting that unit's flight
                    // list; toList then gathers every emitted list into a single list.
                    @Override
                    public ObservableSource<List<FlightNameModel>> apply(List<String> departments)
                            throws Exception {

                        //加载对应公司的机组
                        return
                                Observable
                                        .fromIterable(departmentNames)
                                        .flatMap(new Function<String, ObservableSource<List<FlightNameModel>>>() {
                                            @Override
                                            public ObservableSource<List<FlightNameModel>> apply(String department) throws Exception {

                                                LogUtils.debug("ObservableSource = " + department + "," + indoorData.getClusterName());

                                                // useFlag 1 is sent with each unit name on every
                                                // flight request.
                                                Map<String, Object> params = new HashMap<>();
                                                params.put("departmentName", department);
                                                params.put("useFlag", 1);
                                                return HeatingApi.getInstance().getFlightNames(params);
                                            }
                                        });
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<Object>, ObservableSource<? extends List<String>>>() {
                    // The lists arrive typed as Object because the previous flatMap returns
                    // ObservableSource<?>, hence the cast when grouping.
                    @Override
                    public ObservableSource<? extends List<String>> apply(List<Object> list)
                            throws Exception {


                        LogUtils.debug("ObservableSource = " + new Gson().toJson(list) + "," + list.size());

                        LogUtils.debug("ObservableSource = " + list.size() + ",");
                        //组装各机组
                        for (int i = 0; i < list.size(); i++) {

                            // Pairs the i-th collected list with the i-th unit name, so three
                            // names yield three keys in flightGroups.
                            flightGroups.put(departmentNames.get(i), (List<FlightNameModel>) list.get(i));
                        }

                        /**找到当前DeviceId对应的机组信息*/
                        Set<String> keys = flightGroups.keySet();
                        // Scans every flight of every unit for the one whose deviceId equals the
                        // record's; if several match, the last one scanned becomes selectedFlight.
                        for (String tempKey : keys) {
                            List<FlightNameModel> tempList = flightGroups.get(tempKey);
                            for (FlightNameModel temp : tempList) {
                                if (temp.getDeviceId().equals(indoorData.getDeviceId()))
                                    selectedFlight = temp;
                            }
                        }

                        LogUtils.debug("clusterList == " + flightGroups.size());
                        // Emits the unit names so the subscriber has a value; the useful results
                        // are the fields filled above.
                        return Observable.just(departmentNames);
                    }
                });
        // Progress display is turned off for this load, and the interceptor returns true for every
        // error passed to it.
        RxUtils.subscribe(finalResult, new SubscriberCallback<List<String>>(this) {
                    @Override
                    public void onNext(List<String> list) {
                        super.onNext(list);
                    }
                }
                .setErrorUIReference(this)
                .setShow(false)
                .setErrorUIReference(UpdateIndoorTemperatureActivity.this)
                .setShow(false)
                .setInterceptor(new SubscriberCallback.ErrorInterceptor() {
                    @Override
                    public boolean intercept(Throwable e) {
                        return true;
                    }
                }));
    }

    /**填充表单*/
    public final void fillFromIndoorData() {

        // Copies the record into the form; in detail mode it also locks every input and shows the
        // stored signature image.
        LogUtils.debug("dealBundle == " + new Gson().toJson(indoorData));

        // Seeds the unit and flight selection from the record so submitForm passes its first two
        // checks without using the pickers.
        selectedDepartment = indoorData.getDepartmentName();
        companyNameValueTxt.setText(indoorData.getDepartmentName());

        flightNameValueTxt.setText(indoorData.getUnitName());
        selectedFlight.setUnitCim(indoorData.getUnitCim());
        selectedFlight.setUnitName(indoorData.getUnitName());

        // Concatenating with "" turns the record's values into text for the building, cell and
        // room fields.
        floorNameValueTxt.setText("" + indoorData.getBuildNum());

        unitNameValueTxt.setText("" + indoorData.getCell());

        roomNameValueTxt.setText("" + indoorData.getRoomNum());

        // Temperatures go through ValueUtils.orDefault with "" as the fallback before filling the
        // fields.
        drawNameValueTxt.setText(ValueUtils.orDefault("" + indoorData.getTemp1(), ""));

        masterNameValueTxt.setText(ValueUtils.orDefault("" + indoorData.getTemp2(), ""));

        secondNameValueTxt.setText(ValueUtils.orDefault("" + indoorData.getTemp3(), ""));

        // Each yes radio is checked only when its flag equals 1; any other value leaves the yes
        // option unchecked.
        heatYesRadio.setChecked(indoorData.getIsAddArea() == 1);

        deviceYesRadio.setChecked(indoorData.getIsChangeTemdev() == 1);

        changeYesRadio.setChecked(indoorData.getIsChangeWay() == 1);

        gasTurnYesRadio.setChecked(indoorData.getIsClose() == 1);

        resistYesRadio.setChecked(indoorData.getIsCovered() == 1);

        installDeviceYesRadio.setChecked(indoorData.getIsInstallDevs() == 1);

        brokenYesRadio.setChecked(indoorData.getIsOtherDamage() == 1);

        brokenEdit.setText(indoorData.getRemarks());

        if (brokenYesRadio.isChecked()) {

            //展开
            suggestionLayoutParams.height = DensityUtils.dp2px(128);
            // For records with other damage the remarks area is opened at once to its full 128dp,
            // without the animation.
            suggestionLayout.setLayoutParams(suggestionLayoutParams);

            suggestionLayout.setVisibility(brokenYesRadio.isChecked() ? View.VISIBLE : View.GONE);
        }

        //详情页
        if (!TextUtils.isEmpty(indoorData.getUrlName())) {

            // Detail mode disables every text field and both radios of each question, so the
            // loaded values cannot be changed.
            companyNameValueTxt.setEnabled(false);
            flightNameValueTxt.setEnabled(false);
            floorNameValueTxt.setEnabled(false);
            unitNameValueTxt.setEnabled(false);
            roomNameValueTxt.setEnabled(false);
            drawNameValueTxt.setEnabled(false);
            masterNameValueTxt.setEnabled(false);
            secondNameValueTxt.setEnabled(false);
            heatYesRadio.setEnabled(false);
            deviceYesRadio.setEnabled(false);
            changeYesRadio.setEnabled(false);
            gasTurnYesRadio.setEnabled(false);
            resistYesRadio.setEnabled(false);
            installDeviceYesRadio.setEnabled(false);
            brokenYesRadio.setEnabled(false);
            brokenEdit.setEnabled(false);
            gasTurnNoRadio.setEnabled(false);
            heatNoRadio.setEnabled(false);
            changeNoRadio.setEnabled(false);
            deviceNoRadio.setEnabled(false);
            installDeviceNoRadio.setEnabled(false);
            resistNoRadio.setEnabled(false);
            brokenNoRadio.setEnabled(false);
            // Glide shows the placeholder drawable until the stored signature URL loads into
            // signImg.
            signImg.setVisibility(View.VISIBLE);
            signImg.setOnClickListener(this);
            //显示签名
            ((RequestBuilder) Glide
                    .with(this)
                    .load(indoorData.getUrlName())
                    .placeholder(R.mipmap.icon_project_default_bg))
                    .into(signImg);

        }
    }

    /**
     * Lists the flights of the given unit; if none are loaded for it the picker does not open and
     * no message is shown.
     */
    public final void showFlightPicker(String targetDepartment) {

        final List<String> unitNames = new ArrayList<>();
        final List<FlightNameModel> flights = flightGroups.get(targetDepartment);
        if (flights == null
                || flights.size() == 0)
            return;
        for (FlightNameModel temp : flights)
            unitNames.add(temp.getUnitName());

        if(unitNames.size() == 0){

            ToastUtils.makeText(UpdateIndoorTemperatureActivity.this, "没有几组数据").show();
            return;
        }

        // The picker rows come from unitNames, which is built in the same order as flights, so a
        // picked position indexes both lists.
        DialogUtils.showPicker(this, unitNames, flightNameValueTxt, new OptionPickListener() {
            @Override
            public void onOptionPicked(int optionsPosition) {

                //记录选中的机组信息，为后面更新做准备
                selectedFlight = flights.get(optionsPosition);

                // selectedFlight is set to the picked model before the text is updated, so
                // submitForm sends that flight's unitCim and unitName.
                flightNameValueTxt.setText(unitNames.get(optionsPosition));
            }
        });
    }

    /**
     * Offers the loaded unit names; picking one clears the flight choice, because a flight from
     * the old unit would no longer belong to it.
     */
    public final void showDepartmentPicker() {

        // A copy of departmentNames in the same order, so the picked position maps back to
        // departmentNames.
        final List<String> companyNames = new ArrayList<>();
        for (String temp : departmentNames)
            companyNames.add(temp);
        DialogUtils.showPicker(this, companyNames, companyNameValueTxt, new OptionPickListener() {
            @Override
            public void onOptionPicked(int optionsPosition) {

                //清空选中的机组信息
                selectedFlight = null;
                // Clearing the text as well as selectedFlight makes submitForm reject the form
                // until a flight of the new unit is picked.
                flightNameValueTxt.setText("");

                //记录当前选中的测温单位
                selectedDepartment = departmentNames.get(optionsPosition);
                companyNameValueTxt.setText(companyNames.get(optionsPosition));
            }
        });
    }

    @Override
    public void onDestroy() {

        // Cancels any height animation still running so its update listener stops touching the
        // layout params of this destroyed screen.
        if (animator != null)
            animator.cancel();

        super.onDestroy();
    }
}
