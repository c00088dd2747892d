/*
 * Shows the service screen for the current session: the installer's phone with a call prompt, the
 * station status as an icon, text and color, and a list of repair records fetched from the server.
 * Session data is applied once in onActivityCreated, and the history button's visibility is
 * rechecked on each resume. The repair list is requested in a background task whenever the
 * fragment becomes visible and the network is connected. Tapping the status opens the fault list,
 * the history button opens service history, and a list row opens its details.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import java.util.List;

import lib.LoadingDialogs;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CustomHistoryNetResultInfo;
import panda.app.householdpowerplants.model.RepairModel;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.MeasureListView;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("btn_goto_history")
    TextView mBtnGotoHistory;
    @Bind("img_status")
    ImageView img_status;
    @Bind("show_status")
    TextView show_status;
    @Bind("rLayout_call")
    RelativeLayout rLayout_call;
    @Bind("tv_phone")
    TextView tv_phone;
    @Bind("list_service")
    MeasureListView list_service;

    /**
     * Created empty in onActivityCreated and filled only by showCustomHistory after a successful
     * request.
     */
    private ServiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_SERVICE_TITLE);
        setData();

        // The adapter starts with no data; rows appear once the repair history request succeeds.
        adapter = new ServiceAdapter(getContext(), R.layout.fragment_service_item, null);
        list_service.setAdapter(adapter);
        list_service.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The history button is shown only when DeviceUtils.isHotline accepts this number, and the
        // check repeats on every resume.
        if (!DeviceUtils.isHotline("800555010")) {
            mBtnGotoHistory.setVisibility(View.GONE);
        } else {
            mBtnGotoHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (!NetworkUtil.isConnected()) {
                DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
                return;
            }
            getCustomHistory();
        }
    }

    private void setData() {
        // The server status code is mapped onto the state codes listed below. "1" leaves 0
        // (normal), "2" gives 3 (off), "3" gives 1 (fault) and "4" gives 2 (warning). Any other
        // value gives -1, which leaves the status views as laid out.
        int state = 0;
        // An empty installer phone hides the call row, so gotoPhone cannot be reached; the text is
        // still set either way.
        if (TextUtil.isEmpty(SessionManager.getUser().getInstaller_phone())) {
            rLayout_call.setVisibility(View.GONE);
        } else {
            rLayout_call.setVisibility(View.VISIBLE);
        }
        tv_phone.setText(SessionManager.getUser().getInstaller_phone());
        String status = SessionManager.getStation().getStatus();
        // 0 = normal, 1 = fault, 2 = warning, 3 = off
        switch (status) {
            case "1":
                break;
            case "2":
                state = 3;
                break;
            case "3":
                state = 1;
                break;
            case "4":
                state = 2;
                break;
            default:
                state = -1;
                break;
        }
        // Each known state picks a matching drawable, label and color. For example, station status
        // "3" maps to state 1 and shows the fault icon, fault text and fault color.
        switch (state) {
            case 0:
                setStatusView(R.drawable.state_ok, R.string.I18N_COMMON_OPERATED_NORMALLY,
                        R.color.color_ok);
                break;
            case 1:
                setStatusView(R.drawable.state_err, R.string.I18N_COMMON_DEVICE_FAULT,
                        R.color.color_fault);
                break;
            case 2:
                setStatusView(R.drawable.state_warn, R.string.I18N_COMMON_STATE_WARN,
                        R.color.color_warn);
                break;
            case 3:
                setStatusView(R.drawable.state_off, R.string.I18N_COMMON_STATE_OFF,
                        R.color.color_off);
                break;
            default:
                break;
        }
    }

    private void setStatusView(int image, int i18nId, int colorId) {
        img_status.setImageDrawable(getResources().getDrawable(image));
        show_status.setText(i18nId);
        show_status.setTextColor(getResources().getColor(colorId));
    }

    private void getCustomHistory() {
        // Runs loadCustomHistory off the UI thread with a loading dialog, then passes the result,
        // or the exception, to showCustomHistory when it completes.
        new SimpleSafeTask(getActivity(), LoadingDialogs.create(getActivity
                (), false, getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))) {
            @Override
            protected Object doInBackgroundSafely() {
                return loadCustomHistory();
            }

            @Override
            protected void onPostExecuteSafely(Object o, Exception e) {
                showCustomHistory((CustomHistoryNetResultInfo) o, e);
            }

            protected CustomHistoryNetResultInfo loadCustomHistory() {
                CustomHistoryNetResultInfo.Request request = new CustomHistoryNetResultInfo.Request();
                // The user's suid is sent in the mobile_tel field, with status "1" and no app key.
                request.setMobile_tel(SessionManager.getUser().getSuid());
                request.setStatus("1");
                request.setAppkey(null);
                return RepositoryCollection.customHistory(request, ServiceFragment.this.getActivity());
            }

            protected void showCustomHistory(CustomHistoryNetResultInfo result, Exception e) {
                // Calls the base post-execute handler first. A missing result or a nonzero
                // response code leaves the list as it was.
                super.onPostExecuteSafely(result, e);
                if (result == null || result.getRespCode() != 0) {
                    return;
                }
                List<RepairModel> list = result.getRepairList();
                // A null or empty repair list hides the list view; otherwise the list is shown and
                // the adapter receives the new records.
                if (list != null && list.size() > 0) {
                    list_service.setVisibility(View.VISIBLE);
                    adapter.setRepairList(list);
                } else {
                    list_service.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    @OnClick("img_status")
    public void gotoFaultDetail() {
        IntentUtil.gotoActivity(getActivity(), FaultListActivity.class);
    }

    @OnClick("btn_goto_history")
    public void gotoHistory() {
        IntentUtil.gotoActivity(getActivity(), ServiceHistoryActivity.class);
    }

    @OnClick("rLayout_call")
    public void gotoPhone() {
        // The number is read back from the displayed text and trimmed; if it is empty, no dialog
        // is shown.
        final String phone = tv_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            DialogUtil.showDialog(getContext(), null, 0, phone, getString(R.string.cancle), 0,
                    getString(R.string.call), new DialogUtil.OnDialogButtonListener() {
                        @Override
                        public void onClick(AlertDialog dialog, int position) {
                            // Only position 1 places the call; every button press dismisses the
                            // dialog.
                            if (position == 1) {
                                IntentUtil.callPhone(getActivity(), phone);
                            }
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Passes the tapped item's toString to ServiceDetailsActivity, so that screen depends on
        // the item's string form.
        IntentUtil.gotoActivity(getActivity(), ServiceDetailsActivity.class, adapter.getItem(position).toString());
    }
}
