/*
 * Password screen for connecting to an inverter over Modbus. onResume loads the password register
 * description, and when a password was saved earlier and the field is empty, it asks the device
 * for its password after one second with isRemember set. login sends the same request with
 * isRemember cleared. successCallBack receives the replies and compares the device password with
 * the saved or typed one. On a typed match it requests the device type, and for type 1 it saves
 * password, name and type to preferences and opens ModBusMainActivity.
 */
package panda.app.householdpowerplants.modbus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.DeviceTypeBean;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;
import panda.app.householdpowerplants.modbus.protocol.BasicInfoCommands;
import panda.app.householdpowerplants.utils.AddressQueryUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.InputUtils;
import panda.app.householdpowerplants.utils.NetworkUtil;
import panda.app.householdpowerplants.utils.PreferenceUtil;

public class LoginModBusFragment extends BaseOperationFragment implements TextWatcher{

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("pass_link")
    EditText pass_link;
    @Bind("img_clear_pass")
    ImageView img_clear_pass;

    /**
     * Set only after a typed password matches; once it is non-null, successCallBack can recognise
     * the device-type reply by its address and length.
     */
    private AddressBean typeBean;
    private AddressBean pwdBean;
    private org.xutils.DbManager dbManager;
    /**
     * Trimmed field text, refreshed on each resume and reply; this is the value saved as the
     * password once the type check passes.
     */
    private String pwdInput;
    /**
     * True for the automatic request from onResume, false after a button press; it decides which
     * comparison a password reply gets.
     */
    private boolean isRemember;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_mod_bus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.link_btn);

        // Kept for the type lookups in successCallBack; onResume fetches its own DbManager for the
        // password lookup.
        dbManager = AddressQueryUtils.getDbManager();
        // The fragment is its own TextWatcher, so the clear icon follows the field's content.
        pass_link.addTextChangedListener(this);
        InputUtils.showSoftInput(pass_link);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume; a null result means neither the automatic request nor login
        // sends anything.
        pwdBean = AddressQueryUtils.query("\u83b7\u53d6\u9006\u53d8\u5668\u5bc6\u7801", AddressQueryUtils
                .getDbManager(), getContext());
        // The string "null" is the default for no saved password, so a saved password spelled
        // "null" counts as none.
        String pass = PreferenceUtil.get("modbus_pass","null");
        pwdInput = pass_link.getText().toString().trim();
        isRemember = true;
        // Auto-login is tried only when connected, nothing has been typed, and a password was
        // saved earlier.
        if(NetworkUtil.isConnected() && TextUtils.isEmpty(pwdInput) && !"null".equals(pass)){
            showPD();
            // The request goes out one second later on a Handler; pwdBean is checked at that
            // moment, not when posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pwdBean != null) {
                        BasicInfoCommands.requestPassword(socket_handler, pwdBean);
                    }
                }
            },1000);
        }
    }

    @OnClick("login_link")
    public void login(){
        // The keyboard is hidden only when a focused view with a window token exists.
        if(getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus
                ().getWindowToken() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus
                    ().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
        // Marks the coming reply as a typed login, so it is checked against the field rather than
        // the saved password.
        isRemember = false;
        if (NetworkUtil.isConnected()) {
            // With no password description loaded, the tap does nothing and no progress dialog
            // appears.
            if (pwdBean != null) {
                showPD();
                BasicInfoCommands.requestPassword(socket_handler, pwdBean);
            }
        }else{
            DevUtil.showInfo(getContext(),getString(R.string.I18N_COMMON_PLEASE_CONNECT_SGWIFI));
        }
    }

    @Override
    public void successCallBack(int address, int length, byte[] value) {
        // Replies are matched to a request by address and length; a reply matching neither
        // description passes through both blocks untouched.
        if (pwdBean != null && address == pwdBean.getAddress() && length == pwdBean
                .getLength()) {
            String passwordStr = BasicInfoCommands.parsePassword(value);
            pwdInput = pass_link.getText().toString().trim();
            String pass = PreferenceUtil.get("modbus_pass", "null");

            // A parsed password of "null" ends the exchange with the progress dialog dismissed.
            if("null".equals(passwordStr))
            {
                canclePD();
                return;
            }
            if(isRemember){
                // Saved-password path: the main screen opens only if the field is still empty and
                // the saved password equals the device's; otherwise the dialog closes quietly and
                // the user types.
                if (TextUtils.isEmpty(pwdInput) && !"null".equals(pass) && pass.equals(passwordStr)) {
                    canclePD();
                    IntentUtil.gotoActivity(getActivity(),ModBusMainActivity.class);
                    exit();
                } else {
                    canclePD();
                }
            }else{
                // Typed path: on a match the progress dialog stays up while the device type is
                // requested, and the second reply continues below.
                if(pwdInput.equals(passwordStr)){
                    typeBean = AddressQueryUtils.query("\u83b7\u53d6type", dbManager,
                            getContext());
                    if (typeBean != null) {
                        BasicInfoCommands.requestDeviceType(socket_handler, typeBean);
                    }
                }else
                {
                    // On a mismatch, an error dialog with one confirm button is shown and the
                    // progress dialog is closed.
                    DialogUtil.showDialog(getContext(),  null, 0, getString(R.string
                            .pwd_err), null, 0, getString(R
                            .string.I18N_COMMON_DETERMINE), new DialogUtil.OnDialogButtonListener() {

                        @Override
                        public void onClick(AlertDialog dialog,int buttonID) {
                            dialog.dismiss();
                        }

                    });
                    canclePD();
                }
            }
        }


        if (typeBean != null && address == typeBean.getAddress() && length == typeBean
                .getLength()) {
            DeviceTypeBean type = AddressQueryUtils.queryDeviceType(BasicInfoCommands.parseTypeName(value), dbManager,
                    getContext());
            if (type!=null) {
                // Only type 1 is accepted. The saved modbus_type later picks the tab pages in
                // ModBusMainFragment, and modbus_name is shown in MyModBusFragment.
                if (1 == type.getType()) {
                    PreferenceUtil.put("modbus_pass",pwdInput);
                    PreferenceUtil.put("modbus_name", type.getName());
                    PreferenceUtil.put("modbus_type", type.getType());
                    IntentUtil.gotoActivity(getActivity(), ModBusMainActivity.class);
                    getActivity().finish();
                }else{
                    DevUtil.showInfo(getContext(),getString(R.string.nonsupport));
                }
            }
            // Runs whether or not a device type was found, ending the progress dialog for the type
            // reply.
            canclePD();
        }
    }

    @Override
    public void failCallBack(int address, int length) {

    }

    @OnClick("btn_goback")
    public void finshActivity(){
        getActivity().finish();
    }

    @OnClick("tv_question")
    public void question(){
        Intent intent = new Intent(getActivity(), WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.help));
        // Chinese locales get help.html and all others get help_en.html.
        if(DeviceUtils.isZh(getContext())) {
            bundle.putString("url", "file:///android_asset/help/help.html");
        }else{
            bundle.putString("url", "file:///android_asset/help/help_en.html");
        }
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString().trim();
        // The clear icon shows only when the trimmed text has characters, so a field of spaces
        // keeps it hidden.
        if (!TextUtils.isEmpty(input) && input.length() > 0) {
            img_clear_pass.setVisibility(View.VISIBLE);
        } else {
            img_clear_pass.setVisibility(View.GONE);
        }
    }

    @OnClick("img_clear_pass")
    public void clearPass() {
        // Emptying the field triggers afterTextChanged, which hides the clear icon again.
        pass_link.setText("");
    }

}
