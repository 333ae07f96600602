/*
 * Checks the proxy for the open device identifier interface by wiring it to an in-process Binder
 * that answers as the service. asInterface wraps that binder in a Proxy. Each proxy call writes
 * the interface token and its own transaction code, and reads its answer after the no-exception
 * marker.
 */
package app.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import app.identifier.aidl.OpenDeviceIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenDeviceIdentifierTest {

    @Test
    public void proxyReadsTheOaidAndLimitFlagOverTheBinder() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // The OAID service's side: checks the interface token and answers each call.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                // enforceInterface throws if the proxy wrote a different token, so the test
                // passing shows the tokens match.
                data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                reply.writeNoException();
                // Code 1 answers the OAID string. Any other code answers int 1, which the proxy
                // reads as true for limited tracking.
                if (code == 1) {
                    reply.writeString("oaid-123");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        OpenDeviceIdentifier identifier = OpenDeviceIdentifier.Stub.asInterface(service);
        assertEquals("oaid-123", ((OpenDeviceIdentifier.Stub.Proxy) identifier).getOaid());
        assertTrue(((OpenDeviceIdentifier.Stub.Proxy) identifier).isTrackLimited());
        assertEquals(List.of(1, 2), codes);
        // A null binder gives null rather than a proxy.
        assertNull(OpenDeviceIdentifier.Stub.asInterface(null));
    }
}
