/*
 * Shows one service sheet: its description and status, the message thread, and, depending on
 * status, either a panel for rating the work or the rating already given. onDoInBackgroundSafely
 * builds the detail request, and onDisplayResult resets the three state panels, fills the header
 * and picks a panel by status. That choice may start a further background task for common phrases
 * or for the existing comment. evaluate and sendMessage post to the server and, on success, reload
 * the detail through mNetController so the same display path redraws the sheet; a TextWatcher on
 * the message input strips emoji as they are typed.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import butterfork.ButterFork;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elmelin.householdpowerplants.R;
import com.tengpangzhi.cloudview.CloudProgressDialog;
import com.zhy.view.MixtureTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.UIUtil;
import panda.android.lib.base.ui.view.LinearLineWrapLayout;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.TextUtil;
import panda.android.lib.base.util.TimeUtil;
import panda.android.lib.net.NetFragment;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CommentModel;
import panda.app.householdpowerplants.model.CustomAddServiceMessageNetResultInfo;
import panda.app.householdpowerplants.model.CustomDetailNetResultInfo;
import panda.app.householdpowerplants.model.EvaluateNetResultInfo;
import panda.app.householdpowerplants.model.GetAppCommonPhraseNetResultInfo;
import panda.app.householdpowerplants.model.GetCommentsNetResultInfo;
import panda.app.householdpowerplants.model.MessageModel;
import panda.app.householdpowerplants.model.PhraseModel;
import panda.app.householdpowerplants.model.RepairDetailModel;
import panda.app.householdpowerplants.model.RepairModel;
import panda.app.householdpowerplants.model.RepairModelEvent;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UserInfoModel;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.EmojiUtil;

//某一设备运维服务详情
public class ServiceDetailsFragment extends NetFragment<CustomDetailNetResultInfo> implements TextWatcher {
    private static final String TAG = ServiceDetailsFragment.class.getSimpleName();
    @Bind("show_desc")
    MixtureTextView mShowDesc;
    @Bind("show_status")
    TextView mShowStatus;
    @Bind("contain_state_ing")
    LinearLayout mContainStateIng;
    @Bind("item_evaluate_list_sbr_level")
    SeekBar seekBar;
    @Bind("contain_phrases")
    LinearLineWrapLayout mContainPhrases;
    @Bind("input_content")
    EditText mInputContent;
    @Bind("contain_state_completed")
    LinearLayout mContainStateCompleted;
    @Bind("bottom_lly")
    LinearLayout mBottomLly;
    @Bind("show_level")
    ImageView mShowLevel;
    @Bind("show_content")
    TextView mShowContent;
    @Bind("contain_state_evaluated")
    LinearLayout mContainStateEvaluated;
    @Bind("show_messages")
    ListView mShowMessages;
    @Bind("input_message")
    EditText mInputMessage;
    @Bind("btn")
    Button mBtnEvaluate;
    @Bind("contain_content")
    ScrollView mContainContent;
    @Bind("btn_send_message")
    TextView mSendMsgBtn;
    @Bind("tv_title")
    TextView mTvTitle;
    /**
     * Rating sent by evaluate; it stays 5 until the seek bar reports a change, so submitting
     * without touching the bar sends 5.
     */
    private int level = 5;
    RepairModel repairModel;
    /**
     * Read once when the fragment object is created; its id is the sender of messages and the user
     * of ratings.
     */
    private UserInfoModel userInfoModel = SessionManager.getUserInfo();
    private MessageAdapter mAdapter;
    private RepairDetailModel repairDetailModel;
    /**
     * Guard so the focus listener scrolls only on the first focus change after the guard is
     * cleared; sendMessage clears it after a successful send.
     */
    private boolean isScrollToBottom = false;
    /**
     * The phrase row currently selected, or null; the phrase click handler keeps at most one row
     * selected, and evaluate reads this row's tag for the phrase id.
     */
    LinearLayout curView = null;

    /**
     * The RepairModel is stored as the fragment arguments and read back in onCreateView, so an
     * instance needs to come from here to have a sheet id to load.
     */
    public static ServiceDetailsFragment newInstance(RepairModel repairModel) {
        ServiceDetailsFragment fragment = new ServiceDetailsFragment();
        fragment.setArguments(repairModel);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_servicedetails;
    }

    /**
     * Pairs the base view switching with a modal dialog. Requesting net_progress creates and shows
     * a new loading dialog, and any other view cancels the current dialog and clears the reference
     * so a later switch skips the cancel.
     */
    @Override
    protected void showOnlyView(int viewId, boolean immediately) {
        super.showOnlyView(viewId, immediately);
        if (viewId == R.id.net_progress) {
            cloudProgressDialog = new CloudProgressDialog(getActivity(), getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD));
            cloudProgressDialog.show();
        } else {
            if (cloudProgressDialog != null) {
                cloudProgressDialog.cancel();
                cloudProgressDialog = null;
            }
        }
    }

    /**
     * The view fields are used right after the super call, so the call must have already bound
     * them; the sheet argument is read here, before any request uses repairModel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_SERVICE_DETAIL_TITLE);
        mBtnEvaluate.setText(R.string.I18N_COMMON_EVALUAT);
        repairModel = getArguments(RepairModel.class);
        mInputMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires on both gaining and losing focus; the first change after the guard is
                // cleared scrolls to the bottom, and later changes do nothing until sendMessage
                // clears the guard again.
                if (!isScrollToBottom) {
                    isScrollToBottom = true;
                    scrollToBottom();
                }
            }
        });
        mInputMessage.addTextChangedListener(this);
        // Added once here, before showMessage sets any adapter; each reload replaces the adapter
        // but keeps this header row.
        mShowMessages.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.item_head_comments, null));
        // Maps progress to a rating in bands of twenty and swaps the background to the matching
        // star image. Progress 0 to 20 gives 1, 21 to 40 gives 2, 41 to 60 gives 3, 61 to 80 gives
        // 4, and anything higher gives 5. For example, progress 55 falls in the third band, so
        // level becomes 3 and star_3 is shown.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        return v;
    }

    /**
     * Posted to the ScrollView's queue so the scroll runs after pending layout, when the content
     * height includes the latest rows. fullScroll with FOCUS_DOWN also moves focus to the
     * bottom-most focusable view, so focus is handed back to the message input afterwards.
     */
    private void scrollToBottom() {
        mContainContent.post(new Runnable() {
            public void run() {
                mContainContent.fullScroll(ScrollView.FOCUS_DOWN);
                mInputMessage.requestFocus();

            }
        });
    }

    /**
     * Set only while net_progress is shown, and null otherwise.
     */
    private CloudProgressDialog cloudProgressDialog;

    /**
     * Asks the repository for the detail of the sheet named by the RepairModel argument, sending
     * its id as text, so id 42 goes out as "42"; appkey is sent as null.
     */
    @Override
    public CustomDetailNetResultInfo onDoInBackgroundSafely() {
        CustomDetailNetResultInfo.Request request = new CustomDetailNetResultInfo.Request();
        request.setSheet_id(repairModel.getId() + "");
        request.setAppkey(null);
        return RepositoryCollection.customDetail(request, getActivity());
    }

    /**
     * All three state panels are hidden first so that when a reload redraws the sheet, a panel
     * from the earlier status does not stay visible.
     */
    @Override
    protected void onDisplayResult(CustomDetailNetResultInfo result) {
        mContainStateIng.setVisibility(View.GONE);
        mContainStateCompleted.setVisibility(View.GONE);
        mContainStateEvaluated.setVisibility(View.GONE);
        repairDetailModel = result.getDetail();

        // create_time is parsed with the fixed server pattern and reformatted with a localized
        // pattern from resources; the result is joined straight to the description, with no
        // separator between them.
        String time = TimeUtil.longToString(TimeUtil.stringToLong(repairDetailModel.getCreate_time(), "yyyy-MM-dd HH:mm:ss"), getString(R.string.I18N_COMMON_FIX_RECORD_FORMAT));
        mShowDesc.setText(getString(R.string.I18N_COMMON_FIX_RECORD) + " " + time + repairDetailModel.getDesc());

        // Status 1 shows the in-progress panel and, if a fixed permission code is held, the bottom
        // bar. Statuses 2 and 3 hide the bottom bar and start a task that may show the completed
        // or evaluated panel. Any other value leaves all three panels hidden but still lists the
        // messages.
        switch (repairDetailModel.getStatus()) {
            case 1:
                mShowStatus.setText(R.string.I18N_COMMON_DOING);
                mContainStateIng.setVisibility(View.VISIBLE);
                if (DeviceUtils.hasPermission("800901100102")) {
                    mBottomLly.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mShowStatus.setText(R.string.I18N_COMMON_FINISH);
                mBottomLly.setVisibility(View.GONE);
                showCommonPhrase();
                break;
            case 3:
                mShowStatus.setText(R.string.I18N_COMMON_EVALUATED);
                mBottomLly.setVisibility(View.GONE);
                showEvaluated();
                break;

        }
        // Runs for every status and replaces the list adapter with one built for the freshly
        // loaded messages.
        showMessage(result.getMessageList());

    }

    /**
     * Loads the common phrases off the main thread. On a response code of 0, it shows the rating
     * panel when a fixed permission is held and adds one item_phrase row per phrase to
     * mContainPhrases.
     */
    private void showCommonPhrase() {
        new SimpleSafeTask<GetAppCommonPhraseNetResultInfo>(getActivity()) {
            @Override
            protected GetAppCommonPhraseNetResultInfo doInBackgroundSafely() {
                return fetchCommonPhrases();
            }

            @Override
            protected void onPostExecuteSafely(GetAppCommonPhraseNetResultInfo result, Exception e) {
                showCommonPhrases(result, e);
            }

            /**
             * 获取常用短语
             *
             * @return
             */
            protected GetAppCommonPhraseNetResultInfo fetchCommonPhrases() {
                return RepositoryCollection.getAppCommonPhrase(new GetAppCommonPhraseNetResultInfo.Request(), ServiceDetailsFragment.this.getActivity());
            }

            protected void showCommonPhrases(GetAppCommonPhraseNetResultInfo result, Exception e) {
                // The base post-execute step is called here because the overriding
                // onPostExecuteSafely forwards to this method instead of calling super itself; the
                // other two tasks in this class follow the same pattern.
                super.onPostExecuteSafely(result, e);
                // A null result or a non-zero code skips everything, so the completed panel and
                // the phrase rows stay absent.
                if (result != null && result.getRespCode() == 0) {
                    if (DeviceUtils.hasPermission("800901100103")) {
                        mContainStateCompleted.setVisibility(View.VISIBLE);
                    }

                    List<PhraseModel> phraseModels = result.getPhrases();
                    LayoutInflater inflater = ServiceDetailsFragment.this.getActivity().getLayoutInflater();
                    UIUtil.addViewsToLinearLayout(mContainPhrases, inflater, R.layout.item_phrase, phraseModels,
                            new View.OnClickListener() {
                                // Keeps a single selection: the previous row is deselected, and
                                // the clicked row is selected and remembered. The text of its
                                // first child, which has to be a TextView, is then copied into the
                                // rating comment field, where the user can still edit it.
                                @Override
                                public void onClick(View v) {
                                    if (curView != null) {
                                        curView.setSelected(false);
                                    }

                                    v.setSelected(true);

                                    curView = (LinearLayout) v;
                                    mInputContent.setText(((TextView) curView.getChildAt(0)).getText());
                                }
                            },
                            new UIUtil.IContentGetter() {
                                @Override
                                public String getContent(Object obj) {
                                    return ((PhraseModel) obj).getPhrase();
                                }
                            }
                    );
                }
            }
        }.execute();
    }

    /***
     * 显示评价
     */
    private void showEvaluated() {
        // Fetches the comment left on this sheet, looked up by the detail id with type 2. When one
        // exists, it shows the evaluated panel with the comment's text and star image.
        new SimpleSafeTask<GetCommentsNetResultInfo>(getActivity()) {
            @Override
            protected GetCommentsNetResultInfo doInBackgroundSafely() {
                return fetchComment();
            }

            @Override
            protected void onPostExecuteSafely(GetCommentsNetResultInfo result, Exception e) {
                showComment(result, e);
            }

            protected GetCommentsNetResultInfo fetchComment() {
                GetCommentsNetResultInfo.Request request = new GetCommentsNetResultInfo.Request();
                request.setTarget_id(repairDetailModel.getId() + "");
                request.setType(2);
                return RepositoryCollection.getComments(request, ServiceDetailsFragment.this.getActivity());
            }

            protected void showComment(GetCommentsNetResultInfo result, Exception e) {
                super.onPostExecuteSafely(result, e);
                if (result != null && result.getRespCode() == 0) {
                    CommentModel comment = result.getComment();
                    if (comment != null) {
                        mContainStateEvaluated.setVisibility(View.VISIBLE);
                        mShowContent.setText(TextUtil.getString(comment.getContent()));
                        // The level arrives as text. Values 1 to 4 pick their own star image and
                        // any other number falls through to star_5, so "3" shows star_3 and "7"
                        // shows star_5.
                        int commentLevel = Integer.parseInt(comment.getLevel());
                        if (commentLevel == 1) {
                            mShowLevel.setBackgroundResource(R.drawable.star_1);
                        } else if (commentLevel == 2) {
                            mShowLevel.setBackgroundResource(R.drawable.star_2);
                        } else if (commentLevel == 3) {
                            mShowLevel.setBackgroundResource(R.drawable.star_3);
                        } else if (commentLevel == 4) {
                            mShowLevel.setBackgroundResource(R.drawable.star_4);
                        } else {
                            mShowLevel.setBackgroundResource(R.drawable.star_5);
                        }
                    }
                }
            }
        }.execute();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * s.subSequence(start, start + count) is only the text inserted by this edit; when count is 0
     * the edit only deleted text and nothing is checked. If the inserted part holds emoji, a
     * notice is shown and the whole input is replaced by its filtered form. After any insertion
     * the cursor moves to the end, and clearing the field with setText("") arrives here with count
     * 0 and does nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence str = s.subSequence(start, start + count);
        if (count != 0) {
            if (EmojiUtil.containsEmoji(str)) {
                DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CANNOT_ENTER_EMOTICON));
                mInputMessage.setText(EmojiUtil.filterEmoji(s));
            }
            mInputMessage.setSelection(mInputMessage.getText().toString().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    /**
     * A new adapter is made for each load, and MessageAdapter keeps the very list it is given
     * rather than a copy.
     */
    private void showMessage(List<MessageModel> messages) {
        mAdapter = new MessageAdapter(messages);
        mShowMessages.setAdapter(mAdapter);
    }

    /**
     * Lists messages in two row styles chosen by each message's status. getItemViewType returns
     * the status and getViewTypeCount is 2, so ListView needs every status to be 0 or 1.
     */
    class MessageAdapter extends BaseAdapter {
        List<MessageModel> messages = new ArrayList<MessageModel>();

        public MessageAdapter(List<MessageModel> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int i) {
            return getMessage(i);
        }

        public MessageModel getMessage(int i) {
            return messages.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        /**
         * For type 0 or 1, a row layout is inflated on every call, so the holder lookup finds no
         * tag and a new ViewHolder binds the three views. The row then shows the content and the
         * creation time, which is reformatted from the server pattern into date, a tab, then hours
         * and minutes.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            switch (getItemViewType(i)) {
                case 0:
                    view = getActivity().getLayoutInflater().inflate(R.layout.item_customerservice_news, null);
                    break;
                case 1:
                    view = getActivity().getLayoutInflater().inflate(R.layout.item_customer_news, null);
                    break;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }

            MessageModel message = getMessage(i);
            holder.mShowContent.setText(TextUtil.getString(message.getContent()));
            holder.mShowCreateTime.setText(TimeUtil.stringToString(message.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd \tHH:mm"));


            // Only type 1 rows load the logged-in user's picture into the icon; type 0 rows keep
            // the icon that comes with their layout.
            switch (getItemViewType(i)){
                case 1:
                    ImageLoader.getInstance().displayImage(SessionManager.getLoginInfo().getImageinfo().getPicture_url(), holder.mShowIcon);
                    break;
            }

            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return getMessage(position).getStatus();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

    }


    /**
     * Holds a message row's three views, which ButterFork.bind fills in the constructor.
     */
    static class ViewHolder {
        @Bind("show_icon")
        ImageView mShowIcon;
        @Bind("show_content")
        TextView mShowContent;
        @Bind("show_create_time")
        TextView mShowCreateTime;

        ViewHolder(View view) {
            ButterFork.bind(this, view);
        }
    }


    /**
     * The comment text, rating and selected phrase id are read on the main thread before the task
     * starts, so the request sends what was on screen at the click.
     */
    @OnClick("btn")
    public void evaluate() {
        final String content = mInputContent.getText().toString();
        final int selectedLevel = level;
        // Null when no phrase row has been chosen or the chosen row carries no tag; otherwise the
        // tag is taken to be the row's PhraseModel.
        final Integer phrase_id = curView != null && curView.getTag() != null ? ((PhraseModel) curView.getTag()).getId() : null;

        new SimpleSafeTask<EvaluateNetResultInfo>(getActivity()) {
            @Override
            protected EvaluateNetResultInfo doInBackgroundSafely() {
                return submitEvaluation();
            }

            @Override
            protected void onPostExecuteSafely(EvaluateNetResultInfo result, Exception e) {
                onEvaluated(result, e);

            }

            /**
             * 提交评论
             *
             * @return
             */
            protected EvaluateNetResultInfo submitEvaluation() {
                // The rating is sent as text, so level 4 goes as "4", with type 2 and the detail
                // id as target; this matches the type showEvaluated uses to read the comment back.
                EvaluateNetResultInfo.Request evaluateReq = new EvaluateNetResultInfo.Request();
                evaluateReq.setType(2);
                evaluateReq.setContent(content);
                evaluateReq.setLevel(selectedLevel + "");
                evaluateReq.setTarget_id(repairDetailModel.getId());
                evaluateReq.setUser_id(userInfoModel.getId());
                evaluateReq.setPhrase_id(phrase_id);
                return RepositoryCollection.evaluate(evaluateReq, ServiceDetailsFragment.this.getActivity());
            }

            /**
             * 提交评论动作之后执行
             *
             * @param result
             * @param e
             */
            protected void onEvaluated(EvaluateNetResultInfo result, Exception e) {
                super.onPostExecuteSafely(result, e);
                // On code 0 the detail is loaded again so the new status redraws the panels, and a
                // RepairModelEvent is posted on the default EventBus. A non-zero code shows the
                // server's description in a toast, and a null result shows nothing here.
                if (result != null && result.getRespCode() == 0) {
                    mNetController.loadNetData();
                    EventBus.getDefault().post(new RepairModelEvent());
                } else if (result != null) {
                    Toast.makeText(getContext(), result.getRespDesc(), Toast.LENGTH_SHORT).show();
                }
            }

        }.execute();

    }

    /**
     * Empty input only shows a notice. Otherwise the send control is disabled until the response
     * arrives, which blocks a second send of the same text, and it is enabled again whatever the
     * outcome.
     */
    @OnClick("btn_send_message")
    public void sendMessage() {
        final String content = mInputMessage.getText().toString();

        if (TextUtil.isNull(content)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_EMPTY_MSG));
        } else {
            mSendMsgBtn.setEnabled(false);
            new SimpleSafeTask<CustomAddServiceMessageNetResultInfo>(getActivity()) {
                @Override
                protected CustomAddServiceMessageNetResultInfo doInBackgroundSafely() {
                    return submitMessage();
                }

                /**
                 * 提交消息
                 * @return
                 */
                protected CustomAddServiceMessageNetResultInfo submitMessage() {
                    CustomAddServiceMessageNetResultInfo.Request request = new CustomAddServiceMessageNetResultInfo.Request();
                    request.setSend_id(userInfoModel.getId() + "");
                    request.setSheet_id(repairDetailModel.getId() + "");
                    // The message goes from the current user to a fixed receive id and is tied to
                    // this sheet by the detail id.
                    request.setReceive_id("1");
                    request.setContent(content);
                    request.setAppkey(null);
                    return RepositoryCollection.customAddServiceMessage(request);
                }

                @Override
                protected void onPostExecuteSafely(CustomAddServiceMessageNetResultInfo result, Exception e) {
                    onMessageSent(result, e);

                }

                protected void onMessageSent(CustomAddServiceMessageNetResultInfo result, Exception e) {
                    super.onPostExecuteSafely(result, e);
                    mSendMsgBtn.setEnabled(true);
                    // On success the keyboard is closed and the detail is reloaded so the new
                    // message appears. The input is then cleared, and the scroll guard is reset
                    // before scrolling down to the input.
                    if (result != null && result.getRespCode() == 0) {
                        DevUtil.closeImm(ServiceDetailsFragment.this.getActivity());
                        mNetController.loadNetData();
                        mInputMessage.setText("");
                        isScrollToBottom = false;
                        scrollToBottom();
                    }
                }

            }.execute();
        }
    }

    /**
     * Bound to the back button; it only defers to the base exit.
     */
    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
