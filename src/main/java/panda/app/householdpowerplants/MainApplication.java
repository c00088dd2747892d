/*
 * Application entry point that does one-time setup in onCreate. It exposes the application Context
 * through a static getter, installs multidex, and starts Bugly crash reporting and MTA statistics.
 * It also configures the image loader, app directories and cache, the pretty logger, a LiteOrm
 * database and xUtils. Bugly and MTA both read their debug flag from the manifest meta-data key
 * BUGLY_ENABLE_DEBUG. Failures in either of them, or in directory setup, are only logged or
 * printed, and startup goes on. processNetResultInfo is a shared hook that logs every network
 * result passed to it.
 */
package panda.app.householdpowerplants;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import butterfork.ButterFork;

import com.litesuits.orm.LiteOrm;
import com.elmelin.householdpowerplants.R;
import com.tencent.bugly.Bugly;
import com.tencent.mta.track.DebugMode;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import lib.CacheInitializer;

import panda.android.lib.base.BaseApp;
import panda.android.lib.base.configuration.AppDirConfiguration;
import panda.android.lib.base.configuration.UniversalImageLoaderConfiguration;
import panda.android.lib.base.model.NetResultInfo;
import panda.android.lib.base.util.Log;
import panda.app.householdpowerplants.utils.AppInitializer;

/**
 * 应用程序入口
 * 所有需要在应用程序加载时就要处理的操作都在此处
 */

public class MainApplication extends BaseApp {

    /**
     * Null until onCreate assigns it, so getAppContext must not be used by code that runs before
     * Application.onCreate.
     */
    private static Context appContext;
    public static LiteOrm liteOrm;
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //获取AppContext
        appContext = getApplicationContext();

        // Uses the context obtained just above, so the assignment to appContext must stay ahead of
        // this call.
        MultiDex.install( getAppContext() );

        //注册crashreport用于管理软件的crash信息
        initBugly();
        initMta();

        //配置UniversalImageLoader
        UniversalImageLoaderConfiguration.configure(this.getApplicationContext(), R.drawable.station_default);

        //配置APP下载路径和缓存目录
        try {
            AppDirConfiguration.configure(this.getApplicationContext());

            // The cache path comes from AppDirConfiguration, so configure must run first. Because
            // both calls share one try, a failure in configure also skips cache setup.
            CacheInitializer.init(this.getApplicationContext(), AppDirConfiguration.getCachePath() );
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppSetup.init(getApplicationContext());
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(com.orhanobut.logger.PrettyFormatStrategy.newBuilder().tag("solarinfohome_2.1.3").build()));

        // The database is static and created once per process; a second onCreate in the same
        // process reuses the existing instance.
        if(liteOrm==null){
            liteOrm= LiteOrm.newSingleInstance(this,"sungrow.db");
        }
        // Debug output is switched on unconditionally, not tied to the manifest flag.
        liteOrm.setDebugged(true);

        org.xutils.x.Ext.init(this);
    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        try {
            AppInitializer.initOnAppCreate();

            //读取meta-data标签中的值
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Appending "" turns whatever type the manifest stored into a String; a missing key
            // becomes the text "null". If the app has no meta-data at all, metaData is null, and
            // the resulting exception falls into the catch below.
            String appId = appInfo.metaData.get("BUGLY_APPID") + "";
            // getBoolean returns false when the key is absent, so debug stays off by default.
            boolean enableDebug = appInfo.metaData.getBoolean("BUGLY_ENABLE_DEBUG");

            Bugly.init(getApplicationContext(), appId, enableDebug);

            //配置butterfork的
            ButterFork.setDebug(enableDebug);
        } catch (Exception e) {
            //bugly初始化失败
            Log.d("solarinfohome_2.1.3", "initBugly failed!");
        }
    }

    /**
     * 初始化mta代码
     */
    private void initMta() {
        try {
            boolean enableDebug = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getBoolean("BUGLY_ENABLE_DEBUG");
            // The manifest flag selects between debug-with-tracking and no debug for the
            // statistics tracker.
            DebugMode debugMode = enableDebug ? DebugMode.DEBUG_AND_TRACK : DebugMode.DEBUG_OFF;

            //配置mta
            StatService.startStatService(this, null, "3.3.0");
            com.tencent.mta.track.StatisticsDataAPI.instance(this, debugMode);
            Log.d("MTA", "MTA初始化成功");
        } catch (PackageManager.NameNotFoundException | MtaSDkException e) {
            Log.d("MTA", "MTA初始化失败" + e);
        }
    }

    /**
     * 网络请求结果统一处理
     */
    @Override
    public void processNetResultInfo(NetResultInfo result) {
        super.processNetResultInfo(result);

        Log.d("solarinfohome_2.1.3", "result = " + result);

        // A null result is treated as a network failure and logged, with no further handling.
        if (result == null) {
            Log.e("solarinfohome_2.1.3", "网络错误");
            return;
        }else{
            // Every non-null result has its description logged at error level, whether or not it
            // succeeded.
            Log.e("solarinfohome_2.1.3", result.getRespDesc());

            if (result.getRespCode() != 0)
            {

            }
        }
    }
}
