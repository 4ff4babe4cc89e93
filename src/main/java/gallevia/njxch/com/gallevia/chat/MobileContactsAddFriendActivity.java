/*
 * Displays the contacts add-friend layout; onCreate only inflates it and attaches no data or
 * listeners.
 */
package gallevia.njxch.com.gallevia.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import gallevia.njxch.com.gallevia.R;

public class MobileContactsAddFriendActivity extends Activity {


    private ListView addFriendlv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contact_add_friend);

    }
}
