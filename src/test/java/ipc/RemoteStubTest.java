/*
 * Checks that a RemoteStub built with an interface descriptor passes a transaction to
 * handleTransaction only when the data parcel starts with that descriptor's token, and that the
 * handler then reads on from just after the token. A parcel with another token gets a
 * SecurityException written into its reply instead, and the handler is not called.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteStubTest {

    @Test
    public void onlyTheInterfaceTokenReachesHandleTransaction() throws Exception {
        List<String> handled = new ArrayList<>();
        RemoteStub stub = new RemoteStub("test.IEcho") {
            @Override
            public boolean handleTransaction(int code, Parcel parcel, Parcel reply, int flags) {
                handled.add(code + " " + parcel.readString());
                reply.writeNoException();
                return true;
            }
        };
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken("test.IEcho");
        data.writeString("hello");
        assertTrue(stub.transact(3, data, reply, 0));
        reply.readException();
        assertEquals("[3 hello]", handled.toString());

        Parcel wrong = Parcel.obtain();
        wrong.writeInterfaceToken("test.IOther");
        wrong.writeString("sneaky");
        Parcel refused = Parcel.obtain();
        // The return value is not checked. The refusal shows only as the exception read back from
        // the reply.
        stub.transact(3, wrong, refused, 0);
        try {
            refused.readException();
            fail("a foreign token reached the stub");
        } catch (SecurityException expected) {
        }
        assertEquals(1, handled.size());
    }
}
