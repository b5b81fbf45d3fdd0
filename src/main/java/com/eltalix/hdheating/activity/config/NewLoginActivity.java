/*
 * Drives a login screen with two modes, account/password and phone/SMS code, switching one pair of
 * input fields between them. initListeners wires the clicks, the hold-to-reveal password icon and
 * the clear-icon watchers. initData draws the agreement text, builds the input filters, reloads
 * the credentials stored after the last password login and then enters password mode. A login tap
 * requires the agreement tick and validates the fields. In password mode it then shows a picture
 * captcha, whose success callback routes by the tapped view id into loginByPassword or
 * requestSmsCode. Successful logins write the response and tokens to PrefsHelper and replace this
 * screen with MainActivity.
 */
package com.eltalix.hdheating.activity.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.MainActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.CommonDialog;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.eltalix.hdheating.utils.CommonInputFilter;
import com.eltalix.hdheating.widget.CountdownView;
import com.eltalix.hdheating.widget.captcha.Captcha;
import com.eltalix.hdheating.widget.drawable.ShapeDrawableFactory;

import app.http.HeatingApi;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionUtils;
import app.prefs.PrefsHelper;
import com.heating.common.util.ButtonStateBinder;
import app.player.util.StyleText;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.core.base.utils.ToastUtils;
import framework.core.base.utils.ValidateUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

/**
 * loginMode and protocolAccepted are the state the click handlers share. Each login branch in
 * onClick reads one of them, and the two switch methods are the only code that writes loginMode
 * after it is initialised.
 */
