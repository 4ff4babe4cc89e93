/*
 * Two-tab screen for chat groups: a ViewPager holds a CreatedGroupFragment page and a
 * JoinGroupFragment page, each with a header TextView and an indicator view. Header taps and page
 * swipes both reset every header through clearSelectedState and then highlight one, which keeps
 * the headers and the page in step. The pager's fragments and adapter are built anew in every
 * onResume. The create button sets three IApplication flags and opens FriendsListActivity.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class MyGroupsActivity extends FragmentActivity implements View.OnClickListener{
    /**
     * Holds the two pages in display order, the created page at index 0 and the joined page at 1;
     * initViewPager clears and refills it.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ViewPager groupVp;
    private View createdIv;
    private View joinIv;
    private TextView createdTv;
    private TextView joinTv;
    private TextView createGroupTv;
    private FragmentPagerAdapter mAdapter;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_mygroup);
        initViews();
         context = getApplicationContext();

    }

    @Override
    protected void onResume() {
        // Rebuilding here gives fresh fragments each time this screen returns and puts it back on
        // page 0.
        initViewPager();
        super.onResume();
    }

    private void initViews() {
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        ((TextView) findViewById(R.id.text_title)).setText("我的群组");


        // Both back controls finish the activity.
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());


        createGroupTv = (TextView) findViewById(R.id.person_edits);
        createGroupTv.setVisibility(View.VISIBLE);
        createGroupTv.setText("创建聊天");

        createdTv = (TextView) findViewById(R.id.created_tv);
        joinTv = (TextView) findViewById(R.id.join_tv);

        createdIv = findViewById(R.id.created_iv);
        joinIv = findViewById(R.id.join_iv);

        groupVp = (ViewPager) findViewById(R.id.group_viewpager);

        createdTv.setOnClickListener(this);
        joinTv.setOnClickListener(this);

        createGroupTv.setOnClickListener(this);
    }

    private void initViewPager() {
        groupVp = (ViewPager) findViewById(R.id.group_viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        groupVp.setOffscreenPageLimit(2);

        fragmentList.clear();
        CreatedGroupFragment createdFragment = new CreatedGroupFragment();
        JoinGroupFragment joinFragment = new JoinGroupFragment();
        fragmentList.add(createdFragment);
        fragmentList.add(joinFragment);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return fragmentList.get(arg0);
            }

            @Override
            public Object instantiateItem(View container, int position) {
                return super.instantiateItem(container, position);
            }

        };
        groupVp.setAdapter(mAdapter);
        groupVp.addOnPageChangeListener(new onPageChangeListener());
        groupVp.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.created_tv:
                //在我创建的选项卡
                clearSelectedState();
                createdIv.setVisibility(View.VISIBLE);
                createdTv.setTextColor(Color.parseColor("#12AAEB"));
                // If the page actually changes, onPageSelected applies the same highlight again,
                // so the headers end up the same either way.
                groupVp.setCurrentItem(0);
                break;
            case R.id.join_tv:
                //我加入的
                clearSelectedState();
                joinIv.setVisibility(View.VISIBLE);
                joinTv.setTextColor(Color.parseColor("#12AAEB"));
                groupVp.setCurrentItem(1);
                break;
            case R.id.person_edits:
                //需要选择好友，拉聊天
                IApplication.isSelectedNum = true;
                IApplication.isSelectedNum2 = false;
                IApplication.isApprovalPeople = false;
                startActivity(new Intent(context, FriendsListActivity.class));
                break;
        }
    }

    /**
     * 隐藏所有选项卡的指示条并恢复默认文字颜色
     */
    private void clearSelectedState() {
        joinIv.setVisibility(View.GONE);
        createdIv.setVisibility(View.GONE);
        createdTv.setTextColor(Color.parseColor("#95ACBC"));
        joinTv.setTextColor(Color.parseColor("#95ACBC"));
    }

    class onPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // arg0 is the page index and follows fragmentList order; any other index leaves the
            // headers unchanged.
            if (arg0 == 0) {
                clearSelectedState();
                createdIv.setVisibility(View.VISIBLE);
                createdTv.setTextColor(Color.parseColor("#12AAEB"));
            } else if (arg0 == 1) {
                clearSelectedState();
                joinIv.setVisibility(View.VISIBLE);
                joinTv.setTextColor(Color.parseColor("#12AAEB"));
            }
        }
    }
}
