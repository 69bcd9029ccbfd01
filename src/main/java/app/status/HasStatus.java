/*
 * Play services Result that also declares getStatus(); ImmediatePendingResult only accepts results
 * of this type.
 */
package app.status;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public interface HasStatus extends Result {
    Status getStatus();
}
