package unnamed;

/**
 * A reconnect of a session; it is dropped once the session was disconnected on purpose.
 */
public class ClientTask implements Runnable {
    public final BaseWebSocketClient owner;

    public final Runnable task;

    public ClientTask(BaseWebSocketClient owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (!owner.disconnected && owner.webSocketListener != null) {
            task.run();
        }
    }
}
