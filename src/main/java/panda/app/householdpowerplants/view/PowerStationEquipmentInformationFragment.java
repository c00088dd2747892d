/*
 * Shows the household's power station details above a list of its devices, and reloads both on
 * every resume or swipe-down. A refresh posts the station request first; on success it copies
 * name, install date, location, description and coordinates into the session StationModel. That
 * request's onFinished then posts the device list request, whose success stores the page list and
 * calls showInfo. showInfo rebuilds the header from the session model and sets a new adapter,
 * where some rows offer a change action that confirms and then opens ModifySnActivity with the
 * device's sn. The spinner is turned on in onRefresh and off only when the device list request
 * finishes.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import butterfork.ButterFork;

import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.MainApplication;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.DeviceClaimInfoVo;
import panda.app.householdpowerplants.model.DeviceListModel;
import panda.app.householdpowerplants.model.PowerStationBean;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.StationModel;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.view.registerps.ModifySnActivity;

public class PowerStationEquipmentInformationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("net_result")
    ListView mNetResult;
    @Bind("SwipeRefreshLayout")
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Handles for the two requests; mDeviceListRequest stays null until the first request has finished, so
     * both are null-checked before use.
     */
    private Callback.Cancelable mStationRequest;
    private Callback.Cancelable mDeviceListRequest;
    /**
     * Null until a device list response with result_data arrives; while it is null, showInfo does
     * nothing.
     */
    private ArrayList<DeviceClaimInfoVo.DeviceClaimInfoPo> mPageList;
    private View mHeaderView;
    /**
     * Adapter position of the row whose change button was tapped last. It is read later, when the
     * confirm dialog is accepted.
     */
    private int changePosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_powerstationequipmentlnformation;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mTvTitle can be used right after this call only because super.onCreateView has already
        // inflated and bound the layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_MY_PLANT);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.app_primary, R.color.colorPrimary, R.color.app_primary);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a full reload, so data edited in EditStationActivity or
        // ModifySnActivity is shown when the user comes back.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        // Only the station request starts here; the device list request follows from its
        // onFinished. If the fragment is not visible at that moment, the second request is not
        // posted and nothing here turns the spinner off.
        getPowerStationForHousehold();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled so their callbacks do not touch views after the fragment
        // is gone.
        if (mStationRequest != null) {
            mStationRequest.cancel();
        }
        if (mDeviceListRequest != null) {
            mDeviceListRequest.cancel();
        }
        super.onDestroy();
    }

    private void showInfo() {
        if (mPageList != null) {
            // At most one header is ever attached, because each call removes the previous one
            // before initHeaderView adds a new one.
            if (mNetResult.getHeaderViewsCount() != 0) {
                mNetResult.removeHeaderView(mHeaderView);
            }
            initHeaderView();
            ArrayAdapter<DeviceClaimInfoVo.DeviceClaimInfoPo> adapter = new ArrayAdapter<DeviceClaimInfoVo.DeviceClaimInfoPo>(getActivity(), R.layout.item_powerstation, R.id.show_device_model, mPageList) {
                @NonNull
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // The holder is cached in the view tag, so a recycled row skips the id lookups
                    // and is only refilled.
                    DeviceViewHolder viewHolder = (DeviceViewHolder) view.getTag();
                    if (viewHolder == null) {
                        viewHolder = new DeviceViewHolder(view);
                        view.setTag(viewHolder);
                    }
                    final DeviceClaimInfoVo.DeviceClaimInfoPo deviceClaimInfoPo = getItem(position);
                    // Positions count from 0 and exclude the list header, so the first device
                    // shows the device label followed by 1.
                    viewHolder.mShowId.setText(getString(R.string.device) + (position + 1));
                    viewHolder.mShowDeviceModel.setText(deviceClaimInfoPo.getDevice_model());
                    viewHolder.mShowDeviceName.setText(deviceClaimInfoPo.getDevice_name());
                    viewHolder.mShowDeviceProSn.setText(deviceClaimInfoPo.getDevice_pro_sn());
                    viewHolder.mShowTypeName.setText(deviceClaimInfoPo.getType_name());
                    // Only the exact string "1" counts as online; any other value, null included,
                    // shows offline.
                    viewHolder.mShowStatus.setText("1".equals(deviceClaimInfoPo.getDev_status()) ? getString(R.string.online) : getString(R.string.I18N_COMMON_OFFLINE));
                    // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                    // button shows.
                    if ("9".equals(deviceClaimInfoPo.getDevice_type()) || "22".equals(deviceClaimInfoPo.getDevice_type())) {
                        viewHolder.mTvChange.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mTvChange.setVisibility(View.INVISIBLE);
                    }
                    boolean enable = DeviceUtils.hasPermission("8009021012");
                    // Read-only mode or a missing permission hides the button even for the two
                    // device types above.
                    if (SessionManager.isReadOnlyMode() || !enable)
                        viewHolder.mTvChange.setVisibility(View.INVISIBLE);

                    // A new listener replaces the old one on each bind, so a recycled row reports
                    // its current position, not the one it was first built for.
                    viewHolder.mTvChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changePosition = position;
                            showModifySnTip();
                        }
                    });
                    return view;
                }
            };
            mNetResult.setAdapter(adapter);
        }
    }

    private void initHeaderView() {
        // Inflated with no parent, so this is a fresh view each time, separate from the list until
        // addHeaderView.
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.item_powerstation_header, null);
        StationInfoViewHolder infoViewHolder = new StationInfoViewHolder(mHeaderView);
        StationModel station = null;
        // Any exception while reading the station, such as a null model or design power, is caught
        // here. The header is still added with whatever fields were filled before the failure.
        try {
            station = SessionManager.getStationModel();
            infoViewHolder.mShowDesignPower.setText(station.getDesign_power().getInfo());
            infoViewHolder.mShowLocation.setText(station.getLocation());
            infoViewHolder.mShowPsName.setText(station.getPs_name());
            infoViewHolder.mShowInstallDate.setText(station.getInstall_date());
            boolean enable = DeviceUtils.hasPermission("8009021011");
            if (SessionManager.isReadOnlyMode() || !enable)
                infoViewHolder.mTvEdit.setVisibility(View.INVISIBLE);
            // A copy is needed because station is assigned twice and so cannot be captured by the
            // anonymous listener.
            final StationModel finalStation = station;
            infoViewHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditStationActivity.start(getContext(), finalStation);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mNetResult.addHeaderView(mHeaderView);
    }

    private void showModifySnTip() {
        // Navigation happens only from onConfirm; dismissing the dialog leaves changePosition set
        // but does nothing else.
        DialogUtil.showConfirmDialog(
                getActivity(),
                getString(R.string.change_tip_title),
                getString(R.string.change_tip),
                getString(R.string.yes_change),
                R.color.alertview_btn_weak,
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm(AlertDialog dialog) {
                        toModifySnActivity();
                    }
                });
    }

    private void toModifySnActivity() {
        // Indexes the mPageList held at confirm time, using the position saved when the button was
        // tapped.
        ModifySnActivity.launch(getActivity(), mPageList.get(changePosition).getSn());
    }

    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    static class StationInfoViewHolder {
        @Bind("show_ps_name")
        TextView mShowPsName;
        @Bind("show_design_power")
        TextView mShowDesignPower;
        @Bind("show_location")
        TextView mShowLocation;
        @Bind("show_install_date")
        TextView mShowInstallDate;
        @Bind("tv_edit")
        TextView mTvEdit;

        /**
         * ButterFork.bind fills the annotated fields from the header view passed in, so the holder
         * is ready as soon as it is built.
         */
        StationInfoViewHolder(View view) {
            ButterFork.bind(this, view);
        }
    }

    static class DeviceViewHolder {
        @Bind("show_device_model")
        TextView mShowDeviceModel;
        @Bind("show_device_name")
        TextView mShowDeviceName;
        @Bind("show_device_pro_sn")
        TextView mShowDeviceProSn;
        @Bind("show_type_name")
        TextView mShowTypeName;
        @Bind("show_status")
        TextView mShowStatus;
        @Bind("show_id")
        TextView mShowId;
        @Bind("tv_change")
        TextView mTvChange;

        /**
         * The row view passed here must contain every bound id, since each field is looked up as
         * required.
         */
        DeviceViewHolder(View view) {
            ButterFork.bind(this, view);
        }
    }

    private void getPowerStationForHousehold() {
        PowerStationBean.Request request = new PowerStationBean.Request();
        request.setPs_id(SessionManager.getUserInfo().getPs_id());
        request.setUser_id(SessionManager.getUserInfo().getSuid());
        RequestParams params = RepositoryCollection.getPowerStationForHousehold(request, getActivity());
        // The returned handle is kept so onDestroy can cancel this request.
        mStationRequest = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String result) {
                handleResult(result);
            }

            @Override
            public void onFinished() {
                // Chaining from onFinished rather than onSuccess means the device list is
                // requested after a failed station request too.
                if (isFragmentVisible()) {
                    queryDeviceListForApp();
                }
            }

            public void handleResult(String result) {

                if (!isFragmentVisible()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.optString("result_code");
                    // Token expired: return to the login screen
                    if ("E00003".equals(result_code) || result_code.equals("24")) {
                        showToast(getString(R.string.token_hint));
                        SessionManager.clearLoginInfo();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // The account is read after clearLoginInfo, so this relies on the login
                        // account surviving that call.
                        intent.putExtra("intent_account", SessionManager.getLoginAccount().getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        exit();
                        EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        Gson gson = new Gson();
                        // The parsed object is turned back into a string so Gson can map it onto
                        // PowerStationBean.
                        PowerStationBean bean = gson.fromJson(jsonObject.toString(), PowerStationBean.class);
                        if (bean != null && bean.getResult_data() != null) {
                            PowerStationBean.ResultDataBean resultDataBean = bean.getResult_data();
                            // This updates the shared session model in place, and initHeaderView
                            // reads it when the device list arrives.
                            StationModel model = SessionManager.getStationModel();
                            model.setPs_name(resultDataBean.getPs_name());
                            model.setInstall_date(resultDataBean.getExpect_install_date());
                            model.setLocation(resultDataBean.getPs_location());
                            model.setDescription(resultDataBean.getDescription());
                            // Which coordinate pair is copied depends on lbsCountry: the map_ pair
                            // for "0086", the plain pair for any other value.
                            if ("0086".equals(resultDataBean.getLbsCountry())) {
                                model.setLatitude(resultDataBean.getMap_latitude());
                                model.setLongitude(resultDataBean.getMap_longitude());
                            } else {
                                model.setLatitude(resultDataBean.getLatitude());
                                model.setLongitude(resultDataBean.getLongitude());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isFragmentVisible()) {
                    // Network errors only toast; onFinished still runs and moves on to the device
                    // list.
                    showToast(getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
                }
            }

        });
    }

    private void queryDeviceListForApp() {
        DeviceListModel.Request request = new DeviceListModel.Request();
        request.setPs_id(SessionManager.getUserInfo().getPs_id());
        RequestParams params = RepositoryCollection.queryDeviceListForApp(request, getActivity());
        mDeviceListRequest = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onSuccess(String result) {
                handleResult(result);
            }

            @Override
            public void onFinished() {
                if (isFragmentVisible()) {
                    // This is the only place the spinner is turned off, whether the request
                    // succeeded or failed.
                    mRefreshLayout.setRefreshing(false);
                }
            }

            public void handleResult(String result) {
                if (!isFragmentVisible()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.optString("result_code");
                    // Token expired: return to the login screen
                    if ("E00003".equals(result_code) || result_code.equals("24")) {
                        showToast(getString(R.string.token_hint));
                        SessionManager.clearLoginInfo();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("intent_account", SessionManager.getLoginAccount().getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        exit();
                        EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        Gson gson = new Gson();
                        DeviceListModel deviceListModel = gson.fromJson(jsonObject.toString(), DeviceListModel.class);
                        if (deviceListModel != null && deviceListModel.getResult_data() != null) {
                            DeviceClaimInfoVo resultDataBean = deviceListModel.getResult_data();
                            // The list is replaced as a whole and showInfo rebuilds the header and
                            // adapter. A null page list leaves the existing display unchanged.
                            mPageList = resultDataBean.getPageList();
                            showInfo();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isFragmentVisible()) {
                    showToast(getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
                }
            }

        });
    }

    public void showToast(String message) {
        // The application context keeps the toast independent of whether the fragment is still
        // attached.
        Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean isFragmentVisible() {
        // All three checks must pass. Callbacks use this to skip UI work after detach or while the
        // fragment is hidden.
        return getContext() != null && getActivity() != null && isVisible();
    }

}
