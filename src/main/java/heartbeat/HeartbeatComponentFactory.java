/*
 * Component factory that builds a HeartbeatInfoImpl from the container's Context and the set of
 * registered HeartbeatRegistrar components; INSTANCE is the shared factory.
 */
package heartbeat;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RuntimeComponentContainer;

public final class HeartbeatComponentFactory implements ComponentFactory {
   public static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

   @Override
   public final Object create(ComponentContainer componentContainer) {
      // The cast throws if the container is any other ComponentContainer type.
      RuntimeComponentContainer container = (RuntimeComponentContainer)componentContainer;
      return new HeartbeatInfoImpl(container.get(Context.class), container.setOf(HeartbeatRegistrar.class));
   }
}
