/*
 * Lists a school's consultation teachers alphabetically, with a letter index bar for jumping
 * through the list. The request result arrives in mclCallback, which parses the teachers and tags
 * each with the first letter of the pinyin form of their name. The callback then sorts mylist in
 * place and tells the adapter to redraw. Tapping a row opens the phone dialer with that teacher's
 * number. Touching a letter in LettersView scrolls the list to the first matching entry.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.activity.ContactAdapter;
import gallevia.njxch.com.gallevia.bean.ContactBean;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.LettersSorting;
import gallevia.njxch.com.gallevia.utils.Trans2PinYin;
import gallevia.njxch.com.gallevia.view.LettersView;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class AdvisoryTeacherOnLineActivity extends SwipeBackActivity implements LettersView.OnLettersListViewListener, View.OnClickListener {
    private LettersView mLettersView;
    /**
     * The adapter holds this same list object, and the callback refills it in place. Assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<ContactBean> mylist = new ArrayList<ContactBean>();
    private ContactAdapter contactAdapter;
    private ListView listView;
    private TextView tvToast;

    private LoadingDialog loading;
    private Handler handler;
    private FPHttpRequest httpReMemquest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_teachers);

        handler = new Handler() {
            public void handleMessage(Message msg) {
                int what = msg.what;
                super.handleMessage(msg);
            }
        };

        initView();

        // The callback calls notifyDataSetChanged on contactAdapter, so the adapter must be
        // assigned before that response is handled.
        HttpUtils.getTeachermaneger(IApplication.getInstance().getSchoolId(), "1", mclCallback);

        contactAdapter = new ContactAdapter(AdvisoryTeacherOnLineActivity.this, mylist);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The number is read from the adapter's own list, so the position matches the
                // sorted order on screen. ACTION_DIAL only opens the dialer with the number filled
                // in and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactAdapter.getmList().get(position).getTeacher_phonenum()));
                startActivity(intent);
            }
        });
    }

    private void initView() {
        ((TextView)findViewById(R.id.text_title)).setText("在线咨询");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        listView = (ListView) findViewById(R.id.adv_list_ii);
        mLettersView = (LettersView) findViewById(R.id.mLettersView);
        mLettersView.setOnLettersListViewListener(this);
        tvToast = (TextView) findViewById(R.id.tvToast);
        mLettersView.setmTextView(tvToast);
    }

    org.xutils.common.Callback.CommonCallback<String> mclCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (result != null && !result.equals("")) {
                try {

                    JSONObject jsonObject = JSON.parseObject(result);
                    // Only a body with ret "200" and data.code "200" replaces the list; any other
                    // response leaves the list as it was.
                    if (jsonObject.getString("ret").equals("200") && jsonObject.getJSONObject("data").getString("code").equals("200")) {
                        String cuStricList = jsonObject.getJSONObject("data").getString("info");

                        List<ContactBean> mlonlist = JSON.parseArray(cuStricList, ContactBean.class);
                        mylist.clear();
                        String pinyin;
                        for (int i = 0; i < mlonlist.size(); i++) {
                            pinyin = Trans2PinYin.trans2PinYin(mlonlist.get(i).getTeacher_name());
                            // Names whose converted pinyin is empty are grouped under "#".
                            // Otherwise the first character is uppercased, so "zhang" becomes "Z".
                            String str = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                            mlonlist.get(i).setLetter(str);
                            mylist.add(mlonlist.get(i));
                        }
                        // Sorting must happen after every letter is set, because LettersSorting
                        // orders the entries by those letters and the index bar expects that
                        // order.
                        Collections.sort(mylist, new LettersSorting());
                        contactAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing keys end up here and are only printed; the user
                    // sees no error.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            Log.e("HHH", "onError");
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
            Log.e("HHH", "onCancelled");
        }

        @Override
        public void onFinished() {
            Log.e("HHH", "onFinished");
            // the loading dialog only exists once initNet() has run
            if (loading != null) {
                loading.dismiss();
            }

        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * Creates and shows the loading dialog that onFinished dismisses.
     */
    public void initNet() {
        loading = new LoadingDialog(this);
        loading.show();
    }

    @Override
    public void onLettersListener(String letter) {
        // 根据letter得到ListView将要滑动的位置
        int position = contactAdapter.getPositionForNmae(letter.charAt(0));
        // 滑动到第pisition条
        listView.setSelection(position);
    }
}
