/*
 * Lets the user replace the current station's picture. The preview shows the picture URL kept in
 * the session. A tap on the button asks for camera permission and opens a camera-or-album popup,
 * and onActivityResult sends the chosen image through cropping before passing the decoded crop to
 * setPicToView. That method shows the bitmap, writes it to a PNG file and starts a task that
 * uploads the file and then updates the station's image record with the returned file id and URL.
 * The task's result handling updates the session and the account database and posts events, or
 * sends the user to login when the upload response code is 24.
 */
package panda.app.householdpowerplants.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elmelin.householdpowerplants.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import lib.LoadingDialogs;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.control.StationModelChangeEvent;
import panda.app.householdpowerplants.model.ImageModel;
import panda.app.householdpowerplants.model.OperateOssFileNetResultInfo;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UpdateStationPicsNetResultInfo;
import panda.app.householdpowerplants.ui.PhotoPopupWindow;
import panda.app.householdpowerplants.ui.PhotoUtils;
import lib.AccountDatabase;

import rx.functions.Action1;

/**
 * 修改电站图片
 */
public class PicModificationFragment extends BaseFragment {

    /**
     * These views are used straight after super.onCreateView, so they must be bound by then; the
     * binder's unbind sets them back to null.
     */
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("show_image")
    ImageView mShowImage;
    @Bind("btn")
    Button mBtn;
    /**
     * Response of the latest file upload. uploadPicture writes it and handleResult reads it to
     * detect code 24, so it carries state from one step of the task to the next.
     */
    private OperateOssFileNetResultInfo fileResult;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picmodification;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // 设置Title
        mTvTitle.setText(R.string.I18N_COMMON_IMAGE_SET);
        // 设置按钮
        mBtn.setText(R.string.I18N_COMMON_IMAGE_REPLACE);
        // 设置预览的图片
        String imageUrl = SessionManager.getStationModel().getImageinfo().getPicture_url();
        // handleResult later writes the new image info into this same session station model, so a
        // later preview reads the updated URL.
        ImageLoader.getInstance().displayImage(imageUrl, mShowImage);

