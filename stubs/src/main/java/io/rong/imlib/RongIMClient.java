/*
 * Stand-in for RongCloud's IM client (io.rong.imlib.RongIMClient), a service that can't be had here.
 * It connects with a token that the backend stand-in issued (message/getToken) and receives, through
 * stub.backend.ImBridge in the same JVM, the messages that other users send with message/sendMessage.
 * Callbacks and received messages arrive on the main thread; it keeps the received ones for the conversation
 * screen (io.rong.imkit.ConversationActivity).
 */
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import stub.backend.ImBridge;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    private String userId;
    /** The messages received since the app started, oldest first. */
    private final List<Message> received = new ArrayList<>();

    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects as the user whom the token was issued for; an unknown token is refused. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        main(new Runnable() {
            @Override
            public void run() {
                String user = ImBridge.userOfToken(token);
                if (user == null) {
                    callback.onTokenIncorrect();
                    return;
                }
                INSTANCE.disconnect();
                INSTANCE.userId = user;
                ImBridge.connect(user, new ImBridge.Receiver() {
                    @Override
                    public void receive(final String fromUserId, final String type, final String content) {
                        main(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.setSenderUserId(fromUserId);
                                message.setContent(type.equals("1") ? new ImageMessage(Uri.parse(content))
                                        : new TextMessage(content, type.equals("2") ? "消息打赏" : ""));
                                INSTANCE.received.add(message);
                                if (receiveListener != null) {
                                    receiveListener.onReceived(message, 0);
                                }
                            }
                        });
                    }
                });
                callback.onSuccess(user);
            }
        });
        return INSTANCE;
    }

    /** One listener for the whole client: the last one set receives. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** The messages received from this sender, oldest first. */
    public List<Message> getMessages(String senderUserId) {
        List<Message> messages = new ArrayList<>();
        for (Message message : received) {
            if (message.getSenderUserId().equals(senderUserId)) {
                messages.add(message);
            }
        }
        return messages;
    }

    public void disconnect() {
        if (userId != null) {
            ImBridge.disconnect(userId);
            userId = null;
        }
    }

    private static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
