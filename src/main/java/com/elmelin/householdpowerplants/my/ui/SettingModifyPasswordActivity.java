/*
 * Lets the user set a new password through one of three server calls, then sends them to the login
 * screen. The caller passes flag, type, a mobile number and a code through startActivity, and
 * onCreate reads them back; type 0 also shows the old-password field. Text watchers enable the
 * confirm button only while the needed fields are filled, and mark weak passwords inline. The
 * click handler repeats every check, then picks modifyPassword when flag is 1, otherwise
 * updatePassword for type 0 or ResetPassword for any other type. Each request is added to
 * compositeDisposable, which onDestroy disposes.
 */
package com.elmelin.householdpowerplants.my.ui;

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
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.response.ResponseTransformer;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.DialogUtil;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.io.Serializable;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import io.reactivex.disposables.CompositeDisposable;

/**
 * showShortToast, showAnimation, closeAnimation and getActivity come from BaseActivity; the layout
 * set in onCreate must contain every view bound below.
 */
public class SettingModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.tie_old_password)
    AppCompatEditText tieOldPassword;
    /**
     * Wraps the old-password input; onCreate makes it visible only when type is 0.
     */
    @BindView(R.id.til_1)
    TextInputLayout til1;
    @BindView(R.id.tie_new_password)
    AppCompatEditText tieNewPassword;
    /**
     * Shows the inline strength error for the new password.
     */
    @BindView(R.id.til_2)
    TextInputLayout til2;
    @BindView(R.id.tie_confirm_password)
    AppCompatEditText tieConfirmPassword;
    /**
     * Shows the inline strength error for the confirmation.
     */
    @BindView(R.id.til_3)
    TextInputLayout til3;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;



    /**
     * mobile and validate_code come only from the launching intent and are forwarded to the server
     * unchanged, so they may be null.
     */
    private String mobile;
    private String validate_code;
    /**
     * Type 0 shows the old-password field, requires it on submit and sends the account and old
     * password to modifyPassword; any other value leaves those out.
     */
    private int type;
    /**
     * Flag 1 sends the submit to modifyPassword; any other value sends it to updatePassword or
     * ResetPassword, depending on type.
     */
    private int flag;
    /**
     * The extra keys written here must match the ones onCreate reads. Example: startActivity(ctx,
     * 2, 1, mobile, code) ends in ResetPassword on submit, because flag is not 1 and type is not
     * 0.
     */
    public static void startActivity(Context context, int flag, int type, String mobile, String validate_code) {
        Intent intent = new Intent(context, SettingModifyPasswordActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("type",type);
        intent.putExtra("mobile",mobile);
        intent.putExtra("validate_code",validate_code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_password_activity);
        ButterKnife.bind(this);
        // The defaults are flag 1 and type 0, so a launch without extras acts as an old-password
        // change through modifyPassword.
        flag = getIntent().getIntExtra("flag",1);
        type = getIntent().getIntExtra("type",0);
        mobile = getIntent().getStringExtra("mobile");
        validate_code = getIntent().getStringExtra("validate_code");
        // Only type 0 changes til1 here; for other types it keeps the visibility the layout gives
        // it.
        if (type == 0){
            til1.setVisibility(View.VISIBLE);
        }
        // initView touches bound views, so it has to run after ButterKnife.bind.
        initView();
        initData();
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        topTitle.setText("修改密码");
        tieOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the other two fields' current text on each keystroke, so the button
                // reflects all three fields whatever the type.
                btnConfirm.setEnabled(s.length()>0&&tieNewPassword.getText().length()>0&&tieConfirmPassword.getText().length()>0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tieNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For type 0 the old password must also be non-empty; otherwise only new and
                // confirm count. Example, type 1: new "abcd1234" with an empty confirm keeps the
                // button disabled.
                if (type == 0){
                    btnConfirm.setEnabled(s.length()>0&&tieOldPassword.getText().length()>0&&tieConfirmPassword.getText().length()>0);
                }else {
                    btnConfirm.setEnabled(s.length()>0&&tieConfirmPassword.getText().length()>0);
                }
                // Only an inline hint: it does not disable the button, which is why the click
                // handler calls isPassword again. The message asks for 8 to 12 characters mixing
                // letters and digits.
                if (!StringUtil.isPassword(s.toString())) {
                    til2.setErrorEnabled(true);
                    til2.setError("8-12位字母和数字的组合，且必须同时包含字母和数字！");
                } else {
                    til2.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tieConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same logic as the new-password watcher, with the roles of the new and confirm
                // fields swapped.
                if (type == 0){
                    btnConfirm.setEnabled(s.length()>0&&tieOldPassword.getText().length()>0&&tieNewPassword.getText().length()>0);
                }else {
                    btnConfirm.setEnabled(s.length()>0&&tieNewPassword.getText().length()>0);
                }
                if (!StringUtil.isPassword(s.toString())) {
                    til3.setErrorEnabled(true);
                    til3.setError("8-12位字母和数字的组合，且必须同时包含字母和数字！");
                } else {
                    til3.setErrorEnabled(false);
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
     * The binding sends clicks on both the back arrow and the confirm button here.
     */
    @OnClick({R.id.top_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.btn_confirm:
                // Checks run in this order and the first failure shows one toast and stops: old
                // password (type 0 only), new non-empty, confirm non-empty, new strength, confirm
                // strength, then equality. Example: new "abcd1234" with confirm "abcd1235" passes
                // both strength checks and stops at the equality test.
                if(type==0){
                    if (TextUtils.isEmpty(tieOldPassword.getText().toString())){
                        showShortToast("请输入原密码");
                        break;
                    }
                }
                if(TextUtils.isEmpty(tieNewPassword.getText().toString())){
                    showShortToast("请输入新密码");
                    break;
                }
                if (TextUtils.isEmpty(tieConfirmPassword.getText().toString())){
                    showShortToast("请输入确认密码");
                    break;
                }
                if(!StringUtil.isPassword(tieNewPassword.getText().toString())){
                    showShortToast("请输入8-12位字母和数字的组合，且必须同时包含字母和数字的密码！");
                    break;
                }
                if(!StringUtil.isPassword(tieConfirmPassword.getText().toString())){
                    showShortToast("请输入8-12位字母和数字的组合，且必须同时包含字母和数字的密码！");
                    break;
                }
                if(!tieNewPassword.getText().toString().equals(tieConfirmPassword.getText().toString())){
                    showShortToast("两次密码不一致");
                    break;
                }
                // Starts the loading animation before dispatch; the request callbacks close it.
                showAnimation();
                if (flag==1){
                    modifyPassword();
                }else{
                   if(type==0){
                       updatePassword();
                   }else{
                       ResetPassword();
                   }
                }

                break;
        }
    }

    /**
     * Holds the modifyPassword response after it is mapped from a Map. modify_state "1" means the
     * change took effect, and msg is shown to the user as it is.
     */
    class Msg implements Serializable {
        private String modify_state;
        private String msg;
        private String state;

        public String getModify_state() {
            return modify_state;
        }

        public void setModify_state(String modify_state) {
            this.modify_state = modify_state;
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
    /**
     * Sends the "modifyPassword" action with the session token through the main service. For type
     * 0 it adds the current account, the old password and mode "1"; for other types those are null
     * and the mode is "0". mobile and validate_code are sent as given. The reply passes through
     * ResponseTransformer.handleResult and SchedulerProvider's schedulers before the callbacks
     * run.
     */
    @SuppressLint("CheckResult")
    public void modifyPassword() {
        compositeDisposable.add(NetWorkManager.getInstance().getService().modifyPassword("modifyPassword",
                App.getInstance().getToken(),
                type == 0 ? App.getInstance().getCurrentUser().getUserAccount() : null,
                mobile,
                tieNewPassword.getText().toString(),
                validate_code,
                type == 0 ? "1" : "0",
                type == 0 ? tieOldPassword.getText().toString() : null)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    // Only a non-null result is processed; the finally block closes the animation
                    // even if mapping fails.
                    if (o != null){
                        Logger.i(o.toString());
                        try {
                            // A failed cast or mapping lands in the catch below and is only
                            // printed.
                            Msg msg = JsonUtil.mapToBean((Map) o, Msg.class);
                            showShortToast(msg.getMsg());
                            // The server message is toasted in every case, but only modify_state
                            // "1" leads to login. NEW_TASK with CLEAR_TASK drops this activity and
                            // the back stack, and SETTING_CLOSE true goes to LoginActivity.
                            if("1".equals(msg.getModify_state())){
                                //修改成功，退出登录
                                Intent intent= new Intent(this,LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("SETTING_CLOSE",true);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            closeAnimation();
                        }
                    }
                },e -> {
                    // Every error closes the animation first; only an ApiException produces a
                    // message.
                    closeAnimation();
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        // An expired session opens a confirm dialog. On confirm the app logs out
                        // and opens login on a cleared task with SETTING_CLOSE false, where the
                        // success paths pass true.
                        if (ApiException.TOKEN_INVALID == apiException.getCode()) {
                            DialogUtil.showConfirmDialog(this, "温馨提示", "登录超时，请重新登录",(dialogInterface, i) -> {
                                //重新登录
                                App.getInstance().logout();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("SETTING_CLOSE",false);
                                startActivity(intent);
                            });
                        } else {
                            showShortToast(apiException.getDisplayMessage());
                        }
                    }
                }));
    }

    /**
     * Resets the password for the mobile extra without an old password, through the second
     * service. MyAPIResponse.handleResult unwraps the reply, and the success value is never
     * inspected, so any success counts as done.
     */
    @SuppressLint("CheckResult")
    public void ResetPassword() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().ResetPassword(
                mobile,tieNewPassword.getText().toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                   closeAnimation();
                    showShortToast("修改成功");
                    //跳转登录界面
                    Intent intent= new Intent(this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("SETTING_CLOSE",true);
                    startActivity(intent);
                },e -> {
                    // Errors that are not ApiException only close the animation.
                    closeAnimation();
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        showShortToast(apiException.getDisplayMessage());
                    }
                }));
    }

    /**
     * Changes the signed-in user's password through the second service, taking that user's mobile
     * number and id from App instead of the mobile extra. It needs a current user; success and
     * errors are handled as in ResetPassword.
     */
    @SuppressLint("CheckResult")
    public void updatePassword() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().updatePassword(
                App.getInstance().getCurrentUser().getMobileTel(),tieOldPassword.getText().toString(),
                tieNewPassword.getText().toString(), App.getInstance().getCurrentUserId())
            .compose(MyAPIResponse.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(s -> {
                //跳转登录界面
                closeAnimation();
                showShortToast("修改成功");
                Intent intent= new Intent(this,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("SETTING_CLOSE",true);
                startActivity(intent);
            },e -> {
                closeAnimation();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showShortToast(apiException.getDisplayMessage());
                }
            }));
    }

    /**
     * Field initializers run when the instance is built, before onCreate, so the request methods
     * can add to this set even though it is declared last.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests, so no callback touches views or opens login after
        // the activity is gone.
        compositeDisposable.dispose();
    }
}
