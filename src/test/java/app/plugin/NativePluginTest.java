/*
 * Drives NativePlugin end to end through AppStart.call on a MainActivity that Robolectric builds
 * fresh for each test, and checks the string each method replies with. Arguments go in as a
 * JSONObject or as null. The calls cover the device ID (from the clipboard, saved preferences or
 * android_id), a salted SHA-256 device token, and a key-value history kept in a disk cache with
 * expiry headers and least-recently-used eviction. They also cover video details read through
 * Robolectric's MediaMetadataRetriever shadow, saving a cover frame, the channel read from the
 * package file's zip comment, and HiSilicon chip detection. Static state such as the cached UDID
 * has to be reset before each test.
 */
package app.plugin;

import static android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import app.AppStart;
import com.tiktok.MainActivity;
import common.CommonUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import storage.CacheManager;
import storage.DeviceIdStore;
import storage.DiskCache;

@RunWith(RobolectricTestRunner.class)
public class NativePluginTest {
    /**
     * Rebuilt in setUp, and again partway through a test to mimic a restart.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        DeviceIdStore.udid = null; // static: would carry over from an earlier test
        // setup() takes the activity through create, start and resume before any call is made.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sends the named method on the NativePlugin channel and returns the reply as text.
     */
    private String call(String method, Object args) throws Exception {
        return AppStart.call(activity, "NativePlugin", method, args);
    }

    /**
     * Builds a JSONObject from alternating keys and values, so args("key", "k1", "value", "v1")
     * gives {key: k1, value: v1}; an odd count throws when it reaches the missing value.
     */
    private static JSONObject args(String... pairs) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /**
     * Puts plain text with an empty label on the primary clipboard, where getDeviceId reads it.
     */
    private void clip(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Writes the bytes to a file in the app's files folder and returns its path, replacing any
     * earlier file of that name.
     */
    private String file(String name, byte[] bytes) throws Exception {
        File f = new File(activity.getFilesDir(), name);
        Files.write(f.toPath(), bytes);
        return f.getPath();
    }

    @Test
    public void deviceIdFromClipboard() throws Exception {
        // The ID is the text between the leading *** and the trailing ^^^.
        clip("***dev42^^^");
        assertEquals("dev42", call("getDeviceId", null));
    }

    @Test
    public void deviceIdMadeOnceAndKept() throws Exception {
        String id = call("getDeviceId", null);
        assertTrue(id, id.startsWith("9")); // Robolectric has no android_id: a random UUID
        // The new ID is saved under KEY_UDID, which later calls and a later process read.
        assertEquals(id, CommonUtils.preferences().sharedPreferences.getString("KEY_UDID", null));
        assertEquals(id, call("getDeviceId", null));
        DeviceIdStore.udid = null; // as in a new process: read back from the preferences
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Getting the same ID after the rebuild proves it came from preferences and not from a
        // fresh random value.
        assertEquals(id, call("getDeviceId", null));
    }

    @Test
    public void clipboardNeedsBothMarksElseUdidFromAndroidId() throws Exception {
        // With android_id set to a1b2, the fallback UDID is 2 followed by the name-based UUID of
        // those bytes.
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "a1b2");
        String udid = "2" + UUID.nameUUIDFromBytes("a1b2".getBytes(UTF_8));
        // Each text either lacks one mark or, as with ***^^^, has nothing between the marks, so
        // none counts as a clipboard ID.
        for (String text : new String[] {"dev42", "***dev42", "dev42^^^", "***^^^"}) {
            clip(text);
            assertEquals(text, udid, call("getDeviceId", null));
        }
    }

    @Test
    public void deviceToken() throws Exception {
        String salt = "YOUR_DEVICE_TOKEN_SALT";
        // The token is the Base64 of the SHA-256 of salt, device ID and salt joined; it repeats
        // for the same ID and changes when one character changes.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + "abc" + salt).getBytes(UTF_8));
        String token = call("getDeviceToken", args("deviceId", "abc"));
        assertEquals(Base64.getEncoder().encodeToString(digest), token);
        assertEquals(token, call("getDeviceToken", args("deviceId", "abc")));
        assertNotEquals(token, call("getDeviceToken", args("deviceId", "abd")));
    }

