/*
 * Holds the data part of an SMS code request as three Strings; info here is plain text, unlike the
 * object-valued info in NewTStudentInfo.
 */
package gallevia.njxch.com.gallevia.bean;

/**
 * 短信验证码 (zhixun.sendMSM 的 data)
 */
public class SendMsgInfo {
    private String code;
    private String msg;
    private String info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
