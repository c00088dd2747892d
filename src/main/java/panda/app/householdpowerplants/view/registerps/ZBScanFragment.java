/*
 * Runs a camera barcode scanner inside a fragment to read a device serial number and password,
 * then checks the serial and moves on to registration. onViewCreated builds the scanner view and
 * places it in zbvMain. onResume starts the camera with this fragment as result handler, and
 * onPause stops it. A decoded result is parsed, confirmed in a dialog and passed to snIsExistNet.
 * Its callback either launches RegisterPsActivity and finishes the activity, or shows a message
 * and resumes the preview. handleInput offers the same check for a typed serial and pauses the
 * camera while its dialog is open.
 */
package panda.app.householdpowerplants.view.registerps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.google.zxing.Result;
import com.elmelin.householdpowerplants.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.xw.repo.XEditText;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DensityUtil;
import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.model.checksn.CheckSnModel;
import panda.app.householdpowerplants.model.checksn.CheckSnModelImpl;
import panda.app.householdpowerplants.model.checksn.SnCheckCallback;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.NetworkErrorHandler;
import panda.app.householdpowerplants.utils.ScanInfoParser;
import panda.app.householdpowerplants.view.WebViewActivity;
import rx.functions.Action1;

public class ZBScanFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    @Bind("btn_goback")
    ImageView btnGoback;
    @Bind("tv_title")
    TextView tvTitle;

    @Bind("zbvMain")
    FrameLayout zbvMain;

    @Bind("tvHandleInput")
    TextView tvHandleInput;

    @Bind("tvTipText")
    TextView tvTipText;

    @Bind("ivFlash")
    ImageView ivFlash;

    /**
     * Set to the host activity in onViewCreated. It is used for the scanner view, the permission
     * request and the serial check.
     */
    private Context context;
    /**
     * Filled from each scan result and read again when the confirm dialog's second button is
     * pressed, so every new scan overwrites these values.
     */
    private String info_sn;
    private String info_password;
    private ZXingScannerView mScannerView;
    private CheckSnModel checkSnModel;


    /**
     * Reassigned each time handleInput builds a new dialog. The confirm listener reads the current
     * ones.
     */
    private XEditText etSn;
    private XEditText etPassword;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_zb;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(getString(R.string.scan_title));
        context = getActivity();
        // initScan needs context from the line above, because the scanner view is created with it.
        initScan();


    }

    /**
     * Creates and styles the scanner. It must run before onResume, which calls methods on
     * mScannerView.
     */
    private void initScan() {
        checkSnModel = new CheckSnModelImpl();
        // Overriding createViewFinderView swaps the stock overlay for FramingViewFinder, which
        // repositions the scan window.
        mScannerView = new ZXingScannerView(context) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new FramingViewFinder(context);
            }
        };
        mScannerView.setSquareViewFinder(true);
        mScannerView.setBorderColor(getResources().getColor(R.color.colorWhite));
        mScannerView.setBorderStrokeWidth(3);
        mScannerView.setBorderLineLength(40);
        mScannerView.setLaserEnabled(true);
        mScannerView.setLaserColor(getResources().getColor(R.color.colorAccent));
        zbvMain.addView(mScannerView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for camera permission every time the fragment starts, and the answer arrives
        // asynchronously in call. A denial goes to NetworkErrorHandler.handleError; a grant does
        // nothing further here.
        RxPermissions.getInstance(context)
            .request(new String[]{Manifest.permission.CAMERA})
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    handlePermission(aBoolean);
                }

                public void handlePermission(Boolean granted) {
                    if (!granted) {
                        NetworkErrorHandler.handleError(getContext());
                    }
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so decoded results reach handleResult. The
        // stopCamera call in onPause pairs with this start.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        mScannerView.stopCamera();
        super.onPause();
    }

    @OnClick("ll_flash")
    public void switchLight() {
        // Reads the scanner's own flash state instead of keeping a flag, and swaps the icon to
        // match the new state.
        if (mScannerView.getFlash()) {
            mScannerView.setFlash(false);
            ivFlash.setImageResource(R.drawable.icon_light_close);
        } else {
            mScannerView.setFlash(true);
            ivFlash.setImageResource(R.drawable.icon_light_open);
        }
    }

    @OnClick("tvTipText")
    public void gotoQRHelp() {
        Intent intent = new Intent(getActivity(),WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",getString(R.string.help_qrcode));
        // Picks the help page language from the device locale. WebViewActivity receives the title
        // and url as bundle extras.
        if (DeviceUtils.isChineseLanguage(getContext())) {
            bundle.putString("url","http://files.portal.example/app_page/html/other/help_qrcode/zh.html");
        } else {
            bundle.putString("url","http://files.portal.example/app_page/html/other/help_qrcode/en.html");
        }
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void handleResult(Result result) {
        String resultInfo = result.getText();
        /**
         * 震动效果
         */
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);

        // The scanned text is parsed into key lookups, where "sn" and "pwd" fill the fields that
        // the confirm dialog uses.
        info_sn = ScanInfoParser.parse(resultInfo).get("sn");
        info_password = ScanInfoParser.parse(resultInfo).get("pwd");

        if (!TextUtils.isEmpty(resultInfo)) {
            // Formats info_sn into the prompt. Button 0 resumes scanning, button 1 runs the serial
            // check with the scanned password, and every button press dismisses the dialog.
            DialogUtil.showConfirm(getActivity(),
                getString(R.string.I18N_COMMON_PROMPT),
                String.format(getString(R.string.I18N_COMMON_SURE_IS_DEVICE), info_sn), new DialogUtil.OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog alertDialog, int buttonId) {
                        if (buttonId == 0) {
                            mScannerView.resumeCameraPreview(ZBScanFragment.this);
                        }
                        if (buttonId == 1) {
                            snIsExistNet(info_sn, info_password);
                        }
                        alertDialog.dismiss();
                    }
                });
        } else {
            // For empty scan text, the message joins two strings with a comma and ends with "!".
            // Button 1 opens manual entry instead of checking a serial.
            String message = getString(R.string.I18N_COMMON_SCAN_DEVICE_FAILED) + "," +
                getString(R.string.I18N_COMMON_MANAULLY_ENTER_SN) + "!";
            DialogUtil.showConfirm(getActivity(),
                getString(R.string.I18N_COMMON_PROMPT),
                message, new DialogUtil.OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog alertDialog, int buttonId) {
                        if (buttonId == 0) {
                            mScannerView.resumeCameraPreview(ZBScanFragment.this);
                        }
                        if (buttonId == 1) {
                            handleInput();
                        }
                        alertDialog.dismiss();
                    }
                });
        }
    }

    /**
     * 手动输入
     */
    @OnClick("tvHandleInput")
    public void handleInput() {
        // The camera stays stopped while the dialog is up. Both cancel and confirm restart it with
        // this fragment as handler.
        mScannerView.stopCamera();
        final AlertDialog dialog = DialogUtil.createInputDialog(getActivity(),
            getString(R.string.input_handle),
            getString(R.string.connect_password_remark));
        etSn = (XEditText) dialog.findViewById(R.id.editText_1);
        etPassword = (XEditText) dialog.findViewById(R.id.editText_2);
        // Caps the serial at 20 characters. The second filter accepts only chars in the ASCII
        // ranges 48–57, 97–122 and 65–90, which are digits, lowercase letters and uppercase
        // letters.
        InputFilter snfilter = new InputFilter.LengthFilter(20);
        InputFilter passwordfilter = new LoginFilter.UsernameFilterGeneric() {
            @Override
            public boolean isAllowed(char c) {
                return (48 <= c && c <= 57) || (97 <= c && c <= 122)
                    || (65 <= c && c <= 90);
            }
        };
        InputFilter[] filter = {snfilter, passwordfilter};
        // Both filters apply to etSn. etPassword keeps whatever filters its dialog layout gives
        // it.
        etSn.setFilters(filter);
        TextView cancleBtn = (TextView) dialog.findViewById(R.id.cancel);
        final TextView confirmBtn = (TextView) dialog.findViewById(R.id.confirm);
        // Starts disabled. The watcher below enables it only while the trimmed serial is
        // non-empty, so typing "  " keeps it disabled.
        confirmBtn.setEnabled(false);
        // Posted to the message queue so the keyboard request runs after the dialog has been built
        // and shown.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                DevUtil.showImm(etSn);
            }
        });
        etSn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mScannerView.setResultHandler(ZBScanFragment.this);
                mScannerView.startCamera();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The serial is sent as typed, while the password is trimmed first.
                if (!TextUtils.isEmpty(etSn.getText().toString().trim())) {
                    String SN = etSn.getText().toString();
                    snIsExistNet(SN,etPassword.getText().toString().trim());
                    dialog.dismiss();
                    // The camera restarts right away, while the serial check started by
                    // snIsExistNet may still be pending.
                    mScannerView.setResultHandler(ZBScanFragment.this);
                    mScannerView.startCamera();
                } else {
                    DevUtil.showInfo(context, getString(R.string.sn_is_not_empty));
                }
            }
        });
    }


    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    /**
     * Wraps sn and password in an anonymous SnCheckCallback. onExist hands them to onSnExist, and
     * onNotExist passes the model's message to onSnNotExist. The parameters are read inside the
     * anonymous class, so they must stay effectively final.
     */
    protected void snIsExistNet(String sn, String password) {
        checkSnModel.checkSn(sn, context, new SnCheckCallback() {
            @Override
            public void onExist() {
                onSnExist(sn, password);
            }

            @Override
            public void onNotExist(String msg) {
                onSnNotExist(msg);
            }
        });
    }

    protected void onSnExist(String sn, String password) {
        RegisterPsActivity.launch(context, sn, password);
        // Finishing the host activity after launching registration means back navigation does not
        // return to this scanner.
        getActivity().finish();
    }

    protected void onSnNotExist(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // Resumes the preview so scanning can continue after a serial is rejected.
        resumeCameraPreview();
    }

    protected void resumeCameraPreview() {
        mScannerView.resumeCameraPreview(this);
    }

    /**
     * A non-static inner class, so getFramingRect can call the fragment's getActivity for the
     * density conversion.
     */
    class FramingViewFinder extends ViewFinderView {

        public FramingViewFinder(Context context) {
            super(context);
            setLaserColor(getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public Rect getFramingRect() {
            // Example: a 720x1280 view with both dimensions resolving to 600 keeps width 600.
            // leftOffset is (720-600)/2=60 and topOffset is (1280-600)/2=340. A view narrower than
            // 600 clamps the width to the view width, giving leftOffset 0.
            int width = getResources().getDimensionPixelOffset(panda.android.lib.R.dimen.x400);
            int height = getResources().getDimensionPixelOffset(panda.android.lib.R.dimen.y400);
            if (width > getWidth()) {
                width = getWidth();
            }
            if (height > getHeight()) {
                height = getHeight();
            }
            int leftOffset = (getWidth() - width) / 2;
            int topOffset = (getHeight() - height) / 2;
            // Moves the whole window up by 33 dp converted to pixels. Width and height stay the
            // same, and only the top and bottom edges shift.
            int offset = DensityUtil.dip2px(getActivity(),33.0F);
            return new Rect(leftOffset, topOffset - offset, leftOffset + width, topOffset + height - offset);
        }
    }
}
