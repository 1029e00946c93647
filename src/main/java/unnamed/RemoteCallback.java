package unnamed;

import android.os.IInterface;

import cn.asus.push.DataBuffer;

/**
 * Stands in for the asus push SDK's callback interface (an AIDL interface handed a DataBuffer).
 */
public interface RemoteCallback extends IInterface {

    void call(DataBuffer in);
}
