/*
 * Receives an Android Message for connection, disconnection, incoming-message and error events.
 */
package unnamed;

import android.os.Message;

public interface MessageHandler2 {
  void onConnected(Message msg);

  void onDisconnected(Message msg);

  void onMessageReceived(Message msg);

  void onError(Message msg);
}
