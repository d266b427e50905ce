/*
 * Accumulates the text in a fixed byte array, one character per byte, with lastIndex marking the
 * last byte written.
 */
package unnamed;

import com.fasterxml.jackson.core.io.schubfach.DoubleToDecimal;
import com.fasterxml.jackson.core.io.schubfach.FloatToDecimal;

/**
 * ASCII text of one double (kind 0) or float (kind 1). Each write rebuilds the value from its
 * parts and appends the shortest decimal that reads back to it, as jackson-core's schubfach
 * classes give it.
 */
public final class DecimalBuffer {
    public final byte[] bytes;
    public int lastIndex = -1;

    public DecimalBuffer(int kind) {
        // Longest texts: "-d.ddddddddddddddddE-ddd" for doubles, "-d.ddddddddE-dd" for floats.
        this.bytes = new byte[kind == 0 ? 24 : 15];
    }

    public void append(int b) {
        // The index is incremented before the write, so the first byte lands at index 0 and later
        // writes follow on from earlier ones.
        bytes[++lastIndex] = (byte) b;
    }

    /** Writes c × 2^q, divided by ten when dk is -1 (c was passed scaled by ten). */
    public void writeDouble(int q, long c, int dk) {
        // For example, q = -1 and c = 5 give 2.5 and the text 2.5, while the same values with dk =
        // -1 give 0.25.
        double value = Math.scalb((double) c, q);
        appendText(DoubleToDecimal.toString(dk < 0 ? value / 10 : value));
    }

    /** Writes the whole number f × 10^e. */
    public void writeDoubleInteger(int e, long f) {
        // For example, f = 12 and e = 3 give 12000.0, which is written as 12000.0.
        appendText(DoubleToDecimal.toString(f * Math.pow(10, e)));
    }

    public void writeFloat(int q, int c, int dk) {
        float value = Math.scalb((float) c, q);
        appendText(FloatToDecimal.toString(dk < 0 ? value / 10 : value));
    }

    public void writeFloatInteger(int f, int e) {
        // The product is computed in double and then narrowed to float before formatting.
        appendText(FloatToDecimal.toString((float) (f * Math.pow(10, e))));
    }

    private void appendText(String text) {
        for (int i = 0; i < text.length(); i++) {
            append(text.charAt(i));
        }
    }
}
