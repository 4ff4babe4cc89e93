/*
 * Holds one notice or reply inside an envelope of an int ret and data, which has an int code and a
 * single InfoBean. ReplyListAdapter2 reads author, date and content from a list of these InfoBean
 * rows.
 */
package gallevia.njxch.com.gallevia.jpush.bean;

/**
 * 按 id 取的通知 (zhixun.getMsg), 也是通知的回复 (zhixun.getApplyNotification)
 */
public class MsgReceiveBean {
    /**
     * Mirrors the envelope of MyNoticeBean2 and TeacherNoticeBean. Their callers accept a reply
     * only when ret and data.code are both 200.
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
         * A single object that is null when the reply omits it.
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
         * Has the same six fields as MyNoticeBean.InfoBean plus uses, but it is a separate class
         * and is not Serializable. Neither type can be cast to or passed as the other.
         */
        public static class InfoBean {
            private String msg_id;
            private String usernum;
            private String title;
            private String author;
            private String date;
            /**
             * Shown under the author line by ReplyListAdapter2, kept verbatim with no trimming or
             * formatting.
             */
            private String content;
            private String uses;

            public String getMsg_id() {
                return msg_id;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }

            public String getUsernum() {
                return usernum;
            }

            public void setUsernum(String usernum) {
                this.usernum = usernum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUses() {
                return uses;
            }

            public void setUses(String uses) {
                this.uses = uses;
            }
        }
    }
}