    @Test
    public void history() throws Exception {
        // Saving answers the string true; a key never saved reads back as an empty string.
        assertEquals("true", call("saveHistoryByKey", args("key", "k1", "value", "v1")));
        assertEquals("v1", call("getHistoryByKey", args("key", "k1")));
        assertEquals("", call("getHistoryByKey", args("key", "k2")));
    }

    @Test
    public void historyTimeHeader() throws Exception {
        // Planted before the cache is made, so its counting thread sees both files.
        File dir = new File(activity.getCacheDir(), "disk_cache");
        dir.mkdirs();
        // Cache file names are cdu_st_ plus the key's hashCode, and each body starts with a _$ten
        // digits$_ header before the value; the header holding 1 is treated as expired, and the
        // one holding 9999999999 is not.
        File old = new File(dir, "cdu_st_" + "old".hashCode());
        Files.write(old.toPath(), "_$0000000001$_gone".getBytes(UTF_8));
        Files.write(new File(dir, "cdu_st_" + "new".hashCode()).toPath(), "_$9999999999$_kept".getBytes(UTF_8));
        DiskCache cache = CacheManager.getInstance().getDiskCache();
        // Waits for the counting thread, so cacheCount covers both planted files before any read
        // changes it.
        cache.calculateThread.join();
        assertEquals("", call("getHistoryByKey", args("key", "old")));
        // Reading the expired entry deletes its file and lowers the count to 1.
        assertFalse(old.exists());
        assertEquals(1, cache.cacheCount.get());
        assertEquals("kept", call("getHistoryByKey", args("key", "new")));
    }

    @Test
    public void historyEvictsLeastRecentlyUsed() throws Exception {
        // With room for two entries the sequence runs: k1, then k2, then k1 rewritten (still two
        // entries), then a read of k2 that leaves k1 as the oldest, then k3 forces k1 out.
        CacheManager.getInstance().getDiskCache().maxCount = 2;
        call("saveHistoryByKey", args("key", "k1", "value", "v1"));
        Thread.sleep(5); // usage times are in milliseconds
        call("saveHistoryByKey", args("key", "k2", "value", "v2"));
        Thread.sleep(5);
        call("saveHistoryByKey", args("key", "k1", "value", "v1b")); // a rewrite still counts once
        Thread.sleep(5);
        assertEquals("v2", call("getHistoryByKey", args("key", "k2"))); // reading makes k2 recent
        Thread.sleep(5);
        call("saveHistoryByKey", args("key", "k3", "value", "v3"));
        assertEquals("", call("getHistoryByKey", args("key", "k1")));
        assertEquals("v2", call("getHistoryByKey", args("key", "k2")));
        assertEquals("v3", call("getHistoryByKey", args("key", "k3")));
    }

    @Test
    public void historyEvictionPassesOverWhatCannotBeDeleted() throws Exception {
        File dir = new File(activity.getCacheDir(), "disk_cache");
        File stuck = new File(dir, "stuck"); // a folder that is not empty cannot be deleted
        new File(stuck, "f").mkdirs();
        // The last-modified times make stuck the oldest at 1000 and old the next at 2000, so
        // eviction tries stuck first.
        stuck.setLastModified(1000);
        File old = new File(dir, "cdu_st_" + "old".hashCode());
        Files.write(old.toPath(), new byte[100]);
        old.setLastModified(2000);
        DiskCache cache = CacheManager.getInstance().getDiskCache();
        cache.calculateThread.join();
        // The count already holds stuck and old, so one more entry goes over 2.
        cache.maxCount = 2;
        // Deleting stuck fails, so eviction moves on to old; the count ends at 2, stuck plus new.
        assertEquals("true", call("saveHistoryByKey", args("key", "new", "value", "v")));
        assertTrue(stuck.exists());
        assertFalse(old.exists());
        assertEquals(2, cache.cacheCount.get());
        assertEquals("v", call("getHistoryByKey", args("key", "new")));
    }

