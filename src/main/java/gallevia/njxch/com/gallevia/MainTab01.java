package gallevia.njxch.com.gallevia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.personalcenter.PersonalInfoActivity;

/**
 * 首页: 学校的各个页面入口
 */
public class MainTab01 extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_01, container, false);
        ((IApplication) getActivity().getApplication()).mainActivity = this;
        view.findViewById(R.id.btn_left).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_left:
                intent = new Intent(getActivity(), PersonalInfoActivity.class);
                break;
        }
        startActivity(intent);
    }
}
