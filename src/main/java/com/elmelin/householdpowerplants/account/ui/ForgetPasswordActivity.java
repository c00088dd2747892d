/*
 * Runs the identity check of a forgot-password flow: the user enters a phone number, requests a
 * code, types it in, and on success moves to SettingModifyPasswordActivity with the phone and
 * code. A code request first calls checkMobile on the SF service. Its answer leads either to
 * sendMsg on that service or to getValidateCode on the main service. The int field flag records
 * which path was taken, so Next verifies through the matching call, checkConfirmCode or
 * compareValidateCode. Network subscriptions go into one CompositeDisposable and the get-code
 * countdown into a separate Disposable, and both are released in onDestroy.
 */
package com.elmelin.householdpowerplants.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.my.ui.SettingModifyPasswordActivity;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.response.ResponseTransformer;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.elmelin.householdpowerplants.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zuo.biao.library.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Chooses the verifier used by Next. It starts at 1, so compareValidateCode is used until
     * checkMobile switches it to 2. getValidateCode sets it back to 1 when its state is "1".
     */
    private int flag = 1;

    /**
     * @param context
     * @description 跳转到本界面
     */
    public static void startActivity(Context context) {
        // No extras are added, so the screen always opens with empty fields and flag at 1.
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;

    @BindView(R.id.tie_phone)
    AppCompatEditText tiePhone;

    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;

    @BindView(R.id.tie_code)
    AppCompatEditText tieCode;

    @BindView(R.id.til_code)
    TextInputLayout tilCode;

    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Countdown subscription for the get-code button. Each successful send assigns a new one here,
     * and onDestroy disposes whichever is current.
     */
    Disposable disposable;

    /**
     * Holds every network subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_activity);
        // Binding must happen before initView, which dereferences the bound views; before binding
        // those fields are still null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        //头部
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("身份验证");


        // Each watcher tests its own new text s together with the other field's current text, so
        // Next is enabled only while both fields are non-empty. For example, typing a phone number
        // while the code box is empty keeps Next disabled.
        tiePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && tieCode.getText().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirror of the phone watcher, with the roles of the two fields swapped.
        tieCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && tiePhone.getText().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * A single handler serves all three clickable views, and the view id picks the branch.
     */
    @OnClick({R.id.top_left, R.id.btn_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            // Only emptiness is checked here. Format problems come back from the server as state
            // codes, such as "10" and "11" in getValidateCode.
            case R.id.btn_get_code:
                //获取验证码
                if (TextUtils.isEmpty(tiePhone.getText().toString())) {
                    showShortToast("请输入您绑定的手机号");
                    return;
                }
                checkMobile();
                break;
            // The empty checks repeat the watchers' rule as a guard at click time, with a toast
            // that names the missing field.
            case R.id.btn_next:
                //下一步
                if (TextUtils.isEmpty(tiePhone.getText().toString())) {
                    showShortToast("请输入您绑定的手机号");
                    return;
                }
                if (TextUtils.isEmpty(tieCode.getText().toString())) {
                    showShortToast("请输入验证码");
                    return;
                }
                // flag 1: the gateway checks the code; flag 2: the SF server checks the code sent by sendMsg
                if (flag == 1) {
                    compareValidateCode();
                } else {
                    checkConfirmCode();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the current countdown so its ticks no longer write to the button after the screen
        // is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Disposing the composite cancels any request still in flight, so its callbacks do not run
        // against a destroyed activity.
        compositeDisposable.dispose();
    }

    @SuppressLint("CheckResult")
    public void getValidateCode() {
        compositeDisposable.add(NetWorkManager.getInstance()
                .getService()
                .getValidateCode("getValidateCode", App.getInstance().getToken(), tiePhone.getText().toString(), "3")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    // 加载完毕
                    if (o != null) {
                        Logger.i(o.toString());
                        try {
                            // The response arrives as a Map and is converted to Msg. If the
                            // conversion fails, the error is printed and swallowed, and finally
                            // still hides the loading animation.
                            Msg msg = JsonUtil.mapToBean((Map) o, Msg.class);
                            switch (StringUtil.getString(msg.getState())) {
                                case "1":
                                    flag = 1;
                                    showShortToast("发送成功");
                                    btnGetCode.setEnabled(false);
                                    // interval(0, 1s) emits 0, 1, 2 and so on, starting at once,
                                    // and take(60) stops after 59. The label therefore runs from
                                    // 60S (60 - 0) down to 1S (60 - 59), and then onComplete
                                    // restores the text and re-enables the button. Errors go to
                                    // the empty handler and are ignored.
                                    disposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                            .take(60)
                                            .subscribe(aLong -> btnGetCode.setText(String.format("%sS", 60 - aLong)), throwable -> {
                                            }, () -> {
                                                btnGetCode.setText("重新获取");
                                                btnGetCode.setEnabled(true);
                                            });
                                    break;
                                case "2":
                                    showShortToast("账号不存在");
                                    break;
                                case "3":
                                    showShortToast("禁止操作");
                                    break;
                                case "4":
                                    showShortToast("手机号码已经被其他用户绑定，请更换手机号");
                                    break;
                                case "5":
                                    showShortToast("邮箱地址已经被其他用户绑定，请更换邮箱地址");
                                    break;
                                case "6":
                                    showShortToast("用户启用了隐私协议, 无法获取验证码");
                                    break;
                                case "10":
                                    showShortToast("邮箱地址格式不正确");
                                    break;
                                case "11":
                                    showShortToast("手机号码格式不正确");
                                    break;
                                case "0":
                                    showShortToast("验证码生成失败");
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            closeAnimation();
                        }
                    }
                }, throwable -> {
                    // 隐藏loading
                    closeAnimation();
                    // Only an ApiException carries a message for the user; any other error just
                    // hides the loading animation.
                    if (throwable instanceof ApiException) {
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void compareValidateCode() {
        compositeDisposable.add(NetWorkManager.getInstance()
                .getService()
                .compareValidateCode("compareValidateCode", App.getInstance().getToken(), tiePhone.getText().toString(), tieCode.getText().toString())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    // 加载完毕
                    if (o != null) {
                        Logger.i(o.toString());
                        try {
                            Msg msg = JsonUtil.mapToBean((Map) o, Msg.class);
                            if ("1".equals(msg.getValidate_state())) {
                                showShortToast("验证成功");
                                SettingModifyPasswordActivity.startActivity(context, 1, 1, tiePhone.getText().toString(), tieCode.getText().toString());
                            } else {
                                showShortToast("验证失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            closeAnimation();
                        }
                    }
                }, throwable -> {
                    // 隐藏loading
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void checkConfirmCode() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService()
                .checkConfirmCode(tiePhone.getText().toString(), tieCode.getText().toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                    closeAnimation();
                    SettingModifyPasswordActivity.startActivity(context, 2, 1, tiePhone.getText().toString(), tieCode.getText().toString());
                }, throwable -> {
                    //隐藏动画
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void checkMobile() {
        //加载动画
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().checkMobile(tiePhone.getText().toString(), "2")
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                    if ("手机号已存在".equals(s)) {
                        // flag is set before sendMsg runs, so it stays 2 even if that send then
                        // fails.
                        flag = 2;
                        sendMsg();
                    } else {
                        getValidateCode();
                    }
                }, throwable -> {
                    //隐藏动画
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void sendMsg() {
        //加载动画
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().sendMsg(tiePhone.getText().toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                    //隐藏动画
                    closeAnimation();
                    showShortToast("发送成功");
                    btnGetCode.setEnabled(false);
                    disposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .take(60)
                            .subscribe(aLong -> btnGetCode.setText(String.format("%sS", 60 - aLong)), throwable -> {
                            }, () -> {
                                btnGetCode.setText("重新获取");
                                btnGetCode.setEnabled(true);
                            });
                }, throwable -> {
                    //隐藏动画
                    closeAnimation();
                    if (throwable instanceof ApiException) {
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }

    /**
     * Target of JsonUtil.mapToBean for main-service responses. getValidateCode reads state and
     * compareValidateCode reads validate_state, while msg is not read in this class.
     */
    class Msg implements Serializable {
        /**
         * 返回的msg
         */
        private String msg;
        /**
         * state
         */
        private String state;
        /**
         * 验证码验证时返回的结果
         */
        private String validate_state;

        public String getValidate_state() {
            return validate_state;
        }

        public void setValidate_state(String validate_state) {
            this.validate_state = validate_state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
