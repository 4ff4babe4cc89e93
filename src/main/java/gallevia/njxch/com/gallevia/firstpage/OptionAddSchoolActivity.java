/*
 * Shows a list of schools loaded over the network and lets the user pick one. onCreate loads the
 * saved configuration, builds the list, then starts an asynchronous request while a loading dialog
 * is shown. SchoolCallBack closes the dialog and fills the adapter. Each row is marked if its id
 * matches con.schoolId. Tapping a row stores that school id in the application and in the
 * configuration, then closes the screen.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.log.L;
import net.tsz.afinal.ui.ArrayListAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.firstpage.bean.TSchoolInfo;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.view.LoadingDialog;

public class OptionAddSchoolActivity extends Activity implements View.OnClickListener {
    private ListView lv;
    private SchoolListViewAdapter adapter;
    private TSchoolInfo area;
    /**
     * Shared configuration: getView reads its schoolId to mark the selected row, and the item
     * click writes it.
     */
    private Configuration con;
    private FPHttpRequest httpReMemquest;
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_optionaddr_school);
        con = Configuration.getInstance(this);
        // Runs before the list is built, since every row bound in getView is compared against
        // con.schoolId.
        con.readMe();
        initview();
        initNet();
    }

    public void initview() {
        Intent data = getIntent();
        data.getExtras();
        ((TextView) findViewById(R.id.text_title)).setText("选择学校");
        this.findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        lv = (ListView) this.findViewById(R.id.option_add_school_listview);
        adapter = new SchoolListViewAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IApplication iApplication = (IApplication) getApplication();
                // The position indexes the adapter's list directly. The id is turned into text so
                // it can be compared with con.schoolId, e.g. an id of 12 becomes "12".
                String shcoolId = String.valueOf(((TSchoolInfo) adapter.getList().get(position)).getFsId());
                iApplication.setSchoolId(shcoolId);
                con.schoolId = shcoolId;
                // Saves the configuration so getView can mark this school as selected when the
                // list is shown again.
                con.saveMe();
                finish();
            }
        });
    }

    public void initNet() {
        RequestBuilder builder = RequestBuilder.getInstance();
        httpReMemquest = builder.getHttpRequest(FPHttpRequest.class);
        // Returns at once; the result is delivered later to SchoolCallBack.
        httpReMemquest.getSchool(new SchoolCallBack());
        loading = new LoadingDialog(this);
        loading.show();
    }

    public void showQuLvInfo(ResultModel<List<TSchoolInfo>> model) {
        // The list is filled only when the result code is "0"; any other code leaves it empty
        // without a message.
        if ("0".equals(model.getCode())) {
            adapter.setList((ArrayList<TSchoolInfo>) model.getData());
            L.e("adapter " + adapter.getList().size());
            // Redraws the rows so the new data and the selection mark appear.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    class SchoolListViewAdapter extends ArrayListAdapter<TSchoolInfo> {

        public SchoolListViewAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row only when no recycled view is available.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.option_address_qu_listview_item, null);
            }
            area = (TSchoolInfo) getList().get(position);
            StringUtils.setTextView(area.getFsName(), R.id.qu_name, convertView);
            String schoolId = String.valueOf(area.getFsId());
            // A row is marked only when its id text equals the saved school id.
            if (schoolId != null && schoolId.equals(con.schoolId)) {
                convertView.findViewById(R.id.option_selected).setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because a recycled row may still show the mark from its
                // previous school.
                convertView.findViewById(R.id.option_selected).setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class SchoolCallBack implements Callback<ResultModel<List<TSchoolInfo>>> {

        @Override
        public void success(ResultModel<List<TSchoolInfo>> listResultModel, Response response) {
            // Closing the dialog in both success and failure keeps it from staying on screen.
            loading.dismiss();
            showQuLvInfo(listResultModel);
        }

        @Override
        public void failure(RetrofitError error) {
            loading.dismiss();
            // Failures are only logged, so the list stays empty.
            L.e("failure " + error.getUrl());
            L.e("failure " + error.getMessage());
        }
    }
}
