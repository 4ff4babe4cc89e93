/*
 * Shows admission introduction pages as five swipeable pages, each with a top tab, and loads each
 * page's picture when that page is selected. The five picture names are read once from
 * Configuration in onCreate and joined to a fixed portal address to form image URLs. A tab click
 * moves the ViewPager, and the ViewPager's page-change listener then highlights the matching tab
 * and passes the page's URL to its fragment. The first page gets its image during setup, through
 * setiImg2.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 招生简介
 */
public class AdmissionInfoActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Picture file names from Configuration, one per page; setImg appends pic_1 to pic_5 to the
     * portal address for pages 0 to 4.
     */
    private String pic_1;
    private String pic_2;
    private String pic_3;
    private String pic_4;
    private String pic_5;
    private LoadingDialog loading;

    private ViewPager mViewPager;
    private List<InfoTab01> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    /**
     * Tab view ids in page order. They must follow the order of the children of info_top: onClick
     * turns a child index into a page index, and onPageSelected turns a page index into an index
     * in this array.
     */
    private int[] ImageButtonId = new int[]{R.id.info_top_tv0, R.id.info_top_tv1,
            R.id.info_top_tv2, R.id.info_top_tv3, R.id.info_top_tv4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_info);
        Configuration conf = Configuration.getInstance(this);
        pic_1 = conf.pic1;
        pic_2 = conf.pic2;
        pic_3 = conf.pic3;
        pic_4 = conf.pic4;
        pic_5 = conf.pic5;

        // setOnClick runs before initViewPager, but a tab click only reaches mViewPager when the
        // user taps, and by then initViewPager has set it.
        initView();
        setOnClick();
        initViewPager();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("招生简介");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
    }

    private void setOnClick() {
        // Every child of info_top gets this activity as its click listener, so onClick receives
        // all five tabs.
        LinearLayout ll = (LinearLayout) findViewById(R.id.info_top);
        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setOnClickListener(this);
        }
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // A limit of 5 is more than the 4 other pages, so all five fragments stay alive and keep
        // the images already set on them.
        mViewPager.setOffscreenPageLimit(5);

        InfoTab01 tab00 = new InfoTab01();
        InfoTab01 tab01 = new InfoTab01();
        InfoTab01 tab02 = new InfoTab01();
        InfoTab01 tab03 = new InfoTab01();
        InfoTab01 tab04 = new InfoTab01();

        mFragments.add(tab00);
        mFragments.add(tab01);
        mFragments.add(tab02);
        mFragments.add(tab03);
        mFragments.add(tab04);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new onPageChangeListener());
        // ViewPager does not call onPageSelected for the page shown first, so page 0's image is
        // set here instead.
        mFragments.get(0).setiImg2("https://www.campus-portal.example/portal/" + pic_1);
    }

    /**
     * 为选中的页面加载图片
     */
    private void setImg(int position) {
        // Maps page index to its picture: for example, selecting page 2 sends the portal address
        // followed by pic_3 to the third fragment. Any index outside 0 to 4 does nothing.
        switch (position) {
            case 0:
                mFragments.get(0).setiImg("https://www.campus-portal.example/portal/" + pic_1);
                break;
            case 1:
                mFragments.get(1).setiImg("https://www.campus-portal.example/portal/" + pic_2);
                break;
            case 2:
                mFragments.get(2).setiImg("https://www.campus-portal.example/portal/" + pic_3);
                break;
            case 3:
                mFragments.get(3).setiImg("https://www.campus-portal.example/portal/" + pic_4);
                break;
            case 4:
                mFragments.get(4).setiImg("https://www.campus-portal.example/portal/" + pic_5);
                break;
        }
    }

    /**
     * 设置顶部按钮是否选中
     */
    private void setTopSelected(int viewId, boolean isSelected) {
        TextView tv = (TextView) findViewById(viewId);
        if (isSelected) {
            tv.setBackgroundResource(R.drawable.info_top_item);
            tv.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Colour 0 is fully transparent and clears the highlighted background.
            tv.setBackgroundColor(0);
            tv.setTextColor(getResources().getColor(R.color.blue_bg));
        }
    }

    /**
     * 顶部按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Finds the tapped view's index among the tab children and moves the pager to the page
        // with that index. The move then fires onPageSelected, which updates the tabs and the
        // image.
        LinearLayout ll = (LinearLayout) findViewById(R.id.info_top);
        for (int i = 0; i < ll.getChildCount(); i++) {
            if (v == ll.getChildAt(i)) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    class onPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Goes through every tab: only the selected index is highlighted and loads its image,
            // and all the others are reset to the plain style.
            for (int i = 0; i < ImageButtonId.length; i++) {
                boolean bool = false;
                if (position == i) {
                    bool = true;
                    setImg(position);
                }
                setTopSelected(ImageButtonId[i], bool);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
