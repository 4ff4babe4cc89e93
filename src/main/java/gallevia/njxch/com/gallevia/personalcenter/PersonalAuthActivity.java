/*
 * Identity verification screen that fills three labels from gettStudentInfo2(): the nickname, a
 * masked card number and the value shown as the number. Empty values are replaced by a
 * placeholder. The status line depends only on whether the card field is empty.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 身份认证界面
 *
 */
public class PersonalAuthActivity extends SwipeBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_auth);
        initView();
    }

    private void initView(){
        TextView text_title = (TextView)findViewById(R.id.text_title);
        text_title.setText("身份认证");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());

        IApplication application = (IApplication) getApplication();
        setTStudentInfo(application.gettStudentInfo2());
    }

    private void setTStudentInfo(NewTStudentInfo tStudentInfo) {
        StringUtils.setTextView(setText(tStudentInfo.getInfo().getNickname()), R.id.auth_fstuName, this);
        StringUtils.setTextView(setText(setIdCard(tStudentInfo.getInfo().getCard())), R.id.auth_fstuIdCard, this);
        StringUtils.setTextView(setText(tStudentInfo.getInfo().getBoolage()), R.id.auth_fstuNumber, this);
        // Only null or empty counts as unverified. Any other card value, even one too short to
        // mask, shows 已认证.
        if (tStudentInfo.getInfo().getCard() == null || "".equals(tStudentInfo.getInfo().getCard())) {
            StringUtils.setTextView("000-00000000\n关于认证问题请联系客服", R.id.auth_state, this);
        } else {
            StringUtils.setTextView("已认证", R.id.auth_state, this);
        }
    }

    /**
     * Returns 暂无 for null or empty input and the input unchanged otherwise. A card that setIdCard
     * reduces to "" therefore also displays as 暂无.
     */
    private String setText(String sd) {
        String result = sd;
        if (sd == null || "".equals(sd)) {
            result = "暂无";
        }
        return result;
    }

    /**
     * Keeps the first two and last two characters, with a fixed 14 asterisks between them, so the
     * shown length never reflects the real one. For example, the 12-character "AB12345678CD"
     * becomes "AB**************CD" (18 characters). Null or strings of 10 characters or fewer
     * yield "".
     */
    private String setIdCard(String card) {
        String result = "";
        if (card == null || card.length() <= 10) {
        } else {
            result = card.substring(0, 2) +
                    "**************" +
                    card.substring(card.length() - 2, card.length());
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


}
