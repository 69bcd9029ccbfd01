/*
 * Builds a list preference whose six entries show the current date in six layouts: three
 * month-first with the US locale and three day-first with the English locale. Each entry is stored
 * as a value from "1" to "6". All six strings are formatted once, in the constructor, so the
 * sample dates stay fixed at the moment the preference is created.
 */
package com.velvovio.pmore.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ListPrefDateFormat extends ListPreference {

    public String usDotsDate;
    public String usSlashesDate;
    public String usFullDate;
    public String euDotsDate;
    public String euSlashesDate;

    public ListPrefDateFormat(Context context, AttributeSet attrs) {
        super(context, attrs);

        SimpleDateFormat usdotsformatter = new SimpleDateFormat("MM.dd.yy", Locale.US);
        usDotsDate = usdotsformatter.format(new Date());
        SimpleDateFormat usslashesformatter = new SimpleDateFormat("MM/dd/yy", Locale.US);
        usSlashesDate = usslashesformatter.format(new Date());
        SimpleDateFormat usfulldateformatter = new SimpleDateFormat("MMM dd yyyy", Locale.US);
        usFullDate = usfulldateformatter.format(new Date());
        SimpleDateFormat eudotsformatter = new SimpleDateFormat("dd.MM.yy", Locale.ENGLISH);
        euDotsDate = eudotsformatter.format(new Date());
        SimpleDateFormat euslashesformatter = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
        euSlashesDate = euslashesformatter.format(new Date());
        SimpleDateFormat eufulldateformatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String euFullDate = eufulldateformatter.format(new Date());

        // Entries pair with entry values by index, so the order here must match the value array
        // below: position 0, the MM.dd.yy sample, is stored as "1", and the dd MMM yyyy sample is
        // stored as "6".
        setEntries(new CharSequence[]{
            // US formats
            usDotsDate,
            usSlashesDate,
            usFullDate,
            // EU formats
            euDotsDate,
            euSlashesDate,
            euFullDate
        });
        setEntryValues(new CharSequence[]{
            "1",
            "2",
            "3",
            "4",
            "5",
            "6"
        });

        // When nothing is stored yet, "1" selects the first entry, the US dotted MM.dd.yy layout.
        setDefaultValue("1");
    }
}
