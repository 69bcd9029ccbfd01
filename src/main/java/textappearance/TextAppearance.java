/*
 * Reads a text appearance style into fields once, in the constructor, and later applies it to a
 * TextPaint: typeface, fake bold and skew, size, letter spacing, color and shadow. The font is
 * resolved in stages. A cached font resource is used at once. Otherwise a typeface from the family
 * name or generic family is applied now, while fetchFont loads the resource and PaintFontCallback
 * reapplies it on arrival. typeface and fontResolved are shared across these methods; once
 * fontResolved is true, later calls reuse typeface without loading again.
 */
package textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.material.resources.TextAppearanceFontCallback;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

import styleable.TextAppearanceStyleable;

public class TextAppearance {
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   public final ColorStateList shadowColor;
   public final boolean hasLetterSpacing;
   public final float letterSpacing;
   public final String fontFamilyName;
   /**
    * Font resource id, 0 when the style names none; 0 skips every resource load.
    */
   public final int fontId;
   /**
    * Current typeface, filled by applyDefaultTypeface or loadTypeface and replaced when an
    * asynchronous font arrives.
    */
   public Typeface typeface;
   /**
    * Becomes true after a load, after a failure or when there is no font resource; from then on no
    * further loading is attempted.
    */
   public boolean fontResolved = false;
   public float textSize;
   public final ColorStateList textColor;
   public final int textStyle;
   /**
    * Generic family code mapped in applyDefaultTypeface: 1 sans serif, 2 serif, 3 monospace,
    * anything else the default.
    */
   public final int fontFamily;

   public TextAppearance(Context context, int id) {
      // Attributes are read by index into the TEXT_APPEARANCE array, so the indices here must
      // follow that array's order.
      TypedArray attributes = context.obtainStyledAttributes(id, TextAppearanceStyleable.TEXT_APPEARANCE);
      this.textSize = attributes.getDimension(0, 0.0F);
      this.textColor = TextAppearanceResources.loadColorStateList(context, attributes, 3);
      TextAppearanceResources.loadColorStateList(context, attributes, 4);
      TextAppearanceResources.loadColorStateList(context, attributes, 5);
      this.textStyle = attributes.getInt(2, 0);
      // The default of 1 means a style without this value falls back to sans serif.
      this.fontFamily = attributes.getInt(1, 1);
      // Prefer the attribute at index 12 and fall back to index 10.
      int fontFamilyIndex = attributes.hasValue(12) ? 12 : 10;
      this.fontId = attributes.getResourceId(fontFamilyIndex, 0);
      // The same index gives both the resource id and the family name string.
      this.fontFamilyName = attributes.getString(fontFamilyIndex);
      attributes.getBoolean(14, false);
      this.shadowColor = TextAppearanceResources.loadColorStateList(context, attributes, 6);
      this.shadowDx = attributes.getFloat(7, 0.0F);
      this.shadowDy = attributes.getFloat(8, 0.0F);
      this.shadowRadius = attributes.getFloat(9, 0.0F);
      // Recycled before the second array is obtained; no reads from it may follow.
      attributes.recycle();
      TypedArray fontAttributes = context.obtainStyledAttributes(id, TextAppearanceStyleable.TEXT_APPEARANCE_FONT);
      // Letter spacing is applied only when the style sets it, so an unset value leaves the
      // paint's own spacing.
      this.hasLetterSpacing = fontAttributes.hasValue(0);
      this.letterSpacing = fontAttributes.getFloat(0, 0.0F);
      fontAttributes.recycle();

   }

