/*
 * Base for fragments that send socket reads and get the replies through socket_handler. The
 * handler unpacks the message bundle and dispatches on what: 0 goes to successCallBack with the
 * address, length and result bytes, and anything else goes to failCallBack, after which the
 * loading dialog is closed. Subclasses must dismiss the dialog themselves on success.
 */
package panda.app.householdpowerplants.modbus.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import lib.LoadingDialogs;

import panda.android.lib.R;
import panda.android.lib.base.ui.fragment.BaseFragment;

public abstract class BaseOperationFragment extends BaseFragment {
    /**
     * Static, so every instance shares one dialog; showPD only creates a new one when none is
     * currently showing.
     */
    private static Dialog loadingDlg;
    protected Handler socket_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();

            int nsrcaddr = bundle.getInt("NBGADDR");
            int ncount = bundle.getInt("NADDRLEN");
            if (msg.what == 0) {
                byte[] socket_result = bundle.getByteArray("result");
                successCallBack(nsrcaddr, ncount, socket_result);
            } else {
                failCallBack(nsrcaddr, ncount);
                canclePD();
            }
        }

    };

    /**
     * 读取数据成功时回调
     */
    public abstract void successCallBack(int nsrcaddr, int ncount, byte[] result);

    /**
     * 读取数据失败时回调
     */
    public abstract void failCallBack(int nsrcaddr, int ncount);

    public void showPD() {
        if (loadingDlg == null || !loadingDlg.isShowing()) {
            loadingDlg = LoadingDialogs.createLoadingDialog(getActivity(), false, getActivity().getResources().getString(R.string.I18N_COMMON_LOAD));
            loadingDlg.show();
        }
    }

    public void canclePD() {
        if (loadingDlg != null && loadingDlg.isShowing()) {
            loadingDlg.dismiss();
        }
    }
}
