/*
 * Holds one news item as five Strings: title, author, time, pic and content.
 */
package gallevia.njxch.com.gallevia.bean;

/**
 * 校内资讯 (zhixun.getSchoolNews), news_time 为 unix 时间戳 (秒)
 */
public class SchoolNews {
    private String news_title;
    private String news_author;
    /**
     * Stored as text. To get a java.util.Date, parse it to long and multiply by 1000, since Date
     * counts milliseconds; for example, "60" becomes new Date(60000L).
     */
    private String news_time;
    private String news_pic;
    private String news_content;

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_author() {
        return news_author;
    }

    public void setNews_author(String news_author) {
        this.news_author = news_author;
    }

    public String getNews_time() {
        return news_time;
    }

    public void setNews_time(String news_time) {
        this.news_time = news_time;
    }

    public String getNews_pic() {
        return news_pic;
    }

    public void setNews_pic(String news_pic) {
        this.news_pic = news_pic;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }
}
