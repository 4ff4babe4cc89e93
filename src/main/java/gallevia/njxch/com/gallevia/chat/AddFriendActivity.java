/*
 * Screen for adding a friend. It titles the page and wires both back controls to close it. It also
 * makes the contacts row open the screen for entering a mobile number.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class AddFriendActivity extends SwipeBackActivity implements View.OnClickListener{
    private LinearLayout mobileLl,cotactsLl;
    private Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_add_friend);
        context = getApplicationContext();
        initViews();
    }

    private void initViews(){
        // Both back controls use FinishListener, which is assumed to close this activity.
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        ((TextView)findViewById(R.id.text_title)).setText("添加好友");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        mobileLl = (LinearLayout)findViewById(R.id.contacts_tv);
        mobileLl.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.contacts_tv:
                // This screen is finished after launching, so pressing back from the number-entry
                // screen skips it.
                startActivity(new Intent(context,InputMobileAddFriendActivity.class));
                finish();
                break;

        }
    }
}
