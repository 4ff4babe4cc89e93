/*
 * Shows the user's friend list, or the school's teachers in approval mode, and either opens a
 * private chat on tap or lets the user pick several people. The picks then go to one of four uses:
 * adding them to a group, creating a group, choosing notice recipients, or choosing approvers.
 * Static flags in IApplication pick the mode before the screen opens, and the "state" intent extra
 * picks which screen gets the approvers. onResume loads the people into the shared list that the
 * adapter shows. The group-member fetch started in onCreate fills grouplists, which the
 * add-to-group path subtracts from.
 */
package gallevia.njxch.com.gallevia.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupUserBean;
import gallevia.njxch.com.gallevia.bean.MyFrientBean;
import gallevia.njxch.com.gallevia.chat.adapter.MyFrientAdapter;
import gallevia.njxch.com.gallevia.jpush.InSchoolActivity;
import gallevia.njxch.com.gallevia.jpush.LeaveActivity;
import gallevia.njxch.com.gallevia.jpush.NoticeActivity;
import gallevia.njxch.com.gallevia.jpush.OutSchoolActivity;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.LettersSorting2;
import gallevia.njxch.com.gallevia.utils.ToastUtil;
import gallevia.njxch.com.gallevia.utils.Trans2PinYin;
import gallevia.njxch.com.gallevia.view.CheckableLinearlayout;
import gallevia.njxch.com.gallevia.view.CustomProgressDialog;

import static gallevia.njxch.com.gallevia.Application.IApplication.groupTargetId;
import static gallevia.njxch.com.gallevia.Application.IApplication.isApprovalPeople;
import static gallevia.njxch.com.gallevia.Application.IApplication.isSelectedNum;
import static gallevia.njxch.com.gallevia.Application.IApplication.isSelectedNum2;
import static gallevia.njxch.com.gallevia.Application.IApplication.isSelectedNum3;
import static gallevia.njxch.com.gallevia.Application.IApplication.newTStudentInfo;

/**
 * 联系人列表
 */
