// Stand-in for the Flutter engine's basic message channel (here "flutter/system"), kept with its owner.
package descriptors;

import messaging.JsonDataCodec;
import messaging.Messenger;

public final class ChannelHolder {
    public final Messenger messenger;
    public final String name;
    public final Object owner;

    /**
     * Drops the codec, which Flutter's BasicMessageChannel keeps.
     */
    public ChannelHolder(Messenger messenger, String name, JsonDataCodec codec, Object owner, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.owner = owner;
    }
}
