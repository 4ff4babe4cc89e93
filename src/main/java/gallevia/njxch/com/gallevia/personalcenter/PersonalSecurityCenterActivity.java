/*
 * Shows the security center screen, with back buttons that close it and a call item that hands a
 * fixed phone number to the system dialer.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class PersonalSecurityCenterActivity extends Activity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_security_center);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("安全中心");
        // Both left-side buttons get their own FinishListener, so either one closes the screen.
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        findViewById(R.id.callnum).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.callnum:
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // press call, so no call permission is needed. The number is a fixed literal in
                // the tel: URI.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
                startActivity(intent);
                break;
        }
    }
}
