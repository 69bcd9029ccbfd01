/*
 * Holds one TextView's typeface and its pending font callback.
 */
package textview;

import android.graphics.Typeface;
import android.widget.TextView;

import textappearance.TextViewTypefaceCallback;

/**
 * The typeface state of one TextView: the typeface it shows and the font load still pending for
 * it. recalculate applies the typeface to the view, which then measures and draws again.
 */
public final class TextViewState {
    public final TextView textView;
    public Typeface typeface;
    public TextViewTypefaceCallback fontCallback;

    public TextViewState(TextView textView) {
        this.textView = textView;
        // Starts from the view's current typeface, so calling recalculate before any font arrives
        // leaves the view unchanged.
        this.typeface = textView.getTypeface();
    }

    public void recalculate() {
        textView.setTypeface(typeface);
        // A new typeface can change the text's width and height, so a new layout pass is needed as
        // well as a redraw.
        textView.requestLayout();
        textView.invalidate();
    }
}
