package cast.internal;

import android.os.IInterface;

/**
 * The media router binder interface ("com.google.android.gms.cast.framework.internal.IMediaRouter").
 * Its calls are the transaction codes that MediaRouterStub serves.
 */
public interface MediaRouterInterface extends IInterface {
}
