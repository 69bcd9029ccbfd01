/*
 * Copies the web view's load progress onto the fragment's progress bar and hides the bar when
 * loading completes.
 */
package app.website;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebProgressClient extends WebChromeClient {
    public final WebsiteFragment fragment;

    public WebProgressClient(WebsiteFragment websiteFragment) {
        this.fragment = websiteFragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // The value, 0 to 100 from the web view, is passed to the bar unscaled.
        this.fragment.getProgressBar().setProgress(progress);
        // Only a reported 100 hides the bar.
        if (progress == 100) {
            this.fragment.getProgressBar().setVisibility(View.GONE);
        }
    }
}
