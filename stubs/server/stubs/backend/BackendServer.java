package stubs.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Replacement of the app backend, in-process HTTP on 127.0.0.1. The app's services live under "/ara/" (its
 * ara_http_base) and the SNS services under "/sns/" (sns_http_base); each request goes to the handlers in turn
 * until one takes its action, else 404. Handlers: AccountHandler (account, tokens, agreements, push token), ContactHandler (contacts, friend
 * requests, update check, SNS); a part
 * adds its own actions with addHandler.
 */
public class BackendServer {
    public final BackendState state = new BackendState();

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        handlers.add(new AccountHandler(state));
        handlers.add(new ContactHandler(state));
        server.createContext("/", http -> {
            String path = http.getRequestURI().getPath();
            String[] parts = path.split("/", 3);
            try {
                if (parts.length == 3 && ("ara".equals(parts[1]) || "sns".equals(parts[1]))) {
                    Exchange exchange = new Exchange(http, parts[2], state);
                    for (Handler handler : handlers) {
                        if (handler.handle(exchange)) {
                            return;
                        }
                    }
                }
                http.sendResponseHeaders(404, -1);
            } catch (RuntimeException e) {
                http.sendResponseHeaders(500, -1);
            } finally {
                http.close();
            }
        });
    }

    /**
     * Starts a server on the port (0: any free one).
     */
    public static BackendServer launch(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The app's base URL (ara_http_base) for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/ara/";
    }

    /** The SNS base URL (sns_http_base) for this server. */
    public String snsBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/sns/";
    }

    public void stop() {
        server.stop(0);
    }
}
