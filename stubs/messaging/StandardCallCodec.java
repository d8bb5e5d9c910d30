// Stand-in for the Flutter engine's standard method codec: arguments arrive as HashMap, ArrayList, Integer, Double.
package messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads JSON text rather than the engine's binary standard encoding, then reshapes values into the
 * engine's argument types.
 */
public final class StandardCallCodec extends JsonCallCodec {
    public static final StandardCallCodec INSTANCE = new StandardCallCodec();

    @Override
    protected Object decodeArguments(Object args) {
        if (args instanceof JSONObject) {
            JSONObject object = (JSONObject) args;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decodeArguments(object.opt(key)));
            }
            return map;
        }
        if (args instanceof JSONArray) {
            JSONArray array = (JSONArray) args;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(decodeArguments(array.opt(i)));
            }
            return list;
        }
        if (args instanceof Long && (Long) args == ((Long) args).intValue()) {
            return ((Long) args).intValue();
        }
        return args == JSONObject.NULL ? null : args;
    }
}
