/*
 * Lets the user edit real name, sex and birthday, replace the avatar, and send the changes to the
 * server. The form is filled from gettStudentInfo2() on create and again on every resume. Submit
 * reads the widgets back, posts them through HttpUtils.setInfo and writes the same values into
 * getTStudentInfo(). Changing the avatar is a chain of activity results: gallery (code 2) or
 * camera (code 1), then system crop (code 0), then upload of the cropped file. The file location
 * is carried between those steps in protraitPath and origUri. Camera and storage permissions are
 * requested when the screen opens.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.bitmap.IBitmap;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.ImageUtils;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.utils.Utils2;
import gallevia.njxch.com.gallevia.view.CircleImageView;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;
import gallevia.njxch.com.gallevia.view.wheel.widget.SexDialog;

/**
 * 改变个人资料界面
 *
 */
public class PersonalDataActivity extends SwipeBackActivity implements View.OnClickListener {

    private IApplication application;
    private CircleImageView infoIv;
    private CircleImageView info_iv2;  //滑出界面的头像
    private EditText et;
    private String stusex;

    private int mYear; //设置全局变量
    private int mMonth;
    private int mDay;

    /**
     * Set to AVATAR only when the avatar row is tapped. It decides the crop size and whether
     * uploadNewPhoto does anything; with any other value a crop is 500 px and nothing is uploaded.
     */
    private int mCurrentImagePickerMode = -1;/**头像提交的控制类型*/
    private static final String TAG = "PersonalDataActivity";
    private Uri cropUri;/** 剪切引用Uri*/
    private Uri origUri;/**原始引用Uri*/
    private File protraitFile;/** 头像文件*/
    /**
     * Overwritten by each temp-file helper. By the time the crop result arrives it names the crop
     * output file, which uploadNewPhoto reads.
     */
    private String protraitPath;/**头像路径*/

