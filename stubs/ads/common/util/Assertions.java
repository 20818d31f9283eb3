// Stand-in for the ad SDK's argument check helper.
package ads.common.util;

public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }
}
