/*
 * Holds one school record of one int id and nine String fields, each exposed through a plain
 * getter and setter with no checks. Five of its fields, fsLogo, fsPicurl, fsRypicurl, fsZzpicurl
 * and fsKspicurl, share names and types with AdmInfo. Copying between the two is therefore a
 * field-by-field set of the same values.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 学校信息
 */
public class TSchoolInfo {

    private String fsName;

    /**
     * fsId is a primitive int, so an unset id reads 0. fsId in TActivity is a String, so values
     * must be converted when matched across the two.
     */
    private int fsId;

    private String fsAddress;

    private String fsContacts;

    private String fsTelphone;

    private String fsLogo;

    private String fsPicurl;

    private String fsRypicurl;

    private String fsZzpicurl;

    private String fsKspicurl;

    /**
     * The explicit no-argument constructor leaves fsId at 0 and every String null.
     */
    public TSchoolInfo() {
    }

    public int getFsId() {
        return fsId;
    }

    public void setFsId(int fsId) {
        this.fsId = fsId;
    }

    public String getFsName() {
        return fsName;
    }

    public void setFsName(String fsName) {
        this.fsName = fsName;
    }

    public String getFsAddress() {
        return fsAddress;
    }

    public void setFsAddress(String fsAddress) {
        this.fsAddress = fsAddress;
    }

    public String getFsContacts() {
        return fsContacts;
    }

    public void setFsContacts(String fsContacts) {
        this.fsContacts = fsContacts;
    }

    public String getFsTelphone() {
        return fsTelphone;
    }

    public void setFsTelphone(String fsTelphone) {
        this.fsTelphone = fsTelphone;
    }

    public String getFsPicurl() {
        return fsPicurl;
    }

    public void setFsPicurl(String fsPicurl) {
        this.fsPicurl = fsPicurl;
    }

    public String getFsRypicurl() {
        return fsRypicurl;
    }

    public void setFsRypicurl(String fsRypicurl) {
        this.fsRypicurl = fsRypicurl;
    }

    public String getFsZzpicurl() {
        return fsZzpicurl;
    }

    public void setFsZzpicurl(String fsZzpicurl) {
        this.fsZzpicurl = fsZzpicurl;
    }

    public String getFsKspicurl() {
        return fsKspicurl;
    }

    public void setFsKspicurl(String fsKspicurl) {
        this.fsKspicurl = fsKspicurl;
    }

    public String getFsLogo() {
        return fsLogo;
    }

    public void setFsLogo(String fsLogo) {
        this.fsLogo = fsLogo;
    }
}
