/*
 * A tabbed history screen: four tab buttons switch between child fragments, and the background of
 * the button strip changes to match the chosen tab. The children are created in onActivityCreated.
 * About 300 ms later a default tab is selected, taken from the "index" argument or 0. The title
 * shows SessionManager.deviceSn and is refreshed when an EventBus Message with what 101 arrives.
 * The back button shows only when SessionManager.fromTable is not 0.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.commonapp.TabFragment;
import panda.app.householdpowerplants.control.SessionManager;

public class PhotovoltaicTableFragment extends TabFragment {
    @Bind("tv_title")
    TextView tv_title;
    @Bind("btn_goback")
    ImageView btn_goback;
    @Bind("contain_btns")
    View mContainBtns;

    /**
     * The id of all the tab button.
     */
    private int[] btnIds = {R.id.btn_nav_0, R.id.btn_nav_1,
            R.id.btn_nav_2, R.id.btn_nav_3};

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photovoltaic_table;
    }

    @Override
    public int[] getBtnIds() {
        return btnIds;
    }

    @Override
    public BaseFragment[] getChildFragments() {
        // The list is filled in onActivityCreated, so a call made before that returns an empty
        // array.
        int count = fragments.size();
        return fragments.toArray(new BaseFragment[count]);
    }

    @Override
    public void chooseTab(int index) {
        super.chooseTab(index);
        // An index past the children added keeps the current background; with all four children
        // added, indexes 0 to 3 each get their own background.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any value other than 0 shows the back button; PhotovoltaicFragment.gotoTable sets it to
        // 1.
        if (SessionManager.fromTable == 0) {
            btn_goback.setVisibility(View.GONE);
        } else {
            btn_goback.setVisibility(View.VISIBLE);
        }

        // header
        tv_title.setText(SessionManager.deviceSn);

        // Add child fragments
        fragments.add(new PhotovoltaicDayFragment());
        // The order of these adds sets the tab indexes used by chooseTab and the default page:
        // PhotovoltaicDayFragment is 0, this month fragment 1, the year fragment 2 and the all
        // fragment 3.
        fragments.add(new PhotovoltaicMonthFragment());
        fragments.add(new PhotovoltaicYearFragment());
        fragments.add(new PhotovoltaicAllFragment());

        // Set the child fragment index to display
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so an argument bundle without "index" also
            // opens the first tab.
            final int index = bundle.getInt("index");
            // The selection is posted to the main thread and runs after at least 300 ms, not
            // during this call.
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
    @OnClick(value = "btn_goback")
    public void exit() {
        super.exit();
    }

    /**
     * 获取设备序列号
     *
     * @param message
     */
    public void onEventMainThread(Message message) {
        // Only what 101 is handled, which PhotovoltaicFragment posts once the SN has been read;
        // other Messages, such as 202, are ignored here.
        if (message.what == 101) {
            tv_title.setText(SessionManager.deviceSn);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册
        EventBus.getDefault().unregister(this);
    }

}
