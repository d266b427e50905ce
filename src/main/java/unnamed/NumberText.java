/*
 * Formats ints and longs as decimal text directly into a caller's char array and returns the index
 * just past the last char written, so callers must size the array themselves. Digits come three at
 * a time from the DIGIT_TRIPLES lookup: writeUpToThreeDigits handles a leading group without
 * leading zeros, while writeThreeDigits and writeNineDigits write zero-padded inner groups. The
 * two floating-point methods split the IEEE 754 bits and hand whole or general values to a
 * DecimalBuffer, or fall back to the JDK toString methods.
 */
package unnamed;

/** Writes decimal digits of numbers straight into char arrays. */
public abstract class NumberText {
    /**
     * Copied verbatim by writeInt because negating the minimum value overflows back to itself.
     */
    public static final String MIN_INT_STRING = String.valueOf(Integer.MIN_VALUE);
    public static final String MIN_LONG_STRING = String.valueOf(Long.MIN_VALUE);
    // Each entry packs three ASCII digits, one per byte.
    public static final int[] DIGIT_TRIPLES = new int[1000];
    public static final String[] SMALL_INTS;
    public static final String[] SMALL_NEGATIVE_INTS;

    static {
        int index = 0;
        for (int hundreds = 0; hundreds < 10; hundreds++) {
            for (int tens = 0; tens < 10; tens++) {
                for (int ones = 0; ones < 10; ones++) {
                    // Arithmetic binds tighter than shifts, so each digit's ASCII code (48 plus
                    // the digit) is shifted as a whole. The loop order makes the index equal
                    // 100*hundreds + 10*tens + ones, so entry 507 holds '5', '0', '7' from the
                    // high byte down.
                    DIGIT_TRIPLES[index++] = 48 + hundreds << 16
                            | 48 + tens << 8
                            | 48 + ones;
                }
            }
        }
        SMALL_INTS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        SMALL_NEGATIVE_INTS = new String[]{"-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10"};
    }

    /**
     * n must be 0 to 999; all three digits are written, keeping leading zeros, so 7 becomes "007".
     */
    public static int writeThreeDigits(int n, char[] dst, int index) {
        int triple = DIGIT_TRIPLES[n];
        dst[index] = (char) (triple >> 16);
        // Digit codes fit in seven bits, so masking with 0x7f keeps only the middle byte and drops
        // the hundreds digit above it.
        dst[index + 1] = (char) (triple >> 8 & 0x7f);
        dst[index + 2] = (char) (triple & 0x7f);
        return index + 3;
    }

    /**
     * n must be 0 to 999; the hundreds and tens chars are skipped when n is small, so 42 writes
     * "42" and returns index + 2.
     */
    public static int writeUpToThreeDigits(int n, char[] dst, int index) {
        int triple = DIGIT_TRIPLES[n];
        int next = index;

        if (n > 9) {
            if (n > 99) {
                dst[next++] = (char) (triple >> 16);
            }
            dst[next++] = (char) (triple >> 8 & 0x7f);
        }

        dst[next++] = (char) (triple & 0x7f);
        return next;
    }

    /**
     * n must be 0 to 999,999,999 and always yields nine chars: for 12,345,678, rest is 12,345 and
     * head is 12, giving "012", then "345", then "678".
     */
    public static int writeNineDigits(int n, char[] dst, int index) {
        int rest = n / 1000;
        int head = rest / 1000;
        int triple = DIGIT_TRIPLES[head];
        dst[index] = (char) (triple >> 16);
        dst[index + 1] = (char) (triple >> 8 & 0x7f);
        dst[index + 2] = (char) (triple & 0x7f);

        triple = DIGIT_TRIPLES[rest - head * 1000];
        dst[index + 3] = (char) (triple >> 16);
        dst[index + 4] = (char) (triple >> 8 & 0x7f);
        dst[index + 5] = (char) (triple & 0x7f);

        triple = DIGIT_TRIPLES[n - rest * 1000];
        dst[index + 6] = (char) (triple >> 16);
        dst[index + 7] = (char) (triple >> 8 & 0x7f);
        dst[index + 8] = (char) (triple & 0x7f);
        return index + 9;
    }

