/*
 * Shows the details of one fault, identified by a code passed in the fragment arguments. The code
 * is posted to the fault-detail endpoint, and the response fills a fixed six-row summary list and
 * an expandable list of repair steps. Views are looked up first and both adapters are attached
 * over empty lists, then the request runs behind a loading dialog. The callback writes into the
 * same DetailItem lists the adapters hold and then notifies them. A session-expired result code
 * sends the user to login instead, and tapping a repair step toggles whether its text is shown.
 */
package panda.app.householdpowerplants.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import lib.LoadingDialogs;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.DeviceTypeNames;
import panda.app.householdpowerplants.adapter.BaseListAdapter;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.FaultDetail;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.ui.MyListView;

public class FaultDetailFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreate; it stays null when the fragment is created without
     * newInstance, and is then passed into the request as-is.
     */
    private String fault_code;

    private ArrayList<DetailItem> mTopBeans; // 顶部列表的数据bean
    private List<DetailItem> mBottomList; // 底部列表的数据bean
    private TopAdapter mTopAdapter; // 顶部列表的adapter
    private BottomAdapter mBottomAdapter; // 底部列表的adapter

    private MyListView mLvTop; // 顶部列表
    private MyListView mLvBottom; // 底部列表
    private TextView mTvNoData; // 没网络或解析数据错误时显示

    /**
     * Stores the code in the argument bundle under "fault_code", where onCreate reads it back;
     * arguments survive the system recreating the fragment, unlike constructor parameters.
     */
    public static FaultDetailFragment newInstance(String fault_code) {
        FaultDetailFragment fragment = new FaultDetailFragment();
        Bundle args = new Bundle();
        args.putString("fault_code", fault_code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fault_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fault_code = getArguments().getString("fault_code");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initData attaches adapters to the list views that initView looks up, and
        // the callback started by getData writes into the lists that initData creates.
        initView(view);
        initData();
        getData(fault_code);
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.I18N_COMMON_DETAILED));

        View btnGoBack = view.findViewById(R.id.btn_goback);
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        mLvTop = (MyListView) view.findViewById(R.id.lv_top);
        mLvBottom = (MyListView) view.findViewById(R.id.lv_bottom);

        mTvNoData = (TextView) view.findViewById(R.id.no_data);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // bindView fills these rows by index (0 fault name, 1 device, 2 model, 3 device type, 4
        // alarm time, 5 description), so any change here must be mirrored there.
        mTopBeans = new ArrayList<>();
        // 每次新加或删除条目都要改
        mTopBeans.add(new DetailItem(getString(R.string.I18N_COMMON_FAULT_NAME), ""));
        mTopBeans.add(new DetailItem(getString(R.string.device), ""));
        mTopBeans.add(new DetailItem(getString(R.string.device_model), ""));
        mTopBeans.add(new DetailItem(getString(R.string.I18N_COMMON_DEVICE_TYPE), ""));
        mTopBeans.add(new DetailItem(getString(R.string.warn_time), ""));
        mTopBeans.add(new DetailItem(getString(R.string.fault_desc), ""));
        mTopAdapter = new TopAdapter(getContext(), mTopBeans);
        mLvTop.setAdapter(mTopAdapter);

        // The adapter holds this very list object; bindView clears and refills it in place, so the
        // adapter sees the new rows once notified.
        mBottomList = new ArrayList<>();
        mBottomAdapter = new BottomAdapter(getContext(), mBottomList);
        mLvBottom.setAdapter(mBottomAdapter);

        /**
         * 在这里设置展开和折叠条目
         */
        mLvBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The expanded state lives on the data item, not on the row view, so it survives
                // row recycling; getView reads it to show or hide the text and to choose the icon.
                DetailItem item = mBottomList.get(position);
                boolean expanded = item.isExpanded();
                item.setExpanded(!expanded);
                mBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The loading dialog shown here is dismissed in onFinished, whether the request succeeds,
     * fails or is cancelled.
     */
    private void getData(String fault_code) {
        // 加载动画
        final Dialog dialog = LoadingDialogs.createLoadingDialog(getActivity(), false,
                getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD));
        dialog.show();

        FaultDetail.Request request = new FaultDetail.Request();
        request.setFault_code(fault_code);

        org.xutils.x.http().post(RepositoryCollection.getFaultDetail(request, getContext()), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        handleResult(result);
                    }

                    public void handleResult(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString returns "" for a missing key, so resultCode is never null
                            // and the equals call on it cannot throw.
                            String resultCode = jsonObject.optString("result_code");
                            //Token过期
                            if ("E00003".equals(resultCode) || resultCode.equals("24")) {
                                Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                                SessionManager.logout();
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.putExtra("intent_account", SessionManager.getSavedAccount().getUser_account());
                                IntentUtil.startActivity(getContext(), intent);
                                exit();
                                de.greenrobot.event.EventBus.getDefault().post(new FinishModelEvent());
                            } else {
                                Gson gson = new Gson();
                                // The whole response is mapped onto FaultDetail; when result_data
                                // is absent nothing is bound, the rows keep empty contents, and
                                // the no-data text stays hidden because only onError shows it.
                                FaultDetail faultDetail = gson.fromJson(jsonObject.toString(),
                                        FaultDetail.class);
                                if (faultDetail != null && faultDetail.getResult_data() != null)
                                    bindView(faultDetail);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, leaving the rows empty.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // 无网络或解析数据错误会走这里，完全加载失败
                        Toast.makeText(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS), Toast.LENGTH_SHORT).show();
                        // Reveals the no-data text while the lists keep whatever they already
                        // showed.
                        mTvNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // 不管请求成功、取消或失败，都会最后走到这里来
                        dialog.dismiss();
                    }
                });
    }

    /**
     * View的显示
     */
    private void bindView(FaultDetail data) {
        // The caller has already checked result_data for null; each row is then set by its fixed
        // index from initData.
        FaultDetail.ResultDataBean faultDetail = data.getResult_data();
        mTopBeans.get(0).setContent(faultDetail.getFault_name());
        mTopBeans.get(1).setContent(faultDetail.getDevice_name());
        mTopBeans.get(2).setContent(faultDetail.getDevice_model());
        int deviceType = faultDetail.getDevice_type();
        // The numeric device type is turned into a display name by DeviceTypeNames.
        String deviceTypeName = DeviceTypeNames.getName(deviceType);
        mTopBeans.get(3).setContent(deviceTypeName);
        // create_time is turned into a string, parsed as a 14-digit yyyyMMddHHmmss value, and
        // shown as yyyy-MM-dd HH:mm:ss in the default locale; if parsing fails, the raw string is
        // shown instead.
        String warnTime = String.valueOf(faultDetail.getCreate_time());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date d = sdf.parse(warnTime);
            String format = sdf2.format(d);
            mTopBeans.get(4).setContent(String.valueOf(format));
        } catch (ParseException e) {
            mTopBeans.get(4).setContent(warnTime);
        }
        mTopBeans.get(5).setContent(faultDetail.getFault_desc());

        // Clearing first drops earlier steps, and each step gets a new DetailItem, so every step
        // starts collapsed after a bind.
        mBottomList.clear();
        List<FaultDetail.ResultDataBean.RepairAdviseBean> repairAdvice = faultDetail.getRepair_advise();
        // A null repair_advise list leaves the bottom list empty.
        if (repairAdvice != null) {
            //将服务器数据保存起来
            String title;
            String content;
            DetailItem item;
            for (FaultDetail.ResultDataBean.RepairAdviseBean repairAdviceBean : repairAdvice) {
                title = repairAdviceBean.getStep_title();
                content = repairAdviceBean.getStep_content();
                item = new DetailItem(title, content);
                mBottomList.add(item);
            }
        }
        mBottomAdapter.setItems(mBottomList);
        // Both adapters are notified because their lists were changed in place.
        mTopAdapter.notifyDataSetChanged();
        mBottomAdapter.notifyDataSetChanged();

    }

    /**
     * 列表条目的数据bean
     */
    private class DetailItem {
        /**
         * Used for both lists; only the bottom adapter reads expanded.
         */
        String title;
        String content;
        boolean expanded = false; // 标识是否展开，默认false

        DetailItem(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public boolean isExpanded() {
            return expanded;
        }

        /**
         * 记录是否展开
         *
         * @param expanded 展开为true
         */
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 底下列表的视图holder
     */
    private static class ViewHolder2 {
        /**
         * Caches the views of one item_fault_detail row; the icon id comes from the library's R
         * rather than the app's.
         */
        LinearLayout titleLayout; // 包裹标题的父布局
        TextView titleView; // 标题
        TextView msgView; // 文本信息
        ImageView iconView; // 图标+-
        View rootView;

        ViewHolder2(View rootView) {
            this.rootView = rootView;
            titleView = ((TextView) rootView.findViewById(R.id.bottom_title));
            titleLayout = ((LinearLayout) rootView.findViewById(R.id.ll_bottom_title));
            msgView = ((TextView) rootView.findViewById(R.id.bottom_msg));
            iconView = ((ImageView) rootView.findViewById(panda.android.lib.R.id.icon));
        }
    }

    /**
     * 底下列表的适配器
     */
    private class BottomAdapter extends BaseListAdapter<DetailItem> {
        BottomAdapter(Context context, List<DetailItem> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailItem detailItem = mList.get(position);
            View rootView;
            ViewHolder2 holder;
            // A new row is inflated and its holder stored as the tag only when no recycled view is
            // offered; a recycled row returns its holder from the tag, so every view state must be
            // reset below.
            if (convertView == null) {
                rootView = LayoutInflater.from(FaultDetailFragment.this.getContext())
                        .inflate(R.layout.item_fault_detail, parent, false);
                holder = new ViewHolder2(rootView);
                rootView.setTag(holder);
            } else {
                rootView = convertView;
                holder = (ViewHolder2) rootView.getTag();
            }
            holder.titleView.setText(detailItem.getTitle());
            holder.msgView.setText(detailItem.getContent());
            // Both branches set visibility and icon because a recycled row still carries the
            // previous item's state.
            if (detailItem.isExpanded()) {
                holder.msgView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.mipmap.minus_icon); // 展开时，iconView设置为-号
            } else {
                holder.msgView.setVisibility(View.GONE);
                holder.iconView.setImageResource(R.mipmap.add_icon); // 折叠时，iconView设置为+号
            }
            return rootView;
        }
    }

    /**
     * 顶部列表的适配器
     */
    private class TopAdapter extends BaseListAdapter<DetailItem> {
        TopAdapter(Context context, ArrayList<DetailItem> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView, and sets title
            // and content directly.
            DetailItem detailItem = mList.get(position);
            View rootView = LayoutInflater.from(FaultDetailFragment.this.getContext())
                    .inflate(R.layout.item_fault_detail_top, parent, false);
            TextView title = (TextView) rootView.findViewById(R.id.top_title);
            TextView msg = (TextView) rootView.findViewById(R.id.top_msg);
            title.setText(detailItem.getTitle());
            msg.setText(detailItem.getContent());
            return rootView;
        }
    }
}
