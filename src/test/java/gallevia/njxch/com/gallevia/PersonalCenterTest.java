/*
 * Drives the personal centre screens against a server started once for the class. The tests cover
 * profile display and verification, profile edits, avatar upload through picking and cropping, and
 * password and phone changes using SMS codes read back from the server. They also cover the
 * security and about pages, logout, message reading and the auth page. Each test starts logged
 * out, logs in with Screens.login, and opens screens directly or by clicks. It then checks both
 * what the screens show and what the server stored, using find. Results of started activities,
 * such as image picking and cropping, are fed back by hand with receiveResult.
 */
package gallevia.njxch.com.gallevia;

import static gallevia.njxch.com.gallevia.Screens.await;
import static gallevia.njxch.com.gallevia.Screens.clickForToast;
import static gallevia.njxch.com.gallevia.Screens.text;
import static gallevia.njxch.com.gallevia.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.login.ChangePwdActivity;
import gallevia.njxch.com.gallevia.login.LoginActivity;
import gallevia.njxch.com.gallevia.msg.MsgContentActivity;
import gallevia.njxch.com.gallevia.msg.bean.TMessageInfo;
import gallevia.njxch.com.gallevia.personalcenter.PersonalAccountSetActivity;
import gallevia.njxch.com.gallevia.personalcenter.PersonalAuthActivity;
import gallevia.njxch.com.gallevia.personalcenter.PersonalDataActivity;
import gallevia.njxch.com.gallevia.personalcenter.PersonalInfoActivity;
import gallevia.njxch.com.gallevia.personalcenter.PersonalMsgAndRemindActivity;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.view.wheel.widget.SexDialog;
import gallevia.njxch.com.gallevia.view.wheel.widget.views.WheelView;
import gallevia.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * Started once in startServer and shared by every test in the class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startForApp();
    }

    @Before
    public void loggedOut() {
        // Clears the user so each test begins logged out; only Screens.login sets it again.
        IApplication.newTStudentInfo = null;
    }

    private static PersonalInfoActivity openPersonalCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The left button of the main screen opens the personal centre, which Screens.next
        // returns.
        main.findViewById(R.id.btn_left).performClick();
        PersonalInfoActivity info = Screens.next();
        // The name is filled in once the user's data arrives, so a non-empty name marks the screen
        // as loaded.
        await(() -> text(info, R.id.person_name).length() > 0);
        return info;
    }

    @Test
    public void personalCentreShowsTheUserAndVerificationIsKeptByTheServer() {
        Screens.login("13700000001", "111111");
        PersonalInfoActivity info = openPersonalCentre();
        // The remark field can fill later than the name, so it gets its own wait.
        await(() -> text(info, R.id.person_beizhu).equals("电子商务"));
        assertEquals("新同学", text(info, R.id.person_name));
        assertEquals("13700000001", text(info, R.id.pi_fstuPhone));
        assertEquals("未认证", text(info, R.id.pi_fstuName));
        assertEquals("未认证", text(info, R.id.person_renzhen));

        // Verifying changes the status to 已认证 and stores kidtype 0 for this user on the server.
        assertEquals("认证成功", clickForToast(info, R.id.info_item8));
        await(() -> text(info, R.id.person_renzhen).equals("已认证"));
        assertEquals("0", server.find("users", "mobile", "13700000001").getString("kidtype"));
    }

    @Test
    public void editedProfileIsSavedAndShownAgain() {
        Screens.login("20170001", "123456");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // Opening the data screen requests camera, read-storage and write-storage permissions in
        // that order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(data).getLastRequestedPermission().requestedPermissions);
        type(data, R.id.per_edit_stuNickname, "王大明");
        data.findViewById(R.id.per_edit_stusex_bg).performClick();
        SexDialog sex = (SexDialog) ShadowDialog.getLatestDialog();
        ((WheelView) sex.findViewById(R.id.wv_birth_hours)).setCurrentItem(1);
        sex.findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("女", text(data, R.id.per_edit_stusex));
        data.findViewById(R.id.per_edit_stuBirthday_item).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so 4 is May, and the birthday is saved without zero padding as
        // 2001-5-6.
        date.updateDate(2001, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date callback updates the screen before saving.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改成功", clickForToast(data, R.id.person_edits));
        // A successful save finishes the screen.
        assertTrue(data.isFinishing());

        assertEquals("王大明", server.find("users", "usernum", "20170001").getString("real_name"));
        assertEquals("0", server.find("users", "usernum", "20170001").getString("sex"));
        assertEquals("2001-5-6", server.find("users", "usernum", "20170001").getString("age"));
        // A newly built data screen shows the saved values, so they outlive the finished screen.
        PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals("王大明", text(again, R.id.fstuNickname));
        assertEquals("女", text(again, R.id.per_edit_stusex));
        assertEquals("2001-5-6", text(again, R.id.per_edit_stuBirthday));
    }

    @Test
    public void uploadedAvatarBecomesTheHeadImage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.login("20170002", "123456");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        data.findViewById(R.id.per_edit_seticon).performClick();
        // Item 0 of the avatar dialog starts an image picker for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(data).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // Writes a small file starting with the PNG signature for the pick result to point at.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(data).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The pick result makes the screen start a crop request, whose EXTRA_OUTPUT names the file
        // where it expects the cropped image.
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, (byte) 0xff};
        Files.write(cropped.toPath(), image);
        // A null data intent is enough here; the screen then uploads the cropped file named in its
        // own request.
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
        // The wait ends when the stored user has a non-empty head image URL, which is set after
        // the upload reply.
        await(() -> !IApplication.newTStudentInfo.getInfo().getHeadimg().isEmpty());

        String headimg = server.find("users", "usernum", "20170002").getString("headimg");
        assertEquals(headimg, IApplication.newTStudentInfo.getInfo().getHeadimg());
        // Downloading the URL must return exactly the cropped bytes, so the server kept the file
        // unchanged.
        try (InputStream in = new URL(headimg).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    @Test
    public void changedPasswordLogsIn() {
        Screens.login("t2001", "654321");
        PersonalAccountSetActivity account = Robolectric.buildActivity(PersonalAccountSetActivity.class).setup().get();
        assertEquals("13900000002", text(account, R.id.per_accset_phone));
        account.findViewById(R.id.per_accset_pwd).performClick();
        Activity change = Screens.next();
        type(change, R.id.psd_verify_edit, "000000");
        type(change, R.id.setnewpwd1, "pass22");
        type(change, R.id.surenewpwd1, "pass23");
        // Mismatched new passwords are refused before the old password is checked.
        assertEquals("两次输入不一致", clickForToast(change, R.id.sure_getup_btn1));
        type(change, R.id.surenewpwd1, "pass22");
        assertEquals("原密码错误", clickForToast(change, R.id.sure_getup_btn1));
        // A wrong old password also shows the red warning line.
        assertEquals(View.VISIBLE, change.findViewById(R.id.red_title).getVisibility());
        type(change, R.id.psd_verify_edit, "654321");
        assertEquals("修改密码成功！", clickForToast(change, R.id.sure_getup_btn1));
        // The login screen finishes when login succeeds, so isFinishing shows that the new
        // password works.
        assertTrue(Screens.login("t2001", "pass22").isFinishing());

        //login/ChangePwdActivity: 手机号, 原密码, 新密码
        ChangePwdActivity old = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // On this screen the old-password field takes the phone number, which is checked against
        // the user's phone 13900000002.
        type(old, R.id.ed_input_userOldpwd, "13800000009");
        type(old, R.id.ed_input_userNewpwd, "pass22");
        type(old, R.id.ed_input_userNewpwdAgain, "pass33");
        assertEquals("手机号码输入不正确！", clickForToast(old, R.id.btn_register_repwd_next));
        type(old, R.id.ed_input_userOldpwd, "13900000002");
        // With the right phone the change succeeds even though the two new fields differ, and the
        // login below works with the second field's value, pass33.
        assertEquals("修改密码成功！", clickForToast(old, R.id.btn_register_repwd_next));
        assertTrue(Screens.login("t2001", "pass33").isFinishing());
    }

    @Test
    public void changedPhoneBelongsToTheUser() {
        Screens.login("20180001", "123456");
        PersonalAccountSetActivity account = Robolectric.buildActivity(PersonalAccountSetActivity.class).setup().get();
        account.findViewById(R.id.per_accset_change).performClick();
        Activity way = Screens.next();
        way.findViewById(R.id.sms_vertify).performClick();
        Activity sms = Screens.next();
        assertEquals("发送成功！", clickForToast(sms, R.id.sms_phonebtn));
        // Pressing next with the code field still empty gives the wrong-code toast.
        assertEquals("验证码不正确！", clickForToast(sms, R.id.verify_next_btn));
        //a wrong code for the old phone is refused by the server when binding
        type(sms, R.id.sms_phoneverify, "000000");
        // A wrong code still leads on to the new-phone screen; the server refuses it later, at
        // binding.
        sms.findViewById(R.id.verify_next_btn).performClick();
        Activity wrong = Screens.next();
        type(wrong, R.id.change_way_edit_phone, "13600000009");
        assertEquals("发送成功！", clickForToast(wrong, R.id.change_way_btn));
        // server.smsCode returns the code the server sent to that phone.
        type(wrong, R.id.change_way_edit_sms, server.smsCode("13600000009"));
        assertEquals("原手机号或密码不正确", clickForToast(wrong, R.id.change_way_baoding_btn));
        type(sms, R.id.sms_phoneverify, server.smsCode("13800000003"));
        sms.findViewById(R.id.verify_next_btn).performClick();
        Activity phone = Screens.next();
        type(phone, R.id.change_way_edit_phone, "13600000009");
        assertEquals("发送成功！", clickForToast(phone, R.id.change_way_btn));
        //the code binds only the phone it was sent to
        type(phone, R.id.change_way_edit_phone, "13600000008");
        type(phone, R.id.change_way_edit_sms, server.smsCode("13600000009"));
        assertEquals("验证码不正确", clickForToast(phone, R.id.change_way_baoding_btn));
        type(phone, R.id.change_way_edit_phone, "13600000009");
        assertEquals("更换成功", clickForToast(phone, R.id.change_way_baoding_btn));
        // Idles the looper so the screen opened after the change has started before Screens.next
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity password = Screens.next();
        type(password, R.id.setnewpwd, "phone9");
        type(password, R.id.surenewpwd, "phone8");
        assertEquals("两次输入不一致", clickForToast(password, R.id.sure_getup_btn));
        type(password, R.id.setnewpwd, "phone9");
        type(password, R.id.surenewpwd, "phone9");
        assertEquals("修改密码成功！", clickForToast(password, R.id.sure_getup_btn));

        assertEquals("20180001", server.find("users", "mobile", "13600000009").getString("usernum"));
        // After the change, the old phone belongs to no user.
        assertNull(server.find("users", "mobile", "13800000003"));
        assertTrue(Screens.login("20180001", "phone9").isFinishing());
    }

    @Test
    public void passwordVerificationLeadsToTheNewPhoneStep() {
        Screens.login("t1001", "654321");
        Activity way = Robolectric.buildActivity(gallevia.njxch.com.gallevia.personalcenter.PersonChooseWay.class).setup().get();
        way.findViewById(R.id.pwd_vertify).performClick();
        Activity verify = Screens.next();
        type(verify, R.id.psd_verify_edit22, "111111");
        verify.findViewById(R.id.sure_getup_btn22).performClick();
        // A wrong password is reported in the screen's text view, not in a toast, so the test
        // polls that text.
        await(() -> text(verify, R.id.loginpwd_textv).equals("密码验证有误"));
        type(verify, R.id.psd_verify_edit22, "654321");
        verify.findViewById(R.id.sure_getup_btn22).performClick();
        // After the right password, the next screen starts only when the server replies, so the
        // test waits until an activity has started.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity phone = Screens.next();
        type(phone, R.id.change_way_edit_phone, "13600000007");
        assertEquals("发送成功！", clickForToast(phone, R.id.change_way_btn));
        type(phone, R.id.change_way_edit_sms, server.smsCode("13600000007"));
        assertEquals("更换成功", clickForToast(phone, R.id.change_way_baoding_btn));
        assertEquals("t1001", server.find("users", "mobile", "13600000007").getString("usernum"));
    }

    @Test
    public void securityCentreDialsAndAboutRowsOpenTheirPages() throws Exception {
        Screens.login("20170001", "123456");
        PersonalAccountSetActivity account = Robolectric.buildActivity(PersonalAccountSetActivity.class).setup().get();
        account.findViewById(R.id.enter_security_center).performClick();
        Screens.next().findViewById(R.id.callnum).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call row starts ACTION_DIAL, which fills in the number without placing the call.
        assertEquals("tel:000-00000000", dial.getDataString());

        PersonalInfoActivity info = openPersonalCentre();
        info.findViewById(R.id.info_item5).performClick();
        Activity about = Screens.next();
        about.findViewById(R.id.about_item1).performClick();
        Activity item = Screens.next();
        assertEquals("隐私条款", text(item, R.id.text_title));
        // The page is loaded from the app's assets, and the asset file itself is checked to
        // contain the title.
        assertEquals("file:///android_asset/Privacy.html", shadowOf((WebView) item.findViewById(R.id.webview)).getLastLoadedUrl());
        try (InputStream page = item.getAssets().open("Privacy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("隐私条款"));
        }
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        Screens.login("20170001", "123456");
        PersonalInfoActivity info = openPersonalCentre();
        info.findViewById(R.id.info_item7).performClick();
        // Confirming the dialog and then idling the looper runs the logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IApplication.newTStudentInfo);
        // Logout clears both the in-memory user and the user name kept in Configuration.
        assertNull(Configuration.getInstance(info).userName);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void messageIsShownAndMarkedRead() {
        Screens.login("20170001", "123456");
        TMessageInfo message = new TMessageInfo();
        message.setFmId(1);
        message.setFmtitle("开学通知");
        message.setFmconent("请于9月1日到校报到。");
        MsgContentActivity content = Robolectric.buildActivity(MsgContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgContentActivity.class).putExtra("tMessageInfo", message)).setup().get();
        assertEquals("开学通知", text(content, R.id.text_title));
        assertEquals("请于9月1日到校报到。", text(content, R.id.tv_msg_content));
        // Opening the message marks it read on the server, with fmReadType becoming 1.
        await(() -> server.find("messages", "fmId", "1").getString("fmReadType").equals("1"));
    }

    @Test
    public void authAndChangePhoneStubShowWhatTheirCodeSets() {
        Screens.login("20170001", "123456");
        Activity auth = Robolectric.buildActivity(PersonalAuthActivity.class).setup().get();
        assertEquals("小明", text(auth, R.id.auth_fstuName));
        // The ID card number is shown masked, except for its first two and last two digits.
        assertEquals("32**************11", text(auth, R.id.auth_fstuIdCard));
        assertEquals("20170001", text(auth, R.id.auth_fstuNumber));
        assertEquals("已认证", text(auth, R.id.auth_state));
        Activity remind = Robolectric.buildActivity(PersonalMsgAndRemindActivity.class).setup().get();
        // PersonalMsgAndRemindActivity shows the title 更换手机.
        assertEquals("更换手机", text(remind, R.id.text_title));
    }
}