    public static int writeInt(int n, char[] dst, int index) {
        int next = index;

        if (n < 0) {
            if (n == Integer.MIN_VALUE) {
                int length = MIN_INT_STRING.length();
                MIN_INT_STRING.getChars(0, length, dst, next);
                return next + length;
            }

            dst[next++] = '-';
            n = -n;
        }

        // Below a million there are at most two groups, and only the first is unpadded: 45,007
        // gives groups = 45, written as "45", then "007".
        if (n < 1000000) {
            if (n < 1000) {
                if (n < 10) {
                    dst[next++] = (char) (48 + n);
                    return next;
                }

                return writeUpToThreeDigits(n, dst, next);
            }

            int groups = n / 1000;
            next = writeUpToThreeDigits(groups, dst, next);
            return writeThreeDigits(n - groups * 1000, dst, next);
        }

        // An int above 999,999,999 has ten digits and a first digit of 1 or 2, written directly as
        // char 49 or 50. For 2,000,000,005, remaining first becomes 1,000,000,005, which is still
        // at least a billion, so it drops to 5 and "2" is followed by "000000005".
        if (n >= 1000000000) {
            int remaining = n - 1000000000;

            if (remaining >= 1000000000) {
                remaining = n - 2000000000;
                dst[next++] = 50;
            } else {
                dst[next++] = 49;
            }

            return writeNineDigits(remaining, dst, next);
        }

        // For seven to nine digits, 1,234,567 gives groups 1,234 and heads 1, written as "1",
        // "234", "567".
        int groups = n / 1000;
        int heads = groups / 1000;
        next = writeUpToThreeDigits(heads, dst, next);
        next = writeThreeDigits(groups - heads * 1000, dst, next);
        return writeThreeDigits(n - groups * 1000, dst, next);
    }

    public static int writeLong(long n, char[] dst, int index) {
        if (n < 0L) {
            // Integer.MIN_VALUE fails this test and takes the long path, where negation in the
            // long range cannot overflow.
            if (n > Integer.MIN_VALUE) {
                return writeInt((int) n, dst, index);
            }

            if (n == Long.MIN_VALUE) {
                int length = MIN_LONG_STRING.length();
                MIN_LONG_STRING.getChars(0, length, dst, index);
                return index + length;
            }

            dst[index++] = '-';
            n = -n;
        } else if (n <= Integer.MAX_VALUE) {
            return writeInt((int) n, dst, index);
        }

        // The magnitude is split into a high part and nine low digits: 12,345,678,901 gives high
        // 12 and low 345,678,901, and the low part is always written last, zero-padded.
        long high = n / 1000000000L;
        int low = (int) (n - high * 1000000000L);

        // high reaches a billion only for nineteen-digit values; since a long tops out near
        // 9.22e18, higher is then a single digit.
        if (high >= 1000000000L) {
            long higher = high / 1000000000L;
            index = writeUpToThreeDigits((int) higher, dst, index);
            index = writeNineDigits((int) (high - higher * 1000000000L), dst, index);
        } else {
            int value = (int) high;

            // high is written with the same grouping as writeInt, with only the first group
            // unpadded; the two-group case is inlined here.
            if (value < 1000000) {
                if (value < 1000) {
                    index = writeUpToThreeDigits(value, dst, index);
                } else {
                    int groups = value / 1000;
                    int remainder = value - groups * 1000;
                    int triple = DIGIT_TRIPLES[groups];

                    if (groups > 9) {
                        if (groups > 99) {
                            dst[index++] = (char) (triple >> 16);
                        }
                        dst[index++] = (char) (triple >> 8 & 0x7f);
                    }

                    dst[index++] = (char) (triple & 0x7f);
                    triple = DIGIT_TRIPLES[remainder];
                    dst[index++] = (char) (triple >> 16);
                    dst[index++] = (char) (triple >> 8 & 0x7f);
                    dst[index++] = (char) (triple & 0x7f);
                }
            } else {
                int billions = value / 1000;
                int millions = billions / 1000;
                int triple;

                index = writeUpToThreeDigits(millions, dst, index);
                triple = DIGIT_TRIPLES[billions - millions * 1000];
                dst[index++] = (char) (triple >> 16);
                dst[index++] = (char) (triple >> 8 & 0x7f);
                dst[index++] = (char) (triple & 0x7f);
                triple = DIGIT_TRIPLES[value - billions * 1000];
                dst[index++] = (char) (triple >> 16);
                dst[index++] = (char) (triple >> 8 & 0x7f);
                dst[index++] = (char) (triple & 0x7f);
            }
        }

        return writeNineDigits(low, dst, index);
    }

