package panda.app.householdpowerplants.view;

import com.elmelin.householdpowerplants.R;

import lib.LoadingDialogs;

import panda.app.householdpowerplants.utils.NetworkErrorHandler;

import rx.functions.Action1;

/**
 * Carries one login attempt's fragment, credentials and `autoLogin` flag into a permission
 * callback. When internet permission is granted, it starts a LoginTask that shows a logging-in
 * loading dialog; otherwise it shows the permission-denied notice.
 */
class LoginPermissionAction implements Action1<Boolean> {
    /**
     * Package-private final fields are read directly by LoginTask while it builds the request and
     * handles the result.
     */
    final LoginFragment fragment;
    final String account;
    final String password;
    final boolean autoLogin;

    LoginPermissionAction(LoginFragment fragment, String account, String password, boolean autoLogin) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
        this.autoLogin = autoLogin;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            new LoginTask(this, fragment.getActivity(), LoadingDialogs.create(fragment.getActivity(), false, fragment.getResources().getString(R.string.I18N_COMMON_LOGINING)))
                    .execute();
        } else {
            NetworkErrorHandler.showPermissionDenied(fragment.getContext());
        }
    }
}
