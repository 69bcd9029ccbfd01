/*
 * Font callback that stores a retrieved typeface in the owning TextViewDelegate's TextViewState
 * and recalculates that state. When retrieval fails it uses the typeface it was built with
 * instead. Once cancelled it ignores every result.
 */
package textappearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

import textview.TextViewDelegate;
import textview.TextViewState;

public final class TextViewTypefaceCallback extends TextAppearanceFontCallback {
   public final Typeface typeface;
   public final TextViewTypefaceCallback.TextViewHolder owner;
   public boolean cancelled = false;

   public TextViewTypefaceCallback(TextViewTypefaceCallback.TextViewHolder owner, Typeface typeface) {
      super();
      this.typeface = typeface;
      this.owner = owner;
   }

   @Override
   public void onFontRetrieved(Typeface typeface, boolean synchronous) {
      this.applyTypeface(typeface);
   }

   @Override
   public void onFontRetrievalFailed(int reason) {
      this.applyTypeface(this.typeface);
   }

   public final void applyTypeface(Typeface typeface) {
      if (!this.cancelled) {
         // The cast requires owner to be a TextViewDelegate.
         TextViewState state = ((TextViewDelegate) this.owner).state;
         TextViewTypefaceCallback pending = state.fontCallback;
         boolean changed = true;
         // Cancels the callback registered in state, which may be this one, so later results from
         // that callback are dropped.
         if (pending != null) {
            pending.cancelled = true;
         }
         // recalculate runs only when the stored typeface actually changes.
         if (state.typeface != typeface) {
            state.typeface = typeface;
         } else {
            changed = false;
         }
         if (changed) {
            state.recalculate();
         }
      }

   }

   public interface TextViewHolder {
   }
}
