package gallevia.njxch.com.gallevia.jpush;

/**
 * 进门申请: 与出门相同, 申请类型 sta 为 "1", 选择审批人时 state 为 3
 */
public class InSchoolActivity extends OutSchoolActivity {

    /**
     * These values overwrite the parent's field values in the constructor, before the parent's
     * onCreate reads them.
     */
    public InSchoolActivity() {
        sta = "1";
        pickState = 3;
    }
}
