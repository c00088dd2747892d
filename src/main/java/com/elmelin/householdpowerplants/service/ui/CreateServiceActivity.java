/*
 * Builds a form that either files a fault repair request (type 1, launched with a JSON list of
 * faults) or books a general service appointment (type 2), with up to four attached images, and
 * submits it to the server. Tapping the submit button checks the text fields, fills the shared
 * commintMap and opens a confirm dialog, which leads to onDialogButtonClick. When images are
 * selected, MyAsyncTask turns each one into base64 text, uploadFile sends every image that has no
 * stored reply yet, and the upload that completes the set joins the replies into bdImgs and calls
 * commit. Upload replies are kept by image index in uploadImgUrls, so every change to the
 * selection clears them along with feedbackImg.
 */
package com.elmelin.householdpowerplants.service.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.FaultInfo;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.picture.FullyGridLayoutManager;
import com.elmelin.householdpowerplants.picture.GlideEngine;
import com.elmelin.householdpowerplants.picture.adapter.GridImageAdapter;
import com.elmelin.householdpowerplants.util.HttpRequest;
import com.elmelin.householdpowerplants.util.ReadImgToBinary;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.ui.AlertDialog;
import zuo.biao.library.ui.DatePickerWindow;
import zuo.biao.library.ui.ItemDialog;
import zuo.biao.library.util.TimeUtil;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Serves as the listener for the two item dialogs (fault name, appointment slot) and for the
 * confirm dialog; the requestCode given when each dialog is built tells the item callbacks apart.
 */
