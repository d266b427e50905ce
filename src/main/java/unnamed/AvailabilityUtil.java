/*
 * Holds the minimum required version code as a single constant.
 */
package unnamed;

/** The lowest version of the required services package this code works with. */
public final class AvailabilityUtil {
    public static final int VERSION_CODE = 12451000;
}
