/*
 * Holds one advertisement record of four int and five String fields, each with a plain getter and
 * setter. fnId and fsName have the same names and types as fields in NoticeInfo. The int ids read
 * 0 until set.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 首页广告
 */
public class TAdvertisement {

    private int faid;

    private int fsid;

    /**
     * 广告名称
     */
    private String faname;

    /**
     * 广告链接地址
     */
    private String faurl;

    /**
     * 广告图片地址
     */
    private String fapic;

    /**
     * 类型
     */
    private String fatype;

    private String fsName;

    /**
     * 公告id
     */
    private int fnId;

    private int userid;

    /**
     * No constructor is declared, so Java supplies a public no-argument one. Adding any other
     * constructor removes it unless one is written out.
     */
    public int getFaid() {
        return faid;
    }

    public void setFaid(int faid) {
        this.faid = faid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getFsid() {
        return fsid;
    }

    public void setFsid(int fsid) {
        this.fsid = fsid;
    }

    public String getFaname() {
        return faname;
    }

    public void setFaname(String faname) {
        this.faname = faname;
    }

    public String getFaurl() {
        return faurl;
    }

    public void setFaurl(String faurl) {
        this.faurl = faurl;
    }

    public String getFapic() {
        return fapic;
    }

    public void setFapic(String fapic) {
        this.fapic = fapic;
    }

    public String getFatype() {
        return fatype;
    }

    /**
     * fatype accepts any string, null included, and nothing here restricts it to a fixed set of
     * types.
     */
    public void setFatype(String fatype) {
        this.fatype = fatype;
    }

    public String getFsName() {
        return fsName;
    }

    public void setFsName(String fsName) {
        this.fsName = fsName;
    }

    public int getFnId() {
        return fnId;
    }

    public void setFnId(int fnId) {
        this.fnId = fnId;
    }
}