    /**
     * When useFastWriter is false, this falls back to Double.toString; when true, it formats from the
     * IEEE 754 bits.
     */
    public static String doubleToString(double value, boolean useFastWriter) {
        if (useFastWriter) {
            DecimalBuffer buffer = new DecimalBuffer(0);
            long bits = Double.doubleToRawLongBits(value);
            // The low 52 bits are the stored fraction and the next 11 bits the biased exponent; an
            // exponent of all ones means NaN or infinity.
            long fraction = bits & 4503599627370495L;
            int rawExponent = (int) (bits >>> 52) & 2047;

            if (rawExponent == 2047) {
                if (fraction != 0L) {
                    return "NaN";
                }

                // Positive infinity has a clear sign bit, so bits > 0 holds only for it.
                return bits > 0L ? "Infinity" : "-Infinity";
            }

            buffer.lastIndex = -1;
            boolean isNegative = bits < 0L;

            if (isNegative) {
                buffer.append(45);
            }

            if (rawExponent != 0) {
                // 1075 is the bias 1023 plus 52 fraction bits, so power is the right shift that
                // turns the mantissa into the value. For 3.0 the raw exponent is 1024, power is 51
                // and the mantissa is 3 * 2^51. Shifting right gives 3 with no bits lost, so 3.0
                // takes the whole-number path.
                int power = 1075 - rawExponent;
                // Setting bit 52 restores the implicit leading 1 that normal numbers do not store.
                long mantissa = fraction | 0x10000000000000L;
                if (0 < power && power < 53) {
                    long shifted = mantissa >> power;

                    if (shifted << power == mantissa) {
                        buffer.writeDoubleInteger(0, shifted);
                    } else {
                        buffer.writeDouble(-power, mantissa, 0);
                    }
                } else {
                    buffer.writeDouble(-power, mantissa, 0);
                }
            } else if (fraction == 0L) {
                // Exponent and fraction are both zero, which is signed zero.
                return bits == 0L ? "0.0" : "-0.0";
            } else if (fraction < 3L) {
                // Subnormals use the fixed exponent -1074; fractions of 1 or 2 are scaled by ten
                // and passed -1 as the last argument.
                buffer.writeDouble(-1074, fraction * 10L, -1);
            } else {
                buffer.writeDouble(-1074, fraction, 0);
            }

            // With a high byte of 0, each buffer byte becomes one char; the length is lastIndex +
            // 1, which is why lastIndex was reset to -1.
            return new String(buffer.bytes, 0, 0, buffer.lastIndex + 1);
        }

        return Double.toString(value);
    }

    /**
     * Mirrors doubleToString for 32-bit floats: 23 fraction bits, 8 exponent bits, 150 = 127 bias
     * + 23, subnormal exponent -149, and fractions below 8 scaled by ten.
     */
    public static String floatToString(float value, boolean useFastWriter) {
        if (useFastWriter) {
            DecimalBuffer buffer = new DecimalBuffer(1);
            int bits = Float.floatToRawIntBits(value);
            int fraction = bits & 8388607;
            int rawExponent = bits >>> 23 & 255;

            if (rawExponent == 255) {
                if (fraction != 0) {
                    return "NaN";
                }

                return bits > 0 ? "Infinity" : "-Infinity";
            }

            buffer.lastIndex = -1;
            boolean isNegative = bits < 0;
            if (isNegative) {
                buffer.append(45);
            }
            if (rawExponent != 0) {
                int power = 150 - rawExponent;
                int mantissa = fraction | 8388608;

                if (0 < power && power < 24) {
                    int shifted = mantissa >> power;

                    if (shifted << power == mantissa) {
                        buffer.writeFloatInteger(shifted, 0);
                    } else {
                        buffer.writeFloat(-power, mantissa, 0);
                    }
                } else {
                    buffer.writeFloat(-power, mantissa, 0);
                }
            } else if (fraction == 0) {
                return bits == 0 ? "0.0" : "-0.0";
            } else if (fraction < 8) {
                buffer.writeFloat(-149, fraction * 10, -1);
            } else {
                buffer.writeFloat(-149, fraction, 0);
            }

            return new String(buffer.bytes, 0, 0, buffer.lastIndex + 1);
        }

        return Float.toString(value);
    }
}
