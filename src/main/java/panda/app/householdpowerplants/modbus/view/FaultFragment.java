/*
 * Shows one fault's details from the fragment arguments. The title is set once the views exist;
 * then the code is zero-padded to three digits and shown on its own and again after the name.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import java.util.Locale;

import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * 显示故障详情
 */
public class FaultFragment extends BaseFragment {

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("tv_code")
    TextView tv_code;
    @Bind("tv_name")
    TextView tv_name;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fault;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Relies on mTvTitle already being bound when super.onCreateView returns.
        mTvTitle.setText(R.string.details);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        int code = bundle.getInt("code");
        String name = bundle.getString("name");
        // For example code 7 gives '007', and the name line reads 'name(007)'. A bundle without
        // 'code' yields 0 and '000', and a missing name shows as 'null(000)'.
        String format = String.format(Locale.getDefault(), "%03d", code);

        tv_code.setText(format);
        tv_name.setText(name + "(" + format + ")");
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }
}
