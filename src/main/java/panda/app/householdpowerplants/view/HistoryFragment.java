/*
 * Hosts a tabbed history screen whose pages depend on authority checks, together with a popup grid
 * for picking which device entry the pages use. onActivityCreated builds the page list, seeds the
 * device list with an all-plants entry, starts a background fetch that appends the account's
 * devices, and prepares the popup; a tab is opened 300 ms later. Tapping the title fills and shows
 * the popup; picking an entry stores its ps_key and uuid in SessionManager and posts an
 * OpenSelectEvent. Dismissing the popup flips the title arrow back. The popup adapter, onSelect
 * and the fetch callback share the device list and the selection index.
 */
package panda.app.householdpowerplants.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import lib.LoadingDialogs;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.commonapp.TabFragment;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.OpenSelectEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.DeviceModel;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UserInfoNetResultInfo;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NetworkErrorHandler;
import panda.app.householdpowerplants.utils.PopupHelper;
import panda.app.householdpowerplants.utils.ShareHelper;

public class HistoryFragment extends TabFragment implements View.OnTouchListener, PopupWindow.OnDismissListener, PopupSelectAdapter.OnSelectListener {
    @Bind("show_title")
    TextView mShowTitle;
    @Bind("contain_btns")
    View mContainBtns;
    /**
     * Ids of the four tab buttons given to TabFragment through getBtnIds; the array stays fixed
     * while fragments may hold one to four pages.
     */
    private int[] btnIds = new int[]{
            R.id.btn_nav_0,
            R.id.btn_nav_1,
            R.id.btn_nav_2,
            R.id.btn_nav_3,
    };
    @Bind("btn_share")
    View mBtnShare;
    @Bind("main_content")
    FrameLayout mainLly;
    private GridView gridView;
    private PopupHelper popupUtils;
    private PopupSelectAdapter adapter;
    private List<DeviceModel> deviceList;
    private TextView tv_modbus_hint;
    /**
     * Filled once in onActivityCreated: the day page always, then the month, year and all-time
     * pages only when their checks pass, so positions shift when one is missing; for example,
     * without month authority the year page is index 1.
     */
    private List<StatisticsFragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }


    @Override
    public int[] getBtnIds() {
        return btnIds;
    }


    @Override
    public BaseFragment[] getChildFragments() {
        // Returns a new array on each call, in the order the pages were added.
        int size = fragments.size();
        return fragments.toArray(new BaseFragment[size]);
    }

    @Override
    public void chooseTab(int index) {
        super.chooseTab(index);
        // Backgrounds change only for an index that has a page; the four drawables follow tab
        // position, not page type.
        if (index < fragments.size()) {
            switch (index) {
                case 0:
                    mContainBtns.setBackgroundResource(R.drawable.history_tab_background_0);
                    break;
                case 1:
                    mContainBtns.setBackgroundResource(R.drawable.history_tab_background_1);
                    break;
                case 2:
                    mContainBtns.setBackgroundResource(R.drawable.history_tab_background_2);
                    break;
                case 3:
                    mContainBtns.setBackgroundResource(R.drawable.history_tab_background_3);
                    break;
            }
        }
    }

    private void setData() {
        // Starts a new list whose first entry stands for all plants, with ps_key and uuid both
        // "-1" and marked selected. This matches selectedPosition's initial 0, and getData later
        // appends real devices after it.
        deviceList = new ArrayList<>();
        DeviceModel deviceModel = new DeviceModel();
        deviceModel.setDevice_name(getString(R.string.all_ps));
        deviceModel.setPs_key("-1");
        deviceModel.setUuid("-1");
        deviceModel.setSelect(true);
        deviceList.add(deviceModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        final String func_id = "800900110100";
        // Checked on every resume, so a change in authority shows or hides the share button the
        // next time the screen returns.
        boolean auth = DeviceUtils.hasAuthority(func_id);
        if (!auth) {
            mBtnShare.setVisibility(View.GONE);
        } else {
            mBtnShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mShowTitle.setText(R.string.all_ps);

        // alloc fragments
        fragments.add(new DayStatisticsFragment());
        final String func_id_month = "800900110103100";
        final String func_id_year = "800900110103101";
        final String func_id_all = "800900110103102";
        boolean auth = DeviceUtils.hasAuthority(func_id_month);
        if (auth) {
            fragments.add(new MonthStatisticsFragment());
        }

        auth = DeviceUtils.hasAuthority(func_id_year);
        if (auth) {
            fragments.add(new YearStatisticsFragment());
        }
        auth = DeviceUtils.hasAuthority(func_id_all);
        if (auth) {
            fragments.add(new AllStatisticsFragment());
        }
        // setData creates deviceList before getData starts the fetch whose callback appends to it.
        setData();
        getData();
        // The popup layout is inflated with no parent. Its root view gets the touch listener, and
        // its grid shows entries through an adapter that starts with no data until open supplies
        // the list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_select, null);
        gridView = (GridView) view.findViewById(R.id.grid_statistics);
        tv_modbus_hint = (TextView) view.findViewById(R.id.tv_modbus_hint);
        popupUtils = new PopupHelper(getActivity(), view, HistoryFragment.this);
        view.setOnTouchListener(this);
        adapter = new PopupSelectAdapter(getContext(), R.layout.popup_select_item, null, HistoryFragment.this);
        gridView.setAdapter(adapter);

        //获得启动页面参数
        final Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt yields 0 when "index" is absent, so a bundle without that key opens
            // the first tab, just like the no-arguments branch.
            final int index = args.getInt("index");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDefaultPage(index);
                }
            }, 300);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDefaultPage(0);
                }
            }, 300);

        }
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }

    @OnClick("btn_share")
    public void share() {
        // Sharing first requests external storage write permission. When it is granted,
        // ShareHelper gets the fragment's root view and a loading dialog with the common loading
        // text; a denial is passed to NetworkErrorHandler.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(getActivity())
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object t) {
                        onPermissionResult((Boolean) t);
                    }

                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            ShareHelper.share(getActivity(), HistoryFragment.this.getView(), LoadingDialogs.create(getActivity(), false, getActivity().getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD)));
                        } else {
                            NetworkErrorHandler.handle(HistoryFragment.this.getContext());
                        }
                    }
                });
    }

    @OnClick("show_title")
    public void open(View view) {
        // The arrow shows the down drawable while the popup is open; onDismiss sets it back.
        setImg(true);
        // With an empty list the hint replaces the grid; otherwise the adapter receives the whole
        // list, including the all-plants entry at position 0.
        if (this.deviceList == null || this.deviceList.size() <= 0) {
            gridView.setVisibility(View.GONE);
            tv_modbus_hint.setVisibility(View.VISIBLE);
        } else {
            adapter.updateData(deviceList);
        }
        popupUtils.show(view);

    }

    private void setImg(boolean flag) {
        Drawable nav_up;
        if (flag) {
            nav_up = ContextCompat.getDrawable(getContext(), R.drawable.down);
        } else {
            nav_up = ContextCompat.getDrawable(getContext(), R.drawable.open);
        }
        // setCompoundDrawables uses the bounds already set on the drawable, so it is sized to its
        // minimum width and height before being placed to the right of the title text.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mShowTitle.setCompoundDrawables(null, null, nav_up, null);
    }

    private void getData() {

        new SimpleSafeTask<UserInfoNetResultInfo>(getActivity()) {

            @Override
            protected UserInfoNetResultInfo doInBackgroundSafely() {
                return fetchUserInfo();
            }

            @Override
            protected void onPostExecuteSafely(UserInfoNetResultInfo result, Exception e) {
                onUserInfoResult(result, e);
            }

            protected UserInfoNetResultInfo fetchUserInfo() {
                UserInfoNetResultInfo.Request request = new UserInfoNetResultInfo.Request();
                // The request carries the logged-in user's suid and ps_id and asks only for device
                // type "1".
                request.setSuid(SessionManager.getLoginInfo().getSuid());
                request.setPs_id(SessionManager.getLoginInfo().getPs_id());
                request.setDevice_type_list(new String[]{"1"});
                return RepositoryCollection.stationUserInfo(request, HistoryFragment.this.getActivity());
            }

            protected void onUserInfoResult(UserInfoNetResultInfo result, Exception e) {
                // Base-class post handling runs before the response is examined.
                super.onPostExecuteSafely(result, e);
                // 24: token no longer valid, log in again
                if (result != null && result.getRespCode() == 24) {
                    Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                    // The session is cleared, the login screen is opened with the saved account
                    // passed as intent_account, this screen exits, and FinishModelEvent is posted
                    // for other subscribers.
                    SessionManager.clearLoginInfo();
                    Intent it = new Intent(getContext(), LoginActivity.class);
                    it.putExtra("intent_account", SessionManager.getSavedLogin().getUser_account());
                    IntentUtil.startActivity(getContext(), it);
                    HistoryFragment.this.exit();
                    de.greenrobot.event.EventBus.getDefault().post(new FinishModelEvent());
                } else {
                    // Code 0 with devices appends them after the all-plants entry and shows the
                    // grid; code 0 with none, any other code, or a null result shows the hint
                    // instead.
                    if (result != null && result.getRespCode() == 0) {
                        if (result.getDeviceList() == null || result.getDeviceList().size() <= 0) {
                            gridView.setVisibility(View.GONE);
                            tv_modbus_hint.setVisibility(View.VISIBLE);
                        } else {
                            List<DeviceModel> devices = result.getDeviceList();
                            deviceList.addAll(devices);
                            gridView.setVisibility(View.VISIBLE);
                            tv_modbus_hint.setVisibility(View.GONE);
                        }
                    } else {
                        gridView.setVisibility(View.GONE);
                        tv_modbus_hint.setVisibility(View.VISIBLE);
                    }
                }


            }
        }.execute();
    }

    /**
     * Adapter position of the currently marked entry; it starts at 0, the all-plants entry that
     * setData marks selected.
     */
    private int selectedPosition = 0;

    @Override
    public void onSelect(int position) {
        // Clears the old mark, then sets the new one, so exactly one entry stays marked even when
        // position equals selectedPosition.
        adapter.getItem(selectedPosition).setSelect(false);
        adapter.getItem(position).setSelect(true);
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        mShowTitle.setText(adapter.getItem(position).getDevice_name());
        // The choice is published through SessionManager's static psKey and uuid, so picking all
        // plants stores "-1" in both. Both are set before OpenSelectEvent is posted, so
        // subscribers read the new values.
        SessionManager.psKey = adapter.getItem(position).getPs_key();
        SessionManager.uuid = adapter.getItem(position).getUuid();
        popupUtils.dismiss();
        de.greenrobot.event.EventBus.getDefault().post(new OpenSelectEvent());

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches reaching the popup's root view close it unless that view is the grid; returning
        // false leaves the event unconsumed.
        if (v.getId() != R.id.grid_statistics) {
            popupUtils.dismiss();
        }
        return false;
    }


    @Override
    public void onDismiss() {
        // Dismiss callback handed to PopupHelper; it restores the open arrow that setImg(true)
        // replaced.
        setImg(false);
    }
}
