/*
 * Marshals each MediaRouterCallback call into a Parcel obtained from BaseProxy and sends it over
 * the wrapped binder with a fixed transaction code: added 1, changed 2, removed 3, selected 4,
 * volume changed 6. Every request writes the string and then the Bundle, so the receiving side
 * must read them in that order.
 */
package cast.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;

public final class MediaRouterCallbackProxy extends BaseProxy implements MediaRouterCallback {
    public MediaRouterCallbackProxy(IBinder iBinder) {
        // This descriptor is the same one MediaRouterStub passes to queryLocalInterface when it
        // receives a callback binder, so both sides agree on the interface.
        super(iBinder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback", 1);
    }

    @Override
    public final void onRouteChanged(String str, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(str);
        // The Bundle goes through ParcelUtils, the helper that MediaRouterStub also uses to read
        // its incoming bundles.
        ParcelUtils.writeParcelable(parcel, bundle);
        sendRequest(2, parcel);
    }

    @Override
    public final void onRouteAdded(String str, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(str);
        ParcelUtils.writeParcelable(parcel, bundle);
        sendRequest(1, parcel);
    }

    @Override
    public final void onRouteRemoved(String str, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(str);
        ParcelUtils.writeParcelable(parcel, bundle);
        sendRequest(3, parcel);
    }

    @Override
    public final void onRouteVolumeChanged(String str, Bundle bundle, int volume) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(str);
        ParcelUtils.writeParcelable(parcel, bundle);
        // The volume is written last, so the parcel holds the string, then the bundle, then the
        // int.
        parcel.writeInt(volume);
        sendRequest(6, parcel);
    }

    @Override
    public final void onRouteSelected(String str, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(str);
        ParcelUtils.writeParcelable(parcel, bundle);
        sendRequest(4, parcel);
    }
}
