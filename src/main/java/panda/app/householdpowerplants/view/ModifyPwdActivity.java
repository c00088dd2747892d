/*
 * Lets the user enter a new password after a contact has been verified. start passes the contact,
 * verification code and flag into an intent and opens the screen for a result with request code
 * 100. onCreate reads these values back into fields. A text watcher enables the next button only
 * while the entered text matches the password pattern. Clicking next posts the request with xUtils
 * and parses the JSON reply. A confirmed change returns RESULT_OK and closes the screen, while
 * back returns RESULT_CANCELED.
 */
package panda.app.householdpowerplants.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.Log;
import panda.app.householdpowerplants.base.BaseHPActivity;
import panda.app.householdpowerplants.model.ModifyPasswordRequest;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.InputUtils;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class ModifyPwdActivity extends BaseHPActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;

    private EditText newPwdEdit;
    private Button nextButton;

    /**
     * The three request fields are filled once, in initData, from the intent extras that start
     * writes, and are sent unchanged with the new password.
     */
    private String contact;
    private String validateCode;
    private String flag;

    /**
     * The caller receives the outcome in its activity-result callback under request code 100. The
     * int flag is stored as a string, so a flag of 2 becomes the extra "2", and initData reads it
     * with getStringExtra.
     */
    public static void start(Activity activity, String contact, String code, int flag) {
        Intent intent = new Intent(activity, ModifyPwdActivity.class);
        intent.putExtra("contact", contact);
        intent.putExtra("code", code);
        intent.putExtra("flag", "" + flag);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // initViews has to run first, because initData and initListeners use the view fields it
        // assigns.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_goback);
        titleView = (TextView) findViewById(R.id.tv_title);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
        nextButton = (Button) findViewById(R.id.btn_next);

        InputUtils.applyInputFilter(newPwdEdit);
    }

    private void initData() {
        contact = getIntent().getStringExtra("contact");
        validateCode = getIntent().getStringExtra("code");
        flag = getIntent().getStringExtra("flag");

        // The title is a fixed string resource and does not depend on flag.
        titleView.setText(R.string.forget_title);

        DevUtil.showImm(newPwdEdit);
    }

    private void initListeners() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validity is checked on the trimmed text, so surrounding spaces don't count
                // against the 6 to 12 limit. The button is enabled or disabled on every edit.
                if (s.length() > 0 && isPasswordValid(s.toString().trim())) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The network check runs for every click except back. Offline, the back button still
        // closes the screen. The hardware back key goes through onKeyDown and is not affected.
        if (v.getId() != backButton.getId() && !NetworkUtil.isNetworkAvailable()) {
            DevUtil.showInfo(this, getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
            return;
        }
        if (v.getId() == backButton.getId()) {
            // The back button sends a synthetic back-key down event to onKeyDown, which leads to
            // backEvent and returns RESULT_CANCELED.
            this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (v.getId() == nextButton.getId()) {
            if (TextUtils.isEmpty(newPwdEdit.getText())) {
                // If the field is empty, its hint text is shown as the message instead of sending
                // a request.
                DevUtil.showInfo(this, newPwdEdit.getHint().toString());
            } else {
                // The trimmed text is sent, matching what the text watcher checked.
                requestModifyPassword(
                        contact,
                        validateCode,
                        flag,
                        newPwdEdit.getText().toString().trim()
                );
            }
        }
    }

    /**
     * 键盘按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key down events are handled here. Other keys, and the back key's up event, go
        // to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ?
                backEvent() :
                super.onKeyDown(keyCode, event);
    }

    private boolean backEvent() {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    /**
     * Accepts 6 to 12 ASCII letters or digits, but neither all digits nor all letters. "abc123"
     * passes, "123456" fails the first lookahead, "abcdef" fails the second, and "abc12" is too
     * short.
     */
    private static Pattern PASSWORD_PATTERN = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");

    public boolean isPasswordValid(String password) {
        // TextUtils.isEmpty is true for null, so a null password returns false without reaching
        // the matcher.
        return !TextUtils.isEmpty(password) && PASSWORD_PATTERN.matcher(password).matches();
    }

    private void requestModifyPassword(String mobile_tel,
                                       String validate_code,
                                       String flag,
                                       String new_password) {
        // The button is disabled while the request runs, which blocks repeat submissions, and
        // onFinished enables it again.
        nextButton.setEnabled(false);

        // 请求修改密码
        ModifyPasswordRequest modifyPasswordRequest = new ModifyPasswordRequest();
        modifyPasswordRequest.setMobile_tel(mobile_tel);
        modifyPasswordRequest.setValidate_code(validate_code);
        modifyPasswordRequest.setFlag(flag);
        modifyPasswordRequest.setNew_password(new_password);

        x.http()
                .post(RepositoryCollection.getRequestParams(modifyPasswordRequest, this), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String o) {
                        parseResult(o);
                    }

                    // The change counts as done only when result_code is "1" and
                    // result_data.modify_state is "1". optString gives an empty string for a
                    // missing key, so that case fails. A missing result_data makes getJSONObject
                    // throw, which ends in the generic failure message.
                    public void parseResult(String result) {
                        Log.d("getRequestParams", result);
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            if ("1".equals(resultObj.optString("result_code"))) {
                                JSONObject result_data = resultObj
                                        .getJSONObject("result_data");
                                if ("1".equals(result_data.optString("modify_state"))) {
                                    DevUtil
                                            .showInfo(
                                                    ModifyPwdActivity.this,
                                                    getString(R.string.I18N_COMMON_PASSOWRD_MODIFY_SUCCESS));
                                    // The result is set before finish so that the caller sees
                                    // RESULT_OK.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // A server msg, when present, is shown instead of the generic
                                    // failure text.
                                    if (result_data.has("msg"))
                                        DevUtil.showInfo(ModifyPwdActivity.this,
                                                result_data.optString("msg"));
                                    else
                                        onError(null, false);
                                }
                            } else {
                                onError(null, false);
                            }
                        } catch (
                                JSONException e) {
                            onError(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        DevUtil.showInfo(
                                ModifyPwdActivity.this,
                                getString(R.string.I18N_COMMON_PASSOWRD_MODIFY_FAIL));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                        nextButton.setEnabled(true);
                        dismissLoadingDialog();
                    }
                });
        // The dialog is shown after the asynchronous post has been issued. It is dismissed in
        // onFinished.
        showLoadingDialog(getString(panda.android.lib.R.string.I18N_COMMON_LOAD), false);
    }
}
