package gallevia.njxch.com.gallevia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.chat.ContactsFragment;
import gallevia.njxch.com.gallevia.chat.CreateChatAddFriendActivity;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean2;
import gallevia.njxch.com.gallevia.utils.DragPointView;

/**
 * 主界面: 底部栏切换 学校 / 聊天
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView btn_tab_bottom11, btn_tab_bottom44;
    private TextView school_tv, chat_tv;
    private DragPointView main_dragpoint;
    private MainTab01 tab01;
    private ContactsFragment tab03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        IApplication application = (IApplication) getApplication();
        // The application object keeps this instance for as long as the field is not overwritten.
        application.mainActivity = this;
        btn_tab_bottom11 = (ImageView) findViewById(R.id.btn_tab_bottom11);
        btn_tab_bottom44 = (ImageView) findViewById(R.id.btn_tab_bottom44);
        school_tv = (TextView) findViewById(R.id.school_tv);
        chat_tv = (TextView) findViewById(R.id.chat_tv);
        main_dragpoint = (DragPointView) findViewById(R.id.main_dragpoint);
        findViewById(R.id.id_tab_bottom1).setOnClickListener(this);
        findViewById(R.id.id_tab_bottom3).setOnClickListener(this);
        findViewById(R.id.create_chat_top).setOnClickListener(this);
        // This must run after the views above are looked up, because setSelect writes to them.
        setSelect(0);
        //未登录时打开登录界面
        application.getTStudentInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refetched on every resume, so changes made on other screens show up on
        // return.
        loadSchoolPoint();
    }

    /**
     * 学校角标: 老师为待审批的申请数, 其他人为已审批而未读的申请数 (同管理页"我收到的"角标)
     */
    public void loadSchoolPoint() {
        // When no user is logged in, no request is made and the badge keeps its current state.
        if (IApplication.newTStudentInfo == null) {
            return;
        }
        String usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        // Kidtype "1" fetches approvals and any other value fetches submissions. onSuccess repeats
        // this same test to choose the response bean, so the two places must stay in step.
        if (IApplication.newTStudentInfo.getInfo().getKidtype().equals("1")) {
            HttpUtils.getMyApproval(usernum, 0, -1, pointCallback);
        } else {
            HttpUtils.getMySubmit(usernum, -1, -1, pointCallback);
        }
    }

    private void showPoint(int count) {
        // A count of zero hides the badge. The text is set either way.
        main_dragpoint.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        main_dragpoint.setText(String.valueOf(count));
    }

    Callback.CommonCallback<String> pointCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (IApplication.newTStudentInfo.getInfo().getKidtype().equals("1")) {
                TeacherNoticeBean bean = JSON.parseObject(result, TeacherNoticeBean.class);
                if (bean.getRet() == 200 && bean.getData().getCode() == 200) {
                    // The approval count is every entry returned.
                    showPoint(bean.getData().getInfo().size());
                }
            } else {
                TeacherNoticeBean2 bean = JSON.parseObject(result, TeacherNoticeBean2.class);
                if (bean.getRet() == 200 && bean.getData().getCode() == 200) {
                    int count = 0;
                    for (TeacherNoticeBean2.DataBean.InfoBean info : bean.getData().getInfo()) {
                        // Only entries with read 0 and whether other than "0" are counted.
                        if (info.getRead() == 0 && !info.getWhether().equals("0")) {
                            count++;
                        }
                    }
                    showPoint(count);
                }
            }
        }

        // Errors and cancels are ignored, so the badge keeps its last shown value.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_bottom1:
                setSelect(0);
                break;
            case R.id.id_tab_bottom3:
                setSelect(1);
                break;
            case R.id.create_chat_top:
                startActivity(new Intent(this, CreateChatAddFriendActivity.class));
                break;
        }
    }

    /**
     * 显示第 i 个页面
     */
    private void setSelect(int i) {
        Fragment fragment = null;
        btn_tab_bottom11.setImageResource(R.drawable.school_gray);
        btn_tab_bottom44.setImageResource(R.drawable.chat_gray);
        school_tv.setTextColor(Color.GRAY);
        chat_tv.setTextColor(Color.GRAY);
        //聊天页显示顶栏 "+", 学校页用 MainTab01 自己的标题栏
        findViewById(R.id.create_chat_rl).setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        switch (i) {
            case 0:
                // Each fragment is created once and the same instance is reused on every later
                // switch.
                if (tab01 == null) {
                    tab01 = new MainTab01();
                }
                fragment = tab01;
                btn_tab_bottom11.setImageResource(R.drawable.school_blue);
                school_tv.setTextColor(Color.parseColor("#1E90FF"));
                break;
            case 1:
                if (tab03 == null) {
                    tab03 = new ContactsFragment();
                }
                fragment = tab03;
                btn_tab_bottom44.setImageResource(R.drawable.chat_blue);
                chat_tv.setTextColor(Color.parseColor("#1E90FF"));
                break;
        }
        // replace removes the other tab's fragment from the container. Its instance is still held
        // in tab01 or tab03.
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_layout, fragment).commit();
    }
}
