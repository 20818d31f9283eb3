/*
 * The three home-page states that PageStateObserver turns into layout visibility.
 */
package app.wifi;

public enum WifiPageState {
  UNOPENED,
  OPENED_UNCONNECTED,
  OPENED_CONNECTED
}
