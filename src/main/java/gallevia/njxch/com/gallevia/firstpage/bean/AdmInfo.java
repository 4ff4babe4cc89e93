/*
 * Carries five String fields through plain getters and setters with no validation. The five names
 * and types match the same-named fields in TSchoolInfo.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 招生资讯照片信息
 */
public class AdmInfo {

    private String fsKspicurl;

    private String fsLogo;

    private String fsPicurl;

    private String fsRypicurl;

    private String fsZzpicurl;

    /**
     * This explicit no-argument constructor leaves every field null until its setter is called.
     */
    public AdmInfo() {
    }

    public String getFsZzpicurl() {
        return fsZzpicurl;
    }

    public void setFsZzpicurl(String fsZzpicurl) {
        this.fsZzpicurl = fsZzpicurl;
    }

    public String getFsRypicurl() {
        return fsRypicurl;
    }

    public void setFsRypicurl(String fsRypicurl) {
        this.fsRypicurl = fsRypicurl;
    }

    public String getFsPicurl() {
        return fsPicurl;
    }

    public void setFsPicurl(String fsPicurl) {
        this.fsPicurl = fsPicurl;
    }

    public String getFsLogo() {
        return fsLogo;
    }

    public void setFsLogo(String fsLogo) {
        this.fsLogo = fsLogo;
    }

    public String getFsKspicurl() {
        return fsKspicurl;
    }

    public void setFsKspicurl(String fsKspicurl) {
        this.fsKspicurl = fsKspicurl;
    }
}
