package com.elmelin.householdpowerplants.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The app's plain dialogs (system AlertDialog, no layouts). View listeners get the pressed button.
 */
public class DialogUtil {

    private static DialogInterface.OnClickListener wrap(View.OnClickListener l) {
        return (d, which) -> {
            if (l != null) l.onClick(((AlertDialog) d).getButton(which));
        };
    }

    /** First-start notice: "不同意" runs onDisagree, "同意" runs onAgree. */
    public static AlertDialog showWarmPromptDialog(Activity activity, View.OnClickListener onDisagree, View.OnClickListener onAgree) {
        return new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("欢迎使用阳光电站管家！为方便您一键呼叫客服，应用需要获取拨打电话权限。"
                        + "点击“同意”即表示您已阅读并同意《用户协议》和《隐私政策》。")
                .setCancelable(false)
                .setNegativeButton("不同意", wrap(onDisagree))
                .setPositiveButton("同意", wrap(onAgree))
                .show();
    }

    /** Update offer; a forced update has no cancel button and cannot be dismissed. */
    public static AlertDialog apkUpdateDialog(Context context, boolean forced, String content, String negText, String posText,
                                              View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(content)
                .setCancelable(!forced)
                .setPositiveButton(posText, wrap(onConfirm));
        if (!forced) {
            builder.setNegativeButton(negText, wrap(onCancel))
                    .setOnCancelListener(d -> {
                        if (onCancel != null) onCancel.onClick(null);
                    });
        }
        return builder.show();
    }

    /** Message with one "确定" button; cannot be dismissed otherwise. */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", onConfirm)
                .show();
    }

    /** Message with "取消" and a confirm button named posText. */
    public static AlertDialog commonDialog(Context context, String msg, String posText, View.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton(posText, wrap(onConfirm))
                .show();
    }
}
