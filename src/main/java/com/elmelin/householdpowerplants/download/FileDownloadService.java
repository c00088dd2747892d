/*
 * Downloads one file per request on the IntentService worker thread and writes it to a given path.
 * startUpdate packs the URL and path into an intent and starts the service. onHandleIntent enters
 * the foreground and calls startDownload, which streams the response body into the file. Each
 * chunk written becomes a DownloadStatus, broadcast locally as "action_refresh_progress". A
 * finished download sends "action_install_apk" with the file path. Before writing, every regular
 * file in the target's directory is deleted.
 */
package com.elmelin.householdpowerplants.download;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.network.BaseHeaderInterceptor;
import com.elmelin.householdpowerplants.network.SFRetrofitService;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FileDownloadService extends IntentService {
    private static final String TAG = "FileDownloadService";
    private static final String ACTION_UPDATE = "com.elmelin.householdpowerplants.download.action.update";
    private static final String EXTRA_URL = "com.elmelin.householdpowerplants.download.extra.url";
    private static final String EXTRA_FILE_PATH = "com.elmelin.householdpowerplants.download.extra.file.path";
    /**
     * Notification id passed to startForeground while a download runs.
     */
    public static final int NOTIFICATION_ID = 12345;

    public FileDownloadService() {
        super("FileDownloadService");
    }

    /**
     * Starts this service to perform action Update with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startUpdate(Context context, String url, String filePath) {
        Intent intent = new Intent(context, FileDownloadService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        // From Android O onward, a background app must start this service as a foreground service,
        // which then has to call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // startForeground runs before the null check so the foreground requirement from
        // startUpdate is met even when no intent is delivered.
        Notification notification = CommonUtil.getNotification(this, "正在下载...");
        startForeground(NOTIFICATION_ID, notification);
        if (intent != null) {
            final String url = intent.getStringExtra(EXTRA_URL);
            final String path = intent.getStringExtra(EXTRA_FILE_PATH);
            // startDownload blocks until the download ends, so this intent counts as handled only
            // after the file is written or the download fails.
            startDownload(url, path);
        }
    }

    public void startDownload(String url, String path) {
        // Each call builds its own OkHttp client and Retrofit instance with the shared header
        // interceptor and Gson/RxJava adapters; only downloadApp on SFRetrofitService is used.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BaseHeaderInterceptor())
                .addInterceptor(new HttpLoggingInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://download-server.example/web/a/")// 设置服务器路径
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        //设置请求接口是SFRetrofitService
        SFRetrofitService sfRetrofitService = retrofit.create(SFRetrofitService.class);
        sfRetrofitService.downloadApp(url)//传入具体文件的url地址
                .flatMap(new Function<ResponseBody, ObservableSource<DownloadStatus>>() {
                    @Override
                    public ObservableSource<DownloadStatus> apply(ResponseBody body) {
                        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
                            @Override
                            public void subscribe(ObservableEmitter<DownloadStatus> e) {
                                InputStream is = null;
                                byte[] buf = new byte[4096];
                                int len = 0;
                                FileOutputStream fos = null;
                                File file = null;
                                try {
                                    // clear old files in the target directory, or create it
                                    File f = new File(path);
                                    File parent = f.getParentFile();
                                    // When the directory exists, every regular file in it is
                                    // deleted, including any earlier copy at the target path;
                                    // subdirectories are left alone.
                                    if (!parent.exists()) {
                                        parent.mkdirs();
                                    } else {
                                        if (parent.isDirectory()) {
                                            File[] files = parent.listFiles();
                                            for (File f1 : files) {
                                                if (f1.isFile()) {
                                                    f1.delete();
                                                }
                                            }
                                        }
                                    }

                                    file = new File(path);

                                    is = body.byteStream();
                                    fos = new FileOutputStream(file, false);
                                    // contentLength is -1 when the response gives no length, and
                                    // each DownloadStatus passes that value on unchanged.
                                    long total = body.contentLength();
                                    int sum = 0;
                                    // Reading stops at end of stream or once the subscriber has
                                    // disposed. Each chunk adds to sum and emits a fresh status.
                                    // For example, if every read fills the buffer, a 10,000-byte
                                    // body yields events with download sizes 4096, 8192 and 10000.
                                    while ((len = is.read(buf)) != -1 && !e.isDisposed()) {
                                        fos.write(buf, 0, len);
                                        sum += len;
                                        DownloadStatus downloadStatus = new DownloadStatus();
                                        downloadStatus.setTotalSize(total);
                                        downloadStatus.setDownloadSize(sum);
                                        e.onNext(downloadStatus);
                                    }
                                    fos.flush();
                                    e.onComplete();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    if (file != null) {
                                        file.delete();
                                    }
                                    if (!e.isDisposed()) {
                                        e.onError(e1);
                                    }
                                } finally {
                                    // Closes the input stream, the output file and the response
                                    // body in that order whether the copy finished or failed; a
                                    // null stream is skipped.
                                    FileDownloadService.closeQuietly(is);
                                    FileDownloadService.closeQuietly(fos);
                                    FileDownloadService.closeQuietly(body);
                                }
                            }
                        });
                    }
                })
                .compose(SchedulerProvider.getInstance().<DownloadStatus>applySchedulers())
                .blockingSubscribe(new Observer<DownloadStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.t(TAG).i("onSubscribe");
                    }

                    @Override
                    public void onNext(DownloadStatus downloadStatus) {
                        Logger.t(TAG).i(downloadStatus.toString());
                        Intent intent = new Intent("action_refresh_progress");
                        intent.putExtra("downloadStatus", downloadStatus);
                        // Progress goes out as a local broadcast, so only receivers registered
                        // with LocalBroadcastManager in this app get it.
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; no broadcast is sent, so listeners waiting for
                        // install hear nothing.
                        Logger.t(TAG).i(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.t(TAG).i("onComplete");
                        // Sends the same path the file was written to, so the receiver can open it
                        // for installation.
                        Intent intent = new Intent("action_install_apk");
                        intent.putExtra("filePath", path);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                });

    }

    /**
     * Closes a file quietly - make sure this is the last line of your finally block
     *
     * @param closeable The closeable object to close
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument does nothing. Checked exceptions from close are ignored, but a
        // RuntimeException is rethrown, so a later statement in the same finally block would not
        // run.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception e) {
                // ignore exception if we are closing quietly
            }
        }
    }

}
