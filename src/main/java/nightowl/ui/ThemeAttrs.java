/*
 * Holds two public constant arrays of attribute resource ids, navAttrs with four entries and
 * iconAttrs with six, and has no behaviour of its own.
 */
package nightowl.ui;

/** Attribute resource id arrays. */
public final class ThemeAttrs {

  public static final int[] navAttrs =
      new int[] {
        16842948,
        2130903391,
        2130903392,
        2130903393,
      };

  public static final int[] iconAttrs =
      new int[] {
        2130903862,
        2130903938,
        2130903939,
        2130903940,
        2130903941,
        2130903942,
      };
}
