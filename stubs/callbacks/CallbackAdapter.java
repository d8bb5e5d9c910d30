// Stand-in for the Flutter engine's navigation channel handler: every call succeeds with null.
package callbacks;

import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;

public final class CallbackAdapter implements CallHandler {
    public CallbackAdapter(int kind) {
    }

    @Override
    public void onMethodCall(ChannelCall call, CallResult result) {
        result.success(null);
    }
}
