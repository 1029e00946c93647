/*
 * RemoteCallback that does nothing: asBinder returns null and call ignores the buffer it is given.
 */
package unnamed;

import android.os.IBinder;

import cn.asus.push.DataBuffer;

public class NoOpCallback implements RemoteCallback {
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void call(DataBuffer in) {
    }
}