public class FriendsListActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final java.lang.String LOGTAG ="statelog" ;
    /**
     * Built once in initViews over the same list object, but replaced by TextWatcher_Enum when the
     * search box is cleared, so code that reads adapter always gets the current instance.
     */
    private MyFrientAdapter<MyFrientBean.DataEntity.InfoEntity> adapter;
    private ListView friendsLv;
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the loaded people sorted by letter. It is cleared and refilled in place on each load,
     * so the adapter built over it keeps showing the current data.
     */
    private List<MyFrientBean.DataEntity.InfoEntity> list = new ArrayList<>();
    private TextView titleTv;
    private EditText searchet;
    private ImageView addFriendIv;
    private RelativeLayout topRl, selectNumRl;
    private Button selectedNumBtn;
    public TextView selectedNumTv;

    private String[] userList;
    private Context context;
    private IApplication application;
    //多选
    private Button allSelectBtn;
    private List<String> selectedList;
    /**
     * The three builders collect nicknames, usernums and head images during the confirm click, and
     * each is emptied at the start of every confirm.
     */
    private StringBuilder sBuilder = new StringBuilder();
    private StringBuilder sBuilder1 = new StringBuilder();
    private StringBuilder sBuilder2 = new StringBuilder();
    private String group_id, group_name, nicknames, usernum, stringGroupName, usernums, headings;
    private boolean state = false;
    public boolean isitemchoose = false;
    private boolean isselect = true;
    private int setbeforenum = 0;

    /**
     * Set only after a group is created, so the shared joinCallback can tell a new group apart
     * from adding people to an existing one.
     */
    private boolean isaddpeople = false;

    private List<GroupUserBean.DataBean.InfoBean> list2;

    /**
     * Usernums of the current members of IApplication.groupTargetId. usersCallback fills it, and
     * the add-to-group path removes these members from the picks.
     */
    private List<String> grouplists = new ArrayList<>();

    public boolean isallchoose = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog is created here, before onResume first shows it.
        setContentView(R.layout.activity_chat_friendlist);

        customProgressDialog = new CustomProgressDialog(this, R.anim.frame_meituan);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = FriendsListActivity.this;
        application = IApplication.getInstance();

        Log.e("HHH", "onCreate");

        // The user's own usernum. Group creation requires it to be non-empty and leaves it out of
        // the invite list.
        usernum = newTStudentInfo.getInfo().getUsernum();
        // Runs once per screen so grouplists is ready before the user confirms; until the reply
        // succeeds, grouplists stays empty.
        HttpUtils.getUsersformGroup(IApplication.groupTargetId, usersCallback);

        initViews();
    }

    @Override
    protected void onResume() {
        // The count is reset before each reload because the list is rebuilt and earlier selection
        // positions would no longer match.
        updateSelectedNum(String.valueOf(0));

        // The dialog stays up until callback.onFinished dismisses it, whether the request succeeds
        // or fails.
        customProgressDialog.show();
        // Approval mode lists the school's teachers instead of the user's friends. Both replies go
        // through the same callback and the same list.
        if (!isApprovalPeople) {
            HttpUtils.getmyFriends(newTStudentInfo.getInfo().getUsernum(), callback);
        } else {
            HttpUtils.getTeachs(application.getSchoolId(), callback);

        }

        super.onResume();
    }

    private void initViews() {
        titleTv = (TextView) findViewById(R.id.text_title);
        // The back button only closes this screen.
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        searchet = (EditText) findViewById(R.id.search_et);
        // Typing filters the adapter, and clearing the box rebuilds the adapter over the full
        // list.
        searchet.addTextChangedListener(new TextWatcher_Enum());

        addFriendIv = (ImageView) findViewById(R.id.right_iv);
        selectedNumTv = (TextView) findViewById(R.id.selected_num_tv);

        addFriendIv.setImageResource(R.drawable.add_friends);
        selectedNumBtn = (Button) findViewById(R.id.selected_num_btn);

        topRl = (RelativeLayout) findViewById(R.id.top_rl);//顶部布局
        selectNumRl = (RelativeLayout) findViewById(R.id.selected_num_rl);//选择布局

        allSelectBtn = (Button) findViewById(R.id.all_select_btn);//全选按钮
        allSelectBtn.setOnClickListener(this);

        addFriendIv.setOnClickListener(this);
        selectedNumBtn.setOnClickListener(this);

        // 绑定 Adapter
        friendsLv = (ListView) findViewById(R.id.friends_lv);

        adapter = new MyFrientAdapter<>(context, list);


        friendsLv.setAdapter(adapter);

        friendsLv.setOnItemClickListener(this);

        friendsLv.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉边缘白色部分


        // Plain friend-list mode holds only when all three selection flags and isApprovalPeople
        // are false. Any other mix shows the selection bar and makes row taps toggle checkboxes
        // instead of opening chats.
        if ((isSelectedNum == false && isSelectedNum2 == false && isSelectedNum3 == false) && isApprovalPeople == false) {
            selectNumRl.setVisibility(View.GONE);//选择布局
            titleTv.setText("职训好友");
            isitemchoose = false;

        } else {
            selectNumRl.setVisibility(View.VISIBLE);//选择布局
            titleTv.setText("选择审批人");
            isitemchoose = true;
        }
        // Corrects the default "选择审批人" title. Flag 3 wins; otherwise flag 1 without flag 2 means
        // group creation. For example, flag 2 alone keeps "选择审批人".
        if (isSelectedNum3 == true) {
            titleTv.setText("选择推送者");
        } else if (isSelectedNum == true && isSelectedNum2 == false) {
            titleTv.setText("选择群成员");
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A chat started from here is a private chat, so the group-session flag is cleared before
        // either branch runs.
        IApplication.isGroupSession = false;


        if (isitemchoose != true) {
            // The item comes from the adapter rather than list, so taps in a filtered view still
            // resolve to the row the user sees.
            MyFrientBean.DataEntity.InfoEntity friend = (MyFrientBean.DataEntity.InfoEntity) adapter.getItem(position);
            String conversationTargetId = friend.getUsernum();
            IApplication.conversationTargetId = conversationTargetId;

            // No chat is started, and the screen stays open, if RongIM has no instance.
            if (RongIM.getInstance() != null) {
                findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
                RongIM.getInstance().startPrivateChat(this, conversationTargetId, friend.getNickname());
                this.finish();
            }
        } else {
            // Assumes the row's layout: the row is a LinearLayout whose second child is a
            // CheckableLinearlayout, and that layout's first child is the CheckBox.
            LinearLayout ll = (LinearLayout) view;


            /* 此处获得的是一个线性布局，因为CheckableLinearlayout包含在该线性布局下的第二个子控件中，
             * 所以需要获得该线性布局下的第二个控件*/
            CheckableLinearlayout crl = (CheckableLinearlayout) ll.getChildAt(1);
            // 由于CheckableLinearLayout的方法只能修改自己的checkbox，而crl.getChildAt(0)获得的是CheckableLinearLayout的第一个子控件，
            // 即checkbox，所以可以对item选项中的checkbox赋值
            CheckBox cb = (CheckBox) crl.getChildAt(0);
            // Flips the box state; any counting of picks happens outside this method.
            cb.setChecked(!cb.isChecked() ? true : false);

        }

    }


    //点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv://添加好友
                startActivity(new Intent(FriendsListActivity.this, AddFriendActivity.class));
                finish();
                break;
            case R.id.all_select_btn:
                // Only flips isallchoose and redraws; the adapter must read this public flag for
                // select-all to take effect.
                if (!isallchoose) {
                    adapter.notifyDataSetChanged();
                    isallchoose = true;
                } else {
                    adapter.notifyDataSetChanged();
                    isallchoose = false;
                }

                break;
            case R.id.selected_num_btn://确定多选
                // The adapter's selectedList holds row positions as strings, and they are used
                // below as indexes into list.
                selectedList = adapter.selectedList;
                if (selectedList.isEmpty()) {
                    ToastUtil.showToast(context, "请选择好友！");

                } else {
                    sBuilder.delete(0, sBuilder.length());
                    sBuilder1.delete(0, sBuilder1.length());
                    sBuilder2.delete(0, sBuilder2.length());
                    for (int i = 0; i < selectedList.size(); i++) {

                        // Example: with picks "0" and "2", the builders end as "Ann,Cy,", "u1,u3,"
                        // and "h1,h3,".
                        MyFrientBean.DataEntity.InfoEntity u = list.get(Integer.parseInt(selectedList.get(i)));
                        sBuilder.append(u.getNickname());
                        sBuilder.append(",");
                        sBuilder1.append(u.getUsernum());
                        sBuilder1.append(",");
                        sBuilder2.append(u.getHeadimg());
                        sBuilder2.append(",");
                    }
                    // The user's own nickname closes nicknames, so it has no trailing comma, for
                    // example "Ann,Cy,Me". The other two lists lose their last comma below, for
                    // example "u1,u3".
                    sBuilder.append(newTStudentInfo.getInfo().getNickname());
                    nicknames = sBuilder.toString();
                    usernums = sBuilder1.substring(0, sBuilder1.length() - 1);
                    headings = sBuilder2.substring(0, sBuilder2.length() - 1);

                    // Picks the approver target screen: 1 notice, 2 going out, 3 entering school,
                    // 4 leaving. The default 0 matches none of these, so nothing happens.
                    int mask = getIntent().getIntExtra("state", 0);
                    //判定是多选的群成员还是审批人
                    if (isSelectedNum2 && !isSelectedNum && true) {
                        // Drops duplicates, then drops people already in the group. Example:
                        // "u1,u2,u1" with grouplists [u2] becomes "u1". If every pick is already a
                        // member, an empty string is sent.
                        String[] list = usernums.split(",");
                        List<String> lists = new ArrayList<String>();
                        for (int i = 0; i < list.length; i++) {
                            if (!lists.contains(list[i])) {
                                lists.add(list[i]);
                            }}
                        lists.removeAll(grouplists);
                        StringBuilder sb = new StringBuilder();
                       for (int i=0; i<lists.size();i++){
                           sb.append(lists.get(i));
                           sb.append(",");
                       }
                        String nusernums ="";
                        if(sb.length()!=0){
                            nusernums = sb.substring(0, sb.length() - 1);
                        }
                        HttpUtils.joinGroup(nusernums,groupTargetId,joinCallback);

                    } else if (isSelectedNum && !isSelectedNum2) { //群名称输入
                        // No dialog appears if the user's own usernum is empty.
                        if (!usernum.equals("")) {
                            final EditText inputServer = new EditText(this);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("请输入群名称").setIcon(
                                    android.R.drawable.ic_dialog_info).setView(
                                    inputServer).setNegativeButton("取消", null);
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // A blank name falls back to the comma-joined
                                            // nicknames from above as the group name.
                                            stringGroupName = inputServer.getText()
                                                    .toString();
                                            if (!stringGroupName.equals("")) {
                                                // The request carries only the creator's usernum and
                                                // the name; the picked people are invited in
                                                // createCallback once the group id is known.
                                                HttpUtils.creatGroup(usernum, stringGroupName, createCallback);
                                            } else {
                                                HttpUtils.creatGroup(usernum, nicknames, createCallback);
                                            }
                                        }
                                    });
                            builder.show();

                            Log.e("HHH", "创建群组");
                            Log.e("HHH",usernum);
                            Log.e("HHH",nicknames);
                        }
                    } else if (!isApprovalPeople && isSelectedNum3) {//推送接收者人选择
                        // The notice screen gets the picks as comma-joined strings in the
                        // "usernums" and "headings" extras.
                        Intent intent = new Intent(getApplicationContext(), NoticeActivity.class);
                        intent.putExtra("usernums", usernums);
                        intent.putExtra("headings", headings);
                        startActivity(intent);
                        finish();
                    } else if (isApprovalPeople) {//审批人选择
                        if (mask == 1) {
                            //通知
                            Intent intent = new Intent(getApplicationContext(), NoticeActivity.class);
                            intent.putExtra("usernums", usernums);
                            intent.putExtra("headings", headings);
                            startActivity(intent);
                            finish();
                        }
                        if (mask == 2) {
                            //外出
                            Intent intent = new Intent(getApplicationContext(), OutSchoolActivity.class);
                            intent.putExtra("usernums", usernums);
                            // Passes on the form values this screen was started with, so the
                            // target screen gets them back with the chosen approvers.
                            intent.putExtra("outpeople", getIntent().getStringExtra("outpeople"));
                            intent.putExtra("outtime", getIntent().getStringExtra("outtime"));
                            intent.putExtra("outreason", getIntent().getStringExtra("outreason"));
                            intent.putExtra("headings", headings);
                            // state is never changed in this class, so false is always sent.
                            intent.putExtra("state", state);
                            Log.i(LOGTAG, state + "");
                            startActivity(intent);
                            finish();//关闭此页
                        }
                        if (mask == 3) {
                            //进校
                            Intent intent = new Intent(getApplicationContext(), InSchoolActivity.class);
                            intent.putExtra("usernums", usernums);
                            intent.putExtra("outpeople", getIntent().getStringExtra("outpeople"));
                            intent.putExtra("outtime", getIntent().getStringExtra("outtime"));
                            intent.putExtra("outreason", getIntent().getStringExtra("outreason"));
                            intent.putExtra("headings", headings);
                            startActivity(intent);
                            finish();
                        }
                        if (mask == 4) {
                            //离校
                            Intent intent = new Intent(getApplicationContext(), LeaveActivity.class);
                            intent.putExtra("usernums", usernums);
                            intent.putExtra("headings", headings);
                            startActivity(intent);
                            finish();
                        }
                    }
                }


                break;


        }
    }

    /**
     * Shared by the add-to-group and create-group paths. The reply counts as success only when ret
     * is 200 and data.code is the string "200".
     */
    Callback.CommonCallback<String> joinCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(CancelledException arg0) {
            Log.d("HBC", "onCancelled");
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            Log.d("HBC", "onError");
        }

        @Override
        public void onFinished() {
            Log.d("HBC", "onFinished");


        }

        @Override
        public void onSuccess(String arg0) {

            if (arg0 != null && !arg0.equals("")) {
                try {
                    JSONObject jo = new JSONObject(arg0);
                    int ret = jo.getInt("ret");
                    if (ret == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        String code = data.getString("code");
                        if (code.equals("200")) {
                            ToastUtil.showToast(context, "已邀请好友进群");
                            // After creating a group, createCallback has already opened the group
                            // chat, so the group-details screen opens only when adding to an
                            // existing group.
                            if (isaddpeople != true)
                                startActivity(new Intent(FriendsListActivity.this, GroupDetailsActivity.class));
                        } else {
                            ToastUtil.showToast(context, "邀请好友进群失败");
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };


    /**
     * Handles both the friend and teacher lists. Failures are only logged, and the list keeps
     * whatever it held before.
     */
    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (result != null && !result.equals("")) {
                try {
                    // The parsed bean is kept in a field, so the last good reply is still
                    // reachable after this call.
                    friendBean = JSON.parseObject(result, MyFrientBean.class);
                    if (friendBean.getRet() == 200 && friendBean.getData().getCode().equals("200")) {

                        list.clear();

                        List<MyFrientBean.DataEntity.InfoEntity> list2 = friendBean.getData().getInfo();
                        for (int i = 0; i < list2.size(); i++) {
                            String trans = Trans2PinYin.trans2PinYin(list2.get(i).getNickname());
                            // The sort key is the first character, upper-cased, of what
                            // Trans2PinYin.trans2PinYin returns, or "#" when that is empty. For
                            // example, a result of "li" gives "L".
                            String sortLetters = trans.isEmpty() ? "#" : trans.substring(0, 1).toUpperCase();
                            list2.get(i).setSortLetters(sortLetters);
                            list.add(list2.get(i));
                        }
                        // Sorted after all letters are set, because LettersSorting2 compares the
                        // rows, and the adapter is redrawn only after sorting.
                        Collections.sort(list, new LettersSorting2());
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.d("HBC", "onError");
        }

        @Override
        public void onCancelled(CancelledException cex) {
            Log.d("HBC", "onCancelled");
        }

        @Override
        public void onFinished() {
            Log.d("HBC", "onFinished");
            customProgressDialog.dismiss();
        }
    };

    private MyFrientBean friendBean;

    Callback.CommonCallback<String> usersCallback = new Callback.CommonCallback<String>() {


        @Override
        public void onSuccess(String result) {
            if (result != null && !result.equals("")) {
                try {
                    GroupUserBean friendBean = JSON.parseObject(result, GroupUserBean.class);
                    // Unlike the other replies, data.code is compared as a number here.
                    if (friendBean.getRet() == 200 && friendBean.getData().getCode() == 200) {

                        //获取群成员
                        list2 = friendBean.getData().getInfo();
                        // Cleared first so a repeat reply replaces the member set instead of
                        // adding to it.
                        grouplists.clear();
                        for (int i = 0; i < list2.size(); i++) {
                            grouplists.add(list2.get(i).getUsernum());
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

    /**
     * Runs after the group-name dialog. It reads the group id, invites the picks, opens the new
     * group chat and closes this screen.
     */
    Callback.CommonCallback<String> createCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onCancelled(CancelledException arg0) {
            Log.e("HHH", "onCancelled");
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            Log.e("HHH", "onError");
        }

        @Override
        public void onFinished() {
            Log.e("HHH", "onFinished");


        }

        @Override
        public void onSuccess(String arg0) {
            Log.e("HHH", "success");
            Log.e("HHH", arg0);

            try {
                JSONObject jo = new JSONObject(arg0);

                int ret = jo.getInt("ret");

                if (ret == 200) {
                    JSONObject data = jo.getJSONObject("data");
                    String s = data.getString("code");
                    if (s.equals("200")) {
                        JSONObject data2 = data.getJSONObject("info");
                        group_id = data2.getString("group_id");
                        group_name = data2.getString("group_name");
                        // Set before joinGroup so joinCallback skips opening group details.
                        isaddpeople = true;

                        Log.e("HHH", group_id);
                        Log.e("HHH", group_name);


                        //去除重复用户
                        String[] str = usernums.split(",");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < str.length; i++) {
                            if (!list.contains(str[i])) {
                                list.add(str[i]);
                            }
                        }
                        //去除用户自身
                        for (int i=0;i<list.size();i++){
                            if(list.get(i).equals(usernum)){
                                list.remove(i);
                            }
                        }
                        StringBuilder sb = new StringBuilder();

                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i));
                            sb.append(",");
                        }
                        String gusernums = "";

                        if(sb.length()!=0){
                            gusernums = sb.substring(0, sb.length() - 1);
                        }


                        // Invites and opens the chat right away without waiting for joinCallback.
                        // The chat title is the nickname list, not the name the user typed.
                        HttpUtils.joinGroup(gusernums, group_id, joinCallback);
                        RongIM.getInstance().startGroupChat(FriendsListActivity.this, group_id, nicknames);
                        FriendsListActivity.this.finish();
                        ToastUtil.showToast(context, "群组创建成功！");
                    } else {
                        // When data.code is not "200", the server's msg is shown as is.
                        ToastUtil.showToast(context, data.getString("msg"));
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    };

    /**
     * 个人筛选
     */
    class TextWatcher_Enum implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A blank box returns early, so the adapter is not filtered; emptying the box is
            // handled in afterTextChanged instead.
            if (s == null || s.toString().trim().length() == 0) {
                return;
            }
            if (adapter != null) {
                adapter.getFilter().filter(searchet.getText().toString());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

            // An empty box brings back the full list by building a new adapter over list. Later
            // reads, including selectedList on confirm, use this new instance.
            if (s.length() == 0) {
                adapter = new MyFrientAdapter<>(FriendsListActivity.this, list);
                friendsLv.setAdapter(adapter);
            }
        }

    }


    /**
     * 更新已选择人数
     */
    public void updateSelectedNum(String num) {
        // The button label shows the count against the fixed maximum of 500.
        selectedNumTv.setText("已选择:" + num + "人");
        selectedNumBtn.setText("确定(" + num + "/500)");
        // Visibility changes only at "0" and "1", so later counts keep the button as it was. Going
        // 0, 1, 2 hides it, then shows it, then leaves it shown.
        if (num.equals("0")) {
            selectedNumBtn.setVisibility(View.INVISIBLE);
        } else if (num.equals("1")) {
            selectedNumBtn.setVisibility(View.VISIBLE);
        }
    }


    //去除重复用户
    public List<String> deleteSame(String numbers) {
        // Keeps the first copy of each entry in its original order: "a,b,a" gives [a, b].
        // String.split turns an empty input into one empty entry, so "" gives [""].
        String[] str = numbers.split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            if (!list.contains(str[i])) {
                list.add(str[i]);
            }
        }

        return list;

    }

}
