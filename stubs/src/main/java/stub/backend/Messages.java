/*
 * Part of the backend stand-in (see BackendServer): chat. Messages are stored here and handed to the
 * receiver's IM connection (ImBridge); the IM tokens are issued here too.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;
import com.obvotor.nectar.data.bean.msg.GetChatInfoBean;
import com.obvotor.nectar.data.bean.msg.GetMessageListBean;
import com.obvotor.nectar.data.bean.msg.GetUserChatBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Fail;
import stub.backend.BackendServer.Msg;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.as;
import static stub.backend.BackendServer.obj;

final class Messages {

    private final Db db;

    Messages(BackendServer server) {
        this.db = server.db;
        server.route("message/getToken", r -> {
            Db.User u = r.me();
            if (u.rongToken == null) {
                u.rongToken = Db.newId() + Db.newId();
                ImBridge.issue(u.rongToken, u.id);
            }
            return u.rongToken;
        });
        server.route("message/sendMessage", this::send);
        server.route("message/getMessageList", this::list);
        server.route("message/getUserChat", this::chats);
        server.route("user/getChatInfo", r -> {
            Db.User u = r.me();
            Db.User peer = db.user(r.get("userId"));
            return as(GetChatInfoBean.class, obj("isChat", peer.chat,
                    "isAlreadyChat", db.rewarded(u, "0", peer.id) || !conversation(u.id, peer.id).isEmpty()));
        });
    }

    /** Stores a message and hands it to the receiver's IM connection. */
    Db.Message store(Db.User from, Db.User to, String type, String content, String belongUserId) {
        Db.Message m = new Db.Message();
        m.fromUserId = from.id;
        m.toUserId = to.id;
        m.type = type;
        m.content = content;
        m.belongUserId = belongUserId;
        db.messages.add(m);
        ImBridge.deliver(m);
        return m;
    }

    /** A text (query parameters), or the pictures of a multipart request, one message each. */
    private Object send(Req r) {
        Db.User u = r.me();
        if (!r.get("fromUserId").isEmpty() && !r.get("fromUserId").equals(u.id)) {
            throw new Fail("发送者有误");
        }
        Db.User to = db.user(r.get("toUserId"));
        if (db.blocked(to, u.id)) {
            throw new Fail("对方已将你拉黑，无法发送消息");
        }
        if (r.get("type").equals("1")) {
            if (r.files.isEmpty()) {
                throw new Fail("请选择图片");
            }
            for (String url : r.files) {
                store(u, to, "1", url, r.get("belongUserId"));
            }
            return r.files;
        }
        if (r.get("content").trim().isEmpty()) {
            throw new Fail("请输入内容");
        }
        store(u, to, "0", r.get("content"), r.get("belongUserId"));
        return new Msg("发送成功");
    }

    /** Both directions of a conversation, oldest first. */
    private List<Db.Message> conversation(String a, String b) {
        List<Db.Message> list = new ArrayList<>();
        for (Db.Message m : db.messages) {
            if (m.fromUserId.equals(a) && m.toUserId.equals(b) || m.fromUserId.equals(b) && m.toUserId.equals(a)) {
                list.add(m);
            }
        }
        return list;
    }

    /** A conversation, newest first, from the offset begin, 20 at a time. */
    private Object list(Req r) {
        Db.User u = r.me();
        List<Db.Message> all = conversation(u.id, r.get("toUserId"));
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1 - Math.max(0, r.num("begin", 0)); i >= 0 && list.size() < 20; i--) {
            Db.Message m = all.get(i);
            Db.User from = db.user(m.fromUserId);
            list.add(obj("fromUserId", from.id, "fromUserNick", from.nick, "fromUserImg", from.headimg,
                    "content", m.content, "date", Db.date(m.at), "type", m.type));
        }
        return as(new TypeToken<List<GetMessageListBean>>() { }.getType(), list);
    }

    /** One row per peer, with the latest message, latest first. */
    private Object chats(Req r) {
        Db.User u = r.me();
        Map<String, Db.Message> latest = new LinkedHashMap<>();
        for (int i = db.messages.size() - 1; i >= 0; i--) {
            Db.Message m = db.messages.get(i);
            String peer = m.fromUserId.equals(u.id) ? m.toUserId : m.toUserId.equals(u.id) ? m.fromUserId : null;
            if (peer != null && !latest.containsKey(peer)) {
                latest.put(peer, m);
            }
        }
        List<Object> list = new ArrayList<>();
        latest.forEach((peerId, m) -> {
            Db.User peer = db.user(peerId);
            String content = m.type.equals("1") ? "[图片]" : m.type.equals("2") ? "[打赏]" + m.content : m.content;
            list.add(obj("toUserId", peer.id, "toUserImg", peer.headimg, "toUserNick", peer.nick,
                    "belongUserId", peer.id, "date", Db.date(m.at), "content", content));
        });
        return as(new TypeToken<List<GetUserChatBean>>() { }.getType(), list);
    }
}
