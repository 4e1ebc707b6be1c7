/*
 * Part of the backend stand-in (see BackendServer): comments, likes, collections, follows, reports and
 * the blacklist, with the "my" lists that show them.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;
import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.data.bean.msg.GetMyPullBlackBean;
import com.obvotor.nectar.data.bean.my.MyCommentB;
import com.obvotor.nectar.data.bean.my.RewardFriendB;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Fail;
import stub.backend.BackendServer.Msg;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.as;
import static stub.backend.BackendServer.obj;

final class Social {

    static final Type PEOPLE = new TypeToken<List<GetMyPullBlackBean>>() { }.getType();

    private final BackendServer server;
    private final Db db;

    Social(BackendServer server) {
        this.server = server;
        this.db = server.db;
        server.route("comment/add", this::addComment);
        server.route("index/editZanDetail", this::like);
        server.route("index/editCollection", this::collect);
        server.route("index/addFans", r -> {
            Db.User u = r.me();
            Db.User other = db.user(r.get("attentionId"));
            if (other == u) {
                throw new Fail("不能关注自己");
            }
            if (!db.follows(u, other.id)) {
                Db.Follow f = new Db.Follow();
                f.userId = u.id;
                f.attentionId = other.id;
                db.follows.add(f);
            }
            return new Msg("关注成功");
        });
        server.route("index/cancelFans", r -> {
            Db.User u = r.me();
            db.follows.removeIf(f -> f.userId.equals(u.id) && f.attentionId.equals(r.get("attentionId")));
            return new Msg("取消关注成功");
        });
        server.route("index/report", r -> {
            Db.User u = r.me();
            if (r.get("fid").isEmpty() || !r.get("type").matches("[012]")) {
                throw new Fail("举报对象不存在");
            }
            db.reports.add(obj("userId", u.id, "fid", r.get("fid"), "type", r.get("type"),
                    "reason", r.get("reason"), "otherReason", r.get("otherReason"), "at", Db.now()));
            return new Msg("举报成功");
        });
        server.route("index/pullBlack", r -> {
            Db.User u = r.me();
            Db.User other = db.user(r.get("toUserId"));
            if (other == u) {
                throw new Fail("不能拉黑自己");
            }
            if (!db.blocked(u, other.id)) {
                Db.Black b = new Db.Black();
                b.userId = u.id;
                b.toUserId = other.id;
                db.blacks.add(b);
            }
            return new Msg("拉黑成功");
        });
        server.route("index/cancelPullBlack", r -> {
            Db.User u = r.me();
            db.blacks.removeIf(b -> b.userId.equals(u.id) && b.toUserId.equals(r.get("toUserId")));
            return new Msg("取消拉黑成功");
        });
        server.route("user/getUserFllowInfo", r -> {
            Db.User u = r.me();
            List<Object> list = new ArrayList<>();
            for (int i = db.follows.size() - 1; i >= 0; i--) {
                Db.Follow f = db.follows.get(i);
                if (f.userId.equals(u.id)) {
                    list.add(person(db.user(f.attentionId), "attentionId", true));
                }
            }
            return as(PEOPLE, r.page(list));
        });
        server.route("user/getUserFansInfo", r -> {
            Db.User u = r.me();
            List<Object> list = new ArrayList<>();
            for (int i = db.follows.size() - 1; i >= 0; i--) {
                Db.Follow f = db.follows.get(i);
                if (f.attentionId.equals(u.id)) {
                    list.add(person(db.user(f.userId), "userId", db.follows(u, f.userId)));
                }
            }
            return as(PEOPLE, r.page(list));
        });
        server.route("user/getMyPullBlack", r -> {
            Db.User u = r.me();
            List<Object> list = new ArrayList<>();
            for (int i = db.blacks.size() - 1; i >= 0; i--) {
                Db.Black b = db.blacks.get(i);
                if (b.userId.equals(u.id)) {
                    list.add(person(db.user(b.toUserId), "toUserId", db.follows(u, b.toUserId)));
                }
            }
            return as(PEOPLE, r.page(list));
        });
        server.route("user/getUserComment", this::myComments);
        server.route("user/getUserCollections", r -> {
            Db.User u = r.me();
            List<Object> list = new ArrayList<>();
            for (String fid : mine(db.collections, u, r.get("type"))) {
                if (r.get("type").equals("0")) {
                    list.add(server.albums.evaluationItem(server.albums.evaluation(fid)));
                } else {
                    list.add(server.posts.item(db.dynamic(fid), u));
                }
            }
            return as(r.get("type").equals("0") ? Albums.EVALUATIONS : Posts.LIST, r.page(list));
        });
        server.route("user/getUserZan", this::myLikes);
        server.route("user/getUserReward", this::myRewards);
    }

    /** The ids that the user has liked or collected under this type, newest first. */
    private List<String> mine(Iterable<String> keys, Db.User u, String type) {
        List<String> ids = new ArrayList<>();
        String prefix = u.id + "|" + type + "|";
        for (String key : keys) {
            if (key.startsWith(prefix)) {
                ids.add(0, key.substring(prefix.length()));
            }
        }
        return ids;
    }

    private Map<String, Object> person(Db.User p, String idKey, boolean isFollow) {
        return obj(idKey, p.id, "headimg", p.headimg, "nick", p.nick, "age", Db.age(p), "sex", p.sex,
                "signature", p.signature, "isFollow", isFollow);
    }

    int commentCount(String type, String fkId) {
        int n = 0;
        for (Db.Comment c : db.comments) {
            n += c.type.equals(type) && c.fkId.equals(fkId) ? 1 : 0;
        }
        return n;
    }

    /** The comments on a dynamic (type "0") or an evaluation ("1"), newest first. */
    List<Object> comments(String type, String fkId, Db.User viewer) {
        List<Object> list = new ArrayList<>();
        for (Db.Comment c : db.comments) {
            if (c.type.equals(type) && c.fkId.equals(fkId) && !db.blocked(viewer, c.userId)) {
                Db.User author = db.user(c.userId);
                list.add(0, obj("id", c.id, "userId", author.id, "headimg", author.headimg, "nick", author.nick,
                        "zan", String.valueOf(db.likeCount("1", c.id)), "isZan", db.liked(viewer, "1", c.id),
                        "date", Db.date(c.at), "content", c.content));
            }
        }
        return list;
    }

    private Object addComment(Req r) {
        Db.User u = r.me();
        String type = r.get("type"), fkId = r.get("fkId");
        if (r.get("content").trim().isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        if (type.equals("0")) {
            db.dynamic(fkId);
        } else if (type.equals("1")) {
            server.albums.evaluation(fkId);
        } else {
            throw new Fail("评论对象不存在");
        }
        Db.Comment c = new Db.Comment();
        c.userId = u.id;
        c.type = type;
        c.fkId = fkId;
        c.content = r.get("content").trim();
        db.comments.add(c);
        return new Msg("评论成功");
    }

    /** Likes or unlikes an album (type "0"), a comment ("1"), a dynamic or an ID photo ("2"). */
    private Object like(Req r) {
        Db.User u = r.me();
        String type = r.get("type"), fid = r.get("fid");
        if (!exists(type, fid)) {
            throw new Fail("点赞对象不存在");
        }
        if (db.likes.remove(Db.key(u.id, type, fid))) {
            return new Msg("取消点赞成功");
        }
        db.likes.add(Db.key(u.id, type, fid));
        return new Msg("点赞成功");
    }

    private boolean exists(String type, String fid) {
        switch (type) {
            case "0":
                return db.albums.stream().anyMatch(a -> a.id.equals(fid));
            case "1":
                return db.comments.stream().anyMatch(c -> c.id.equals(fid));
            case "2":
                return db.dynamics.stream().anyMatch(d -> d.id.equals(fid)) || db.idPhotos.stream().anyMatch(p -> p.id.equals(fid));
            default:
                return false;
        }
    }

    /** Collects or un-collects an evaluation (type "0") or a dynamic ("1"). */
    private Object collect(Req r) {
        Db.User u = r.me();
        String type = r.get("type"), fid = r.get("fid");
        boolean exists = type.equals("0") ? db.evaluations.stream().anyMatch(e -> e.id.equals(fid))
                : type.equals("1") && db.dynamics.stream().anyMatch(d -> d.id.equals(fid));
        if (!exists) {
            throw new Fail("收藏对象不存在");
        }
        if (db.collections.remove(Db.key(u.id, type, fid))) {
            return new Msg("取消收藏成功");
        }
        db.collections.add(Db.key(u.id, type, fid));
        return new Msg("收藏成功");
    }

    /** My comments: type "0" those on evaluations, "1" those on dynamics; newest first. */
    private Object myComments(Req r) {
        Db.User u = r.me();
        boolean onEvaluations = r.get("type").equals("0");
        List<Object> list = new ArrayList<>();
        for (Db.Comment c : db.comments) {
            if (!c.userId.equals(u.id) || !c.type.equals(onEvaluations ? "1" : "0")) {
                continue;
            }
            Map<String, Object> row = obj("headimg", u.headimg, "nick", u.nick, "date", Db.date(c.at), "content", c.content);
            if (onEvaluations) {
                Db.Evaluation e = server.albums.evaluation(c.fkId);
                row.putAll(obj("evaluationId", e.id, "title", e.title, "share", e.share, "evaType", e.type,
                        "evaView", String.valueOf(e.views), "evaHeadimg", e.files.isEmpty() ? "" : e.files.get(0)));
            } else {
                Db.Dynamic d = db.dynamic(c.fkId);
                Db.User author = db.user(d.userId);
                row.putAll(obj("dynamicId", d.id, "dynamicNick", author.nick, "dynamicContent", d.content,
                        "dynamicHeadimg", author.headimg));
            }
            list.add(0, row);
        }
        return as(new TypeToken<List<MyCommentB>>() { }.getType(), r.page(list));
    }

    /** What I liked: type "0" albums, "1" dynamics, "2" ID photos; newest first. */
    private Object myLikes(Req r) {
        Db.User u = r.me();
        String type = r.get("type");
        List<Object> list = new ArrayList<>();
        for (String fid : mine(db.likes, u, type.equals("0") ? "0" : "2")) {
            if (type.equals("0")) {
                list.add(server.albums.item(server.albums.album(fid)));
            } else {
                for (Db.Dynamic d : db.dynamics) {
                    if (type.equals("1") && d.id.equals(fid)) {
                        list.add(server.posts.item(d, u));
                    }
                }
                for (Db.IdPhoto p : db.idPhotos) {
                    if (type.equals("2") && p.id.equals(fid)) {
                        list.add(server.profiles.idPhotoItem(p, u));
                    }
                }
            }
        }
        Type shape = type.equals("0") ? Albums.ALBUMS : type.equals("1") ? Posts.LIST : new TypeToken<List<GetIDPhotosBean>>() { }.getType();
        return as(shape, r.page(list));
    }

    /** What I rewarded: type "0" the people (profile and chat rewards, summed), "1" the dynamics. */
    private Object myRewards(Req r) {
        Db.User u = r.me();
        List<Object> list = new ArrayList<>();
        if (r.get("type").equals("1")) {
            List<Db.Dynamic> done = new ArrayList<>();
            for (int i = db.rewards.size() - 1; i >= 0; i--) {
                Db.Reward reward = db.rewards.get(i);
                if (reward.fromUserId.equals(u.id) && reward.type.equals("1") && !done.contains(db.dynamic(reward.fid))) {
                    done.add(db.dynamic(reward.fid));
                }
            }
            return as(Posts.LIST, r.page(server.posts.items(done, u)));
        }
        Map<String, Map<String, Object>> people = new LinkedHashMap<>();
        for (int i = db.rewards.size() - 1; i >= 0; i--) {
            Db.Reward reward = db.rewards.get(i);
            if (!reward.fromUserId.equals(u.id) || reward.type.equals("1")) {
                continue;
            }
            Map<String, Object> row = people.get(reward.toUserId);
            if (row == null) {
                Db.User p = db.user(reward.toUserId);
                row = obj("userId", p.id, "headimg", p.headimg, "nick", p.nick, "age", Db.age(p), "sex", p.sex,
                        "province", db.provinceName(p), "city", db.cityName(p), "loveState", p.loveState,
                        "signature", p.signature, "date", Db.date(reward.at), "reward", 0, "isFollow", db.follows(u, p.id));
                people.put(p.id, row);
            }
            row.put("reward", (Integer) row.get("reward") + reward.coin);
        }
        list.addAll(people.values());
        return as(new TypeToken<List<RewardFriendB>>() { }.getType(), r.page(list));
    }
}
