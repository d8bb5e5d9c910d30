// Stand-in for the Flutter engine's reply to a message; a null reply means not implemented.
package messaging;

import java.nio.ByteBuffer;

public interface ReplyCallback {
    void reply(ByteBuffer reply);
}
