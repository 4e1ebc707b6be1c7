/*
 * Part of the backend stand-in (see BackendServer): what the server holds before anyone uses it. Only
 * what the client itself names (the welfare circle, the service and team accounts, the task ids, at
 * least 18 provinces) and what the app has no way to write (circles, activities, evaluation articles,
 * ads and banners, sign-in questions, label catalogs, FAQ), with one post so that the feeds show
 * something. Pictures are plain one-colour placeholders.
 */
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stub.backend.BackendServer.obj;

final class Seeds {

    static final String WELFARE_CIRCLE_ID = "c469a55d547149abba5c72d661c3778a";
    static final String SERVICE_ID = "560dd56dc09a11e8b9cb00163e08bdf7";
    static final String TEAM_ID = "124aa1543213403cb55585ce71b96d32";

    private Seeds() {
    }

    static void plant(BackendServer s) {
        Db db = s.db;
        Db.User service = account(db, SERVICE_ID, "客服", s.solidImage(0x26A69A, 96, 96));
        Db.User team = account(db, TEAM_ID, "官方团队", s.solidImage(0xEC407A, 96, 96));

        circle(db, WELFARE_CIRCLE_ID, "福利社", "每周福利，发帖赢悦币", s.solidImage(0xFFA726, 200, 200), true)
                .ruleImgs.addAll(Arrays.asList(s.solidImage(0xFFB74D, 720, 300), s.solidImage(0xFFE0B2, 720, 1280)));
        circle(db, Db.newId(), "情感树洞", "说出你的故事", s.solidImage(0x7E57C2, 200, 200), true);
        circle(db, Db.newId(), "晒自拍", "今天的你很好看", s.solidImage(0x42A5F5, 200, 200), true);
        circle(db, Db.newId(), "兴趣交友", "找到同好", s.solidImage(0x66BB6A, 200, 200), false);

        String[][] activities = {{"夏日身材秀", "1"}, {"七夕告白墙", "0"}, {"新年晒照", "2"}};
        int[] activityColours = {0x29B6F6, 0xAB47BC, 0x8D6E63};
        for (int i = 0; i < activities.length; i++) {
            Db.Activity a = new Db.Activity();
            a.name = activities[i][0];
            a.state = activities[i][1];
            a.coverUrl = s.solidImage(activityColours[i], 720, 320);
            db.activities.add(a);
        }

        String[][] evaluations = {
                {"0", "周末约会的十个好去处", "约会不只是吃饭看电影"},
                {"1", "认识彩虹：多元的爱", "爱有很多种样子"},
                {"2", "初次见面该聊些什么", "聊天从倾听开始"},
                {"3", "给生活加点情趣", "小惊喜让感情升温"}};
        int[] pictures = {0, 1, 3, 1};
        for (int i = 0; i < evaluations.length; i++) {
            Db.Evaluation e = new Db.Evaluation();
            e.type = evaluations[i][0];
            e.title = evaluations[i][1];
            e.share = evaluations[i][2];
            e.content = "<p>" + e.share + "。</p><p>" + e.title + "。</p>";
            e.uid = team.id;
            e.day = Db.day(Db.now() - i * 86400000L);
            for (int p = 0; p < pictures[i]; p++) {
                e.files.add(s.solidImage(0x5C6BC0 + p * 0x101000, 360, 240));
            }
            db.evaluations.add(e);
        }

        s.posts.ads.add(obj("url", s.solidImage(0xEF5350, 720, 320), "type", "0", "linkUrl", db.evaluations.get(0).id,
                "other", obj("name", db.evaluations.get(0).title, "img", db.evaluations.get(0).files.isEmpty() ? "" : db.evaluations.get(0).files.get(0))));
        s.posts.ads.add(obj("url", s.solidImage(0xFFCA28, 720, 320), "type", "1", "linkUrl", WELFARE_CIRCLE_ID,
                "other", obj("name", "福利社", "img", db.circles.get(0).img)));
        s.posts.ads.add(obj("url", s.solidImage(0x26C6DA, 720, 320), "type", "2", "linkUrl", db.activities.get(0).id,
                "other", obj("name", db.activities.get(0).name, "img", db.activities.get(0).coverUrl)));
        s.posts.ads.add(obj("url", s.solidImage(0xAB47BC, 720, 320), "type", "3", "linkUrl", s.saveFile("ad.html",
                "<html><body><h1>缘来是你</h1><p>七夕会员特惠，开通即送100金币。</p></body></html>".getBytes(StandardCharsets.UTF_8))));
        String[] bannerNames = {"评测", "福利社", "活动", "签到"};
        int[] bannerColours = {0x5C6BC0, 0xFFA726, 0x29B6F6, 0x66BB6A};
        for (int i = 0; i < bannerNames.length; i++) {
            s.posts.banners.add(obj("position", i + 1, "icon", s.solidImage(bannerColours[i], 96, 96),
                    "bannerName", bannerNames[i], "bannerType", String.valueOf(i)));
        }

        String[][] questions = {
                {"你相信一见钟情吗？", "相信", "不相信"},
                {"约会时你会主动买单吗？", "会", "不会"},
                {"你喜欢养宠物吗？", "喜欢", "不喜欢"}};
        for (int i = 0; i < questions.length; i++) {
            Db.Question q = new Db.Question();
            q.ques = questions[i][0];
            q.ansYes = questions[i][1];
            q.ansNo = questions[i][2];
            q.img = s.solidImage(0x26A69A + i * 0x202000, 720, 400);
            db.questions.add(q);
        }

        Object[][] tasks = {
                {"1", "0", "完善个人资料", 20, 0, 1}, {"2", "0", "完成认证", 30, 0, 1},
                {"3", "0", "上传ID照", 20, 0, 1}, {"4", "0", "发布第一条动态", 20, 0, 1},
                {"5", "0", "给我们好评", 10, 0, 1},
                {"11", "1", "每日签到", 5, 0, 1}, {"12", "1", "发布动态", 10, 0, 1},
                {"13", "1", "评论3次", 5, 1, 3}, {"14", "1", "在线满30分钟", 10, 0, 1}};
        for (Object[] row : tasks) {
            Db.Task t = new Db.Task();
            t.id = (String) row[0];
            t.group = (String) row[1];
            t.title = (String) row[2];
            t.num = (Integer) row[3];
            t.type = (Integer) row[4];
            t.times = (Integer) row[5];
            db.tasks.add(t);
        }

        labels(db, "0|0", "阳光", "幽默", "稳重", "上进", "顾家", "大叔", "运动型");
        labels(db, "0|1", "温柔", "可爱", "知性", "独立", "文艺", "御姐", "吃货");
        labels(db, "1", "旅行", "摄影", "音乐", "电影", "健身", "美食", "游戏", "读书");
        labels(db, "2|0", "温柔型", "可爱型", "知性型", "活泼型", "成熟型");
        labels(db, "2|1", "阳光型", "成熟型", "幽默型", "暖男型", "运动型");

        String[][] places = {
                {"北京", "北京"}, {"天津", "天津"}, {"河北", "石家庄", "保定"}, {"山西", "太原"},
                {"内蒙古", "呼和浩特"}, {"辽宁", "沈阳", "大连"}, {"吉林", "长春"}, {"黑龙江", "哈尔滨"},
                {"上海", "上海"}, {"江苏", "南京", "苏州"}, {"浙江", "杭州", "宁波"}, {"安徽", "合肥"},
                {"福建", "福州", "厦门"}, {"江西", "南昌"}, {"山东", "济南", "青岛"}, {"河南", "郑州"},
                {"湖北", "武汉"}, {"湖南", "长沙"}, {"广东", "广州", "深圳"}, {"广西", "南宁"},
                {"海南", "海口"}, {"重庆", "重庆"}, {"四川", "成都"}, {"贵州", "贵阳"}, {"云南", "昆明"},
                {"西藏", "拉萨"}, {"陕西", "西安"}, {"甘肃", "兰州"}, {"青海", "西宁"}, {"宁夏", "银川"},
                {"新疆", "乌鲁木齐"}, {"台湾", "台北"}, {"香港", "香港"}, {"澳门", "澳门"}};
        for (int i = 0; i < places.length; i++) {
            String provinceId = String.valueOf(110000 + i * 10000);
            db.provinces.put(provinceId, places[i][0]);
            List<String[]> cities = new ArrayList<>();
            for (int c = 1; c < places[i].length; c++) {
                cities.add(new String[]{String.valueOf(110000 + i * 10000 + c * 100), places[i][c]});
            }
            db.cities.put(provinceId, cities);
        }

        db.faq.add(new String[]{"1", "如何获得悦币？", "<p>每日签到、完成任务或收到打赏都可以获得悦币。</p>"});
        db.faq.add(new String[]{"2", "付费动态怎么查看？", "<p>打赏不少于作者设定的悦币后，即可查看清晰图片。</p>"});
        db.faq.add(new String[]{"3", "如何认证？", "<p>在首页点击认证，按示例上传照片即可。</p>"});

        s.profiles.authSampleUrl = s.solidImage(0x78909C, 480, 640);
        s.profiles.authStandardUrl = s.solidImage(0x90A4AE, 480, 640);

        Db.Dynamic welcome = new Db.Dynamic();
        welcome.userId = team.id;
        welcome.circleId = WELFARE_CIRCLE_ID;
        welcome.content = "欢迎来到福利社！发帖参与活动，赢取悦币。";
        Db.Media picture = new Db.Media();
        picture.url = s.solidImage(0xFFA726, 720, 480);
        picture.vagueUrl = picture.url;
        picture.height = "480";
        welcome.files.add(picture);
        db.dynamics.add(welcome);
    }

    private static Db.User account(Db db, String id, String nick, String headimg) {
        Db.User user = db.addUser();
        db.users.remove(user.id);
        user.id = id;
        user.nick = nick;
        user.headimg = headimg;
        user.sex = "1";
        db.users.put(id, user);
        return user;
    }

    private static Db.Circle circle(Db db, String id, String name, String content, String img, boolean boutique) {
        Db.Circle c = new Db.Circle();
        c.id = id;
        c.name = name;
        c.content = content;
        c.img = img;
        c.boutique = boutique;
        db.circles.add(c);
        return c;
    }

    private static void labels(Db db, String key, String... names) {
        List<String[]> list = new ArrayList<>();
        for (String name : names) {
            list.add(new String[]{key.replace("|", "") + "_" + list.size(), name});
        }
        db.labelCatalog.put(key, list);
    }
}
