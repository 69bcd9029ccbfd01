/*
 * A fixed lookup table, filled once in the static initializer and read through the static map
 * method; the private constructor keeps the class from being instantiated. The HashMap is only
 * written during class initialization, so readers on any thread afterwards see the completed
 * table.
 */
package events;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the short internal names of the automatically logged analytics events to their public
 * names.
 */
public final class EventNameMapper {
    private static final Map<String, String> PUBLIC_NAMES = new HashMap<>();

    static {
        PUBLIC_NAMES.put("_e", "user_engagement");
        PUBLIC_NAMES.put("_f", "first_open");
        PUBLIC_NAMES.put("_s", "session_start");
        PUBLIC_NAMES.put("_vs", "screen_view");
        PUBLIC_NAMES.put("_iap", "in_app_purchase");
        PUBLIC_NAMES.put("_ae", "app_exception");
        PUBLIC_NAMES.put("_au", "app_update");
        PUBLIC_NAMES.put("_ui", "app_remove");
        PUBLIC_NAMES.put("_ou", "os_update");
        PUBLIC_NAMES.put("_cd", "app_clear_data");
        PUBLIC_NAMES.put("_nr", "notification_receive");
        PUBLIC_NAMES.put("_no", "notification_open");
        PUBLIC_NAMES.put("_nd", "notification_dismiss");
        PUBLIC_NAMES.put("_nf", "notification_foreground");
        PUBLIC_NAMES.put("_err", "error");
    }

    private EventNameMapper() {
    }

    /** The public name of an internal event name, or null when the name has none. */
    public static String map(String eventName) {
        // Exact, case-sensitive key match; an unknown name or null gives null.
        return PUBLIC_NAMES.get(eventName);
    }
}
