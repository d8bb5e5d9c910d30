package app.network;

import base.VoidResult;

import clients.ApiClientCache;

import com.tiktok.MainActivity;

import coroutines.LaunchScope;

import internal.KotlinIntrinsics;
import internal.ObjectRef;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import resume.Completion;

import shared.IndexedRunnable;

import suspend.SuspendBlock;

/**
 * Suspend block that sends one HTTP request through a cached ApiClient and hands the response text
 * to the callback on the UI thread. The ObjectRef fields are read when the block runs, not when it
 * is built.
 */
public final class HttpRequestCoroutine extends SuspendBlock implements Function2 {
    public final MainActivity activity;
    public final ObjectRef clientKey;
    public final bridge.ResultSender callback;
    public final ObjectRef getParams;
    public final ObjectRef headers;
    public final String method;
    public final ObjectRef path;
    public final ObjectRef postParams;
    public final String url;

    public HttpRequestCoroutine(String method, String url, MainActivity activity, ObjectRef clientKey, ObjectRef path, ObjectRef objectRef, ObjectRef objectRef2, ObjectRef objectRef3, bridge.ResultSender callback, Completion completion) {
        super(2, completion);
        this.method = method;
        this.url = url;
        this.activity = activity;
        this.clientKey = clientKey;
        this.path = path;
        this.postParams = objectRef;
        this.headers = objectRef2;
        this.getParams = objectRef3;
        this.callback = callback;
    }

    @Override
    public final Completion create(Completion completion, Object value) {
        ObjectRef getParams = this.getParams;
        bridge.ResultSender callback = this.callback;
        ObjectRef clientKey = this.clientKey;
        ObjectRef path = this.path;
        ObjectRef postParams = this.postParams;
        ObjectRef headers = this.headers;
        return new HttpRequestCoroutine(method, url, activity, clientKey, path, postParams, headers, getParams, callback, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchScope scope = (LaunchScope) obj;
        HttpRequestCoroutine coroutine = (HttpRequestCoroutine) create((Completion) obj2, scope);
        VoidResult result = VoidResult.VALUE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        state.SuspendState suspended = state.SuspendState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Stays "" when the method is neither POST nor GET, so the callback still fires, with an
        // empty string.
        ObjectRef objectRef = new ObjectRef();
        objectRef.value = "";
        boolean isPost = KotlinIntrinsics.areEqual(this.method, "POST");
        ApiClientCache sharedCache = ApiClient.sharedCache;
        ObjectRef objectRef2 = this.headers;
        ObjectRef objectRef3 = this.postParams;
        ObjectRef objectRef4 = this.path;
        ObjectRef objectRef5 = this.clientKey;
        String str = this.url;
        MainActivity mainActivity = this.activity;
        String string = null;
        // url is only null-checked. The request goes to the client's base URL plus path. When url
        // is null or no client is found, string stays null and String.valueOf turns it into the
        // text "null".
        if (isPost) {
            if (str != null) {
                ApiClient client = sharedCache.clientFor(mainActivity, (String) objectRef5.value);
                if (client != null) {
                    String str2 = (String) objectRef4.value;
                    HashMap postParams = (HashMap) objectRef3.value;
                    HashMap headers = (HashMap) objectRef2.value;
                    // Type 1 posts postParams as JSON. The GET branch uses type 0 with getParams
                    // instead.
                    string = client.sendRequest(str2, 1, postParams, headers);
                }
            }
            objectRef.value = String.valueOf(string);
        } else if (KotlinIntrinsics.areEqual(this.method, "GET")) {
            if (str != null) {
                ApiClient client2 = sharedCache.clientFor(mainActivity, (String) objectRef5.value);
                if (client2 != null) {
                    string = client2.sendRequest((String) objectRef4.value, 0, (HashMap) this.getParams.value, (HashMap) objectRef2.value);
                }
            }
            objectRef.value = String.valueOf(string);
        }
        // The callback always runs on the UI thread, whatever the outcome.
        mainActivity.runOnUiThread(new IndexedRunnable(14, this.callback, objectRef));
        return VoidResult.VALUE;
    }
}
