/*
 * Part of the backend stand-in (see BackendServer): accounts and sign-in. The SMS gateway is an outside
 * service: each code is made at random per mobile and purpose, and printed in the server's log as the
 * message it stands for. Passwords arrive as MD5 hex and are compared as they come; each sign-in issues
 * a token and secret that later calls carry in their headers.
 */
package stub.backend;

import com.obvotor.nectar.data.bean.my.EditMobileBean;
import com.obvotor.nectar.data.bean.my.EditPwdBean;
import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.data.bean.my.LoginBean;

import java.security.SecureRandom;

import stub.backend.BackendServer.Fail;
import stub.backend.BackendServer.Msg;
import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.as;
import static stub.backend.BackendServer.obj;

final class Accounts {

    private final BackendServer server;
    private final Db db;
    private final SecureRandom random = new SecureRandom();

    Accounts(BackendServer server) {
        this.server = server;
        this.db = server.db;
        server.route("sms/sendRegisterCode", r -> sendCode(r, "register", "注册"));
        server.route("sms/fastLoginCode", r -> sendCode(r, "fastLogin", "登录"));
        server.route("sms/forgetPwdCode", r -> sendCode(r, "forgetPwd", "找回密码"));
        server.route("sms/changeMobileCode", r -> sendCode(r, "changeMobile", "更换手机号"));
        server.route("user/register", this::register);
        server.route("user/login", this::login);
        server.route("user/faseLogin", this::fastLogin);
        server.route("user/forgetPwd", this::forgetPwd);
        server.route("user/otherRegister", this::otherRegister);
        server.route("user/otherAlreadyRegister", this::otherAlreadyRegister);
        server.route("user/isRegister", r -> {
            boolean byQq = !r.get("qq").isEmpty();
            return byThirdParty(byQq ? "0" : "1", byQq ? r.get("qq") : r.get("openid")) == null ? 0 : 1;
        });
        server.route("user/logout", r -> {
            db.endSessions(r.me());
            return new Msg("退出成功");
        });
        server.route("user/editPwd", this::editPwd);
        server.route("user/editMobile", this::editMobile);
        server.route("user/binging", this::bind);
    }

    private Object sendCode(Req r, String purpose, String what) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        if (purpose.equals("changeMobile")) {
            r.me();
        } else if (!purpose.equals("register")) {
            registered(mobile);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        db.smsCodes.put(purpose + "|" + mobile, code);
        System.out.println("[sms] to " + mobile + ": 您的" + what + "验证码是" + code + "，请勿告诉他人。");
        return new Msg("验证码已发送");
    }

    private void useCode(String purpose, String mobile, String code) {
        if (code.isEmpty() || !code.equals(db.smsCodes.get(purpose + "|" + mobile))) {
            throw new Fail("验证码错误");
        }
        db.smsCodes.remove(purpose + "|" + mobile);
    }

