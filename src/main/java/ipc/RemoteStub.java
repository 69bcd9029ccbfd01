package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub
        extends Binder
        implements IInterface {

    public RemoteStub(String descriptor) {
        // Registers this object under the descriptor, so a local queryLocalInterface call returns
        // it directly and interface-descriptor queries answer with it.
        attachInterface(this, descriptor);
    }

    // Subclasses handle their own transaction codes here.
    public boolean handleTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the user range go to Binder first; user codes must carry the interface token.
        if (code > 0xffffff) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's token differs, before any subclass reads
            // the parcel.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Binder codes it did not handle also reach subclasses.
        return handleTransaction(code, parcel, reply, flags);
    }
}
