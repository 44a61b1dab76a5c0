/*
 * Rounds halves up as Math.round does, e.g. 2.5 to 3 and -2.5 to -2, after rejecting NaN.
 */
package util;

public final class Numbers {
    private Numbers() {
    }

    // A double to the nearest int.
    public static int round(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.round(value);
    }
}
