/*
 * Holds one item fetched by id inside an envelope: an int ret at the top, then data with an int
 * code and a single InfoBean rather than a list. Every item field is a String, so any
 * numeric-looking value stays text.
 */
package gallevia.njxch.com.gallevia.jpush.bean;

/**
 * 按 id 取的申请 (zhixun.getMsg)
 */
public class MsgNoticeBean {
    /**
     * An int here, while ResultModel and NewResultModel keep their status as a String. Callers of
     * beans with this shape treat 200 as success.
     */
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int code;
        /**
         * A single object that stays null when the reply has no info key.
         */
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Unlike TeacherNoticeBean.InfoBean, this type does not implement Serializable, so it
         * cannot be passed as a Serializable Intent extra in its present form.
         */
        public static class InfoBean {
            /**
             * Each field is set from the JSON key of the same name. Keys the reply lacks leave
             * their field null.
             */
            private String id;
            private String usernum;
            private String name;
            private String sta;
            private String whether;
            private String leavetime;
            private String leavereason;
            /**
             * Stored as received; this class never compares it against the current user.
             */
            private String adminusernum;
            private String signid;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSta() {
                return sta;
            }

            public void setSta(String sta) {
                this.sta = sta;
            }

            public String getWhether() {
                return whether;
            }

            public void setWhether(String whether) {
                this.whether = whether;
            }

            public String getLeavetime() {
                return leavetime;
            }

            public void setLeavetime(String leavetime) {
                this.leavetime = leavetime;
            }

            public String getLeavereason() {
                return leavereason;
            }

            public void setLeavereason(String leavereason) {
                this.leavereason = leavereason;
            }

            public String getAdminusernum() {
                return adminusernum;
            }

            public void setAdminusernum(String adminusernum) {
                this.adminusernum = adminusernum;
            }

            public String getSignid() {
                return signid;
            }

            public void setSignid(String signid) {
                this.signid = signid;
            }
        }
    }
}
