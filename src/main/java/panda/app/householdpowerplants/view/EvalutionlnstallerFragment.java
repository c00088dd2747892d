/*
 * Lets the user rate an installer with a 1–5 star level, a comment and an optional preset phrase.
 * Once the activity exists, the phrases load in a task and are shown as selectable tags; tapping a
 * tag selects it, clears the previous selection and copies its text into the comment box. The seek
 * bar sets the level, and save submits level, comment and phrase id for the session's installer.
 * On success it finishes the activity and records the comment on the session's operation model.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import java.util.List;

import lib.LoadingDialogs;
import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.UIUtil;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.ui.view.LinearLineWrapLayout;
import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CommentModel;
import panda.app.householdpowerplants.model.EvaluateNetResultInfo;
import panda.app.householdpowerplants.model.GetAppCommonPhraseNetResultInfo;
import panda.app.householdpowerplants.model.OperationModel;
import panda.app.householdpowerplants.model.PhraseModel;
import panda.app.householdpowerplants.model.RepositoryCollection;

public class EvalutionlnstallerFragment extends BaseFragment {

  @Bind("tv_title") TextView mTvTitle;
  @Bind("btn") Button mBtn;
  @Bind("item_evaluate_list_sbr_level") SeekBar mSeekBar;
  @Bind("input_content") EditText mInputContent;
  /**
   * Stays 5 until the seek bar reports a change.
   */
  private int level = 5;
  private OperationModel mOperatorModel;
  @Bind("contain_phrases") LinearLineWrapLayout mContainPhrases;
  //选中的评论
  LinearLayout curView = null;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    mTvTitle.setText(R.string.I18N_COMMON_ANZHUANGPJ);
    mBtn.setText(R.string.commit_comment);
    mOperatorModel = SessionManager.getOperationModel();
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    showCommonPhrase();
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        //当拖动停止时调用
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        //当拖动开始时调用
      }

      // Each band of 20 maps to one star, for example 20 gives 1, 21 gives 2 and 81 gives 5. Any
      // value above 80, or below 0, falls to the else branch and gives 5.
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //在滚动改变的时候调用
        //改变当前等级
        if (progress >= 0 && progress <= 20) {
          level = 1;
          seekBar.setBackgroundResource(R.drawable.star_1);
        } else if (progress > 20 && progress <= 40) {
          level = 2;
          seekBar.setBackgroundResource(R.drawable.star_2);
        } else if (progress > 40 && progress <= 60) {
          level = 3;
          seekBar.setBackgroundResource(R.drawable.star_3);
        } else if (progress > 60 && progress <= 80) {
          level = 4;
          seekBar.setBackgroundResource(R.drawable.star_4);
        } else {
          level = 5;
          seekBar.setBackgroundResource(R.drawable.star_5);
        }
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_evalutionlnstaller;
  }

  /**
   * 显示评价的标签
   */
  private void showCommonPhrase() {

    new SimpleSafeTask(getActivity()) {

      @Override protected Object doInBackgroundSafely() {
        return loadPhrases();
      }

      @Override protected void onPostExecuteSafely(Object result, Exception ex) {
        onPhrasesLoaded((GetAppCommonPhraseNetResultInfo)result, ex);
      }

      protected GetAppCommonPhraseNetResultInfo loadPhrases() {
        GetAppCommonPhraseNetResultInfo.Request request = new GetAppCommonPhraseNetResultInfo.Request();
        return RepositoryCollection.getAppCommonPhrase(request,
            EvalutionlnstallerFragment.this.getActivity());
      }

      protected void onPhrasesLoaded(GetAppCommonPhraseNetResultInfo result, Exception ex) {
        super.onPostExecuteSafely(result, ex);
        // A response code of 0 means success; any other result leaves the phrase area empty.
        if (result != null && result.getRespCode() == 0) {
          List<PhraseModel> comments = result.getPhrases();
          LayoutInflater inflater = EvalutionlnstallerFragment.this.getActivity().getLayoutInflater();
          UIUtil.addViewsToLinearLayout(mContainPhrases, inflater, R.layout.item_phrase, comments,
              new View.OnClickListener() {
                @Override public void onClick(View v) {
                  if (curView != null) {
                    curView.setSelected(false);
                  }
                  // Only one tag is selected at a time: the old one is cleared before the new one
                  // is marked.
                  v.setSelected(true);
                  curView = (LinearLayout) v;
                  // Selecting a tag replaces whatever the user had typed with the tag's text,
                  // taken from the first child of the tapped layout.
                  mInputContent.setText(((TextView) curView.getChildAt(0)).getText());
                }
              }, new UIUtil.IContentGetter() {
                @Override public String getContent(Object info) {
                  return ((PhraseModel) info).getPhrase();
                }
              });
        }
      }
    }.execute();
  }

  @OnClick("btn_goback") @Override public void exit() {
    super.exit();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @OnClick("btn") public void save(View v) {
    // The comment, level and phrase id are copied before the task starts, so it submits the values
    // from the moment of the tap.
    final String commentStr = mInputContent.getText().toString();
    final int levels = level;
    // The tag is expected to hold a PhraseModel. With no selection, or no tag, the phrase id is
    // left out of the request.
    final Integer phraseId =
        (curView != null && curView.getTag() != null) ? ((PhraseModel) curView.getTag()).getId()
            : null;
    new SimpleSafeTask(getActivity(),
        LoadingDialogs.create(getActivity(), false, "")) {

      @Override protected Object doInBackgroundSafely() {
        return submitEvaluation();
      }

      @Override protected void onPostExecuteSafely(Object result, Exception ex) {
        onEvaluated((EvaluateNetResultInfo) result, ex);
      }

      protected EvaluateNetResultInfo submitEvaluation() {
        EvaluateNetResultInfo.Request request = new EvaluateNetResultInfo.Request();
        request.setType(1);
        if (phraseId != null) {
          request.setPhrase_id(phraseId);
        }
        // The level is sent as a string, so 4 becomes "4".
        request.setLevel(levels + "");
        request.setContent(commentStr);
        request.setUser_id(SessionManager.getUser().getId());
        // The installer id is parsed with Integer.parseInt, so it must be a decimal integer
        // string.
        request.setTarget_id(Integer.parseInt(mOperatorModel.getInstaller_id()));
        return RepositoryCollection.evaluate(request, EvalutionlnstallerFragment.this.getActivity());
      }

      protected void onEvaluated(EvaluateNetResultInfo result, Exception ex) {
        super.onPostExecuteSafely(result, ex);
        // Only a response code of 0 finishes the screen and stores the comment and level on the
        // session's operation model.
        if (result != null && result.getRespCode() == 0) {
          DevUtil.showInfo(EvalutionlnstallerFragment.this.getActivity(),
              EvalutionlnstallerFragment.this.getString(R.string.I18N_COMMON_COMMENT_SUC));
          EvalutionlnstallerFragment.this.getActivity().finish();
          CommentModel commentModel = new CommentModel();
          commentModel.setContent(commentStr);
          commentModel.setLevel("" + level);
          SessionManager.getOperationModel().setComment(commentModel);
        }
      }
    }.execute();
  }
}
