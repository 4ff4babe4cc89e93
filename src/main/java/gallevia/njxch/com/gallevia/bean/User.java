/*
 * Holds one searched user as five Strings. AddFriendAdapter shows nickname, headimg and mobile,
 * uses usernum for the friend check and the add request, and groups rows by sortLetters.
 */
package gallevia.njxch.com.gallevia.bean;

/**
 * 搜索到的用户 (zhixun.findFriends, zhixun.findMemberBymobile)
 */
public class User {
    private String usernum;
    private String nickname;
    private String headimg;
    /**
     * AddFriendMobileAdapter compares this to contact phone numbers by exact equality to pick the
     * name to show.
     */
    private String mobile;
    private String sortLetters;

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
