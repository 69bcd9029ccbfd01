/*
 * Exposes the attribute arrays used to read text appearance styles. The first is the material
 * library's TextAppearance array; the second is a one-entry array built here from the platform's
 * letterSpacing attribute.
 */
package styleable;

import com.google.android.material.R;

/**
 * The attribute arrays textappearance.TextAppearance reads, by index.
 */
public final class TextAppearanceStyleable {
    /**
     * textSize, typeface, textStyle, textColor, textColorHint, textColorLink, shadowColor,
     * shadowDx, shadowDy, shadowRadius, android:fontFamily, textFontWeight, fontFamily,
     * fontVariationSettings, textAllCaps, textLocale.
     */
    public static final int[] TEXT_APPEARANCE = R.styleable.TextAppearance;

    /** letterSpacing. */
    public static final int[] TEXT_APPEARANCE_FONT = {android.R.attr.letterSpacing};

    private TextAppearanceStyleable() {
    }
}
