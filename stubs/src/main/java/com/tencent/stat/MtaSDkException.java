// Stand-in for Tencent MTA (com.tencent.stat / com.tencent.mta.track) (not served): only the members the older version calls.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
