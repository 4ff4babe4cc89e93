/*
 * Runs an admissions advisory screen that lets the user pick an education level, then a programme,
 * and then shows that programme's text details. The consult data for the school is fetched once
 * from initView through HttpUtils.getzszx. The shared callback parses the reply into mTzixun and
 * fills mTzixuns, which is the list behind the first picker. Choosing a level fills the second
 * picker with that level's programmes. Choosing a programme hides the picker panel and puts five
 * detail strings into ss, which the main list shows. selectIndex is shared with the level adapter
 * so it can highlight the chosen row. The top bar's right button opens AdvisoryWorkTimeActivity.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.log.L;
import net.tsz.afinal.ui.ArrayListAdapter;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.firstpage.adapter.AdvisoryAdapter;
import gallevia.njxch.com.gallevia.firstpage.bean.TSchoolIntroduction;
import gallevia.njxch.com.gallevia.firstpage.bean.Tzixun;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 招生咨询
 */
public class AdvisoryActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private typeListViewAdapter adaptertype1;
    private typeListViewAdapter2 adaptertype2;

    /**
     * Position of the chosen education level in mTzixuns; -1 means none is chosen yet, so no row
     * is highlighted.
     */
    private int selectIndex = -1;

    /**
     * Level rows for adaptertype1. The list is refilled in place with clear and addAll, so it
     * stays the same object that was handed to the adapter.
     */
    private List<Tzixun.DataBean.InfoBean> mTzixuns = new ArrayList<>();
    private List<Tzixun.DataBean.InfoBean.ProBean> mProBean = new ArrayList<>();
    /**
     * Detail strings for the main list, in a fixed order: pro_xq, pro_zgkc, pro_shxq, pro_ry, then
     * zpro_sys.
     */
    private List<String> ss = new ArrayList<>();
    private String majorName;

    private LoadingDialog loading;

    private FPHttpRequest httpReMemquest; //网络请求
    private AdvisoryAdapter adapter;
    private ListView lvtype2;
    /**
     * The full parsed reply. onItemClick reads levels from it by position, which works because
     * mTzixuns is filled from this same info list in the same order.
     */
    private Tzixun mTzixun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_info);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.text_title)).setText("招生咨询");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        TextView text_right = (TextView) findViewById(R.id.person_edits);
        text_right.setVisibility(View.VISIBLE);
        text_right.setText("咨询");
        text_right.setOnClickListener(this);

        ListView lv = (ListView) findViewById(R.id.adv_list);
        lv.setVerticalScrollBarEnabled(false);
        adapter = new AdvisoryAdapter(this);
        adapter.setList(ss);
        lv.setAdapter(adapter);

        // Tapping the top area opens or closes adv_list_type_bg, which holds the two picker lists.
        findViewById(R.id.adv_top_bg).setOnClickListener(this);

        ///////////////////////////////////////////学历层次
        ListView lvtype1 = (ListView) findViewById(R.id.adv_list_type1);
        adaptertype1 = new typeListViewAdapter(1);
        adaptertype1.setList(mTzixuns);
        adaptertype1.notifyDataSetChanged();
        lvtype1.setAdapter(adaptertype1);
        lvtype1.setOnItemClickListener(this);

        /////////////////////////////////////////专业名称
        adaptertype2 = new typeListViewAdapter2(2);
        lvtype2 = (ListView) findViewById(R.id.adv_list_type2);
        adaptertype2.setList(mProBean);
        lvtype2.setAdapter(adaptertype2);
        lvtype2.setOnItemClickListener(this);

        // The data is fetched once here, with no loading dialog, so the callback's onFinished has
        // no dialog to dismiss.
        HttpUtils.getzszx(IApplication.getInstance().getSchoolId(),callback);
    }

    CommonCallback<String> callback = new CommonCallback<String>() {
        @Override
        public void onCancelled(CancelledException cancelled) {
            Toast.makeText(AdvisoryActivity.this,"cancel",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(Throwable throwable, boolean isOnCallback) {
            Toast.makeText(AdvisoryActivity.this,"onError",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            // As in the other screens, ret and data.code must both be "200". If ret fails, the
            // top-level msg is shown; if only data.code fails, data.msg is shown.
            if(jsonObject.getString("ret").equals("200")) {
                if(jsonObject.getJSONObject("data").getString("code").equals("200")) {

                   // The whole reply string is parsed again, this time into the typed Tzixun
                   // model. Its info list becomes the rows of the level picker.
                   mTzixun = JSON.parseObject(result,Tzixun.class);
                    mTzixuns.clear();
                    mTzixuns.addAll(mTzixun.getData().getInfo());
                    adaptertype1.notifyDataSetChanged();
                } else {
                    Toast.makeText(AdvisoryActivity.this,jsonObject.getJSONObject("data").getString("msg"),Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(AdvisoryActivity.this,jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // intent stays null unless the consult button was clicked, so tapping the top area only
        // toggles the panel and starts nothing.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.person_edits:
                intent = new Intent(AdvisoryActivity.this, AdvisoryWorkTimeActivity.class);
                break;

            case R.id.adv_top_bg:
                View bg = findViewById(R.id.adv_list_type_bg);
                int state = bg.getVisibility();
                if (state == View.GONE) {
                    bg.setVisibility(View.VISIBLE);
                } else {
                    bg.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    ///////////////////////////////////////////////////////////////列表点击监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.adv_list_type1:
                // The new selectIndex is stored before notifyDataSetChanged, so the redraw moves
                // the highlight to this row.
                selectIndex = position;
                adaptertype1.notifyDataSetChanged();

                adaptertype2.getList().clear();
                // Replaces the programme rows with the pro list of the chosen level. For example,
                // picking level 1 shows info.get(1).getPro().
                adaptertype2.getList().addAll(mTzixun.getData().getInfo().get(position).getPro());
                adaptertype2.notifyDataSetChanged();
                break;
            case R.id.adv_list_type2:
                findViewById(R.id.adv_list_type_bg).setVisibility(View.GONE);
                ss.clear();
                // Reads the chosen programme from mProBean, the list given to adaptertype2, and
                // adds its five text fields in the fixed order the main list expects.
                ss.add(mProBean.get(position).getPro_xq());
                ss.add(mProBean.get(position).getPro_zgkc());
                ss.add(mProBean.get(position).getPro_shxq());
                ss.add(mProBean.get(position).getPro_ry());
                ss.add(mProBean.get(position).getZpro_sys());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 学历层次列表
     */
    class typeListViewAdapter extends ArrayListAdapter<Tzixun.DataBean.InfoBean> {

        /**
         * Only when type is 1 are rows highlighted by selectIndex; the level list is built with 1.
         */
        private int type;

        public typeListViewAdapter(int type) {
            super(AdvisoryActivity.this);
            this.type = type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.adv_info_item, null);
            }

            if (type == 1) {
                View view = convertView.findViewById(R.id.name_bg);
                // A recycled row can still carry an earlier highlight, so its background is
                // cleared before it is checked again for the selected position.
                view.setBackgroundColor(0);
                if (selectIndex == position) {
                    view.setBackgroundColor(Color.parseColor("#CC2D8E8E"));
                }
            }

            StringUtils.setTextView(getList().get(position).getXuezhi_name(), R.id.name, convertView);

            return convertView;
        }
    }

    /**
     * 专业名称列表
     */
    class typeListViewAdapter2 extends ArrayListAdapter<Tzixun.DataBean.InfoBean.ProBean> {

        /**
         * This adapter is built with type 2 in initView, so its rows skip the selectIndex
         * highlight branch.
         */
        private int type;

        public typeListViewAdapter2(int type) {
            super(AdvisoryActivity.this);
            this.type = type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.adv_info_item, null);
            }

            if (type == 1) {
                View view = convertView.findViewById(R.id.name_bg);
                view.setBackgroundColor(0);
                if (selectIndex == position) {
                    view.setBackgroundColor(Color.parseColor("#CC2D8E8E"));
                }
            }

            // Shows the programme name in the row's name TextView through StringUtils.setTextView.
            StringUtils.setTextView(getList().get(position).getPro_name(), R.id.name, convertView);
            return convertView;
        }
    }

    ///////////////////////////////////////////////////////initNet
    public void initNet(String majorName, String stuTypeName) {

        IApplication application = (IApplication) getApplication();
        HttpUtils.getzszx(application.getSchoolId(),callback);

        loading = new LoadingDialog(this);
        loading.show();
    }

    /**
     * Handles a Retrofit reply of ResultModel<TSchoolIntroduction>. It dismisses the loading
     * dialog either way, hides the picker panel when the code is "0", and logs the URL and message
     * when the call fails.
     */
    class TSchoolIntroductionCallBack implements retrofit.Callback<ResultModel<TSchoolIntroduction>> {

        @Override
        public void success(ResultModel<TSchoolIntroduction> t, Response response) {
            loading.dismiss();
            // The constant is written first in the equals call, so a null code simply counts as
            // not "0".
            if ("0".equals(t.getCode())) {
                findViewById(R.id.adv_list_type_bg).setVisibility(View.GONE);
            }

        }

        @Override
        public void failure(RetrofitError error) {
            loading.dismiss();

            L.e("failure " + error.getUrl());
            L.e("failure " + error.getMessage());
        }
    }

}
