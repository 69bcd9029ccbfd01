/*
 * Checks this package's status helpers against the Status, Scope, Feature and ConnectionResult
 * types of the Google Play services library. It covers the messages of StatusException and
 * MissingFeatureException, and whether StatusCreator and ScopeCreator read back what writeToParcel
 * wrote. It also covers the errors those readers raise on malformed parcels, and
 * ImmediatePendingResult. Malformed parcels are built by hand with SafeParcelWriter or raw ints.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusTypesTest {

    /**
     * Rewinds to position 0 after writing. Writing leaves the position at the end, and a creator
     * reading from there would find no data.
     */
    static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void exceptionMessagesNameTheStatusAndTheFeature() {
        // The message is the status code, a colon and the status message. A status built with only
        // a code gives an empty message part, hence the trailing space in "16: ".
        assertEquals("8: Internal error", new StatusException(new Status(8, "Internal error")).getMessage());
        assertEquals("16: ", new StatusException(new Status(16)).getMessage());
        assertEquals("Missing Feature{name=cast_media_router, version=3}",
                new MissingFeatureException(new Feature("cast_media_router", 3)).getMessage());
    }

    @Test
    public void creatorsReadWhatStatusAndScopeWrite() {
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        // Covers a status with a resolution PendingIntent, one built from a ConnectionResult, and
        // the shared success constant, which has neither.
        Status[] statuses = {new Status(7, "Network error", resolution),
                new Status(new ConnectionResult(4, resolution, "sign in"), "Sign in required", 4), Status.RESULT_SUCCESS};
        for (Status status : statuses) {
            assertEquals(status, new StatusCreator().createFromParcel(written(status)));
        }
        Scope scope = new Scope("https://www.googleapis.com/auth/youtube.readonly");
        assertEquals(scope, new ScopeCreator().createFromParcel(written(scope)));
    }

    @Test
    public void creatorsRefuseParcelsWithoutHeaderOrScopeUri() {
        Parcel noUri = Parcel.obtain();
        // beginObjectHeader reserves the header and returns its start, and finishObjectHeader
        // fills in the length. Only field 1 is written between them, so the scope's URI is
        // missing.
        int start = SafeParcelWriter.beginObjectHeader(noUri);
        SafeParcelWriter.writeInt(noUri, 1, 1);
        SafeParcelWriter.finishObjectHeader(noUri, start);
        noUri.setDataPosition(0);
        try {
            new ScopeCreator().createFromParcel(noUri);
            fail("a scope without its uri was read");
        } catch (IllegalArgumentException expected) {
        }
        // Two bare ints with no safe-parcel object header. The status reader rejects them with
        // ParseException instead of reading them as fields.
        Parcel noHeader = Parcel.obtain();
        noHeader.writeInt(1);
        noHeader.writeInt(2);
        noHeader.setDataPosition(0);
        try {
            new StatusCreator().createFromParcel(noHeader);
            fail("a parcel without an object header was read");
        } catch (SafeParcelReader.ParseException expected) {
        }
    }

    @Test
    public void immediatePendingResultGivesItsResultAtOnce() {
        HasStatus result = () -> Status.RESULT_SUCCESS;
        // Null is passed as the first argument. await with a zero timeout still returns the very
        // same result object given at construction.
        ImmediatePendingResult<HasStatus> pending = new ImmediatePendingResult<>(null, result);
        assertSame(result, pending.await(0, TimeUnit.MILLISECONDS));
        assertTrue(pending.isReady());
    }
}
