// Stand-in for Weibo's web API (sign-in by account name, users/show, search/users, statuses/upload), over the stub server's stored users.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WeiboHandler implements HttpHandler {
    /** Issued access tokens → user key ("1:uid"); posts made through statuses/upload. */
    static final Map<String, String> tokens = new HashMap<>();
    public static final List<Map<String, Object>> posts = new ArrayList<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/weibo/".length());
        Map<String, String> q = StubServer.query(ex.getRequestURI().getRawQuery());
        q.putAll(StubServer.query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object reply;
        synchronized (StubServer.class) {
            reply = answer(path, q);
        }
        // Errors come as Weibo's error JSON; the app's HTTP client reads bodies of status 200 only.
        StubServer.send(ex, reply == null ? 404 : 200, "application/json; charset=UTF-8",
                reply == null ? new byte[0] : StubServer.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static Object answer(String path, Map<String, String> q) {
        // Sign-in takes only an account name, with no password or authorization code, and creates
        // a type-1 user under that nick name when none exists, unlike Weibo's OAuth flow.
        if (path.equals("oauth2/sso")) {
            String name = q.getOrDefault("account", "").trim();
            if (name.isEmpty()) return error(21323, "invalid_request");
            Map<String, Object> user = null;
            for (Map<String, Object> u : StubServer.users.values())
                if (StubServer.num(u, "type") == 1 && name.equals(u.get("nick_name"))) user = u;
            if (user == null) {
                int uid = 5000000;
                while (StubServer.users.containsKey("1:" + uid)) uid++;
                user = StubServer.map("uid", String.valueOf(uid), "type", 1, "nick_name", name, "remark", "", "icon", "", "star", 0, "favorite", 0, "sex", 1);
                StubServer.users.put(StubServer.key(user), user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, StubServer.key(user));
            // The token is kept until the server stops: expires_in is reported but never checked.
            return StubServer.map("access_token", token, "uid", user.get("uid"), "expires_in", 86400);
        }
        Map<String, Object> me = StubServer.users.get(tokens.get(q.get("access_token")));
        if (me == null) return error(21332, "invalid_access_token");
        switch (path) {
            case "users/show": {
                Map<String, Object> u = StubServer.users.get("1:" + q.get("uid"));
                return u == null ? error(20003, "user does not exists") : weiboUser(u);
            }
            case "search/users": {
                List<Object> found = new ArrayList<>();
                String word = q.getOrDefault("q", "");
                for (Map<String, Object> u : StubServer.users.values())
                    if (StubServer.num(u, "type") == 1 && String.valueOf(u.get("nick_name")).contains(word)) found.add(weiboUser(u));
                return StubServer.map("users", found, "total_number", found.size());
            }
            case "statuses/upload": {
                String text = q.getOrDefault("status", "").trim();
                if (text.isEmpty()) return error(20008, "content is null");
                Map<String, Object> post = StubServer.map("idstr", String.valueOf(posts.size() + 1), "text", text,
                        "pic_size", q.containsKey("pic") ? java.util.Base64.getDecoder().decode(q.get("pic")).length : 0, "user", weiboUser(me));
                posts.add(post);
                return post;
            }
            default: return null;
        }
    }

    static Map<String, Object> weiboUser(Map<String, Object> u) {
        return StubServer.map("idstr", u.get("uid"), "screen_name", u.get("nick_name"), "profile_image_url", u.get("icon"));
    }

    static Map<String, Object> error(int code, String text) {
        return StubServer.map("error_code", code, "error", text);
    }
}
