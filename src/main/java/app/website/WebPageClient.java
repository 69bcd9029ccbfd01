/*
 * Shows the fragment's progress bar whenever the web view starts loading a page. Hiding the bar is
 * left to WebProgressClient, and onPageFinished does nothing.
 */
package app.website;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebPageClient extends WebViewClient {
    /**
     * Fragment whose progress bar this client shows.
     */
    public final WebsiteFragment fragment;

    public WebPageClient(WebsiteFragment websiteFragment) {
        this.fragment = websiteFragment;
    }

    @Override
    // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // This throws if the progress bar is not yet assigned.
        this.fragment.getProgressBar().setVisibility(View.VISIBLE);
    }
}
