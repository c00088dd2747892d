package com.elmelin.householdpowerplants.network.response;

import com.elmelin.householdpowerplants.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps an SF reply: code 200 emits data (or msg when data is null), anything else is an
 * {@link ApiException}; transport and parse errors become ApiException too.
 */
public class MyAPIResponse {

    public static final int SUCCESS = 200;

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<MyAPIResp<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(resp -> resp.getCode() == SUCCESS
                        ? Observable.just(resp.getData() != null ? resp.getData() : (T) (resp.getMsg() == null ? "" : resp.getMsg()))
                        : Observable.<T>error(new ApiException(resp.getCode(), resp.getMsg())))
                .onErrorResumeNext((Throwable t) -> Observable.error(ApiException.handle(t)));
    }
}
