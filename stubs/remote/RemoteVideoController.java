// Stand-in for the ad SDK's remote video controller interface (the ad network is not available here).
package remote;

import android.os.RemoteException;

public interface RemoteVideoController {
    void setLifecycleCallbacks(LifecycleCallbacksWrapper callbacks) throws RemoteException;
}