   /**
    * Reports through callback in one of three ways. It reports synchronously with the current
    * typeface when the font is already resolved or fontId is 0. Otherwise ResourcesCompat.getFont
    * reports through a FontCallback. A NotFoundException reports reason 1, and any other exception
    * reports -3.
    */
   public void fetchFont(Context context, TextAppearanceFontCallback callback) {
      // A cached font is loaded synchronously, which also sets fontResolved. Otherwise a fallback
      // typeface is set so that any synchronous report has one to pass.
      if (this.isFontResourceCached(context)) {
         this.loadTypeface(context);
      } else {
         this.applyDefaultTypeface();
      }

      if (this.fontId == 0) {
         this.fontResolved = true;
      }

      if (this.fontResolved) {
         callback.onFontRetrieved(this.typeface, true);
      } else {
         try {
            // On success typeface is rebuilt with textStyle. On failure typeface keeps the
            // fallback and only fontResolved is set.
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
               @Override
               public void onFontRetrieved(Typeface font) {
                  TextAppearance.this.typeface = Typeface.create(font, TextAppearance.this.textStyle);
                  TextAppearance.this.fontResolved = true;
                  callback.onFontRetrieved(TextAppearance.this.typeface, false);
               }

               @Override
               public void onFontRetrievalFailed(int reason) {
                  TextAppearance.this.fontResolved = true;
                  callback.onFontRetrievalFailed(reason);
               }
            };
            // A restricted context gets failure -4 through callbackFailAsync instead of a load.
            if (context.isRestricted()) {
               fontCallback.callbackFailAsync(-4, null);
            } else {
               ResourcesCompat.getFont(context, this.fontId, fontCallback, null);
            }
         } catch (Resources.NotFoundException notFound) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
         } catch (Exception e) {
            Log.d("TextAppearance", new StringBuilder("Error loading font ").append(this.fontFamilyName).toString(), e);
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
         }

      }
   }

   /**
    * True only for a nonzero fontId in an unrestricted context whose font is already in
    * TypefaceCompat's cache; nothing is loaded.
    */
   public final boolean isFontResourceCached(Context context) {
      Typeface font = null;
      if (this.fontId != 0) {
         if (!context.isRestricted()) {
            font = TypefaceCompat.findFromCache(context.getResources(), this.fontId, 0);
         }
      }

      return font != null;
   }

   /**
    * When fontId is 0 or the font is already resolved, fetchFont reports synchronously. The paint
    * then gets the typeface a second time and the caller's callback fires before this method
    * returns.
    */
   public void applyFontToPaint(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
      if (this.isFontResourceCached(context)) {
         this.applyTypefaceToPaint(paint, this.loadTypeface(context));
      } else {
         this.applyDefaultTypeface();
         this.applyTypefaceToPaint(paint, this.typeface);
         this.fetchFont(context, new PaintFontCallback(this, paint, callback));
      }

   }

   public final void applyDefaultTypeface() {
      // A family name takes priority over the generic family code.
      if (this.typeface == null && this.fontFamilyName != null) {
         this.typeface = Typeface.create(this.fontFamilyName, this.textStyle);
      }

      // Does nothing when typeface is already set, so a loaded font is never overridden by the
      // fallback.
      if (this.typeface == null) {
         Typeface base;
         switch(this.fontFamily) {
         case 1:
            base = Typeface.SANS_SERIF;
            break;
         case 2:
            base = Typeface.SERIF;
            break;
         case 3:
            base = Typeface.MONOSPACE;
            break;
         default:
            base = Typeface.DEFAULT;
         }

         this.typeface = Typeface.create(base, this.textStyle);
      }

   }

   /**
    * Loads the font resource synchronously at most once. Every outcome (success, missing resource
    * or error) ends with fontResolved true, and a null typeface falls back to
    * applyDefaultTypeface.
    */
   public Typeface loadTypeface(Context context) {
      if (this.fontResolved) {
         return this.typeface;
      } else {
         if (!context.isRestricted()) {
            try {
               this.typeface = ResourcesCompat.getFont(context, this.fontId);
               if (this.typeface != null) {
                  this.typeface = Typeface.create(this.typeface, this.textStyle);
               }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
               // A missing or unsupported font is passed over quietly, and the fallback below
               // fills typeface if it is still null.
               ;
            } catch (Exception e) {
               Log.d("TextAppearance", new StringBuilder("Error loading font ").append(this.fontFamilyName).toString(), e);
            }
         }

         this.applyDefaultTypeface();
         this.fontResolved = true;
         return this.typeface;
      }
   }

   public void applyToPaint(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
      this.applyFontToPaint(context, paint, callback);
      // Color is picked for the paint's drawableState, falling back to the list's default color;
      // with no textColor the text is black.
      paint.setColor(this.textColor != null ? this.textColor.getColorForState(paint.drawableState, this.textColor.getDefaultColor()) : Color.BLACK);
      float radius = this.shadowRadius;
      float dx = this.shadowDx;
      float dy = this.shadowDy;
      ColorStateList color = this.shadowColor;
      // A null shadowColor gives color 0, which is fully transparent.
      paint.setShadowLayer(radius, dx, dy, color != null ? color.getColorForState(paint.drawableState, color.getDefaultColor()) : 0);
   }

   public void applyTypefaceToPaint(TextPaint paint, Typeface font) {
      paint.setTypeface(font);
      // Style bits the typeface lacks are simulated on the paint.
      int missingStyle = this.textStyle & ~font.getStyle();
      // e.g. textStyle BOLD_ITALIC (3) with a bold-only font (1) leaves 2, so italic is faked with
      // skew -0.25 and bold is not faked.
      paint.setFakeBoldText((missingStyle & Typeface.BOLD) != 0);
      paint.setTextSkewX((missingStyle & Typeface.ITALIC) != 0 ? -0.25F : 0.0F);
      paint.setTextSize(this.textSize);
      if (this.hasLetterSpacing) {
         paint.setLetterSpacing(this.letterSpacing);
      }

   }
}
