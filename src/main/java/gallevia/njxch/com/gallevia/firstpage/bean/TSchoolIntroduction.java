/*
 * Holds one detailed record of four int ids and seven String fields with plain getters and
 * setters. fsId matches the int fsId of TSchoolInfo and NoticeInfo by name and type, and every int
 * reads 0 until set.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 学校详细信息
 */
public class TSchoolIntroduction {

    private int fsiId;

    private String fmDetail;

    private int fmId;

    /**
     * Standard JavaBeans introspection turns getFCurriculum into the property name FCurriculum,
     * not fCurriculum, because a name whose first two letters are capitals is left unchanged. The
     * same holds for FDemand, FHonor and FPractical, so name-based mapping must use the
     * capitalised forms.
     */
    private String fCurriculum;

    private String fDemand;

    private String fHonor;

    private String fPractical;

    private int fsId;

    private String fmName;

    private String fstuName;

    private int fstuId;

    public int getFsiId() {
        return fsiId;
    }

    public void setFsiId(int fsiId) {
        this.fsiId = fsiId;
    }

    public int getFsId() {
        return fsId;
    }

    public void setFsId(int fsId) {
        this.fsId = fsId;
    }

    public int getFstuId() {
        return fstuId;
    }

    public void setFstuId(int fstuId) {
        this.fstuId = fstuId;
    }

    public int getFmId() {
        return fmId;
    }

    public void setFmId(int fmId) {
        this.fmId = fmId;
    }

    public String getFmDetail() {
        return fmDetail;
    }

    public void setFmDetail(String fmDetail) {
        this.fmDetail = fmDetail;
    }

    public String getFCurriculum() {
        return fCurriculum;
    }

    public void setFCurriculum(String fCurriculum) {
        this.fCurriculum = fCurriculum;
    }

    public String getFDemand() {
        return fDemand;
    }

    public void setFDemand(String fDemand) {
        this.fDemand = fDemand;
    }

    public String getFHonor() {
        return fHonor;
    }

    public void setFHonor(String fHonor) {
        this.fHonor = fHonor;
    }

    public String getFPractical() {
        return fPractical;
    }

    public void setFPractical(String fPractical) {
        this.fPractical = fPractical;
    }

    public String getFstuName() {
        return fstuName;
    }

    public void setFstuName(String fstuName) {
        this.fstuName = fstuName;
    }

    public String getFmName() {
        return fmName;
    }

    public void setFmName(String fmName) {
        this.fmName = fmName;
    }
}
