package gallevia.njxch.com.gallevia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.log.L;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.firstpage.ActionActivity;
import gallevia.njxch.com.gallevia.firstpage.ActivityManage;
import gallevia.njxch.com.gallevia.firstpage.ActivitySchoolInfo;
import gallevia.njxch.com.gallevia.firstpage.AdmissionQueryActivity;
import gallevia.njxch.com.gallevia.firstpage.FPHttpRequest;
import gallevia.njxch.com.gallevia.firstpage.NoticeInfoActivity;
import gallevia.njxch.com.gallevia.firstpage.OptionAddSchoolActivity;
import gallevia.njxch.com.gallevia.firstpage.bean.AdmInfo;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.jpush.bean.MyNoticeBean2;
import gallevia.njxch.com.gallevia.personalcenter.PersonalInfoActivity;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.utils.DragPointView;

/**
 * 首页: 学校的各个页面入口
 */
public class MainTab01 extends Fragment implements View.OnClickListener {
    private DragPointView dragpoint;
    //未读的通知数
    private int num = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_01, container, false);
        ((IApplication) getActivity().getApplication()).mainTab01 = this;
        dragpoint = (DragPointView) view.findViewById(R.id.dragpoint);
        // Every id here must exist in main_tab_01. Each one also needs a case in onClick, or
        // startActivity receives a null intent.
        int[] ids = {R.id.btn_left, R.id.tab1_menu1, R.id.tab1_menu2, R.id.tab1_menu3, R.id.tab1_menu4, R.id.tab1_school, R.id.action_activities_rl};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        //标题栏左边进个人中心
        ((TextView) view.findViewById(R.id.text_left)).setText("我的");
        return view;
    }

    /**
     * 刷新未读通知的角标, 取所选学校的五张招生简介图片
     */
    @Override
    public void onResume() {
        super.onResume();
        if (IApplication.newTStudentInfo != null) {
            // The badge counts only the notifications this request returns.
            HttpUtils.getNotification(IApplication.newTStudentInfo.getInfo().getUsernum(), "0", "100", noticeCallback);
        }
        // With no school selected, no request is made and the stored pictures stay as they were.
        String schoolId = ((IApplication) getActivity().getApplication()).getSchoolId();
        if (schoolId != null) {
            RequestBuilder.getInstance().getHttpRequest(FPHttpRequest.class).getSchoolById(schoolId, new SchoolCallBack());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_left:
                intent = new Intent(getActivity(), PersonalInfoActivity.class);
                break;
            case R.id.tab1_menu1:
                intent = new Intent(getActivity(), ActivitySchoolInfo.class);
                break;
            case R.id.tab1_menu2:
                intent = new Intent(getActivity(), NoticeInfoActivity.class);
                break;
            case R.id.tab1_menu3:
                intent = new Intent(getActivity(), AdmissionQueryActivity.class);
                break;
            case R.id.tab1_menu4:
                intent = new Intent(getActivity(), ActivityManage.class);
                // The unread count is passed on as a String extra under "num".
                intent.putExtra("num", String.valueOf(num));
                break;
            case R.id.tab1_school:
                intent = new Intent(getActivity(), OptionAddSchoolActivity.class);
                break;
            case R.id.action_activities_rl:
                intent = new Intent(getActivity(), ActionActivity.class);
                break;
        }
        startActivity(intent);
    }

    org.xutils.common.Callback.CommonCallback<String> noticeCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            MyNoticeBean2 bean = JSON.parseObject(result, MyNoticeBean2.class);
            if (bean.getRet() == 200 && bean.getData().getCode() == 200) {
                // The count is reset before recounting, so repeated responses don't add up.
                num = 0;
                for (MyNoticeBean2.DataBean.InfoBean notice : bean.getData().getInfo()) {
                    // Here read is a String and "0" means unread.
                    if (notice.getRead().equals("0")) {
                        num++;
                    }
                }
                // A count of zero hides the badge.
                dragpoint.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
                dragpoint.setText(String.valueOf(num));
            }
        }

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

    class SchoolCallBack implements Callback<ResultModel<AdmInfo>> {

        @Override
        public void success(ResultModel<AdmInfo> model, Response response) {
            // This API signals success with code "0" as a String, unlike the ret/code 200 checks
            // on the notice responses.
            if ("0".equals(model.getCode())) {
                AdmInfo info = model.getData();
                Configuration conf = Configuration.getInstance(IApplication.getInstance());
                // The five pictures map to pic1..pic5 in this order. saveMe stores them all
                // together.
                conf.pic1 = info.getFsPicurl();
                conf.pic2 = info.getFsLogo();
                conf.pic3 = info.getFsRypicurl();
                conf.pic4 = info.getFsZzpicurl();
                conf.pic5 = info.getFsKspicurl();
                conf.saveMe();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // A failure is only logged, so the previously saved pictures remain.
            L.e("failure " + error.getUrl());
        }
    }
}
