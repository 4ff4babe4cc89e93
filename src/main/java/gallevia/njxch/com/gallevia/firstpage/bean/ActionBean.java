/*
 * Holds one record as ten String fields. Each field is read and written only through its own
 * getter and setter pair, with no checks, conversion or logic between them. A new instance starts
 * with every field null, and callers fill it and read it back field by field.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

public class ActionBean {
    private String id;
    private String school_id;
    private String act_title;
    private String act_content;
    private String act_zp;
    private String act_time;
    private String start;
    /**
     * usernum and toupiao are kept as text, so any arithmetic or ordering on them needs parsing by
     * the caller; compared as strings, "10" sorts before "9".
     */
    private String usernum;
    private String toupiao;
    private String act_url;

    public String getAct_url() {
        return act_url;
    }

    /**
     * Setters store the given reference as is, including null or an empty string.
     */
    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAct_content() {
        return act_content;
    }

    public void setAct_content(String act_content) {
        this.act_content = act_content;
    }

    public String getAct_zp() {
        return act_zp;
    }

    public void setAct_zp(String act_zp) {
        this.act_zp = act_zp;
    }

    public String getAct_time() {
        return act_time;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getToupiao() {
        return toupiao;
    }

    public void setToupiao(String toupiao) {
        this.toupiao = toupiao;
    }

    public String getAct_title() {
        return act_title;
    }

    public void setAct_title(String act_title) {
        this.act_title = act_title;
    }
}
