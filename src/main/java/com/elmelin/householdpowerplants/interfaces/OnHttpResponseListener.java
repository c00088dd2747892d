/*
 * Request callbacks keyed by what: response code and body, or exception.
 */
package com.elmelin.householdpowerplants.interfaces;

public interface OnHttpResponseListener {
    public void onHttpSuccess(final int what , int responseCode, String result);
    public void onHttpError(int what, Exception exception);
}
