/*
 * Routes many unrelated roles through one class: an int kind fixed at construction picks the
 * behaviour, and the single untyped target holds whatever object that role works on. Constructors
 * build the target for a kind, such as message channels, a parser factory, a pooled deque or a
 * thread pool. onMethodCall sends platform channel calls by kind to the localization, platform
 * view, stylus or native handlers, and the native handler serves device id, disk cache, video
 * metadata and channel lookups. Every interface method casts target to the type it needs, so a
 * call made on a handler built for another kind fails with ClassCastException.
 */
package app.plugin;

import access.ViewCommand;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import application.AppContextHolder;

import callbacks.CallbackAdapter;

import channels.ChannelInfo;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.LocalUriFetcher;

import com.tiktok.MainActivity;

import common.CommonUtils;

import config.ComponentSettings;

import constants.ClassLiteral;

import core.HandlerRef;

import cursor.CursorPlugin;

import descriptors.ChannelHolder;
import descriptors.ClassSymbol;
import descriptors.Classifier;
import descriptors.ScopeListener;

import errors.ParseFailure;

import graph.Neighbors;

import handlers.ChannelBridge;

import helpers.BinaryUtils;

import holders.ContextHolder;

import inject.DependencyProvider;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.ScribePlugin;
import io.flutter.plugin.platform.PlatformViewsHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import layout.LayoutHelper;
import layout.MarginParams;
import layout.ViewSource;

import loader.DataLoader;
import loader.FetcherFactory;
import loader.LoaderAdapter;
import loader.LoaderProvider;
import loader.LoaderRegistry;
import loader.ModelHolder;
import loader.ProxyLoader;
import loader.ResourceIdLoader;

import manifest.Manifest;
import manifest.ManifestParser;

import messaging.CallChannel;
import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;
import messaging.JsonCallCodec;
import messaging.JsonDataCodec;
import messaging.MessageHandler;
import messaging.Messenger;
import messaging.ReplyCallback;
import messaging.StandardCallCodec;

import mouse.CursorMap;
import mouse.PointerHost;

import names.ClassRef;
import names.Identifier;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import packages.PackageFragment;
import packages.PackageScope;

import parsing.StreamParser;

import pool.PooledEntry;

import readers.ArrayCollector;

import runtime.CameraConfig;
import runtime.RuntimeComponent;

import scope.OuterScope;

import scribe.ScribeChannel;

import services.ServiceLocator;

import source.DataSourceStream;

import storage.CacheManager;
import storage.DeviceIdStore;
import storage.DiskCache;

import supply.InstanceSupplier;

import surface.EngineView;

import tasks.TaskQueue;

import text.Strings;

import threads.WorkerThreadFactory;

import types.ResolvedType;

import util.StorageAccess;

import views.TouchEvent;
import views.ViewCreateParams;

import visitors.ArgumentVisitor;
import visitors.ArrayVisitor;

/**
 * Multi-purpose handler; what each method does depends on {@link #kind} and the type of {@link #target}.
 */
