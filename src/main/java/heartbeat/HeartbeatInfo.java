/*
 * One-method query giving the heartbeat code for a named SDK.
 */
package heartbeat;

/**
 * Tells which heartbeats are due for an SDK: 4 both the SDK's and the global one, 3 only the
 * global one, 2 only the SDK's, 1 none.
 */
public interface HeartbeatInfo {
    int getHeartbeatCode(String sdkName);
}
