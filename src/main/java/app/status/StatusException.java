/*
 * Checked exception wrapping a Play services Status, with a message built from the status code and
 * message.
 */
package app.status;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    public final Status status;

    public StatusException(Status status) {
        super(buildMessage(status));
        this.status = status;
    }

    // "<status code>: <status message>"
    private static String buildMessage(Status status) {
        int statusCode = status.getStatusCode();
        String str = status.getStatusMessage();
        // A null status message becomes empty; for example, code 8 with no message gives "8: ".
        if (str == null) {
            str = "";
        }
        int length = String.valueOf(str).length();
        // The capacity is the message length plus 13: up to 11 characters for a signed int code,
        // such as -2147483648, plus the two-character separator.
        StringBuilder sb = new StringBuilder(length + 13);
        sb.append(statusCode);
        sb.append(": ");
        sb.append(str);
        return sb.toString();
    }
}
