/*
 * Has no envelope fields of its own, only the nested row type. ReceivedNoticeActivity and
 * ReplyListAdapter use InfoBean directly, and ReceivedNoticeActivity fills it from the data.info
 * JSON array.
 */
package gallevia.njxch.com.gallevia.jpush.bean;

import java.io.Serializable;

/**
 * 通知, 也是通知的回复 (zhixun.getApplyNotification)
 */
public class MyNoticeBean {
    public static class DataBean {
        /**
         * Serializable so a row can travel as the "infoBean" extra to NoticeContentActivity. It
         * holds only Strings, which are Serializable themselves.
         */
        public static class InfoBean implements Serializable {
            /**
             * Sent along with the user number to mark this notice read on the server.
             */
            private String msg_id;
            private String usernum;
            private String title;
            /**
             * Author and date feed both the notice list row and the reply row.
             */
            private String author;
            private String date;
            private String content;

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
        }
    }
}
