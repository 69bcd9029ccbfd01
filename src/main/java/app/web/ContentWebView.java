/*
 * Every instance has JavaScript on from construction. Only the XML-style constructor exists, so it
 * is made from layouts or with explicit attributes.
 */
package app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Base of the app's in-app web views. JavaScript is turned on, because the embedded timeline
 * widget and the sites shown in the app need their scripts to run.
 */
public class ContentWebView extends WebView {

    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
