/*
 * Edit screen for a remark name, pre-filled from the "remarkName" intent extra; the back button
 * and the right-hand save button both close it.
 */
package gallevia.njxch.com.gallevia.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class RemarkNameActivity extends Activity {


    private EditText remarkNameEt;
    private TextView saveTv;
    private String remarkName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_remark_name);
        // initViews must run first because it assigns remarkNameEt; when the extra is absent,
        // setText receives null and the field shows empty.
        initViews();
        remarkName = getIntent().getStringExtra("remarkName");
        remarkNameEt.setText(remarkName);
    }

    private void initViews() {
        remarkNameEt = (EditText) findViewById(R.id.remark_name_et);

        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        saveTv = (TextView) findViewById(R.id.text_right);
        saveTv.setText("保存");
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkNameActivity.this.finish();
            }
        });
    }
}
