// Stand-in for the Flutter engine's message dispatcher: one handler per channel, replies to the sender.
package app.plugin;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import messaging.JsonCallCodec;
import messaging.MessageHandler;
import messaging.ReplyCallback;
import tasks.TaskQueue;

public final class MessageDispatcher implements EngineMessenger {
    public final Map<String, MessageHandler> handlers = new HashMap<>();
    public final TaskQueue taskQueue = new TaskQueue();

    @Override
    public void setMessageHandler(String channel, MessageHandler handler, TaskQueue queue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        setMessageHandler(channel, handler, null);
    }

    @Override
    public TaskQueue createTaskQueue(JsonCallCodec options) {
        return taskQueue;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, ReplyCallback callback) {
        ReplyCallback reply = callback != null ? callback : r -> { };
        // Hands the message straight to a handler on this same object and ignores task queues,
        // whereas Flutter's messenger passes it on to Dart.
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
