/*
 * Static helpers that read color state lists and drawables from styled attributes. They prefer an
 * AppCompatResources lookup of the referenced resource id. They fall back to the array's own
 * getter when the index has no value, holds no resource id, or the lookup returns null. Two more
 * helpers test the configuration's font scale.
 */
package textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;


public class TextAppearanceResources {
   public static ColorStateList loadColorStateList(Context context, TypedArray attributes, int index) {
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         // A zero id means the value is not a resource reference, e.g. a literal color, so the
         // array's getter reads it directly.
         if (resourceId != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   /**
    * Same steps as loadColorStateList, for a TintTypedArray.
    */
   public static ColorStateList loadColorStateListCompat(Context context, TintTypedArray attributes, int index) {
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   public static Drawable loadDrawable(Context context, TypedArray attributes, int index) {
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
               return drawable;
            }
         }
      }

      return attributes.getDrawable(index);
   }

   public static boolean isLargeFontScale(Context context) {
      // e.g. fontScale 1.3 counts as large and 1.29 does not; 2.0 and above is also extra large.
      return context.getResources().getConfiguration().fontScale >= 1.3F;
   }

   public static boolean isExtraLargeFontScale(Context context) {
      return context.getResources().getConfiguration().fontScale >= 2.0F;
   }
}
