/*
 * Part of the backend stand-in (see BackendServer): profiles, their options, labels, places, uploads,
 * covers, the certification, ID photos, and the app's version, feedback and FAQ.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;
import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetGoAuthImgB;
import com.obvotor.nectar.data.bean.main.GetMyUserInfoOtherDetailBean;
import com.obvotor.nectar.data.bean.my.GetCityByProvinceBean;
import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.data.bean.my.GetNewUserPhotoBean;
import com.obvotor.nectar.data.bean.my.GetProvinceBean;
import com.obvotor.nectar.data.bean.my.GetQuestionsBean;
import com.obvotor.nectar.data.bean.my.GetUserAllInfoBean;
import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Fail;
import stub.backend.BackendServer.Msg;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.as;
import static stub.backend.BackendServer.obj;

final class Profiles {

    /** The sample pictures of the certification screens, made by Seeds. */
    String authSampleUrl, authStandardUrl;

    private final BackendServer server;
    private final Db db;

    Profiles(BackendServer server) {
        this.server = server;
        this.db = server.db;
        server.route("user/getMyUserInfo", r -> as(GetMyUserInfoBean.class, myInfo(r.me())));
        server.route("user/getUserAllInfo", this::allInfo);
        server.route("user/edituserInfo", this::editUserInfo);
        server.route("user/editUserInfo", this::editUserInfo);
        server.route("user/getMyUserInfoDetail", this::detail);
        server.route("address/getProvince", r -> {
            List<Object> list = new ArrayList<>();
            db.provinces.forEach((id, name) -> list.add(obj("provinceid", id, "province", name)));
            return as(new TypeToken<List<GetProvinceBean>>() { }.getType(), list);
        });
        server.route("address/getCityByProvince", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : db.cities.getOrDefault(r.get("provinceId"), Collections.<String[]>emptyList())) {
                list.add(obj("cityid", c[0], "city", c[1]));
            }
            return as(new TypeToken<List<GetCityByProvinceBean>>() { }.getType(), list);
        });
        server.route("address/editProvince", this::editProvince);
        server.route("file/uploadFile", r -> {
            if (r.files.isEmpty()) {
                throw new Fail("请选择文件");
            }
            return r.files.get(0);
        });
        server.route("user/editCoverImg", r -> {
            if (r.files.isEmpty() || r.files.size() > 8) {
                throw new Fail("请选择1到8张图片");
            }
            r.me().covers = new ArrayList<>(r.files);
            return new Msg("修改成功");
        });
        server.route("user/getLabels", this::labels);
        server.route("user/getLoveType", this::labels);
        server.route("user/getLabel", r -> as(new TypeToken<List<SysLoveTypeBean>>() { }.getType(),
                catalog(r.get("type"), r.get("sex"))));
        server.route("user/editLabel", this::editLabel);
        server.route("option/getUserOptions", r -> {
            Db.User u = r.me();
            return as(GetUserOptionsBean.class, obj("id", u.id, "userId", u.id, "push", u.push, "privacy", u.privacy,
                    "city", u.city, "waterMark", u.waterMark, "waterMarkType", u.waterMarkType));
        });
        server.route("option/editUserOptions", this::editOptions);
        server.route("index/getGoAuthen", r -> as(GetGoAuthImgB.class, obj("url", authSampleUrl)));
        server.route("index/addAuthenMan", this::addAuthen);
        server.route("index/AuthenticationMan", r -> {
            Db.User u = r.user;
            return as(AuthenticationManBean.class, obj(
                    "authen", obj("state", u == null ? "-1" : u.authenState, "url", u == null ? "" : u.authenUrl,
                            "reason", u == null ? "" : u.authenReason),
                    "images", obj("url", authStandardUrl), "newUrl", authSampleUrl));
        });
        server.route("user/eidtUserPhoto", this::addIdPhoto);
        server.route("user/getUserPhoto", r -> {
            Db.IdPhoto photo = idPhotoOf(r.me());
            return as(GetNewUserPhotoBean.class, photo == null ? obj("image", "", "state", "-1", "reason", "")
                    : obj("image", photo.url, "state", photo.state, "reason", photo.reason));
        });
        server.route("index/getIDPhotos", r -> {
            List<Object> list = new ArrayList<>();
            for (Db.IdPhoto photo : newestIdPhotos()) {
                if (photo.state.equals("1") && !db.blocked(r.user, photo.userId)) {
                    list.add(idPhotoItem(photo, r.user));
                }
            }
            return as(new TypeToken<List<GetIDPhotosBean>>() { }.getType(), r.page(list));
        });
        server.route("index/getVersion", r -> as(GetVersionBean.class, obj("android",
                obj("versionCode", "1", "des", "", "downloadUrl", ""))));
        server.route("suggetion/add", r -> {
            if (r.get("content").trim().isEmpty()) {
                throw new Fail("请输入内容");
            }
            db.suggestions.add(obj("userId", r.me().id, "content", r.get("content")));
            return new Msg("提交成功");
        });
        server.route("que/getQuestions", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] q : db.faq) {
                list.add(obj("id", q[0], "title", q[1], "content", q[2]));
            }
            return as(new TypeToken<List<GetQuestionsBean>>() { }.getType(), list);
        });
    }

    Map<String, Object> myInfo(Db.User u) {
        return obj("id", u.id, "headimg", u.headimg, "nick", u.nick, "sex", u.sex, "province", db.provinceName(u),
                "city", db.cityName(u), "signature", u.signature, "fans", String.valueOf(fans(u.id)),
                "concern", String.valueOf(concerns(u.id)), "qq", u.qq, "openid", u.openid);
    }

    int fans(String userId) {
        int n = 0;
        for (Db.Follow f : db.follows) {
            n += f.attentionId.equals(userId) ? 1 : 0;
        }
        return n;
    }

    int concerns(String userId) {
        int n = 0;
        for (Db.Follow f : db.follows) {
            n += f.userId.equals(userId) ? 1 : 0;
        }
        return n;
    }

    private Object allInfo(Req r) {
        Db.User u = r.me();
        List<Object> files = new ArrayList<>();
        for (String url : u.covers) {
            files.add(obj("url", url));
        }
        return as(GetUserAllInfoBean.class, obj("headimg", u.headimg, "acitveLevel", String.valueOf(server.coins.level(u)),
                "number", u.number, "nick", u.nick, "signature", u.signature, "sex", u.sex,
                "born", u.born, "loveState", u.loveState,
                "province", db.provinceName(u), "isChat", u.chat, "files", files));
    }

    /** Edits the fields given; without a session, a profile that is still incomplete may be named by id. */
    private Object editUserInfo(Req r) {
        Db.User u = r.user;
        if (u == null && !r.get("id").isEmpty()) {
            u = db.user(r.get("id"));
            if (!u.sex.isEmpty()) {
                throw new Fail("请先登录");
            }
        }
        if (u == null) {
            throw new Fail("请先登录");
        }
        if (r.p.containsKey("nick") && r.get("nick").trim().isEmpty()) {
            throw new Fail("昵称不能为空");
        }
        if (r.p.containsKey("sex") && !r.get("sex").matches("[01]")) {
            throw new Fail("请选择性别");
        }
        if (r.p.containsKey("born")) {
            String[] parts = r.get("born").split("\\D+");
            if (parts.length < 3) {
                throw new Fail("日期格式有误");
            }
            u.born = String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        u.nick = r.p.containsKey("nick") ? r.get("nick").trim() : u.nick;
        u.sex = r.p.containsKey("sex") ? r.get("sex") : u.sex;
        u.headimg = r.p.containsKey("headimg") ? r.get("headimg") : u.headimg;
        u.signature = r.p.containsKey("signature") ? r.get("signature") : u.signature;
        u.loveState = r.p.containsKey("loveState") ? r.get("loveState") : u.loveState;
        return new Msg("修改成功");
    }

    private Object editProvince(Req r) {
        Db.User u = r.me();
        String province = r.get("province"), city = r.get("cityid");
        boolean known = false;
        for (String[] c : db.cities.getOrDefault(province, Collections.<String[]>emptyList())) {
            known |= c[0].equals(city);
        }
        if (!known) {
            throw new Fail("请选择地区");
        }
        u.provinceId = province;
        u.cityId = city;
        return new Msg("修改成功");
    }

    /** The labels of a catalog: type 0 self-description, 1 hobbies, 2 love types; 0 and 2 differ by sex. */
    List<Object> catalog(String type, String sex) {
        List<Object> list = new ArrayList<>();
        for (String[] label : db.labelCatalog.getOrDefault(type.equals("1") ? "1" : type + "|" + sex, Collections.<String[]>emptyList())) {
            list.add(obj("id", label[0], "content", label[1]));
        }
        return list;
    }

    /** The user's chosen labels of a type, as id and content. */
    List<Object> chosen(Db.User u, String type) {
        List<Object> list = new ArrayList<>();
        for (String id : u.labels.getOrDefault(type, Collections.<String>emptyList())) {
            for (List<String[]> labels : db.labelCatalog.values()) {
                for (String[] label : labels) {
                    if (label[0].equals(id)) {
                        list.add(obj("id", label[0], "content", label[1]));
                    }
                }
            }
        }
        return list;
    }

    /** The catalogs for the user's sex and the user's choices: self-description, hobbies, love types. */
    private Object labels(Req r) {
        Db.User u = r.me();
        return as(GetLoveTypeBean.class, obj("sysLabel", catalog("0", u.sex), "userLabels", chosen(u, "0"),
                "sysHobby", catalog("1", u.sex), "userHobby", chosen(u, "1"),
                "sysLoveType", catalog("2", u.sex), "userLoveType", chosen(u, "2")));
    }

    private Object editLabel(Req r) {
        Db.User u = r.me();
        String type = r.get("type");
        List<String> ids = new ArrayList<>();
        for (String id : r.get("labels").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (!type.matches("[012]") || ids.size() > 5) {
            throw new Fail("最多选择5个标签");
        }
        u.labels.put(type, ids);
        return new Msg("保存成功");
    }

    private Object editOptions(Req r) {
        Db.User u = r.me();
        for (String key : Arrays.asList("push", "privacy", "city", "chat", "waterMark")) {
            if (r.p.containsKey(key)) {
                boolean on = Boolean.parseBoolean(r.get(key));
                switch (key) {
                    case "push": u.push = on; break;
                    case "privacy": u.privacy = on; break;
                    case "city": u.city = on; break;
                    case "chat": u.chat = on; break;
                    default: u.waterMark = on;
                }
            }
        }
        if (r.p.containsKey("waterMarkType")) {
            u.waterMarkType = r.get("waterMarkType");
        }
        return new Msg("设置成功");
    }

    /** Someone's profile page as the viewer (who may be signed out) sees it. */
    private Object detail(Req r) {
        Db.User viewer = r.user;
        Db.User u = db.user(r.get("id").isEmpty() && viewer != null ? viewer.id : r.get("id"));
        List<Object> files = new ArrayList<>();
        for (String url : u.covers) {
            files.add(obj("url", url));
        }
        return as(GetMyUserInfoOtherDetailBean.class, obj("isFollow", db.follows(viewer, u.id),
                "isBlack", db.blocked(viewer, u.id), "isCoin", db.rewarded(viewer, "2", u.id), "files", files,
                "user", obj("id", u.id, "headimg", u.headimg, "nick", u.nick, "sex", u.sex, "number", u.number,
                        "belongUserId", u.id, "isCity", u.city, "province", db.provinceName(u), "city", db.cityName(u),
                        "fans", String.valueOf(fans(u.id)), "concern", String.valueOf(concerns(u.id)),
                        "age", Db.age(u).isEmpty() ? 0 : Integer.parseInt(Db.age(u)), "signature", u.signature),
                "labels", chosen(u, "0"), "loveLabels", chosen(u, "2")));
    }

    private Object addAuthen(Req r) {
        Db.User u = r.me();
        if (r.files.isEmpty()) {
            throw new Fail("请上传照片");
        }
        // No reviewer works here: a submitted certification passes at once.
        u.authenUrl = r.files.get(0);
        u.authenState = "1";
        u.authenReason = "";
        return new Msg("提交成功");
    }

    Db.IdPhoto idPhotoOf(Db.User u) {
        for (Db.IdPhoto photo : db.idPhotos) {
            if (photo.userId.equals(u.id)) {
                return photo;
            }
        }
        return null;
    }

    private Object addIdPhoto(Req r) {
        Db.User u = r.me();
        if (r.files.isEmpty()) {
            throw new Fail("请上传照片");
        }
        Db.IdPhoto photo = idPhotoOf(u);
        if (photo == null) {
            photo = new Db.IdPhoto();
            photo.userId = u.id;
            db.idPhotos.add(photo);
        }
        // No reviewer works here: the photo is shown at once.
        photo.url = r.files.get(0);
        photo.state = "1";
        photo.at = Db.now();
        return new Msg("上传成功");
    }

    List<Db.IdPhoto> newestIdPhotos() {
        List<Db.IdPhoto> list = new ArrayList<>(db.idPhotos);
        list.sort((a, b) -> Long.compare(b.at, a.at));
        return list;
    }

    Map<String, Object> idPhotoItem(Db.IdPhoto photo, Db.User viewer) {
        Db.User owner = db.user(photo.userId);
        return obj("id", photo.id, "userId", owner.id, "files", Collections.singletonList(obj("url", photo.url)),
                "url", photo.url, "headimg", owner.headimg, "nick", owner.nick,
                "zan", String.valueOf(db.likeCount("2", photo.id)), "isZan", db.liked(viewer, "2", photo.id));
    }
}
