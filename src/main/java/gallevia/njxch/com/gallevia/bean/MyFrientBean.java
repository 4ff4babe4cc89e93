/*
 * Holds a friend or teacher list response: a ret status, then a data object with a code and a list
 * of people, each with usernum, nickname, headimg and sortLetters.
 */
package gallevia.njxch.com.gallevia.bean;

import java.util.List;

/**
 * 好友或老师列表 (zhixun.getmyFriends, zhixun.getTeachs)
 */
public class MyFrientBean {
    private int ret;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * code is a String here but an int in GroupUserBean.DataBean, so compare it as text, e.g.
         * "200".equals(code).
         */
        private String code;
        private List<InfoEntity> info;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<InfoEntity> getInfo() {
            return info;
        }

        public void setInfo(List<InfoEntity> info) {
            this.info = info;
        }

        /**
         * Static nested, so it can be built without a DataEntity instance; it has the same fields
         * as GroupUserBean's InfoBeanX.
         */
        public static class InfoEntity {
            private String usernum;
            private String nickname;
            private String headimg;
            /**
             * Held as a String, not a char, so it may be null or longer than one character.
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
