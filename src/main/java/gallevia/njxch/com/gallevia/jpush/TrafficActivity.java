/*
 * Collects a pass request (direction, date, person and reason) and submits it through
 * HttpUtils.applyGood. initView fills defaults from the signed-in user and wires up the controls.
 * The in and out buttons only switch sta and restyle the form, while the confirm button validates
 * the fields and sends. The result callback opens MyTrafficDetail on success and otherwise shows a
 * toast. A watcher limits the reason field to num characters, and touching the outer layout hides
 * the soft keyboard.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.DateTimePickDialogUtil;

/**
 * 生成通行证
 */

public class TrafficActivity extends Activity implements View.OnClickListener {

    private String usernum;
    private Button sureBtn,outdoorBtn,indoorBtn;
    /**
     * Direction flag sent as the last request argument: "1" is set by the in button and "0" by the
     * out button.
     */
    private String sta = "1";
    private TextView timeTv , indoorPeopletv ,indoorresulttv;
    private ImageView imgLine1,imgLine2;
    private EditText sendPeople;
    private EditText inDoorPeople;
    private EditText indoorResult;
    // 记录EditText最大可输入字数
    int num = 30;
    // 记录选中的起始位置
    private int selectionStart;
    //记录选中的结束位置
    private int selectionEnd;
    /**
     * Set in onTextChanged so that afterTextChanged can compare its length with num.
     */
    private CharSequence temp;
    private LinearLayout activityOut;
    private LinearLayout trafficTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.text_title)).setText("生成通行证");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        // usernum fills two separate argument positions of the submit request.
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        sureBtn = (Button) findViewById(R.id.traffic_sure_btn);
        sureBtn.setOnClickListener(this);
        indoorBtn = (Button) findViewById(R.id.indoor_btn);
        outdoorBtn = (Button) findViewById(R.id.outdoor_btn);
        indoorBtn.setOnClickListener(this);
        outdoorBtn.setOnClickListener(this);
        // The date field starts with today's date as yyyy-MM-dd, so it passes the empty-time check
        // even if the picker is never opened.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String dateText = formatter.format(curDate);
        timeTv = (TextView) findViewById(R.id.traffic_time_edit);
        trafficTime = (LinearLayout)findViewById(R.id.traffic_time);
        timeTv.setText(dateText);
        trafficTime.setOnClickListener(this);
        sendPeople = (EditText) findViewById(R.id.traffic_send_people);
        // Both person fields default to the user's nickname and stay editable.
        sendPeople.setText(IApplication.newTStudentInfo.getInfo().getNickname());
        inDoorPeople = (EditText) findViewById(R.id.traffic_indoor_people_edit);
        inDoorPeople.setText(IApplication.newTStudentInfo.getInfo().getNickname());
        indoorResult = (EditText) findViewById(R.id.traffic_indoor_result_edit);
        indoorResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = num - s.length();
                selectionStart = indoorResult.getSelectionStart();
                selectionEnd = indoorResult.getSelectionEnd();
                // When the text is longer than num (30) characters, the range from one before the
                // selection start to the selection end is deleted. With a bare cursor that is the
                // single character just typed: typing a 31st character at position 31 gives
                // selectionStart 31 and deletes index 30. The shortened text is then written back
                // with setText, which runs this watcher again, and the cursor is moved to the
                // recorded start.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    indoorResult.setText(s);
                    indoorResult.setSelection(tempSelection);
                }
            }
        });
        // Set after the watcher is attached, so the default reason also passes through the length
        // check; it is far below num.
        indoorResult.setText("我要通行");
        indoorResult.setTextSize(18);
        inDoorPeople.setTextSize(18);
        timeTv.setTextSize(18);
        sendPeople.setTextSize(18);
        indoorPeopletv = (TextView) findViewById(R.id.traffic_indoor_people_edit_tv);
        indoorresulttv = (TextView) findViewById(R.id.traffic_indoor_result_tv);
        imgLine1 = (ImageView) findViewById(R.id.img_line_detail1);
        imgLine2 = (ImageView) findViewById(R.id.img_line_detail2);
        activityOut = (LinearLayout) findViewById(R.id.traffic_line);
        // Touches on the outer layout hide the soft keyboard of whichever view has focus.
        activityOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //点击空白处隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = TrafficActivity.this.getCurrentFocus();
                // The touch counts as consumed only when a view has focus and the hide request
                // returns true. With nothing focused it returns false, and the touch carries on as
                // usual.
                return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(),
                        InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All four values are read on every click, though only the confirm case uses them.
        String sendpeoplestring = sendPeople.getText().toString();
        String timeTvstring = timeTv.getText().toString();
        String inoorpeoplestring = inDoorPeople.getText().toString();
        String indoorresultstring = indoorResult.getText().toString();
        switch (view.getId()) {
            case R.id.indoor_btn:
                // Only sta, the button styling and the two field labels change; the field contents
                // are kept.
                sta = "1";
                outdoorBtn.setBackgroundResource(R.drawable.traffic_send_bg);
                outdoorBtn.setTextColor(Color.parseColor("#717171"));
                indoorBtn.setBackgroundResource(R.drawable.traffic_in_gray);
                indoorBtn.setTextColor(Color.parseColor("#69b5e6"));
                imgLine1.setBackgroundResource(R.drawable.trarffic_blue_line);
                imgLine2.setBackgroundColor(Color.parseColor("#dcdedd"));
                indoorPeopletv.setText("进门人员");
                indoorresulttv.setText("进门原因");
                break;
            case R.id.outdoor_btn:
                sta = "0";
                outdoorBtn.setBackgroundResource(R.drawable.traffic_in_gray);
                outdoorBtn.setTextColor(Color.parseColor("#69b5e6"));
                indoorBtn.setBackgroundResource(R.drawable.traffic_send_bg);
                indoorBtn.setTextColor(Color.parseColor("#717171"));
                imgLine2.setBackgroundResource(R.drawable.trarffic_blue_line);
                imgLine1.setBackgroundColor(Color.parseColor("#dcdedd"));
                indoorPeopletv.setText("出门人员");
                indoorresulttv.setText("出门原因");
                break;
            case R.id.traffic_time:
                // Seeds the picker with the current time in the pattern yyyy年MM月dd日HH:mm, which
                // differs from the yyyy-MM-dd default shown in timeTv, and hands the picker
                // timeTv.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
                Date curDate = new Date(System.currentTimeMillis());
                String dateTimeText = formatter.format(curDate);
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(TrafficActivity.this, dateTimeText);
                dateTimePicKDialog.dateTimePicKDialog(timeTv);
                break;
            case R.id.traffic_sure_btn:
                // The checks run in order and stop at the first empty field, each with its own
                // toast. Text is not trimmed, so a field holding only spaces passes.
                if (sendpeoplestring.equals("")) {
                    Toast.makeText(TrafficActivity.this, "发起人不能为空", Toast.LENGTH_SHORT).show();
                } else if (timeTvstring.equals("")) {
                    Toast.makeText(TrafficActivity.this, "时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (inoorpeoplestring.equals("")) {
                    Toast.makeText(TrafficActivity.this, "进出门人员不能为空", Toast.LENGTH_SHORT).show();
                } else if (indoorresultstring.equals("")) {
                    Toast.makeText(TrafficActivity.this, "进出门原因不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // usernum is sent in both the first and third positions. The sender field is
                    // only checked for emptiness and its text is not sent, and "2" is passed as a
                    // fixed value.
                    HttpUtils.applyGood(usernum, inoorpeoplestring,usernum, timeTvstring, indoorresultstring, "2", sta,callback);
                }
                break;
        }

    }

    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            // Three outcomes: ret and data.code both 200 opens MyTrafficDetail with state "1"; ret
            // 200 with any other code shows a failure toast; any other ret shows the top-level
            // msg.
            if (ret == 200) {
                if (jsonObject.getJSONObject("data").getIntValue("code") == 200) {
                    Toast.makeText(TrafficActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TrafficActivity.this,MyTrafficDetail.class);
                    intent.putExtra("state","1");
                    // This activity is not finished here, so it stays on the back stack under the
                    // detail screen.
                    startActivity(intent);

                }else {
                    Toast.makeText(TrafficActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(TrafficActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFinished() {


        }


        @Override
        public void onError(Throwable throwable, boolean b) {
            // The form stays filled, so the user can press confirm again after a network error.
            Toast.makeText(TrafficActivity.this, "网络错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }
    };
}
