/*
 * Writes one entry into a Parcel and reads it back to compare every field, then sorts three
 * entries whose names differ in letter case and checks the resulting order.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableEntryTest {

    @Test
    public void entryRoundTripsThroughAParcelAndSortsByNameIgnoringCase() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new ParcelableEntry("Riot", 1700000000000L, 2, "album"), 0);
        // Rewinds to the start of the written data; without it the read would begin after the
        // entry.
        parcel.setDataPosition(0);
        ParcelableEntry read = parcel.readParcelable(ParcelableEntry.class.getClassLoader());
        assertEquals(Arrays.asList("Riot", 1700000000000L, 2, "album"),
                Arrays.asList(read.name, read.timestamp, read.priority, read.tag));

        List<ParcelableEntry> entries = new ArrayList<>(Arrays.asList(new ParcelableEntry("brand New eyes", 3, 0, null),
                new ParcelableEntry("After Laughter", 1, 9, null), new ParcelableEntry("Brand new Day", 2, 5, null)));
        Collections.sort(entries);
        // The list's toString shows each entry by its name alone.
        assertEquals("[After Laughter, Brand new Day, brand New eyes]", entries.toString());
    }
}
