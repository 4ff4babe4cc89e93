/*
 * Robolectric tests that walk the home screen's tiles as a logged-in student of school 1 and check
 * what each page shows, using answers from a server started once for the whole class. Each page is
 * reached by clicking a view and then building the activity that click started, through
 * Screens.next, so every click that opens a page must come before its next() call. Server answers
 * arrive off the main thread, so lists are polled until the adapter holds the expected row count
 * before any row is read. Login, the saved school id and the application's school id are all set
 * before every test.
 */
package gallevia.njxch.com.gallevia;

import static gallevia.njxch.com.gallevia.Screens.await;
import static gallevia.njxch.com.gallevia.Screens.clickForToast;
import static gallevia.njxch.com.gallevia.Screens.text;
import static gallevia.njxch.com.gallevia.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.firstpage.ActionContentInfoActivity;
import gallevia.njxch.com.gallevia.firstpage.AdmissionInfoActivity;
import gallevia.njxch.com.gallevia.firstpage.AdvisoryTeacherOnLineActivity;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolPagesTest {
    private static StandInServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startForApp();
    }

    /** A student of school 1 on the main screen. */
    @Before
    public void onTheMainScreen() {
        IApplication.newTStudentInfo = null;
        Screens.login("20170001", "123456");
        // The school id goes into the saved Configuration and into the application object, so
        // pages reading either source see school 1; saveMe stores it before MainActivity is built.
        Configuration conf = Configuration.getInstance(RuntimeEnvironment.getApplication());
        conf.schoolId = "1";
        conf.saveMe();
        ((IApplication) RuntimeEnvironment.getApplication()).setSchoolId("1");
        // setup() runs create, start and resume, so the home tiles exist and are clickable when
        // open() is called.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a home tile and builds the activity it started; the tile must start one, because
     * next() reads the next started intent.
     */
    private Activity open(int tile) {
        main.findViewById(tile).performClick();
        return Screens.next();
    }

    /**
     * Polls through await, 500 tries of about 20 ms, until the adapter holds exactly rows items;
     * more or fewer rows fail the wait.
     */
    private static ListView list(Activity activity, int id, int rows) {
        ListView list = (ListView) activity.findViewById(id);
        await(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static String row(ListView list, int position, int id) {
        // Inflates a fresh row from the adapter with a null convertView instead of reading an
        // on-screen child, so rows outside the visible area can still be read.
        View row = list.getAdapter().getView(position, null, list);
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenSchoolIsSavedAndTicked() {
        Activity choose = open(R.id.tab1_school);
        // School 1, saved in setup, is the first of two rows and is the only one showing the tick.
        ListView schools = list(choose, R.id.option_add_school_listview, 2);
        assertEquals("南京职业学院", row(schools, 0, R.id.qu_name));
        assertEquals(View.VISIBLE, schools.getAdapter().getView(0, null, schools).findViewById(R.id.option_selected).getVisibility());
        assertEquals(View.GONE, schools.getAdapter().getView(1, null, schools).findViewById(R.id.option_selected).getVisibility());
        // A null view at position 1 picks the second school; the row id passed is also 1.
        schools.performItemClick(null, 1, 1);
        assertTrue(choose.isFinishing());
        // The pick replaces school 1 with 2 in both places setup wrote it and closes the chooser.
        assertEquals("2", ((IApplication) choose.getApplication()).getSchoolId());
        assertEquals("2", Configuration.getInstance(choose).schoolId);

        //回到首页时取这所学校的招生简介图片
        Robolectric.buildActivity(MainActivity.class).setup();
        // pic1 and pic5 now hold school 2's paths, showing that the picture fetch follows the
        // chosen school.
        await(() -> "s2/intro.png".equals(Configuration.getInstance(choose).pic1));
        assertEquals("s2/enrol.png", Configuration.getInstance(choose).pic5);
        Activity news = open(R.id.tab1_menu2);
        // School 2's news list has one row, while campusNewsOpensTheArticle sees two for school 1.
        assertEquals("图书馆开放时间调整", row(list(news, R.id.option_add_school_listview, 1), 0, R.id.notice_title));
    }

    @Test
    public void admissionAdviceShowsTheMajorsTexts() {
        Activity hub = open(R.id.tab1_menu1);
        hub.findViewById(R.id.lily_1).performClick();
        Activity advice = Screens.next();
        // Three linked lists: picking a level (row 0) fills the majors list, and picking a major
        // (row 1) fills the five text rows.
        ListView levels = list(advice, R.id.adv_list_type1, 2);
        assertEquals("五年制大专", row(levels, 0, R.id.name));
        levels.performItemClick(null, 0, 0);
        ListView majors = list(advice, R.id.adv_list_type2, 2);
        majors.performItemClick(null, 1, 1);
        ListView texts = list(advice, R.id.adv_list, 5);
        // Rows 0 and 4 carry text in the content view adv_item_c_left, while row 1 is a heading in
        // adv_item_t_left.
        assertEquals("培养企业财务人员", row(texts, 0, R.id.adv_item_c_left));
        assertEquals("主干课程", row(texts, 1, R.id.adv_item_t_left));
        assertEquals("会计模拟实训室", row(texts, 4, R.id.adv_item_c_left));
        // Once the texts show, the background behind the two type lists is hidden.
        assertEquals(View.GONE, advice.findViewById(R.id.adv_list_type_bg).getVisibility());
    }

    @Test
    public void onlineFaqAnswersAndTeachersAreSortedAndDialled() {
        Activity hub = open(R.id.tab1_menu1);
        hub.findViewById(R.id.lily_1).performClick();
        Screens.next().findViewById(R.id.person_edits).performClick();
        Screens.next().findViewById(R.id.enter_OnLine).performClick();
        Activity online = Screens.next();
        online.findViewById(R.id.adv_online_ic4).performClick();
        // The click repeats on each poll, so a click made before the FAQ answers arrived cannot
        // leave the text stale.
        await(() -> {
            online.findViewById(R.id.adv_online_ic4).performClick();
            return text(online, R.id.adv_line_text).equals("学费每年5000元。");
        });
        // After the data has loaded, ic2 shows its answer straight away with no wait.
        online.findViewById(R.id.adv_online_ic2).performClick();
        assertEquals("新生9月1日报到。", text(online, R.id.adv_line_text));

        online.findViewById(R.id.adv_online_ic6).performClick();
        AdvisoryTeacherOnLineActivity teachers = Screens.next();
        // Rows come sorted by pinyin initial: 李强 L, 王芳 W, 张伟 Z; each row shows its letter, W for
        // 王芳.
        ListView list = list(teachers, R.id.adv_list_ii, 3);
        assertEquals("李强", row(list, 0, R.id.contact_tv));
        assertEquals("王芳", row(list, 1, R.id.contact_tv));
        assertEquals("张伟", row(list, 2, R.id.contact_tv));
        assertEquals("W", row(list, 1, R.id.contact_ABC));
        View letters = teachers.findViewById(R.id.mLettersView);
        // A y of 22.5/26 of the bar's height is the middle of slot 22, counting from 0, of 26
        // slots; that is W in A–Z, so the list selects position 1, the first W row.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 22.5f / 26, 0));
        assertEquals(1, list.getSelectedItemPosition());
        list.performItemClick(null, 2, 2);
        // A tapped teacher gives an ACTION_DIAL intent rather than a direct call; row 2, 张伟,
        // yields tel:13900000001.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void admissionInfoHasFivePagesOfTheSchoolsPictures() {
        // Waits until school 1's pictures are saved before opening the page that reads them.
        await(() -> "s1/intro.png".equals(Configuration.getInstance(main).pic1));
        Activity hub = open(R.id.tab1_menu1);
        hub.findViewById(R.id.lily_2).performClick();
        AdmissionInfoActivity info = Screens.next();
        ViewPager pager = (ViewPager) info.findViewById(R.id.id_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        info.findViewById(R.id.info_top_tv3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("s1/org.png", Configuration.getInstance(info).pic4);
    }

    @Test
    public void admissionQueryShowsTheResultAndTheCampusMap() {
        Activity query = open(R.id.tab1_menu3);
        type(query, R.id.et_studentName, "王小明");
        type(query, R.id.et_adminssionnum, "320117002");
        // Both name and admission number are sent; 320117002 has no match, so only this toast
        // appears and no page opens.
        assertEquals("未查询到", clickForToast(query, R.id.btn_query));
        type(query, R.id.et_adminssionnum, "320117001");
        query.findViewById(R.id.btn_query).performClick();
        // A match starts the result page from the server callback, so the test waits for a queued
        // intent before building it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity result = Screens.next();
        assertEquals("王小明", text(result, R.id.aqr_fstuName));
        assertEquals("已录取", text(result, R.id.aqr_fstuInType));
        assertEquals("计算机1701班", text(result, R.id.aqr_fcrName));
        // An admitted student gets the on-state icon, checked by the resource id Robolectric
        // records for the background.
        assertEquals(R.drawable.adv_qr_state_on,
                shadowOf(result.findViewById(R.id.aqr_fcrName_icon).getBackground()).getCreatedFromResId());
        result.findViewById(R.id.enter_maps).performClick();
        Activity map = Screens.next();
        WebView web = (WebView) map.findViewById(R.id.map_wv);
        // The map page loads its HTML as data, and the school's map title is part of it.
        await(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("南京职业学院校园地图"));

        // The same query page is reused; 待录取 gives the off-state icon further down.
        type(query, R.id.et_studentName, "孙新");
        type(query, R.id.et_adminssionnum, "320117003");
        query.findViewById(R.id.btn_query).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity waiting = Screens.next();
        assertEquals("待录取", text(waiting, R.id.aqr_fstuInType));
        assertEquals(R.drawable.adv_qr_state_off,
                shadowOf(waiting.findViewById(R.id.aqr_fcrName_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void campusNewsOpensTheArticle() {
        Activity news = open(R.id.tab1_menu2);
        ListView list = list(news, R.id.option_add_school_listview, 2);
        assertEquals("我院举行新生开学典礼", row(list, 0, R.id.notice_title));
        // The department appears in the row view named qu_name.
        assertEquals("宣传部", row(list, 0, R.id.qu_name));
        assertEquals("2017-09-01", row(list, 0, R.id.notice_date));
        list.performItemClick(null, 1, 1);
        Activity article = Screens.next();
        // The article is one HTML page loaded with a base URL; its title, department, date and the
        // body's own markup all appear in it unescaped.
        String page = shadowOf((WebView) article.findViewById(R.id.notice_wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("技能大赛获奖"));
        assertTrue(page.contains("教务处"));
        assertTrue(page.contains("2017-10-01"));
        assertTrue(page.contains("<p style=\"color:#c00\">我院学生在省技能大赛中获一等奖，获奖率 100%。</p>"));
    }

    @Test
    public void activityPageGetsTheUserNumberAndCountsTheView() {
        Activity actions = open(R.id.action_activities_rl);
        ListView list = list(actions, R.id.action_lv, 2);
        assertEquals("校园摄影大赛", row(list, 0, R.id.item_title));
        list.performItemClick(null, 0, 0);
        Activity page = Screens.next();
        assertEquals("校园摄影大赛", text(page, R.id.text_title));
        // The activity's link gets the logged-in user number, 20170001 from setup, appended.
        assertEquals("https://www.campus-portal.example/act/photo?usernum=20170001",
                shadowOf((WebView) page.findViewById(R.id.notice_webpic)).getLastLoadedUrl());
        // Opening the page also reports a view, so the stored record's views count is polled until
        // it reaches 1.
        await(() -> server.find("activities", "id", "1").getIntValue("views") == 1);

        // Built directly from an intent whose fnId ends in usernum=, checking that the page
        // appends the user number and shows the title extra.
        Activity content = Robolectric.buildActivity(ActionContentInfoActivity.class, new Intent()
                .putExtra("fnId", "https://www.campus-portal.example/act/photo?usernum=").putExtra("title", "摄影")).setup().get();
        assertEquals("摄影", text(content, R.id.text_title));
        assertEquals("https://www.campus-portal.example/act/photo?usernum=20170001",
                shadowOf((WebView) content.findViewById(R.id.notice_wv)).getLastLoadedUrl());
    }
}
