// Stand-in for the ad SDK's view options delegate (returned by the *AdViewOptions zzjv()).
package ads.internal.di;

public interface ViewOptionsDelegate {
}
