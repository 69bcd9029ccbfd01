/*
 * Click handler that starts the full-screen photo viewer with the details screen's image URL.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.velvovio.pmore.news.NewsDetails;
import com.velvovio.pmore.photos.PhotoSimpleViewer;

/**
 * A tap on the news image opens it full screen. Kind 0 is set when the details came with the
 * intent, kind 1 when they were fetched for a deep link; both open the stored image URL.
 */
public final class PhotoViewClickListener implements View.OnClickListener {

    public final NewsDetails newsDetails;
    public final int kind;

    public PhotoViewClickListener(NewsDetails newsDetails, int kind) {
        this.newsDetails = newsDetails;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.newsDetails, PhotoSimpleViewer.class);
        // newsImage is read at tap time rather than at construction, so an image URL stored after
        // a deep-link fetch is the one opened.
        intent.putExtra("imageurl", this.newsDetails.newsImage);
        this.newsDetails.startActivity(intent);
    }
}
