/*
 * Gathers the app's calls on the analytics service into one interface. They cover resetting a
 * session, logging and forwarding events, reading and changing conditional user properties, and
 * reading ids, limits and the current screen. Bundles carry the event and property data.
 */
package remote;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The calls the app makes on the analytics service.
 */
public interface RemoteCallApi {
    void resetSession(String appId);

    void logEvent(String origin, String name, Bundle data);

    List<Bundle> getConditionalUserProperties(String appId, String origin);

    void setConditionalUserProperty(Bundle property);

    String getAppInstanceId();

    String getGmpAppId();

    int getMaxUserProperties(String appId);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    Map<String, Object> getUserProperties(String appId, String origin, boolean includeInternal);

    void clearConditionalUserProperty(String name);

    long generateEventId();

    void forwardEvent(String name, String action, Bundle bundle);
}
