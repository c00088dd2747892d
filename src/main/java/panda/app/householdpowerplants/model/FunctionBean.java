package panda.app.householdpowerplants.model;

/**
 * One row of the "mine" and settings menus: what it opens, its icon (0 = none) and title
 * resources, the text shown at its end, and whether a gap follows it.
 */
public class FunctionBean {
    public enum FunctionTyp {
        MYPLANT, INSTALLER, WIFISETTING, FAQ, FEEDBACK, SETTING,
        MODIFY_PW, BIND_PHONE, ACCOUNT_MANAGE, PROTOCOL, VERSION, WEBSITE
    }

    private final FunctionTyp functionTyp;
    private final int imgRes;
    private final int textRes;
    private final String msg;
    private final boolean addBlank;

    public FunctionBean(FunctionTyp functionTyp, int imgRes, int textRes, String msg, boolean addBlank) {
        this.functionTyp = functionTyp;
        this.imgRes = imgRes;
        this.textRes = textRes;
        this.msg = msg;
        this.addBlank = addBlank;
    }

    public FunctionBean(FunctionTyp functionTyp, int textRes, String msg, boolean addBlank) {
        this(functionTyp, 0, textRes, msg, addBlank);
    }

    public FunctionTyp getFunctionTyp() {
        return functionTyp;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isAddBlank() {
        return addBlank;
    }
}
