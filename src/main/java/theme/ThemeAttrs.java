/*
 * Holds one fixed array of four attribute resource ids.
 */
package theme;

/**
 * Attribute resource ids.
 */
public final class ThemeAttrs {
  public static final int[] themeAttrs = new int[] {
    2130968813, 2130968814, 2130968815, 2130968816};
}
