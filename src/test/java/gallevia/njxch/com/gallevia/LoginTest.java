package gallevia.njxch.com.gallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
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
    public void loginWithoutAnAnsweringServerShowsTheFailureMessage() {
        IApplication.newTStudentInfo = null;
        LoginActivity login = Screens.login("20170001", "123456");
        assertFalse(login.isFinishing());
        assertEquals("帐号不存在或者密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(IApplication.newTStudentInfo);
    }
}
