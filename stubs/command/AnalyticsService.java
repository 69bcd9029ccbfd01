// Stand-in for the outside analytics service behind CommandDispatcher, which cannot be had here.
// It keeps its state in memory and answers at once: the app instance id, the screen of the last
// "screen_view" event, the conditional user properties set (each Bundle's "name" and "value"),
// which are also the user properties, a limit of 25 user properties and increasing event ids.
package command;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ignores every appId, origin, includeInternal and timestamp argument, and a property set under a
 * name already stored replaces it. getUserProperties skips values that are not String, Long or
 * Double, and event ids count up from the clock reading in milliseconds taken when the object was
 * made.
 */
public class AnalyticsService {
    private final String gmpAppId;
    private final Map<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    private final AtomicLong eventIds = new AtomicLong(System.currentTimeMillis());
    private String appInstanceId = UUID.randomUUID().toString();
    private String currentScreenName;
    private String currentScreenClass;

    public AnalyticsService(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    public synchronized void resetSession(String appId) {
        appInstanceId = UUID.randomUUID().toString();
        currentScreenName = null;
        currentScreenClass = null;
    }

    public synchronized void logEvent(String origin, String name, Bundle params, long timestampMillis) {
        if ("screen_view".equals(name) && params != null) {
            currentScreenName = params.getString("screen_name");
            currentScreenClass = params.getString("screen_class");
        }
    }

    public synchronized ArrayList<Bundle> getConditionalUserProperties(String appId, String origin) {
        return new ArrayList<>(conditionalProperties.values());
    }

    public synchronized void setConditionalUserProperty(Bundle property) {
        conditionalProperties.put(property.getString("name"), new Bundle(property));
    }

    public synchronized void clearConditionalUserProperty(String name) {
        conditionalProperties.remove(name);
    }

    public synchronized Bundle getUserProperties(String appId, String origin, boolean includeInternal) {
        Bundle properties = new Bundle();
        for (Bundle property : conditionalProperties.values()) {
            String name = property.getString("name");
            Object value = property.get("value");
            if (value instanceof String) {
                properties.putString(name, (String) value);
            } else if (value instanceof Long) {
                properties.putLong(name, (Long) value);
            } else if (value instanceof Double) {
                properties.putDouble(name, (Double) value);
            }
        }
        return properties;
    }

    public synchronized String getAppInstanceId() {
        return appInstanceId;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public synchronized String getCurrentScreenName() {
        return currentScreenName;
    }

    public synchronized String getCurrentScreenClass() {
        return currentScreenClass;
    }

    public int getMaxUserProperties(String appId) {
        return 25;
    }

    public long generateEventId() {
        return eventIds.incrementAndGet();
    }
}
