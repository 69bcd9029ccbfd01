/*
 * Thread factory that names each thread it makes heartbeat-information-executor.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
   public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

   @Override
   public final Thread newThread(Runnable runnable) {
      return new Thread(runnable, "heartbeat-information-executor");
   }
}