@LayoutId(R.layout.activity_new_login)
public  class NewLoginActivity extends BaseActivity implements View.OnClickListener,
        PermissionCallback {
    /**
     * Tapping cb flips protocolAccepted and swaps its tick image. Nothing else writes that flag,
     * so a login tap is refused until cb has been tapped an odd number of times.
     */
    @BindView(R.id.cb)
    public ImageView cb;
    @BindView(R.id.et_account)
    public EditText et_account;
    @BindView(R.id.et_pwd)
    public EditText et_pwd;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.iv_show_pwd)
    public ImageView iv_show_pwd;
    @BindView(R.id.tv_account)
    public TextView tv_account;
    @BindView(R.id.tv_protocol)
    public TextView tv_protocol;
    @BindView(R.id.tv_pwd)
    public TextView tv_pwd;
    @BindView(R.id.btn_login)
    public Button loginBtn;
    @BindView(R.id.tv_forget_pwd)
    public TextView tv_forget_pwd;
    /**
     * Started only after the captcha succeeds for a code request. Its tick text then shows the
     * remaining seconds.
     */
    @BindView(R.id.tv_send_code)
    public CountdownView tv_send_code;
    @BindView(R.id.tv_switch_mode)
    public TextView tv_switch_mode;

        // 0: account/password login, 1: SMS code login
        public int loginMode = 0;
        /**
         * Starts false each time the screen is created and is never persisted, so the tick must be
         * given again on every launch.
         */
        public boolean protocolAccepted = false;

    /**
     * Returns an empty replacement for a single typed space. It is installed on et_pwd in
     * initData, while the account field carries no filter in password mode.
     */
    public CommonInputFilter accountFilter;
    /**
     * Installed on et_account only in SMS mode. Besides the space rule it returns an empty
     * replacement once origin is longer than 11 characters.
     */
    public CommonInputFilter phoneFilter;
    /**
     * Filled from the stored login_info JSON in initData and copied into the fields each time
     * switchToPasswordMode runs. They stay null when nothing was stored.
     */
    public String savedUsername, savedPassword;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        super.initListeners();
        cb.setOnClickListener(this);

        loginBtn.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_switch_mode.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        // The countdown reports each remaining second and the label is rebuilt around it; for
        // example, second = 42 shows 重新获取(42).
        tv_send_code.setTextChangeRunnable(new CountdownView.TextChangeListener() {
            @Override
            public void onTick(int second) {
                tv_send_code.setText("重新获取(" + second + ")");
            }
        });
        // Holding the eye icon shows the password as plain text, and releasing it masks the
        // password again. The caret position is read before the switch and restored after it,
        // because changing the transformation method moves the selection. Returning true consumes
        // ACTION_DOWN, which is what lets this view receive the matching ACTION_UP.
        iv_show_pwd.setOnTouchListener((v, event) -> {
            int pos = et_pwd.getSelectionStart();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_pwd.setSelection(pos);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_pwd.setSelection(pos);
            }

            return true;
        });
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only when the trimmed account text is non-empty, so an
                // account made only of spaces keeps it hidden.
                if (s.toString().trim().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the account field, not the password, so editing the password keeps the
                // clear icon in step with the account text.
                if (et_account.getText().toString().trim().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        // Always starts unticked, matching protocolAccepted being false.
        cb.setImageResource(R.mipmap.ic_tick_empty);
            // first_login defaults to true. The agreement dialog therefore appears on a fresh
            // install and keeps appearing until its confirm button writes false.
            if (PrefsHelper.getInstance().getBoolean("first_login", true)) {
                showProtocolDialog();
            }
        // Both inputs and the login button are added to the builder before apply is called on it.
        ButtonStateBinder.Builder bd = ButtonStateBinder.bind(this);
            bd.addInput(et_account);
            bd.addInput(et_pwd);
            bd.setButton(loginBtn);
            bd.apply();

            StyleText.StyleTextBuilder textBuilder = StyleText.builder();
            textBuilder.setColor(Color.parseColor("#6E8DF5"));
            // The link strings passed to setLinks must appear verbatim in this text, and the click
            // switch below matches on the same strings. The service link sends int_key 1 to
            // ProtocolActivity and the privacy link sends 2.
            textBuilder.setText("勾选即视为同意《软件服务协议》\n和《用户隐私协议》");
            textBuilder.setLinks("《软件服务协议》", "《用户隐私协议》");
            textBuilder.setClickListener(new StyleText.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String content) {
                    switch (content) {
                        case "《软件服务协议》":
                            Intent intent = new Intent(getContext(), ProtocolActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("int_key", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case "《用户隐私协议》":
                            intent = new Intent(getContext(), ProtocolActivity.class);
                            bundle = new Bundle();
                            bundle.putInt("int_key", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            SpannableStringBuilder builder = textBuilder.build().toSpannableStringBuilder();
            tv_protocol.setText(builder);
            // A transparent highlight hides the tap flash on a link, and LinkMovementMethod is
            // what makes the link spans respond to taps.
            tv_protocol.setHighlightColor(Color.TRANSPARENT);
            tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());

            accountFilter = new CommonInputFilter(getContext());
            accountFilter.setFilterListener(new CommonInputFilter.FilterListener() {
                @Override
                public CharSequence filter(String input, String origin) {
                    // A single space gets an empty replacement, and every other input gets null.
                    if (input.equals(" ")) {
                        return "";
                    }
                    return null;
                }
            });
            phoneFilter = new CommonInputFilter(getContext());
            phoneFilter.setFilterListener(new CommonInputFilter.FilterListener() {
                @Override
                public CharSequence filter(String input, String origin) {
                    // Uses the same space rule, plus an empty replacement whenever origin is
                    // already longer than 11 characters.
                    if (input.equals(" ") || origin.length() > 11) {
                        return "";
                    }
                    return null;
                }
            });
            // The mode switches only replace et_account's filters, so et_pwd keeps accountFilter
            // in both modes.
            et_pwd.setFilters(new InputFilter[]{accountFilter});
            String savedInfo = PrefsHelper.getInstance().getString("login_info", "");
            // Gson returns null for an empty string, so on a first run loginInfo is null and both
            // saved fields stay null.
            LoginResponseModel loginInfo = new Gson().fromJson(savedInfo, LoginResponseModel.class);
            if (loginInfo != null) {
                savedUsername = loginInfo.getUsername();
                savedPassword = loginInfo.getPassword();
            }
            // Runs last because it copies savedUsername and savedPassword into the fields.
            switchToPasswordMode();

    }
    /**
     * Delegates to PermissionUtils for this activity. requestPermissions asks only for the set
     * returned by getDeniedPermissions.
     */
    @Override
    public String[] getRequestedPermissions() {
        return PermissionUtils.getRequestedPermissions(this);
    }

    @Override
    public String[] getDeniedPermissions() {
        return PermissionUtils.getDeniedPermissions(this);
    }

    @Override
    public void onPermissionResult(Boolean granted) {

    }
    /**
     * Builds a requester with this activity as its callback and asks for whatever
     * getDeniedPermissions returns. It is called on each login tap that passes the agreement
     * check, before field validation. The checks in onClick continue right after it returns and do
     * not wait for onPermissionResult.
     */
    public final void requestPermissions() {
        PermissionRequester requester = new PermissionRequester(this);
        requester.setCallback(this);
        requester.requestPermissions(getDeniedPermissions());
    }

    /**
     * Routes every click registered in initListeners by view id.
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
                    // The agreement check comes first, so no permission request, validation or
                    // captcha happens until cb is ticked.
                    if (!protocolAccepted) {
                        ToastUtils.makeText(this, "请先阅读并同意协议").show();
                        return;
                    }
                    requestPermissions();
                    // Password mode checks only that the account is non-empty and that
                    // ValidateUtils accepts the password, then hands the network call to the
                    // captcha. SMS mode skips the captcha and does its checks inside loginBySms.
                    if (loginMode == 0) {
                        if (TextUtils.isEmpty(et_account.getText().toString())) {
                            ToastUtils.makeText(NewLoginActivity.this, getResources().getString(R.string.please_input_account)).show();
                            return;
                        }
                        if (!ValidateUtils.isPassword(et_pwd.getText().toString())) {
                            ToastUtils.makeText(this, "密码格式不正确").show();
                            return;
                        }
                        // Passing the button id tells the captcha's success callback to run
                        // loginByPassword.
                        showCaptchaDialog(R.id.btn_login);
                    } else {
                        loginBySms();
                    }

                    break;
                case R.id.cb:
                    protocolAccepted = !protocolAccepted;
                    cb.setImageResource(protocolAccepted ? R.mipmap.ic_tick_fill : R.mipmap.ic_tick_empty);
                    break;
                case R.id.tv_protocol:
                    Intent intent = new Intent(this, ProtocolActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("int_key", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.tv_forget_pwd:
                    startActivity(new Intent(this, ForgotPasswordActivity.class));
                    break;
                // Sending a code checks the phone here, then requires the captcha. On success the
                // countdown starts and requestSmsCode runs, which checks the phone format again.
                case R.id.tv_send_code:
                    if (TextUtils.isEmpty(et_account.getText().toString())) {
                        ToastUtils.makeText(this, "请输入手机号码").show();
                        return;
                    }
                    if (!ValidateUtils.isPhone(et_account.getText().toString())) {
                        ToastUtils.makeText(this, "手机号格式不正确").show();
                        return;
                    }
                    showCaptchaDialog(R.id.tv_send_code);
                    break;
                case R.id.tv_switch_mode:
                    // Chooses the other mode from the current loginMode; each switch method sets
                    // loginMode itself.
                    if (loginMode == 0) {
                        switchToSmsMode();
                    } else {
                        switchToPasswordMode();
                    }
                    break;
                case R.id.iv_clear:
                    // Clearing the text also fires the account watcher, which hides the clear
                    // icon.
                    et_account.setText("");
                    break;
                default:
                    break;
            }
        }

        /**
         * Posts a password grant with the trimmed username and password plus grant_type, client_id
         * and client_secret. It is reached only through the captcha success path.
         */
        public final void loginByPassword() {
            CernoHttpCommonRequest params = new CernoHttpCommonRequest();
            params.put("username", et_account.getText().toString().trim());
            params.put("password", et_pwd.getText().toString().trim());
            params.put("grant_type", "password");
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("client_secret", "YOUR_CLIENT_SECRET");
            RxUtils.subscribe(HeatingApi.getInstance().getLoginResult(params.toRequestBody()), new SubscriberCallback<LoginResponseModel>(this) {

                @Override
                public void onNext(LoginResponseModel response) {
                    super.onNext(response);
                    // Resets the App user to null before the new login data is stored.
                    App.getInstance().setUser(null);
                    // The typed password is copied into the response before serialising.
                    // login_info then holds both username and password, so switchToPasswordMode
                    // can refill them on a later launch.
                    response.setPassword(et_pwd.getText().toString().trim());
                    PrefsHelper.getInstance().putString2("login_info", new Gson().toJson(response));
                    PrefsHelper.getInstance().putString2("login_token", response.getAccess_token());
                    PrefsHelper.getInstance().putString2("refresh_token", response.getRefresh_token());
                    // MainActivity is started and then this activity finishes, so back from
                    // MainActivity does not return here.
                    startActivity(new Intent(NewLoginActivity.this, MainActivity.class));
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

        /**
         * Checks, in order, that a phone is present, that its format is valid and that a code is
         * present. It shows the message for the first failure and otherwise posts phone and sms.
         */
        public final void loginBySms() {
            if (TextUtils.isEmpty(et_account.getText().toString())) {
                ToastUtils.makeText(this, "请输入手机号码").show();
                return;
            }
            if (!ValidateUtils.isPhone(et_account.getText().toString())) {
                ToastUtils.makeText(this, "手机号格式不正确").show();
                return;
            }
            if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                ToastUtils.makeText(this, "请输入短信验证码").show();
                return;
            }
            CernoHttpCommonRequest request = new CernoHttpCommonRequest();
            request.put("phone", et_account.getText().toString().trim());
            request.put("sms", et_pwd.getText().toString().trim());
            RxUtils.subscribe(HeatingApi.getInstance().login(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<LoginResponseModel>>(this) {

                @Override
                public void onNext(CernoHttpCommonResponse<LoginResponseModel> response) {
                    super.onNext(response);
                    // A response without a result shows the server's error description and leaves
                    // the prefs untouched.
                    if (response.getResult() == null) {
                        ToastUtils.makeText(getContext(), response.getErrDesc()).show();
                        return;
                    }
                    // Unlike password login, only login_info and login_token are written here.
                    // refresh_token keeps any earlier value, and no password is stored.
                    PrefsHelper.getInstance().putString2("login_info", new Gson().toJson(response.getResult()));
                    PrefsHelper.getInstance().putString2("login_token", response.getResult().getAccess_token());

                    startActivity(new Intent(getContext(), MainActivity.class));
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

        /**
         * Reconfigures the shared field pair for phone plus code and sets loginMode to 1. Both
         * fields are emptied and the account field gets the phone input type and phoneFilter. The
         * code is shown unmasked, with the reveal icon hidden and the send-code control shown.
         */
        public final void switchToSmsMode() {
            tv_account.setText("手机号");
            tv_pwd.setText("验证码");
            et_account.setHint("请输入手机号");
            et_account.setText("");
            et_account.setInputType(InputType.TYPE_CLASS_PHONE);
            et_account.setFilters(new InputFilter[]{phoneFilter});
            et_pwd.setHint("请输入短信验证码");
            et_pwd.setText("");
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            tv_switch_mode.setText("账号密码登录");
            iv_show_pwd.setVisibility(View.GONE);
            tv_send_code.setVisibility(View.VISIBLE);
            loginMode = 1;
            // The account was just emptied, so in this method the branch always hides the clear
            // icon.
            if (et_account.getText().toString().trim().length() > 0) {
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                iv_clear.setVisibility(View.GONE);
            }
        }

        /**
         * Reverses switchToSmsMode: it restores the password labels, refills the stored
         * credentials, masks the password and sets loginMode to 0.
         */
        public final void switchToPasswordMode() {
            tv_account.setText("用户名/手机号/邮箱");
            tv_pwd.setText("密码");
            et_account.setHint("请输入用户名/手机号/邮箱");
            // A null savedUsername leaves the field empty, since TextView shows null text as
            // empty.
            et_account.setText(savedUsername);
            et_account.setInputType(InputType.TYPE_CLASS_TEXT);
            // An empty filter array removes phoneFilter from the account field.
            et_account.setFilters(new InputFilter[]{});
            et_pwd.setHint("请输入密码");
            et_pwd.setText(savedPassword);
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tv_switch_mode.setText("短信验证码登录");
            iv_show_pwd.setVisibility(View.VISIBLE);
            tv_send_code.setVisibility(View.GONE);
            loginMode = 0;
            if (et_account.getText().toString().trim().length() > 0) {
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                iv_clear.setVisibility(View.GONE);
            }
        }

        /**
         * Checks the phone format and then posts the number. A success toast appears only when
         * isResponseOK is true, and errors go to SubscriberCallback's default handling because
         * onError is not overridden here.
         */
        public final void requestSmsCode() {
            if (!ValidateUtils.isPhone(et_account.getText().toString())) {
                ToastUtils.makeToast(getContext(), "请输入正确的手机号").show();
                return;
            }
            CernoHttpCommonRequest request = new CernoHttpCommonRequest();
            request.put("phone", et_account.getText().toString().trim());
            // throttleFirst passes the first emission and drops any others within the following 2
            // seconds.
            RxUtils.subscribe(HeatingApi.getInstance().submitAction(request.toRequestBody()).throttleFirst(2L, TimeUnit.SECONDS), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {

                @Override
                public void onNext(CernoHttpCommonResponse<Object> response) {
                    super.onNext(response);
                    if (response.isResponseOK()) {
                        ToastUtils.makeText(getContext(), "发送成功").show();
                    }
                }
            });
        }

        /**
         * Builds the first-launch agreement dialog from dialog_service_protocol. Its text links
         * and the two separate text views each open ProtocolActivity with int_key 1 or 2. Abort
         * finishes this activity, and confirm dismisses the dialog and stores first_login false so
         * initData skips it later. The dialog is cancelable, so closing it any other way leaves
         * first_login true and it shows again the next time initData runs.
         */
        public final void showProtocolDialog() {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_service_protocol, null);
            TextView tvResultFlag = v.findViewById(R.id.tvResultFlag);
            TextView tvAbort = v.findViewById(R.id.tvAbort);
            TextView tvGo = v.findViewById(R.id.tvGo);
            TextView tvService = v.findViewById(R.id.serviceTxt);
            StyleText.StyleTextBuilder textBuilder = StyleText.builder();
            textBuilder.setColor(Color.parseColor("#6E8DF5"));
            textBuilder.setText(getString(R.string.protocol_service_msg));
            textBuilder.setLinks("《软件服务协议》", "《用户隐私协议》");
            textBuilder.setClickListener(new StyleText.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String content) {
                    switch (content) {
                        case "《软件服务协议》":
                            Intent intent = new Intent(getContext(), ProtocolActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("int_key", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case "《用户隐私协议》":
                            intent = new Intent(getContext(), ProtocolActivity.class);
                            bundle = new Bundle();
                            bundle.putInt("int_key", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            SpannableStringBuilder builder = textBuilder.build().toSpannableStringBuilder();
            tvResultFlag.setText(builder);
            tvResultFlag.setHighlightColor(Color.TRANSPARENT);
            tvResultFlag.setMovementMethod(LinkMovementMethod.getInstance());
            tvService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewLoginActivity.this, ProtocolActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("int_key", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            TextView tvladw = v.findViewById(R.id.lawTxt);
            tvladw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewLoginActivity.this, ProtocolActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("int_key", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            CommonDialog dialog = new CommonDialog(v);
            dialog.setCancelable(true);

            tvAbort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PrefsHelper.getInstance().putBoolean2("first_login", false);
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }

        /**
         * role is the id of the view that asked for verification, R.id.btn_login or
         * R.id.tv_send_code. It decides only what runs after a successful captcha; any other id
         * just closes the dialog on success.
         */
        public final void showCaptchaDialog(int role) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_jigsaw_captcha, null);
            ShapeDrawableFactory.Builder b = new ShapeDrawableFactory.Builder(getContext());
            b.setSolidColor(R.color.gray_ff363a43);
            b.setCornerRadius(10.0F);
            v.setBackground(b.build().create());
            CommonDialog dialog = new CommonDialog(v);
            dialog.setCancelable(true);
            Captcha captchaView = v.findViewById(R.id.captcha_view);
            ImageView ivClose = v.findViewById(R.id.iv_close);
            ImageView ivRefresh = v.findViewById(R.id.iv_refresh);
            TextView tvTip = v.findViewById(R.id.tv_tip_2);
            // nextInt(4) yields 0 to 3, so each of the four images is equally likely. The default
            // branch is only a fallback that keeps id assigned.
            int id = 0;
            Random r = new Random();
            int rR = r.nextInt(4);//随机生成4张拼图
            switch (rR) {
                case 0:
                    id = R.mipmap.icon_captcha_0;
                    break;
                case 1:
                    id = R.mipmap.icon_captcha_1;
                    break;
                case 2:
                    id = R.mipmap.icon_captcha_2;
                    break;
                case 3:
                    id = R.mipmap.icon_captcha_3;
                    break;
                default:
                    id = R.mipmap.icon_captcha_0;
                    break;
            }

            // setBitmap is called once per dialog, so the image chosen above stays the one handed
            // to the captcha.
            captchaView.setBitmap(id);//设置图片
            captchaView.setCaptchaListener(new Captcha.CaptchaListener() {
                @Override
                public String onFail(int cnt) {
                    tvTip.setVisibility(View.VISIBLE);
                    return null;
                }

                @Override
                public String onSuccess(long time) {
                    tvTip.setVisibility(View.GONE);
                    // The dialog is dismissed before dispatching on role, so it is gone when login
                    // or the code request starts.
                    dialog.dismiss();
                    if (role == R.id.btn_login) {
                        onCaptchaPasswordPassed(NewLoginActivity.this);
                    } else if (role == R.id.tv_send_code) {
                        // For a code request the countdown starts before the request is sent,
                        // whatever the server later answers.
                        tv_send_code.start();
                        onCaptchaSmsPassed(NewLoginActivity.this);
                    }
                    return null;
                }

                @Override
                public String onRefresh() {
                    return null;
                }
            });

            ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only this button calls refresh on the captcha view.
                    captchaView.refresh(true);
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }

        /**
         * Static entry points that the captcha listener calls with the activity passed in. Each
         * one forwards to a single instance method.
         */
        public static void onCaptchaPasswordPassed(NewLoginActivity activity) {
            activity.loginByPassword();
        }

        /**
         * Used for the send-code role; by the time it runs, the countdown has already started.
         */
        public static void onCaptchaSmsPassed(NewLoginActivity activity) {
            activity.requestSmsCode();
        }
}
