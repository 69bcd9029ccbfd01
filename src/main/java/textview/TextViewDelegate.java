/*
 * Links a font callback to one TextViewState, held in a final field so the target cannot change
 * after construction.
 */
package textview;

import textappearance.TextViewTypefaceCallback;

/**
 * Where a TextViewTypefaceCallback puts the font it gets: the state of one TextView.
 */
public final class TextViewDelegate implements TextViewTypefaceCallback.TextViewHolder {
    public final TextViewState state;

    public TextViewDelegate(TextViewState state) {
        this.state = state;
    }
}
