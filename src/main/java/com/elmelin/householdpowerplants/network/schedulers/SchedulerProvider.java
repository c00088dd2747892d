/*
 * One shared instance hands out a transformer that runs the upstream on the io scheduler and
 * delivers results on the Android main thread. Callers compose it after the unwrapping
 * transformers so that subscriber code can touch views.
 */
package com.elmelin.householdpowerplants.network.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on the io threads, results on the main thread.
 */
public class SchedulerProvider {

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn decides where the request runs, whatever its position in the chain, and
        // observeOn moves every emission and error that follows onto the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
