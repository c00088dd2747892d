/*
 * Shows the installer name, operator name and address from the operation model held by
 * SessionManager, and whether the installer has been rated yet. onCreateView captures the model
 * once and fills the text; onResume then shows either the saved star rating and comment text or
 * the button that opens EvaluationInstallerActivity. The bound view fields are used right after
 * the super call, so the base onCreateView must have bound them by then. With no model the
 * fragment exits and both steps are skipped.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.Log;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CommentModel;
import panda.app.householdpowerplants.model.OperationModel;

public class MyInstallerFragment extends BaseFragment {
    private static final String TAG = MyInstallerFragment.class.getSimpleName();
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("btn")
    Button mBtn;
    @Bind("show_installer_name")
    TextView mShowInstallerName;
    @Bind("show_operator_name")
    TextView mShowOperatorName;
    @Bind("show_address")
    TextView mShowAddress;
    @Bind("contain_state_evaluated")
    LinearLayout mContainStateEvaluated;
    @Bind("level_img")
    ImageView mShowLevelImg;
    @Bind("show_content")
    TextView mShowContent;

    /**
     * Captured once in onCreateView; while null, onResume does nothing.
     */
    private OperationModel operationModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myinstaller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        operationModel = SessionManager.getOperationModel();
        // Exits and returns the view without filling any text.
        if (operationModel == null){
            exit();
            return view;
        }
        mTvTitle.setText(R.string.I18N_COMMON_MY_INSTALLER);
        mBtn.setText(R.string.I18N_COMMON_TO_EVALUATE);
        mShowInstallerName.setText(operationModel.getInstaller_name());
        mShowOperatorName.setText(operationModel.getOperator_name());
        mShowAddress.setText(operationModel.getAddress());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (operationModel == null) {
            return;
        }
        // Read on every resume from the model captured in onCreateView, not fetched again from
        // SessionManager.
        CommentModel comment = operationModel.getComment();
        showComment(comment);
    }

    private void showComment(CommentModel commentModel){
        if(commentModel == null){
            mContainStateEvaluated.setVisibility(View.GONE);
            mBtn.setVisibility(View.VISIBLE);
        } else {
            mContainStateEvaluated.setVisibility(View.VISIBLE);
            // INVISIBLE hides the button but keeps its space in the layout.
            mBtn.setVisibility(View.INVISIBLE);
            Log.d(TAG, "commentModel = "+commentModel);
            // A level that is not an integer string throws NumberFormatException; any integer
            // other than 1 to 4, such as 0 or 9, shows five stars.
            int level = Integer.parseInt(commentModel.getLevel());
            if (level == 1){
                mShowLevelImg.setBackgroundResource(R.drawable.star_1);
            } else if(level == 2){
                mShowLevelImg.setBackgroundResource(R.drawable.star_2);
            } else if(level == 3){
                mShowLevelImg.setBackgroundResource(R.drawable.star_3);
            } else if(level == 4){
                mShowLevelImg.setBackgroundResource(R.drawable.star_4);
            } else{
                mShowLevelImg.setBackgroundResource(R.drawable.star_5);
            }
            mShowContent.setText(commentModel.getContent());
        }
    }

    /**
     * Also the handler for btn_goback clicks, wired through the binder.
     */
    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    @OnClick("btn")
    public void gotoEvaluationInstaller(View v) {
        //评价安装商
        IntentUtil.gotoActivity(getActivity(), EvaluationInstallerActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
