/*
 * Intro screen for creating a chat. Its back controls close it, and one row opens
 * CreateChatActivity.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class CreateChatActivity0 extends SwipeBackActivity {

    private RelativeLayout createChat0Rl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_create_chat0);
        createChat0Rl = (RelativeLayout)findViewById(R.id.create_chat_rl);
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        ((TextView)findViewById(R.id.text_title)).setText("创建聊天");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        createChat0Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so pressing back from CreateChatActivity returns
                // here.
                startActivity(new Intent(CreateChatActivity0.this,CreateChatActivity.class));
            }
        });
    }
}
