package gallevia.njxch.com.gallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static {
        // a port on this machine that nobody listens on
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("gallevia.server", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void loginWithoutAnAnsweringServerShowsTheFailureMessage() throws Exception {
        IApplication.newTStudentInfo = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_id2)).setText("20170001");
        ((EditText) login.findViewById(R.id.login_pwd2)).setText("123456");
        login.findViewById(R.id.ll_login2).performClick();
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("帐号不存在或者密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(IApplication.newTStudentInfo);
    }
}
