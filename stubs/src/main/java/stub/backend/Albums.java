/*
 * Part of the backend stand-in (see BackendServer): the albums that certified users publish, and the
 * evaluation articles (seeded, as the app has no way to write them).
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;
import com.obvotor.nectar.data.bean.main.GetAlbumDetailBean;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationByIdBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsByDayBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Fail;
import stub.backend.BackendServer.Msg;

import static stub.backend.BackendServer.as;
import static stub.backend.BackendServer.obj;

final class Albums {

    static final Type ALBUMS = new TypeToken<List<GetAlbumsBean>>() { }.getType();
    static final Type EVALUATIONS = new TypeToken<List<GetEvaluationsBean>>() { }.getType();

    private final BackendServer server;
    private final Db db;

    Albums(BackendServer server) {
        this.server = server;
        this.db = server.db;
        server.route("index/getAlbums", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Album a : newest()) {
                if (!db.blocked(r.user, a.userId)) {
                    list.add(item(a));
                }
            }
            // the grid shows the certification card in the fourth slot (the last of fewer): an empty entry holds it
            list.add(Math.min(3, list.size()), obj());
            return as(ALBUMS, r.page(list));
        });
        server.route("index/otherAlbum", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Album a : newest()) {
                if (a.userId.equals(r.get("userId")) && !a.id.equals(r.get("id"))) {
                    list.add(item(a));
                }
            }
            return as(ALBUMS, r.page(list));
        });
        server.route("index/getAlbumDetail", r -> {
            Db.Album a = album(r.get("id"));
            List<Object> files = new ArrayList<>();
            for (String url : a.files) {
                files.add(obj("url", url));
            }
            return as(GetAlbumDetailBean.class, obj("album", obj("id", a.id, "userId", a.userId,
                    "zan", String.valueOf(db.likeCount("0", a.id)), "content", a.content),
                    "isZan", db.liked(r.user, "0", a.id), "files", files));
        });
        server.route("index/addAlbum", r -> {
            Db.User u = r.me();
            if (!u.authenState.equals("1")) {
                throw new Fail("请先完成认证");
            }
            if (r.files.isEmpty()) {
                throw new Fail("请选择图片");
            }
            Db.Album a = new Db.Album();
            a.userId = u.id;
            a.content = r.get("content");
            a.files.addAll(r.files);
            db.albums.add(a);
            return new Msg("发布成功");
        });
        server.route("index/getEvaluations", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Evaluation e : db.evaluations) {
                list.add(evaluationItem(e));
            }
            return as(EVALUATIONS, r.page(list));
        });
        server.route("index/getEvaluationsByDay", r -> {
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            for (Db.Evaluation e : db.evaluations) {
                byDay.computeIfAbsent(e.day, k -> new ArrayList<>()).add(evaluationItem(e));
            }
            List<Object> list = new ArrayList<>();
            byDay.forEach((day, result) -> list.add(obj("day", day, "result", result)));
            return as(new TypeToken<List<GetEvaluationsByDayBean>>() { }.getType(), r.page(list));
        });
        server.route("index/getEvaluationById", r -> {
            Db.Evaluation e = evaluation(r.get("id"));
            e.views++;
            Db.User author = db.user(e.uid);
            return as(GetEvaluationByIdBean.class, obj("evaluation", obj("id", e.id, "title", e.title, "share", e.share,
                    "uid", e.uid, "headimg", author.headimg, "nick", author.nick, "date", e.day,
                    "view", String.valueOf(e.views), "content", e.content,
                    "isCollection", db.collected(r.user, "0", e.id), "isFollow", db.follows(r.user, e.uid)),
                    "comments", server.social.comments("1", e.id, r.user)));
        });
    }

    /** The albums, newest first. */
    List<Db.Album> newest() {
        List<Db.Album> list = new ArrayList<>(db.albums);
        list.sort((a, b) -> Long.compare(b.at, a.at));
        return list;
    }

    Db.Album album(String id) {
        for (Db.Album a : db.albums) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Fail("专辑不存在");
    }

    Map<String, Object> item(Db.Album a) {
        Db.User owner = db.user(a.userId);
        return obj("id", a.id, "userId", owner.id, "mainUrl", a.files.get(0), "headimg", owner.headimg,
                "nick", owner.nick, "signature", owner.signature);
    }

    Db.Evaluation evaluation(String id) {
        for (Db.Evaluation e : db.evaluations) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        throw new Fail("文章不存在");
    }

    Map<String, Object> evaluationItem(Db.Evaluation e) {
        List<Object> files = new ArrayList<>();
        for (String url : e.files) {
            files.add(obj("url", url));
        }
        return obj("id", e.id, "title", e.title, "type", e.type, "view", String.valueOf(e.views), "files", files);
    }
}
