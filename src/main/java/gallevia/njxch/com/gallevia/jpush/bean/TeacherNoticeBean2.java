/*
 * Plain data holder for a JSON response. The top level has a status int `ret` and a `data` object;
 * `data` has its own status `code` and a list of `InfoBean` entries. Each entry has string fields,
 * an int `read`, a `send_user`, a list of `user` entries and a boolean `ischeck`. The class has no
 * logic, only getter/setter pairs in JavaBean style, which reflection-based mappers such as
 * fastjson use to fill it.
 */
package gallevia.njxch.com.gallevia.jpush.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我发起的申请 (zhixun.getMySubmit)
 */
public class TeacherNoticeBean2 {
    /**
     * Outer status of the response, kept apart from `DataBean.code`; like every int field here it
     * stays 0 until set, so an absent value reads the same as 0.
     */
    private int ret;
    /**
     * Null until set, so callers must check it before reading `code` or `info`.
     */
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
        /**
         * Inner status code, independent of the outer `ret`; both must be checked to tell whether
         * the request succeeded at each level.
         */
        private int code;
        /**
         * Null until set, and may also be an empty list; code that walks it has to handle both
         * cases.
         */
        private List<InfoBean> info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Serializable so a single entry can be put whole into an Intent or Bundle. The nested
         * `UserBean` is Serializable too, so `send_user` and `user` don't break it, but the List
         * held in `user` must itself be a serializable implementation when written.
         */
        public static class InfoBean implements Serializable {
            /**
             * Ids, names and both time fields are kept as received strings; nothing here parses or
             * validates them, so callers convert them where needed.
             */
            private String id;
            private String name;
            private String sta;
            private String whether;
            private String leavetime;
            private String starttime;
            private String leavereason;
            private String leavetype;
            private String sidan;
            private String signid;
            private String adminusernum;
            private String msg_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getLeavereason() {
                return leavereason;
            }

            public void setLeavereason(String leavereason) {
                this.leavereason = leavereason;
            }

            public String getLeavetype() {
                return leavetype;
            }

            public void setLeavetype(String leavetype) {
                this.leavetype = leavetype;
            }

            public String getSidan() {
                return sidan;
            }

            public void setSidan(String sidan) {
                this.sidan = sidan;
            }

            public String getSignid() {
                return signid;
            }

            public void setSignid(String signid) {
                this.signid = signid;
            }

            public String getAdminusernum() {
                return adminusernum;
            }

            public void setAdminusernum(String adminusernum) {
                this.adminusernum = adminusernum;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }

            /**
             * These fields sit below the string block but belong to the same entry; `read` is a
             * plain int and is 0 until set.
             */
            private int read;
            /**
             * A single `UserBean` for the sender; null until set.
             */
            private UserBean send_user;
            /**
             * A list of `UserBean` entries, separate from `send_user`; it may be null or empty.
             */
            private List<UserBean> user;

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public UserBean getSend_user() {
                return send_user;
            }

            public void setSend_user(UserBean send_user) {
                this.send_user = send_user;
            }

            public List<UserBean> getUser() {
                return user;
            }

            public void setUser(List<UserBean> user) {
                this.user = user;
            }

            /**
             * Defaults to false. The getter is named `getIscheck`, not `isIscheck`, so bean tools
             * pair `getIscheck` and `setIscheck` as the property `ischeck`.
             */
            private boolean ischeck;

            public boolean getIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }

            @Override
            public String toString() {
                // Only `id`, `name`, `sta`, `whether` and `read` are printed; the times, the
                // reasons, `msg_id`, the users and `ischeck` are left out of log output.
                return "InfoBean{id=" + id + ", name=" + name + ", sta=" + sta + ", whether=" + whether + ", read=" + read + "}";
            }

            /**
             * 申请人 (send_user) 或审批人 (user)
             */
            public static class UserBean implements Serializable {
                /**
                 * Both fields are strings as received and null until set; no equality or hashing
                 * is defined, so two `UserBean`s with the same `usernum` are different objects to
                 * collections.
                 */
                private String usernum;
                private String nickname;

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
            }
        }
    }
}
