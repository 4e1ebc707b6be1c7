/*
 * Part of the backend stand-in (see BackendServer): a plain stand-in of WeChat's sign-in API, which
 * can't be had here. It answers as that service does (plain JSON, errcode/errmsg on a refusal, no
 * envelope) at weixin/sns/oauth2/access_token and weixin/sns/userinfo. The WeChat account behind a
 * code is derived from the code itself, so the same code always stands for the same account.
 */
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendServer.Raw;

import static stub.backend.BackendServer.obj;

final class WeChat {

    /** The access tokens issued, each for an openid. */
    private final Map<String, String> openidByToken = new HashMap<>();

    WeChat(BackendServer server) {
        server.route("weixin/sns/oauth2/access_token", r -> {
            String code = r.get("code");
            if (code.isEmpty() || r.get("appid").isEmpty() || !r.get("grant_type").equals("authorization_code")) {
                return new Raw(obj("errcode", 40029, "errmsg", "invalid code"));
            }
            String openid = "o" + hash("openid" + code).substring(0, 27);
            String token = Db.newId() + Db.newId();
            openidByToken.put(token, openid);
            return new Raw(obj("access_token", token, "expires_in", 7200, "refresh_token", Db.newId(),
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", unionid(openid)));
        });
        server.route("weixin/sns/userinfo", r -> {
            String openid = openidByToken.get(r.get("access_token"));
            if (openid == null || !openid.equals(r.get("openid"))) {
                return new Raw(obj("errcode", 40003, "errmsg", "invalid openid"));
            }
            return new Raw(obj("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
                    "sex", 0, "province", "", "city", "", "country", "CN", "headimgurl", "",
                    "privilege", new String[0], "unionid", unionid(openid)));
        });
    }

    private static String unionid(String openid) {
        return "u" + hash("unionid" + openid).substring(0, 27);
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
