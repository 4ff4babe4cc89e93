/*
 * Start-chat screen with a back button, a title and a friends row. Tapping the row sets global
 * flags in IApplication, then opens the friends list in selection mode.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class CreateChatActivity extends SwipeBackActivity implements  View.OnClickListener{
    private RelativeLayout friendsRl,contacsRl,havedGroupRl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_create_chat);
        initViews();
    }

    private void initViews(){
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        ((TextView)findViewById(R.id.text_title)).setText("发起聊天");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        friendsRl = (RelativeLayout)findViewById(R.id.friends_rl);
        friendsRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.friends_rl:
                // isSelectedNum true puts FriendsListActivity in selection mode; the other two
                // flags are cleared. isSelectedNum3 is not touched, so it keeps whatever value was
                // set before.
                IApplication.isSelectedNum = true;
                IApplication.isSelectedNum2 = false;
                IApplication.isApprovalPeople = false;
                startActivity(new Intent(CreateChatActivity.this, FriendsListActivity.class));
                break;

        }
    }
}
