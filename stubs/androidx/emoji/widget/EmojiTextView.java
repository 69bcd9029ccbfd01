// Stand-in for the emoji text view (androidx.emoji, not served; its successor emoji2 is not served
// either): a TextView that shows its text, emoji included, with the system's own emoji font.
// Only the members this app uses.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Adds no EmojiCompat spans, unlike the library's EmojiTextView.
 */
public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
