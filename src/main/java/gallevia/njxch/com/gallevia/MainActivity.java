package gallevia.njxch.com.gallevia;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.Application.IApplication;

/**
 * 主界面: 底部栏切换 学校 / 聊天
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView btn_tab_bottom11, btn_tab_bottom44;
    private TextView school_tv, chat_tv;
    private MainTab01 tab01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        IApplication application = (IApplication) getApplication();
        application.mainActivity2 = this;
        btn_tab_bottom11 = (ImageView) findViewById(R.id.btn_tab_bottom11);
        btn_tab_bottom44 = (ImageView) findViewById(R.id.btn_tab_bottom44);
        school_tv = (TextView) findViewById(R.id.school_tv);
        chat_tv = (TextView) findViewById(R.id.chat_tv);
        findViewById(R.id.id_tab_bottom1).setOnClickListener(this);
        setSelect(0);
        //未登录时打开登录界面
        application.getTStudentInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_bottom1:
                setSelect(0);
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
        switch (i) {
            case 0:
                if (tab01 == null) {
                    tab01 = new MainTab01();
                }
                fragment = tab01;
                btn_tab_bottom11.setImageResource(R.drawable.school_blue);
                school_tv.setTextColor(Color.parseColor("#1E90FF"));
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_layout, fragment).commit();
    }
}
