/*
 * Part of the backend stand-in (see BackendServer): the in-memory state that the requests build up,
 * one list or map per kind of record, with the lookups that several domains share.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds the backend's state in plain in-process collections that all the domain classes share,
 * with one nested record class per kind of record whose fields start with defaults. Ids are UUIDs
 * with the dashes removed, and most records stamp their creation time in milliseconds. Days and
 * dates are formatted with a new SimpleDateFormat on each call, in the JVM's default time zone. Of
 * the lookups, user and dynamic throw Fail when nothing matches, while the others return null,
 * false or an empty string. Likes and collections are stored as "userId|type|fid" strings, so a
 * count is a scan for entries ending in the same type and fid.
 */
final class Db {

    static final class User {
        String id = newId(), mobile = "", pwd = "", nick = "", headimg = "", sex = "", signature = "";
        String born = "", loveState = "0", provinceId = "", cityId = "", qq = "", openid = "", unionid = "";
        String number, rongToken;
        List<String> covers = new ArrayList<>();
        Map<String, List<String>> labels = new HashMap<>();
        boolean push = true, privacy = false, city = true, chat = false, waterMark = false;
        String waterMarkType = "0";
        int coins;
        String authenState = "-1", authenUrl = "", authenReason = "";
    }

    static final class Session {
        String token = newId(), secret = newId(), userId, deviceId;
    }

    static final class Media {
        String url, vagueUrl, height;
    }

    static final class Dynamic {
        String id = newId(), userId, circleId = "", activityId = "", content = "", type = "0", waterMarkType = "0";
        String state = "1";
        int coin, views;
        List<Media> files = new ArrayList<>();
        long at = now();
    }

    static final class Circle {
        String id = newId(), name, img, content;
        boolean boutique;
        List<String> ruleImgs = new ArrayList<>();
    }

    static final class Activity {
        String id = newId(), name, coverUrl, state;
    }

    static final class Album {
        String id = newId(), userId, content;
        List<String> files = new ArrayList<>();
        long at = now();
    }

    static final class IdPhoto {
        String id = newId(), userId, url, state = "1", reason = "";
        long at = now();
    }

    static final class Evaluation {
        String id = newId(), title, type, share, content, uid, day;
        List<String> files = new ArrayList<>();
        int views;
    }

    static final class Comment {
        String id = newId(), userId, fkId, type, content;
        long at = now();
    }

    static final class Follow {
        String userId, attentionId;
        long at = now();
    }

    static final class Black {
        String userId, toUserId;
        long at = now();
    }

    static final class Reward {
        String fromUserId, toUserId, type, fid;
        int coin;
        long at = now();
    }

    static final class Entry {
        String userId, title;
        int amount;
        long at = now();
    }

    static final class Message {
        String id = newId(), fromUserId, toUserId, belongUserId, type, content;
        long at = now();
    }

    static final class Question {
        String id = newId(), img, ques, ansYes, ansNo;
    }

    static final class SignIn {
        String userId, day, questionId, answer;
    }

