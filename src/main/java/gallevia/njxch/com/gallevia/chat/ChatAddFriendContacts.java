/*
 * Matches the phone's contacts against registered users and shows them in a list. On create it
 * reads the system contacts and joins their numbers into one comma-separated string. It then fires
 * two independent async requests: one for the current user's friends and one for members found by
 * those numbers. The friends response hands the adapter a list of friend user numbers. The members
 * response refills the shared users list, tags each user with a sort letter, sorts it and notifies
 * the adapter. The two responses may arrive in either order.
 */
package gallevia.njxch.com.gallevia.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.AddFriendMobileBean;
import gallevia.njxch.com.gallevia.bean.ContactsBean;
import gallevia.njxch.com.gallevia.bean.MyFrientBean;
import gallevia.njxch.com.gallevia.bean.User;
import gallevia.njxch.com.gallevia.chat.adapter.AddFriendMobileAdapter;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.GetContactsUtils;
import gallevia.njxch.com.gallevia.utils.TransformationUtils;

public class ChatAddFriendContacts extends Activity {

    private ListView mobileLv;
    private Context context;
    private GetContactsUtils mUtils;
    private List<ContactsBean> contactList;
    private StringBuilder sb;
    private String contactNum;
    private MyFrientBean friendBean;
    private List<MyFrientBean.DataEntity.InfoEntity> friendList;
    private AddFriendMobileBean addFriendMobileBean;
    private AddFriendMobileAdapter mSearchUsersAdapter;
    /**
     * The adapter holds this same list object. The callback clears and refills it rather than
     * replacing it, so notifyDataSetChanged sees the new rows.
     */
    private List<User> users = new ArrayList<>();
    private static final String[] PHONES_PROJECTION = new String[] {
            Phone.DISPLAY_NAME,Phone.NUMBER};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_addfriend_contacts);
        // initView must run first because mobileLv is used when the adapter is attached below.
        initView();
        context = ChatAddFriendContacts.this;
        mUtils = new GetContactsUtils(context);
        contactList = mUtils.getSystemContactInfos();
        sb = new StringBuilder();
        // Worked example: numbers "138" and "139" build "138,139,"; the trailing comma is then cut
        // to give "138,139". With no contacts the string stays empty and contactNum becomes "".
        for(int i=0;i<contactList.size();i++){
            sb.append(contactList.get(i).getPhoneNumber());
            sb.append(",");
        }
        contactNum = sb.length() > 0 ? sb.substring(0,sb.length()-1) : "";
        // Requires IApplication.newTStudentInfo to be filled in before this screen opens, or this
        // line throws.
        String userNum = IApplication.newTStudentInfo.getInfo().getUsernum();

        // Both requests send the current user number. Their callbacks update the adapter created a
        // few lines below.
        HttpUtils.getmyFriends(userNum,myFriendCallback);
        HttpUtils.findMemberBymobile(userNum,contactNum, mobileCallback);

        mSearchUsersAdapter = new AddFriendMobileAdapter(ChatAddFriendContacts.this,users);
        mSearchUsersAdapter.setContactList(contactList);
        mobileLv.setAdapter(mSearchUsersAdapter);
    }

    private void initView(){
        mobileLv = (ListView)findViewById(R.id.lv_mobile_friends);
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
    }

    /**
     * 根据联系人号码请求用户信息
     */
    Callback.CommonCallback<String> mobileCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // A null or empty body is ignored, leaving the list as it was.
            if(result==null || result.equals("")){
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Expected shape: top-level "ret" is the int 200, "data.code" is the string "200",
                // and "data.info" is a JSON array of User.
                if(jsonObject.getInt("ret")==200){
                    JSONObject json = jsonObject.getJSONObject("data");
                    if(json.getString("code").equals("200")){
                        List<User> mlist = JSON.parseArray(json.getString("info"),User.class);
                        // An empty or missing array keeps the previous users rather than clearing
                        // them.
                        if(mlist!=null && mlist.size()>0){
                            users.clear();
                            users.addAll(mlist);
                            for (int i = 0; i < users.size(); i++) {
                                String pinyin;
                                // Sort letter rule: an empty nickname, or a nickname whose first
                                // spell comes back empty, gets "#". Otherwise the letter is
                                // getFirstSpellBig of the upper-cased nickname.
                                if(TextUtils.isEmpty(users.get(i).getNickname())){
                                    pinyin="#";
                                }else{
                                    if(TextUtils.isEmpty(TransformationUtils.getFirstSpellBig(users.get(i).getNickname()))){
                                        pinyin="#";
                                    }else{
                                        pinyin = TransformationUtils.getFirstSpellBig(users.get(i).getNickname().toUpperCase());
                                    }
                                }
                                users.get(i).setSortLetters(pinyin);
                            }

                            // ToSort needs every user's sort letter to be set, which the loop
                            // above guarantees.
                            Collections.sort(users, new ToSort());
                            mSearchUsersAdapter.notifyDataSetChanged();
                        }

                    }

                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the screen shows no error.
                e.printStackTrace();
            }
        }

        // Network failures are ignored silently, and the list stays empty or stale.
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
     * 请求好友列表
     */
    Callback.CommonCallback<String> myFriendCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if(result==null || result.equals("")){
                return;
            }
            try{
                // Parsed with fastjson into MyFrientBean. Any exception, including a null data
                // block, is caught and logged below.
                friendBean = JSON.parseObject(result, MyFrientBean.class);
                if(friendBean!=null){
                    if(friendBean.getRet()==200){
                        // Here code is compared as the string "200", matching the other callback.
                        if(friendBean.getData().getCode().equals("200")){
                            friendList = friendBean.getData().getInfo();
                            List<String> fuserNumList = new ArrayList<String>();
                            for (int i = 0; i < friendList.size(); i++) {
                                fuserNumList.add( friendList.get(i).getUsernum());
                            }
                            // Only the user numbers of existing friends reach the adapter, which
                            // can check each searched user against them.
                            mSearchUsersAdapter.setFriendsList(fuserNumList);
                        }
                    }
                }
            }catch (Exception e){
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
     * Orders users by sort letter. Equal letters compare as 0, "@" always sorts first and "#"
     * always last, and anything else follows Collator order. Examples: ("A", "#") gives -1, ("#",
     * "B") gives 1, ("@", "#") gives -1, and ("B", "A") follows the collator.
     */
    class ToSort implements Comparator<User> {
        /**
         * Collator.getInstance() uses the default locale, so the order of letters follows device
         * locale rules.
         */
        Collator collator = Collator.getInstance();

        public int compare(User element1, User element2) {
            if (element1.getSortLetters().equals(element2.getSortLetters())) {
                return 0;
            }
            CollationKey key1 = this.collator.getCollationKey(element1.getSortLetters());
            CollationKey key2 = this.collator.getCollationKey(element2.getSortLetters());
            // "@" 排在最前，"#" 排在最后，其余按字母排序
            return element1.getSortLetters().equals("@")
                    || element2.getSortLetters().equals("#") ? -1
                    : (element1.getSortLetters().equals("#")
                    || element2.getSortLetters().equals("@") ? 1 : key1
                    .compareTo(key2));
        }

    }

}
