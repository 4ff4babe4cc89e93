/*
 * About screen with three rows. Each row's click is matched to its position in `items`, and
 * `PersonalAboutItemActivity` starts with that position as the int extra "type".
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

/**
 * 关于: 服务条款, 隐私条款, 社区规范
 */
public class PersonalAboutActivity extends Activity implements View.OnClickListener {
    /**
     * The array order defines the "type" each row sends: `about_item0` sends 0, `about_item1`
     * sends 1 and `about_item2` sends 2. Reordering the array changes which page opens.
     */
    private final int[] items = {R.id.about_item0, R.id.about_item1, R.id.about_item2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_about);
        ((TextView) findViewById(R.id.text_title)).setText("关于");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        for (int item : items) {
            findViewById(item).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A linear scan over the ids; for example, a tap on `about_item2` matches at index 2 and
        // starts the page with type 2.
        for (int type = 0; type < items.length; type++) {
            if (items[type] == v.getId()) {
                startActivity(new Intent(this, PersonalAboutItemActivity.class).putExtra("type", type));
            }
        }
    }
}
