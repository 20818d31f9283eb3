package app.stub;

/**
 * Posted on the EventBus when the VPN must stop: MainActivity.onDisConnectEvent disconnects.
 */
public final class DisconnectEvent {
}
