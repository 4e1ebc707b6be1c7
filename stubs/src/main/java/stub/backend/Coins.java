/*
 * Part of the backend stand-in (see BackendServer): the coin wallet and its ledger, rewards (which
 * unlock a paid dynamic's pictures), tasks, the daily sign-in question, levels, and the recharge
 * orders. Recharging is a billing stand-in: it records the order and answers with an order for the
 * client's pay SDK, but no payment provider confirms it here, so it stays unpaid and credits no coins.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;
import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import com.obvotor.nectar.data.bean.my.GetLevelInfoBean;
import com.obvotor.nectar.data.bean.my.GetRewardBean;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;
import com.obvotor.nectar.data.bean.my.SignListB;
import com.obvotor.nectar.data.bean.my.WxB;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.backend.BackendServer.Fail;
import stub.backend.BackendServer.Msg;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.as;
import static stub.backend.BackendServer.obj;

/**
 * Each handler is registered on the server in the constructor, finds the caller with r.me() and
 * reads or changes the lists in the shared Db. Coin changes in the handlers shown go through
 * db.credit, which changes the balance and adds a ledger entry; getTasksDetail reads those entries
 * back from newest to oldest and groups them by day. A claimed reward is stored in db.claimed
 * under a key of user, task and, for daily tasks only, today's date, so a daily task can be
 * claimed again the next day and a new-user task only once. Today's question is chosen by the
 * epoch day modulo the number of questions, and sign-in allows one entry per user per day. A
 * user's level is the highest rule whose day count is reached by that user's distinct sign-in
 * days.
 */
final class Coins {

    static final int SIGN_IN_COINS = 5;

    private final BackendServer server;
    private final Db db;

    Coins(BackendServer server) {
        this.server = server;
        this.db = server.db;
        server.route("user/getUserBalance", r -> String.valueOf(r.me().coins));
        server.route("user/reward", this::reward);
        server.route("index/getSignQue", r -> {
            Db.User u = r.me();
            Db.SignIn today = signInOn(u, Db.today());
            return as(GetSignQueBean.class, signRow(todaysQuestion(), today, Db.today()));
        });
        server.route("index/signIn", this::signIn);
        server.route("user/getSignList", r -> {
            Db.User u = r.me();
            List<Object> rows = new ArrayList<>();
            for (Db.SignIn s : db.signIns) {
                if (s.userId.equals(u.id)) {
                    rows.add(0, signRow(question(s.questionId), s, s.day));
                }
            }
            return as(SignListB.class, obj("count", String.valueOf(rows.size()), "data", r.page(rows)));
        });
        server.route("taskDetail/getTaskDetail", r -> {
            Db.User u = r.me();
            List<Object> newUser = new ArrayList<>(), everyDay = new ArrayList<>();
            for (Db.Task t : db.tasks) {
                Map<String, Object> task = obj("id", t.id, "title", t.title, "num", t.num,
                        "finishState", finishState(u, t), "type", t.type, "alreadyTimes", Math.min(t.times, times(u, t)), "times", t.times);
                (t.group.equals("0") ? newUser : everyDay).add(obj("tasks", task));
            }
            return as(GetTaskDetailBean.class, obj("newUser", newUser, "everyDay", everyDay));
        });
        server.route("taskDetail/getReward", this::claim);
        server.route("taskDetail/getTasksDetail", r -> {
            Db.User u = r.me();
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            for (int i = db.ledger.size() - 1; i >= 0; i--) {
                Db.Entry e = db.ledger.get(i);
                if (e.userId.equals(u.id)) {
                    byDay.computeIfAbsent(Db.day(e.at), k -> new ArrayList<>()).add(obj("title", e.title,
                            "coin", (e.amount > 0 ? "+" : "") + e.amount, "date", Db.date(e.at)));
                }
            }
            List<Object> list = new ArrayList<>();
            byDay.forEach((day, detail) -> list.add(obj("day", day, "detail", detail)));
            return as(new TypeToken<List<GetTasksDetailBean>>() { }.getType(), r.page(list));
        });
        server.route("levelRule/getLevelInfo", r -> {
            Db.User u = r.me();
            int level = level(u), days = activeDays(u);
            int[] next = db.levelRules[Math.min(level, db.levelRules.length - 1)];
            List<Object> rules = new ArrayList<>();
            for (int[] rule : db.levelRules) {
                rules.add(obj("num", rule[0], "days", rule[1]));
            }
            return as(GetLevelInfoBean.class, obj("user", obj("headimg", u.headimg, "nick", u.nick, "acitveLevel", level),
                    "levelRules", rules, "remainDays", days, "nextLevel", next[0], "nextLevelDay", next[1]));
        });
        server.route("pay/recharge", this::recharge);
    }

