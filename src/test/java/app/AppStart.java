/*
 * run reads the calls file, parses each line's JSON argument and prints the text form of each
 * reply. call JSON-encodes one method call, sends it through the activity's messenger, and runs
 * the main looper until the reply callback fires. It then turns the reply envelope into readable
 * text.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tiktok.MainActivity;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import messaging.ChannelCall;
import messaging.JsonCallCodec;

import org.json.JSONArray;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Dart side. Starts MainActivity, sends each call of the file named by
 * -Dcalls ("CHANNEL METHOD JSON-ARGUMENTS", one a line) through its messenger and prints the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of 3 keeps any spaces inside the JSON argument together; blank or one-word
            // lines are skipped.
            String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2) {
                continue;
            }
            // nextValue yields a JSONObject, JSONArray, String, number, Boolean or
            // JSONObject.NULL, matching what the codec can encode.
            Object args = parts.length > 2 ? new JSONTokener(parts[2]).nextValue() : null;
            System.out.println(parts[0] + " " + parts[1] + " -> " + call(activity, parts[0], parts[1], args));
        }
    }

    /** Sends one call as the Dart side would and waits, at most five seconds, for its reply, as text. */
    public static String call(MainActivity activity, String channel, String method, Object args) throws Exception {
        // One-element arrays let the reply lambda store its results, because captured locals must
        // be effectively final.
        ByteBuffer[] reply = new ByteBuffer[1];
        boolean[] replied = new boolean[1];
        activity.messenger.send(channel, JsonCallCodec.INSTANCE.encodeMethodCall(new ChannelCall(method, args)), r -> {
            reply[0] = r;
            replied[0] = true;
        });
        // Replies posted to the main looper, including those sent from worker threads, run only
        // when the looper is idled, so it is idled every 10 ms until a reply arrives or 5 seconds
        // pass.
        for (long end = System.currentTimeMillis() + 5000; !replied[0] && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!replied[0]) {
            return "no reply";
        }
        // A null buffer is how the channel signals that no handler took the method.
        if (reply[0] == null) {
            return "not implemented";
        }
        JSONArray envelope = new JSONArray(UTF_8.decode(reply[0]).toString());
        // A success envelope has one element, the value; an error envelope starts with code and
        // message. Example: ["error","bad\nat x"] prints "error error: bad", keeping only the
        // first line of the message.
        return envelope.length() == 1 ? String.valueOf(envelope.opt(0)) : "error " + envelope.opt(0) + ": " + String.valueOf(envelope.opt(1)).split("\n")[0];
    }
}
