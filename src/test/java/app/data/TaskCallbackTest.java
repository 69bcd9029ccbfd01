/*
 * Checks the roles TaskCallback takes according to its constructor argument, together with
 * CursorRowMapper. The roles are mapping cursor rows into event metadata and Destination objects,
 * cleaning storage and scheduling uploads, deleting a session's report files after a successful
 * upload, releasing a latch when a task ends, and handling an opened push notification. Each test
 * builds its own inputs (MatrixCursor rows, an anonymous EventStorage, report directories or a
 * stub notification) and then checks the callback's return value and side effects.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.util.Base64;

import com.google.android.gms.tasks.Tasks;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.velvovio.pmore.menu.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import priority.Priority;
import reports.ReportUploader;
import reports.SessionReport;
import reports.TaskUtils;
import scheduling.UploadInitializer;
import storage.ReportFileStore;
import store.EventStorage;
import store.SqliteEventStore;
import transport.Destination;

/** TaskCallback's transport and report roles (ids 1, 2, 5, 6, 7, 8) and CursorRowMapper. */
@RunWith(RobolectricTestRunner.class)
public class TaskCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void metadataAndDestinationRowsAreMapped() {
        // Metadata rows arrive in no particular event order; mapRows groups them into the given
        // map by event_id and returns null.
        MatrixCursor metadata = new MatrixCursor(new String[] {"event_id", "key", "value"});
        MatrixCursor destinations = new MatrixCursor(new String[] {"_id", "backend_name", "priority", "extras"});
        metadata.addRow(new Object[] {1L, "a", "x"});
        metadata.addRow(new Object[] {2L, "a", "z"});
        metadata.addRow(new Object[] {1L, "b", "y"});
        Map<Long, Set<SqliteEventStore.MetadataEntry>> byEvent = new HashMap<>();
        assertNull(new TaskCallback(byEvent).mapRows(metadata));
        Map<Long, Set<String>> read = new HashMap<>();
        // Copied into sorted key=value strings so the map's toString is stable whatever set type
        // holds the entries.
        byEvent.forEach((id, entries) -> {
            read.put(id, new TreeSet<>());
            entries.forEach(entry -> read.get(id).add(entry.key + "=" + entry.value));
        });
        assertEquals("{1=[a=x, b=y], 2=[a=z]}", read.toString());

        // Extras are stored as Base64 text and priority as an int. The mapper decodes the bytes
        // and turns 2 into HIGHEST and 0 into DEFAULT, while null extras stay null.
        destinations.addRow(new Object[] {1L, "cct", 2, Base64.encodeToString("hi".getBytes(StandardCharsets.UTF_8), 0)});
        destinations.addRow(new Object[] {2L, "log", 0, null});
        List<Destination> mapped = (List<Destination>) CursorRowMapper.ROW_MAPPER.mapRows(destinations);
        assertEquals(2, mapped.size());
        assertEquals("cct", mapped.get(0).getBackendName());
        assertEquals(Priority.HIGHEST, mapped.get(0).getPriority());
        assertArrayEquals("hi".getBytes(StandardCharsets.UTF_8), mapped.get(0).getExtras());
        assertEquals(Priority.DEFAULT, mapped.get(1).getPriority());
        assertNull(mapped.get(1).getExtras());
        metadata.close();
        destinations.close();
        // Reads the application's target SDK as a string.
        assertEquals("34", CursorRowMapper.SDK_VERSION_READER.readTargetSdk(app));
    }

    @Test
    public void storageIsCleanedUpAndEveryActiveDestinationScheduled() {
        List<Destination> active = Arrays.asList(Destination.builder().setBackendName("cct").build(),
                Destination.builder().setBackendName("log").build());
        // Stub storage: cleanUp reports three removed rows, and these two destinations are the
        // active ones.
        EventStorage storage = new EventStorage() {
            @Override public int cleanUp() { return 3; }
            @Override public Iterable<Destination> loadActiveDestinations() { return active; }
        };
        List<String> scheduled = new ArrayList<>();
        UploadInitializer initializer = new UploadInitializer(storage,
                (destination, attempt) -> scheduled.add(destination.getBackendName() + "#" + attempt));

        // The storage role returns what cleanUp reports. The initializer role returns null and
        // schedules each active destination once, in order, with attempt number 1.
        assertEquals(3, new TaskCallback(storage).fetchData());
        assertNull(new TaskCallback(initializer).fetchData());
        assertEquals(Arrays.asList("cct#1", "log#1"), scheduled);
    }

    @Test
    public void enqueuedReportsFilesAreDeletedFailedOnesKept() throws Exception {
        ReportFileStore store = new ReportFileStore(new File(app.getFilesDir(), "crash"));
        List<File> files = new ArrayList<>();
        // Each of the three report directories gets one file for session s1 and one for s2.
        for (File dir : new File[] {store.reportsDir, store.priorityReportsDir, store.nativeReportsDir}) {
            assertTrue(dir.mkdirs());
            for (String name : new String[] {"s1_report", "s2_report"}) {
                files.add(new File(dir, name));
                assertTrue(files.get(files.size() - 1).createNewFile());
            }
        }
        TaskCallback uploaded = new TaskCallback(new ReportUploader(store));

        // A failed upload task returns FALSE and deletes nothing. A successful one for s1 returns
        // TRUE and removes s1's files in all three directories while keeping s2's.
        assertEquals(Boolean.FALSE, uploaded.then(Tasks.forException(new Exception("offline"))));
        files.forEach(file -> assertTrue(file.exists()));
        assertEquals(Boolean.TRUE, uploaded.then(Tasks.forResult(new SessionReport("s1"))));
        for (File file : files) assertEquals(file.getName().startsWith("s2"), file.exists());
    }

    @Test
    public void finishedTasksReleaseTheLatch() throws Exception {
        // Count 2: both the success and the failure must count down, or the two-second wait times
        // out.
        CountDownLatch latch = new CountDownLatch(2);
        Tasks.forResult("done").continueWith(TaskUtils.CONTINUATION_EXECUTOR, new TaskCallback(latch));
        Tasks.forException(new Exception("failed")).continueWith(TaskUtils.CONTINUATION_EXECUTOR, new TaskCallback(latch));
        assertTrue(latch.await(2, TimeUnit.SECONDS));
    }

    @Test
    public void openedNotificationHandsItsDeepLinkToMainActivity() throws Exception {
        // The opened handler PmoreApplication registered with OneSignal.
        Field registered = OneSignal.class.getDeclaredField("notificationOpenedHandler");
        registered.setAccessible(true);
        // The field is static, so get takes null as its receiver.
        OneSignal.OSNotificationOpenedHandler handler = (OneSignal.OSNotificationOpenedHandler) registered.get(null);
        // Held in an array so the stub's additional data can be swapped between calls without
        // building a new notification.
        JSONObject[] additionalData = {new JSONObject("{\"deeplink\":\"news-7\"}")};
        OSNotification notification = new OSNotification() {
            @Override public JSONObject getAdditionalData() { return additionalData[0]; }
        };

        handler.notificationOpened(new OSNotificationOpenedResult(notification, null));
        // The handler starts MainActivity from the application context, so NEW_TASK must be set,
        // and the deeplink value is passed as an extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("news-7", started.getStringExtra("newsdetailtoMainActivity"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        additionalData[0] = null; // no additional data: MainActivity alone
        handler.notificationOpened(new OSNotificationOpenedResult(notification, null));
        assertFalse(shadowOf(app).getNextStartedActivity().hasExtra("newsdetailtoMainActivity"));
    }
}
