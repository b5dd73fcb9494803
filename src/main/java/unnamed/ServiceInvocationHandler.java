/*
 * Acts as the InvocationHandler behind a service proxy. Each call returns a ServiceCall that does
 * nothing until enqueue. Enqueue wraps the request as JSON in a "req" message with a random id,
 * registers a handler under that id in the WebSocketClient's pendingRequests, then sends. The
 * reply handler parses the data into the method's response type. It answers the request callback
 * and then the ServiceClient's result listener. A failed send removes the pending entry and
 * answers with code 4.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Turns a ConferenceService call into a "req" message on the session's websocket: the action, a
 * fresh id and the request as JSON. The "rsp" with that id is parsed into the method's response
 * type and answers the call.
 */
public class ServiceInvocationHandler implements InvocationHandler {
    /**
     * Keys are either request class simple names, used by methods named "request", or method
     * names. Both "UserStatusReq" and "updateUserStatus" map to the same wire action.
     */
    private static final Map<String, String> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put("JoinConferenceReq", "joinConference");
        ACTIONS.put("ExitConferenceReq", "exitConference");
        ACTIONS.put("EndConferenceReq", "endConference");
        ACTIONS.put("UserStatusReq", "reportUserStatus");
        ACTIONS.put("updateUserStatus", "reportUserStatus");
    }

    public final ServiceClient serviceClient;

    public final String appId;

    private final Gson gson = new Gson();

    public ServiceInvocationHandler(ServiceClient serviceClient, String appId) {
        this.serviceClient = serviceClient;
        this.appId = appId;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Methods declared on Object are never sent, and invoke returns null for them.
        if (method.getDeclaringClass() == Object.class) {
            return null;
        }
        Object request = args[0];
        // Example: request(JoinConferenceReq) resolves to "joinConference" and
        // updateUserStatus(...) to "reportUserStatus". Any other method name is sent unchanged. A
        // "request" method whose parameter class is not in the map gets a null action.
        String action = "request".equals(method.getName())
                ? ACTIONS.get(method.getParameterTypes()[0].getSimpleName())
                : ACTIONS.getOrDefault(method.getName(), method.getName());
        // The method must return a parameterized type. For ServiceCall<X>, X becomes the Gson
        // target for the reply data.
        Type rspType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        // Each enqueue on the returned call sends a new message under a new id, so enqueuing twice
        // sends twice.
        return (ServiceCall<BaseCtrlRsp>) callback -> send(action, request, rspType, callback);
    }

    private void send(String action, Object request, Type rspType, RequestCallback<BaseCtrlRsp> callback) {
        WebSocketClient client = (WebSocketClient) serviceClient.client;
        String id = UUID.randomUUID().toString();
        WebSocketRsp message = new WebSocketRsp();
        message.setType("req");
        message.setAction(action);
        message.setId(id);
        message.setData(gson.toJson(request));
        // The handler is registered before sending, so a fast reply always finds it. It removes
        // itself first, so one id is answered at most once.
        client.pendingRequests.put(id, rsp -> {
            client.pendingRequests.remove(id);
            BaseCtrlRsp ctrlRsp;
            try {
                // Data that is not valid JSON gives a null response, which is then reported with
                // code -1.
                ctrlRsp = gson.fromJson(rsp.getData(), rspType);
            } catch (JsonSyntaxException e) {
                ctrlRsp = null;
            }
            int code = ctrlRsp == null ? -1 : ctrlRsp.getCode();
            // The callback receives the server's code with a null error, even when the code is -1.
            callback.onResult(code, ctrlRsp, null);
            if (serviceClient.callback != null) {
                serviceClient.callback.onResult(code, ctrlRsp, request, action);
            }
        });
        // The ServiceClient listener is not told about failed sends. Only the request's own
        // callback gets code 4.
        if (!client.sendMessage(gson.toJson(message))) {
            client.pendingRequests.remove(id);
            callback.onResult(4, null, new CallError(4, "send " + action + " failed"));
        }
    }
}
