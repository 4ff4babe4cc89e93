/*
 * Displays a school's consultation texts and lets the user switch between them with a row of
 * icons. On creation the activity wires the icons, then initNet starts two requests for the same
 * school id. The Retrofit reply request stores a Reply object and closes the loading dialog. The
 * xUtils request fills oList with five texts and shows the first one. onClick picks which oList
 * entry appears in the text view, toggles the options panel, or opens the teacher list. Every
 * onClick read of oList depends on that xUtils response having arrived.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.log.L;

import org.xutils.common.Callback;

import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.firstpage.bean.Reply;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.view.LoadingDialog;

public class AdvisoryOnLineActivity extends Activity implements View.OnClickListener {
    private FPHttpRequest httpReMemquest;
    private Reply reply;
    private TextView advLineText;
    /**
     * The order matters: onClick maps icons 0 to 4 onto oList indexes 0 to 4, and icon 5 opens the
     * teacher list instead of showing text, so reordering here changes which text each icon shows.
     */
    private int[] viewIds = new int[]{R.id.adv_online_ic1, R.id.adv_online_ic2, R.id.adv_online_ic3
            , R.id.adv_online_ic4, R.id.adv_online_ic5, R.id.adv_online_ic6};
    private LoadingDialog loading;
    private ListView lvtype2;
    /**
     * Written only by mclCallback and empty until that response arrives, which is why each read
     * below first checks the size.
     */
    private List<String> oList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_online);
        initView();
        initNet();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("在线咨询");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        for (int i = 0; i < viewIds.length; i++) {
            findViewById(viewIds[i]).setOnClickListener(this);
        }
        findViewById(R.id.adv_online_btn).setOnClickListener(this);
        advLineText = (TextView) findViewById(R.id.adv_line_text);

        // No response can have been handled yet during onCreate, so the list is normally empty
        // here and this guard keeps get(0) from throwing.
        if (oList.size() != 0)
            advLineText.setText(oList.get(0));
    }

    @Override
    public void onClick(View v) {
        L.e("onClick");
        int centerId = v.getId();
        if (centerId == R.id.adv_online_btn) {
            View adv_line_options = findViewById(R.id.adv_line_options);

            // Only GONE switches to VISIBLE; any other state, INVISIBLE included, is switched to
            // GONE.
            if (adv_line_options.getVisibility() == View.GONE)
                adv_line_options.setVisibility(View.VISIBLE);
            else
                adv_line_options.setVisibility(View.GONE);
        } else if (centerId == viewIds[0]) {
            if (oList.size() != 0)
                advLineText.setText(oList.get(0));
        } else if (centerId == viewIds[1]) {
            if (oList.size() != 0)
                advLineText.setText(oList.get(1));
        } else if (centerId == viewIds[2]) {
            if (oList.size() != 0)
                advLineText.setText(oList.get(2));
        } else if (centerId == viewIds[3]) {
            if (oList.size() != 0)
                advLineText.setText(oList.get(3));
        } else if (centerId == viewIds[4]) {
            if (oList.size() != 0)
                advLineText.setText(oList.get(4));
        } else if (centerId == viewIds[5]) {
            Intent intent = new Intent(this, AdvisoryTeacherOnLineActivity.class);
            startActivity(intent);
        } else if (reply != null) {

            for (int i = 0; i < viewIds.length; i++) {
                String text = null;
                if (viewIds[i] == centerId) {
                    if (i == 0) {
                        text = reply.getFaZy();
                    } else if (i == 1) {
                        text = reply.getFaBd();
                    } else if (i == 2) {
                        text = reply.getFaSz();
                    } else if (i == 3) {
                        text = reply.getFaJf();
                    } else if (i == 4) {
                        text = reply.getFaLq();
                    }
                    L.e("text " + text);
                    StringUtils.setTextView(text, R.id.adv_line_text, this);

                    TextView textView = (TextView) findViewById(R.id.adv_line_text);
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
            }
        }
    }

    /**
     * Both requests use the school id held by the application object; they run independently and
     * neither waits for the other.
     */
    public void initNet() {
        IApplication application = (IApplication) this.getApplication();
        RequestBuilder builder = RequestBuilder.getInstance();
        httpReMemquest = builder.getHttpRequest(FPHttpRequest.class);
        httpReMemquest.reply(application.getSchoolId(), new ReplyCallBack());

        // Only ReplyCallBack dismisses this dialog; the xUtils callback never touches it.
        loading = new LoadingDialog(this);
        loading.show();

        HttpUtils.getSczs(application.getSchoolId(), mclCallback);
    }

    org.xutils.common.Callback.CommonCallback<String> mclCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);

            // Both the outer ret and the nested data.code must be the string "200"; otherwise the
            // response is ignored and the text view keeps what it showed. For example, a body with
            // ret "200" and data.code "500" changes nothing.
            if (jsonObject.getString("ret").equals("200") && jsonObject.getJSONObject("data").getString("code").equals("200")) {
                JSONObject info = jsonObject.getJSONObject("data").getJSONObject("info");

                String sc_zy = info.getString("sc_zy");
                String sc_bd = info.getString("sc_bd");
                String sc_sz = info.getString("sc_sz");
                String sc_jf = info.getString("sc_jf");
                String sc_lq = info.getString("sc_lq");

                // Clearing first means a repeated response still leaves exactly five entries, in
                // the order zy, bd, sz, jf, lq, which the icon indexes in onClick rely on.
                oList.clear();
                oList.add(sc_zy);
                oList.add(sc_bd);
                oList.add(sc_sz);
                oList.add(sc_jf);
                oList.add(sc_lq);
                advLineText.setText(oList.get(0));
            }
        }


        @Override
        public void onFinished() {
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // A failed request only shows a toast; oList and the text view keep their earlier
            // contents.
            Toast.makeText(AdvisoryOnLineActivity.this, "网络错误", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }
    };

    /**
     * Handles the Retrofit reply request. This API reports success with code "0", unlike the "200"
     * checks applied to the xUtils response.
     */
    class ReplyCallBack implements retrofit.Callback<ResultModel<Reply>> {

        @Override
        public void success(ResultModel<Reply> result, Response response) {
            loading.dismiss();
            // With any other code, reply stays as it was, initially null.
            if ("0".equals(result.getCode())) {
                reply = result.getData();
                L.e("reply " + reply);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Dismissing on the failure path as well keeps the dialog from staying on screen after
            // a failed request.
            loading.dismiss();
            L.e("failure " + error.getUrl());
            L.e("failure " + error.getMessage());
        }
    }
}
