package gallevia.njxch.com.gallevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallevia.njxch.com.gallevia.Application.IApplication;

/**
 * 首页: 学校的各个页面入口
 */
public class MainTab01 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_01, container, false);
        ((IApplication) getActivity().getApplication()).mainActivity = this;
        return view;
    }
}
