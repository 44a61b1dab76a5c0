/*
 * Holds one fixed table of attribute resource ids as a static array that every reader shares, with
 * entries read by position.
 */
package app.style;

public abstract class StyleableAttrs {
    public static final int[] attrs = new int[] {
            16842948,
            16842987,
            16842993,
            2130903481,
            2130903482,
            2130903483,
            2130903484,
            2130903485,
            2130903632,
            2130903910,
            2130903964,
            2130903970
    };
}
