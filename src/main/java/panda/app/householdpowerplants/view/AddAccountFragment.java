/*
 * Lets the logged-in user bind another account as a sub-account. addAccount checks the input, then
 * login verifies the credentials with a userLogin request in a background task that shows a
 * loading dialog. On success the new account's login data and station are stored through
 * AccountDatabase, together with the parent's own credentials and station. An AccountModelEvent
 * then tells the account list to reload, and the activity finishes. Duplicate detection checks
 * against the accounts list loaded once in onActivityCreated.
 */
package panda.app.householdpowerplants.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import lib.AccountDatabase;
import lib.LoadingDialogs;
import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.control.AccountModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.AccountModel;
import panda.app.householdpowerplants.model.AccountModelTb;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UserLoginNetResultInfo;
import panda.app.householdpowerplants.utils.InputUtils;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class AddAccountFragment extends BaseFragment {

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("et_phone")
    EditText phoneEdt;
    @Bind("et_pass")
    EditText pwdEdt;
    /**
     * Snapshot of the existing sub-accounts taken in onActivityCreated and not refreshed while
     * this screen is open.
     */
    private ArrayList<AccountModel> accounts;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_account;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_CHILD_ACCOUNT_MANAGE);
        InputUtils.configureEditText(pwdEdt);
        // The password input type can switch the field to a monospace face, so the default
        // typeface is set back after it.
        pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdEdt.setTypeface(Typeface.DEFAULT);
        // setFilters replaces the field's whole filter array, leaving only this InputUtils filter
        // on each field.
        phoneEdt.setFilters(new InputFilter[]{InputUtils.createInputFilter()});
        pwdEdt.setFilters(new InputFilter[]{InputUtils.createInputFilter()});
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        accounts = AccountDatabase.getAccounts(SessionManager.getUserInfo().getUser_account());
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }

    @OnClick("add_btn")
    public void addAccount() {
        // Checks run in order (network, empty phone, empty password, then the user's own
        // identity), and only the first failure is shown. Own phone must match exactly, own
        // account case-insensitively, so typing the current account in other letter case still
        // gets the bind-self message.
        final String phone = phoneEdt.getText().toString();
        final String pwd = pwdEdt.getText().toString();
        if (!NetworkUtil.isNetworkAvailable()) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
        } else if (TextUtil.isNull(phone)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_ACCOUNT_PHONE_NUMBER));
        } else if (TextUtil.isNull(pwd)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_PLEASE_ENTER_PASSWORD));
        } else if (TextUtils.equals(phone, SessionManager.getUserInfo().getPhone()) ||
                phone.equalsIgnoreCase(SessionManager.getUserInfo().getUser_account())) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_BIND_SELF));
        } else {
            login(phone, pwd);
        }
    }

    /**
     * The request runs in doInBackgroundSafely off the main thread, and the result and any
     * exception come back to onPostExecuteSafely for handling.
     */
    private void login(final String phone, final String pwd) {
        new SimpleSafeTask<UserLoginNetResultInfo>(getActivity(), LoadingDialogs.createLoadingDialog(getActivity(), false,
                getResources().getString(R.string.I18N_COMMON_BINDING))) {
            UserLoginNetResultInfo.Request request;

            @Override
            protected UserLoginNetResultInfo doInBackgroundSafely() {
                return sendLoginRequest();
            }

            @Override
            protected void onPostExecuteSafely(UserLoginNetResultInfo result, Exception exp) {
                handleLoginResult(result, exp);
            }

            protected UserLoginNetResultInfo sendLoginRequest() {
                request = new UserLoginNetResultInfo.Request();
                request.setUser_account(phone);
                request.setUser_password(pwd);
                request.setAppkey(null);
                return RepositoryCollection.userLogin(request, AddAccountFragment.this.getActivity());
            }

            // The superclass handler runs first. A null result ends here with no message; a
            // non-zero respCode shows the server's description as a toast.
            protected void handleLoginResult(UserLoginNetResultInfo result, Exception exp) {
                super.onPostExecuteSafely(result, exp);
                if (result != null) {
                    if (result.getRespCode() == 0) {
                        // The record pairs the parent (session user, password, station photo and
                        // name) with the child just verified; the child's password is the one
                        // typed, not one from the server.
                        AccountModelTb accountTb = new AccountModelTb();
                        accountTb.setParentAccount(SessionManager.getUserInfo().getUser_account());
                        accountTb.setParentPwd(SessionManager.getLoginAccount().getUser_password());
                        accountTb.setParentPhoto(SessionManager.getStation().getImageinfo().getPicture_url());
                        accountTb.setAccount(result.getUserInfo().getUser_account());
                        accountTb.setParentPlantName(SessionManager.getStation().getPs_name());
                        accountTb.setPwd(pwd);
                        accountTb.setPhoto(result.getStation().getImageinfo().getPicture_url());
                        accountTb.setPlantName(result.getStation().getPs_name());

                        // Duplicates are found by the account name the server returned, not the
                        // typed text, so a phone login for an already bound account is still
                        // rejected.
                        for (AccountModel a : accounts) {
                            if (TextUtils.equals(a.getAccount(), result.getUserInfo().getUser_account())) {
                                DevUtil.showInfo(getContext(), AddAccountFragment.this.getString(R.string.I18N_COMMON_REBIND));
                                return;
                            }
                        }
                        // A negative return from AccountDatabase.addAccount is treated as a failed
                        // bind; any other value counts as success.
                        if (AccountDatabase.addAccount(accountTb) < 0) {
                            DevUtil.showInfo(getContext(), AddAccountFragment.this.getString(R.string.I18N_COMMON_BIND_FAIL));
                        } else {
                            DevUtil.showInfo(getContext(), AddAccountFragment.this.getString(R.string.I18N_COMMON_BIND_SUCC));
                            // The event makes AccountManageFragment reload from the database
                            // before this activity finishes and returns to it.
                            EventBus.getDefault().post(new AccountModelEvent(1));
                            AddAccountFragment.this.getActivity().finish();
                        }
                    } else {
                        Toast.makeText(getContext(), result.getRespDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }
}
