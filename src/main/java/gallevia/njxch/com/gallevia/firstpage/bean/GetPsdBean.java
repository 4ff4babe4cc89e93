package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 用户的密码 (zhixun.findPsw 的 info)
 */
public class GetPsdBean {
    private String psw;

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
