/*
 * Turns a stream of gateway envelopes into a stream of their payloads, or into an ApiException.
 * Each reply goes through flatMap, which picks one of three results by result_code, and then every
 * error in the chain, including the ones raised here, passes through ApiException.handle. Callers
 * compose this before SchedulerProvider.applySchedulers.
 */
package com.elmelin.householdpowerplants.network.response;

import com.elmelin.householdpowerplants.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps a gateway reply: result_code "1" emits result_data, "E00003" (token invalid) is
 * ApiException 1005, anything else ApiException(code, result_msg).
 */
public class ResponseTransformer {

    public static final String SUCCESS = "1";
    public static final String TOKEN_INVALID = "E00003";

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<ResponseData<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(resp -> {
                    String code = resp.getResult_code();
                    if (SUCCESS.equals(code)) {
                        // RxJava 2 streams may not emit null, so an empty success emits
                        // result_msg, or "" if that is also null, through an unchecked cast to T.
                        return Observable.just(resp.getResult_data() != null ? resp.getResult_data()
                                : (T) (resp.getResult_msg() == null ? "" : resp.getResult_msg()));
                    }
                    if (TOKEN_INVALID.equals(code)) {
                        return Observable.<T>error(new ApiException(ApiException.TOKEN_INVALID, "登录超时，请重新登录"));
                    }
                    int c;
                    try {
                        // A non-numeric or null code falls back to UNKNOWN: "E00001" gives -1,
                        // while "5" gives 5.
                        c = Integer.parseInt(code);
                    } catch (Exception e) {
                        c = ApiException.UNKNOWN;
                    }
                    return Observable.<T>error(new ApiException(c, resp.getResult_msg()));
                })
                .onErrorResumeNext((Throwable t) -> Observable.error(ApiException.handle(t)));
    }
}
