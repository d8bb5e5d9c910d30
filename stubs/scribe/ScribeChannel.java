// Stand-in for the Flutter engine's scribe (stylus handwriting) channel, holding its delegate.
package scribe;

public final class ScribeChannel {
    public final Object delegate;

    public ScribeChannel(Object delegate) {
        this.delegate = delegate;
    }
}
