/*
 * Callers build a request with obtainRequest, append their arguments after the interface token,
 * and pass it to sendRequest. sendRequest always recycles the request, so the caller must not
 * reuse it afterwards.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: requests carry the interface descriptor as their token and
 * go to the remote binder with the given transaction flags. A one-way call (IBinder.FLAG_ONEWAY)
 * waits for no reply; any other call reads the reply's exception, rethrowing it here.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int transactionFlags;

    public BaseProxy(IBinder remote, String descriptor, int transactionFlags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.transactionFlags = transactionFlags;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequest() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    /** Sends the request and recycles it. */
    public final void sendRequest(int code, Parcel request) throws RemoteException {
        // A one-way call passes a null reply, since no data comes back for it.
        if ((transactionFlags & IBinder.FLAG_ONEWAY) != 0) {
            try {
                remote.transact(code, request, null, transactionFlags);
            } finally {
                request.recycle();
            }
            return;
        }
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, request, reply, transactionFlags);
            // Unpacks an exception the remote side wrote into the reply and throws it here;
            // without this read, remote failures would go unnoticed.
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
}
