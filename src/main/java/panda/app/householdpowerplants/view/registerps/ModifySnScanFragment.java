/*
 * Scan screen for swapping a device's serial number. Each scanned QR code is parsed for sn and
 * pwd, and the user confirms the change in a dialog. On confirmation the inherited existence check
 * runs, and when it reports the serial exists, onSnExist sends an update pairing the old and new
 * serial numbers for the current station. The response either ends the session on a token error
 * code or shows a success or failure dialog. Only success closes the activity, and a loading
 * dialog covers the request until onFinished.
 */
package panda.app.householdpowerplants.view.registerps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.Result;
import com.elmelin.householdpowerplants.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UpdatePowerStation;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.QrContentParser;
import panda.app.householdpowerplants.view.LoginActivity;
import lib.LoadingDialogs;

public class ModifySnScanFragment extends ZBScanFragment {
    /**
     * Argument and extra key shared with ModifySnActivity for the serial number being replaced.
     */
    public static String OLD_SN = "old_sn";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(getString(R.string.change_sn));

    }

    @Override
    public void handleResult(Result result) {
        String s = result.getText();
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        // The scanned text is parsed once for each key.
        final String sn = QrContentParser.parse(s).get("sn");
        final String pwd = QrContentParser.parse(s).get("pwd");

        // The result reads as the message text, a space, the sn, a CRLF, then the tip; the widths
        // 1 and 2 only set minimum padding.
        String msg = String.format(Locale.getDefault(),
                getString(R.string.change_device_msg) + " %1s\r\n%2s", sn, getString(R.string.change_device_tip));

        DialogUtil.showDialog(getActivity(), getString(R.string.confirm_change), -1, msg,
                getString(R.string.not_change), R.color.alertview_btn_weak,
                getString(R.string.change), new DialogUtil.OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int position) {
                        // Position 0 declines and restarts the camera preview so another code can
                        // be scanned; position 1 confirms and starts the existence check. The
                        // dialog closes either way.
                        if (position == 0) {
                            resumeCameraPreview();
                        }
                        if (position == 1) {//验证和扫描到的二维码的sn是否存在
                            snIsExistNet(sn, pwd);
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onSnExist(String sn, String pwd) {
       updatePowerStationForHousehold(sn);
    }

    private void updatePowerStationForHousehold(String sn) {
        // The serial number being replaced, set by ModifySnActivity.buildScanFragment.
        String old_sn = getArguments().getString(OLD_SN);
        final Dialog loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), false
                , getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD));
        loadingDialog.show();

        UpdatePowerStation.Request request = new UpdatePowerStation.Request();
        request.setPs_id(SessionManager.getCurrentStation().getPs_id());
        // Both numbers go in one comma-separated field, old first, e.g. old A1 and new B2 give
        // "A1,B2".
        request.setSn_modify(String.format(Locale.getDefault(), "%1s,%2s", old_sn, sn));
        RequestParams params = RepositoryCollection
                .updatePowerStationForHousehold(request, getActivity());

       org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                try {
                    JSONObject respJson = new JSONObject(response);
                    String resultCode = respJson.optString("result_code");
                    // optString returns an empty string rather than null, so the equals call is
                    // fine when the key is absent. Either token code ends the session: a toast, a
                    // cleared session, login opened with the account, this screen closed and
                    // FinishModelEvent posted.
                    if ("E00003".equals(resultCode) || resultCode.equals("24")) {
                        Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                        SessionManager.clearSession();
                        Intent i = new Intent(getContext(), LoginActivity.class);
                        i.putExtra("intent_account"
                                ,SessionManager.getCurrentUser().getUser_account());//向登录页传过去当前用户账号
                        IntentUtil.startActivity(getContext(), i);
                        exit();
                        de.greenrobot.event.EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        // A missing result_data or flag throws JSONException and falls through to
                        // the generic failure dialog below.
                        JSONObject data = respJson.getJSONObject("result_data");
                        if (data != null)
                            if ("1".equals(data.getString("flag"))) {
                                String msg = getString(R.string.change_device_success);
                                showResult(R.drawable.icon_success, msg, true);
                            } else {
                                String msg = String.format(Locale.getDefault(),
                                        getString(R.string.change_device_fail), data.getString("message"));
                                showResult(R.drawable.icon_fail, msg, false);

                            }
                    }

                } catch (JSONException e) {
                    // An unparseable response shows the failure dialog with an empty reason.
                    String msg = String.format(Locale.getDefault(),
                            getString(R.string.change_device_fail), "");
                    showResult(R.drawable.icon_fail, msg, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only shows a toast; no result dialog opens and the screen stays.
                Toast.makeText(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after onSuccess, onError or onCancelled, so the loading dialog closes in
                // each case.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Only a successful result finishes the activity; after a failure the user stays on this
     * screen.
     */
    private void showResult(int icon_msg, String msg, final boolean success) {
        DialogUtil.showDialog(getActivity(), null, icon_msg, msg, null,
                getString(R.string.I18N_COMMON_DETERMINE),
                new DialogUtil.OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int position) {
                        dialog.dismiss();
                        if (success)
                            getActivity().finish();
                    }
                });
    }


}
