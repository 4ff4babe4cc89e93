/*
 * Menu screen titled "便签纸". Its three rows lead to creating a chat, adding a friend and searching
 * groups, and both back controls close it.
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

public class CreateChatAddFriendActivity extends SwipeBackActivity implements View.OnClickListener{

    private LinearLayout createChatLl,addFriendLl,searchGroupLl;
    private TextView text_title;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_create_chat_add_friend);
        initViews();
        // context is set after initViews. That is fine only because it is read in onClick, which
        // cannot fire before onCreate returns.
        context = getApplicationContext();
    }

    private void initViews(){
        text_title = (TextView)findViewById(R.id.text_title);
        text_title.setText("便签纸");
        createChatLl = (LinearLayout)findViewById(R.id.create_chat_ll);
        addFriendLl = (LinearLayout)findViewById(R.id.add_friend_ll);
        searchGroupLl = (LinearLayout)findViewById(R.id.search_group_ll);

        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        createChatLl.setOnClickListener(this);
        addFriendLl.setOnClickListener(this);
        searchGroupLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.create_chat_ll:
                // Launches use the application context, and this screen stays in the back stack.
                startActivity(new Intent(context,CreateChatActivity0.class));
                break;
            case R.id.add_friend_ll:
                startActivity(new Intent(context,AddFriendActivity.class));
                break;
            case R.id.search_group_ll:
                startActivity(new Intent(context,SearchGroupActivity.class));
                break;
        }
    }
}
