// Stand-in for the Flutter engine's handler of one channel's incoming messages.
package messaging;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, ReplyCallback reply);
}
