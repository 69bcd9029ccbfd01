/*
 * Runs when a re-issued news query completes and launches the details screen for one row of its
 * result. The row index is fixed at construction, so the right row opens only if the query returns
 * rows in the same order as the list the user tapped.
 */
package app.news;

import android.content.Intent;
import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.velvovio.pmore.news.News;
import com.velvovio.pmore.news.NewsDetails;

import java.util.List;

import ipc.DateFormatter;

/**
 * Opens NewsDetails for the row at position in the result of the same query the list shows.
 */
public final class NewsDetailsOpener implements FindCallback<ParseObject> {

    public final News news;
    public final int position;

    public NewsDetailsOpener(News news, int position) {
        this.news = news;
        this.position = position;
    }

    @Override
    public void done(List<ParseObject> results, ParseException e) {
        if (e != null) {
            Log.d("score", "The news request failed.");
            return;
        }
        // Throws IndexOutOfBoundsException if the new result has position or fewer rows.
        ParseObject result = results.get(this.position);
        Intent intent = new Intent(this.news, NewsDetails.class);
        intent.putExtra("newsdeeplink", "");
        intent.putExtra("newsdetailimg", result.getString("NewsPhotoURL"));
        intent.putExtra("newsdetailtoolbartitle", result.getString("NewsTitle"));
        // A missing Date yields an empty string instead of passing null to the formatter, the same
        // rule NewsLoadCallback uses for list rows.
        intent.putExtra("newsdetaildate", result.getDate("Date") == null ? "" : new DateFormatter(2).formatDate(this.news, result.getDate("Date")));
        intent.putExtra("newsdetailtext", result.getString("NewsText"));
        this.news.startActivity(intent);
    }
}
