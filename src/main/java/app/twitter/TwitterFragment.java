/*
 * Shows a user's Twitter timeline inside a web view. onCreate reads the user name from the
 * fragment arguments, and onCreateView, which runs afterwards, inflates the layout and loads an
 * embed snippet built from that name. ExternalLinkWebViewClient sends http and https links to a
 * browser.
 */
package app.twitter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import com.velvovio.pmore.R;
import com.velvovio.pmore.store.ObservableWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TwitterFragment extends Fragment {
    public ObservableWebView webView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    public String userName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments() throws IllegalStateException if no arguments were set, and a missing
        // "twtrname" key replaces the empty default with null.
        this.userName = requireArguments().getString("twtrname");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_twitter, container, false);
        View findViewById = inflate.findViewById(R.id.twitter_webview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.twitter_webview)");
        this.webView = (ObservableWebView) findViewById;
        
        this.webView.setWebChromeClient(new WebChromeClient());

        this.webView.setWebViewClient(new ExternalLinkWebViewClient());
        // The twitter.com base URL is the origin for the inline HTML; widgets.js turns the anchor
        // into a timeline for the appended user name.
        this.webView.loadDataWithBaseURL("https://twitter.com", "<a class=\"twitter-timeline\" data-chrome=\"nofooter noborders noheader noscrollbar\"\n data-lang=\"en\" data-dnt=\"true\" href=\"https://twitter.com/" + this.userName + "\"></a> <script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script> ", "text/html", "utf-8", "");
        return inflate;
    }
}
