/*
 * Font callback that applies a retrieved typeface to one TextPaint through its TextAppearance and
 * then passes the result on to the wrapped callback; a failure is passed on without touching the
 * paint.
 */
package textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class PaintFontCallback extends TextAppearanceFontCallback {
   public final TextAppearance appearance;
   public final TextPaint paint;
   public final TextAppearanceFontCallback callback;

   public PaintFontCallback(TextAppearance appearance, TextPaint paint, TextAppearanceFontCallback callback) {
      super();
      this.appearance = appearance;
      this.paint = paint;
      this.callback = callback;
   }

   @Override
   public void onFontRetrieved(Typeface typeface, boolean synchronous) {
      // The paint is updated first, so the wrapped callback already sees the new typeface on it.
      this.appearance.applyTypefaceToPaint(this.paint, typeface);
      this.callback.onFontRetrieved(typeface, synchronous);
   }

   @Override
   public void onFontRetrievalFailed(int reason) {
      this.callback.onFontRetrievalFailed(reason);
   }
}
