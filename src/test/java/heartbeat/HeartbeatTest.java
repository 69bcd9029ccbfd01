/*
 * Checks the heartbeat component that HeartbeatComponentFactory builds from a container holding a
 * Context and a registrar. Its code comes from two last-sent times kept in the
 * FirebaseAppHeartBeat preferences: a global one and one for the key asked about. Each query
 * counts as a send and stores both times anew, so the calls must run in this order.
 */
package heartbeat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import components.RuntimeComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void heartbeatCodeFollowsTheStoredLastSentTimes() {
        Context context = RuntimeEnvironment.getApplication();
        HeartbeatRegistrar registrar = new HeartbeatRegistrar() {};
        HeartbeatInfo info = (HeartbeatInfo) HeartbeatComponentFactory.INSTANCE.create(
                new RuntimeComponentContainer().add(Context.class, context).add(HeartbeatRegistrar.class, registrar));
        SharedPreferences stored = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        // Just over a day back, so a stored time counts as due again. The code 3 means only the
        // global time was due. After that query stored it anew, 2 means only the key's time was
        // due.
        long dayAndMinuteAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 60_000L;

        assertEquals(4, info.getHeartbeatCode("fire-iid")); // neither ever sent
        assertEquals(1, info.getHeartbeatCode("fire-iid")); // both just sent
        stored.edit().putLong("fire-global", dayAndMinuteAgo).commit();
        assertEquals(3, info.getHeartbeatCode("fire-iid"));
        stored.edit().putLong("fire-iid", dayAndMinuteAgo).commit();
        assertEquals(2, info.getHeartbeatCode("fire-iid"));

        assertEquals("heartbeat-information-executor", HeartbeatThreadFactory.INSTANCE.newThread(() -> {}).getName());
    }
}
