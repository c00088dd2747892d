/*
 * Collects a feedback message with an optional phone or e-mail and sends it in a background task
 * with a loading dialog. When the view is created the title is set, a text watcher is attached to
 * the message box, and one contact row is shown and pre-filled from the logged-in user. Submission
 * checks that a message is present and that any phone number has a valid format, then closes the
 * screen on a zero response code or shows a failure message otherwise. The message box strips
 * emoji as they are typed.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import lib.LoadingDialogs;
import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.FeedbackNetResultInfo;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.EmojiUtil;

/**
 * 意见反馈
 */

public class FeedbackFragment extends BaseFragment implements TextWatcher {

    @Bind("tv_title")
    TextView mTvTitle;

    @Bind("content_edt")
    EditText mContentEdt;

    @Bind("lLayout_phone")
    LinearLayout lLayout_phone;

    @Bind("lLayout_emil")
    LinearLayout lLayout_emil;

    @Bind("user_edt")
    EditText mUserEdt;

    @Bind("user_emil_edt")
    EditText user_emil_edt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are used right after super returns, so the base class must have
        // inflated and bound the layout by then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_FEEDBACK);
        mContentEdt.addTextChangedListener(this);
        // Contact mode "1" prefers the phone number and falls back to the e-mail; any other mode
        // prefers the e-mail and falls back to the phone, and at most one of the two rows is made
        // visible.
        if (!TextUtils.isEmpty(SessionManager.contactMode) && "1".equals(SessionManager.contactMode)) {
            if (!DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getPhone())) {
                lLayout_phone.setVisibility(View.VISIBLE);
                mUserEdt.setText(SessionManager.getUserInfo().getPhone());
            } else if (!DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getEmail())) {
                lLayout_emil.setVisibility(View.VISIBLE);
                user_emil_edt.setText(SessionManager.getUserInfo().getEmail());
            }
        }else {
            if (!DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getEmail())) {
                lLayout_emil.setVisibility(View.VISIBLE);
                user_emil_edt.setText(SessionManager.getUserInfo().getEmail());
            } else if (!DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getPhone())) {
                lLayout_phone.setVisibility(View.VISIBLE);
                mUserEdt.setText(SessionManager.getUserInfo().getPhone());
            }
        }
        return view;
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }

    @OnClick("btn_submit")
    public void submit() {
        // Content, phone and e-mail are read once into finals, so edits made while the request runs
        // do not change it.
        final String content = mContentEdt.getText().toString();
        final String phone = mUserEdt.getText().toString();
        final String email = user_emil_edt.getText().toString();
        // The message is required; the phone may be empty, but if given it must pass the phone
        // check, and the e-mail is sent without a check.
        if (TextUtil.isNull(content)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_ENTER_ADVICE));
        } else if (!TextUtil.isNull(phone) && !TextUtil.isPhone(phone)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_PHONE_ERR));
        } else {
            SimpleSafeTask task = new SimpleSafeTask(getActivity(), LoadingDialogs.create(getActivity(), false, getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))) {
                FeedbackNetResultInfo.Request request;

                @Override
                protected Object doInBackgroundSafely() {
                    // buildRequest both builds the request and performs the feedback call, so the
                    // network work runs in this background step and its result is handed to
                    // onPostExecuteSafely.
                    return buildRequest();
                }

                @Override
                protected void onPostExecuteSafely(Object result, Exception e) {
                    handleResult((FeedbackNetResultInfo) result, e);
                }

                protected FeedbackNetResultInfo buildRequest() {
                    request = new FeedbackNetResultInfo.Request();
                    request.setContent(content);
                    request.setPhone(phone);
                    request.setEmail(email);
                    // The app key is set to null on purpose before sending.
                    request.setAppkey(null);
                    return RepositoryCollection.feedback(request, FeedbackFragment.this.getActivity());
                }

                protected void handleResult(FeedbackNetResultInfo result, Exception error) {
                    // The base handling runs first, then a result with response code 0 counts as
                    // success and closes the screen; a null result or any other code shows the
                    // failure message.
                    super.onPostExecuteSafely(result, error);
                    if (result != null && result.getRespCode() == 0) {
                        DevUtil.showInfo(getContext(), FeedbackFragment.this.getString(R.string.submit_succ));
                        FeedbackFragment.this.exit();
                    } else {
                        DevUtil.showInfo(getContext(), FeedbackFragment.this.getString(R.string.I18N_COMMON_FAIL_TO_SUBMIT));
                    }
                }

            };
            task.execute();

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the range just inserted is checked, from start for count characters; count 0 means
        // a deletion and is skipped.
        CharSequence inputChar =  s.subSequence(start, start+count);
        if (count != 0) {
            //非法字符检测
            if (EmojiUtil.containsEmoji(inputChar)) {
                DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CANNOT_ENTER_EMOTICON));
                // Replacing the text fires this watcher again, but the new text has no emoji left,
                // so the second pass only moves the cursor.
                mContentEdt.setText(EmojiUtil.removeEmoji(s));
            }
            // The cursor moves to the end after every insertion, including after the emoji are
            // removed.
            mContentEdt.setSelection(mContentEdt.getText().toString().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
