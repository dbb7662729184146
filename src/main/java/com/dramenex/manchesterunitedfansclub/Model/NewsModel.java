/*
 * Holds one news item: title, date, source link, read count and type, built with the empty
 * constructor and filled through setters.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class NewsModel {
    private String news_title;
    /**
     * Kept as text; nothing here parses or orders dates.
     */
    private String news_date;
    private String source_link;
    /**
     * A primitive long: unset it reads 0, and a count above Integer.MAX_VALUE still fits.
     */
    private long news_read_count;
    private String news_type;

    public NewsModel() {
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_date() {
        return news_date;
    }

    public void setNews_date(String news_date) {
        this.news_date = news_date;
    }

    public String getSource_link() {
        return source_link;
    }

    public void setSource_link(String source_link) {
        this.source_link = source_link;
    }

    public long getNews_read_count() {
        return news_read_count;
    }

    public void setNews_read_count(long news_read_count) {
        this.news_read_count = news_read_count;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }
}
