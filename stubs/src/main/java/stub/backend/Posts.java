/*
 * Part of the backend stand-in (see BackendServer): the home page's ads and banners, circles, activities,
 * and the dynamics (posts) with their feeds. A paid dynamic shows its blurred copies to whoever has not
 * rewarded it; its author and its payers see the clear pictures.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;
import com.obvotor.nectar.data.bean.discover.GetAllCircleBean;
import com.obvotor.nectar.data.bean.discover.GetBoutiqueCircleBean;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.data.bean.main.GetActivityBean;
import com.obvotor.nectar.data.bean.main.GetCircleDynamicsByIdBean;
import com.obvotor.nectar.data.bean.main.GetFlsImgBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stub.backend.BackendServer.Fail;
import stub.backend.BackendServer.Msg;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.as;
import static stub.backend.BackendServer.obj;

final class Posts {

    static final Type LIST = new TypeToken<List<GetSelectedBean>>() { }.getType();

    final List<Object> ads = new ArrayList<>();
    final List<Object> banners = new ArrayList<>();

    private final BackendServer server;
    private final Db db;

    Posts(BackendServer server) {
        this.server = server;
        this.db = server.db;
        server.route("index/adsAndBanner", r -> as(AdsAndBannerBean.class, obj("ads", ads, "banners", banners)));
        server.route("index/getSelected", r -> as(LIST, feed(r, d -> true)));
        server.route("index/getAboutsUser", r -> as(LIST, r.user == null ? new ArrayList<>()
                : r.page(feed(r, d -> db.follows(r.user, d.userId)))));
        server.route("index/getDynamicByCircleId", r -> as(LIST, r.page(feed(r, d -> d.circleId.equals(r.get("circleId"))))));
        server.route("index/getCircleDynamics", r -> as(LIST, r.page(feed(r,
                d -> r.get("activityId").isEmpty() || d.activityId.equals(r.get("activityId"))))));
        server.route("index/getAllCircle", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Circle c : db.circles) {
                int count = 0;
                for (Db.Dynamic d : db.dynamics) {
                    count += d.circleId.equals(c.id) ? 1 : 0;
                }
                list.add(obj("id", c.id, "img", c.img, "name", c.name, "count", String.valueOf(count), "content", c.content));
            }
            return as(new TypeToken<List<GetAllCircleBean>>() { }.getType(), list);
        });
        server.route("index/getBoutiqueCircle", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Circle c : db.circles) {
                if (c.boutique) {
                    list.add(obj("id", c.id, "img", c.img, "name", c.name, "content", c.content));
                }
            }
            return as(new TypeToken<List<GetBoutiqueCircleBean>>() { }.getType(), list);
        });
        server.route("index/getFlsImg", r -> {
            Db.Circle circle = db.circle(r.get("circleId"));
            List<Object> rules = new ArrayList<>();
            for (String url : circle == null ? new ArrayList<String>() : circle.ruleImgs) {
                rules.add(obj("url", url));
            }
            return as(GetFlsImgBean.class, obj("circleRules", rules));
        });
        server.route("index/getActivity", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.Activity a : db.activities) {
                list.add(obj("id", a.id, "coverUrl", a.coverUrl, "activeName", a.name, "state", a.state));
            }
            return as(new TypeToken<List<GetActivityBean>>() { }.getType(), r.page(list));
        });
        server.route("index/getCircleDynamicsById", this::detail);
        server.route("dynamic/addDynamic", this::add);
        server.route("dynamic/deleteDynamic", this::delete);
        server.route("user/getUserNotes", this::userNotes);
        server.route("user/getUserDynamic", r -> {
            Db.User u = r.me();
            return as(LIST, r.page(items(newest(d -> d.userId.equals(u.id)), u)));
        });
    }

    /** The dynamics that pass the filter, newest first. */
    List<Db.Dynamic> newest(Predicate<Db.Dynamic> filter) {
        List<Db.Dynamic> list = new ArrayList<>();
        for (Db.Dynamic d : db.dynamics) {
            if (filter.test(d)) {
                list.add(0, d);
            }
        }
        return list;
    }

    /**
     * A public feed: the approved dynamics that pass the filter, without the authors the viewer blocked
     * or reported, and without the dynamics the viewer reported.
     */
    private List<Object> feed(Req r, Predicate<Db.Dynamic> filter) {
        return items(newest(d -> d.state.equals("1") && !db.blocked(r.user, d.userId) && !db.reported(r.user, "2", d.userId)
                && !db.reported(r.user, "1", d.id) && filter.test(d)), r.user);
    }

    List<Object> items(List<Db.Dynamic> dynamics, Db.User viewer) {
        List<Object> list = new ArrayList<>();
        for (Db.Dynamic d : dynamics) {
            list.add(item(d, viewer));
        }
        return list;
    }

    /** Whether the viewer sees this dynamic's clear pictures: it is free, theirs, or rewarded by them. */
    boolean unlocked(Db.Dynamic d, Db.User viewer) {
        return !d.type.equals("1") || viewer != null && (viewer.id.equals(d.userId) || db.rewarded(viewer, "1", d.id));
    }

    int rewardCount(Db.Dynamic d) {
        int n = 0;
        for (Db.Reward reward : db.rewards) {
            n += reward.type.equals("1") && reward.fid.equals(d.id) ? 1 : 0;
        }
        return n;
    }

    /** A feed item (GetSelectedBean) as this viewer sees it. */
    Map<String, Object> item(Db.Dynamic d, Db.User viewer) {
        Db.User author = db.user(d.userId);
        Db.Circle circle = db.circle(d.circleId);
        boolean open = unlocked(d, viewer);
        List<Object> files = new ArrayList<>();
        for (Db.Media m : d.files) {
            files.add(obj("url", open ? m.url : m.vagueUrl, "vagueUrl", m.vagueUrl));
        }
        return obj("id", d.id, "userId", author.id, "circleId", d.circleId, "name", circle == null ? "" : circle.name,
                "headimg", author.headimg, "nick", author.nick, "sex", author.sex, "age", Db.age(author),
                "date", Db.date(d.at), "content", d.content, "state", d.state, "type", d.type,
                "coin", open ? 0 : d.coin, "isCoin", db.rewarded(viewer, "1", d.id),
                "reward", String.valueOf(rewardCount(d)), "comment", String.valueOf(server.social.commentCount("0", d.id)),
                "view", String.valueOf(d.views), "zan", String.valueOf(db.likeCount("2", d.id)),
                "isZan", db.liked(viewer, "2", d.id), "collection", String.valueOf(db.collectionCount("1", d.id)),
                "isCollection", db.collected(viewer, "1", d.id), "isFollow", db.follows(viewer, author.id), "files", files);
    }

    private Object detail(Req r) {
        Db.Dynamic d = db.dynamic(r.get("id"));
        d.views++;
        Map<String, Object> item = item(d, r.user);
        List<Object> files = new ArrayList<>();
        for (Db.Media m : d.files) {
            files.add(obj("url", unlocked(d, r.user) ? m.url : m.vagueUrl, "height", m.height));
        }
        item.remove("files");
        return as(GetCircleDynamicsByIdBean.class, obj("dynamic", item, "files", files,
                "comments", server.social.comments("0", d.id, r.user)));
    }

    private Object add(Req r) {
        Db.User u = r.me();
        String type = r.get("type").equals("1") ? "1" : "0";
        int coin = r.num("coin", 0);
        if (r.get("content").trim().isEmpty() && r.files.isEmpty()) {
            throw new Fail("请输入内容或选择图片");
        }
        if (r.files.size() > 9) {
            throw new Fail("最多选择9张图片");
        }
        if (type.equals("1") && (coin <= 0 || r.files.isEmpty())) {
            throw new Fail("付费动态需要图片和价格");
        }
        if (!r.get("circleId").isEmpty() && db.circle(r.get("circleId")) == null) {
            throw new Fail("圈子不存在");
        }
        Db.Dynamic d = new Db.Dynamic();
        d.userId = u.id;
        d.content = r.get("content");
        d.type = type;
        d.coin = type.equals("1") ? coin : 0;
        d.circleId = r.get("circleId");
        d.activityId = r.get("activityId");
        d.waterMarkType = r.get("waterMarkType");
        for (String url : r.files) {
            Db.Media m = new Db.Media();
            m.url = url;
            m.vagueUrl = type.equals("1") ? server.blurredCopy(url) : url;
            m.height = server.heightOf(url);
            d.files.add(m);
        }
        // No reviewer works here: a dynamic is approved at once.
        d.state = "1";
        db.dynamics.add(d);
        return new Msg("发布成功");
    }

    private Object delete(Req r) {
        Db.User u = r.me();
        Db.Dynamic d = db.dynamic(r.get("id"));
        if (!d.userId.equals(u.id)) {
            throw new Fail("只能删除自己的动态");
        }
        db.dynamics.remove(d);
        db.likes.removeIf(like -> like.endsWith("|2|" + d.id));
        db.collections.removeIf(c -> c.endsWith("|1|" + d.id));
        db.comments.removeIf(c -> c.type.equals("0") && c.fkId.equals(d.id));
        db.rewards.removeIf(reward -> reward.type.equals("1") && reward.fid.equals(d.id));
        return new Msg("删除成功");
    }

    /** One's own dynamics (all states), or with id someone's approved ones. */
    private Object userNotes(Req r) {
        String id = r.get("id");
        Db.User owner = id.isEmpty() ? r.me() : db.user(id);
        boolean own = r.user != null && r.user.id.equals(owner.id);
        return as(LIST, r.page(items(newest(d -> d.userId.equals(owner.id) && (own || d.state.equals("1"))), r.user)));
    }
}
