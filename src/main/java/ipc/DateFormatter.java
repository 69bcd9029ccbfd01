/*
 * Formats a Date as text using a pattern picked from the default shared preference "DATEFORMAT",
 * returning an empty string for a null or unrecognised setting. It also offers a helper that moves
 * a Runnable off the main thread. The constructor ignores its argument, and no fields are kept, so
 * one instance can serve any caller.
 */
package ipc;

import android.content.Context;

import androidx.preference.PreferenceManager;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public class DateFormatter
        {
    public DateFormatter(int i) {}

    public String formatDate(Context context, Date date) {
                SimpleDateFormat simpleDateFormat;
                // The stored key selects both the pattern and the locale. When no value is stored,
                // the default "USDOTS" gives "MM.dd.yy".
                String dateFormat = PreferenceManager.getDefaultSharedPreferences(context).getString("DATEFORMAT", "USDOTS");
                if (dateFormat == null) {
                    return "";
                }
                switch (dateFormat) {
                    case "USDOTS":
                        simpleDateFormat = new SimpleDateFormat("MM.dd.yy", Locale.US);
                        break;
                    case "USSLASHES":
                        simpleDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
                        break;
                    case "USFULLDATE":
                        simpleDateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
                        break;
                    case "EUSLASHES":
                        simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
                        break;
                    case "EUFULLDATE":
                        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        break;
                    case "EUDOTS":
                        simpleDateFormat = new SimpleDateFormat("dd.MM.yy", Locale.ENGLISH);
                        break;
                    // Any unknown stored value yields an empty string rather than an exception.
                    default:
                        return "";
                }
                // A new SimpleDateFormat is built on every call, so no formatter state is shared
                // between threads.
                String format = simpleDateFormat.format(date);
                // Kotlin's null check, which throws NullPointerException if format returned null.
                Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
                return format;
            }

    /**
     * Starts a new thread named str only when called from the main looper's thread. Otherwise the
     * runnable runs inline and the caller blocks until it finishes.
     */
    public void runInBackground(Runnable runnable, String str) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread(runnable, str).start();
        } else {
            runnable.run();
        }
    }
}
