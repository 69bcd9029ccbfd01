/*
 * Handles the result of a Parse news query: each ParseObject becomes a NewsCell appended to the
 * news screen's newsCells list, and the adapter is told of the change. On both the error and the
 * success path it clears the scroll listener's loading flag so later pages can be requested.
 */
package app.news;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.velvovio.pmore.news.News;

import java.util.ArrayList;
import java.util.List;

import ipc.DateFormatter;

/**
 * Fills the News list from a query result. Mode 1 is the first load; mode 0 is a next page, which
 * first removes the loading row that was added when the page was requested and then lets the
 * scroll listener ask for another page.
 */
public final class NewsLoadCallback implements FindCallback<ParseObject> {

    public final News news;
    public final int mode;

    public NewsLoadCallback(News news, int mode) {
        this.news = news;
        this.mode = mode;
    }

    @Override
    public void done(List<ParseObject> results, ParseException e) {
        NewsAdapter adapter = this.news.getAdapter();
        ArrayList<NewsCell> newsCells = this.news.newsCells;
        if (this.mode == 0) {
            // The last cell is the null loading row.
            int loadingPosition = newsCells.size() - 1;
            // The null check leaves a real last row in place when no loading row was added, and an
            // empty list gives -1 and skips the removal.
            if (loadingPosition >= 0 && newsCells.get(loadingPosition) == null) {
                newsCells.remove(loadingPosition);
                adapter.notifyItemRemoved(loadingPosition);
            }
        }
        // Removal comes before the error check, so a failed page does not leave the loading row
        // behind.
        if (e != null) {
            Log.d("score", "Error: " + e.getMessage());
            this.news.scrollListener.loading = false;
            return;
        }
        ArrayList<NewsCell> pageCells = this.mode == 0 && this.news.filteredNewsCells != null
                ? this.news.filteredNewsCells : new ArrayList<NewsCell>();
        DateFormatter dateFormatter = new DateFormatter(2);
        for (ParseObject result : results) {
            String newsdate = result.getDate("Date") == null ? "" : dateFormatter.formatDate(this.news, result.getDate("Date"));
            pageCells.add(new NewsCell(result.getString("NewsPhotoURL"), result.getString("NewsTitle"), newsdate));
        }
        // Read before addAll: with 20 rows shown and 10 arriving, the range reported in mode 0 is
        // 20 to 29.
        int start = newsCells.size();
        newsCells.addAll(pageCells);
        if (this.mode == 0) {
            adapter.notifyItemRangeInserted(start, pageCells.size());
        } else {
            adapter.notifyDataSetChanged();
        }
        this.news.scrollListener.loading = false;
    }
}
