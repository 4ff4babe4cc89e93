/*
 * Shows one received out-of-school, in-school or leave request passed in the Intent as a
 * serialized bean, renders its sign id as a QR code, and lets the viewer approve or reject it.
 * onCreate creates a main-thread Handler, requests the school's teacher list and then fills the
 * views in initView. When the list arrives, allteachercallback hands it to the Handler, which
 * turns the request's comma-separated admin user numbers into nicknames for teacherTv. Either
 * button posts the decision through HttpUtils.setLeave, returns result code 999 to the caller and
 * finishes at once, and clCallback later shows the server's reply in a toast.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.MyFrientBean;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class MyReceivedDetailsActivity extends SwipeBackActivity implements View.OnClickListener{

    private TextView textTitle,perTv,timeTv,whtherTv,whyTv,teacherTv;
    private Button agreeBtn,disAgreeBtn;
    private TextView msgTv;
    /**
     * Read from the "issendTosender" extra and false when that extra is absent; only checked in
     * onClick.
     */
    private boolean booleanExtra;
    private Handler handler;
    /**
     * Comma-separated user numbers of the request's admins, set in initView and later split by the
     * handler to look up nicknames.
     */
    private String adminNum;
    RelativeLayout clRl;
    private ImageView qr;
    private MyFrientBean friendBean;
    private  List<MyFrientBean.DataEntity.InfoEntity> lists;
    private TeacherNoticeBean.DataBean.InfoBean infoBean;
    private String usernum;
    private ImageView img_1;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leavetitle);
        // Created on the main thread, so messages sent from the network callback are handled here,
        // where touching teacherTv is allowed.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what==1){
                    // msg.obj is the shared myList, so lists and myList now point to the same
                    // list.
                    lists = (List<MyFrientBean.DataEntity.InfoEntity>) msg.obj;
                    StringBuilder sb=new StringBuilder() ;
                    Log.e("HHH",adminNum+"gggggggg");
                    Log.e("HHH",myList+"gggggggg");
                    // Names follow the order of adminNum, and a nickname is appended once for
                    // every list entry whose user number matches. For example, adminNum "a,b" with
                    // entries a→Ann and b→Bob gives "Ann,Bob,", then the trailing comma is cut to
                    // "Ann,Bob"; with no match the text is empty.
                    String[] split = adminNum.split(",");
                    for (int j = 0; j <split.length; j++) {
                        for (int i = 0; i <lists.size() ; i++) {
                            if (lists.get(i).getUsernum().equals(split[j])){
                                sb.append(lists.get(i).getNickname());
                                sb.append(",");
                            }
                        }
                    }
                    // drop the trailing separator, if any name was found
                    String substring = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                    Log.e("HHH",substring);
                    teacherTv.setText(substring);
                }
                super.handleMessage(msg);
            }
        };
        // User number of the signed-in user, compared against the admin list in onClick.
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        // Asynchronous request for all teachers of the current school; the reply goes to
        // allteachercallback.
        HttpUtils.getTeachs(IApplication.getInstance().gettStudentInfo2().getInfo().getSchool_id(), allteachercallback);
        initView();
    }

    private boolean isagree=true;

    private void initView() {
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        textTitle = (TextView) findViewById(R.id.text_title);
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        perTv = (TextView) findViewById(R.id.leave_name_tv);
        timeTv = (TextView) findViewById(R.id.leave_time_tv);
        whtherTv = (TextView) findViewById(R.id.whether_tv_);
        whyTv = (TextView) findViewById(R.id.why_tv);
        teacherTv = (TextView) findViewById(R.id.teacher_tv);
        agreeBtn = (Button) findViewById(R.id.leave_agree_bt);
        disAgreeBtn = (Button) findViewById(R.id.leave_disagree_bt);
        clRl = (RelativeLayout) findViewById(R.id.cl_rl);
        msgTv = (TextView) findViewById(R.id.msg_id_tv);
        img_1 = (ImageView) findViewById(R.id.leavetitle_iv);
        agreeBtn.setOnClickListener(this);
        disAgreeBtn.setOnClickListener(this);
        Intent intent = getIntent();
        infoBean = (TeacherNoticeBean.DataBean.InfoBean) intent.getSerializableExtra("infoBean");
        booleanExtra = intent.getBooleanExtra("issendTosender", false);

        // sta picks the icon and title suffix: "0" out of school, "1" into school, "2" leave. Any
        // other value keeps the layout's defaults.
        if (infoBean.getSta().equals("0")){
            img_1.setBackgroundResource(R.drawable.outdoor22);
            textTitle.setText(infoBean.getName()+"的出校");
        }else if (infoBean.getSta().equals("1")){
            img_1.setBackgroundResource(R.drawable.indoor22);
            textTitle.setText(infoBean.getName()+"的进校");
        }else if (infoBean.getSta().equals("2")){
            img_1.setBackgroundResource(R.drawable.fake_photo222);
            textTitle.setText(infoBean.getName()+"的请假");
        }
        perTv.setText(infoBean.getName());
        timeTv.setText(infoBean.getLeavetime());
        // whether maps "0" to pending, "1" to agreed and "2" to refused; other values leave the
        // text unchanged.
        if (infoBean.getWhether().equals("0")){
            whtherTv.setText("待审批");
        }else if (infoBean.getWhether().equals("1")){
            whtherTv.setText("同意");
        }else if (infoBean.getWhether().equals("2")){
            whtherTv.setText("拒绝");
        }
        whyTv.setText(infoBean.getLeavereason());
        adminNum = infoBean.getAdminusernum();
        msgTv.setText(infoBean.getSignid());
        id = infoBean.getId();
        // The panel is shown only when kidtype is "1". INVISIBLE still keeps its space in the
        // layout.
        if(IApplication.newTStudentInfo.getInfo().getKidtype().equals("1")){
            clRl.setVisibility(View.VISIBLE);
        }else{
            clRl.setVisibility(View.INVISIBLE);
        }

        qr = (ImageView) findViewById(R.id.qrcode);
        // The bitmap is 1000×1000 pixels; if encoding fails createQRCode returns null and the view
        // gets no image.
        qr.setImageBitmap(createQRCode(infoBean.getSignid(), 1000));
    }


    /**
     * 将字符串构成二维码
     * @param str       字符串内容
     * @param widthAndHeight    二维码宽高像素
     * @return 二维码图片，生成失败时为 null
     */

    public static Bitmap createQRCode(String str, int widthAndHeight) {
        try {
            // Sets the encoding to UTF-8 so that non-ASCII characters in str are encoded as UTF-8
            // bytes.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE,
                    widthAndHeight, widthAndHeight, hst);
            // Row-major buffer: pixel (x, y) sits at y*widthAndHeight + x, so with a width of 1000
            // the point x=3, y=2 is index 2003. Set modules become opaque black and the rest
            // opaque white.
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthAndHeight + x] = 0xff000000;
                    } else {
                        pixels[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }

            // ARGB_8888 matches the 32-bit ARGB ints in pixels, which setPixels copies row by row
            // with a stride of widthAndHeight.
            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The same result Intent is used for both buttons; only the "num" extra differs.
        Intent intent2 = new Intent(this, MyReceivedActivity.class);
        switch (v.getId()) {
            case R.id.leave_agree_bt:
                // Static flag on the application: 1 for agree and 2 for disagree, matching the
                // status sent to the server.
                IApplication.isAgree = 1;
                if (booleanExtra) {
                    String admins = infoBean.getAdminusernum();
                    List<String> list = deleteSame(admins);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(usernum)) {
                            Log.e("MainTab01", infoBean.getUser().getUsernum() + "-----------" + list.get(i));
                            infoBean.getUser().getUsernum().equals(list.get(i));
                        }
                    }
                }
                // Status "1" means agree; the request runs in the background while the activity
                // finishes immediately below.
                HttpUtils.setLeave(id, String.valueOf(1), clCallback);
                intent2.putExtra("num", 0);
                // The caller receives result code 999 with num 0 for agree and 1 for disagree.
                setResult(999, intent2);
                finish();
                break;
            case R.id.leave_disagree_bt:
                IApplication.isAgree = 2;
                if (booleanExtra) {
                    String admins = infoBean.getAdminusernum();
                    List<String> list = deleteSame(admins);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(usernum)) {
                            infoBean.getUser().getUsernum().equals(list.get(i));
                        }
                    }
                }
                // Status "2" means disagree, reported to the caller as num 1.
                HttpUtils.setLeave(id, String.valueOf(2), clCallback);
                intent2.putExtra("num", 1);
                setResult(999, intent2);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Splits a comma-separated string and removes duplicates, keeping the first occurrence of each
     * in order: "a,b,a" gives [a, b]. String.split drops trailing empty pieces, so "a,b," gives
     * [a, b], but "a,,b" keeps an empty string.
     */
    public List<String> deleteSame(String text){
        String[] split = text.split(",");
        List<String> list = new ArrayList<>();
        List<String> oList = new ArrayList<>();

        for (int i=0; i<split.length;i++){
            list.add(i,split[i]);
        }

        for (int j =0;j<list.size();j++){
            String s = list.get(j);

            // contains is a linear scan, so the cost grows with the square of the count, which is
            // acceptable for short admin lists.
            if (!oList.contains(s)){
                oList.add(s);
            }
        }
        return oList;
    }

    /**
     * Collects the teachers from each successful reply; it is the object passed to the handler.
     */
    private List<MyFrientBean.DataEntity.InfoEntity> myList = new ArrayList<>();

    /**
     * Receives the teacher list for the school; only onSuccess does work, and the other callbacks
     * only log.
     */
    CommonCallback<String> allteachercallback = new CommonCallback<String>() {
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
            // A null or empty body is ignored, so teacherTv keeps its layout text.
            if (arg0!=null &&!arg0.equals("")){
                try{
                    friendBean = JSON.parseObject(arg0,MyFrientBean.class);
                    // Both checks must pass: ret as a number and the nested data code as the
                    // string "200". Parse errors are caught below, and in that case nothing is
                    // sent.
                    if (friendBean.getRet()==200&&friendBean.getData().getCode().equals("200")){
                        lists = friendBean.getData().getInfo();
                        Log.e("HHH",lists.size()+"lists");
                        myList.addAll(lists);
                        Message message = Message.obtain();
                        message.obj = myList;
                        message.what = 1;
                        // what=1 is the only message the handler acts on.
                        handler.sendMessage(message);
                        Log.e("HHH",myList.size()+"myList");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }

    };

    CommonCallback<String> callback = new CommonCallback<String>() {
        @Override
        public void onCancelled(CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String arg0) {
            // fastjson's getIntValue returns 0 for a missing key, so a reply without "ret" shows
            // no toast at all.
            JSONObject jsonObject = JSON.parseObject(arg0);
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    Toast.makeText(MyReceivedDetailsActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyReceivedDetailsActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    CommonCallback<String> clCallback = new CommonCallback<String>() {
        @Override
        public void onCancelled(CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String arg0) {
            // Parses the setLeave reply; a ret other than 200 shows nothing.
            JSONObject jsonObject = JSON.parseObject(arg0);
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    // Both branches show the server's data.msg. The application context stays
                    // valid after this activity has been finished by onClick.
                    Toast.makeText(getApplicationContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
