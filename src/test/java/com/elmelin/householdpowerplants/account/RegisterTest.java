/*
 * Registers new phone numbers through RegisterActivity against the stub server and reads the
 * server's store to check what was saved. The SMS code the server sent is read back with
 * codeSentTo and typed in by fill, which sets all seven fields. Local checks answer on the click.
 * The phone check, code sending and registration answer asynchronously, so those steps wait for
 * their toast. A refused registration must leave no user in the store.
 */
package com.elmelin.householdpowerplants.account;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.RegisterActivity;
import com.elmelin.householdpowerplants.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code (region from getPcd, checkMobile, sendMsg, CustomerRegister). */
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerWithSmsCodeThenLogIn() {
        Constant.CUSTOM_CITY_DATA.clear(); // kept for the process once loaded
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(a, R.id.tv_pcd);
        // Accepts the region picker's initial choice, which must come out as the province, city
        // and district below.
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("安徽省合肥市蜀山区", text(a, R.id.tv_pcd));

        set(a, R.id.et_phone, "13900000011");
        click(a, R.id.btn_get_code);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Button getCode = a.findViewById(R.id.btn_get_code);
        // After a successful send the button becomes a countdown starting at 60S and stays
        // disabled.
        assertEquals("60S", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        fill(a, "13900000011", codeSentTo("13900000011"), "Wang1234", "Wang1234");
        click(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // Registration also created a station for the new user; its name, region and address
            // must be the ones fill typed.
            Map<String, Object> st = server.store().stationOfUser((String) server.store().userByMobile("13900000011").get("userId"));
            assertEquals("王五的电站/安徽省/合肥市/蜀山区/长江路1号",
                    st.get("psName") + "/" + st.get("province") + "/" + st.get("city") + "/" + st.get("area") + "/" + st.get("location"));
        }
        logInOn(loginScreen(null), "13900000011", "Wang1234");
    }

    @Test
    public void getCodeCountsDownAndRefusesARegisteredPhone() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(a, R.id.btn_get_code);
        // With no phone typed the refusal is local, so the toast is checked right after the click.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        set(a, R.id.et_phone, "13800000001");
        click(a, R.id.btn_get_code);
        waitFor(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // 13800000001 already exists in the store, so no code may have been sent to it.
        assertNull(codeSentTo("13800000001"));

        set(a, R.id.et_phone, "13900000012");
        click(a, R.id.btn_get_code);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Button getCode = a.findViewById(R.id.btn_get_code);
        // One second of the main looper takes the countdown from 60S to 59S.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", getCode.getText().toString());
        // RxJava times the interval's ticks by the real clock, so the fake clock runs on well past 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Once the countdown ends the button offers a retry and is enabled again.
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void registerChecksEveryFieldThePasswordAndTheCode() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        set(a, R.id.et_phone, "13900000013");
        click(a, R.id.btn_get_code);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = codeSentTo("13900000013");
        click(a, R.id.tv_pcd);
        press(alert(), AlertDialog.BUTTON_POSITIVE);

        // fields and hints are parallel: emptying only fields[i] in an otherwise valid form must
        // give hints[i], checked in this order.
        int[] fields = {R.id.et_phone, R.id.et_name, R.id.tv_pcd, R.id.et_address, R.id.et_code, R.id.et_password, R.id.et_password_confirm};
        String[] hints = {"请输入手机号", "请输入电站名称", "请选择省市区", "请输入详细地址", "请输入验证码", "8-12位字母和数字组合", "请再次输入密码"};
        for (int i = 0; i < fields.length; i++) {
            fill(a, "13900000013", code, "Wang1234", "Wang1234");
            set(a, fields[i], "");
            click(a, R.id.btn_register);
            assertEquals(hints[i], ShadowToast.getTextOfLatestToast());
        }
        String rule = "请输入8-12位字母和数字的组合，且必须同时包含字母和数字的密码！";
        // Rows are password, confirm, code and expected toast. 12345678 has no letter, and the
        // confirm Wang12345678x has 13 characters, one over 12. Wang4321 differs from the
        // password, and the last code is six digits chosen so it can't equal the one sent.
        String[][] cases = {{"12345678", "12345678", code, rule}, {"Wang1234", "Wang12345678x", code, rule},
                {"Wang1234", "Wang4321", code, "两次输入的密码不一致！"}, {"Wang1234", "Wang1234", "000000".equals(code) ? "111111" : "000000", "验证码错误"}};
        for (String[] c : cases) {
            fill(a, "13900000013", c[2], c[0], c[1]);
            // The first two rows expect the same toast, so the reset keeps waitFor from matching
            // the previous row's toast.
            ShadowToast.reset();
            click(a, R.id.btn_register);
            waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        fill(a, "13900000014", code, "Wang1234", "Wang1234"); // the code was sent to another phone
        ShadowToast.reset();
        click(a, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts may have created either user.
        synchronized (server.store()) {
            assertNull(server.store().userByMobile("13900000013"));
            assertNull(server.store().userByMobile("13900000014"));
        }
    }

    /**
     * Station name, region and address are fixed; tv_pcd is set directly rather than through the
     * picker.
     */
    private static void fill(RegisterActivity a, String phone, String code, String password, String confirm) {
        set(a, R.id.et_phone, phone);
        set(a, R.id.et_name, "王五的电站");
        set(a, R.id.tv_pcd, "安徽省合肥市蜀山区");
        set(a, R.id.et_address, "长江路1号");
        set(a, R.id.et_code, code);
        set(a, R.id.et_password, password);
        set(a, R.id.et_password_confirm, confirm);
    }
}
