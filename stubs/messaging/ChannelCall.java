// Stand-in for the Flutter engine's decoded method call.
package messaging;

import java.util.Map;

import org.json.JSONObject;

public final class ChannelCall {
    public final String method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        if (arguments instanceof Map) {
            return ((Map) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            return value == JSONObject.NULL ? null : value;
        }
        // Other argument types give null here; the engine's MethodCall throws ClassCastException.
        return null;
    }
}