        return root;
    }


    //替换图片 rx检测权限并申请
    public void changeImage() {
        // Only the camera permission is requested, even though the album path is also offered. The
        // popup appears only when the permission is granted; otherwise onShowMissingPermissionView
        // runs.
        RxPermissions.getInstance(getContext())
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean isOK) {
                        if (isOK) {
                            //弹出选择相机相册 popupwindow
                            PhotoPopupWindow instance = new PhotoPopupWindow(getActivity());
                            instance.setOnPhotoSelectListener(new PhotoPopupWindow.OnPhotoSelectListener() {
                                @Override
                                public void onCameraSelected() {
                                    //打开相机
                                    PhotoUtils.openCamera(getActivity());
                                }

                                @Override
                                public void onAlbumSelected() {
                                    //打开相册
                                    PhotoUtils.openAlbum(getActivity());
                                }
                            });
                            // Anchored to the activity's decor view at the bottom, centred
                            // horizontally, with no offset.
                            instance.showAtLocation(getActivity().getWindow().getDecorView(),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            onShowMissingPermissionView();
                        }
                    }
                });

    }

    //处理结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. Case 1 crops the camera image, case 2 crops
        // the album image named in data, and case 69 reads the crop output through
        // UCrop.getOutput. For example, a photo goes 1, then cropImage, then 69, then
        // setPicToView. Any other request code falls through with no action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //剪切相机拍摄的图片
                    PhotoUtils.cropImage(getActivity(), PhotoUtils.imageUri);
                    break;

                case 2:
                    // A null intent skips cropping, and an exception from reading the URI or
                    // starting the crop is only printed.
                    if (data != null) {
                        try {
                            Uri uri = data.getData();
                            PhotoUtils.cropImage(getActivity(), uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 69:
                    Uri resultUri = UCrop.getOutput(data);
                    // Only a non-null URI with a non-empty path is decoded and shown.
                    if (resultUri != null) {
                        String path = resultUri.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            Bitmap bm = BitmapFactory.decodeFile(path);
                            //设置图片
                            setPicToView(bm);
                        }
                    }
                    break;


            }
        }

    }


    //设置照片到控件中
    public void setPicToView(Bitmap bm) {
        //设置图片
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
        // The preview changes before the upload starts, so it shows the new picture whatever the
        // upload's outcome.
        mShowImage.setImageDrawable(drawable);
        //将bitmap保存成文件，上传并修改
        File filebm = saveBitmap(bm);
        // The upload starts only when the bitmap was written; saveBitmap returns null on a write
        // error.
        if (null != filebm) {
            updateUserInfo(filebm);
        }
    }

    /**
     * 将bitmap保存成文件
     */
    public File saveBitmap(Bitmap bm) {
        // The path is fixed, so each save overwrites the previous file, and the uploaded file name
        // is always temp.png.
        String bitmapPath = Environment.getExternalStorageDirectory() + "/temp.png";
        File file = new File(bitmapPath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // On a failed open or write the method returns null instead of the file, which
            // setPicToView checks.
            file = null;
            e.printStackTrace();
        } catch (IOException e) {
            file = null;
            e.printStackTrace();
        }
        return file;
    }

    //替换图片按钮
    @OnClick("btn")
    public void saveInfo(View seivew) {
        // The clicked view is not used; the whole flow starts in changeImage.
        changeImage();

    }

    /**
     * 读取文件并且转化成byte数组
     */
    public static byte[] loadFile(File fileName) {
        // Returns null when opening or reading the file fails.
        byte[] data = null;
        FileInputStream inputStream = null;
        ByteArrayOutputStream output = null;
        try {
            inputStream = new FileInputStream(fileName);
            // The initial capacity comes from the file length cast to int. The loop reads
            // 1024-byte chunks until read returns -1, so a 2500-byte file takes three reads of
            // 1024, 1024 and 452 bytes.
            output = new ByteArrayOutputStream((int) fileName.length());
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            data = output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed even when reading fails; a failure while closing is only
            // printed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 上传图片文件并修改电站图片
     */
    private void updateUserInfo(final File imagefile) {
        // The work is split into uploadPicture, whose return value reaches handleResult through
        // onPostExecuteSafely. The two steps share istemimage and the outer fileResult.
        new SimpleSafeTask(getContext(), LoadingDialogs.createLoadingDialog(getActivity(), false, getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))) {
            // Holds the image record built during the upload, so that handleResult stores that
            // same object in the session and the database.
            ImageModel istemimage;

            @Override
            protected Object doInBackgroundSafely() {
                return uploadPicture();
            }

            @Override
            protected void onPostExecuteSafely(Object o, Exception e) {
                handleResult((UpdateStationPicsNetResultInfo) o, e);

            }

            /** 上传图片 */
            protected  UpdateStationPicsNetResultInfo uploadPicture() {
                // Reset first so that it stays null when the upload does not succeed.
                istemimage = null;
                OperateOssFileNetResultInfo.Request request = new OperateOssFileNetResultInfo.Request();
                request.setFile_name(imagefile.getName());
                request.setFile_size(imagefile.length() + "");
                request.setAppkey(null);
                // The whole file is read into memory and sent Base64-encoded. It goes with the
                // file's name and with its size as a decimal string, for example "20480".
                request.setInputStream(Base64.encodeToString(loadFile(imagefile), Base64.DEFAULT));
                request.setOperator_name("android");
                request.setOperator_id(SessionManager.getLoginInfo().getSuid());
                UpdateStationPicsNetResultInfo call = null;
                fileResult = RepositoryCollection.operateOssFile(request,getActivity());
                // The station update runs only when the upload reports code 0. Otherwise call
                // stays null, and handleResult shows the failure message, or the login redirect
                // for code 24.
                if (fileResult != null && fileResult.getRespCode() == 0) {
                    // 如果上传图片成功
                    UpdateStationPicsNetResultInfo.Request updatePicRequest = new UpdateStationPicsNetResultInfo.Request();
                    updatePicRequest.setPs_id(SessionManager.getLoginInfo().getPs_id());//当前电站
                    updatePicRequest.setAppkey(null);
                    ArrayList<ImageModel> images = new ArrayList<ImageModel>();
                    istemimage = new ImageModel();
                    // Keeps the id of the picture currently in the session, paired with the new
                    // file id and URL from the upload.
                    istemimage.setId(SessionManager.getStationModel().getImageinfo().getId()); //图片id
                    istemimage.setFile_id(fileResult.getFile_id()); //file_id
                    istemimage.setPicture_url(fileResult.getUrl());
                    istemimage.setPicture_name(imagefile.getName());
                    images.add(istemimage);
                    updatePicRequest.setImages(images);
                    call = RepositoryCollection.updateStationPics(updatePicRequest,getActivity());
                }

                return call;
            }

            /** 上传图片结果后的处理 */
            protected  void handleResult(UpdateStationPicsNetResultInfo o, Exception e) {
                // Runs the base class handling before this method's own checks.
                super.onPostExecuteSafely(o, e);
                // Upload code 24 ends the screen. Login data is cleared, the login activity starts
                // with the saved account name, this fragment exits and a FinishModelEvent is
                // posted. The success and failure messages below are skipped.
                if (null != fileResult && fileResult.getRespCode() == 24) {//token过期
                    DevUtil.showInfo(getContext(), getString(R.string.token_hint));
                    SessionManager.clearLoginInfo();
                    //跳转到登录界面
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("intent_account", SessionManager.getAccountInfo().getUser_account());
                    IntentUtil.startActivity(getContext(), intent);
                    exit();
                    //发送结束事件
                    EventBus.getDefault().post(new FinishModelEvent());
                    return;
                }
                // A non-null response with code 0 exists only when the upload also succeeded, so
                // istemimage is non-null in this branch.
                if (o != null && o.getRespCode() == 0) { //修改成功后
                    //更新本地保存的电站图片信息
                    SessionManager.getStationModel().setImageinfo(istemimage);
                    SessionManager.saveStationModel(SessionManager.getStationModel());//本地存储修改后的的图片id urL
                    //发送电站信息变更事件
                    EventBus.getDefault().post(new StationModelChangeEvent());
                    //保存到数据库
                    AccountDatabase.saveAccount(SessionManager.getAccountInfo().getUser_account(), SessionManager.getAccountInfo().getUser_password(), istemimage.getPicture_url());//保存新的图片路径
                    DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_MODIFY_SUCCESSFUL));//修改成功
                } else {
                    DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_MODIFY_FAILED));//修改失败
                }
            }
        }.execute();
    }

    /** 退回上一页 */
    @Override
    @OnClick("btn_goback")
    public void exit() {
        // Reached both from the back button and from handleResult on code 24.
        super.exit();
    }

}
