/*
 * Composes a push notice and sends it to the chosen recipients and to the sender. The select icon
 * sets global IApplication flags, opens FriendsListActivity and finishes this activity. When
 * isSelectedNum3 is set, onPostCreate reads comma-separated "usernums" and "headings" from the
 * launching intent and saves them in the "users4" preferences. onResume rebuilds muserList and up
 * to three avatar slots from those saved values. Tapping an avatar hides it and removes the
 * matching id by position. Release joins the ids with the sender's number, checks the fields, and
 * calls HttpUtils.pushmessage, whose callback reports the result.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.MainActivity;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.FriendsListActivity;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.CircleImageView;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class NoticeActivity extends SwipeBackActivity implements View.OnClickListener {
    private LinearLayout noticeLl;
    private ImageView selectIv;
    private CircleImageView headCiv1, headCiv2, headCiv3;
    private EditText titleEt, authorEt, contectEt;
    private Button releaseBtn;
    private String title, author, content, admin;
    private boolean isEnabled = true;
    /**
     * usernums is the comma-separated id string from the intent; usernum is the current user's
     * number.
     */
    private String usernums,usernum;//已选人的学号
    private String[] mHeadings4;
    /**
     * File "users4" with keys "usernumss4" and "headingss4" keeps the selection so later resumes
     * and recreations can restore it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Recipient ids in the same order as the avatar slots; the avatar taps remove entries by
     * position, so this order must match visiHead.
     */
    private List<String> muserList;
    /**
     * Application context, assigned after initViews and used by the callback's toasts.
     */
    private Context context;
    /**
     * True when the sender is not yet among the recipients and must be appended; recomputed on
     * every release.
     */
    private boolean isBelone;


    /**
     * The layout is set here rather than in onCreate; this still runs before onResume, so the
     * views exist when onResume binds avatars.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        muserList = new ArrayList<>();
        sharedPreferences = getSharedPreferences("users4", MODE_PRIVATE);
        initViews();
        // The flag is consumed once and cleared, so later launches rely only on the saved
        // preferences.
        if (IApplication.isSelectedNum3) {
            setSelectedHeads();
            IApplication.isSelectedNum3 = false;
        }
        context = getApplicationContext();

    }

    @Override
    protected void onResume() {
        // Both keys must be present, and an empty id string skips the restore entirely.
        if (sharedPreferences.contains("usernumss4") && sharedPreferences.contains("headingss4")) {
            String savedUsernums = sharedPreferences.getString("usernumss4", "");
            String savedHeadings = sharedPreferences.getString("headingss4", "");
            if (!"".equals(savedUsernums)) {
                // Splitting "101" gives ["101"], so the single-item branch adds the same value the
                // loop would.
                String[] split = savedUsernums.split(",");
                // Cleared before refilling so repeated resumes do not duplicate ids; "101,102"
                // always becomes [101, 102].
                muserList.clear();
                if (split.length == 1) {
                    muserList.add(savedUsernums);
                } else {
                    for (int i = 0; i < split.length; i++) {
                        muserList.add(split[i]);
                    }
                }
                if (savedHeadings != null) {
                    String[] headings = savedHeadings.split(",");
                    visiHead(headings);
                }
            }
        }
        super.onResume();
    }

    /**
     * Saves the intent values before parsing them, so the following onResume rebuilds the same
     * list from preferences.
     */
    private void setSelectedHeads() {
        Intent intent = getIntent();
        usernums = intent.getStringExtra("usernums");
        String headings = intent.getStringExtra("headings");
        SharedPreferences sp = getSharedPreferences("users4", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("usernumss4", usernums);
        editor.putString("headingss4", headings);
        // commit writes synchronously, so the values are readable when onResume runs straight
        // after.
        editor.commit();
        if (usernums != null) {
            String[] split = usernums.split(",");
            if (split.length == 1) {
                muserList.add(usernums);
            } else {
                for (int i = 0; i < split.length; i++) {
                    muserList.add(split[i]);
                }
            }
        }
        if (headings != null) {
            mHeadings4 = headings.split(",");
            visiHead(mHeadings4);
        }
    }

    /**
     * One heading uses slot 1; two use slots 2 and 3 with slot 1 left as is; three or more fill
     * all slots, and further ids stay in muserList without an avatar.
     */
    private void visiHead(String[] mHeadings) {
        if (mHeadings.length == 1) {
            headCiv1.setVisibility(View.VISIBLE);
            x.image().bind(headCiv1, mHeadings[0]);
        } else if (mHeadings.length == 2) {
            headCiv2.setVisibility(View.VISIBLE);
            headCiv3.setVisibility(View.VISIBLE);
            x.image().bind(headCiv2, mHeadings[0]);
            x.image().bind(headCiv3, mHeadings[1]);
        } else if (mHeadings.length >= 3) {
            headCiv1.setVisibility(View.VISIBLE);
            headCiv2.setVisibility(View.VISIBLE);
            headCiv3.setVisibility(View.VISIBLE);
            x.image().bind(headCiv1, mHeadings[0]);
            x.image().bind(headCiv2, mHeadings[1]);
            x.image().bind(headCiv3, mHeadings[2]);
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.text_title)).setText("推送");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        noticeLl = (LinearLayout) findViewById(R.id.notice_ll);
        // Touching the background hides the soft keyboard; the touch is consumed only when a
        // focused view's keyboard was actually hidden.
        noticeLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        });
        selectIv = (ImageView) findViewById(R.id.select_friend_iv);
        headCiv1 = (CircleImageView) findViewById(R.id.user_heading1);
        headCiv2 = (CircleImageView) findViewById(R.id.user_heading2);
        headCiv3 = (CircleImageView) findViewById(R.id.user_heading3);
        headCiv1.setOnClickListener(this);
        headCiv2.setOnClickListener(this);
        headCiv3.setOnClickListener(this);
        releaseBtn = (Button) findViewById(R.id.release_btn);
        titleEt = (EditText) findViewById(R.id.title_et);
        authorEt = (EditText) findViewById(R.id.author_et);
        contectEt = (EditText) findViewById(R.id.contect_et);
        selectIv.setOnClickListener(this);
        releaseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_friend_iv:
                // Marks select mode 3 for the friends list and clears the other modes;
                // onPostCreate later reads isSelectedNum3.
                IApplication.isSelectedNum2 = false;
                IApplication.isSelectedNum = false;
                IApplication.isSelectedNum3 = true;
                IApplication.isApprovalPeople = false;
                Intent intent = new Intent(NoticeActivity.this, FriendsListActivity.class);
                intent.putExtra("state", 1);
                startActivityForResult(intent, 1);
                // This activity finishes at once, so the selection is read from the launching
                // intent in setSelectedHeads rather than a returned result.
                finish();
                break;
            case R.id.release_btn:
                title = titleEt.getText().toString();
                author = authorEt.getText().toString();
                content = contectEt.getText().toString();
                admin = IApplication.newTStudentInfo.getInfo().getUsernum();
                // Built as ids each followed by a comma; the last comma is stripped below.
                String state = "";
                if (muserList.size() != 0) {
                    for (int i = 0; i < muserList.size(); i++) {
                        state += muserList.get(i) + ",";
                    }
                    // Ends false when any entry equals usernum and true otherwise; with [101, 102]
                    // and sender 103, state becomes "101,102,103,".
                    for (int j = 0; j < muserList.size(); j++) {
                        if (muserList.get(j).equals(usernum)) {
                            isBelone = false;
                            break;
                        } else {
                            isBelone = true;
                        }
                    }
                    if (isBelone) {
                        state += usernum + ",";
                    }
                } else {
                    Toast.makeText(this, "申请人不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Trims, then drops the last character, the trailing comma: "101,102,103," becomes
                // "101,102,103".
                state = state.trim().substring(0, state.trim().length() - 1);
                if (state.equals("")) {
                    Toast.makeText(this, "申请人不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Checks run in order: recipients, title, author, content; the first empty one
                // shows its toast and stops the send.
                if (title.equals("")) {
                    Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (author.equals("")) {
                    Toast.makeText(this, "作者不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (content.equals("")) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The sender's number is passed as admin alongside the joined recipient list.
                HttpUtils.pushmessage(state, admin, title, author, content, callback);
                break;
            // When visible, slot 1 always holds index 0.
            case R.id.user_heading1:
                headCiv1.setVisibility(View.GONE);
                muserList.remove(0);
                break;
            // Slot 2's index is the number of visible slots before it; with slot 1 hidden its id
            // sits at index 0, otherwise at index 1.
            case R.id.user_heading2:
                if (headCiv1.getVisibility() == View.GONE && headCiv3.getVisibility() == View.VISIBLE) {
                    headCiv2.setVisibility(View.GONE);
                    muserList.remove(0);
                } else if (headCiv1.getVisibility() == View.GONE && headCiv3.getVisibility() == View.GONE) {
                    headCiv2.setVisibility(View.GONE);
                    muserList.remove(0);
                } else {
                    headCiv2.setVisibility(View.GONE);
                    muserList.remove(1);
                }
                break;
            // Likewise slot 3 removes index 2 when all three show, index 1 when exactly one
            // earlier slot is visible, and index 0 when both earlier ones are hidden.
            case R.id.user_heading3:
                if (headCiv1.getVisibility() == View.GONE && headCiv2.getVisibility() == View.VISIBLE) {
                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(1);
                } else if (headCiv1.getVisibility() == View.VISIBLE && headCiv2.getVisibility() == View.GONE) {
                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(1);
                } else if (headCiv1.getVisibility() == View.GONE && headCiv2.getVisibility() == View.GONE) {
                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(0);
                } else {
                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(2);
                }
                break;
        }
    }

    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // Success needs ret 200 and data.code 200; any other ret shows nothing.
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                    // Opens the main screen on success; this activity is not finished here.
                    startActivity(new Intent(NoticeActivity.this, MainActivity.class));
                } else {
                    Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Network failure only shows a toast; the form contents stay for another try.
            Toast.makeText(NoticeActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {
        }
    };


    /**
     * Nothing extra is released, and the saved selection in "users4" stays in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
