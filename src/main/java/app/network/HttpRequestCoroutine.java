/*
 * Runs one HTTP request for the activity as a coroutine body and hands the text result to a
 * callback on the UI thread. The ObjectRef holders are read only when the body runs, so their
 * current values decide the client key, path, parameters and headers. POST sends postParams as
 * JSON and GET sends getParams as a query string through the ApiClient found in the shared cache.
 * Any other method sends nothing and reports an empty string.
 */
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

    public HttpRequestCoroutine(String method, String url, MainActivity activity, ObjectRef clientKey, ObjectRef path, ObjectRef postParams, ObjectRef headers, ObjectRef getParams, bridge.ResultSender callback, Completion completion) {
        super(2, completion);
        this.method = method;
        this.url = url;
        this.activity = activity;
        this.clientKey = clientKey;
        this.path = path;
        this.postParams = postParams;
        this.headers = headers;
        this.getParams = getParams;
        this.callback = callback;
    }

    @Override
    public final Completion create(Completion completion, Object value) {
        // Makes a fresh instance over the same captured values and holders, bound to the new
        // completion; the value argument is ignored.
        return new HttpRequestCoroutine(method, url, activity, clientKey, path, postParams, headers, getParams, callback, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchScope scope = (LaunchScope) obj;
        // Creates and runs the body at once and returns the unit value; the scope is passed to
        // create but not kept.
        HttpRequestCoroutine coroutine = (HttpRequestCoroutine) create((Completion) obj2, scope);
        VoidResult result = VoidResult.VALUE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming result carries a failure, before any request is made.
        ResultKt.throwOnFailure(obj);
        ObjectRef response = new ObjectRef();
        response.value = "";
        boolean isPost = KotlinIntrinsics.areEqual(this.method, "POST");
        ApiClientCache sharedCache = ApiClient.sharedCache;
        String text = null;
        // url is only null-checked. The request goes to the client's base URL plus path. When url
        // is null or no client is found, text stays null and String.valueOf turns it into the
        // text "null".
        if (isPost) {
            if (this.url != null) {
                ApiClient client = sharedCache.clientFor(this.activity, (String) this.clientKey.value);
                if (client != null) {
                    String path = (String) this.path.value;
                    HashMap postParams = (HashMap) this.postParams.value;
                    HashMap headers = (HashMap) this.headers.value;
                    text = client.sendRequest(path, 1, postParams, headers);
                }
            }
            response.value = String.valueOf(text);
        } else if (KotlinIntrinsics.areEqual(this.method, "GET")) {
            if (this.url != null) {
                ApiClient client = sharedCache.clientFor(this.activity, (String) this.clientKey.value);
                if (client != null) {
                    text = client.sendRequest((String) this.path.value, 0, (HashMap) this.getParams.value, (HashMap) this.headers.value);
                }
            }
            response.value = String.valueOf(text);
        }
        // The UI-thread task is queued in every case, even when no request ran, with the holder
        // carrying the result text.
        this.activity.runOnUiThread(new IndexedRunnable(14, this.callback, response));
        return VoidResult.VALUE;
    }
}
