/*
 * A static holder with no instances; launchActivity stays null until assigned.
 */
package shared.core.config;

/**
 * The activity the app opens from outside (the status notification's tap), set by App at start.
 */
public final class LaunchConfig {
    public static Class<?> launchActivity;

    private LaunchConfig() {
    }
}
