/*
 * Pending result bound to a GoogleApiClient that holds one fixed result object. createFailedResult
 * returns that object whatever Status is passed in.
 */
package app.status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ImmediatePendingResult<R extends HasStatus> extends BasePendingResult<R> {

    public final R result;

    public ImmediatePendingResult(GoogleApiClient googleApiClient, R r) {
        super(googleApiClient);
        this.result = r;
    }

    @Override
    public final R createFailedResult(Status status) {
        return this.result;
    }
}
