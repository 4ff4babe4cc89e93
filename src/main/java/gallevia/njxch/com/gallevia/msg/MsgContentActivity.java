/*
 * Shows one message passed in the launching Intent and tells the server that the message has been
 * read. onCreate fills the title and body from the serialized TMessageInfo first, then initNet
 * sends a read-status update through MsgHttpRequest. That update is keyed by the message id and by
 * the logged-in student's id from the application object. A loading dialog is shown while the
 * request runs and is dismissed in both callback paths; the reply itself changes nothing on
 * screen.
 */
package gallevia.njxch.com.gallevia.msg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.tsz.afinal.log.L;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.msg.bean.TMessageInfo;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.view.LoadingDialog;

public class MsgContentActivity extends Activity implements View.OnClickListener{

    /**
     * Set in initview from the "tMessageInfo" extra and read by initNet, so initview has to run
     * first.
     */
    private TMessageInfo tMessageInfo;
    private MsgHttpRequest httpReMemquest;
    /**
     * Created only when the request is actually sent; both MsgCallBack methods dismiss it.
     */
    private LoadingDialog loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_contdent);
        initview();
        // Runs after initview because it needs tMessageInfo to build the request.
        initNet();
    }

    public void initview(){
        TextView text_title = (TextView)findViewById(R.id.text_title);
        View v = findViewById(R.id.btn_left);
        v.setOnClickListener(new FinishListener());
        // The caller must put a TMessageInfo under exactly this key.
        tMessageInfo = (TMessageInfo)getIntent().getSerializableExtra("tMessageInfo");
        text_title.setText(tMessageInfo.getFmtitle());
        // The body text goes through StringUtils.setTextView with a view id and this activity,
        // rather than through a view looked up here.
        StringUtils.setTextView(tMessageInfo.getFmconent(),R.id.tv_msg_content,this);
    }

    @Override
    public void onClick(View v) {

    }

    public void initNet(){
        IApplication application = (IApplication) getApplication();
        NewTStudentInfo tStudentInfo = application.getTStudentInfo();
        RequestBuilder builder = RequestBuilder.getInstance();
        httpReMemquest = builder.getHttpRequest(MsgHttpRequest.class);
        if(null != tMessageInfo){
            // Both ids are ints turned into query strings; for example, fmId 42 is sent as "42".
            httpReMemquest.updInfoByReadType(String.valueOf(tMessageInfo.getFmId()),
                    String.valueOf(tStudentInfo.getInfo().getId()),
                    new MsgCallBack());
            // Retrofit 1 posts callbacks to the Android main thread, so they run after this method
            // returns, by which time the dialog exists.
            loading = new LoadingDialog(this);
            loading.show();
        }
    }

    /**
     * Handles the read-status reply; the dialog is dismissed first on both paths.
     */
    class MsgCallBack implements Callback<ResultModel<Object>> {

        @Override
        public void success(ResultModel<Object> resultModel, Response response) {
            loading.dismiss();
            if("0".equals(resultModel.getCode())){

            }
        }

        @Override
        public void failure(RetrofitError error) {
            loading.dismiss();
            // A failure is only logged with its URL and message; the user sees nothing beyond the
            // dialog closing.
            L.e("failure " + error.getUrl());
            L.e("failure " + error.getMessage());
        }
    }
}
