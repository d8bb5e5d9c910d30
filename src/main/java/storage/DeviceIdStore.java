/*
 * Builds a device id and keeps it in the static udid and in preferences under KEY_UDID. apply
 * writes in the background. A non-empty id gives a name-based UUID from its UTF-8 bytes, so the
 * same id always yields the same udid. An empty id gives a random one, and a null id throws
 * NullPointerException.
 */
package storage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import common.CommonUtils;

public final class DeviceIdStore {
    public static String udid;

    public static String createUdid(String prefix, String id) {
        UUID uuid = id.isEmpty() ? UUID.randomUUID() : UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8));
        udid = prefix + uuid;
        CommonUtils.preferences().sharedPreferences.edit().putString("KEY_UDID", udid).apply();
        return udid;
    }
}
