package connector;

import messaging.MeasurementService;

/**
 * Routes analytics messages to the components that asked for them.
 */
public interface MessageRouter {

    /**
     * Where the routed messages go.
     */
    interface MessageSink extends MeasurementService {
    }
}