    /** Type 1 rewards a dynamic (and unlocks its pictures), 0 a chat partner, 2 a profile. */
    private Object reward(Req r) {
        Db.User u = r.me();
        String type = r.get("type"), fid = r.get("fid");
        int coin = r.num("coin", 0);
        Db.Dynamic d = type.equals("1") ? db.dynamic(fid) : null;
        Db.User to = d != null ? db.user(d.userId) : type.matches("[02]") ? db.user(fid) : null;
        if (to == null) {
            throw new Fail("打赏对象不存在");
        }
        if (to == u) {
            throw new Fail("不能打赏自己");
        }
        if (coin <= 0) {
            throw new Fail("请输入打赏金额");
        }
        if (d != null && !server.posts.unlocked(d, u) && coin < d.coin) {
            throw new Fail("打赏金额不能少于" + d.coin + "悦币");
        }
        if (u.coins < coin) {
            throw new Fail("余额不足");
        }
        Db.Reward reward = new Db.Reward();
        reward.fromUserId = u.id;
        reward.toUserId = to.id;
        reward.type = type;
        reward.fid = fid;
        reward.coin = coin;
        db.rewards.add(reward);
        db.credit(u, -coin, "打赏" + to.nick);
        db.credit(to, coin, "收到" + u.nick + "的打赏");
        List<String> urls = new ArrayList<>();
        if (d != null) {
            for (Db.Media m : d.files) {
                urls.add(m.url);
            }
        } else if (type.equals("0")) {
            server.messages.store(u, to, "2", String.valueOf(coin), to.id);
        }
        return urls;
    }

    Db.Question todaysQuestion() {
        return db.questions.get((int) (java.time.LocalDate.now().toEpochDay() % db.questions.size()));
    }

