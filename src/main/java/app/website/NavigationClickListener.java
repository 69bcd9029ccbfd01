/*
 * Handles clicks on the fragment's navigation buttons by driving its web view. Action 0 goes back,
 * 1 goes forward, 2 reloads and any other value stops loading. Each branch reads the fragment's
 * webView at click time, so the listener works only after onCreateView has assigned it.
 */
package app.website;

import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the fragment passes 0 to 3 for the back, next, refresh and cancel
     * buttons.
     */
    public final int action;
    public final WebsiteFragment fragment;

    public NavigationClickListener(WebsiteFragment websiteFragment, int action) {
        this.action = action;
        this.fragment = websiteFragment;
    }

    @Override
    // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WebsiteFragment websiteFragment = this.fragment;
               // Fails with an exception if the fragment reference is null.
               Intrinsics.checkNotNullParameter(websiteFragment, "this$0");
                WebView contentWebView = websiteFragment.webView;
                if (contentWebView != null) {
                    contentWebView.goBack();
                    return;
                } else {
                    // Throws UninitializedPropertyAccessException when the web view is not yet
                    // set, for example on a click before onCreateView has finished. The throw null
                    // below is never reached and only ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("website");
                    throw null;
                }
            case 1:
                WebsiteFragment websiteFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(websiteFragment2, "this$0");
                WebView contentWebView2 = websiteFragment2.webView;
                if (contentWebView2 != null) {
                    contentWebView2.goForward();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("website");
                    throw null;
                }
            case 2:
                WebsiteFragment websiteFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(websiteFragment3, "this$0");
                WebView contentWebView3 = websiteFragment3.webView;
                if (contentWebView3 != null) {
                    contentWebView3.reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("website");
                    throw null;
                }
            // Catches 3 from the cancel button and any unexpected code alike.
            default:
                WebsiteFragment websiteFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(websiteFragment4, "this$0");
                WebView contentWebView4 = websiteFragment4.webView;
                if (contentWebView4 != null) {
                    contentWebView4.stopLoading();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("website");
                    throw null;
                }
        }
    }
}
