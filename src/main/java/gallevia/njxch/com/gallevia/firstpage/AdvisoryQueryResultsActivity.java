/*
 * Shows a student's admission query result, taken from the StuInfo passed in by the launching
 * screen. Six fields are copied into text views. Six matching flag fields switch the state icon
 * beside each one between an off and an on drawable. The map button opens MapsActivity for the
 * student's entry. getbool, getString and getString2 turn raw status strings into display values,
 * and getString reads the luqu and InType fields.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.StuInfo;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;

public class AdvisoryQueryResultsActivity extends Activity implements View.OnClickListener {

    private StuInfo tStudentInfo;
    private boolean luqu;
    /**
     * Read only by getString; setTStudentInfoText resets it to false whenever a non-null student
     * is shown.
     */
    private boolean InType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_query_results);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("查询结果");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        // The extras must include a bundle named tStudentInfo, or this chain throws. If that
        // bundle holds no value under key stu, the null check in setTStudentInfoText leaves the
        // views untouched.
        tStudentInfo = (StuInfo) getIntent().getBundleExtra("tStudentInfo").getSerializable("stu");
        setTStudentInfoText(tStudentInfo);

        findViewById(R.id.enter_maps).setOnClickListener(this);
    }

    private void setTStudentInfoText(StuInfo tStudentInfo) {
        if (tStudentInfo != null) {
            StringUtils.setTextView(tStudentInfo.getStu_name(), R.id.aqr_fstuName, this);
            StringUtils.setTextView(tStudentInfo.getStu_sfzhm(), R.id.aqr_fstuIdCard, this);

            ImageView fstuInType = (ImageView) findViewById(R.id.aqr_fstuInType_icon);
            ImageView fstuJoinDate = (ImageView) findViewById(R.id.aqr_fstuJoinDate_icon);
            ImageView aqr_ftName = (ImageView) findViewById(R.id.aqr_ftName_icon);
            ImageView aqr_fcrName = (ImageView) findViewById(R.id.aqr_fcrName_icon);
            ImageView aqr_fcrAddress = (ImageView) findViewById(R.id.aqr_fcrAddress_icon);
            ImageView fstuNotic = (ImageView) findViewById(R.id.aqr_fstuNotic_icon);

            StringUtils.setTextView(tStudentInfo.getStu_lqzt(), R.id.aqr_fstuInType, this);
            StringUtils.setTextView(tStudentInfo.getStu_lqtime(), R.id.aqr_fstuJoinDate, this);
            StringUtils.setTextView(tStudentInfo.getStu_teacher(), R.id.aqr_ftName, this);
            StringUtils.setTextView(tStudentInfo.getStu_cname(), R.id.aqr_fcrName, this);
            StringUtils.setTextView(tStudentInfo.getStu_adress(), R.id.aqr_fcrAddress, this);
            StringUtils.setTextView(tStudentInfo.getStu_zymc(), R.id.aqr_fstuNotic, this);

            // Each icon follows its matching flag: exactly "0" selects the off drawable and any
            // other value the on drawable. The flags must be non-null because equals is called on
            // them directly.
            if(tStudentInfo.getStu_lqztu().equals("0")){
                fstuInType.setBackgroundResource(R.drawable.adv_qr_state_off);
            }else {
                fstuInType.setBackgroundResource(R.drawable.adv_qr_state_on);
            }
            if(tStudentInfo.getStu_lqtimeu().equals("0")){
                fstuJoinDate.setBackgroundResource(R.drawable.adv_qr_state_off);
            }else {
                fstuJoinDate.setBackgroundResource(R.drawable.adv_qr_state_on);
            }
            if(tStudentInfo.getStu_cnameu().equals("0")){
                aqr_fcrName.setBackgroundResource(R.drawable.adv_qr_state_off);
            }else {
                aqr_fcrName.setBackgroundResource(R.drawable.adv_qr_state_on);
            }
            if(tStudentInfo.getStu_teacheru().equals("0")){
                aqr_ftName.setBackgroundResource(R.drawable.adv_qr_state_off);
            }else {
                aqr_ftName.setBackgroundResource(R.drawable.adv_qr_state_on);
            }
            if(tStudentInfo.getStu_adressu().equals("0")){
                aqr_fcrAddress.setBackgroundResource(R.drawable.adv_qr_state_off);
            }else {
                aqr_fcrAddress.setBackgroundResource(R.drawable.adv_qr_state_on);
            }
            if(tStudentInfo.getStu_zymcu().equals("0")){
                fstuNotic.setBackgroundResource(R.drawable.adv_qr_state_off);
            }else {
                fstuNotic.setBackgroundResource(R.drawable.adv_qr_state_on);
            }
            InType = false;
        }
    }

    /**
     * Returns false only for a non-empty string whose first character is 0. Empty or null input
     * gives true. For example, "0abc" gives false and "1abc" gives true.
     */
    private boolean getbool(String string) {
        boolean flas = true;
        if (!StringUtils.isEmpty(string)) {
            if ("0".equals(string.substring(0, 1))) {
                flas = false;
            }
        }

        return flas;
    }

    /**
     * If luqu and InType are both false, the result is always the fixed not-admitted text.
     * Otherwise an empty input falls back to s, and a leading "1" is stripped, so "1Main hall"
     * becomes "Main hall". Any other value is returned unchanged.
     */
    private String getString(String string, boolean b, String s) {
        if (!luqu && !InType) {
            string = "未录取";
        } else if (StringUtils.isEmpty(string)) {
            string = s;
        } else {
            if (string.substring(0, 1).equals("1"))
                string = string.substring(1, string.length());
        }
        return string;
    }

    /**
     * Maps "0" to admitted, "1" to not admitted and any other non-empty code to pending. Null or
     * empty input is returned as it came.
     */
    private String getString2(String string, String s) {
        if (string != null && !"".equals(string)) {
            if ("0".equals(string)) {
                string = "已录取";
            } else if ("1".equals(string)) {
                string = "未录取";
            } else {
                string = "待定";
            }
        }

        return string;
    }

    @Override
    public void onClick(View v) {
        int centerId = v.getId();
        // Only enter_maps registers this listener, so every click opens the map. The student's
        // stu_cname goes in the FcrId extra, and a null value is sent as the text "null".
        Intent intent = new Intent(this, MapsActivity.class);
        intent.putExtra("FcrId", String.valueOf(tStudentInfo.getStu_cname()));
        startActivity(intent);
    }
}
