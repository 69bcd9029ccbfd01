/*
 * Immutable row value filled by NewsLoadCallback; newsdate is an empty string when the source row
 * had no date, and the other fields hold whatever the query returned, null included.
 */
package app.news;

/**
 * One row of the all-news list: the image URL, the title and the already formatted date.
 */
public final class NewsCell {

    public final String newsimg;
    public final String newstitle;
    public final String newsdate;

    public NewsCell(String newsimg, String newstitle, String newsdate) {
        this.newsimg = newsimg;
        this.newstitle = newstitle;
        this.newsdate = newsdate;
    }
}
