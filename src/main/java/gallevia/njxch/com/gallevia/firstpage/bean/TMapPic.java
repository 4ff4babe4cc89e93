/*
 * Holds one map picture entry: two int ids that read 0 until set and a String fmapUrl, each behind
 * a plain getter and setter.
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

/**
 * 地图图片
 */
public class TMapPic {

    private int fmapId;

    private String fmapUrl;

    private int fcrId;

    public TMapPic() {
    }

    public int getFmapId() {
        return fmapId;
    }

    public void setFmapId(int fmapId) {
        this.fmapId = fmapId;
    }

    public String getFmapUrl() {
        return fmapUrl;
    }

    public void setFmapUrl(String fmapUrl) {
        this.fmapUrl = fmapUrl;
    }

    public int getFcrId() {
        return fcrId;
    }

    public void setFcrId(int fcrId) {
        this.fcrId = fcrId;
    }
}
