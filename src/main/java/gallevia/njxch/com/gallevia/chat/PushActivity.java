/*
 * Shows the chat push layout and nothing else; onCreate only sets the content view.
 */
package gallevia.njxch.com.gallevia.chat;

import android.app.Activity;
import android.os.Bundle;

import gallevia.njxch.com.gallevia.R;

public class PushActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_push);

    }
}
