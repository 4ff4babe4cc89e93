/*
 * Exercises the friend, group and IM screens against a StandInServer shared by the class. The
 * tests check what the lists show and which rows the server stores afterwards. Each test starts
 * logged in as 20170001 with school id 1, and some log in again as another user. Helpers wait for
 * a list to reach an exact row count, build row views straight from the adapter, and read the chat
 * intent an action opened. createGroup runs the whole group-creation flow, and Contacts supplies
 * the phone address book for the contacts screen.
 */
package gallevia.njxch.com.gallevia;

import static gallevia.njxch.com.gallevia.Screens.await;
import static gallevia.njxch.com.gallevia.Screens.clickForToast;
import static gallevia.njxch.com.gallevia.Screens.text;
import static gallevia.njxch.com.gallevia.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.chat.ChatAddFriendContacts;
import gallevia.njxch.com.gallevia.chat.CreateChatAddFriendActivity;
import gallevia.njxch.com.gallevia.chat.GroupDetailsActivity;
import gallevia.njxch.com.gallevia.chat.InputMobileAddFriendActivity;
import gallevia.njxch.com.gallevia.chat.MyGroupsActivity;
import gallevia.server.StandInServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startForApp();
    }

    @Before
    public void loggedIn() {
        IApplication.newTStudentInfo = null;
        Screens.login("20170001", "123456");
        ((IApplication) RuntimeEnvironment.getApplication()).setSchoolId("1");
    }

    private static ListView list(Activity activity, int id, int rows) {
        ListView list = (ListView) activity.findViewById(id);
        // The wait is for the exact count, not just a non-empty list, because adapters fill only
        // after server responses arrive.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for the row view directly, with no convertView. This lets rows be read
        // and clicked whether or not the list has laid them out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Ticks a row of the friend picker as a tap does. */
    private static void pick(ListView list, int position) {
        // The row's own view is passed so the click handler can tick it the way a tap would.
        list.performItemClick(row(list, position), position, position);
    }

    private static Uri conversation() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next chat that was opened. The chat opens as an ACTION_VIEW whose data Uri carries
        // targetId and title.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        return chat.getData();
    }

    @Test
    public void imUserInfoIsTheAskedUsersAndKickedOfflineShowsTheDialog() throws Exception {
        IApplication app = (IApplication) RuntimeEnvironment.getApplication();
        // The logged-in user's own info is returned at once. t1001's info can still be null on the
        // first call, hence the wait.
        assertEquals("20170001", app.getUserInfo("20170001").getUserId());
        await(() -> app.getUserInfo("t1001") != null);
        assertEquals("t1001", app.getUserInfo("t1001").getUserId());
        // 20170003 gets no info. t1001 is still returned after the profile is cleared, so the
        // looked-up info outlives the login state.
        assertNull(app.getUserInfo("20170003"));
        IApplication.newTStudentInfo = null;
        assertEquals("t1001", app.getUserInfo("t1001").getUserId());

        Screens.login("20170001", "123456");
        // The listener is a private inner class, so it is built by reflection with the application
        // as its enclosing instance.
        Constructor<?> listener = Class.forName(IApplication.class.getName() + "$MyConnectionStatusListener").getDeclaredConstructor(IApplication.class);
        listener.setAccessible(true);
        ((RongIMClient.ConnectionStatusListener) listener.newInstance(app))
                .onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertNull(IApplication.newTStudentInfo);
        // The kicked-offline dialog appears only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本账号已在其他手机上登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void friendListIsSortedFilteredAndOpensTheChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_bottom3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.friends_rl).performClick();
        Activity friends = Screens.next();
        assertEquals("职训好友", text(friends, R.id.text_title));
        // Rows are ordered by the pinyin initial of the nickname: 阿杰 under A, then 小红 (X) and 张老师
        // (Z).
        ListView list = list(friends, R.id.friends_lv, 3);
        assertEquals("阿杰", rowText(list, 0, R.id.tv_session_friend2));
        assertEquals("A", rowText(list, 0, R.id.tv_ABC2));
        assertEquals("小红", rowText(list, 1, R.id.tv_session_friend2));
        assertEquals("张老师", rowText(list, 2, R.id.tv_session_friend2));

        // The filter also matches a nickname's full pinyin, which leaves only 张老师.
        type(friends, R.id.search_et, "zhanglaoshi");
        await(() -> list.getAdapter().getCount() == 1);
        // No row view is passed. The chat that opens carries the targetId and title of the
        // filtered row at position 0.
        list.performItemClick(null, 0, 0);
        Uri chat = conversation();
        assertEquals("t1001", chat.getQueryParameter("targetId"));
        assertEquals("张老师", chat.getQueryParameter("title"));

        main.findViewById(R.id.teacher_rl).performClick();
        assertEquals("老师", text(Screens.next(), R.id.text_title));
    }

    @Test
    public void friendSearchFindsLatinNicknamesInAnyCase() {
        // t1002 has one friend. The lower-case query wang matches nothing, and chen matches that
        // friend.
        Screens.login("t1002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_bottom3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.friends_rl).performClick();
        Activity friends = Screens.next();
        ListView list = list(friends, R.id.friends_lv, 1);
        type(friends, R.id.search_et, "wang");
        await(() -> list.getAdapter().getCount() == 0);
        type(friends, R.id.search_et, "chen");
        await(() -> list.getAdapter().getCount() == 1);
    }

    /** Creates a group through 创建聊天 with the picked friends, as the "+" menu does; returns the id of the group chat it opens. */
    private static String createGroup(String name, int rows, int... positions) {
        // Earlier intents are dropped so that the Screens.next calls below and the final chat
        // intent come from this flow only.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity menu = Robolectric.buildActivity(CreateChatAddFriendActivity.class).setup().get();
        menu.findViewById(R.id.create_chat_ll).performClick();
        // The flow goes through the create-chat entry, then the create-chat option, then the
        // friend entry, which opens as the member picker.
        Screens.next().findViewById(R.id.create_chat_rl).performClick();
        Screens.next().findViewById(R.id.friends_rl).performClick();
        Activity picker = Screens.next();
        assertEquals("选择群成员", text(picker, R.id.text_title));
        ListView list = list(picker, R.id.friends_lv, rows);
        for (int position : positions) {
            pick(list, position);
        }
        // The counter follows the number of ticked rows, for example 已选择:2人 for two picks.
        assertEquals("已选择:" + positions.length + "人", text(picker, R.id.selected_num_tv));
        picker.findViewById(R.id.selected_num_btn).performClick();
        // Confirming opens a dialog whose view is the EditText for the group name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity only looks, so the wait leaves the chat intent in place for
        // conversation() to take.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Uri chat = conversation();
        assertTrue(chat.getPath().endsWith("/conversation/group"));
        return chat.getQueryParameter("targetId");
    }

    @Test
    public void createdGroupHasThePickedFriendsAndShowsUnderCreated() {
        // Picks rows 0 and 1 of the three friends. Members come back with the creator first and
        // then the picked rows in order: 20170001, 20170003, 20170002.
        String groupId = createGroup("春游小组", 3, 0, 1);
        assertEquals("春游小组", server.find("groups", "group_id", groupId).getString("group_name"));
        await(() -> server.rows("members", "group_id", groupId).size() == 3);
        assertEquals("[20170001, 20170003, 20170002]", server.rows("members", "group_id", groupId).stream()
                .map(m -> ((com.alibaba.fastjson.JSONObject) m).getString("usernum")).collect(java.util.stream.Collectors.toList()).toString());

        FragmentActivity groups = Robolectric.buildActivity(MyGroupsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment 0 of MyGroupsActivity is the created-groups tab, and its list holds only the
        // new group.
        Fragment created = groups.getSupportFragmentManager().getFragments().get(0);
        ListView createdList = list(created.getActivity(), R.id.joined_group_lv, 1);
        assertEquals("春游小组", rowText(createdList, 0, R.id.childs_item_tv));
        createdList.performItemClick(null, 0, 0);
        assertEquals(groupId, conversation().getQueryParameter("targetId"));
        // Opening a group chat also records its id in the static IApplication.groupTargetId.
        assertEquals(groupId, IApplication.groupTargetId);
    }

    @Test
    public void ownerInvitesRemovesAndDismissesAndNewGroupsKeepTheirOwnMembers() {
        Screens.login("t2001", "654321");
        // t2001 creates its own group before the seeded group 1001 is changed. At the end the test
        // checks that the two groups keep separate members.
        String first = createGroup("备课组", 1, 0);
        // The details screen takes its group from this static field.
        IApplication.groupTargetId = "1001";
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class).setup().get();
        // As owner, t2001 sees the dismiss control. Two heads shown and the third gone mean that
        // 1001 starts with two members.
        await(() -> details.findViewById(R.id.person_edits).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.user_head2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.user_head3).getVisibility());

        details.findViewById(R.id.add_user_to_group).performClick();
        Activity picker = Screens.next();
        pick(list(picker, R.id.friends_lv, 1), 0);
        assertEquals("已邀请好友进群", clickForToast(picker, R.id.selected_num_btn));
        // Inviting the one picked friend raises the member count to 3.
        assertEquals(3, server.rows("members", "group_id", "1001").size());

        details.findViewById(R.id.group_users_rl).performClick();
        Activity users = Screens.next();
        ListView members = list(users, R.id.group_users_lv, 3);
        int gang = 0;
        // The row is found by nickname instead of by a fixed position.
        while (!rowText(members, gang, R.id.tv_session_friend).equals("小刚")) {
            gang++;
        }
        members.performItemClick(row(members, gang), gang, gang);
        assertEquals("20180001", conversation().getQueryParameter("targetId"));
        row(members, gang).findViewById(R.id.delete).performClick();
        await(() -> server.rows("members", "group_id", "1001").size() == 2);
        assertFalse(server.rows("members", "group_id", "1001").toString().contains("20180001"));

        // After confirmation, dismissing finishes the screen and deletes the group row and all its
        // member rows on the server.
        details.findViewById(R.id.person_edits).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(details::isFinishing);
        assertNull(server.find("groups", "group_id", "1001"));
        assertTrue(server.rows("members", "group_id", "1001").isEmpty());

        String second = createGroup("听课组", 1, 0);
        // The new group gets t2001 plus one friend, and the first group still has its two. Members
        // of other groups do not carry over.
        await(() -> server.rows("members", "group_id", second).size() == 2);
        assertEquals(2, server.rows("members", "group_id", first).size());
    }

    @Test
    public void largeGroupShowsFiveHeadsAndOnlyItsOwnerMayDismiss() {
        IApplication.groupTargetId = "1002";
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class).setup().get();
        // This wait is the only check. 20170001 does not own 1002, so the dismiss control is
        // hidden, and the fifth head is shown.
        await(() -> details.findViewById(R.id.person_edits).getVisibility() == View.GONE
                && details.findViewById(R.id.user_head5).getVisibility() == View.VISIBLE);
    }

    @Test
    public void friendCardShowsTheFriendAndUnfriends() {
        Screens.login("20170003", "123456");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Tapping a portrait in a private chat goes through RongIM's static behaviour listener,
        // which opens the friend card.
        RongIM.conversationBehaviorListener.onUserPortraitClick(chat, Conversation.ConversationType.PRIVATE,
                new UserInfo("20170002", "小红", null));
        Activity card = Screens.next();
        await(() -> text(card, R.id.person_detail_name).equals("小红"));
        assertEquals("13800000002", text(card, R.id.person_detail_fstuPhone));
        // The edit control opens an options dialog. Its first entry leads to a confirm dialog that
        // removes the friend.
        card.findViewById(R.id.person_edits).performClick();
        ((TextView) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.lLayout_content)).getChildAt(0)).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> server.rows("friends", "usernum", "20170003").size() == 1);
        // Afterwards 20170003 has only the friend row for 20170001, so 20170002 was removed.
        assertEquals("20170001", server.rows("friends", "usernum", "20170003").getJSONObject(0).getString("friendusernum"));
    }

    @Test
    public void searchMarksFriendsAndAddsANewOne() {
        Screens.login("20170002", "123456");
        Activity add = Robolectric.buildActivity(InputMobileAddFriendActivity.class).setup().get();
        // A partial number matches four users.
        type(add, R.id.search_edit_et, "1380000000");
        add.findViewById(R.id.search_linel).performClick();
        ListView found = list(add, R.id.search_friend_lv, 4);
        assertEquals("小明", rowText(found, 0, R.id.childs_item_tv));
        // The already-added mark on a friend's row appears only later, hence the wait.
        await(() -> ((Button) row(found, 0).findViewById(R.id.item_add_btn)).getText().equals("已添加"));
        assertEquals("小刚", rowText(found, 2, R.id.childs_item_tv));
        Button addGang = (Button) row(found, 2).findViewById(R.id.item_add_btn);
        assertEquals("添加", addGang.getText().toString());
        // The toast count is taken first, so the wait below sees a new toast rather than an
        // earlier one.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        addGang.performClick();
        await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
        assertEquals("添加成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The new friend row links 20170002 to 20180001, the id behind 小刚.
        assertEquals("20170002", server.find("friends", "friendusernum", "20180001").getString("usernum"));
    }

    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so the caller must ask for exactly two
            // columns, name then number, or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The screen is expected to list only the two numbers that belong to members once
            // spaces and dashes are removed. The third number has no member.
            cursor.addRow(new Object[]{"红红", "138 0000 0002"});
            cursor.addRow(new Object[]{"阿刚", "138-0000-0003"});
            cursor.addRow(new Object[]{"不是会员", "13999999999"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsThatAreMembersShowWithFriendsMarked() {
        // Registers Contacts under the contacts authority, so the screen's query reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity contacts = Robolectric.buildActivity(ChatAddFriendContacts.class).setup().get();
        ListView list = list(contacts, R.id.lv_mobile_friends, 2);
        // Add-button visibility is set after the rows appear, so the test waits for either button
        // to show.
        await(() -> row(list, 1).findViewById(R.id.item_add_btn).getVisibility() == View.VISIBLE
                || row(list, 0).findViewById(R.id.item_add_btn).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            boolean friend = ((TextView) row.findViewById(R.id.childs_item_tv)).getText().equals("小红");
            // Each row pairs the member's nickname with the contact name, and only 小红's row shows
            // the add button.
            assertEquals(friend ? "红红" : "阿刚", ((TextView) row.findViewById(R.id.tv_des)).getText().toString());
            assertEquals(friend ? View.VISIBLE : View.GONE, row.findViewById(R.id.item_add_btn).getVisibility());
        }
    }

    @Test
    public void plusMenuSearchesAndJoinsAGroup() {
        Screens.login("20170003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The + button stays hidden until the chat tab is selected.
        assertFalse(main.findViewById(R.id.create_chat_top).isShown());
        main.findViewById(R.id.id_tab_bottom3).performClick();
        main.findViewById(R.id.create_chat_top).performClick();
        Activity menu = Screens.next();
        menu.findViewById(R.id.add_friend_ll).performClick();
        Screens.next().findViewById(R.id.contacts_tv).performClick();
        // contacts_tv opens the search-by-mobile screen, and reading the intent removes it from
        // the queue.
        assertEquals(InputMobileAddFriendActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.search_group_ll).performClick();
        Activity search = Screens.next();
        type(search, R.id.search_group_edit_et, "1000");
        search.findViewById(R.id.search_group_linel).performClick();
        ListView groups = list(search, R.id.search_group_lv, 1);
        // Searching for group id 1000 finds exactly that class group.
        assertEquals("计算机1701班", rowText(groups, 0, R.id.childs_item_tv));
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        row(groups, 0).findViewById(R.id.item_add_btn).performClick();
        await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
        assertEquals("已加入该群!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("members", "group_id", "1000").toString().contains("20170003"));

        FragmentActivity mine = Robolectric.buildActivity(MyGroupsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment 1 is the joined-groups tab. The loop finds the joined group among any others
        // listed there.
        Fragment joinedTab = mine.getSupportFragmentManager().getFragments().get(1);
        ListView joined = (ListView) joinedTab.getView().findViewById(R.id.joined_group_lv);
        await(() -> joined.getAdapter() != null && joined.getAdapter().getCount() > 0);
        int row = 0;
        while (!rowText(joined, row, R.id.childs_item_tv).equals("计算机1701班")) {
            row++;
        }
        joined.performItemClick(null, row, row);
        assertEquals("1000", conversation().getQueryParameter("targetId"));
    }
}
