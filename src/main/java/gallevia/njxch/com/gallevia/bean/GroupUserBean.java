/*
 * Mirrors a nested response: a ret status, then a data object holding a code and a list of member
 * entries, each with group fields plus a nested user record. The ret, data.code and data.info
 * shape matches what SearchGroupActivity checks by hand on its raw JSON. GroupUsersAdapter takes
 * the member list and draws each row from the nested user record.
 */
package gallevia.njxch.com.gallevia.bean;

import java.util.List;

/**
 * 群成员 (zhixun.getUsersformGroup)
 */
public class GroupUserBean {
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

    /**
     * Static, so it can be created without an outer GroupUserBean instance; code is an int here.
     */
    public static class DataBean {
        private int code;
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
         * Holds one member entry; usernum appears both at this level and in the nested info.
         */
        public static class InfoBean {
            private String usernum;
            private String group_id;
            private String user_type;
            /**
             * GroupUsersAdapter calls getInfo() for every row and reads nickname and headimg from
             * it, so this must be non-null for each listed member.
             */
            private InfoBeanX info;

            public String getUsernum() {
                return usernum;
            }

            public void setUsernum(String usernum) {
                this.usernum = usernum;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public InfoBeanX getInfo() {
                return info;
            }

            public void setInfo(InfoBeanX info) {
                this.info = info;
            }

            /**
             * 成员的用户信息
             */
            public static class InfoBeanX {
                private String usernum;
                private String nickname;
                private String headimg;
                /**
                 * Same four fields as MyFrientBean.DataEntity.InfoEntity, sortLetters included.
                 */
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

                public String getSortLetters() {
                    return sortLetters;
                }

                public void setSortLetters(String sortLetters) {
                    this.sortLetters = sortLetters;
                }
            }
        }
    }
}
