/*
 * Records one indoor temperature measurement for the project passed in the launching intent and
 * submits it to the heating API. On start it loads the project's measuring company names, then the
 * flight list for each company, into companyNames and flightNameMap. The user must pick a company
 * before a flight, and picking a company clears the chosen flight. save checks the form in a fixed
 * order, uploads the drawn signature first if there is one, adds its URL to the request, posts the
 * request and closes the screen with RESULT_OK on success. A yes/no group for other damage
 * animates a remarks area open or closed, and remarks become mandatory when yes is checked.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.indoor.FlightNameModel;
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

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.util.DensityUtils;
import lib.android.base.util.BitmapUtils;
import lib.android.base.util.LogUtils;
import lib.android.base.util.StringUtils;
import framework.core.base.utils.ToastUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_indoor_temperature_add_layout)
public class AddIndoorTemperatureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Flight lists keyed by company name, filled by loadFlightNames and read by both the flight
     * picker and its pick callback; a company with no entry is treated as having no flights.
     */
    public Map<String, List<FlightNameModel>> flightNameMap;
    /**
     * Company names in the order the company picker shows them, so a picked position indexes
     * straight into this list; cleared and refilled on every load.
     */
    public List<String> companyNames;
    /**
     * Before Android Q, holds the string returned by MediaStore insertion of the signature; from Q
     * on it is only logged.
     */
    public String filePath = "";
    @BindView(R.id.clearSignature)
    public TextViewDrawable clearSignature;
    @BindView(R.id.flightNameValueTxt)
    public TextView flightNameValueTxt;
    @BindView(R.id.companyNameValueTxt)
    public TextView companyNameValueTxt;
    @BindView(R.id.signature)
    public SignatureView signature;
    /**
     * Read from the serial_key extra in initData; its project number is sent with both the load
     * and the save.
     */
    public ProjectModel projectModel;
    /**
     * Company chosen in the company picker; null until then, which blocks both the flight picker
     * and save.
     */
    public String departmentName;
    /**
     * Flight chosen for departmentName; reset to null whenever the company changes, since its list
     * belongs to the old company.
     */
    public FlightNameModel selectedFlight;
    public CommonInputFilter inputFilter;
    @BindView(R.id.deviceYesRadio)
    public RadioButton deviceYesRadio;
    @BindView(R.id.resistYesRadio)
    public RadioButton resistYesRadio;
    @BindView(R.id.brokenYesRadio)
    public RadioButton brokenYesRadio;
    @BindView(R.id.brokenDeviceGroup)
    public RadioGroup brokenDeviceGroup;
    @BindView(R.id.changeYesRadio)
    public RadioButton changeYesRadio;
    @BindView(R.id.installDeviceYesRadio)
    public RadioButton installDeviceYesRadio;
    @BindView(R.id.gasTurnYesRadio)
    public RadioButton gasTurnYesRadio;
    @BindView(R.id.heatYesRadio)
    public RadioButton heatYesRadio;
    @BindView(R.id.floorNameTxt)
    public TextView floorNameTxt;
    @BindView(R.id.floorNameValueTxt)
    public TextView floorNameValueTxt;
    @BindView(R.id.unitNameTxt)
    public TextView unitNameTxt;
    @BindView(R.id.unitNameValueTxt)
    public TextView unitNameValueTxt;
    @BindView(R.id.roomNameTxt)
    public TextView roomNameTxt;
    @BindView(R.id.roomNameValueTxt)
    public EditText roomNameValueTxt;
    @BindView(R.id.companyNameTxt)
    public TextView companyNameTxt;
    @BindView(R.id.flightNameTxt)
    public TextView flightNameTxt;
    @BindView(R.id.drawNameValueTxt)
    public EditText drawNameValueTxt;
    @BindView(R.id.masterNameValueTxt)
    public EditText masterNameValueTxt;
    @BindView(R.id.secondNameValueTxt)
    public EditText secondNameValueTxt;
    @BindView(R.id.brokenEdit)
    public EditText brokenEdit;
    @BindView(R.id.numberTxt)
    public TextView numberTxt;
    @BindView(R.id.suggestionLayout)
    public ConstraintLayout suggestionLayout;
    /**
     * Cached in initViews; both animators change its height and reapply it to suggestionLayout on
     * every frame.
     */
    public ConstraintLayout.LayoutParams suggestionLayoutParams;
    /**
     * The current height animation, if any; each new animation cancels the previous one and
     * onDestroy cancels the last.
     */
    public ValueAnimator valueAnimator;
    /**
     * Passed to the signature upload; progress updates are ignored.
     */
    public ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long progress, long max) {
        }
    };

    /**
     * Creates the containers that loadFlightNames fills and reads the project from the serial_key
     * extra.
     */
    @Override
    public void initData() {
        super.initData();
        flightNameMap = new HashMap<>();
        companyNames = new ArrayList<>();
        projectModel = (ProjectModel) getIntent().getExtras().getSerializable("serial_key");
    }

    /**
     * Adds a save text item to the right of the title; tapping it runs save, the only caller of
     * save in this class.
     */
    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleBuilder) {
        TextView rightView = new TextView(this);
        rightView.setText(getResources().getString(R.string.save_));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightView.setTextColor(Color.parseColor("#6E8DF5"));
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        titleBuilder.setTitle(getResources().getString(R.string.add_indoor_temperature))
                .addRightItem(new TitleManager.RightItem(R.id.image_view_state_aspect_ratio, rightView));
        return titleBuilder;
    }

    /**
     * Routes the picker fields and the clear action to onClick, shows or hides the remarks area
     * from the damage radio group, and keeps a character counter for the remarks field.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        flightNameValueTxt.setOnClickListener(this);
        companyNameValueTxt.setOnClickListener(this);
        clearSignature.setOnClickListener(this);
        companyNameValueTxt.setOnClickListener(this);
        brokenDeviceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two ids act; any other checked id leaves the remarks area as it is.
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
        brokenEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 100, e.g. typing abc shows 3/100.
                String content = s.toString();
                numberTxt.setText(content.length() + "/100");
            }
        });
    }

    /**
     * Marks the five required field labels with a colored asterisk, restricts the three
     * temperature fields, and starts loading companies and flights.
     */
    @Override
    public void initViews() {
        super.initViews();
        StyleText.StyleTextBuilder styleTextBuilder = StyleText.StyleTextBuilder.create();
        companyNameTxt.setText(styleTextBuilder.text("* 测温单位名称").mark("*").color(Color.parseColor("#D84467")).build().getText());
        flightNameTxt.setText(styleTextBuilder.text("* 机组名称").mark("*").color(Color.parseColor("#D84467")).build().getText());
        floorNameTxt.setText(styleTextBuilder.text("* 楼层号").mark("*").color(Color.parseColor("#D84467")).build().getText());
        unitNameTxt.setText(styleTextBuilder.text("* 单元号").mark("*").color(Color.parseColor("#D84467")).build().getText());
        roomNameTxt.setText(styleTextBuilder.text("* 房间号").mark("*").color(Color.parseColor("#D84467")).build().getText());

        // The cast assumes suggestionLayout sits in a ConstraintLayout; the params object is kept
        // so the animators can change its height.
        suggestionLayoutParams = (ConstraintLayout.LayoutParams) suggestionLayout.getLayoutParams();

        //过滤输入
        inputFilter = new CommonInputFilter(this);
        // An empty string drops the new input and null accepts it, as with any InputFilter. With a
        // dot only one decimal place fits: 12.5 passes (dot at 2, length 4), 1.25 fails (dot at 1,
        // length over 3), and a dot first or fourth, as in .5 or 123., fails.
        inputFilter.setChecker(new CommonInputFilter.InputChecker() {
            @Override
            public CharSequence check(String currentContent, String newContent) {
                // Caps the text at four characters and rejects any double zero, so 100 and 1005
                // are refused.
                if (newContent.length() > 4) {
                    return "";
                }
                if (newContent.indexOf("00") != -1) {
                    return "";
                }
                int dTag = newContent.indexOf(".");
                if (dTag != -1) {
                    if (dTag == 1 && newContent.length() > 3) {
                        return "";
                    } else if (dTag == 2 && newContent.length() > 4) {
                        return "";
                    }else if(dTag == 0||dTag ==3){
                        return "";
                    }
                } else {
                    // Without a dot, the limit comes from StringUtils.getWidth measured against
                    // 100.
                    if (StringUtils.getWidth(newContent, 100) >= 100) {
                        return "";
                    }
                }
                return null;
            }
        });
        // The same filter instance is shared by all three temperature fields.
        drawNameValueTxt.setFilters(new InputFilter[]{inputFilter});
        masterNameValueTxt.setFilters(new InputFilter[]{inputFilter});
        secondNameValueTxt.setFilters(new InputFilter[]{inputFilter});

        loadFlightNames();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearSignature:
                signature.clear();
                break;
            // Flights depend on the company, so the flight picker is refused until departmentName
            // is set.
            case R.id.flightNameValueTxt:
                if (departmentName == null) {
                    ToastUtils.makeText(this, "请选择测量单位").show();
                    return;
                }
                showFlightPicker(departmentName);
                break;
            case R.id.companyNameValueTxt:
                // An empty list means no company names have arrived yet or the project has none.
                if (companyNames == null || companyNames.isEmpty()) {
                    ToastUtils.makeText(this, "暂无测温单位").show();
                    return;
                }
                showCompanyPicker();
                break;
        }
    }

    /**
     * Both hooks return true, opting this screen into the base class's error and progress
     * handling.
     */
    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    /**
     * Cancels a running height animation so its listener stops resizing the layout once the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * A reload reruns the whole company-and-flight load; loadFlightNames clears companyNames
     * first, so names are not duplicated.
     */
    @Override
    public void onErrorReload() {
        super.onErrorReload();
        loadFlightNames();
    }

    /**
     * Chains two requests: getStringList returns the company names for the project, which are
     * appended to companyNames, then getFlightNames runs once per company with useFlag 1. toList
     * gathers the flight lists, and the list at index i is stored under companyNames.get(i). The
     * stream ends by emitting companyNames, which the subscriber hands to the base callback
     * without further use.
     */
    public final void loadFlightNames() {
        // Cleared first so a reload through onErrorReload starts from an empty list.
        companyNames.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("projectNo", projectModel.getProjectNo());
        RxUtils.subscribe(HeatingApi.getInstance().getStringList(params)
                .map(new Function<List<String>, List<String>>() {
                    List<String> collectCompanyNames(List<String> list) {
                        companyNames.addAll(list);
                        return list;
                    }

                    @Override
                    public List<String> apply(List<String> list) throws Exception {
                        collectCompanyNames(list);
                        return list;
                    }
                })
                .flatMap(new Function<List<String>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<String> strings) throws Exception {
                        // Iterates the shared companyNames rather than the emitted list; both hold
                        // the same names because of the clear at the start and the addAll in the
                        // previous step.
                        return Observable.fromIterable(companyNames)
                                .flatMap(new Function<String, ObservableSource<List<FlightNameModel>>>() {
                                    @Override
                                    public ObservableSource<List<FlightNameModel>> apply(String s) throws Exception {
                                        LogUtils.log("ObservableSource = " + s);

                                        Map<String, Object> params = new HashMap<>();
                                        params.put("departmentName", s);
                                        params.put("useFlag", 1);
                                        return HeatingApi.getInstance().getFlightNames(params);
                                    }
                                });
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<Object>, ObservableSource<? extends List<String>>>() {
                    @Override
                    public ObservableSource<? extends List<String>> apply(List<Object> objects) throws Exception {
                        LogUtils.log("ObservableSource = " + new Gson().toJson(objects) + "," + objects.size());
                        LogUtils.log("ObservableSource = " + objects.size() + ",");
                        // Pairs lists with names by position: with companies A and B,
                        // objects.get(0) is stored under A and objects.get(1) under B; an existing
                        // key is overwritten.
                        for (int i = 0; i < objects.size(); i++) {
                            flightNameMap.put(companyNames.get(i), (List<FlightNameModel>) objects.get(i));
                        }
                        LogUtils.log("clusterList == " + flightNameMap.size());
                        return Observable.just(companyNames);
                    }
                }), new SubscriberCallback<List<String>>(this) {
            @Override
            public void onNext(List<String> list) {
                super.onNext(list);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.setErrorUIReference(this)
                .setShow(false)
                .setInterceptor(new SubscriberCallback.ErrorInterceptor() {
                    @Override
                    public boolean intercept(Throwable t) {
                        return true;
                    }
                })
        );
    }

    /**
     * Lists the unit names of the department's flights; a department with no entry or an empty
     * list gets a toast instead of a picker.
     */
    public final void showFlightPicker(final String department) {
        final List<String> flightNames = new ArrayList<>();
        List<FlightNameModel> flightNameModels = flightNameMap.get(department);
        if (flightNameModels == null) {
            flightNameModels = new ArrayList<>();
        }
        for (int i = 0; i < flightNameModels.size(); i++) {
            flightNames.add(flightNameModels.get(i).getUnitName());
        }
        if(flightNames.size()==0){
            ToastUtils.makeText(this,"没有几组数据").show();
            return;
        }
        DialogUtils.showOptionPicker(this, flightNames, flightNameValueTxt, new OptionPickListener() {
            @Override
            public void onPick(int position) {
                // The position maps to the matching model because flightNames was built from this
                // list in the same order.
                selectedFlight = flightNameMap.get(department).get(position);
                flightNameValueTxt.setText(flightNames.get(position));
            }
        });
    }

    /**
     * Copies companyNames into a fresh list for the picker. A pick sets departmentName and clears
     * the flight text and selection, so save is blocked until a flight of the new company is
     * picked.
     */
    public final void showCompanyPicker() {
        final List<String> names = new ArrayList<>();
        for (String s : companyNames) {
            names.add(s);
        }
        DialogUtils.showOptionPicker(this, names, companyNameValueTxt, new OptionPickListener() {
            @Override
            public void onPick(int position) {
                selectedFlight = null;
                flightNameValueTxt.setText("");
                departmentName = companyNames.get(position);
                companyNameValueTxt.setText(names.get(position));
            }
        });
    }

    /**
     * Checks company, flight, building, unit, room, remarks when damage is yes, and at least one
     * temperature; the first failure shows a toast and returns before any request is sent.
     */
    public final void save() {
        if (departmentName == null) {
            ToastUtils.makeText(this, "请选择测量单位").show();
            return;
        }
        if (selectedFlight == null) {
            ToastUtils.makeText(this, "请选择机组名称").show();
            return;
        }
        // Fields are collected on this request, which the signature step later completes with
        // urlName.
        final CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        Map<String, Object> params = new HashMap<>();
        // Building and unit are read untrimmed but the room number is trimmed, so a room of only
        // spaces is refused.
        if (!TextUtils.isEmpty(floorNameValueTxt.getText().toString())) {
            request.put("buildNum", floorNameValueTxt.getText().toString());
        } else {
            ToastUtils.makeText(this, "请选择楼号").show();
            return;
        }

        if (!TextUtils.isEmpty(unitNameValueTxt.getText().toString())) {
            request.put("cell", unitNameValueTxt.getText().toString());
        } else {
            ToastUtils.makeText(this, "请选择单元号").show();
            return;
        }

        if (!TextUtils.isEmpty(roomNameValueTxt.getText().toString().trim())) {
            request.put("roomNum", roomNameValueTxt.getText().toString().trim());
        } else {
            ToastUtils.makeText(this, "请选择房间号").show();
            return;
        }

        // departmentName and selectedFlight are non-null here, so only the label text checks can
        // still skip these fields.
        if (!TextUtils.isEmpty(companyNameValueTxt.getText().toString())) {
            if (departmentName != null) {
                request.put("departmentName", departmentName);
            }
        }

        if (!TextUtils.isEmpty(flightNameValueTxt.getText().toString())) {
            if (selectedFlight != null) {
                request.put("unitCim", selectedFlight.getUnitCim());
                request.put("unitName", selectedFlight.getUnitName());
            }
        }

        // Remarks are sent only when damage is yes, and then they are required.
        if (brokenYesRadio.isChecked()) {
            if (TextUtils.isEmpty(brokenEdit.getText().toString().trim())) {
                ToastUtils.makeText(this, "请输入问题原因").show();
                return;
            }
            request.put("remarks", brokenEdit.getText().toString().trim());
        }

        // Each yes radio maps to 1 and anything else to 0; for example, checking the
        // gas-turned-off yes radio sends isClose 1.
        request.put("isClose", gasTurnYesRadio.isChecked() ? 1 : 0);
        request.put("isAddArea", heatYesRadio.isChecked() ? 1 : 0);
        request.put("isChangeWay", changeYesRadio.isChecked() ? 1 : 0);
        request.put("isChangeTemdev", deviceYesRadio.isChecked() ? 1 : 0);
        request.put("isInstallDevs", installDeviceYesRadio.isChecked() ? 1 : 0);
        request.put("isCovered", resistYesRadio.isChecked() ? 1 : 0);
        request.put("isOtherDamage", brokenYesRadio.isChecked() ? 1 : 0);

        // At least one of the three temperatures is required; each non-empty one goes under its
        // own key, so a form with only the second filled sends temp2 alone.
        if (TextUtils.isEmpty(drawNameValueTxt.getText().toString().trim())
                && TextUtils.isEmpty(masterNameValueTxt.getText().toString().trim())
                && TextUtils.isEmpty(secondNameValueTxt.getText().toString().trim())) {
            ToastUtils.makeText(this, "请输入温度").show();
            return;
        } else {
            if (!TextUtils.isEmpty(drawNameValueTxt.getText().toString().trim())) {
                request.put("temp1", drawNameValueTxt.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(masterNameValueTxt.getText().toString().trim())) {
                request.put("temp2", masterNameValueTxt.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(secondNameValueTxt.getText().toString().trim())) {
                request.put("temp3", secondNameValueTxt.getText().toString().trim());
            }
        }

        request.put("projectNo", projectModel.getProjectNo());
        // dayKey is formatted by DateUtils with DATE_FORMAT.
        request.put("dayKey", DateUtils.format(DateUtils.DATE_FORMAT));

        // These three flags are sent as 0 on every save from this screen.
        request.put("isWater", 0);
        request.put("isModify", 0);
        request.put("isDecorate", 0);

        // Emits a blank upload result, used when nothing has been signed, so the submit step runs
        // without an upload.
        Observable<UploadFileModel> objectObservable = Observable.just(new UploadFileModel());

        // Saves the signature bitmap as an image, turns its Uri into a file path and uploads it to
        // Buket; a failed save throws a RuntimeException whose message reaches the subscriber's
        // error handling.
        Observable<UploadFileModel> bitmapObservable = Observable.just(signature.getM_Bitmap())
                .map(new Function<Bitmap, Uri>() {
                    @Override
                    public Uri apply(Bitmap bitmap) throws Exception {
                        try {
                            // From Android Q on, the bitmap is written through
                            // BitmapUtils.saveToUri; before that it is inserted into MediaStore
                            // and the returned string parsed as a Uri, and an empty result falls
                            // through to the exception.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                LogUtils.log("filePath = " + filePath);
                                return BitmapUtils.saveToUri(bitmap,AddIndoorTemperatureActivity.this);
                            } else {
                                filePath = MediaStore.Images.Media.insertImage(getContentResolver(),
                                        bitmap, "", "");
                                LogUtils.log("filePath = " + filePath);
                                if (!TextUtils.isEmpty(filePath)) {
                                    return Uri.parse(filePath);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when saving threw or when the pre-Q insertion returned no path.
                        throw new RuntimeException("图片保存失败，请查看手机是否有储存空间");
                    }
                }).flatMap(new Function<Uri, ObservableSource<UploadFileModel>>() {
                    @Override
                    public ObservableSource<UploadFileModel> apply(Uri uri) throws Exception {
                        String path = FileUtils.getFilePath(AddIndoorTemperatureActivity.this, uri);
                        return HeatingApi.getInstance().uploadFile("Buket", path, progressListener);
                    }
                });

        // Only upload the signature when something has been drawn
        Observable<UploadFileModel> uglyObservable = signature.isEmpty() ? objectObservable : bitmapObservable;
        // Adds urlName only when the upload returned a non-empty URL, then sends the request
        // through getCount; on success the screen returns RESULT_OK to its caller and closes.
        RxUtils.subscribe(uglyObservable
                .flatMap(new Function<UploadFileModel, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(UploadFileModel uploadFileModel) throws Exception {
                        if (uploadFileModel != null && !StringUtils.isEmpty(uploadFileModel.getUrl())) {
                            request.put("urlName", uploadFileModel.getUrl());
                        }
                        return HeatingApi.getInstance().getCount(request.toRequestBody());
                    }
                }), new SubscriberCallback<Integer>(this) {
            @Override
            public void onNext(Integer s) {
                super.onNext(s);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Shrinks the remarks area from 128 dp, converted to pixels, to 0 over 300 ms, cancelling any
     * running animation first so two animators never write the height at once.
     */
    public final void collapseSuggestion() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        valueAnimator = ValueAnimator.ofInt(DensityUtils.dp2px(128.0F), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt makes every animated value an Integer, which matches this cast.
                int height = (int) animation.getAnimatedValue();
                suggestionLayoutParams.height = height;
                suggestionLayout.setLayoutParams(suggestionLayoutParams);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Grows the remarks area from 0 to 128 dp over 300 ms, the reverse of collapseSuggestion. Both
     * start from their fixed end values rather than from the current height.
     */
    public final void expandSuggestion() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        valueAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(128.0F));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                suggestionLayoutParams.height = height;
                suggestionLayout.setLayoutParams(suggestionLayoutParams);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
}
