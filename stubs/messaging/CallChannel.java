// Stand-in for the Flutter engine's method channel: decodes calls, runs the handler, encodes answers.
package messaging;

import android.util.Log;

import tasks.TaskQueue;

public final class CallChannel {
    public final Messenger messenger;
    public final String name;
    public final JsonCallCodec codec;
    public final TaskQueue taskQueue;

    public CallChannel(Messenger messenger, String name, JsonCallCodec codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setCallHandler(CallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            CallResult result = new CallResult() {
                @Override
                public void success(Object value) {
                    reply.reply(codec.encodeSuccessEnvelope(value));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.reply(codec.encodeErrorEnvelope(code, message, details));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall(codec.decodeMethodCall(message), result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), Log.getStackTraceString(e));
            }
        }, taskQueue);
    }
}
