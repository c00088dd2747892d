// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.model;

/** A server reply: respCode 0 is success, respDesc the message. */
public class NetResultInfo extends BaseModel {
    private int respCode;
    private String respDesc;

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }
}
