/*
 * Lets the signed-in user look up other users by mobile number and shows the matches in a list.
 * Tapping the search row sends two independent requests: one for the user's own friends and one
 * for users matching the typed number. The lookup reply refills the users list given to the
 * adapter. The friends reply gives the adapter the usernum of every friend. The two replies can
 * arrive in either order. addFriendCallback parses the reply to an add-friend request and only
 * shows a toast.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.MyFrientBean;
import gallevia.njxch.com.gallevia.bean.User;
import gallevia.njxch.com.gallevia.chat.adapter.AddFriendAdapter;
import gallevia.njxch.com.gallevia.utils.ToastUtil;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class InputMobileAddFriendActivity extends SwipeBackActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private ListView searchedLv;
    private LinearLayout searcLine;
    private EditText searchEt;
    /**
     * Handed to the adapter in initDatas; FindCallback clears and refills this same list before
     * notifying the adapter, so it holds the latest search result.
     */
    private List<User> users = new ArrayList<>();
    private AddFriendAdapter mSearchUsersAdapter;
    private Context context;
    private LinearLayout backLl;
    private RelativeLayout topRl;
    private List<MyFrientBean.DataEntity.InfoEntity> friendList;
    private MyFrientBean friendBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_inputmobile_add_friend);
        initViews();
        initDatas();
        // The callbacks show their toasts with this application context; requests start only from
        // a click, which comes after this assignment.
        context = getApplicationContext();
    }

    private void initDatas() {


        // Runs after initViews because searchedLv must already have been found.
        mSearchUsersAdapter = new AddFriendAdapter(this,users);
        searchedLv.setAdapter(mSearchUsersAdapter);
    }

    private void initViews() {
        searchedLv = (ListView) findViewById(R.id.search_friend_lv);
        searcLine = (LinearLayout) findViewById(R.id.search_linel);
        searchEt = (EditText) findViewById(R.id.search_edit_et);
        searcLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = searchEt.getText().toString();
                // Only the exact empty string is refused, so a value made of spaces is still sent
                // as a search.
                if(!mobile.equals("")){
                    // Without a signed-in student record both requests are skipped and the tap
                    // gives no feedback.
                    if(IApplication.newTStudentInfo!=null){
                        HttpUtils.getmyFriends(IApplication.newTStudentInfo.getInfo().getUsernum(),callback);
                        HttpUtils.findFriends(mobile,FindCallback);
                    }
                }else{
                    Toast.makeText(InputMobileAddFriendActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });


        searchedLv.setOnItemClickListener(this);
    }


    /**
     * Expects a reply shaped like {"ret":200,"data":{"code":"200","info":[...]}}; ret is read as
     * an int but code as a string, so only the text "200" counts as success and anything else
     * shows the msg from data.
     */
    Callback.CommonCallback<String> FindCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            try {
                org.json.JSONObject object = new org.json.JSONObject(result);
                int ret = object.getInt("ret");
                if(ret ==200){
                    org.json.JSONObject data = object.getJSONObject("data");
                    String code = data.getString("code");
                    if(code.equals("200")){
                        List<User> mlist = JSON.parseArray(data.getString("info"), User.class);
                        // A null or empty info also clears the previous results, so old matches do
                        // not stay on screen after a search that finds nobody.
                        if(mlist!=null && mlist.size()>0){
                            users.clear();
                            users.addAll(mlist);
                            mSearchUsersAdapter.notifyDataSetChanged();
                        }else {
                            users.clear();
                            mSearchUsersAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "没有搜索到相关用户", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(context, data.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
    /**
     * Parses the friend-list reply with fastjson into MyFrientBean and gives the adapter one
     * usernum per friend, in reply order; a ret other than 200 or a code other than "200" leaves
     * the adapter's friend list untouched.
     */
    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {

            if (result != null && !result.equals("")) {
                try {
                    friendBean = JSON.parseObject(result, MyFrientBean.class);
                    if (friendBean.getRet() == 200) {//200 表示调用
                        if (friendBean.getData().getCode().equals("200")) {//200 返回成功

                            friendList = friendBean.getData().getInfo();
                            List<String> fuserNumList = new ArrayList<String>();
                            // A null friendList throws here and lands in the catch below, so the
                            // adapter is not updated.
                            for(int i=0;i<friendList.size();i++){
                                fuserNumList.add(friendList.get(i).getUsernum());
                            }
                            mSearchUsersAdapter.setFriendsList(fuserNumList);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes users, the same list the adapter displays.
        String usernum = users.get(position).getUsernum();
        String username = IApplication.newTStudentInfo.getInfo().getUsernum();

    }

    /**
     * ret is read with getInteger, so a missing ret throws on unboxing and ends in the catch; code
     * uses getIntValue, which yields 0 when absent and so shows the failure toast. A ret other
     * than 200 shows nothing.
     */
    public org.xutils.common.Callback.CommonCallback<String> addFriendCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (result != null && !result.equals("")) {
                try {
                    JSONObject object = JSON.parseObject(result);
                    int ret = object.getInteger("ret");
                    if (ret == 200) {
                        int code = object.getJSONObject("data").getIntValue("code");
                        if (code == 200) {
                            ToastUtil.showToast(context,"添加成功！");
                        } else {
                            ToastUtil.showToast(context,"添加失败！");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
    @Override
    public void onClick(View v) {
        int id = v.getId();

    }
}
