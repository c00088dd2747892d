/*
 * Runs one login request in the background and applies its result to the session and the login
 * screen. `doInBackgroundSafely` builds a request from the credentials carried by
 * LoginPermissionAction and calls the repository. `onPostExecuteSafely` passes the response and
 * any exception to `onLoginResult`. On response code 0, account and session data are saved, and
 * then either a dialog is shown or MainActivity starts and the mask covers the form. Other codes
 * map to fragment dialogs or short messages.
 */
package panda.app.householdpowerplants.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elmelin.householdpowerplants.R;
import com.tencent.stat.StatConfig;

import lib.AccountDatabase;
import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.MainActivity;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UserLoginNetResultInfo;
import panda.app.householdpowerplants.utils.DialogUtil;

class LoginTask extends SimpleSafeTask {
    /**
     * Set in `requestLogin` and read again in `onLoginResult`, so the result handling depends on
     * `requestLogin` having run first.
     */
    UserLoginNetResultInfo.Request request;
    final LoginPermissionAction permissionAction;

    LoginTask(LoginPermissionAction permissionAction, Context context, Dialog dialog) {
        super(context, dialog);
        this.permissionAction = permissionAction;
    }

    @Override
    protected Object doInBackgroundSafely() {
        return requestLogin();
    }

    @Override
    protected void onPostExecuteSafely(Object o, Exception e) {
        // A null result also casts, so a failed call reaches `onLoginResult` with `resp` null
        // alongside the exception.
        onLoginResult((UserLoginNetResultInfo) o, e);
    }

    protected UserLoginNetResultInfo requestLogin() {
        request = new UserLoginNetResultInfo.Request();
        request.setUser_account(permissionAction.account);
        request.setUser_password(permissionAction.password);
        request.setAppkey(null);

        return RepositoryCollection.userLogin(request, permissionAction.fragment.getActivity());
    }

    protected void onLoginResult(UserLoginNetResultInfo resp, Exception e) {
        // The base class's post-execute handling runs before any result branch.
        super.onPostExecuteSafely(resp, e);

        if (resp != null) {
            if (resp.getRespCode() == 0) {
                // A failure while setting the statistics user id is ignored so saving the session
                // still proceeds. The id is user id, an underscore, then the account, for example
                // `42_alice`.
                try {
                    StatConfig.setCustomUserId(permissionAction.fragment.getActivity(),
                            resp.getUserInfo().getId() + "_" + request.getUser_account());
                } catch (Exception ignored) {

                }

                String userName = resp.getUserInfo().getUser_account();
                // The password stored comes from the request that was sent, not from the response.
                String password = request.getUser_password();

                String imagePath = resp.getStation().getImageinfo().getPicture_url();
                AccountDatabase.saveAccount(userName, password, imagePath);

                SessionManager.saveLoginRequest(request);
                SessionManager.saveUserInfo(resp.getUserInfo());
                SessionManager.saveOperation(resp.getOperation());
                SessionManager.saveStation(resp.getStation());
                // True only for the preference-based quick login in `randomLogin`; typed or
                // restored credentials arrive with false.
                SessionManager.setAutoLogin(permissionAction.autoLogin);
                SessionManager.countryId = resp.getCountryid();
                SessionManager.saveMinDate(resp.getMin_date());

                // 判断电站类型
                if (SessionManager.getStation().getPs_type() == 5) {
                    // Stations of this type stay on the login screen with an information dialog
                    // instead of opening MainActivity.
                    DialogUtil.showDialog(
                            permissionAction.fragment.getActivity(),
                            null,
                            permissionAction.fragment.getString(R.string.storage_tip),
                            null,
                            permissionAction.fragment.getString(R.string.I18N_COMMON_DETERMINE),
                            new DialogUtil.OnDialogButtonListener() {
                                @Override
                                public void onClick(AlertDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                else {
                    Intent intent = new Intent();
                    intent.setClass(permissionAction.fragment.getActivity(), MainActivity.class);
                    permissionAction.fragment.startActivity(intent);
                    // 300 ms after MainActivity starts, the mask covers the login form; `onResume`
                    // hides it again when the fragment returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            permissionAction.fragment.mask_lly.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
            } else if (resp.getRespCode() == 17 || resp.getRespCode() == 4) {
                // Codes 17 and 4 both open the re-enter or forgot-password dialog; code 25 opens
                // the lock notice; code 1 and all other codes show short messages.
                permissionAction.fragment.showPdTip();

            } else if (resp.getRespCode() == 25) {
                permissionAction.fragment.showPdLockTip();

            } else if (resp.getRespCode() == 1) {
                DevUtil.showInfo(getContext(), permissionAction.fragment.getString(R.string.no_houser));
            } else {
                DevUtil.showInfo(getContext(), permissionAction.fragment.getString(R.string.err3));
            }
        } else {
            // A null response, including one from a failed call, shows the generic data error.
            DevUtil.showInfo(getContext(), permissionAction.fragment.getString(R.string.I18N_COMMON_ERROR_DATA));
        }
    }
}
