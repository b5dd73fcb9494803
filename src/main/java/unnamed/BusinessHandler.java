/*
 * Main-looper handler that reacts to two message codes. Code 100 notifies the optional
 * ConnectionListener and then sends a message with what 5 through messageSender. Code 101 sends
 * the same what-5 message without notifying, and any other code is only logged.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

/**
 * business handler，处理连接成功等消息
 */
public class BusinessHandler extends MessageHandler {
    public final String tag = BusinessHandler.class.getSimpleName();

    public ConnectionListener listener;

    public MessageSender messageSender;

    public BusinessHandler(Looper mainLooper, MessageSender messageSender) {
        super(mainLooper);
        this.messageSender = messageSender;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        LogHelper.info(tag, "business handler what " + what);
        switch (what) {
            case 100:
                if (listener != null) {
                    listener.onConnectionSucceed();
                }
                Message heartMessage = Message.obtain();
                heartMessage.what = 5;
                messageSender.sendMessage(heartMessage);
                break;
            // This case has no break and falls through to the default break, which changes
            // nothing.
            case 101:
                Message heartMessage1 = Message.obtain();
                heartMessage1.what = 5;
                messageSender.sendMessage(heartMessage1);
            default:
                break;
        }
    }


}
