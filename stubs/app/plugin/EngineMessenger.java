// Stand-in for the Flutter engine's own messenger type, the one its system channels are built on.
package app.plugin;

import messaging.Messenger;

public interface EngineMessenger extends Messenger {
}
