/*
 * Reads the API level once, during class initialisation, and caches it in apiLevel.
 */
package unnamed;

public final class SdkInfo {
    /** The Android API level this runs on, or null off Android. */
    public static final Integer apiLevel = readApiLevel();

    private static Integer readApiLevel() {
        try {
            // Reflection keeps this loadable where the Android classes are missing or can't start.
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            // Returns null instead of a default level, so callers can tell a non-Android runtime
            // apart.
            return null;
        }
    }
}
