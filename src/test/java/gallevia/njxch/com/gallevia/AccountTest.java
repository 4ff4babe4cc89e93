/*
 * Drives the login, registration and password-reset screens under Robolectric against a
 * StandInServer. The tests check what the screens show and what ends up stored in the app and on
 * the server. Each test starts logged out. server.smsCode supplies the verification code that the
 * app itself never receives.
 */
package gallevia.njxch.com.gallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.login.ForgetPwdActivity;
import gallevia.njxch.com.gallevia.login.LoginActivity;
import gallevia.njxch.com.gallevia.login.RegisterActivity;
import gallevia.njxch.com.gallevia.personalcenter.PersonalInfoActivity;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static StandInServer server;

    /**
     * The server starts once, and all tests in the class share it. The tests that register or
     * reset passwords each use a different mobile number.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startForApp();
    }

    @Before
    public void loggedOut() {
        // Login state lives in this static field. Without clearing it, a user from an earlier test
        // would still count as logged in.
        IApplication.newTStudentInfo = null;
    }

    @Test
    public void loginStoresTheUserConnectsTheImAndClosesTheScreen() {
        // A successful login closes the screen and keeps the profile in memory and the user name
        // in Configuration. It leaves no userPwd entry in the shared preferences.
        LoginActivity login = Screens.login("20170001", "123456");
        assertTrue(login.isFinishing());
        assertEquals("小明", IApplication.newTStudentInfo.getInfo().getNickname());
        assertEquals("20170001", Configuration.getInstance(RuntimeEnvironment.getApplication()).userName);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(Configuration.SETTING_INFOS, 0).contains("userPwd"));
        // The LoginActivity log must hold the --onSuccessrong- line ending in this user id.
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(l -> l.msg.equals("--onSuccessrong-20170001")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Screens.login("20170001", "000000");
        assertFalse(login.isFinishing());
        // The toast shows the server's error text, and no profile is kept.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(IApplication.newTStudentInfo);
    }

    @Test
    public void registeredAccountCanLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Screens.type(register, R.id.ed_input_MemberMobile, "13700000009");
        assertEquals("验证码已发送", Screens.clickForToast(register, R.id.btnIdentifyingCod));
        // The code is taken from the server's record for this number.
        Screens.type(register, R.id.ed_input_dentifyingCode, server.smsCode("13700000009"));
        Screens.type(register, R.id.ed_input_repwd, "abc123");
        Screens.type(register, R.id.ed_input_surepsw, "abc123");
        assertEquals("注册成功！", Screens.clickForToast(register, R.id.btn_register_next));
        assertTrue(register.isFinishing());

        assertTrue(Screens.login("13700000009", "abc123").isFinishing());
        assertEquals("13700000009", IApplication.newTStudentInfo.getInfo().getMobile());
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The profile fields fill in later, so the test waits until the name field has any text
        // before checking it.
        Screens.await(() -> Screens.text(info, R.id.pi_fstuName).length() > 0);
        assertEquals("未认证", Screens.text(info, R.id.pi_fstuName));
    }

    @Test
    public void registerRefusesAWrongCodeDifferentPasswordsAndATakenMobile() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Screens.type(register, R.id.ed_input_MemberMobile, "13800000001");
        Screens.clickForToast(register, R.id.btnIdentifyingCod);
        //the code reaches the phone only, not the app
        try (InputStream in = new URL(System.getProperty("gallevia.server") + "/api/Public/api/?service=zhixun.sendMSM&mobile=13800000001").openStream()) {
            assertFalse(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(server.smsCode("13800000001")));
        }
        // The errors are checked in this order. A wrong code is reported even when the passwords
        // match. With the right code, a password mismatch is reported. With both right, the number
        // is refused as already registered, which means 13800000001 already exists in the server's
        // data.
        Screens.type(register, R.id.ed_input_dentifyingCode, "wrong");
        Screens.type(register, R.id.ed_input_repwd, "abc123");
        Screens.type(register, R.id.ed_input_surepsw, "abc123");
        assertEquals("验证码不正确", Screens.clickForToast(register, R.id.btn_register_next));
        Screens.type(register, R.id.ed_input_dentifyingCode, server.smsCode("13800000001"));
        Screens.type(register, R.id.ed_input_surepsw, "abc124");
        assertEquals("两次输入不一致", Screens.clickForToast(register, R.id.btn_register_next));
        Screens.type(register, R.id.ed_input_surepsw, "abc123");
        assertEquals("该手机号已注册", Screens.clickForToast(register, R.id.btn_register_next));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        Screens.type(forget, R.id.ed_input_phone, "13800000002");
        assertEquals("验证码已发送", Screens.clickForToast(forget, R.id.btn_getRepwd));
        Screens.type(forget, R.id.ed_input_find_userRePwd, "new789");
        // A code that does not match is refused before the server's code is entered.
        Screens.type(forget, R.id.ed_input_dentifyingCode, "000000");
        assertEquals("验证码不正确", Screens.clickForToast(forget, R.id.btn_find_next));
        Screens.type(forget, R.id.ed_input_dentifyingCode, server.smsCode("13800000002"));
        assertEquals("修改密码成功！", Screens.clickForToast(forget, R.id.btn_find_next));
        assertTrue(forget.isFinishing());

        // 13800000002 belongs to account 20170002. After the reset, its old password fails and the
        // new one works.
        assertFalse(Screens.login("20170002", "123456").isFinishing());
        assertTrue(Screens.login("20170002", "new789").isFinishing());
    }
}
