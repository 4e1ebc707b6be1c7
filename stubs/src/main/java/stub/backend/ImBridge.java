/*
 * Part of the backend stand-in (see BackendServer): the link to the RongCloud IM stand-in (io.rong.*)
 * in the same JVM. The backend issues the IM tokens and hands each stored chat message to the client
 * that is connected as its receiver.
 */
package stub.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImBridge {

    /** The connected client of one user. */
    public interface Receiver {
        /** type "0" text, "1" image (content is its URL), "2" reward (content is the coins). */
        void receive(String fromUserId, String type, String content);
    }

    private static final Map<String, String> USERS_BY_TOKEN = new ConcurrentHashMap<>();
    private static final Map<String, Receiver> RECEIVERS = new ConcurrentHashMap<>();

    private ImBridge() {
    }

    /** The user whom the backend issued this IM token for, or null for a token it never issued. */
    public static String userOfToken(String token) {
        return token == null ? null : USERS_BY_TOKEN.get(token);
    }

    public static void connect(String userId, Receiver receiver) {
        RECEIVERS.put(userId, receiver);
    }

    public static void disconnect(String userId) {
        RECEIVERS.remove(userId);
    }

    static void issue(String token, String userId) {
        USERS_BY_TOKEN.put(token, userId);
    }

    static void deliver(Db.Message message) {
        Receiver receiver = RECEIVERS.get(message.toUserId);
        if (receiver != null) {
            receiver.receive(message.fromUserId, message.type, message.content);
        }
    }
}
