/*
 * Static helpers that mask a phone number, check the permission to install packages, build a
 * status-bar notification, and compare a version string with the app's own version name. The
 * helpers keep no state. compareVersion reads the installed version through getVersionName. On
 * Android 8.0 and later, getNotification registers its channel before building.
 */
package com.elmelin.householdpowerplants.util;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.elmelin.householdpowerplants.R;

public class CommonUtil {

    public static String mobileSecret(String mobile){
        // Null or empty input returns an empty string; input of six characters or fewer comes back
        // unmasked.
        if(!TextUtils.isEmpty(mobile)){
            if (mobile.length()>6){
                StringBuilder mobileSecret = new StringBuilder();
                for (int i=0;i<mobile.length();i++){
                    char cha = mobile.charAt(i);
                    // Positions 3 to 6 are masked whatever the total length, so "13812345678"
                    // becomes "138****5678" and the seven-character "1234567" becomes "123****".
                    if (i>=3 && i<=6){ //下标3到6的字符替换为*
                        mobileSecret.append('*');
                    }else {
                        mobileSecret.append(cha);
                    }
                }
                return mobileSecret.toString();
            }else {
                return mobile;
            }
        }
        return "";
    }

    /**
     * Below Android 8.0 this returns true without asking. From 8.0 on it asks the package manager.
     * When installs are not allowed, it starts a permission request whose result comes back to the
     * activity under requestCode, and it returns false.
     */
    public static boolean checkAndroidO(Activity context, int requestCode) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flag = context.getPackageManager().canRequestPackageInstalls();
            if (!flag) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, requestCode);
            }
        }
        return flag;
    }


    public static Notification getNotification(Context context, String message) {
        NotificationCompat.Builder mBuilder;

        // Android 8.0 and later require a channel, so one is created and the builder is bound to
        // the same id; creating a channel that already exists with the same values does nothing.
        // Older versions use the builder without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0适配
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = "阳光电站管家";
            NotificationChannel channel = new NotificationChannel("sungrow", channelName, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            mBuilder = new NotificationCompat.Builder(context, "sungrow");
        } else {
            mBuilder = new NotificationCompat.Builder(context); //获取一个Notification构造器
        }
        mBuilder.setAutoCancel(false);//点击通知后通知不自动清除
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);//设置通知的图标
        mBuilder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.ic_launcher)).getBitmap());
        mBuilder.setContentTitle("阳光电站管家");
        mBuilder.setContentText(message);
        return mBuilder.build();//构建一条通知，参数实际上是通过NotificationCompat.Build设置的各种参数
    }

    /**
     * 比较指定版本号与当前版本号的大小
     *
     * @param context
     * @param version1 要比较的版本号
     * @return 1：version1较大；-1：当前版本较大；0：相等或出错
     */
    public static int compareVersion(Context context, String version1) {
        // Any exception, such as a non-numeric part, a null version1 or a failed package lookup,
        // is printed and ends in 0, the same result as equal versions.
        int isUp = 0;
        try {
            if (version1.equals(getVersionName(context))) {
                return 0;
            }
            String[] versionArray1 = version1.split("\\.");
            String[] versionArray2 = getVersionName(context).split("\\.");
            int index = 0;
            int minLen = Math.min(versionArray1.length, versionArray2.length);
            int diff = 0;
            // Parts are compared as integers, not text, so "1.10" is greater than "1.9". The loop
            // stops at the first differing part and leaves that difference in diff.
            while (index < minLen
                    && (diff = Integer.parseInt(versionArray1[index])
                    - Integer.parseInt(versionArray2[index])) == 0) {
                index++;
            }
            // When the shared parts are equal, extra trailing parts count only if one is non-zero:
            // "1.2.0" equals "1.2", but "1.2.1" is greater than "1.2".
            if (diff == 0) {
                for (int i = index; i < versionArray1.length; i++) {
                    if (Integer.parseInt(versionArray1[i]) > 0) {
                        return 1;
                    }
                }
                for (int i = index; i < versionArray2.length; i++) {
                    if (Integer.parseInt(versionArray2[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUp;
    }

    /**
     * A failed package lookup surfaces as a checked exception that callers must handle, as
     * compareVersion does with its catch.
     */
    public static String getVersionName(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(
                context.getPackageName(), 0);
        return packInfo.versionName;
    }

}
