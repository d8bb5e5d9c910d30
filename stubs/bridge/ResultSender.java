// Stand-in for the Flutter engine's reply callback (the success half of MethodChannel.Result).
package bridge;

public interface ResultSender {
    void success(Object result);
}