public class CreateServiceActivity extends BaseActivity implements ItemDialog.OnDialogItemClickListener,
        AlertDialog.OnDialogButtonClickListener{
    private static final String TAG = "CreateServiceActivity";
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.gz_name)
    TextView gzName;
    @BindView(R.id.placeholder_view)
    TextView placeholderView;
    @BindView(R.id.customer_feedback_title)
    TextView customerFeedbackTitle;
    @BindView(R.id.customer_feedback)
    EditText customerFeedback;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.customer_mobile)
    EditText customerMobile;
    @BindView(R.id.promise_time)
    TextView promiseTime;
    @BindView(R.id.promise_limit)
    TextView promiseLimit;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.fw_name)
    TextView fwName;
    @BindView(R.id.tab_guzhan)
    LinearLayout tabGuzhan;
    @BindView(R.id.tab_yuyue)
    LinearLayout tabYuyue;
    @BindView(R.id.arrow_promiseTime)
    ImageView arrowPromiseTime;
     /**
      * Faults parsed from the launching intent; stays empty for type 2 or when the JSON parses to
      * null.
      */
     ArrayList<FaultInfo> faults = new ArrayList<>();

    /**
     * Labels for the fault dialog, index-aligned with faults, so a dialog position maps straight
     * to faults.get(position).
     */
    String[] faultNames = null;
    /**
     * Appointment slot labels from the server; null until the first non-empty fetch, after which
     * taps reuse them instead of fetching again.
     */
    String[] promiseLimitS = null;
    /**
     * Last picked date in the picker's own order, with a zero-based month; it becomes the picker's
     * default the next time it opens.
     */
    int[] selectPromisTime = null;
    /**
     * One cap shared by the grid adapter and the gallery selector, so both stop at the same count.
     */
    int maxSelectNum = 4;

    /**
     * Opens the fault repair form; faults is JSON text handed to initFaults, and a null value
     * leaves the fault list empty.
     */
    public static void startActivity(Context context,@Nullable String faults){
        Intent intent = new Intent(context, CreateServiceActivity.class);
        intent.putExtra("faults", faults);
        intent.putExtra("type",1);
        context.startActivity(intent);
    }

    /**
     * Opens the appointment form; no faults are sent, and type 2 is also the default that onCreate
     * reads.
     */
    public static void startActivityToReservationService(Context context){
        Intent intent = new Intent(context, CreateServiceActivity.class);
        intent.putExtra("type",2);
        context.startActivity(intent);
    }

    /**
     * 1 selects the fault repair form and 2 the appointment form; a missing extra falls back to 2.
     */
    int type = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type",2);
        // initFaults runs before setContentView and the view binding, so at this point it may only
        // fill data, not touch views.
        if(type==1) {
            //故障展报
            initFaults(getIntent().getStringExtra("faults"));
        }
        setContentView(R.layout.create_service);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

        // Runs after ButterKnife.bind, because it uses recyclerView and needs the selection list
        // already handed to the adapter.
        initPicture();
    }

    private List<LocalMedia> selectList = new ArrayList<>();
    GridImageAdapter mAdapter;

    private void initPicture(){
        // Four columns with 8dp spacing, matching imageSpanCount(4) in the gallery selector.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,4, GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this,8.0F),false));
        mAdapter = new GridImageAdapter(this,onAddPicClickListener);
        // The adapter holds this same list object; when onActivityResult later points selectList
        // at a new list, it must call setList again.
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, v) -> {
            // An empty selection ignores taps, so get(position) is never called on an empty list.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // getMimeType turns the stored MIME text into a category; going by the case
                // comments, 2 is video and 3 is audio, and anything else opens the image preview
                // at the tapped position over the whole selection.
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case 2: // 视频
                        PictureSelector.create(context).externalPictureVideo(media.getPath());
                        break;
                    case 3: // 音频
                        PictureSelector.create(context).externalPictureAudio(media.getPath());
                        break;
                    default:
                        PictureSelector.create(context)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });

        // Listens for the delete button inside the external image preview; onDestroy unregisters
        // the same action string.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    public void initFaults(String faults){
        try {
            // A null result leaves faults empty; malformed JSON falls into the catch, which shows
            // a toast and closes the screen.
            List<FaultInfo> faultInfoList = JSON.parseArray(faults,FaultInfo.class);
            if(faultInfoList!=null){
              this.faults.addAll(faultInfoList);
            }
        }catch (Exception e){
            showShortToast("获取故障信息失败！");
            finish();
        }
    }

    @Override
    public void initView() {
        topLeft.setVisibility(View.VISIBLE);
        String title = type==2?"预约服务":"一键报修";
        topTitle.setText(title);
    }

    @Override
    public void initData() {
        // Type 1 shows the fault tab and fault wording; the else branch shows the appointment tab
        // with the service type fixed to the text shown in fwName.
        if(type==1){
            tabGuzhan.setVisibility(View.VISIBLE );
            tabYuyue.setVisibility(View.GONE );
            customerFeedbackTitle.setText("故障描述：");
            placeholderView.setVisibility(View.GONE);
            imgTitle.setText("故障图片：");
            customerFeedback.setHint("请填写故障描述，字数不超过200");
            commit.setText("一键报修");

            faultNames = new String[faults.size()];
            for (int i = 0; i < faults.size(); i++) {
                faultNames[i] = faults.get(i).getFault_name();
            }
            // With exactly one fault there is nothing to choose, so the name view is neither
            // selected nor clickable and its click handler never fires; with zero or several
            // faults it stays clickable.
            if (faults.size() == 1) {
                gzName.setSelected(false);
                gzName.setClickable(false);
            } else {
                gzName.setSelected(true);
                gzName.setClickable(true);
            }
            // Preselects the first fault so a single-fault launch can submit at once; with no
            // faults selectFaultIndex stays -1 and the submit check stops the form.
            if (!faults.isEmpty()) {
                selectFaultIndex = 0;
                gzName.setText(faults.get(selectFaultIndex).getFault_name());
                customerFeedback.setText(faults.get(selectFaultIndex).getFault_desc());
            }

        }else{
            tabGuzhan.setVisibility(View.GONE);
            tabYuyue.setVisibility(View.VISIBLE);
            fwName.setText("其他");
            customerFeedbackTitle.setText("服务描述：");
            customerFeedback.setHint("请填写服务描述，字数不超过200");
            placeholderView.setVisibility(View.INVISIBLE);
            imgTitle.setText("附图：");
            commit.setText("预约服务");
        }
    }

    /**
     * Request codes passed to ItemDialog and handed back in onDialogItemClick to tell the two
     * dialogs apart.
     */
    private final int DIALOG_SET_FAILT_NAME = 1;
    private final int DIALOG_SET_PROMISE_LIMIT = 2;

    private final int REQUEST_TO_SELECT_PICTURE = 20;

    /**
     * Both dialogs are built on first use and then reused, so faultDialog keeps the faultNames
     * array it was created with.
     */
    private ItemDialog faultDialog;
    private AlertDialog commitDialog;
    @SuppressWarnings("unchecked")
    @OnClick({R.id.top_left,R.id.commit,R.id.gz_name,R.id.promise_time,R.id.promise_limit,R.id.arrow_promiseTime})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.top_left:
                finish();
                break;
            case R.id.gz_name:
                if(faultDialog==null)
                    faultDialog = new ItemDialog(context,faultNames,
                            "请选择故障名称",DIALOG_SET_FAILT_NAME,this);
                faultDialog.show();
                break;
            case R.id.promise_time:
            case R.id.arrow_promiseTime:
                // The picker gets the fixed start date {1971, 0, 1} and opens on the last picked
                // date, or on today if none was picked; its result comes back through
                // onActivityResult under REQUEST_TO_SELECT_PROMISE_TIME.
                int[] currentDate = TimeUtil.getDateDetail(System.currentTimeMillis());
                int[] startDateTime = new int[]{1971, 0, 1};
                int[] date = selectPromisTime==null?currentDate:selectPromisTime;// 显示默认日期
                toActivity(DatePickerWindow.createIntent(context, startDateTime, date),REQUEST_TO_SELECT_PROMISE_TIME, false);
                break;
            case R.id.promise_limit:
                // Slots are fetched on the first tap, or again after a fetch that returned
                // nothing; getPromiseLimitList then builds and shows the dialog itself, so this
                // branch shows only the loading animation.
                if(promiseLimitS==null || promiseLimitS.length<=0){
                    showAnimation();
                    getPromiseLimitList();
                }else {
                    if(promiseDialog==null)
                        promiseDialog = new ItemDialog(context,promiseLimitS,
                            "请选择预约时间",DIALOG_SET_PROMISE_LIMIT,this);
                    promiseDialog.show();
                }
                break;
            case R.id.commit:
                // Only type 1 needs a chosen fault; type 2 passes this check even with
                // selectFaultIndex at -1.
                if(selectFaultIndex<0 && type==1){
                    showShortToast("请先选择故障名称");
                    return;
                }
                String error = "请先填写故障描述";
                if(type==2){
                    error = "请先填写服务描述";
                }

                // A description of nothing but spaces counts as empty, because the trimmed text is
                // checked as well.
                if(customerFeedback.getText()==null){
                    showShortToast(error);
                    return;
                }else{
                    String feedback = customerFeedback.getText().toString();
                    if(StringUtil.isEmpty(feedback) || StringUtil.isEmpty(feedback.trim())) {
                        showShortToast(error);
                        return;
                    }
                }
                // The same blank check is applied to the phone field, with error reused for its
                // message.
                error =  "请先填写联系方式";
                if(customerMobile.getText()==null ){
                    showShortToast(error);
                    return;
                }else{
                    String mobile = customerMobile.getText().toString();
                    if(StringUtil.isEmpty(mobile) || StringUtil.isEmpty(mobile.trim())) {
                        showShortToast(error);
                        return;
                    }
                }
                // commintMap is a field reused across attempts; every key below is rewritten on
                // each submit, while bdImgs is changed only by the upload path and the delete
                // broadcast.
                commintMap.put("remarks",customerFeedback.getText().toString().trim());
                // Type 1 sends the chosen fault's category, device name and model with an empty
                // type; type 2 sends those three as empty strings and type "1".
                if(type==1){
                    commintMap.put("applianceCategory", faults.get(selectFaultIndex).getType_name());
                    commintMap.put("deviceName", faults.get(selectFaultIndex).getDevice_name());
                    commintMap.put("applianceModel", faults.get(selectFaultIndex).getDevice_model());
                    commintMap.put("type","");
                }else{
                    commintMap.put("applianceCategory","");
                    commintMap.put("deviceName","");
                    commintMap.put("applianceModel","");
                    commintMap.put("type","1");
                }
                commintMap.put("customerMobile",customerMobile.getText().toString().trim());
                // Both time keys start as empty strings so the toString calls in commit never meet
                // null; they are overwritten below only when their views hold text.
                commintMap.put("promiseTime","");
                commintMap.put("promiseLimit","");

                // psId is stored only when getCurrentPsDetail returns a value; commit returns
                // early without one anyway.
                if(App.getInstance().getCurrentPsDetail()!=null)
                    commintMap.put("psId", App.getInstance().getCurrentPsDetail().getPsId());
                commintMap.put("userId",App.getInstance().getCurrentUserId());

                if(promiseTime.getText()!=null && StringUtil.isNotEmpty(promiseTime.getText().toString()))
                    commintMap.put("promiseTime",promiseTime.getText().toString());
                if(promiseLimit.getText()!=null  && StringUtil.isNotEmpty(promiseLimit.getText().toString()))
                    commintMap.put("promiseLimit",promiseLimit.getText().toString());
                // The confirm dialog is built once; its positive button lands in
                // onDialogButtonClick, which starts either the uploads or the submit.
                if(commitDialog==null)
                    commitDialog = new AlertDialog(context,"","确认提交？",true,0,this);
                commitDialog.show();
                break;
        }
    }

    /**
     * Sends the form to createService, taking the user id and psId from App rather than from map;
     * it returns without any message when there is no current user or ps detail.
     */
    public void commit(Map map) {
        if (App.getInstance().getCurrentUser()==null ) {
            return;
        }
        if(App.getInstance().getCurrentPsDetail()==null){
            return;
        }
        // String.valueOf turns a missing bdImgs entry into the text "null", which is then swapped
        // for an empty string, so a form without images sends "".
        String img = String.valueOf(map.get("bdImgs"));
        if("null".equals(img))
            img = "";
        // The request is kept in compositeDisposable so onDestroy can cancel it before its
        // callbacks reach a closed screen.
        compositeDisposable.add(NetWorkManager.getInstance()
                .getSfService()
                .createService(App.getInstance().getToken(),
                        String.valueOf(App.getInstance().getCurrentUserId()),
                        String.valueOf(App.getInstance().getCurrentPsDetail().getPsId()),
                        map.get("remarks").toString(),
                        map.get("type").toString(),
                        img,
                        map.get("deviceName").toString(),
                        map.get("applianceCategory").toString(),
                        map.get("applianceModel").toString(),
                        map.get("customerMobile").toString(),
                        map.get("promiseTime").toString(),
                        map.get("promiseLimit").toString())
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    // Success with data shows a toast, opens the service record list and closes
                    // this form; a null result leaves the screen unchanged.
                    if(data!=null){
                        Logger.i(data.toString());
                        showShortToast("提交成功");
                        closeAnimation();
                        MyServiceRecordActivity.startActivity(context);
                        finish();
                    }
                }, throwable -> {
                    // Only an ApiException stops the animation and shows the server's message; any
                    // other error is ignored here.
                    if (throwable instanceof ApiException) {
                        closeAnimation();
                        showShortToast(((ApiException) throwable).getDisplayMessage());
                    }
                }));
    }


    /**
     * 选择图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setLanguage(0)// 设置语言
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义页面启动动画
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                    .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                    .selectionMode(2)// 多选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//同步true或异步false 压缩
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(188);//结果回调onActivityResult code

        }
    };

    /**
     * Request code for DatePickerWindow, matched in onActivityResult.
     */
    private final int REQUEST_TO_SELECT_PROMISE_TIME = 33;
    /**
     * -1 means no fault chosen; initData and the fault dialog set it.
     */
    int selectFaultIndex = -1;
    /**
     * Holds the base64 text of each selected image in selectList order, so index i here is
     * selection i; cleared on every confirm and refilled by MyAsyncTask.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Server replies keyed by image index; uploadFile skips any index already present, so a retry
     * sends only the images that failed before.
     */
    Map<Integer,String> uploadImgUrls = new HashMap<>();
    Map commintMap = new HashMap();

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        if(!isPositive) return;
        // Cleared first so MyAsyncTask does not append onto a previous attempt's list, which would
        // shift indices away from uploadImgUrls.
        imageUrls.clear();
        if(selectList.size()>0){
            showProgressDialog("正在上传图片，请耐心等待...");
            // The base64 conversion runs in the background; the task holds the activity only
            // weakly, so it cannot keep a closed screen alive.
            new MyAsyncTask(new WeakReference<>(this)).execute();
        }else{
            commit(commintMap);
        }
    }

    @Override
    public void onDialogItemClick(int requestCode, int position, String itemName) {
        // A negative position is clamped to 0, which picks the first item.
        position = position<0?0:position;
        switch(requestCode){
            case DIALOG_SET_FAILT_NAME:
                selectFaultIndex = position;
                gzName.setText(faults.get(selectFaultIndex).getFault_name());

                // The description is replaced only when the chosen fault has one; otherwise the
                // text already typed stays.
                if (StringUtil.isNotEmpty(faults.get(selectFaultIndex).getFault_desc()))
                    customerFeedback.setText(faults.get(selectFaultIndex).getFault_desc());
                break;
            case DIALOG_SET_PROMISE_LIMIT:
                promiseLimit.setText(itemName);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for both request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_TO_SELECT_PROMISE_TIME:
                if(data!=null) {
                    ArrayList<Integer> datas = data.getIntegerArrayListExtra("RESULT_DATE_DETAIL_LIST");
                    // At least year, month and day are needed; the month is shown plus one because
                    // the picker's month is zero-based, e.g. the list {Y, 2, 5} is shown as Y-3-5.
                    if(datas!=null && datas.size()>=3){
                        selectPromisTime = new int[datas.size()];
                        for (int i = 0; i < datas.size(); i++) {
                            selectPromisTime[i] = datas.get(i);
                        }
                        promiseTime.setText(selectPromisTime[0]+"-"+(selectPromisTime[1]+1)+"-"+selectPromisTime[2]);
                    }
                }
                break;
            case 188://图片、视频、音频选择结果回调
                // 图片选择结果回调
                // LocalMedia 里面返回几种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段，此字段有值就用来做上传使用
                // 如果同时开启裁剪和压缩，则取压缩路径为准因为是先裁剪后压缩
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.i(TAG, "是否压缩:" + media.isCompressed());
                    Log.i(TAG, "压缩:" + media.getCompressPath());
                    Log.i(TAG, "原图:" + media.getPath());
                    Log.i(TAG, "是否裁剪:" + media.isCut());
                    Log.i(TAG, "裁剪:" + media.getCutPath());
                    Log.i(TAG, "是否开启原图:" + media.isOriginal());
                    Log.i(TAG, "原图路径:" + media.getOriginalPath());
                    Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                }
                // setList is needed because selectList now points to a new list; earlier uploads
                // are cleared since their indices no longer match the new selection, and
                // feedbackImg goes with them.
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                uploadImgUrls.clear();
                feedbackImg = null;
                break;
        }
    }

    /**
     * Themes handed to openGallery; getNumStyle fills them.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;


    /**
     * 获取预约时间列表
     */
    @SuppressLint("CheckResult")
    public void getPromiseLimitList() {
        if (App.getInstance().getCurrentUser()==null ) {
            return;
        }
        compositeDisposable.add(NetWorkManager.getInstance()
                .getSfService()
                .getPromiseLimitList(App.getInstance().getToken(), String.valueOf(App.getInstance().getCurrentUserId()))
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if (data != null) {
                        Logger.i(data.toString());
                        try {
                            // The result is cast to ArrayList and each item's toString text
                            // becomes a slot label; a failed cast falls into the catch, and
                            // finally closes the loading animation in either case.
                            ArrayList datas =(ArrayList) data;
                            if(datas!=null && datas.size()>0) {
                                promiseLimitS = new String[datas.size()];
                                int index = 0;
                                for (Object item:datas){
                                    promiseLimitS[index] = item.toString();
                                    index++;
                                }
                                // The dialog is created only once, so it keeps the first fetched
                                // labels even if a later fetch fills promiseLimitS again.
                                if(promiseDialog==null)
                                    promiseDialog = new ItemDialog(context,promiseLimitS,
                                            "请选择预约时间",DIALOG_SET_PROMISE_LIMIT,this);
                                promiseDialog.show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            closeAnimation();
                         }
                    }
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        closeAnimation();
                        showShortToast(((ApiException)throwable).getDisplayMessage());
                    }
                }));
    }

    private ItemDialog promiseDialog;

    /**
     * 上传文件
     * @return true 有图片开始上传，false 表示没有需要上传的图片。
     */
    private boolean uploadFile(){
        // Returns whether any upload started. Example: three images where index 1 failed before,
        // so uploadImgUrls holds 0 and 2; the progress reads 2 of 3, only index 1 is sent, and
        // true is returned.
        boolean flag = false;
        if(imageUrls.size()>0){
            showProgressDialog(String.format(Locale.CHINA, "共%d/%d张",uploadImgUrls.size(),imageUrls.size()));
            for (int i = 0; i < imageUrls.size(); i++) {
                if(!uploadImgUrls.containsKey(i)){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("file", imageUrls.get(i));
                    map.put("extName", "jpg");
                    map.put("index", String.valueOf(i));
                    // Each upload runs on its own; its callback, not this loop, decides when the
                    // whole set is done.
                    commonUploadFile(map);
                    if(!flag) flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Sends one base64 image with its index as the request code, so the callback can store the
     * server's reply under the right position.
     */
    private void commonUploadFile(HashMap<String, String> map){
        HttpRequest.uploadFile(String.valueOf(map.get("file")),
                String.valueOf(map.get("extName")),
                Integer.valueOf(map.get("index")), new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson, Exception e) {

                        Logger.i(resultJson);
                        // An empty result or an error closes the progress dialog and shows a
                        // toast. It is not stored, so a later confirm uploads that image again.
                        if(StringUtil.isEmpty(resultJson) || e != null){
                            dismissProgressDialog();
                            showShortToast("上传图片失败！");
                            return;
                        }
                        uploadImgUrls.put(requestCode,resultJson);

                        // Reset so the join below starts fresh each time the set becomes complete.
                        feedbackImg =null;
                        // Submits only once every image has a stored reply; replies may arrive in
                        // any order, but the join walks the indices from 0 up, e.g. replies for 2,
                        // 0, 1 give "r0,r1,r2" once the third arrives.
                        if(uploadImgUrls.size() >= imageUrls.size()){
                            for (int i = 0; i < uploadImgUrls.size(); i++) {
                                if(StringUtil.isNotEmpty(feedbackImg))
                                    feedbackImg +=  ","+uploadImgUrls.get(i);
                                else
                            feedbackImg = uploadImgUrls.get(i);
                            }
                            // 开启等待
                            showAnimation();
                            // The joined value goes into the shared map as bdImgs, which commit
                            // reads.
                            commintMap.put("bdImgs", feedbackImg);
                            commit(commintMap);
                        }
                    }
                });
    }

    /**
     * Comma-joined upload replies for the current selection; set to null whenever the selection
     * changes, and reused by MyAsyncTask when nothing is left to upload.
     */
    String feedbackImg = null;

    /**
     * Fills the gallery theme and the crop theme that onAddPicClick passes to the selector, taking
     * colors from app resources.
     */
    private void getNumStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#7D7DFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#7D7DFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.app_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.app_color_white);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.sun_orange_low);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.sun_orange_low);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.sun_orange_low);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.sun_orange_low);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.sun_orange_low);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // The crop style reuses the gallery style's highlight and white colors and its status bar
        // font flag, so both screens agree.
        mCropParameterStyle = new PictureCropParameterStyle(ContextCompat.getColor(this, R.color.sun_orange_low),
                ContextCompat.getColor(this, R.color.sun_orange_low),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /***
     * 异步任务，将图片转为base64
     */
    static class MyAsyncTask extends AsyncTask<Void,Void,Void>{
        /**
         * Weak reference to the form, so a finished activity can be collected while the task runs.
         */
        WeakReference<CreateServiceActivity> reference;

        MyAsyncTask(WeakReference<CreateServiceActivity> reference){
            this.reference = reference;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            CreateServiceActivity activity = reference.get();
            // If the activity was already collected, nothing is converted and onPostExecute
            // returns too.
            if (activity == null) return null;
            // Converts in selectList order so index i here matches selection i and key i in
            // uploadImgUrls.
            for (LocalMedia media : activity.selectList) {
                activity.imageUrls.add(ReadImgToBinary.imgToBase64(media.getPath()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            CreateServiceActivity activity = reference.get();
            if (activity == null) return;
            // uploadFile returns false when every image already has a stored reply, e.g. after a
            // submit that failed once the uploads had finished; the form is then sent at once with
            // the earlier joined value, if there is one.
            if(!activity.uploadFile()){
                activity.dismissProgressDialog();
                activity.showAnimation();
                if(activity.feedbackImg!=null)
                    activity.commintMap.put("bdImgs", activity.feedbackImg);
                activity.commit(activity.commintMap);
            }
        }
    }

    @Override
    public void initEvent() {

    }

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks do not run against a destroyed activity.
        compositeDisposable.dispose();
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position": //外部预览删除按钮回调
                    // The preview reports the index of the image it deleted in the position extra.
                    int position = intent.getExtras().getInt("position");
                    ToastUtils.s(context, "delete image index:" + position);
                    // The item is removed only when the position is below the adapter count;
                    // removal shifts later indices, so stored uploads, feedbackImg and bdImgs are
                    // all dropped and every image is uploaded again on the next confirm.
                    if (position < mAdapter.getItemCount()) {
                        selectList.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        uploadImgUrls.clear();
                        feedbackImg = null;
                        commintMap.remove("bdImgs");
                    }
                    break;
            }
        }
    };



}
