/*
 * Binder interface for route events: each of the five methods takes a String and a Bundle, the
 * volume change adds an int, and every call may throw RemoteException.
 */
package cast.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MediaRouterCallback extends IInterface {
    void onRouteAdded(String str, Bundle bundle) throws RemoteException;

    void onRouteChanged(String str, Bundle bundle) throws RemoteException;

    void onRouteRemoved(String str, Bundle bundle) throws RemoteException;

    void onRouteSelected(String str, Bundle bundle) throws RemoteException;

    void onRouteVolumeChanged(String str, Bundle bundle, int volume) throws RemoteException;
}