    static final class Task {
        String id, group, title;
        int num, type, times;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Dynamic> dynamics = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    final List<Album> albums = new ArrayList<>();
    final List<IdPhoto> idPhotos = new ArrayList<>();
    final List<Evaluation> evaluations = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Set<String> likes = new LinkedHashSet<>();
    final Set<String> collections = new LinkedHashSet<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Black> blacks = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Question> questions = new ArrayList<>();
    final List<SignIn> signIns = new ArrayList<>();
    final List<Task> tasks = new ArrayList<>();
    final Set<String> claimed = new HashSet<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, Object>> suggestions = new ArrayList<>();
    final Map<String, List<String[]>> cities = new LinkedHashMap<>();
    final Map<String, String> provinces = new LinkedHashMap<>();
    final Map<String, List<String[]>> labelCatalog = new HashMap<>();
    final List<String[]> faq = new ArrayList<>();
    final int[][] levelRules = {{1, 0}, {2, 3}, {3, 7}, {4, 15}, {5, 30}, {6, 60}};
    int nextNumber = 10001;

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String day(long at) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(at));
    }

    static String today() {
        return day(now());
    }

    static String date(long at) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(at));
    }

    User addUser() {
        User user = new User();
        user.number = String.valueOf(nextNumber++);
        users.put(user.id, user);
        return user;
    }

    User user(String id) {
        User user = id == null ? null : users.get(id);
        if (user == null) {
            throw new BackendServer.Fail("用户不存在");
        }
        return user;
    }

    User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    Session newSession(User user, String deviceId) {
        Session session = new Session();
        session.userId = user.id;
        session.deviceId = deviceId;
        sessions.put(session.token, session);
        return session;
    }

    /** Ends the user's sessions, so that only a new pair works. */
    void endSessions(User user) {
        sessions.values().removeIf(s -> s.userId.equals(user.id));
    }

    User userOfSession(String token, String secret) {
        Session session = token == null ? null : sessions.get(token);
        return session != null && session.secret.equals(secret) ? users.get(session.userId) : null;
    }

    Dynamic dynamic(String id) {
        for (Dynamic d : dynamics) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new BackendServer.Fail("动态不存在");
    }

    Circle circle(String id) {
        for (Circle c : circles) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    boolean follows(User from, String toUserId) {
        if (from == null) {
            return false;
        }
        for (Follow f : follows) {
            if (f.userId.equals(from.id) && f.attentionId.equals(toUserId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the viewer has put this user on the blacklist. */
    boolean blocked(User viewer, String userId) {
        if (viewer == null) {
            return false;
        }
        for (Black b : blacks) {
            if (b.userId.equals(viewer.id) && b.toUserId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the viewer has reported this (type "0" an evaluation, "1" a dynamic, "2" a user). */
    boolean reported(User viewer, String type, String fid) {
        if (viewer == null) {
            return false;
        }
        for (Map<String, Object> report : reports) {
            if (viewer.id.equals(report.get("userId")) && type.equals(report.get("type")) && fid.equals(report.get("fid"))) {
                return true;
            }
        }
        return false;
    }

    static String key(String userId, String type, String fid) {
        return userId + "|" + type + "|" + fid;
    }

    boolean liked(User viewer, String type, String fid) {
        return viewer != null && likes.contains(key(viewer.id, type, fid));
    }

    int likeCount(String type, String fid) {
        int n = 0;
        for (String like : likes) {
            if (like.endsWith("|" + type + "|" + fid)) {
                n++;
            }
        }
        return n;
    }

    boolean collected(User viewer, String type, String fid) {
        return viewer != null && collections.contains(key(viewer.id, type, fid));
    }

    int collectionCount(String type, String fid) {
        int n = 0;
        for (String c : collections) {
            if (c.endsWith("|" + type + "|" + fid)) {
                n++;
            }
        }
        return n;
    }

    /** Whether the viewer has rewarded this (type 1: a dynamic, 2: a profile, 0: a chat). */
    boolean rewarded(User viewer, String type, String fid) {
        if (viewer == null) {
            return false;
        }
        for (Reward r : rewards) {
            if (r.fromUserId.equals(viewer.id) && r.type.equals(type) && r.fid.equals(fid)) {
                return true;
            }
        }
        return false;
    }

    /** Moves coins in or out of a wallet and writes the line of the ledger. */
    void credit(User user, int amount, String title) {
        user.coins += amount;
        Entry entry = new Entry();
        entry.userId = user.id;
        entry.amount = amount;
        entry.title = title;
        ledger.add(entry);
    }

    /** Age in whole years from "yyyy-M-d", "" while no birthday is known. */
    static String age(User user) {
        String[] parts = user.born.split("\\D+");
        if (parts.length < 3) {
            return "";
        }
        java.time.LocalDate born = java.time.LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return String.valueOf(java.time.Period.between(born, java.time.LocalDate.now()).getYears());
    }

    String provinceName(User user) {
        String name = provinces.get(user.provinceId);
        return name == null ? "" : name;
    }

    String cityName(User user) {
        List<String[]> list = cities.get(user.provinceId);
        if (list != null) {
            for (String[] c : list) {
                if (c[0].equals(user.cityId)) {
                    return c[1];
                }
            }
        }
        return "";
    }
}