    /**
     * Edge length in pixels of the square avatar crop. Other modes use CROP + 200, which is 500.
     */
    private static final int CROP = 300;
    private static final int AVATAR = 1;
    /**
     * Computed once when the class loads, from the external storage root. Both temp-file helpers
     * create this directory on demand.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dpw/Portrait/";/**头像缓存目录*/

    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        application = (IApplication) getApplication();
        initView();
        initNet();
        mayRequestLocation();
    }

    private void initView(){
        TextView text_title = (TextView)findViewById(R.id.text_title);
        text_title.setText("个人资料");
        TextView text_right = (TextView)findViewById(R.id.person_edits);
        text_right.setVisibility(View.VISIBLE);
        text_right.setText("提交");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.person_edits).setOnClickListener(this);
        findViewById(R.id.per_edit_seticon).setOnClickListener(this);
        findViewById(R.id.per_edit_stusex_bg).setOnClickListener(this);
        findViewById(R.id.per_edit_stuBirthday_item).setOnClickListener(this);

        infoIv = (CircleImageView) findViewById(R.id.info_iva);
        info_iv2 = (CircleImageView) findViewById(R.id.info_iv2);

        et = (EditText) findViewById(R.id.per_edit_stuBirthday);
        // TYPE_NULL keeps the soft keyboard from opening, so the birthday text is filled only
        // through DateListener.
        et.setInputType(InputType.TYPE_NULL);
        IApplication application = (IApplication) getApplication();
        setTStudentInfo(application.gettStudentInfo2());
    }


    private void initNet() {
        // Must exist before update() shows it; the submit callback's onFinished dismisses it.
        loading = new LoadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        application = (IApplication) getApplication();
        // Re-reading on every resume makes a new avatar URL stored by callback1 show when the user
        // comes back. It also resets the fields to the stored values, including after returning
        // from the picker, camera or crop screens.
        setTStudentInfo(application.gettStudentInfo2());
    }

    private void setTStudentInfo(NewTStudentInfo tStudentInfo) {
        //设置头像
        IBitmap.showImage(this, infoIv, tStudentInfo.getInfo().getHeadimg(),
                R.drawable.i_moren);
        IBitmap.showImage(this, info_iv2, tStudentInfo.getInfo().getHeadimg(),
                R.drawable.i_moren);
        //设置昵称
        StringUtils.setTextView(tStudentInfo.getInfo().getReal_name(), R.id.fstuNickname, this);
        StringUtils.setEditText(tStudentInfo.getInfo().getReal_name(), R.id.per_edit_stuNickname, this);
        StringUtils.setEditText(tStudentInfo.getInfo().getBoolage(), R.id.per_edit_stunumber, this);
        //设置性别
        String zt = "1";
        stusex = tStudentInfo.getInfo().getSex();
        // Only "1" shows 男. Any other value, including null, shows 女.
        if (zt.equals(stusex)) {
            StringUtils.setTextView("男", R.id.per_edit_stusex, this);
        } else {
            StringUtils.setTextView("女", R.id.per_edit_stusex, this);
        }
        //设置生日
        StringUtils.setEditText(tStudentInfo.getInfo().getAge(), R.id.per_edit_stuBirthday, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击修改头像图标
            case R.id.per_edit_seticon:
                mCurrentImagePickerMode = AVATAR;
                CharSequence[] items = {"从相册选取", "现在拍摄"};
                imageChooseItem(items);
                break;
            //点击性别一栏
            case R.id.per_edit_stusex_bg:
                SexDialog sexDialog = new SexDialog(this);
                sexDialog.setBirthdayListener(new SexDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year) {
                        stusex = "1";
                        if ("男".equals(year)) {
                            stusex = "0";
                        }
                        // This label is what update() reads back to build the sex code it sends.
                        StringUtils.setTextView(year, R.id.per_edit_stusex, PersonalDataActivity.this);
                    }
                });
                sexDialog.show();
                break;

            //设置生日一栏
            case R.id.per_edit_stuBirthday_item:
                // The picker always opens on today's date, not on the birthday currently shown.
                // mYear, mMonth and mDay are then overwritten by DateListener.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); //获取当前年份
                mMonth = c.get(Calendar.MONTH); //获取当前月份
                mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
                DatePickerDialog dialog = new DatePickerDialog(this, new DateListener(), mYear, mMonth, mDay);/**
                 *新建日期对话框，添加监听按钮选择事件，并给一个默认值
                 */
                dialog.show();
                break;
            case R.id.person_edits:
                update();
                break;
        }
    }

    /**
     * 提交信息
     */
    private void update() {
        // Reads getTStudentInfo(), while the form was filled from gettStudentInfo2(). The nickname
        // and usernum that are sent come from this object.
        NewTStudentInfo tStudentInfo = application.getTStudentInfo();
        EditText et2 = (EditText) findViewById(R.id.per_edit_stuNickname);
        String stuNickname = et2.getText().toString();
        TextView tv = (TextView) findViewById(R.id.per_edit_stusex);
        String stusex = tv.getText().toString();
        // 男 becomes "1" and any other label becomes "0", the same mapping setTStudentInfo uses
        // when filling the form.
        if ("男".equals(stusex)) {
            stusex = "1";
        } else {
            stusex = "0";
        }
        EditText et4 = (EditText) findViewById(R.id.per_edit_stuBirthday);
        String stuBirthday = et4.getText().toString();
        // Empty strings fill the fields this screen does not edit. The stored nickname goes
        // second, the edited name third, and usernum after the birthday and three empty fields.
        HttpUtils.setInfo("", tStudentInfo.getInfo().getNickname(), stuNickname,
                "", "", stusex, stuBirthday, "", "", "",
                tStudentInfo.getInfo().getUsernum(), "", "", callback);
        ((IApplication) getApplication()).getTStudentInfo().getInfo().setReal_name(stuNickname);
        ((IApplication) getApplication()).getTStudentInfo().getInfo().setSex(stusex);
        ((IApplication) getApplication()).getTStudentInfo().getInfo().setAge(stuBirthday);
        // By this point the cached name, sex and birthday have already been overwritten, whatever
        // the server answers. callback.onFinished closes this dialog.
        loading.show();

    }

    @SuppressLint("NewApi")
    private void mayRequestLocation() {
        int checkSelfPermission1;
        int checkSelfPermission2;
        int checkSelfPermission3;
        // Runtime permission checks apply only from Android 6.0 (M). Earlier versions grant
        // permissions at install, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            checkSelfPermission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            checkSelfPermission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            checkSelfPermission3 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //缺少的权限一次申请 (前一个申请未返回时, 后一个申请得不到结果)
            List<String> permissions = new ArrayList<String>();
            if (checkSelfPermission1 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission2 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission3 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // All missing permissions go in one request with code 0, which
            // onRequestPermissionsResult matches. When none are missing, no system dialog appears.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 0);
            }
        }
    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result is checked. CAMERA is always listed first when it is
                // missing, so a camera denial leads to the dialog that closes the screen. If the
                // camera was already granted, a storage denial causes nothing here.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("缺少照相机权限！");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishes the activity before dismissing the dialog.
                                finish();
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 选择头像照片，修改头像
     * @param items
     */
    public void imageChooseItem(CharSequence[] items) {
        AlertDialog imageDialog = new AlertDialog.Builder(this).setTitle("上传头像")
                .setIcon(android.R.drawable.btn_star)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Index 0 is the gallery and 1 the camera, matching the order of the items
                        // built in onClick.
                        if (item == 0) {
                            startImagePick();
                        } else if (item == 1) {
                            startActionCamera();
                        }
                    }
                })
                .create();
        imageDialog.show();
    }

    /**
     * 从图库中选择图片
     */
    private void startImagePick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 2 sends the picked image to the crop step in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }

    /**
     * 从相机拍摄
     */
    private void startActionCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to the file named here. Without mounted external
        // storage, getCameraTempFile shows a toast and returns null, and the camera is still
        // launched with that null output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
        startActivityForResult(intent, 1);
    }

    /**
     * 相机拍照照片数据存储位置
     */
    private Uri getCameraTempFile() {
        Uri uri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Utils2.ShowToast( "无法保存上传的头像，请检查SD卡是否挂载");
            return uri;
        }
        int unixTimeStamp = Utils2.unixTimestamp();
        String cropFileName = "dpw_camera_" + unixTimeStamp + ".jpg";
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        // origUri keeps this location because the camera result is handled from the saved URI, not
        // from the returned intent.
        origUri = cropUri;
        return cropUri;
    }

    /**
     * 接收返回的图片
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the chain stops at that step.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The gallery returns the picked content URI in data; the camera case below uses
                // origUri saved before launch. In avatar mode either path crops to 300 x 300.
                case 2:
                    if(mCurrentImagePickerMode == AVATAR){
                        startActionCrop(data.getData(), CROP);
                    }else{
                        startActionCrop(data.getData(), CROP + 200);
                    }
                    break;
                case 1:
                    if(mCurrentImagePickerMode == AVATAR){
                        startActionCrop(origUri, CROP);
                    }else{
                        startActionCrop(origUri, CROP + 200);
                    }
                    break;
                // The crop is done and its output is at protraitPath, which getUploadTempFile set
                // when the crop was launched.
                case 0:
                    uploadNewPhoto();
                    break;
            }

        }
    }

    /**
     * 上传新照片
     */
    private void uploadNewPhoto() {
        Log.d(TAG, "protraitPath " + protraitPath);
        switch (mCurrentImagePickerMode) {
            // Only avatar mode uploads. It shows the decoded cropped file in the main avatar view
            // before the server answers, then sends it with the mobile number from
            // getTStudentInfo().
            case AVATAR: {
                infoIv.setImageBitmap(BitmapFactory.decodeFile(protraitPath));
                Log.e("HHHH", application.getTStudentInfo().getInfo().getMobile());
                HttpUtils.updateImage(application.getTStudentInfo().getInfo().getMobile(), new File(protraitPath), callback1);
                break;
            }

            default: {
            }
        }
    }

    private Callback.CommonCallback<String> callback1 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            Log.e("HHHH", "onSuccess");
            JSONObject jsonObject = JSON.parseObject(s);
            // Both the outer ret and data.code must equal 200, compared as integers here. On
            // success the new URL goes into gettStudentInfo2() so onResume shows it, and
            // PersonalInfoActivity is started. A ret other than 200 shows no message at all.
            if (jsonObject.getInteger("ret") == 200) {
                if (jsonObject.getJSONObject("data").getInteger("code") == 200) {
                    Utils2.ShowToast( "上传成功");

                    String url = jsonObject.getJSONObject("data").getString("url");
                    IApplication application = (IApplication) getApplication();
                    application.gettStudentInfo2().getInfo().setHeadimg(url);
                    Intent intent = new Intent(PersonalDataActivity.this,PersonalInfoActivity.class);
                    startActivity(intent);
                } else {
                    Utils2.ShowToast( "上传失败");
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Log.e("HHHH", throwable.toString());
            Utils2.ShowToast( "上传失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            Log.e("HHHH", "onCancelled");
        }

        @Override
        public void onFinished() {

        }
    };


    /**
     * 对已有照片进行剪切
     */
    private void startActionCrop(Uri data, int size) {
        // Uses the system crop action with a 1:1 aspect and outputX/outputY set to size, so 300
        // gives a 300 x 300 square. The result comes back with request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // getUploadTempFile reassigns protraitPath to a new crop file. For a camera shot the
        // original photo's path is replaced here, and the upload reads the cropped file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);  //黑边
        intent.putExtra("scaleUpIfNeeded", true);  //黑边
        startActivityForResult(intent, 0);
    }

    /**
     * 头像缩放完成，保存
     * @param uri
     * @return
     */
    private Uri getUploadTempFile(Uri uri) {
        Uri uritempFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Utils2.ShowToast( "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        // Tries resolving the URI as a non-standard one first and falls back to
        // ImageUtils.getAbsoluteImagePath when that yields nothing.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);/**如果是标准的Uri*/
        int unixTimeStamp = Utils2.unixTimestamp();
        if (Utils2.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(PersonalDataActivity.this, uri);
        }
        String ext = Utils2.getFileFormat(thePath);
        // The crop file keeps the extension Utils2.getFileFormat finds on the source path. When
        // none is found it uses jpg, giving dpw_crop_<timestamp>.jpg.
        ext = Utils2.isEmpty(ext) ?  "jpg" : ext;
        String cropFileName =  "dpw_crop_" + unixTimeStamp + "." + ext;
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        uritempFile = cropUri;
        return uritempFile;
    }

    //----网络请求开始------------------------------------------------------------------
    private Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            JSONObject jsonObject = JSON.parseObject(s);
            // ret and data.code are compared as strings here. Success shows a toast and closes the
            // screen; a data-level failure shows data.msg, and a top-level failure shows the
            // top-level msg.
            if (jsonObject.getString("ret").equals("200")) {
                if (jsonObject.getJSONObject("data").getString("code").equals("200")) {
                    Toast.makeText(PersonalDataActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(PersonalDataActivity.this, jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(PersonalDataActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(PersonalDataActivity.this, "onError", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            Toast.makeText(PersonalDataActivity.this, "cancel", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {
            // Dismisses the dialog update() opened. It is reached after the success, error and
            // cancel paths.
            loading.dismiss();
        }
    };


    //-------网络请求结束-----------------------------------------------------------------

    /**
     * 点击文本框弹出功能：设置时间
     */
    class DateListener implements DatePickerDialog.OnDateSetListener {/**
     * params：view：该事件关联的组件
     * params：myyear：当前选择的年
     * params：monthOfYear：当前选择的月
     * params：dayOfMonth：当前选择的日
     */
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
            mYear = myyear;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // The picker's month is 0-based, hence the +1, and nothing is zero-padded. For
            // example, 5 March 2001 arrives as (2001, 2, 5) and is written "2001-3-5".
            et.setText(new StringBuilder().append(mYear).append("-").append((mMonth + 1)).append("-").append(mDay));
        }
    }
}
