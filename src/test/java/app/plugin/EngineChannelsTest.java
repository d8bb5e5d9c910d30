/*
 * Starts MainActivity under Robolectric and sends calls through AppStart.call, checking each reply
 * in its text form. The last two tests use PluginHandler directly: once wrapping a dispatcher,
 * once wrapping a cursor plugin.
 */
package app.plugin;

import static app.AppStart.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.tiktok.MainActivity;

import cursor.CursorPlugin;

import descriptors.ChannelHolder;

import java.nio.ByteBuffer;
import java.util.List;

import messaging.MessageHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import surface.EngineView;

@RunWith(RobolectricTestRunner.class)
public class EngineChannelsTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void localizationLooksUpStrings() throws Exception {
        String channel = "flutter/localization";
        String method = "Localization.getStringResource";
        assertEquals("Clip Player", call(activity, channel, method, new JSONObject("{\"key\":\"app_name\"}")));
        // A locale argument does not change the answer.
        assertEquals("Clip Player", call(activity, channel, method, new JSONObject("{\"key\":\"app_name\",\"locale\":\"fr\"}")));
        // An unknown key gives a null success, while a missing key argument gives an error.
        assertEquals("null", call(activity, channel, method, new JSONObject("{\"key\":\"no_such\"}")));
        assertTrue(call(activity, channel, method, new JSONObject()).startsWith("error error: "));
        assertEquals("not implemented", call(activity, channel, "other", null));
    }

    @Test
    public void platformViewsKeepTheirViews() throws Exception {
        String channel = "flutter/platform_views";
        JSONObject view = new JSONObject("{\"id\":1,\"viewType\":\"web\",\"direction\":0}");
        assertEquals("null", call(activity, channel, "create", view));
        // Creating a second view with an id already in use fails.
        assertTrue(call(activity, channel, "create", view).startsWith("error error: "));
        for (int id : new int[] {1, 9}) {
            // Only id 1 was created, so calls for id 9 must fail while calls for id 1 succeed.
            String expected = id == 1 ? "null" : "error";
            // 16 values as the code reads them; precisions are non-integral so JSON keeps them doubles.
            JSONArray touch = new JSONArray("[" + id + ",0,0,0,1,[],[],0,0,1.5,1.5,0,0,0,0,0]");
            assertTrue(call(activity, channel, "setDirection", new JSONObject("{\"id\":" + id + ",\"direction\":1}")).startsWith(expected));
            assertTrue(call(activity, channel, "clearFocus", id).startsWith(expected));
            assertTrue(call(activity, channel, "touch", touch).startsWith(expected));
        }
        assertEquals("null", call(activity, channel, "dispose", new JSONObject("{\"id\":1}")));
        // After dispose, id 1 is gone, so clearFocus fails.
        assertTrue(call(activity, channel, "clearFocus", 1).startsWith("error"));
        assertEquals("false", call(activity, channel, "isSurfaceControlEnabled", null));
        // resize has no handler, so the channel replies with a null buffer.
        assertEquals("not implemented", call(activity, channel, "resize", null));
    }

    @Test
    public void scribeAsksTheInputMethodManager() throws Exception {
        // The Robolectric input method manager reports both features as unavailable.
        assertEquals("false", call(activity, "flutter/scribe", "Scribe.isFeatureAvailable", null));
        assertEquals("false", call(activity, "flutter/scribe", "Scribe.isStylusHandwritingAvailable", null));
        assertEquals("null", call(activity, "flutter/scribe", "Scribe.startStylusHandwriting", null));
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The engine view is the first child of the content frame, as set by setContentView.
        View engineView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // startStylusHandwriting reached the manager with the activity's engine view.
        assertEquals(List.of(engineView), shadowOf(manager).getStylusHandwritingViews());
    }

    @Test
    public void systemChannels() throws Exception {
        assertEquals("null", call(activity, "flutter/navigation", "pushRoute", "/"));
        // No handler takes this method, so the reply is a null buffer.
        assertEquals("not implemented", call(activity, "flutter/sensitivecontent", "setContentSensitivity", null));
        // A new handler of kind 13 wraps a holder bound to the activity's dispatcher under the
        // name flutter/system.
        ChannelHolder system = (ChannelHolder) new PluginHandler(activity.messenger, 13).target;
        assertSame(activity.messenger, system.messenger);
        assertEquals("flutter/system", system.name);
    }

    @Test
    public void handlerAsMessengerHandsOnToTheDispatcher() {
        MessageDispatcher dispatcher = new MessageDispatcher();
        PluginHandler messenger = new PluginHandler(0, dispatcher);
        ByteBuffer[] got = new ByteBuffer[2];
        // The echo handler replies at once with the buffer it received, so both slots are filled
        // before send returns.
        MessageHandler echo = (message, reply) -> reply.reply(got[0] = message);
        messenger.setMessageHandler("echo", echo);
        ByteBuffer message = ByteBuffer.wrap(new byte[] {1});
        messenger.send("echo", message, reply -> got[1] = reply);
        assertSame(message, got[0]);
        assertSame(message, got[1]);
        // createTaskQueue hands back the dispatcher's own queue instead of making a new one.
        assertSame(dispatcher.taskQueue, messenger.createTaskQueue(null));
    }

    @Test
    public void setCursorSetsTheSystemIcon() {
        EngineView view = new EngineView(activity);
        PluginHandler cursors = new PluginHandler(0, new CursorPlugin(view));
        cursors.setCursor("text");
        assertEquals(1008, view.getPointerIcon().getType());
        cursors.setCursor("no such cursor");
        // An unknown cursor name falls back to the arrow icon (PointerIcon.TYPE_ARROW, 1000).
        assertEquals(1000, view.getPointerIcon().getType());
    }
}
