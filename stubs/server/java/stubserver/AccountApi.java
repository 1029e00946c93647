// Local stand-in for the app's server (stubs/server): app shell, accounts and people. Config and
// version check, SMS codes (printed on the console instead of an SMS gateway), the login family,
// profile, follows, author pages, notices and share info.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.failIf;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- app shell ----
        s.route("POST common/deviceConfig", r -> ok(null).putAllFrom(st.config));
        s.route("POST common/version", r -> {
            String current = r.has("current_version") ? r.param("current_version") : r.param("version");
            boolean need = compareVersions(current, st.latestVersion) < 0;
            boolean force = compareVersions(current, st.minimumVersion) < 0;
            return obj("isNeedUpdate", need, "isForceUpdate", force,
                    "version", st.latestVersion, "updateMesage", st.versionMessage, "android", st.downloadUrl);
        });
        s.route("GET v1/notice/indexPop", r -> st.popup);
        s.route("GET v1/user/info", r -> {
            Store.User u = r.requireUser();
            boolean vip = st.isVip(u);
            return obj("isVip", vip, "vipType", vip ? u.vipType : "", "vipId", u.vipId, "vipStartDate", u.vipStartDate, "vipEndDate", u.vipEndDate);
        });

        // ---- SMS and login ----
        s.route("GET v1/getSms", r -> {
            String m = r.param("mobile");
            failIf(!m.matches("1\\d{10}"), "手机号有误");
            st.sendSms(m);
            return ok(null).msg("验证码已发送");
        });
        s.route("POST v1/user/checkExists", r -> ok(null).put("flag", st.byMobile(r.param("mobile")) == null ? 0 : 1));
        s.route("POST v1/login", r -> {
            String type = r.param("type");
            String m = r.param("mobile");
            if (type.isEmpty() && r.has("code") && r.has("password")) {
                return bindPhone(st, r); // BindingPhoneActivity binds through this path
            }
            if (type.equals("2")) {
                Store.User u = st.byMobile(m);
                failIf(u == null, 4, "该手机号没有注册");
                failIf(u.password.isEmpty() || !u.password.equals(r.param("password")), 3, "密码错误");
                return login(st, u, loginStatus(u));
            }
            if (type.equals("3")) {
                failIf(!st.checkSms(m, r.param("code")), "验证码错误");
                Store.User u = st.byMobile(m);
                if (u == null) {
                    u = st.createUser(m); // SMS login signs up on first use
                }
                return login(st, u, loginStatus(u));
            }
            return fail(-1, "请使用验证码登录");
        });
        s.route("POST v1/csdnLogin", r -> {
            for (Store.User u : st.users.values()) {
                if (!u.csdnUsername.isEmpty() && (u.csdnUsername.equals(r.param("username")) || u.mobile.equals(r.param("username")))) {
                    return u.password.equals(r.param("password")) ? login(st, u, loginStatus(u)) : fail(3, "密码错误");
                }
            }
            return fail(4, "账号不存在");
        });
        s.route("POST v1/user/wxCallback", r -> {
            failIf(!r.has("unionid"), "微信授权失败");
            Store.User u = null;
            for (Store.User x : st.users.values()) {
                if (x.unionid.equals(r.param("unionid"))) {
                    u = x;
                }
            }
            if (u == null) {
                u = st.createUser("");
                u.unionid = r.param("unionid");
                u.openid = r.param("openid");
                u.nickname = r.param("nickname");
                u.avatar = r.param("avatar");
            }
            return login(st, u, u.mobile.isEmpty() ? 1 : profileStatus(u));
        });
        s.route("POST v1/user/bindwx", r -> {
            Store.User u = r.requireUser();
            for (Store.User x : st.users.values()) {
                failIf(x != u && x.unionid.equals(r.param("unionid")), "该微信已绑定其他账号");
            }
            u.unionid = r.param("unionid");
            u.openid = r.param("openid");
            if (u.avatar.isEmpty()) {
                u.avatar = r.param("avatar");
            }
            if (u.nickname.isEmpty()) {
                u.nickname = r.param("nickname");
            }
            return userReply(st, u, r, 0);
        });
        s.route("POST v1/user/unbindwx", r -> {
            Store.User u = r.requireUser();
            u.unionid = "";
            u.openid = "";
            return userReply(st, u, r, 0);
        });
        s.route("POST v1/user/resetpwd", codeChecked(r -> {
            Store.User u = st.byMobile(r.param("mobile"));
            failIf(u == null, 4, "该手机号没有注册");
            failIf(!validPassword(r.param("password")), "密码需为6-20位字母和数字组合");
            failIf(!st.checkSms(r.param("mobile"), r.param("code")), "验证码错误");
            u.password = r.param("password");
            return ok(null).put("user", st.userJson(u, null));
        }));
        s.route("POST v1/user/changepwd", codeChecked(r -> {
            Store.User u = r.requireUser();
            failIf(!u.password.equals(r.param("oldPassword")), 3, "旧密码错误");
            failIf(!validPassword(r.param("newPassword")), "密码需为6-20位字母和数字组合");
            u.password = r.param("newPassword");
            return userReply(st, u, r, 0);
        }));
        s.route("POST v1/user/changeMobile", codeChecked(r -> {
            Store.User u = r.requireUser();
            String m = r.param("mobile");
            Store.User other = st.byMobile(m);
            failIf(other != null && other != u, "该手机号已被其他账号使用");
            failIf(!st.checkSms(m, r.param("code")), "验证码错误");
            u.mobile = m;
            return userReply(st, u, r, 0);
        }));
        s.route("POST v1/user/supplementPwd", r -> {
            Store.User u = r.requireUser();
            failIf(!validPassword(r.param("password")), "密码需为6-20位字母和数字组合");
            u.password = r.param("password");
            if (u.mobile.isEmpty() && r.has("mobile") && st.byMobile(r.param("mobile")) == null) {
                u.mobile = r.param("mobile");
            }
            return userReply(st, u, r, 0);
        });
        s.route("POST v1/user/supplementMobileAndPwd", r -> bindPhone(st, r));
        s.route("GET v1/logout", r -> {
            if (r.user != null) {
                st.tokens.remove(r.token);
            }
            return ok(null);
        });
        s.route("POST v1/cancelAccount", r -> {
            st.deleteUser(r.requireUser());
            return ok(obj("id", r.user.id));
        });

        // ---- profile ----
        s.route("GET v1/userinfo", r -> {
            Store.User u = r.requireUser();
            return obj("id", u.id, "avatar", u.avatar, "nickname", u.nickname, "title", u.title, "background", u.background,
                    "firm", u.firm, "weixinNum", u.weixinNum, "sex", u.sex, "jobId", u.jobId, "mobile", u.mobile);
        });
        s.route("POST v1/user/updateBasicInfo", r -> {
            Store.User u = r.requireUser();
            if (r.has("nickname")) { // an empty one is not stored: the user comes back as stored
                u.nickname = r.param("nickname");
            }
            if (r.has("sex")) {
                u.sex = r.param("sex");
            }
            if (r.has("jobId")) {
                boolean known = false;
                for (Store.Job j : st.jobs) {
                    known |= j.id == r.intParam("jobId", 0);
                }
                failIf(!known, "职业不存在");
                u.jobId = r.intParam("jobId", 0);
            }
            u.avatar = r.params.containsKey("avatar") ? r.param("avatar") : u.avatar;
            u.title = r.params.containsKey("title") ? r.param("title") : u.title;
            u.background = r.params.containsKey("background") ? r.param("background") : u.background;
            u.firm = r.params.containsKey("firm") ? r.param("firm") : u.firm;
            return userReply(st, u, r, 0);
        });
        s.route("GET v1/user/jobData", r -> {
            List<Object> jobs = new ArrayList<>();
            for (Store.Job j : st.jobs) {
                jobs.add(obj("id", j.id, "jobName", j.jobName));
            }
            return obj("jobs", jobs);
        });
        s.route("PUT v1/users/{}", r -> {
            Store.User u = r.requireUser();
            failIf(r.pathInt(0) != u.id, "只能修改自己的资料");
            u.weixinNum = r.param("weixinNum");
            return ok(obj("id", u.id, "weixinNum", u.weixinNum));
        });
        // Qiniu's upload host stands here too (its form upload, POST /): an upload token has Qiniu's
        // shape (key:sign:policy) and only a token issued here lets a file in.
        Set<String> uploadTokens = new LinkedHashSet<>();
        s.route("GET v1/user/qiniuToken", r -> {
            String policy = "{\"scope\":\"avatars\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "stub" + r.requireUser().id + ":" + st.newId() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            uploadTokens.add(token);
            return obj("token", token);
        });
        s.route("POST /", r -> {
            Map<String, String> form = multipart(r.body);
            String answer = "{\"error\":\"invalid token or empty file\"}";
            // Only membership in the issued set is checked. Qiniu also verifies the token's
            // signature and refuses it once the policy's deadline has passed, and neither check
            // happens here.
            if (uploadTokens.contains(form.get("token")) && !form.getOrDefault("file", "").isEmpty()) {
                // Without a key field Qiniu names the stored file after its content hash. This
                // stub makes up an avatars/ path with a fresh id instead.
                String key = form.getOrDefault("key", "avatars/" + st.newId() + ".jpg");
                s.uploaded.add(key);
                // Qiniu's default reply body carries hash and key. This one gives key and fsize,
                // the count of chars of the decoded file, one per byte as multipart reads them.
                answer = StubServer.GSON.toJson(obj("key", key, "fsize", form.get("file").length()));
            }
            return new StubServer.Page("application/json", answer.getBytes(StandardCharsets.UTF_8));
        });
        s.route("POST v1/feed_back", r -> {
            failIf(r.param("content").isEmpty(), "反馈内容不能为空");
            Map<String, Object> f = obj("id", st.newId(), "userId", r.uid(), "mobile", r.param("mobile"), "content", r.param("content"), "createdAt", Store.now());
            st.feedback.add(f);
            return ok(obj("id", f.get("id")));
        });

        // ---- follows and authors ----
        s.route("POST v1/user/addFollow", r -> {
            Store.User u = r.requireUser();
            if (!r.has("customerId") && r.has("id")) {
                return SocialApi.star(st, r, true); // one app method sends {id} for a collection
            }
            int target = r.intParam("customerId", 0);
            failIf(!st.users.containsKey(target), "用户不存在");
            failIf(target == u.id, "不能关注自己");
            if (st.follows.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(target)) {
                st.notice(target, u.id, 73, 73, null, null, 0, 0, u.nickname + " 关注了你");
            }
            return ok(null).msg("已关注");
        });
        s.route("POST v1/user/concelFollow", r -> {
            Store.User u = r.requireUser();
            if (!r.has("customerId") && r.has("id")) {
                return SocialApi.star(st, r, false);
            }
            Set<Integer> f = st.follows.get(u.id);
            if (f != null) {
                f.remove(r.intParam("customerId", 0));
            }
            return ok(null).msg("取消关注");
        });
        s.route("GET v1/userIdols", r -> {
            int who = whose(r);
            List<Object> out = new ArrayList<>();
            for (int id : st.follows.getOrDefault(who, Collections.emptySet())) {
                if (st.users.containsKey(id)) {
                    out.add(person(st, st.users.get(id), r));
                }
            }
            Collections.reverse(out);
            return page(out, r.page(), r.size(10));
        });
        s.route("GET v1/userFans", r -> {
            int who = whose(r);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Set<Integer>> e : st.follows.entrySet()) {
                if (e.getValue().contains(who) && st.users.containsKey(e.getKey())) {
                    out.add(person(st, st.users.get(e.getKey()), r));
                }
            }
            return page(out, r.page(), r.size(10));
        });
        s.route("GET v1/authors/{}", r -> {
            Store.User a = author(st, r);
            int chatWords = 0;
            boolean chatAuthor = false;
            boolean columnAuthor = false;
            int likes = 0;
            for (Store.Chat c : st.chats.values()) {
                if (c.authorId == a.id) {
                    chatAuthor = true;
                    chatWords += c.article.length();
                    likes += c.likes.size();
                }
            }
            for (Store.Column c : st.columns.values()) {
                columnAuthor |= c.authorId == a.id;
            }
            return obj("id", a.id, "name", a.nickname, "title", a.author ? a.authorTitle : a.title,
                    "background", a.author ? a.authorBackground : a.firm, "thumbImage", a.avatar,
                    "followedNum", st.fansCount(a.id), "followingNum", st.follows.getOrDefault(a.id, Collections.emptySet()).size(),
                    "isChatAuthor", chatAuthor, "isColumnAuthor", columnAuthor, "isFollowing", st.follows(r.uid(), a.id),
                    "isSelf", a.id == r.uid(), "isYearCardVIP", st.isVip(a), "likeNum", likes, "totalWords", String.valueOf(chatWords),
                    "authorUrl", "{base}page/author/" + a.id);
        });
        s.route("GET v1/authors/{}/columns", r -> {
            Store.User a = author(st, r);
            List<Object> out = new ArrayList<>();
            for (Store.Column c : st.columns.values()) {
                if (c.authorId == a.id) {
                    out.add(obj("id", c.id, "title", c.title, "listImage", c.listImage, "price", StubServer.num(c.price),
                            "linePrice", StubServer.num(c.linePrice), "isOffSale", c.isOffSale, "isPreSale", c.isPreSale,
                            "subscriptionNum", c.subscribers.size(), "author", obj("name", a.nickname, "behindName", a.authorTitle)));
                }
            }
            return out;
        });
        s.route("GET v1/authors/{}/chats", r -> {
            Store.User a = author(st, r);
            List<Object> out = new ArrayList<>();
            for (Store.Chat c : ContentApi.published(st)) {
                if (c.authorId == a.id) {
                    out.add(obj("id", c.id, "name", c.title, "desc", c.desc, "readersNum", c.readers.size(), "tags", c.tags));
                }
            }
            return out;
        });
        s.route("GET v1/authors/{}/likes", r -> {
            Store.User a = author(st, r);
            List<Object> out = new ArrayList<>();
            for (Store.Chat c : ContentApi.published(st)) {
                if (c.likes.contains(a.id)) {
                    out.add(obj("id", c.id, "name", c.title, "desc", c.desc, "readersNum", c.readers.size(), "tags", c.tags));
                }
            }
            return page(out, r.page(), r.size(10));
        });

        // ---- notices ----
        s.route("POST v1/notice/reply", r -> notices(st, r, r.has("typeId") ? ints(r.intParam("typeId", 0)) : ints(13, 46), false));
        s.route("POST v1/notice/likes", r -> notices(st, r, r.has("typeId") ? ints(r.intParam("typeId", 0)) : ints(11, 48), false));
        s.route("POST v1/notice/needAnswer", r -> notices(st, r, r.has("typeId") ? ints(r.intParam("typeId", 0)) : ints(12), true));
        s.route("POST v1/notice/stars", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : mine(st, u, ints(73))) {
                Store.User sp = st.user(n.sponsorId);
                out.add(obj("id", n.id, "noticeType", n.noticeType, "alert", n.alert, "createdAt", n.createdAt, "createdAtCN", Store.relativeTimeCn(n.createdAt),
                        "isRead", n.read ? 1 : 0, "sponsor", obj("nickName", sp.nickname, "userAvatar", sp.avatar, "userId", n.sponsorId)));
            }
            List<Object> p = page(out, r.page(), r.size(10));
            markRead(st, u, ints(73));
            return p;
        });
        s.route("POST v1/notice/countDetail", r -> {
            Store.User u = r.requireUser();
            // the message centre's rows: chat discussions (46) and chat likes/collects (48)
            int reply = unread(st, u, ints(46));
            int likes = unread(st, u, ints(48));
            int ask = unread(st, u, ints(12));
            int stars = unread(st, u, ints(73));
            int system = 0;
            for (Store.SysMessage m : st.systemMessages) {
                system += (m.userId == 0 || m.userId == u.id) && !st.readMessages.contains(u.id + ":" + m.id) ? 1 : 0;
            }
            return obj("reply", reply, "likes", likes, "needAnswer", ask, "stars", stars, "system", system,
                    "ke1", unread(st, u, ints(13)), "ke2", unread(st, u, ints(11)), "ke3", ask, "total", reply + likes + ask + stars + system);
        });
        s.route("POST v1/notice/system", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (int i = st.systemMessages.size() - 1; i >= 0; i--) {
                Store.SysMessage m = st.systemMessages.get(i);
                if (m.userId == 0 || m.userId == u.id) {
                    out.add(obj("id", m.id, "title", m.title, "content", m.content, "createdAt", m.createdAt,
                            "isRead", st.readMessages.contains(u.id + ":" + m.id) ? 1 : 0, "detailType", m.detailType,
                            "targetId", m.targetId, "url", m.url));
                }
            }
            List<Object> p = page(out, r.page(), r.size(10));
            for (Object o : p) {
                st.readMessages.add(u.id + ":" + ((Map<?, ?>) o).get("id"));
            }
            return p;
        });

        // ---- share ----
        s.route("POST common/share", r -> {
            if (r.has("activityId")) {
                Store.Chat c = st.chats.get(r.intParam("activityId", 0));
                return c == null ? fail(-1, "Chat 不存在") : ok(share(c.title, c.desc, "{base}static/chat-" + c.id + ".png", "{base}page/chat/" + c.id));
            }
            if (r.has("columnId")) {
                Store.Column c = st.columns.get(r.intParam("columnId", 0));
                return c == null ? fail(-1, "专栏不存在") : ok(share(c.title, c.shareDesc, c.listImage, "{base}page/column/" + c.id));
            }
            if (r.has("topicId")) {
                Store.Compilation c = st.compilations.get(r.intParam("topicId", 0));
                return c == null ? fail(-1, "专题不存在") : ok(share(c.title, c.desc, c.coverImage, "{base}page/compilation/" + c.id));
            }
            if (r.has("authorId")) {
                Store.User a = r.param("authorId").equals("1") && r.user != null ? r.user : st.users.get(r.intParam("authorId", 0));
                return a == null ? fail(-1, "作者不存在") : ok(share(a.nickname, a.authorTitle, a.avatar, "{base}page/author/" + a.id));
            }
            if (r.has("vip")) {
                return ok(share("VIP membership", "Read every column and chat for a year.", "{base}static/vip-banner.png", "{base}page/vipHelp"));
            }
            return fail(-1, "缺少分享对象");
        });
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Login d.status for password/SMS login: 2 set a password, 5 finish the profile, 0 done. */
    static int loginStatus(Store.User u) {
        if (u.password.isEmpty()) {
            return 2;
        }
        return profileStatus(u);
    }

    static int profileStatus(Store.User u) {
        return Store.profileDone(u) ? 0 : 5;
    }

    private static StubServer.Reply login(Store st, Store.User u, int status) {
        StubServer.Reply rep = ok(null).put("user", st.userJson(u, st.newToken(u)));
        rep.status = status;
        rep.msg = status == 0 ? "登录成功" : "请完善资料";
        return rep;
    }

    /** For screens that read only the envelope code: a refusal is answered with code 400. */
    private static StubServer.Handler codeChecked(StubServer.Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (StubServer.Refusal e) {
                StubServer.Reply rep = fail(e.status, e.getMessage());
                rep.code = 400;
                rep.message = e.getMessage();
                return rep;
            }
        };
    }

    /** A reply with the full user and the token the caller already holds. */
    private static StubServer.Reply userReply(Store st, Store.User u, StubServer.Req r, int status) {
        StubServer.Reply rep = ok(null).put("user", st.userJson(u, tokenOf(st, r)));
        rep.status = status;
        return rep;
    }

    private static StubServer.Reply bindPhone(Store st, StubServer.Req r) {
        Store.User u = r.requireUser();
        String m = r.param("mobile");
        Store.User other = st.byMobile(m);
        failIf(other != null && other != u, "该手机号已注册，请使用手机号登录");
        failIf(!validPassword(r.param("password")), "密码需为6-20位字母和数字组合");
        failIf(!st.checkSms(m, r.param("code")), "验证码错误");
        u.mobile = m;
        u.password = r.param("password");
        return userReply(st, u, r, 0);
    }

    static String tokenOf(Store st, StubServer.Req r) {
        return r.token;
    }

    static boolean validPassword(String p) {
        return p.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Store.parse(x[i]) : 0;
            int q = i < y.length ? Store.parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The user whose follow list is asked for: cid, or me when cid is empty or "1". */
    private static int whose(StubServer.Req r) {
        String cid = r.param("cid");
        return cid.isEmpty() || cid.equals("1") || cid.equals("null") ? r.requireUser().id : Store.parse(cid);
    }

    /** Author id "1" is the app's name for "my own page". */
    /** The fields of a multipart/form-data body; a file's value is its bytes, one char each. */
    private static Map<String, String> multipart(byte[] body) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> out = new HashMap<>();
        int eol = s.indexOf("\r\n");
        for (String part : eol <= 0 ? new String[0] : s.split(Pattern.quote(s.substring(0, eol)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (m.find()) {
                out.put(m.group(1), part.substring(head + 4, Math.max(head + 4, part.length() - 2)));
            }
        }
        return out;
    }

    private static Store.User author(Store st, StubServer.Req r) {
        Store.User a = r.pathVar(0).equals("1") ? r.requireUser() : st.users.get(r.pathInt(0));
        if (a == null) {
            throw new IllegalArgumentException("no author " + r.pathVar(0));
        }
        return a;
    }

    static Map<String, Object> person(Store st, Store.User u, StubServer.Req r) {
        return obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "title", u.author ? u.authorTitle : u.title,
                "customerUrl", "{base}page/author/" + u.id, "isFollowed", st.follows(r.uid(), u.id), "isVip", st.isVip(u));
    }

    private static Map<String, Object> share(String title, String content, String image, String url) {
        return obj("title", title, "content", content, "imageUrl", image, "url", url);
    }

    private static Set<Integer> ints(int... v) {
        Set<Integer> s = new LinkedHashSet<>();
        for (int i : v) {
            s.add(i);
        }
        return s;
    }

    private static List<Store.Notice> mine(Store st, Store.User u, Set<Integer> types) {
        List<Store.Notice> out = new ArrayList<>();
        for (int i = st.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = st.notices.get(i);
            if (n.userId == u.id && types.contains(n.typeId)) {
                out.add(n);
            }
        }
        return out;
    }

    private static int unread(Store st, Store.User u, Set<Integer> types) {
        int n = 0;
        for (Store.Notice x : mine(st, u, types)) {
            n += x.read ? 0 : 1;
        }
        return n;
    }

    private static void markRead(Store st, Store.User u, Set<Integer> types) {
        for (Store.Notice x : mine(st, u, types)) {
            x.read = true;
        }
    }

    private static Object notices(Store st, StubServer.Req r, Set<Integer> types, boolean unansweredOnly) {
        Store.User u = r.requireUser();
        List<Object> out = new ArrayList<>();
        for (Store.Notice n : mine(st, u, types)) {
            Store.Discussion nd = st.discussions.get(n.discussId);
            Store.Discussion od = st.discussions.get(n.originId);
            if (unansweredOnly && n.typeId == 12 && nd != null && SocialApi.answered(st, nd, u.id)) {
                continue;
            }
            Store.User sp = st.user(n.sponsorId);
            Store.Chat chat = st.chats.get(n.activityId);
            Store.Collection coll = st.collections.get(n.collectId);
            out.add(obj("id", n.id, "typeId", n.typeId, "noticeType", n.noticeType, "createdAt", n.createdAt,
                    "createdAtCN", Store.relativeTimeCn(n.createdAt), "isRead", n.read ? 1 : 0, "isAuthor", sp != null && sp.author ? 1 : 0,
                    "sponsor", obj("nickName", sp.nickname, "userAvatar", sp.avatar, "userId", sp.id, "isAuthor", sp.author ? 1 : 0),
                    "sponsorCustomerUrl", "{base}page/author/" + n.sponsorId,
                    "newDiscuss", nd == null ? null : SocialApi.noticeDiscuss(st, nd, u.id),
                    "originDiscuss", od == null ? null : SocialApi.noticeDiscuss(st, od, u.id),
                    "activity", chat == null ? null : obj("id", chat.id, "title", chat.title),
                    "activityId", n.activityId, "activityTitle", chat == null ? "" : chat.title,
                    "collectId", n.collectId, "collectTitle", coll == null ? "" : coll.title, "alert", n.alert));
        }
        List<Object> p = page(out, r.page(), r.size(10));
        for (Object o : p) {
            for (Store.Notice n : st.notices) {
                if (((Map<?, ?>) o).get("id").equals(n.id)) {
                    n.read = true;
                }
            }
        }
        return p;
    }
}
