/*
 * Shows fault lists in five tabs: one for all faults and one for each category 1 to 4, each a
 * FaultsFragment given a category filter string, with tab titles that carry counts. The titles
 * start at zero; a count request for the logged-in user then updates the four counters, rebuilds
 * the titles, and refreshes the pager and tab strip. The companion view binder sets the views and
 * the back button before onViewCreated uses them. A session-expired result sends the user to
 * login.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.google.gson.Gson;
import com.gxz.PagerSlidingTabStrip;
import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.FaultCount;
import panda.app.householdpowerplants.model.RepositoryCollection;

public class FaultListFragment extends BaseFragment {
    /**
     * A page's position in this list is its tab position, so mFragmentNames must keep the same
     * order.
     */
    public ArrayList<BaseFragment> mFragments;
    private ArrayList<String> mFragmentNames;

    /**
     * Not private, because the view binder in this package assigns these fields directly.
     */
    @Bind("tv_title")
     TextView mTvTitle; // 标题
    @Bind("view_pager")
     ViewPager mViewPager;
    @Bind("tabs")
     PagerSlidingTabStrip tabs;

    /**
     * Per-category counts, zero until bindView; initName builds the tab titles from them.
     */
    private int fault = 0;
    private int warn = 0;
    private int prompt = 0;
    private int advice = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_faultlist;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.I18N_COMMON_FAULT_LIST);
        mFragmentNames = new ArrayList<>();
        // initName must run before the adapter is set, since getPageTitle reads mFragmentNames by
        // position.
        initName();
        initFragment();
        initViewPager();
        // The tab strip takes its pages and titles from the pager, so the adapter is set first.
        tabs.setViewPager(mViewPager);
        getAllPsFaultCount();
    }



    private void initFragment() {
        mFragments = new ArrayList<>();

        // "1,2,3,4" filters the All tab; the single values follow the same order as the names in
        // initName.
        mFragments.add(FaultsFragment.newInstance("1,2,3,4"));
        mFragments.add(FaultsFragment.newInstance("1"));
        mFragments.add(FaultsFragment.newInstance("2"));
        mFragments.add(FaultsFragment.newInstance("3"));
        mFragments.add(FaultsFragment.newInstance("4"));
    }

    // 初始化FragmentName
    private void initName() {
        mFragmentNames.clear();
        // The All tab shows the sum, so it can read "(99+)" while every category is under 100,
        // e.g. 40+30+20+15 = 105.
        int total = fault+warn+prompt+advice;
        mFragmentNames.add(getString(R.string.I18N_COMMON_ALL)+formatCount(total));
        mFragmentNames.add(getString(R.string.I18N_COMMON_FAULT)+formatCount(fault));
        mFragmentNames.add(getString(R.string.warn)+formatCount(warn));
        mFragmentNames.add(getString(R.string.notice)+formatCount(prompt));
        mFragmentNames.add(getString(R.string.advice)+formatCount(advice));

    }

    private String formatCount(int count) {
        // Counts below 100 show exactly, e.g. 42 gives "(42)"; 100 or more gives "(99+)".
        return count<100 ? String.format(Locale.getDefault(), "(%d)", count) : "(99+)";
    }

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragmentNames.get(position);
            }
        });
        // A limit of 12 is above the five pages, so every page stays loaded instead of being
        // destroyed when the user moves far from it.
        mViewPager.setOffscreenPageLimit(12);
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        // Finishing the host activity closes the whole list screen; the session-expired branch
        // also calls this.
        getActivity().finish();
    }


    /**
     * 获取故障统计数量
     */
    public void getAllPsFaultCount() {
        FaultCount.Request request = new FaultCount.Request();
        // The user id is the session user's suid, turned into a string by concatenation.
        request.setUser_id(SessionManager.getUserInfo().getSuid()+"");
        org.xutils.x.http().post(RepositoryCollection.getAllPsFaultCount(request, getActivity()), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleResult(result);
            }

            // Failures are ignored, so the counts and titles stay as they were (zero on first
            // load).
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            public void handleResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.optString("result_code");
                    //Token过期
                    if ("E00003".equals(resultCode) || resultCode.equals("24")) {
                        Toast.makeText(getContext(), R.string.token_hint,Toast.LENGTH_SHORT).show();
                        SessionManager.logout();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("intent_account", SessionManager.getSavedAccount().getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        exit();
                        de.greenrobot.event.EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        // Only the result_data object is parsed; a missing key yields "", for
                        // which Gson returns null, so nothing is bound.
                        String string = jsonObject.optString("result_data");
                        Gson gson = new Gson();
                        FaultCount.ResultDataBean bean = gson.fromJson(string, FaultCount.ResultDataBean.class);
                        if (bean != null) {
                            bindView(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 为Fragment绑定数据
     */
    private void bindView(FaultCount.ResultDataBean data) {
        // Overwrites the counters and rebuilds the titles, then notifies the adapter and calls
        // setViewPager again so the tab strip rereads the titles.
        advice = data.getAdvice1();
        fault = data.getFault1();
        prompt = data.getPrompt1();
        warn = data.getWarn1();
        initName();
        mViewPager.getAdapter().notifyDataSetChanged();
        tabs.setViewPager(mViewPager);
    }
}
