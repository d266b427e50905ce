package unnamed;

public abstract class RandomHolder {
    /**
     * The value is chosen once at class initialization; the API level is never rechecked
     * afterwards.
     */
    public static final PlatformRandom defaultRandom;

    // ThreadLocalRandom is used from API level 34 on, or when the level is unknown.
    static {
        Integer apiLevel = SdkInfo.apiLevel;
        defaultRandom = apiLevel != null && apiLevel.intValue() < 34
                ? new FallbackRandom()
                : new ThreadLocalRandomSource();
    }

    public RandomHolder() {}

    public RandomHolder(int i) {}
}
