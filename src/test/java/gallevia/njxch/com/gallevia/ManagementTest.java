/*
 * Drives the school management screens end to end against a server started once for the class.
 * Each test reads that server's stored rows through find and rows to check what the app sent.
 * Before every test the logged-in user is cleared and the school id is set to 1. A test then logs
 * in through Screens.login and moves from screen to screen with Screens.next. The helpers wait for
 * list contents, pick approvers in the friend picker, choose dates and send notice replies. The
 * tests cover going-out and coming-in requests, leave requests, approval and read state, notices
 * with replies, and the traffic pass.
 */
package gallevia.njxch.com.gallevia;

import static gallevia.njxch.com.gallevia.Screens.await;
import static gallevia.njxch.com.gallevia.Screens.clickForToast;
import static gallevia.njxch.com.gallevia.Screens.text;
import static gallevia.njxch.com.gallevia.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.firstpage.ActivityManage;
import gallevia.njxch.com.gallevia.jpush.LeaveActivity;
import gallevia.njxch.com.gallevia.jpush.MyReceiveditem;
import gallevia.njxch.com.gallevia.jpush.Noticeitem;
import gallevia.njxch.com.gallevia.jpush.TrafficActivity;
import gallevia.njxch.com.gallevia.view.MyRefreshReceiver;
import gallevia.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
    /**
     * Started once in startServer and shared by every test in the class; nothing here resets its
     * stored rows between tests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startForApp();
    }

    @Before
    public void inSchoolOne() {
        // Clears the user a previous test logged in, so each test is logged out until it calls
        // Screens.login.
        IApplication.newTStudentInfo = null;
        ((IApplication) RuntimeEnvironment.getApplication()).setSchoolId("1");
    }

    private static ListView list(Activity activity, int id, int rows) {
        ListView list = (ListView) activity.findViewById(id);
        // Waits for an exact row count, not just a non-empty adapter, because lists fill from
        // server replies after the screen is built. For example, list(x, id, 0) waits until the
        // adapter exists and holds no rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view with no recycled view, so the text comes from the adapter's data
        // even when the row is not on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Sends a reply from a notice's screen and returns the toast it answers with. */
    private static String reply(Activity notice, String text) {
        EditText reply = (EditText) notice.findViewById(R.id.reply_input_tv);
        reply.setText(text);
        // The count is taken before sending, so the wait below ends only on a toast caused by this
        // reply.
        int shown = ShadowToast.shownToastCount();
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the rows of the friend picker the screen opened, confirms, and opens the screen it returns to. */
    private static Activity pickAndReturn(int rows, int... positions) {
        Activity picker = Screens.next();
        ListView list = list(picker, R.id.friends_lv, rows);
        for (int position : positions) {
            // Each click passes the row's position as both position and id. For example,
            // pickAndReturn(2, 0, 1) waits for two rows and selects both.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        // The confirm button closes the picker; Screens.next then yields the screen it started
        // with the picked approvers.
        picker.findViewById(R.id.selected_num_btn).performClick();
        return Screens.next();
    }

    private static void chooseDate(Activity activity, int id, int day) {
        activity.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2017, 9, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper tasks so the date set by the positive button reaches the screen
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity manage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab button of the main screen opens the management hub, which Screens.next
        // returns.
        main.findViewById(R.id.tab1_menu4).performClick();
        return Screens.next();
    }

    @Test
    public void goingOutAndComingInReachTheApprover() {
        Screens.login("20170001", "123456");
        Activity hub = manage();
        hub.findViewById(R.id.out_school_ll2).performClick();
        Activity out = Screens.next();
        // Submitting before any approver is picked is refused with a toast about the applicant.
        assertEquals("申请人不能为空", clickForToast(out, R.id.release_btn_out));
        type(out, R.id.name_et_out_out, "王小明");
        type(out, R.id.leave_why_et_out, "取快递");
        out.findViewById(R.id.select_approval_iv_out).performClick();
        // The picker returns a new screen instance. The checks below show it keeps the name and
        // reason typed earlier and shows the first approver's head image.
        Activity picked = pickAndReturn(2, 0);
        assertEquals(View.VISIBLE, picked.findViewById(R.id.user_heading1).getVisibility());
        assertEquals("王小明", text(picked, R.id.name_et_out_out));
        assertEquals("取快递", text(picked, R.id.leave_why_et_out));
        type(picked, R.id.name_et_out_out, "");
        // With an approver now set, clearing the name gives the name toast instead of the
        // applicant one.
        assertEquals("姓名不能为空", clickForToast(picked, R.id.release_btn_out));
        type(picked, R.id.name_et_out_out, "王小明");
        assertEquals("发布成功", clickForToast(picked, R.id.release_btn_out));
        assertEquals(ActivityManage.class, Screens.next().getClass());
        // The out request is stored with sta 0, and picker row 0 maps to approver t1002.
        assertEquals("0", server.find("requests", "usernum", "20170001").getString("sta"));
        assertEquals("t1002", server.find("requests", "usernum", "20170001").getString("adminusernum"));

        hub.findViewById(R.id.in_school_ll2).performClick();
        Activity in = Screens.next();
        assertEquals("进门", text(in, R.id.text_title));
        type(in, R.id.name_et_out_out, "王小明");
        assertEquals("发布成功", clickForToast(in, R.id.release_btn_out));
        // The in request is sent without picking an approver. Its server row, the second one for
        // this user, has sta 1.
        await(() -> server.rows("requests", "usernum", "20170001").size() == 2);
        assertEquals("1", server.rows("requests", "usernum", "20170001").getJSONObject(1).getString("sta"));

        hub.findViewById(R.id.my_lauch_ll2).performClick();
        list(Screens.next(), R.id.my_lauch_lv, 2);
        // Logs in as approver t1002 while the hub stays open. That user's received list then holds
        // both requests, with the first still pending.
        Screens.login("t1002", "654321");
        hub.findViewById(R.id.my_received_ll2).performClick();
        ListView received = list(Screens.next(), R.id.my_received_lv, 2);
        assertEquals("待审批", rowText(received, 0, R.id.sta2_tv));
    }

    @Test
    public void leaveSendsTheApproversLeftAfterEditing() {
        Screens.login("20170003", "123456");
        Activity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        leave.findViewById(R.id.select_approval_imv).performClick();
        Activity edited = pickAndReturn(2, 0, 1);
        edited.findViewById(R.id.user_heading1).performClick();
        // After the first head image is tapped and the layout is touched, only the second picked
        // approver is left, as the stored adminusernum t1001 below shows.
        edited.findViewById(R.id.activity_leave).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        type(edited, R.id.name_et, "周杰");
        chooseDate(edited, R.id.selected_staer_time_tv, 9);
        assertEquals("2017-10-09", text(edited, R.id.selected_staer_time_tv));
        // The type is checked before the end time, so with only a start date set, the type toast
        // comes first.
        assertEquals("请选择请假类型", clickForToast(edited, R.id.release_btn2));
        edited.findViewById(R.id.selected_type_time_tv).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        // Popup row 2 reads back as 病假 but is stored as leavetype 1, so the list position and the
        // stored code differ.
        types.performItemClick(null, 2, 2);
        assertEquals("病假", text(edited, R.id.selected_type_time_tv));
        assertEquals("请选择时间", clickForToast(edited, R.id.release_btn2));
        chooseDate(edited, R.id.selected_over_time_tv, 11);
        edited.findViewById(R.id.release_btn2).performClick();
        // This release click has no toast to wait on, so the test polls the server until the
        // request row appears.
        await(() -> server.find("requests", "usernum", "20170003") != null);
        assertEquals("t1001", server.find("requests", "usernum", "20170003").getString("adminusernum"));
        assertEquals("2017-10-11", server.find("requests", "usernum", "20170003").getString("endtime"));
        assertEquals("1", server.find("requests", "usernum", "20170003").getString("leavetype"));
    }

    @Test
    public void approvalChangesTheStateTheSubmitterReadsAndBadgesRefresh() {
        Screens.login("t1001", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's badge shows the one pending request for t1001 once it has loaded from
        // the server.
        await(() -> text(main, R.id.main_dragpoint).equals("1"));
        main.findViewById(R.id.tab1_menu4).performClick();
        Activity hub = Screens.next();
        await(() -> text(hub, R.id.mana_myreceive_dragpoint).equals("1"));
        hub.findViewById(R.id.my_received_ll2).performClick();
        Activity receivedScreen = Screens.next();
        ListView received = list(receivedScreen, R.id.my_received_lv, 1);

        receivedScreen.findViewById(R.id.myreceive_search).performClick();
        Activity search = Screens.next();
        list(search, R.id.search_list, 1);
        // Each edit is followed by a fresh count wait: 'xiao' and 'xiaohong' keep the one request,
        // while 'wang' matches nothing.
        type(search, R.id.myreceive_search, "xiao");
        list(search, R.id.search_list, 1);
        type(search, R.id.myreceive_search, "wang");
        list(search, R.id.search_list, 0);
        type(search, R.id.myreceive_search, "xiaohong");
        list(search, R.id.search_list, 1);

        // The click goes to the received list behind the search screen, so the details open from
        // that list.
        received.performItemClick(null, 0, 0);
        Activity details = Screens.next();
        assertEquals("李小红", text(details, R.id.leave_name_tv));
        assertEquals("已同意", clickForToast(details, R.id.leave_agree_bt));
        // Agreeing stores whether=1 on request 1 on the server.
        assertEquals("1", server.find("requests", "id", "1").getString("whether"));
        // An explicit broadcast to MyRefreshReceiver makes the main screen reload its badge, which
        // hides once nothing is pending.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), MyRefreshReceiver.class));
        await(() -> main.findViewById(R.id.main_dragpoint).getVisibility() == View.GONE);

        Screens.login("20170002", "123456");
        Activity studentHub = manage();
        await(() -> text(studentHub, R.id.mana_myreceive_dragpoint).equals("1"));
        studentHub.findViewById(R.id.my_received_ll2).performClick();
        Activity mineScreen = Screens.next();
        ListView mine = list(mineScreen, R.id.my_received_lv, 1);
        assertEquals("已同意", rowText(mine, 0, R.id.sta2_tv));
        // The circle is visible on the submitter's answered request before it is opened.
        assertEquals(View.VISIBLE, mine.getAdapter().getView(0, null, mine).findViewById(R.id.receive_circle).getVisibility());
        mine.performItemClick(null, 0, 0);
        // Opening the row marks the request read on the server, so the wait polls for read=1.
        await(() -> server.find("requests", "id", "1").getIntValue("read") == 1);
        Activity answered = Screens.next();
        assertTrue(answered.findViewById(R.id.why_tv).isShown());
        assertEquals("感冒", text(answered, R.id.why_tv));
        // A submitter viewing an answered request sees the reason and no agree button.
        assertFalse(answered.findViewById(R.id.leave_agree_bt).isShown());
        mineScreen.findViewById(R.id.myreceive_search).performClick();
        Activity studentSearch = Screens.next();
        type(studentSearch, R.id.myreceive_search, "wang");
        list(studentSearch, R.id.search_list, 0);
        type(studentSearch, R.id.myreceive_search, "zhanglaoshi");
        list(studentSearch, R.id.search_list, 1);
    }

    @Test
    public void publishedNoticeReachesItsRecipientsAndTakesReplies() {
        Screens.login("t1001", "654321");
        manage().findViewById(R.id.notice_ll2).performClick();
        Screens.next().findViewById(R.id.person_edits).performClick();
        Activity notice = Screens.next();
        notice.findViewById(R.id.select_friend_iv).performClick();
        // Picker row 1 becomes the recipient. The returned screen holds the title, author and
        // content fields.
        Activity publish = pickAndReturn(2, 1);
        type(publish, R.id.title_et, "家长会");
        type(publish, R.id.author_et, "班主任");
        type(publish, R.id.contect_et, "周六上午召开家长会。");
        publish.findViewById(R.id.release_btn).performClick();
        await(() -> server.find("notices", "title", "家长会") != null);
        assertEquals("班主任", server.find("notices", "title", "家长会").getString("author"));

        Screens.login("20170001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The student sees two unread notices; the one just published is row 1 of the list below.
        await(() -> text(main, R.id.dragpoint).equals("2"));
        main.findViewById(R.id.tab1_menu4).performClick();
        Activity hub = Screens.next();
        assertEquals("2", text(hub, R.id.mana_dragpoint));
        hub.findViewById(R.id.notice_ll2).performClick();
        Activity received = Screens.next();
        ListView notices = list(received, R.id.notice_lv, 2);
        assertEquals("家长会", rowText(notices, 1, R.id.notice_title));
        assertEquals("班主任", rowText(notices, 1, R.id.admin_tv));
        notices.performItemClick(null, 1, 1);
        Activity content = Screens.next();
        assertEquals("家长会", text(content, R.id.title_tv));
        assertEquals("班主任", text(content, R.id.release_person_tv));
        assertEquals("回复成功", reply(content, "收到"));
        ListView replies = list(content, R.id.reply_content_lv, 1);
        assertEquals("收到", rowText(replies, 0, R.id.contect_tv));

        received.finish();
        // Finishing the notice list and feeding its result back to the hub by hand triggers the
        // hub's result handling. That lowers the notice badge from 2 to 1 after one notice was
        // read.
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, shadowOf(received).getResultCode(),
                shadowOf(received).getResultIntent());
        assertEquals("1", text(hub, R.id.mana_dragpoint));

        // Opens notice N1 the way a push does, by id only, so the screen loads its title and
        // author from the server.
        Activity item = Robolectric.buildActivity(Noticeitem.class, new Intent().putExtra("notifactionId", "N1")).setup().get();
        await(() -> text(item, R.id.title_tv).equals("运动会通知"));
        assertEquals("体育组", text(item, R.id.release_person_tv));
        assertEquals("回复成功", reply(item, "收到"));
        Activity pushedAgain = Robolectric.buildActivity(Noticeitem.class, new Intent().putExtra("notifactionId", "N1")).setup().get();
        await(() -> text(pushedAgain, R.id.title_tv).equals("运动会通知"));
        Screens.settle();
        // A second screen for N1 lists the reply sent from the first screen, so replies are kept
        // per notice on the server, not per screen.
        assertEquals("收到", rowText(list(pushedAgain, R.id.reply_content_lv, 1), 0, R.id.contect_tv));
        Activity request = Robolectric.buildActivity(MyReceiveditem.class, new Intent().putExtra("notifactionId", "1")).setup().get();
        await(() -> text(request, R.id.leave_name_tv).equals("李小红"));
    }

    @Test
    public void trafficPassShowsItsCodeCopiesAndShares() {
        // Storage is marked mounted before the share step, whose attached file must be non-empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.login("t1002", "654321");
        Activity hub = manage();
        // Teacher t1002 sees the traffic pass entry; student 20170002 at the end of the test gets
        // it INVISIBLE.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.traffic_permit_line).getVisibility());
        hub.findViewById(R.id.traffic_permit_line).performClick();
        Activity traffic = Screens.next();
        assertEquals(TrafficActivity.class, traffic.getClass());
        assertEquals("发布成功", clickForToast(traffic, R.id.traffic_sure_btn));
        Activity pass = Screens.next();
        // The pass code is the signid the server assigned to this request, and the wait runs until
        // the pass screen shows it.
        String code = server.find("requests", "usernum", "t1002").getString("signid");
        await(() -> text(pass, R.id.count_detail).equals(code));

        pass.findViewById(R.id.copy_imgbtn_detail).performClick();
        // The copy button opens a dialog, and its second text row copies text that includes 通行代码：
        // followed by the code.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.detail_dialog_tv2).performClick();
        ClipboardManager clipboard = (ClipboardManager) pass.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("通行代码：" + code));

        pass.findViewById(R.id.detail_share_btn).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing starts a chooser whose wrapped ACTION_SEND intent streams a non-empty file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        Screens.login("20170002", "123456");
        assertEquals(View.INVISIBLE, manage().findViewById(R.id.traffic_permit_line).getVisibility());
    }
}
