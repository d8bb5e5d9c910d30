/*
 * Everything is wired in onCreate, so messenger stays null until it runs. The context is stored
 * first, then the engine view is set as content and a MessageDispatcher is made. Each channel then
 * gets a CallChannel pairing a name with a codec and a handler, mostly a PluginHandler wrapping
 * the real target. Incoming HttpRequest calls are turned into coroutine arguments by onMethodCall
 * and its two helpers.
 */
package com.tiktok;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;


import app.network.HttpRequestCoroutine;
import app.plugin.MessageDispatcher;
import app.plugin.PluginHandler;

import application.AppContextHolder;

import core.HandlerRef;

import coroutines.LaunchScope;

import handlers.ChannelBridge;

import internal.ObjectRef;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.ScribePlugin;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.plugin.platform.PlatformViewsHandler;

import java.util.HashMap;

import messaging.CallChannel;
import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;
import messaging.JsonCallCodec;
import messaging.StandardCallCodec;

import scribe.ScribeChannel;

import surface.EngineView;

/**
 * Hosts the engine's view and registers the channels that the Dart side calls. It also serves
 * "HttpRequest" itself: each call runs as an HttpRequestCoroutine and is answered on the UI thread.
 */
public class MainActivity extends Activity implements CallHandler {
    // The channel kind that PluginHandler.onMethodCall sends to handleNativeCall.
    static final int NATIVE_KIND = 9;

    public MessageDispatcher messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first: helpers such as CommonUtils and CacheManager read the context from
        // AppContextHolder.
        AppContextHolder.init(getApplicationContext());
        EngineView engineView = new EngineView(this);
        // The same engineView is handed to ScribePlugin below; the tests check that stylus
        // handwriting is started on this exact view.
        setContentView(engineView);
        messenger = new MessageDispatcher();
        // Only the dispatcher and a number are passed to these handlers. The tests show that 13
        // gives a ChannelHolder named flutter/system.
        new PluginHandler(messenger, 12);
        new PluginHandler(messenger, 13);
        new PluginHandler(messenger, 7);
        // The activity is passed into ChannelBridge, and the tests show it answering
        // Localization.getStringResource from the app's strings.
        new CallChannel(messenger, "flutter/localization", JsonCallCodec.INSTANCE, null)
                .setCallHandler(new PluginHandler(8, new HandlerRef(new ChannelBridge(8, this))));
        // This channel uses the standard binary codec, while localization, scribe and NativePlugin
        // use JSON.
        new CallChannel(messenger, "flutter/platform_views", StandardCallCodec.INSTANCE, null)
                .setCallHandler(new PluginHandler(10, new HandlerRef(new PlatformViewsHandler(new PlatformViewsController2(new FlutterJNI(false))))));
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        new CallChannel(messenger, "flutter/scribe", JsonCallCodec.INSTANCE, null)
                .setCallHandler(new PluginHandler(11, new ScribeChannel(new ScribePlugin(inputMethodManager, engineView))));
        // NativePlugin calls reach this activity through a PluginHandler of NATIVE_KIND, not
        // through onMethodCall.
        new CallChannel(messenger, "NativePlugin", JsonCallCodec.INSTANCE, null)
                .setCallHandler(new PluginHandler(NATIVE_KIND, this));
        // Registered with this activity directly, so HttpRequest calls land in onMethodCall below.
        new CallChannel(messenger, "HttpRequest", StandardCallCodec.INSTANCE, null).setCallHandler(this);
    }

    @Override
    public void onMethodCall(ChannelCall call, CallResult result) {
        // A missing params entry becomes an empty map. The same object is wrapped in two separate
        // refs, so both coroutine slots start with the same map.
        Object params = orEmpty(call.argument("params"));
        // launch hands the work off and this method returns without answering; the coroutine
        // answers through result. Because method and url are cast to String, a non-string value
        // throws ClassCastException here, before anything is launched.
        new LaunchScope().launch(new HttpRequestCoroutine((String) call.argument("method"), (String) call.argument("url"), this,
                ref(call.argument("key")), ref(call.argument("path")), ref(params), ref(orEmpty(call.argument("headers"))),
                ref(params), result, null));
    }

    private static Object orEmpty(Object map) {
        return map != null ? map : new HashMap();
    }

    /**
     * A new ObjectRef is made for every argument, so no two slots share a ref, even when the
     * values are the same.
     */
    private static ObjectRef ref(Object value) {
        ObjectRef ref = new ObjectRef();
        ref.value = value;
        return ref;
    }
}
