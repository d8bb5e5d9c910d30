// Stand-in for the Flutter engine's JSON message codec (system channel messages).
package messaging;

public final class JsonDataCodec {
    public static final JsonDataCodec INSTANCE = new JsonDataCodec();
}
