/*
 * Checks how the login and management screens behave when the server address points at a local
 * port that nothing listens on. The static initializer binds a ServerSocket to a free port,
 * releases it, and stores that URL in the gallevia.server system property before any test runs.
 * The first test logs in and expects the failure toast, with no user stored. The second test sets
 * IApplication.newTStudentInfo from a parsed teacher reply so that the screens send requests. It
 * then expects each screen to report a network error while keeping local state such as typed reply
 * text.
 */
package gallevia.njxch.com.gallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.jpush.MyReceiveditem;
import gallevia.njxch.com.gallevia.jpush.MyTrafficDetail;
import gallevia.njxch.com.gallevia.jpush.NoticeContentActivity;
import gallevia.njxch.com.gallevia.jpush.bean.MyNoticeBean;
import gallevia.njxch.com.gallevia.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static {
        // a port on this machine that nobody listens on
        try (ServerSocket socket = new ServerSocket(0)) {
            // Port 0 asks the OS for a free port, and the try block closes the socket, so
            // connections to that port are refused. Setting the property in the static block means
            // it exists before any test method runs.
            System.setProperty("gallevia.server", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (Exception e) {
            // Failing here aborts class loading, so every test in the class errors instead of
            // running with no server address set.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void loginWithoutAnAnsweringServerShowsTheFailureMessage() {
        // Clears any user left by an earlier test, so the null check below passes only if the
        // failed login stored nothing.
        IApplication.newTStudentInfo = null;
        LoginActivity login = Screens.login("20170001", "123456");
        // The screen is not finishing, which means it stays open after the failed login.
        assertFalse(login.isFinishing());
        assertEquals("帐号不存在或者密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(IApplication.newTStudentInfo);
    }

    /** Waits for the toast the screen shows when its request gets no answer. */
    private static String nextToast(Runnable action) {
        // The count is read before the action so that a toast recorded by an earlier step cannot
        // end the wait. getTextOfLatestToast then returns the toast this action caused.
        int shown = ShadowToast.shownToastCount();
        action.run();
        Screens.await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void managementScreensSayTheServerDidNotAnswerAndKeepTheReply() {
        // Sets a logged-in teacher directly, because a login request would itself fail while the
        // server is unreachable.
        IApplication.newTStudentInfo = JSON.parseObject("{\"code\":\"200\",\"info\":{\"usernum\":\"t1001\",\"mobile\":\"13900000001\","
                + "\"nickname\":\"张老师\",\"school_id\":\"1\",\"kidtype\":\"1\"}}", NewTStudentInfo.class);
        // The one-element array lets the lambda pass the built activity back out, since a lambda
        // cannot assign a local variable.
        Activity[] request = new Activity[1];
        assertEquals("网络错误", nextToast(() -> request[0] = Robolectric.buildActivity(MyReceiveditem.class,
                new Intent().putExtra("notifactionId", "1")).setup().get()));
        // The same request screen is reused for the agree button, which also calls the server and
        // shows the same error.
        assertEquals("网络错误", Screens.clickForToast(request[0], R.id.leave_agree_bt));

        MyNoticeBean.DataBean.InfoBean notice = new MyNoticeBean.DataBean.InfoBean();
        notice.setMsg_id("N1");
        Activity content = Robolectric.buildActivity(NoticeContentActivity.class, new Intent().putExtra("infoBean", notice)).setup().get();
        EditText reply = (EditText) content.findViewById(R.id.reply_input_tv);
        reply.setText("收到");
        assertEquals("网络错误", nextToast(() -> reply.onEditorAction(EditorInfo.IME_ACTION_SEND)));
        // The reply field keeps its text after the failed send, so the user can retry without
        // retyping.
        assertEquals("收到", reply.getText().toString());

        Activity[] pass = new Activity[1];
        assertEquals("网络错误", nextToast(() -> pass[0] = Robolectric.buildActivity(MyTrafficDetail.class,
                new Intent().putExtra("state", "1")).setup().get()));
        // With no pass loaded, the copy button shows a no-pass toast instead of copying anything.
        assertEquals("暂无通行证", Screens.clickForToast(pass[0], R.id.copy_imgbtn_detail));
    }
}
