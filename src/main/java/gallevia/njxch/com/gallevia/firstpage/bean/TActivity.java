/*
 * Holds four fields with plain getters and setters; fpId is an int that reads 0 until set. fsId is
 * kept as a String, unlike the int fsId in NoticeInfo, TSchoolInfo and TSchoolIntroduction, so
 * comparing across them needs a conversion.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

public class TActivity {

    private int fpId;

    private String fpUrl;

    private String fpTitlePic;

    private String fsId;

    public TActivity() {
    }

    public int getFpId() {
        return fpId;
    }

    public void setFpId(int fpId) {
        this.fpId = fpId;
    }

    public String getFpUrl() {
        return fpUrl;
    }

    public void setFpUrl(String fpUrl) {
        this.fpUrl = fpUrl;
    }

    public String getFpTitlePic() {
        return fpTitlePic;
    }

    public void setFpTitlePic(String fpTitlePic) {
        this.fpTitlePic = fpTitlePic;
    }

    public String getFsId() {
        return fsId;
    }

    public void setFsId(String fsId) {
        this.fsId = fsId;
    }
}
