/*
 * Checks TextAppearance, which reads a text appearance style under a theme and applies it in two
 * ways: to a TextPaint through a font callback, and to a TextView through
 * TextViewTypefaceCallback. For the Overline style the font is a named family, so the callback
 * reports retrieval synchronously. The paint then carries the style's typeface, size, letter
 * spacing and colour, and the view shows the same typeface.
 */
package textappearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.google.android.material.resources.TextAppearanceFontCallback;
import com.velvovio.pmore.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textview.TextViewDelegate;
import textview.TextViewState;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {

    @Test
    public void styleIsReadAndAppliedToAPaintAndATextViewThroughTheFontCallbacks() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // 10sp, letter spacing 0.1667, font family "sans-serif", colour ?android:textColorPrimary
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_MaterialComponents_Overline);
        List<String> reported = new ArrayList<>();
        TextPaint paint = new TextPaint();
        appearance.applyToPaint(context, paint, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean synchronous) {
                reported.add("retrieved " + synchronous);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                reported.add("failed " + reason);
            }
        });
        assertEquals("[retrieved true]", reported.toString());
        assertEquals("sans-serif", appearance.fontFamilyName);
        assertSame(appearance.typeface, paint.getTypeface());
        assertEquals(10f, paint.getTextSize(), 0.01f);
        assertEquals(0.1667f, paint.getLetterSpacing(), 0.001f);
        // The colour comes from ?android:textColorPrimary, resolved through the theme the
        // ContextThemeWrapper supplies.
        assertEquals(0xde000000, paint.getColor());

        TextView textView = new TextView(context);
        TextViewState state = new TextViewState(textView);
        // The callback gets MONOSPACE as its fallback typeface and is stored on the state.
        // fetchFont then puts the appearance's own typeface on the view, so the fallback is not
        // what the asserts see.
        state.fontCallback = new TextViewTypefaceCallback(new TextViewDelegate(state), Typeface.MONOSPACE);
        appearance.fetchFont(context, state.fontCallback);
        assertSame(appearance.typeface, textView.getTypeface());
        state.fontCallback.onFontRetrievalFailed(-3); // a late report of the cancelled load changes nothing
        assertSame(appearance.typeface, textView.getTypeface());
    }
}
