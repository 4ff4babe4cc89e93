/*
 * Lists the groups the current user created and opens a group chat when one is tapped. Every
 * onResume refetches all of the user's groups and keeps only those whose owner number equals the
 * user's own. It then installs a fresh adapter over that filtered list. Item clicks read from the
 * same list, so list positions match the rows shown.
 */
package gallevia.njxch.com.gallevia.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupBean;
import gallevia.njxch.com.gallevia.chat.adapter.MyGroupsAdapter;

/**
 * 我创建的群组
 */
public class CreatedGroupFragment extends Fragment implements AdapterView.OnItemClickListener{

    private ListView joinedLv;
    private MyGroupsAdapter myGroupsAdapter;
    /**
     * Shared between the callback and onItemClick, and cleared and refilled on each successful
     * response.
     */
    private List<GroupBean> createdList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.joined_group_fragment, container, false);
        joinedLv = (ListView)view.findViewById(R.id.joined_group_lv);
        joinedLv.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        Log.e("HHH","fagment onresume");
        // Refetches on every resume, so groups created elsewhere appear when the user comes back
        // to this tab.
        HttpUtils.findGroupByUser(IApplication.newTStudentInfo.getInfo().getUsernum(),myGroupsCallBack);
        super.onResume();
    }

    Callback.CommonCallback<String> myGroupsCallBack = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // Here "ret" and "data.code" are read as ints. A null or malformed body makes fastjson
            // throw, or gives a null object and a crash on the next line.
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            if(ret==200){
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if(code==200){
                    List<GroupBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getString("info"),GroupBean.class);
                    // Filter example: with the current user "1001" and groups owned by "1001" and
                    // "1002", only the first is kept.
                    createdList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i).getUsernum().equals(IApplication.newTStudentInfo.getInfo().getUsernum()))
                        createdList.add(list.get(i));
                    }
                    // A new adapter is built on every response instead of notifying the old one.
                    myGroupsAdapter = new MyGroupsAdapter(getActivity(),createdList);
                    joinedLv.setAdapter(myGroupsAdapter);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // On failure a short toast is shown and the previous list remains.
            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes createdList, the same list the adapter was built from.
        String groupId = createdList.get(position).getGroup_id();
        String groupName = createdList.get(position).getGroup_name();
        // The global target id and session flag are set before RongIM starts the group chat, for
        // code that reads them during the conversation.
        IApplication.groupTargetId = groupId;
        IApplication.isGroupSession=true;
        RongIM.getInstance().startGroupChat(getActivity(),groupId,groupName);
    }
}
