package gallevia.njxch.com.gallevia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.log.L;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.firstpage.ActionActivity;
import gallevia.njxch.com.gallevia.firstpage.ActivitySchoolInfo;
import gallevia.njxch.com.gallevia.firstpage.AdmissionQueryActivity;
import gallevia.njxch.com.gallevia.firstpage.FPHttpRequest;
import gallevia.njxch.com.gallevia.firstpage.NoticeInfoActivity;
import gallevia.njxch.com.gallevia.firstpage.OptionAddSchoolActivity;
import gallevia.njxch.com.gallevia.firstpage.bean.AdmInfo;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.personalcenter.PersonalInfoActivity;
import gallevia.njxch.com.gallevia.utils.Configuration;

/**
 * 首页: 学校的各个页面入口
 */
public class MainTab01 extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_01, container, false);
        ((IApplication) getActivity().getApplication()).mainActivity = this;
        int[] ids = {R.id.btn_left, R.id.tab1_menu1, R.id.tab1_menu2, R.id.tab1_menu3, R.id.tab1_school, R.id.action_activities_rl};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    /**
     * 取所选学校的五张招生简介图片
     */
    @Override
    public void onResume() {
        super.onResume();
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
            case R.id.tab1_school:
                intent = new Intent(getActivity(), OptionAddSchoolActivity.class);
                break;
            case R.id.action_activities_rl:
                intent = new Intent(getActivity(), ActionActivity.class);
                break;
        }
        startActivity(intent);
    }

    class SchoolCallBack implements Callback<ResultModel<AdmInfo>> {

        @Override
        public void success(ResultModel<AdmInfo> model, Response response) {
            if ("0".equals(model.getCode())) {
                AdmInfo info = model.getData();
                Configuration conf = Configuration.getInstance(IApplication.getInstance());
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
            L.e("failure " + error.getUrl());
        }
    }
}
