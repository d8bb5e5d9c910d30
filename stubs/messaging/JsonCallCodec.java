// Stand-in for the Flutter engine's JSON method codec: {"method", "args"} calls, [value] or [code, message, details] answers.
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCallCodec {
    public static final JsonCallCodec INSTANCE = new JsonCallCodec();

    public ByteBuffer encodeMethodCall(ChannelCall call) {
        try {
            return encode(new JSONObject().put("method", call.method).put("args", JSONObject.wrap(call.arguments)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public ChannelCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject json = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
            Object args = json.opt("args");
            return new ChannelCall(json.getString("method"), decodeArguments(args == JSONObject.NULL ? null : args));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    protected Object decodeArguments(Object args) {
        return args;
    }

    private static ByteBuffer encode(Object json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocateDirect(bytes.length).put(bytes).flip();
    }
}
