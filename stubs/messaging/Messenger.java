// Stand-in for the Flutter engine's binary messenger: channels send and receive encoded messages.
package messaging;

import java.nio.ByteBuffer;

import tasks.TaskQueue;

public interface Messenger {
    void setMessageHandler(String channel, MessageHandler handler, TaskQueue taskQueue);

    void setMessageHandler(String channel, MessageHandler handler);

    TaskQueue createTaskQueue(JsonCallCodec options);

    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, ReplyCallback callback);
}
