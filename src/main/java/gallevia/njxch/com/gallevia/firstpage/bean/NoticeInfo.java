/*
 * Holds one notice record of two int ids and seven String fields, each behind a getter and setter
 * that store and return the value unchanged. fnCreateTime is a String, so no date parsing or
 * format check happens here.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 招生公告
 */
public class NoticeInfo {

    /**
     * fnId and fsId are primitive ints, so an instance that was never given them reports 0, which
     * cannot be told apart from a stored 0.
     */
    private int fnId;

    private String fnTitle;

    private int fsId;

    private String fnName;

    private String fnContent;

    /**
     * Comparing fnCreateTime values orders them by characters, not by time, unless every value
     * shares one fixed-width format.
     */
    private String fnCreateTime;

    private String fsName;

    private String fnTitlePic;

    private String fnAuthor;

    public NoticeInfo() {
    }

    public int getFnId() {
        return fnId;
    }

    public void setFnId(int fnId) {
        this.fnId = fnId;
    }

    public String getFnTitle() {
        return fnTitle;
    }

    public void setFnTitle(String fnTitle) {
        this.fnTitle = fnTitle;
    }

    public int getFsId() {
        return fsId;
    }

    public void setFsId(int fsId) {
        this.fsId = fsId;
    }

    public String getFnName() {
        return fnName;
    }

    public void setFnName(String fnName) {
        this.fnName = fnName;
    }

    public String getFnContent() {
        return fnContent;
    }

    public void setFnContent(String fnContent) {
        this.fnContent = fnContent;
    }

    public String getFnCreateTime() {
        return fnCreateTime;
    }

    public void setFnCreateTime(String fnCreateTime) {
        this.fnCreateTime = fnCreateTime;
    }

    public String getFsName() {
        return fsName;
    }

    public void setFsName(String fsName) {
        this.fsName = fsName;
    }

    public String getFnTitlePic() {
        return fnTitlePic;
    }

    public void setFnTitlePic(String fnTitlePic) {
        this.fnTitlePic = fnTitlePic;
    }

    public String getFnAuthor() {
        return fnAuthor;
    }

    public void setFnAuthor(String fnAuthor) {
        this.fnAuthor = fnAuthor;
    }
}
