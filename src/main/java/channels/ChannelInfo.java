/*
 * Immutable holder of a channel name.
 */
package channels;

public final class ChannelInfo {
    public final String channel;

    public ChannelInfo(String channel, int source) {
        this.channel = channel;
    }
}
