/*
 * Holds the list exactly as given, with no copy, so later changes the caller makes to it show
 * through.
 */
package logs;

import java.util.List;
import java.util.Map;

/**
 * One upload: the log requests of a batch, each a map of its JSON fields.
 */
public final class BatchRequest {
    public final List<Map<String, Object>> logRequest;

    public BatchRequest(List<Map<String, Object>> logRequest) {
        this.logRequest = logRequest;
    }
}
