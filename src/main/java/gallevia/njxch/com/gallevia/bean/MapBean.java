/*
 * Holds a campus map entry as two Strings, map_url and map_content, with plain accessors only.
 */
package gallevia.njxch.com.gallevia.bean;

/**
 * 校园地图 (zhixun.getmap)
 */
public class MapBean {
    private String map_url;
    private String map_content;

    public String getMap_url() {
        return map_url;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public String getMap_content() {
        return map_content;
    }

    public void setMap_content(String map_content) {
        this.map_content = map_content;
    }
}