    @Test
    public void videoMetadataByPath() throws Exception {
        // getVideoSize comes from the file's length, 1234 bytes, not from the metadata.
        String path = file("v.mp4", new byte[1234]);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_MIMETYPE, "video/mp4");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_BITRATE, "800000");
        JSONObject a = args("filePath", path);
        assertEquals("video/mp4", call("getMimeType", a));
        // The ratio is width over height as a float: 1920 / 1080 prints as 1.7777778.
        assertEquals("1.7777778", call("getVideoRatio", a));
        assertEquals("1080", call("getVideoHeight", a));
        assertEquals("800000", call("getVideoBitrate", a));
        assertEquals("1234", call("getVideoSize", a));
    }

    @Test
    public void videoMetadataByDescriptor() throws Exception {
        String path = file("v.mp4", new byte[10]);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "1080");
        JSONObject a = args("filePath", path);
        // Robolectric keys a descriptor by FileDescriptor.toString(): the code's new one matches nothing.
        assertEquals("0", call("getVideoDuration", a));
        assertEquals("null*null", call("getVideoResolution", a));
        DataSource.setFileDescriptorTransform((fd, offset) -> path); // every descriptor reads as the path
        // 65000 milliseconds of metadata come back as 65 seconds.
        assertEquals("65", call("getVideoDuration", a));
        assertEquals("1920*1080", call("getVideoResolution", a));
    }

    @Test
    public void videoWithoutFile() throws Exception {
        JSONObject none = new JSONObject();
        // With no filePath, each method answers a fixed default instead of failing.
        assertEquals("text/plain", call("getMimeType", none));
        assertEquals("0", call("getVideoRatio", none));
        assertEquals("0", call("getVideoHeight", none));
        assertEquals("0", call("getVideoDuration", none));
        assertEquals("", call("getVideoResolution", none));
        // A path to a file that does not exist gives a size of 0 and an empty resolution.
        JSONObject missing = args("filePath", new File(activity.getFilesDir(), "none.mp4").getPath());
        assertEquals("0", call("getVideoSize", missing));
        assertEquals("", call("getVideoResolution", missing));
    }

    @Test
    public void saveCover() throws Exception {
        String path = file("v.mp4", new byte[10]);
        assertEquals("", call("saveCoverInLocal", args("filePath", path))); // no frame: nothing saved
        // getFrameAtTime() reads Robolectric's frame at time 1.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        File saved = new File(call("saveCoverInLocal", args("filePath", path)));
        // The cover goes under lkyDemo/image on external storage as a non-empty .jpg, and the
        // reply is its path.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "lkyDemo/image"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    /**
     * Writes app.apk as a zip with one classes.dex entry and the given archive comment; a null
     * comment leaves none.
     */
    private String zip(String comment) throws Exception {
        File f = new File(activity.getFilesDir(), "app.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.setComment(comment);
        }
        return f.getPath();
    }

    @Test
    public void channelFromPackageComment() throws Exception {
        // Pointing sourceDir at the zip makes getChannel read the channel key from the JSON in its
        // comment.
        activity.getApplicationInfo().sourceDir = zip("{\"channel\":\"store7\"}");
        assertEquals("store7", call("getChannel", null));
        activity.getApplicationInfo().sourceDir = zip(null);
        // With no comment, the reply is the text null.
        assertEquals("null", call("getChannel", null));
    }

    @Test
    public void hiSilicon() throws Exception {
        // A kirin hardware name alone is enough.
        ShadowBuild.setHardware("kirin990");
        assertEquals("true", call("isHiSiliconDevice", null));
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setBoard("qcom");
        ShadowBuild.setSystemOnChipManufacturer("qcom");
        ShadowBuild.setSystemOnChipModel("qcom");
        // Hardware, board and both SoC fields all reading qcom give false.
        assertEquals("false", call("isHiSiliconDevice", null));
        ShadowBuild.setSystemOnChipModel("hi3660"); // the SoC fields count too
        assertEquals("true", call("isHiSiliconDevice", null));
        // The chip check finds kirin despite the case and a leading space, and accepts hi3660 and
        // HiSilicon but not hisense, so a bare hi prefix does not match; null gives false.
        assertTrue(PluginHandler.isHiSiliconChip(" Kirin 990"));
        assertTrue(PluginHandler.isHiSiliconChip("hi3660"));
        assertTrue(PluginHandler.isHiSiliconChip("HiSilicon"));
        assertFalse(PluginHandler.isHiSiliconChip("hisense"));
        assertFalse(PluginHandler.isHiSiliconChip(null));
    }
}
