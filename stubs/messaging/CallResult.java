// Stand-in for the Flutter engine's method call result.
package messaging;

import bridge.ResultSender;

public interface CallResult extends ResultSender {
    void error(String code, String message, Object details);

    void notImplemented();
}
