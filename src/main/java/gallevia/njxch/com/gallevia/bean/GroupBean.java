/*
 * Holds one group, with every field a String. SearchGroupActivity fills a list of these using
 * fastjson parseArray on data.info.
 */
package gallevia.njxch.com.gallevia.bean;

/**
 * 群组
 */
public class GroupBean {
    /**
     * fastjson matches JSON keys to these setter names, so renaming a setter changes which key
     * fills it.
     */
    private String group_id;
    private String group_name;
    private String group_icon;
    private String usernum;
    private String user_type;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