public final class PluginHandler implements
    Messenger,
    Neighbors,
    ViewSource,
    StreamParser,
    CallHandler,
    InstanceSupplier,
    LoaderProvider,
    FetcherFactory,
    ViewCommand,
    ScopeListener,
    ArgumentVisitor
{

    /**
     * Chooses the branch in the constructors, createLoader, onMethodCall and toString; being
     * final, a handler keeps one role for its whole life.
     */
    public final int kind;

    /**
     * Its runtime type must match whichever methods are called on this handler. The constructor at
     * 207 and the kind 12 path of the messenger constructor leave it null, and any later
     * cast-and-dereference on it then throws NullPointerException.
     */
    public Object target;

    /**
     * Stores the target as given; the caller must pair kind and target so that later casts
     * succeed, for example kind 20 with Resources for createLoader.
     */
    public PluginHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean only selects this overload and is never read; target stays null until assigned
     * from outside, which the public field allows.
     */
    public PluginHandler(int kind, boolean ignored) {
        this.kind = kind;
    }

    /**
     * Registers a channel on the messenger for the given kind. Any kind other than 12 or 13 gets
     * the navigation channel.
     */
    public PluginHandler(EngineMessenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12: {
                // This handler is handed to the bridge, and the bridge, not the channel, becomes
                // the call handler; nothing is stored in target for this kind.
                ChannelBridge provider = new ChannelBridge(12, this);
                new CallChannel(messenger, "flutter/sensitivecontent", StandardCallCodec.INSTANCE, null).setCallHandler(provider);
                return;
            }
            case 13:
                // The system channel uses the JSON data codec and is only held here, not given a
                // handler.
                target = new ChannelHolder(messenger, "flutter/system", JsonDataCodec.INSTANCE, null, 3);
                return;
            default: {
                CallbackAdapter methodCallHandler = new CallbackAdapter(7);
                // The channel is kept in target before its handler is set, so the handler reached
                // through target is the CallbackAdapter built with 7.
                final CallChannel methodChannel = new CallChannel(messenger, "flutter/navigation", JsonCallCodec.INSTANCE, null);
                target = methodChannel;
                methodChannel.setCallHandler(methodCallHandler);
                return;
            }
        }
    }

    /**
     * Kind 27 is the case that toString formats from the fragment's class storage.
     */
    public PluginHandler(PackageFragment packageFragment) {
        this.kind = 27;
        this.target = packageFragment;
    }

    /**
     * Kind 17 wraps the context in a ContextHolder; no other method in this class reads that
     * holder.
     */
    public PluginHandler(Context context) {
        this.kind = 17;
        ContextHolder stubProvider = new ContextHolder(context, 0);
        target = stubProvider;
    }

    /**
     * Kind 19's ModelHolder feeds createLoader and kind 28's empty ArrayDeque is the pool that
     * release fills. Every other kind gets the XmlPullParserFactory that parse depends on.
     */
    public PluginHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                target = new CopyOnWriteArrayList<>();
                return;
            case 19:
                target = new ModelHolder(7);
                return;
            case 28: {
                target = new ArrayDeque<>(0);
                return;
            }
            default:
                // A factory creation failure is rethrown unchecked, so this constructor declares
                // no checked exception and a handler is never left without its factory.
                try {
                    target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
        }
    }

    public PluginHandler(WorkerThreadFactory threadFactory) {

        this.kind = 24;
        // With no core threads, an unbounded maximum and a SynchronousQueue that holds nothing,
        // each task goes straight to an idle thread or starts a new one. Idle threads end after 60
        // seconds, so the pool shrinks to zero when unused.
        this.target = new ThreadPoolExecutor(
                0,                                                                  // 最小线程数（核心池线程数）
                Integer.MAX_VALUE,                                          // 最大线程数
                60L,                                                                // 线程空闲存活时间
                TimeUnit.SECONDS,                                                   // 时间单位
                new SynchronousQueue(),                                             // 任务队列（直接移交，不缓存）
                threadFactory                                                       // 线程工厂
        );

    }

    /**
     * Serves platform view calls for kind 10; target must be a HandlerRef. While its handler is
     * null, no result method is called at all. Each known method unpacks its arguments, calls the
     * PlatformViewsHandler, and replies null on success or an error carrying the stack trace of an
     * IllegalStateException.
     */
    private void handlePlatformViewCall(ChannelCall call, CallResult result) {
        HandlerRef ref = (HandlerRef) target;
        if (ref.handler != null) {
            switch (call.method) {
                case "create":
                    Map<String, Object> inputMap = (Map<String, Object>) call.arguments;
                    // The params entry is optional; without it the creation parameters are null
                    // rather than an empty buffer.
                    ByteBuffer params =
                            inputMap.containsKey("params")
                                    ? ByteBuffer.wrap((byte[]) inputMap.get("params"))
                                    : null;
                    // Only id, viewType and direction come from the call; the other numeric slots
                    // are passed as 0. A missing id or direction throws NullPointerException on
                    // unboxing, outside the try below.
                    ViewCreateParams wrapInput =
                            new ViewCreateParams(
                                    (int) inputMap.get("id"),
                                    (String) inputMap.get("viewType"),
                                    0,
                                    0,
                                    0,
                                    0,
                                    (int) inputMap.get("direction"),
                                    0,
                                    params);
                    try {
                        ((PlatformViewsHandler) ref.handler).createPlatformView(wrapInput);
                        result.success(null);
                    } catch (IllegalStateException exception) {
                        result.error("error", Log.getStackTraceString(exception), null);
                    }
                    break;
                case "dispose":
                    inputMap = (Map<String, Object>) call.arguments;
                    int wrapId = (int) inputMap.get("id");
                    try {
                        ((PlatformViewsHandler) ref.handler).dispose(wrapId);
                        result.success(null);
                    } catch (IllegalStateException exception) {
                        result.error("error", Log.getStackTraceString(exception), null);
                    }
                    break;
                case "clearFocus":
                    // For clearFocus the argument is the bare id, not a map.
                    wrapId = (int) call.arguments;
                    try {
                        ((PlatformViewsHandler) ref.handler).clearFocus(wrapId);
                        result.success(null);
                    } catch (IllegalStateException exception) {
                        result.error("error", Log.getStackTraceString(exception), null);
                    }
                    break;
                case "touch":
                    // The touch payload is a positional list of 16 entries. Entries 9 and 10
                    // arrive as doubles and are narrowed to float, and entry 15 may be any Number
                    // and is widened to long. A shorter list throws IndexOutOfBoundsException
                    // before the try is reached.
                    List<Object> args = (List<Object>) call.arguments;
                    TouchEvent touch =
                            new TouchEvent(
                                    (int) args.get(0),
                                    (Number) args.get(1),
                                    (Number) args.get(2),
                                    (int) args.get(3),
                                    (int) args.get(4),
                                    args.get(5),
                                    args.get(6),
                                    (int) args.get(7),
                                    (int) args.get(8),
                                    (float) (double) args.get(9),
                                    (float) (double) args.get(10),
                                    (int) args.get(11),
                                    (int) args.get(12),
                                    (int) args.get(13),
                                    (int) args.get(14),
                                    ((Number) args.get(15)).longValue());
                    try {
                        ((PlatformViewsHandler) ref.handler).onTouch(touch);
                        result.success(null);
                    } catch (IllegalStateException exception) {
                        result.error("error", Log.getStackTraceString(exception), null);
                    }
                    break;
                case "setDirection":
                    inputMap = (Map<String, Object>) call.arguments;
                    wrapId = (int) inputMap.get("id");
                    int direction = (int) inputMap.get("direction");
                    try {
                        ((PlatformViewsHandler) ref.handler).setDirection(wrapId, direction);
                        result.success(null);
                    } catch (IllegalStateException exception) {
                        result.error("error", Log.getStackTraceString(exception), null);
                    }
                    break;
                case "isSurfaceControlEnabled":
                    final boolean isEnabled;
                    // Nothing here is guarded by a try; a missing JNI bridge simply reports false.
                    FlutterJNI bridge = ((PlatformViewsHandler) ref.handler).controller.flutterJNI;
                    isEnabled = bridge != null && bridge.IsSurfaceControlEnabled();
                    result.success(isEnabled);
                    break;
                default:
                    // Any method name not listed here receives notImplemented.
                    result.notImplemented();
                    break;
            }
        }
    }

    /**
     * Trims and lowercases with the root locale so the test does not change with the device
     * language. It matches the substrings kirin, hisilicon or hisi, or hi followed by a digit at
     * index 2. For example Hi3660 becomes hi3660 and matches; "hi" alone is too short and "high"
     * fails because g is not a digit. Null gives false.
     */
    public static boolean isHiSiliconChip(String str) {
        if (str == null) {
            return false;
        }
        String lower = str.trim().toLowerCase(Locale.ROOT);
        return lower.contains("kirin") || lower.contains("hisilicon") || lower.contains("hisi") || (lower.length() > 2 && lower.startsWith("hi") && Character.isDigit(lower.charAt(2)));
    }

    @Override
    public DataLoader createLoader(LoaderRegistry multiFactory) {
        // Kind 19 wraps the stored ModelHolder, and kind 20 needs Resources in target. Every other
        // kind passes this handler itself to a LoaderAdapter.
        switch (kind) {
            case 19:
                final ModelHolder resourceLoaderFactory = (ModelHolder) target;
                return new ProxyLoader(1, resourceLoaderFactory);

            case 20:
                // The Uri to InputStream loader is looked up from the registry passed in on each
                // call, so the resource id loader always delegates to that registry's current
                // loader.
                DataLoader uriModelLoader = multiFactory.loaderFor(Uri.class, InputStream.class);
                return new ResourceIdLoader((Resources) target, uriModelLoader);
        }
        return new LoaderAdapter(this);
    }

    @Override
    public void onMethodCall(ChannelCall methodCall, CallResult methodResult) {
        switch (kind) {
            // Kind 7 accepts calls and never replies.
            case 7:
                break;
            case 8:
                // Localization lookup: target must be a HandlerRef whose handler is a
                // ChannelBridge, and nothing is sent while that handler is null.
                HandlerRef ref = (HandlerRef) target;
                if (ref.handler != null) {
                    switch (methodCall.method) {
                        case "Localization.getStringResource": {
                            JSONObject arguments = (JSONObject) methodCall.arguments;
                            try {
                                String key = arguments.getString("key");
                                // Locale is optional; without it the bridge receives null. A
                                // missing key throws JSONException, which the catch below turns
                                // into an error reply.
                                String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                                String stringResourceResult = ((ChannelBridge) ref.handler).getStringResource(key, locale);
                                methodResult.success(stringResourceResult);

                            } catch (JSONException exception) {
                                methodResult.error("error", exception.getMessage(), null);
                            }
                            break;
                        }
                        default:
                            methodResult.notImplemented();
                            break;
                    }
                }
                break;
            case 10:
                handlePlatformViewCall(methodCall, methodResult);
                break;
            case 11:
                handleStylusCall(methodCall, methodResult);
                break;
            default:
                // All kinds not listed above, not only one kind, fall through to the native
                // handler.
                handleNativeCall(methodCall, methodResult);
                break;
        }
    }

    /**
     * Chooses its branch by method name. getDeviceId and getChannel need target to be a
     * MainActivity. number is shared by the branches that reply with an int and starts at 0, which
     * is the reply whenever reading fails. A method name that matches no branch gets no reply.
     */
    private void handleNativeCall(ChannelCall call, CallResult result) {
        int number = 0;
        if (call.method.equals("getDeviceId")) {
            ClipboardManager clipboard = (ClipboardManager) ((MainActivity) target).getSystemService("clipboard");
            String deviceId = null;
            // The clipboard wins over the stored id only when its first item carries the wrapped
            // form; otherwise deviceId stays null.
            if (clipboard.hasPrimaryClip()) {
                ClipData primaryClip = clipboard.getPrimaryClip();
                // A clipboard that reports a primary clip yet returns null throws
                // NullPointerException here instead of falling back.
                Objects.requireNonNull(primaryClip);
                if (primaryClip.getItemCount() > 0) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item != null && item.getText() != null) {
                        String text = item.getText().toString();
                        // A device id handed over through the clipboard is wrapped as ***id^^^
                        if (!TextUtils.isEmpty(text) && text.startsWith("***") && text.endsWith("^^^")) {
                            // replace removes every occurrence, not only the ends, so ***ab^^^
                            // gives ab and ***a***b^^^ gives ab as well.
                            deviceId = text.replace("***", "").replace("^^^", "");
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                // Both null and an empty unwrapped value, such as ***^^^, fall back to the stored
                // id.
                deviceId = resolveStoredUdid();
            }
            result.success(deviceId);
        } else if (call.method.equals("getDeviceToken")) {
            // A null deviceId is concatenated as the text null rather than rejected.
            String deviceId = (String) call.argument("deviceId");
            String token = "";
            try {
                // The id is surrounded by the same prefix and suffix before hashing, so equal ids
                // always give equal tokens.
                String salted = "YOUR_DEVICE_TOKEN_SALT" + deviceId + "YOUR_DEVICE_TOKEN_SALT";
                // getBytes without a charset uses the platform default, so non-ASCII ids hash by
                // that encoding.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(salted.getBytes());
                // A SHA-256 digest is 32 bytes, which Base64 without line wrapping turns into 44
                // characters. Any exception leaves the reply as an empty string.
                token = new String(digest != null && digest.length != 0 ? Base64.encode(digest, Base64.NO_WRAP) : new byte[0]);
            } catch (Exception e) {
            }
            result.success(token);
        } else if (call.method.equals("getHistoryByKey")) {
            String key = (String) call.argument("key");
            CacheManager manager = CacheManager.getInstance();
            // The file name is cdu_ plus the first three characters of the key plus the hashCode
            // of the rest. For key abc, cacheKey st_abc gives cdu_st_ followed by
            // "abc".hashCode(), which is 96354. A negative hash adds a minus sign, and keys whose
            // remainders share a hashCode share one file.
            String cacheKey = Strings.concat("st_", key);
            DiskCache cache = manager.getDiskCache();
            byte[] data = null;
            if (cache != null) {
                File file = new File(cache.cacheDir,
                        "cdu_" + cacheKey.substring(0, 3) + cacheKey.substring(3).hashCode());
                if (!file.exists()) {
                    file = null;
                }
                if (file != null) {
                    data = readBytes(file);
                    // Bytes 2..12 hold the expiry time in seconds; the payload starts at 14.
                    long expiresAt;
                    // Data without the time header never expires, because -1 is the no-expiry
                    // marker.
                    if (BinaryUtils.hasTimeHeader(data)) {
                        String seconds = new String(BinaryUtils.copyRange(data, 2, 12));
                        try {
                            // Seconds become milliseconds to compare with currentTimeMillis, for
                            // example "0000000060" gives 60000.
                            expiresAt = Long.parseLong(seconds) * 1000L;
                        } catch (NumberFormatException e) {
                            // An unparsable expiry counts as no expiry, so the entry is still
                            // served.
                            expiresAt = -1L;
                        }
                    } else {
                        expiresAt = -1L;
                    }
                    if (expiresAt == -1L || System.currentTimeMillis() <= expiresAt) {
                        // A hit refreshes both the file time and the in-memory usage map, which
                        // moves the entry to the back of the eviction order.
                        long now = System.currentTimeMillis();
                        file.setLastModified(now);
                        cache.lastUsageDates.put(file, now);
                        if (BinaryUtils.hasTimeHeader(data)) {
                            // The header is stripped only from data that has it; headerless data
                            // is returned whole.
                            data = BinaryUtils.copyRange(data, 14, data.length);
                        }
                    } else {
                        // An expired entry is deleted and its size and count are taken off the
                        // cache totals. The counters change only when the delete succeeds, and the
                        // reply becomes empty.
                        File expired = new File(cache.cacheDir,
                                "cdu_" + cacheKey.substring(0, 3) + cacheKey.substring(3).hashCode());
                        if (!expired.exists()) {
                            expired = null;
                        }
                        if (expired != null) {
                            long length = expired.length();
                            if (expired.delete()) {
                                cache.cacheSize.addAndGet(-length);
                                cache.cacheCount.addAndGet(-1);
                                cache.lastUsageDates.remove(expired);
                            }
                        }
                        data = null;
                    }
                }
            }
            String text = null;
            if (data != null) {
                try {
                    text = new String(data, CommonUtils.isBlank("") || !Charset.isSupported("") ? "UTF-8" : "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    text = new String(data);
                }
            }
            // Missing, expired and empty entries all reply with an empty string, never null.
            result.success(!TextUtils.isEmpty(text) ? text : "");
        } else if (call.method.equals("saveHistoryByKey")) {
            // Uses the same st_ prefix and file naming as getHistoryByKey, so a saved value is
            // read back under the same key.
            String key = (String) call.argument("key");
            String value = (String) call.argument("value");
            CacheManager manager = CacheManager.getInstance();
            String cacheKey = Strings.concat("st_", key);
            byte[] data;
            if (value == null) {
                data = null;
            } else {
                try {
                    data = value.getBytes(CommonUtils.isBlank("") || !Charset.isSupported("") ? "UTF-8" : "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    data = value.getBytes();
                }
            }
            // A null value writes nothing, yet the reply below is still true.
            if (data != null) {
                DiskCache cache = manager.getDiskCache();
                if (cache != null) {
                    try {
                        // Waits for the cache's calculation thread, so the counter changes below
                        // are made after it finishes. An interrupt is only logged and the save
                        // goes on.
                        cache.calculateThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    File file = new File(cache.cacheDir,
                            "cdu_" + cacheKey.substring(0, 3) + cacheKey.substring(3).hashCode());
                    // The old file's count and size are removed before rewriting and re-added
                    // after, so a replaced entry is counted once at its new size.
                    if (file.exists()) {
                        cache.cacheCount.addAndGet(-1);
                        cache.cacheSize.addAndGet(-file.length());
                    }
                    boolean created;
                    // An existing directory at the path gives false; a new file needs its parent
                    // to exist as a directory or to be created first.
                    if (file.exists()) {
                        created = file.isFile();
                    } else {
                        File parentFile = file.getParentFile();
                        if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory()
                                : parentFile.mkdirs())) {
                            try {
                                created = file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                created = false;
                            }
                        } else {
                            created = false;
                        }
                    }
                    // A failed creation only logs; the bookkeeping below still runs and adds the
                    // path to the counters and usage map.
                    if (!created) {
                        Log.e("FileIOUtils", "create file <" + file + "> failed.");
                    } else {
                        writeBytes(file, data);
                    }
                    long now = System.currentTimeMillis();
                    file.setLastModified(now);
                    cache.lastUsageDates.put(file, now);
                    cache.cacheCount.addAndGet(1);
                    // file.length() is read after writing, so the added size is the new content
                    // length.
                    cache.cacheSize.addAndGet(file.length());
                    // Evict the least recently used entries until the cache fits its limits again.
                    while (cache.cacheCount.get() > cache.maxCount
                            || cache.cacheSize.get() > cache.maxSize) {
                        AtomicLong cacheSize = cache.cacheSize;
                        long removed = 0L;
                        // Finds the least recently used file by a linear scan under the map's
                        // lock, for example times 5, 3 and 9 pick the file stamped 3. Each pass
                        // removes one entry or breaks, so the loop always ends.
                        if (!cache.lastUsageDates.isEmpty()) {
                            Long oldest = Long.MAX_VALUE;
                            Set entries = cache.lastUsageDates.entrySet();
                            File victim;
                            synchronized (cache.lastUsageDates) {
                                victim = null;
                                for (Map.Entry entry : (Set<Map.Entry>) entries) {
                                    Long lastUsed = (Long) entry.getValue();
                                    if (lastUsed < oldest) {
                                        victim = (File) entry.getKey();
                                        oldest = lastUsed;
                                    }
                                }
                            }
                            if (victim != null) {
                                long length = victim.length();
                                // A file that cannot be deleted stays counted, but is no longer a candidate.
                                cache.lastUsageDates.remove(victim);
                                if (victim.delete()) {
                                    // removed stays 0 when the delete fails, so the size total is
                                    // lowered only by bytes that were actually freed.
                                    removed = length;
                                    cache.cacheCount.addAndGet(-1);
                                }
                            }
                        } else {
                            break; // nothing left that could be evicted
                        }
                        cacheSize.addAndGet(-removed);
                    }
                }
            }
            // Always replies true, whatever was written.
            result.success(Boolean.TRUE);
        } else if (call.method.equals("getMimeType")) {
            // A null path or any RuntimeException from setDataSource replies text/plain. A null
            // value from extractMetadata is passed on unchanged.
            String filePath = (String) call.argument("filePath");
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String mimeType;
            if (filePath != null) {
                try {
                    retriever.setDataSource(filePath);
                    mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                } catch (RuntimeException e) {
                    mimeType = "text/plain";
                }
            } else {
                mimeType = "text/plain";
            }
            result.success(mimeType);
        } else if (call.method.equals("getVideoDuration")) {
            // The file is opened by stream and passed as a descriptor. The millisecond duration is
            // cut to whole seconds by integer division, so 90500 gives 90. Any failure, including
            // a value too large for an int, leaves 0.
            String filePath = (String) call.argument("filePath");
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            if (filePath != null) {
                try (FileInputStream in = new FileInputStream(new File(filePath).getAbsolutePath())) {
                    retriever.setDataSource(in.getFD());
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (TextUtils.isDigitsOnly(duration)) {
                        number = Integer.parseInt(duration) / 1000;
                    }
                } catch (Exception e) {
                }
            }
            result.success(number);
        } else if (call.method.equals("getVideoResolution")) {
            String filePath = (String) call.argument("filePath");
            // Replies width*height such as 1920*1080. A missing value appears as null in the text,
            // and a failure before the first append gives an empty string.
            StringBuffer buffer = new StringBuffer();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            if (filePath != null) {
                try (FileInputStream in = new FileInputStream(new File(filePath).getAbsolutePath())) {
                    retriever.setDataSource(in.getFD());
                    buffer.append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    buffer.append("*");
                    buffer.append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Exception e) {
                }
            }
            result.success(buffer.toString());
        } else if (call.method.equals("getVideoRatio")) {
            String filePath = (String) call.argument("filePath");
            // Replies width divided by height as float text, for example 1920 by 1080 gives
            // 1.7777778. Non-positive sizes or any failure leave 0.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String ratio = "0";
            if (filePath != null) {
                try {
                    retriever.setDataSource(filePath);
                    int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    if (width > 0 && height > 0) {
                        ratio = String.valueOf((float) width / height);
                    }
                } catch (Exception e) {
                }
            }
            result.success(ratio);
        } else if (call.method.equals("getVideoHeight")) {
            String filePath = (String) call.argument("filePath");
            // Replies only the height, and only when both sizes are positive; otherwise it replies
            // 0.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String videoHeight = "0";
            if (filePath != null) {
                try {
                    retriever.setDataSource(filePath);
                    int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    if (width > 0 && height > 0) {
                        videoHeight = String.valueOf(height);
                    }
                } catch (Exception e) {
                }
            }
            result.success(videoHeight);
        } else if (call.method.equals("getVideoSize")) {
            String filePath = (String) call.argument("filePath");
            // available() on a freshly opened file stream is used as the byte size. A missing
            // file, or a failure to open it, leaves 0.
            File file = new File(filePath);
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    number = in.available();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result.success(number);
        } else if (call.method.equals("getVideoBitrate")) {
            String filePath = (String) call.argument("filePath");
            // Replies the bitrate as the retriever reports it, which may be null; any exception
            // keeps 0.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String bitrate = "0";
            try {
                retriever.setDataSource(filePath);
                bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            } catch (Exception e) {
            }
            result.success(bitrate);
        } else if (call.method.equals("saveCoverInLocal")) {
            // Saves one frame of the video as a JPEG under a fixed folder in external storage,
            // which is created when missing.
            String filePath = (String) call.argument("filePath");
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String separator = File.separator;
            String imageDir = absolutePath + separator + "lkyDemo" + separator + "image";
            File dir = new File(imageDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Named by the current milliseconds, so two saves in the same millisecond aim at the
            // same file.
            File coverFile = new File(imageDir, System.currentTimeMillis() + ".jpg");
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // setDataSource runs outside the try, so a bad path throws out of onMethodCall instead
            // of replying.
            retriever.setDataSource(filePath);
            // With no time given, the retriever picks a frame itself; a null frame means nothing
            // is written.
            Bitmap frameAtTime = retriever.getFrameAtTime();
            FileOutputStream stream = null;
            try {
                // No frame (a file that cannot be decoded): nothing is written, and the reply is "".
                if (frameAtTime != null) {
                    stream = new FileOutputStream(coverFile);
                    // Quality 100 is the highest JPEG quality the compress call accepts.
                    frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    System.out.println("\u4fdd\u5b58\u5df2\u7ecf\u81f3"
                            + Environment.getExternalStorageDirectory() + "\u4e0b");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Only a stream that was opened is flushed and closed; errors here are swallowed.
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // the result below only depends on whether the file exists
                }
            }
            String savedPath = "";
            // The reply is the path only when the file exists; otherwise it is an empty string.
            if (coverFile.exists()) {
                savedPath = coverFile.getAbsolutePath();
            }
            result.success(savedPath);
        } else if (call.method.equals("getChannel")) {
            // Reads a JSON block from the installed APK at sourceDir and replies with its channel
            // value. Every key is copied into the map, but only channel reaches the reply.
            Context context = (MainActivity) target;
            String sourceDir;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    sourceDir = applicationInfo.sourceDir;
                } else {
                    sourceDir = null;
                }
            } catch (Throwable e) {
                sourceDir = null;
            }
            ChannelInfo channelInfo;
            // No source path, no JSON block or malformed JSON all reply null.
            if (!TextUtils.isEmpty(sourceDir)) {
                File apk = new File(sourceDir);
                HashMap<String, String> values;
                try {
                    String json = BinaryUtils.readChannelJson(apk);
                    if (json != null) {
                        JSONObject object = new JSONObject(json);
                        Iterator iterator = object.keys();
                        values = new HashMap<>();
                        while (iterator.hasNext()) {
                            String name = iterator.next().toString();
                            values.put(name, object.getString(name));
                        }
                    } else {
                        values = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    values = null;
                }
                if (values != null) {
                    String channelName = values.get("channel");
                    // Removing the key after reading it does not change the reply.
                    values.remove("channel");
                    channelInfo = new ChannelInfo(channelName, 1);
                } else {
                    channelInfo = null;
                }
            } else {
                channelInfo = null;
            }
            result.success(channelInfo != null ? channelInfo.channel : null);
        } else if (call.method.equals("isHiSiliconDevice")) {
            String socManufacturer;
            String socModel;
            // The system-on-chip fields exist only from API 31; older devices test them as empty
            // strings, which never match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                socManufacturer = Build.SOC_MANUFACTURER;
                socModel = Build.SOC_MODEL;
            } else {
                socManufacturer = "";
                socModel = "";
            }
            // Starts true and is cleared only when none of the four strings match, so a kirin980
            // hardware string alone keeps true. Any Throwable replies false.
            boolean hiSilicon = true;
            try {
                String hardware = Build.HARDWARE;
                String board = Build.BOARD;
                if (!isHiSiliconChip(hardware) && !isHiSiliconChip(board)
                        && !isHiSiliconChip(socManufacturer) && !isHiSiliconChip(socModel)) {
                    hiSilicon = false;
                }
            } catch (Throwable e) {
                Log.e("NativePlugin", "isHiSiliconDevice error", e);
                hiSilicon = false;
            }
            result.success(hiSilicon);
        }
    }

    /**
     * Double-checked locking on DeviceIdStore.class keeps the lookup to one thread. The order is
     * the cached static, then the KEY_UDID preference, then android_id under prefix 2, and finally
     * prefix 9 with an empty value.
     */
    private static String resolveStoredUdid() {
        if (DeviceIdStore.udid == null) {
            synchronized (DeviceIdStore.class) {
                if (DeviceIdStore.udid == null) {
                    String saved = CommonUtils.preferences().sharedPreferences.getString("KEY_UDID", null);
                    if (saved != null) {
                        // Only the preference path assigns the static here; the other paths return
                        // whatever createUdid builds.
                        DeviceIdStore.udid = saved;
                        return DeviceIdStore.udid;
                    }
                    try {
                        String androidId = Settings.Secure.getString(AppContextHolder.context()
                                .getContentResolver(), "android_id");
                        // Known bogus id reported by some devices
                        if ("9774d56d682e549c".equals(androidId) || androidId == null) {
                            androidId = "";
                        }
                        // Null, the known bogus value and an empty id all fall through to the
                        // prefix 9 id.
                        if (!TextUtils.isEmpty(androidId)) {
                            return DeviceIdStore.createUdid("2", androidId);
                        }
                    } catch (Exception e) {
                    }
                    return DeviceIdStore.createUdid("9", "");
                }
            }
        }
        return DeviceIdStore.udid;
    }

    /**
     * Returns the whole file as bytes, an empty array when the channel is null, or null on missing
     * paths and I/O errors.
     */
    private static byte[] readBytes(File file) {
        if (!file.exists()) {
            String absolutePath = file.getAbsolutePath();
            File copy;
            if (CommonUtils.isBlank(absolutePath)) {
                copy = null;
            } else {
                copy = new File(absolutePath);
            }
            if (copy == null) {
                return null;
            }
            if (!copy.exists()) {
                // Before API 29 a missing file returns null at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return null;
                }
                AssetFileDescriptor descriptor;
                try {
                    // From API 29 the path is also tried as a content Uri and the descriptor is
                    // closed straight away. Reading below still uses the File, so a path that does
                    // not exist on disk ends in an IOException and a null result.
                    Uri uri = Uri.parse(absolutePath);
                    descriptor = AppContextHolder.context().getContentResolver()
                            .openAssetFileDescriptor(uri, "r");
                } catch (FileNotFoundException e) {
                    return null;
                }
                if (descriptor == null) {
                    return null;
                }
                try {
                    descriptor.close();
                } catch (IOException e) {
                }
            }
        }
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(file, "r").getChannel();
            if (channel == null) {
                Log.e("FileIOUtils", "fc is null.");
                return new byte[0];
            }
            // The buffer is sized to the channel length, and the loop reads until read returns 0
            // or -1. An empty file therefore returns a zero-length array.
            ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
            while (channel.read(buffer) > 0) {
            }
            return buffer.array();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void writeBytes(File file, byte[] data) {
        FileChannel channel = null;
        try {
            // Opening with append set to false empties the file first, so the position set below
            // is 0 and the data replaces the old content.
            channel = new FileOutputStream(file, false).getChannel();
            if (channel == null) {
                Log.e("FileIOUtils", "fc is null.");
                return;
            }
            channel.position(channel.size());
            channel.write(ByteBuffer.wrap(data));
            // force(true) flushes content and metadata to storage before closing; errors are only
            // logged.
            channel.force(true);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The messaging methods forward to the MessageDispatcher in target. The shorter overloads pass
     * null for the missing task queue or reply callback.
     */
    @Override
    public void setMessageHandler(String channel, MessageHandler handler, TaskQueue taskQueue) {
        ((MessageDispatcher) target).setMessageHandler(channel, handler, taskQueue);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        ((MessageDispatcher) target).setMessageHandler(channel, handler, null);
    }

    @Override
    public TaskQueue createTaskQueue(JsonCallCodec options) {
        return ((MessageDispatcher) target).createTaskQueue(options);
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        ((MessageDispatcher) target).send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, ReplyCallback callback) {
        ((MessageDispatcher) target).send(channel, message, callback);
    }

    @Override
    public void perform(View view) {
        // The next index comes from the pager passed in, but the page is changed on the pager held
        // as the ChannelHolder's owner.
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) ((ChannelHolder) target).owner;
        // Paging is skipped while user input is turned off, and the change is smooth-scrolled.
        if (pager.userInputEnabled) {
            pager.setCurrentItemInternal(nextItem, true);
        }
    }

    @Override
    public Object parse(Uri uri, DataSourceStream stream) throws IOException {
        try {
            // A fresh parser comes from the shared factory on each call; the null encoding lets
            // the parser detect it from the stream.
            XmlPullParser parser = ((XmlPullParserFactory) target).newPullParser();
            parser.setInput(stream, null);
            return (Manifest) new ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // An I/O failure wrapped inside the parser exception is unwrapped and rethrown, so
            // callers still see IOException. Other parser errors become a malformed ParseFailure.
            if (e.getDetail() instanceof IOException) {
                throw (IOException) e.getDetail();
            }
            throw ParseFailure.malformed(null, e);
        }
    }

    @Override
    public ArgumentVisitor visitAnnotation(ClassRef classRef, Identifier name) {
        // Returning null means nested annotation arguments are not visited; the other visit
        // methods ignore what they receive.
        return null;
    }

    @Override
    public void visitEnum(Identifier name, ClassRef enumClass, Identifier entryName) {

    }

    @Override
    public void visit(Identifier name, Object value) {


    }

    @Override
    public void visitEnd() {

    }

    @Override
    public void visitClassLiteral(Identifier name, ClassLiteral value) {

    }

    @Override
    public DataFetcher createFetcher(Uri uri) {
        // target must be a ContentResolver; every Uri gets its own fetcher built with 0.
        return new LocalUriFetcher((ContentResolver) target, uri, 0);
    }

    @Override
    public Iterable getNeighbors(Object node) {
        // For each supertype, the declaration's original is looked up, and when it is a
        // ClassSymbol its scope is asked of the OuterScope. Non-class declarations and missing
        // scopes are skipped, and the result keeps supertype order.
        Classifier classifier = (ClassSymbol) node;
        OuterScope outerScope = (OuterScope) target;
        Iterable supertypes = classifier.typeConstructor().supertypes();
        ArrayList list = new ArrayList<>();
        for (ResolvedType type : (Iterable<ResolvedType>) supertypes) {
            Classifier declaration = type.constructor().declaration();
            PackageScope scope = null;
            Classifier original;
            if (declaration != null) {
                original = declaration.original();
            } else {
                original = null;
            }
            ClassSymbol classSymbol;
            if (original instanceof ClassSymbol) {
                classSymbol = (ClassSymbol) original;
            } else {
                classSymbol = null;
            }
            if (classSymbol != null) {
                scope = outerScope.scopeFor(classSymbol);
            }
            if (scope != null) {
                list.add(scope);
            }
        }
        return list;
    }

    public synchronized void release(PooledEntry entry) {
        // Clearing key and value first means a pooled entry keeps nothing reachable. The method is
        // synchronized on this handler while the deque grows.
        entry.key = null;
        entry.value = null;
        ((ArrayDeque) target).offer(entry);
    }

    public void removeChildAt(int childOffset) {
        RecyclerView recyclerView = (RecyclerView) target;
        // An out-of-range offset gives a null view, which skips the detach notice and animation
        // clear, though removeViewAt is still called.
        View view = recyclerView.getChildAt(childOffset);
        if (view != null) {
            // The detach notice and animation clear come before removal so the view is handled
            // while it is still a child.
            recyclerView.dispatchChildDetached(view);
            view.clearAnimation();
        }
        recyclerView.removeViewAt(childOffset);
    }

    private void handleStylusCall(ChannelCall call, CallResult result) {
        // Serves stylus calls; target must be a ScribeChannel, and no reply is sent while its
        // delegate is null.
        ScribeChannel scribe = (ScribeChannel) target;
        if (scribe.delegate != null) {
            switch (call.method) {
                case "Scribe.isFeatureAvailable":
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            // isFeatureAvailable answers false below API 34, while
                            // isStylusHandwritingAvailable below answers an error, so the two
                            // names differ on older devices.
                            Boolean available = ((ScribePlugin) scribe.delegate).inputMethodManager.isStylusHandwritingAvailable();
                            result.success(available);
                        } else {
                            // Below API 34, we assume handwriting isn't supported.
                            result.success(false);
                        }
                    } catch (IllegalStateException exception) {
                        result.error("error", exception.getMessage(), null);
                    }
                    break;
                case "Scribe.startStylusHandwriting":
                    // Starting handwriting needs API 33 and targets the view held by the plugin.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        try {
                            ScribePlugin provider = (ScribePlugin) scribe.delegate;
                            provider.inputMethodManager.startStylusHandwriting(provider.view);
                            result.success(null);
                        } catch (IllegalStateException exception) {
                            result.error("error", exception.getMessage(), null);
                        }
                    } else {
                        result.error("error", "Requires API level 33 or higher.", null);
                    }
                    break;
                case "Scribe.isStylusHandwritingAvailable":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        try {
                            Boolean available =
                                    ((ScribePlugin) scribe.delegate).inputMethodManager.isStylusHandwritingAvailable();
                            result.success(available);
                        } catch (IllegalStateException exception) {
                            result.error("error", exception.getMessage(), null);
                        }
                    } else {
                        result.error("error", "Requires API level 34 or higher.", null);
                    }
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        }
    }

    public void setCursor(String name) {
        // Converts a cursor name to a system pointer icon and sets it on the plugin's view.
        CursorPlugin plugin = (CursorPlugin) target;
        PointerHost view = (PointerHost) plugin.view;
        CursorMap cursors = CursorPlugin.systemCursors;
        Integer basic = PointerIcon.TYPE_ARROW;
        // The name table is built once and kept in a static on CursorPlugin, so later calls only
        // look names up. Several names share one icon, such as move and allScroll.
        if (cursors == null) {
            CursorMap map = new CursorMap(0);
            map.put("alias", PointerIcon.TYPE_ALIAS);
            map.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
            map.put("basic", basic);
            map.put("cell", PointerIcon.TYPE_CELL);
            map.put("click", PointerIcon.TYPE_HAND);
            map.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            map.put("copy", PointerIcon.TYPE_COPY);
            map.put("forbidden", PointerIcon.TYPE_NO_DROP);
            map.put("grab", PointerIcon.TYPE_GRAB);
            map.put("grabbing", PointerIcon.TYPE_GRABBING);
            map.put("help", PointerIcon.TYPE_HELP);
            map.put("move", PointerIcon.TYPE_ALL_SCROLL);
            map.put("none", PointerIcon.TYPE_NULL);
            map.put("noDrop", PointerIcon.TYPE_NO_DROP);
            map.put("precise", PointerIcon.TYPE_CROSSHAIR);
            map.put("text", PointerIcon.TYPE_TEXT);
            map.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            map.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            map.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            map.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            map.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            map.put("wait", PointerIcon.TYPE_WAIT);
            map.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            map.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            CursorPlugin.systemCursors = map;
        }
        // Unknown names fall back to the arrow, so click gives the hand icon and an unlisted name
        // gives the arrow.
        int iconType = (Integer) CursorPlugin.systemCursors.getOrDefault(name, basic);
        view.setPointerIcon(PointerIcon.getSystemIcon(((EngineView) plugin.view).getContext(), iconType));
    }

    /**
     * The layout queries forward to the LayoutHelper held in target.
     */
    @Override
    public View childAt(int childOffset) {
        return ((LayoutHelper) target).childAt(childOffset);
    }

    @Override
    public int childStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (MarginParams) view.getLayoutParams();
        // The start edge includes the decoration but not the left margin, so a decorated start of
        // 40 with an 8 margin gives 32.
        return LayoutHelper.decoratedStart(view) - layoutParams.leftMargin;
    }

    @Override
    public int parentEnd() {
        LayoutHelper helper = (LayoutHelper) target;
        // The usable end is the width minus the end padding, so 1080 with 16 padding gives 1064.
        return helper.width - helper.paddingEnd();
    }

    @Override
    public int parentStart() {
        return ((LayoutHelper) target).paddingStart();
    }

    @Override
    public int childEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (MarginParams) view.getLayoutParams();
        // The end edge adds the right margin to the decorated end, mirroring childStart.
        return LayoutHelper.decoratedEnd(view) + layoutParams.rightMargin;
    }

    @Override
    public ArrayVisitor visitArray(Identifier key) {
        // Only the array named b is collected, through an ArrayCollector that reports to this
        // handler; all other arrays are skipped.
        if ("b".equals(key.asString())) {
            return new ArrayCollector(this, 2);
        }
        return null;
    }

    @Override
    public Object get() {
        // Builds a new RuntimeComponent on every call from the ServiceLocator's fields, so nothing
        // is cached here. The constructor takes the providers first and the two configs after
        // them.
        ServiceLocator locator = (ServiceLocator) target;
        DependencyProvider sourceProvider = locator.sourceProvider;
        CameraConfig startConfig = locator.startConfig;
        final CameraConfig endConfig = locator.endConfig;
        DependencyProvider storeProvider = locator.storeProvider;
        DependencyProvider schedulerProvider = locator.schedulerProvider;
        DependencyProvider uploadProvider = locator.uploadProvider;
        ComponentSettings settings = locator.settings;
        return new RuntimeComponent(sourceProvider,
                storeProvider,
                schedulerProvider,
                uploadProvider,
                startConfig, endConfig,
                settings
        );
    }


    @Override
    public String toString() {

            // Kind 27 shows the fragment followed by the key set of its class storage map; every
            // other kind uses the default Object text.
            switch (kind) {
                case 27:
                    PackageFragment packageFragment = (PackageFragment) target;
                    return packageFragment + ": " + ((Map) StorageAccess.getValue(packageFragment.classesStorage, PackageFragment.PROPERTIES[0])).keySet();
                default:
                    return super.toString();
            }

    }
}
