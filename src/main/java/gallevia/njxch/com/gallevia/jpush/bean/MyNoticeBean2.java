/*
 * Carries only a read flag per notice, inside the usual int ret and data.code envelope.
 * ReceivedNoticeActivity pairs each flag with the notice at the same position.
 */
package gallevia.njxch.com.gallevia.jpush.bean;

import java.util.List;

/**
 * 收到的通知及是否已读 (zhixun.getNotification)
 */
public class MyNoticeBean2 {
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

        public static class InfoBean {
            /**
             * ReceivedNoticeActivity treats "0" as unread and counts, shows dots for and
             * decrements only on that value. After a tap it sets the flag to "1" locally.
             */
            private String read;

            public String getRead() {
                return read;
            }

            public void setRead(String read) {
                this.read = read;
            }
        }
    }
}
