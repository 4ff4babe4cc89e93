/*
 * Holds a parsed response as a three-level tree: the top object carries data, data carries a list
 * of InfoBean groups, and each group carries a name and a list of ProBean entries with six text
 * fields. All of these types are plain getter/setter holders with no logic. Any field the response
 * lacks keeps its Java default of null.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

import java.util.List;

/**
 * 招生咨询 (zhixun.getzszx): 学历层次及其专业
 */
public class Tzixun {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null rather than empty when the response has no info key, so code that iterates it
         * must check for null first.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * Kept as text exactly as received.
             */
            private String xuezhi_name;

            public String getXuezhi_name() {
                return xuezhi_name;
            }

            public void setXuezhi_name(String xuezhi_name) {
                this.xuezhi_name = xuezhi_name;
            }

            /**
             * Set independently of the name field, so a group can have a name alongside a null or
             * empty pro list.
             */
            private List<ProBean> pro;

            public List<ProBean> getPro() {
                return pro;
            }

            public void setPro(List<ProBean> pro) {
                this.pro = pro;
            }

            /**
             * Six independent String fields, each filled from the response key of the same name.
             * None is parsed or validated here, so empty strings and nulls pass through unchanged
             * to whatever displays them.
             */
            public static class ProBean {
                private String pro_name;
                private String pro_xq;
                private String pro_zgkc;
                private String pro_shxq;
                private String pro_ry;
                private String zpro_sys;

                public String getPro_name() {
                    return pro_name;
                }

                public void setPro_name(String pro_name) {
                    this.pro_name = pro_name;
                }

                public String getPro_xq() {
                    return pro_xq;
                }

                public void setPro_xq(String pro_xq) {
                    this.pro_xq = pro_xq;
                }

                public String getPro_zgkc() {
                    return pro_zgkc;
                }

                public void setPro_zgkc(String pro_zgkc) {
                    this.pro_zgkc = pro_zgkc;
                }

                public String getPro_shxq() {
                    return pro_shxq;
                }

                public void setPro_shxq(String pro_shxq) {
                    this.pro_shxq = pro_shxq;
                }

                public String getPro_ry() {
                    return pro_ry;
                }

                public void setPro_ry(String pro_ry) {
                    this.pro_ry = pro_ry;
                }

                public String getZpro_sys() {
                    return zpro_sys;
                }

                public void setZpro_sys(String zpro_sys) {
                    this.zpro_sys = zpro_sys;
                }
            }
        }
    }
}
