package app.twitter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Custom WebViewClient which opens http and https links in a browser instead of the current web view.
 */
public final class ExternalLinkWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isExternalLink = false;

        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // Only http and https URLs are handed off; other schemes fall through to the web view.
        if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
            isExternalLink = true;
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }

        // Returning true tells the WebView the URL was handled, so it does not load it itself.
        return isExternalLink;
    }
}
