/*
 * Implements RemoteCallApi by turning each call into a task on the dispatcher's executor. Setters
 * and loggers post their task and return at once. Queries hand their task a fresh BlockingResult
 * and then wait on it with a limit from 50 to 10000. The list, map, int and id queries replace a
 * missing answer with an empty list or map, 25, or a random id, while the string queries return
 * whatever getString gives. forwardEvent alone calls the dispatcher directly.
 */
package remote.bridge;

import android.os.Bundle;

import command.AppInfoTask;
import command.BlockingResult;
import command.CommandDispatcher;
import command.ConditionalPropertyTask;
import command.EventTask;
import command.IntQueryTask;
import command.QueryTask;
import command.UserPropertyQueryTask;

import remote.RemoteCallApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ServiceBridge implements RemoteCallApi {
  /**
   * Every call shares this dispatcher; its executor runs the tasks and its counter feeds the event
   * id fallback.
   */
  public final CommandDispatcher backend;

  @Override public final void resetSession(final String appId) {
    backend.executor.execute(new AppInfoTask(backend, appId));
  }

  @Override public final void logEvent(final String origin, final String name, final Bundle data) {
    backend.executor.execute(new EventTask(backend, origin, name, data));
  }

  @Override public final List<Bundle> getConditionalUserProperties(final String appId, final String origin) {
    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new EventTask(backend, appId, origin, queue));

    // A missing answer becomes an empty list, so this method never returns null.
    final List<Bundle> list = BlockingResult.unwrap(queue.getBundle(5000L), List.class);
    final List<Bundle> result;
    if (list == null) {
      result = Collections.emptyList();
    } else {
      result = list;
    }
    return result;
  }

  @Override public final void setConditionalUserProperty(final Bundle name) {
    backend.executor.execute(new ConditionalPropertyTask(backend, name));
  }

  @Override public final String getAppInstanceId() {
    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new AppInfoTask(backend, queue, 2));
    return queue.getString(500L);
  }

  @Override public final String getGmpAppId() {
    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new QueryTask(backend, queue, 0));
    // Waits with a limit of 50, a tenth of the limit the other string queries use.
    return queue.getString(50L);
  }

  @Override public final int getMaxUserProperties(final String appId) {
    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new IntQueryTask(backend, appId, queue));

    final Integer integer = BlockingResult.unwrap(queue.getBundle(10000L), Integer.class);
    final int value;
    if (integer == null) {
      // 25 is returned whenever unwrap yields no Integer.
      value = 25;
    } else {
      value = integer;
    }
    return value;
  }

  @Override public final String getCurrentScreenName() {
    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new QueryTask(backend, queue, 1));
    return queue.getString(500L);
  }

  @Override public final String getCurrentScreenClass() {
    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new AppInfoTask(backend, queue, 0));
    return queue.getString(500L);
  }

  @Override public final Map<String, Object> getUserProperties(
      final String appId,
      final String origin,
      final boolean uid) {

    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new UserPropertyQueryTask(backend, appId, origin, uid, queue));

    final Bundle bundle = queue.getBundle(5000L);
    final Object value;
    if (bundle != null) {
      // Only Double, Long and String values are copied, and others are dropped. For example, a
      // bundle {a: 3L, b: true, c: 2} yields {a: 3}, since true is a Boolean and 2 an Integer. An
      // empty or missing bundle gives an empty map.
      if (bundle.size() == 0) {
        value = Collections.emptyMap();
      } else {
        final Map<String, Object> map = new HashMap<>(bundle.size());
        for (final String key : bundle.keySet()) {
          final Object item = bundle.get(key);
          if (item instanceof Double || item instanceof Long || item instanceof String) {
            map.put(key, item);
          }
        }
        value = map;
      }
    } else {
      value = Collections.emptyMap();
    }
    return (Map<String, Object>) value;
  }

  @Override public final void clearConditionalUserProperty(final String name) {
    backend.executor.execute(new ConditionalPropertyTask(backend, name));
  }

  @Override public final long generateEventId() {
    final BlockingResult queue = new BlockingResult();
    backend.executor.execute(new AppInfoTask(backend, queue, 1));
    final Long id = BlockingResult.unwrap(queue.getBundle(500L), Long.class);
    final long value;
    if (id == null) {
      // The fallback id is a Random seeded with nanoTime XOR currentTimeMillis plus the counter
      // after it is incremented, so each fallback also advances backend.counter; the long sum
      // wraps on overflow.
      value = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++backend.counter;
    } else {
      value = id;
    }
    return value;
  }

  public ServiceBridge(final CommandDispatcher dispatcher) {
    backend = dispatcher;
  }

  /**
   * Runs on the caller's thread, unlike the other calls, which post to the executor, and gives
   * back nothing to wait for.
   */
  @Override public final void forwardEvent(final String name, final String action, final Bundle bundle) {
    backend.dispatchEvent(name, action, bundle);
  }
}