    private Object register(Req r) {
        String mobile = r.get("mobile");
        if (r.get("pwd").isEmpty()) {
            throw new Fail("请输入密码");
        }
        if (db.userByMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        useCode("register", mobile, r.get("code"));
        Db.User user = db.addUser();
        user.mobile = mobile;
        user.pwd = r.get("pwd");
        return signIn(user, r);
    }

    private Db.User registered(String mobile) {
        Db.User user = db.userByMobile(mobile);
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        return user;
    }

    private Object login(Req r) {
        Db.User user = registered(r.get("mobile"));
        if (user.pwd.isEmpty() || !user.pwd.equalsIgnoreCase(r.get("pwd"))) {
            throw new Fail("密码错误");
        }
        return signIn(user, r);
    }

    private Object fastLogin(Req r) {
        Db.User user = registered(r.get("mobile"));
        useCode("fastLogin", user.mobile, r.get("code"));
        return signIn(user, r);
    }

    private Object forgetPwd(Req r) {
        Db.User user = registered(r.get("mobile"));
        if (r.get("pwd").isEmpty()) {
            throw new Fail("请输入密码");
        }
        useCode("forgetPwd", user.mobile, r.get("code"));
        user.pwd = r.get("pwd");
        db.endSessions(user);
        return signIn(user, r);
    }

    /** The user bound to this QQ (type "0") or WeChat (type "1") openid, or null. */
    private Db.User byThirdParty(String type, String openid) {
        for (Db.User user : db.users.values()) {
            if (!openid.isEmpty() && openid.equals(type.equals("0") ? user.qq : user.openid)) {
                return user;
            }
        }
        return null;
    }

    /** Registers by a QQ or WeChat account and a mobile: a new user, or the mobile's user bound to it. */
    private Object otherRegister(Req r) {
        String type = r.get("type"), openid = r.get("openid"), mobile = r.get("mobile");
        if (openid.isEmpty()) {
            throw new Fail("授权信息有误");
        }
        if (byThirdParty(type, openid) != null) {
            throw new Fail("该账号已绑定手机号");
        }
        useCode("register", mobile, r.get("code"));
        Db.User user = db.userByMobile(mobile);
        if (user == null) {
            user = db.addUser();
            user.mobile = mobile;
            user.pwd = r.get("pwd");
            user.nick = r.get("nick");
            user.headimg = r.get("headimgurl");
            user.sex = r.get("sex").matches("[01]") ? r.get("sex") : "";
        }
        if (type.equals("0")) {
            user.qq = openid;
        } else {
            user.openid = openid;
            user.unionid = r.get("unionid");
        }
        return signIn(user, r);
    }

    private Object otherAlreadyRegister(Req r) {
        Db.User user = byThirdParty(r.get("type"), r.get("openid"));
        if (user == null) {
            throw new Fail("该账号未注册");
        }
        return signIn(user, r);
    }

    private Object editPwd(Req r) {
        Db.User user = r.me();
        if (!user.pwd.equalsIgnoreCase(r.get("oldPwd"))) {
            throw new Fail("原密码错误");
        }
        if (r.get("newPwd").isEmpty()) {
            throw new Fail("请输入新密码");
        }
        user.pwd = r.get("newPwd");
        return as(EditPwdBean.class, newPair(user, r));
    }

    private Object editMobile(Req r) {
        Db.User user = r.me();
        String mobile = r.get("mobile");
        if (db.userByMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        useCode("changeMobile", mobile, r.get("code"));
        user.mobile = mobile;
        return as(EditMobileBean.class, newPair(user, r));
    }

    private Object newPair(Db.User user, Req r) {
        db.endSessions(user);
        Db.Session session = db.newSession(user, r.deviceId);
        return obj("token", session.token, "secret", session.secret);
    }

    /** Binds (bandType "0") or unbinds ("1") a QQ (type "0") or WeChat (type "1") account. */
    private Object bind(Req r) {
        Db.User user = r.me();
        String type = r.get("type"), openid = r.get("openid");
        if (r.get("bandType").equals("1")) {
            openid = "";
        } else {
            Db.User other = byThirdParty(type, openid);
            if (openid.isEmpty() || other != null && other != user) {
                throw new Fail(openid.isEmpty() ? "授权信息有误" : "该账号已被其他用户绑定");
            }
        }
        if (type.equals("0")) {
            user.qq = openid;
        } else {
            user.openid = openid;
            user.unionid = openid.isEmpty() ? "" : r.get("unionid");
        }
        return as(GetMyUserInfoBean.class, server.profiles.myInfo(user));
    }

    private Object signIn(Db.User user, Req r) {
        Db.Session session = db.newSession(user, r.deviceId);
        return as(LoginBean.class, obj("id", user.id, "token", session.token, "secret", session.secret,
                "mobile", user.mobile, "nick", user.nick, "headimg", user.headimg, "sex", user.sex,
                "age", Db.age(user), "signature", user.signature, "isAuthenMan", user.authenState.equals("1")));
    }
}
