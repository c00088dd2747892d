/*
 * Shows a launch screen that asks the server which API addresses to use, then moves on to login
 * after a timed delay. checkUrl posts the current base URL; a response marking the API available
 * overwrites the addresses in AppConfig and stores visitor-login values in preferences. When the
 * request ends in any way, a message is scheduled so the screen lasts about 3 s from the request,
 * with a 5 s message as fallback. The first message handled clears the other and calls goLogin,
 * which copies the bundled database if it is absent before starting LoginActivity and finishing
 * the host activity.
 */
package panda.app.householdpowerplants.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.model.LoginURLModel;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.PreferenceUtil;

public class LaunchFragment extends BaseFragment {

    private ImageView image_one;
    private ImageView image_two;
    private ImageView image_three;
    private RelativeLayout mainRly;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_launch;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // PreferenceUtil is initialised with the package name here, before checkUrl in
        // onViewCreated writes preferences.
        PreferenceUtil.initPackage(getActivity().getPackageName(),getContext());
        image_one = (ImageView) view.findViewById(R.id.image_one);
        image_two = (ImageView) view.findViewById(R.id.image_two);
        image_three = (ImageView) view.findViewById(R.id.image_three);
        mainRly = (RelativeLayout)view.findViewById(R.id.main_content);
        return view;

    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Whichever of the two delayed messages arrives first removes everything else queued
            // on this handler, so goLogin runs once per pair.
            removeCallbacksAndMessages(null);
            goLogin();
        }
    };

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState){
        checkUrl();
        // Message 1 fires after 5000 ms unless message 2 from onFinished is handled first and
        // clears it.
        mHandler.sendEmptyMessageDelayed(1,5000);
    }


    private void goLogin() {
        // Skipped when the fragment is no longer attached, since both the context and finish need
        // the activity.
        if(getActivity() != null){
            // The asset database is copied only while external storage is mounted and only if no
            // file exists at the app's database path; an existing copy is left untouched.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                final File localDB = getContext().getDatabasePath("modBusDB" + ".db");
                if (!localDB.exists()) {
                    copyApkFromAssets(getContext(),"modBusDB" + ".db",localDB.getAbsolutePath());
                }
            }
            IntentUtil.gotoActivity(getActivity(), LoginActivity.class);
            getActivity().finish();
        }
    }

    public boolean copyApkFromAssets(Context context, String fileName, String path) {
        boolean copyIsFinish = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(fileName);
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Any existing file is replaced, and the copy streams the asset in 1 KB chunks until
            // read returns no bytes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
            copyIsFinish = false;
            // A failed copy deletes the partial file and returns false, so the next launch finds
            // no database and tries again.
            new File(path).delete();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return copyIsFinish;
    }


    private org.xutils.common.Callback.Cancelable mPost;

    private void checkUrl() {
        final long startMillis = System.currentTimeMillis();
        AppConfig.initBaseUrl();
        final String baseUrl = AppConfig.getBaseUrl();
        LoginURLModel.Request request = new LoginURLModel.Request();
        request.setApi_url(baseUrl);

        RequestParams entity = RepositoryCollection.getLoginURL4X(baseUrl+"/sungws/AppService",request, getActivity());

        mPost = org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                parseLoginResponse(s);
            }

            public void parseLoginResponse(String result) {
                Gson gson = new Gson();
                LoginURLModel mDispatchDeviceModel =  gson.fromJson(result,LoginURLModel.class);
                // Addresses are replaced only when the body parses and api_is_available equals
                // "1"; otherwise the values set by initBaseUrl stay in effect.
                if(mDispatchDeviceModel!=null&&mDispatchDeviceModel.getResult_data()!=null&&"1".equals(mDispatchDeviceModel.getResult_data().getApi_is_available())){
                    AppConfig.setSunhomeAppUrl(mDispatchDeviceModel.getResult_data().getSunhome_app_url());
                    AppConfig.setApiUrl(mDispatchDeviceModel.getResult_data().getApi_url());
                    AppConfig.setSunhomeWebUrl(mDispatchDeviceModel.getResult_data().getSunhome_web_url());
                    // The returned api_url becomes both the API URL and the base URL.
                    AppConfig.setBaseUrl(mDispatchDeviceModel.getResult_data().getApi_url());
                    PreferenceUtil.putString("tem",mDispatchDeviceModel.getResult_data().getIs_have_visitor());
                    PreferenceUtil.putString("tem_username",mDispatchDeviceModel.getResult_data().getVisitor_account());
                    PreferenceUtil.putString("tem_password",mDispatchDeviceModel.getResult_data().getVisitor_password());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike. For example, a reply after 1200 ms
                // gives an 1800 ms delay, while a reply after more than 3000 ms gives a negative
                // delay, which Handler treats as zero.
                long now = System.currentTimeMillis();
                long time = now - startMillis;

                mHandler.sendEmptyMessageDelayed(2, 3000 - time);
            }
        });


    }

    @Override
    public void onDetach() {
        // Cancels the in-flight request when the fragment leaves its activity.
        if (mPost != null) {
            mPost.cancel();
        }
        super.onDetach();
    }


}
