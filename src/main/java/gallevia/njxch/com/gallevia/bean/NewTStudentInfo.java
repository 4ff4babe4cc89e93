/*
 * Holds a login response's data part: a code and msg pair plus an info object with the user's
 * profile fields and token. Every profile field is a String, ages and ids included.
 * AddFriendAdapter reads IApplication.newTStudentInfo.getInfo().getUsernum() as the current user's
 * number.
 */
package gallevia.njxch.com.gallevia.bean;

/**
 * 当前用户 (zhixun.login 的 data)
 */
public class NewTStudentInfo {
    private String code;
    private String msg;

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

    /**
     * Null until set, and callers that chain getInfo().getUsernum() need it present.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String id;
        /**
         * Other shown code keys users by usernum, not id; for example, AddFriendAdapter sends it
         * as the adding user.
         */
        private String usernum;
        private String nickname;
        private String headimg;
        private String mobile;
        private String school_id;
        private String kidtype;
        private String real_name;
        private String sex;
        /**
         * Stored as text like sex. Parse it with Integer.parseInt before any arithmetic; that call
         * throws on null or non-digit values.
         */
        private String age;
        private String boolage;
        private String card;
        /**
         * Lives in the same object as the profile, so anything holding this instance holds the
         * token too.
         */
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getKidtype() {
            return kidtype;
        }

        public void setKidtype(String kidtype) {
            this.kidtype = kidtype;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBoolage() {
            return boolage;
        }

        public void setBoolage(String boolage) {
            this.boolage = boolage;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
