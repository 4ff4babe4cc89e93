/*
 * Reuses AdvisoryTeacherOnLineActivity unchanged except for the title text, which is set after its
 * onCreate returns.
 */
package gallevia.njxch.com.gallevia.activity;

import android.os.Bundle;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.firstpage.AdvisoryTeacherOnLineActivity;

/**
 * 老师通讯录: 本校老师按首字母排列, 点击拨号
 */
public class ContactListActivity extends AdvisoryTeacherOnLineActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.text_title)).setText("老师");
    }
}
