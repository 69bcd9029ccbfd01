/*
 * Answers, for a given SDK name, whether a heartbeat is due for that SDK and for the global
 * fire-global key. It uses a HeartbeatStore built through Lazy from the Context. getHeartbeatCode
 * folds the two answers into one code.
 */
package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import inject.Provider;

import components.ContextSupplier;
import components.Lazy;

public class HeartbeatInfoImpl implements HeartbeatInfo {
   public Provider<HeartbeatStore> storage;


   public HeartbeatInfoImpl(final Context context, final Set<HeartbeatRegistrar> registrars) {
      Lazy lazyStorage = new Lazy<>(
            new ContextSupplier(context)
      );

      new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartbeatThreadFactory.INSTANCE);
      this.storage = lazyStorage;
   }

   @Override
   public int getHeartbeatCode(String sdkName) {
      long now = System.currentTimeMillis();
      boolean shouldSendSdk = this.storage.get().shouldSend(sdkName, now);
      HeartbeatStore store = this.storage.get();
      boolean shouldSendGlobal;
      synchronized(store) {
         shouldSendGlobal = store.shouldSend("fire-global", now);
      }
      // Both due gives 4, only the global key gives 3, only the SDK gives 2, and neither gives 1.
      if (shouldSendSdk && shouldSendGlobal) {
         return 4;
      } else if (shouldSendGlobal) {
         return 3;
      } else {
         return shouldSendSdk ? 2 : 1;
      }
   }
}