    private Db.Question question(String id) {
        for (Db.Question q : db.questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return todaysQuestion();
    }

    private Db.SignIn signInOn(Db.User u, String day) {
        for (Db.SignIn s : db.signIns) {
            if (s.userId.equals(u.id) && s.day.equals(day)) {
                return s;
            }
        }
        return null;
    }

    private Map<String, Object> signRow(Db.Question q, Db.SignIn s, String day) {
        return obj("id", q.id, "img", q.img, "ques", q.ques, "ansYes", q.ansYes, "ansNo", q.ansNo,
                "answer", s == null ? "" : s.answer, "isSign", s != null, "date", day);
    }

    private Object signIn(Req r) {
        Db.User u = r.me();
        Db.Question q = todaysQuestion();
        if (signInOn(u, Db.today()) != null) {
            throw new Fail("今天已签到");
        }
        if (!q.id.equals(r.get("taskId")) || !r.get("answer").equals(q.ansYes) && !r.get("answer").equals(q.ansNo)) {
            throw new Fail("请回答今天的问题");
        }
        Db.SignIn s = new Db.SignIn();
        s.userId = u.id;
        s.day = Db.today();
        s.questionId = q.id;
        s.answer = r.get("answer");
        db.signIns.add(s);
        db.credit(u, SIGN_IN_COINS, "签到");
        return new Msg("签到成功，获得" + SIGN_IN_COINS + "悦币");
    }

    /** Days with a sign-in, which the levels count. */
    int activeDays(Db.User u) {
        Set<String> days = new HashSet<>();
        for (Db.SignIn s : db.signIns) {
            if (s.userId.equals(u.id)) {
                days.add(s.day);
            }
        }
        return days.size();
    }

    int level(Db.User u) {
        int level = 0, days = activeDays(u);
        for (int[] rule : db.levelRules) {
            level = days >= rule[1] ? rule[0] : level;
        }
        return level;
    }

    /** How often the task's action was done: ever for the new users' tasks, today for the daily ones. */
    private int times(Db.User u, Db.Task t) {
        boolean daily = t.group.equals("1");
        String today = Db.today();
        int n = 0;
        switch (t.id) {
            case "1":
                return u.nick.isEmpty() || u.sex.isEmpty() || u.headimg.isEmpty() || u.born.isEmpty() ? 0 : 1;
            case "2":
                return u.authenState.equals("1") ? 1 : 0;
            case "3":
                return server.profiles.idPhotoOf(u) == null ? 0 : 1;
            case "4":
            case "12":
                for (Db.Dynamic d : db.dynamics) {
                    n += d.userId.equals(u.id) && (!daily || Db.day(d.at).equals(today)) ? 1 : 0;
                }
                return n;
            case "11":
                return signInOn(u, today) == null ? 0 : 1;
            case "13":
                for (Db.Comment c : db.comments) {
                    n += c.userId.equals(u.id) && Db.day(c.at).equals(today) ? 1 : 0;
                }
                return n;
            default:
                // Rating the app (5) can't be seen from here; the online time (14) is the client's to tell.
                return 0;
        }
    }

    private String claimKey(Db.User u, Db.Task t) {
        return u.id + "|" + t.id + "|" + (t.group.equals("1") ? Db.today() : "");
    }

    /** "0" to do, "1" done and claimable, "2" claimed. */
    private String finishState(Db.User u, Db.Task t) {
        return db.claimed.contains(claimKey(u, t)) ? "2" : times(u, t) >= t.times ? "1" : "0";
    }

    private Object claim(Req r) {
        Db.User u = r.me();
        Db.Task task = null;
        for (Db.Task t : db.tasks) {
            task = t.id.equals(r.get("id")) && t.group.equals(r.get("type")) ? t : task;
        }
        if (task == null) {
            throw new Fail("任务不存在");
        }
        String state = finishState(u, task);
        if (state.equals("2")) {
            throw new Fail("奖励已领取");
        }
        if (state.equals("0") && !task.id.equals("14")) {
            throw new Fail("任务未完成");
        }
        db.claimed.add(claimKey(u, task));
        db.credit(u, task.num, task.title);
        return as(GetRewardBean.class, obj("coin", task.num, "balance", String.valueOf(u.coins)));
    }

    /** Records an order; type "1" answers with Alipay's order string, "0" with WeChat Pay's request. */
    private Object recharge(Req r) {
        Db.User u = r.me();
        int coin = r.num("coin", 0);
        String type = r.get("type");
        if (coin <= 0 || !type.matches("[01]")) {
            throw new Fail("请选择充值金额");
        }
        String id = Db.newId();
        String yuan = String.format("%.2f", coin / 10.0);
        db.orders.add(obj("id", id, "userId", u.id, "coin", coin, "channel", type.equals("1") ? "alipay" : "wxpay",
                "amount", yuan, "status", "unpaid", "at", Db.now()));
        if (type.equals("1")) {
            return "out_trade_no=" + id + "&total_amount=" + yuan + "&subject=" + coin + "悦币&product_code=QUICK_MSECURITY_PAY";
        }
        return as(WxB.class, obj("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "stand-in", "prepayid", id,
                "package", "Sign=WXPay", "noncestr", Db.newId(), "timestamp", String.valueOf(Db.now() / 1000), "sign", ""));
    }
}
