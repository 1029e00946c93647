// Local stand-in for the app's server (stubs/server): what users write and keep. Discussions under
// column topics and chats (with likes, replies, delete, report, and the notices they cause), users'
// collection lists (create, edit, add and remove items, star), and topic compilations (follow).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.failIf;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialApi {

    private SocialApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- discussions ----
        s.route("POST v1/discusses", r -> {
            if (r.has("id")) {
                Store.Discussion d = st.discussions.get(r.intParam("id", 0));
                failIf(d == null, "评论已删除");
                Store.Discussion top = d.topTarget == 0 ? d : st.discussions.get(d.topTarget);
                List<Object> one = new ArrayList<>();
                one.add(discussJson(st, top == null ? d : top, r.uid(), true));
                return one;
            }
            int col = r.intParam("columnId", 0);
            int topic = r.intParam("topicId", 0);
            int chat = r.intParam("activityId", 0);
            List<Store.Discussion> tops = new ArrayList<>();
            for (Store.Discussion d : st.discussions.values()) {
                boolean here = chat > 0 ? d.activityId == chat : d.columnId == col && (topic == 0 || d.topicId == topic);
                if (here && d.topTarget == 0 && (chat > 0 || col > 0)) {
                    tops.add(d);
                }
            }
            tops.sort(Comparator.comparingInt((Store.Discussion d) -> -d.id));
            List<Object> out = new ArrayList<>();
            for (Store.Discussion d : page(tops, r.page(), r.size(15))) {
                out.add(discussJson(st, d, r.uid(), true));
            }
            return out;
        });
        s.route("POST v1/discuss/question", r -> {
            Store.User u = r.requireUser();
            Store.Column c = st.columns.get(r.intParam("columnId", 0));
            failIf(c == null || ContentApi.topic(c, r.intParam("topicId", 0)) == null, "文章不存在");
            failIf(r.param("content").isEmpty(), "评论不可为空");
            Store.Discussion d = add(st, u, r.param("content"), c.id, r.intParam("topicId", 0), 0, 0, 0);
            st.notice(c.authorId, u.id, 12, 12, d, d, 0, 0, u.nickname + " 在你的专栏提问");
            return ok(discussJson(st, d, u.id, false)).msg("评论成功");
        });
        s.route("POST v1/discuss/comunacation", r -> {
            Store.User u = r.requireUser();
            Store.Discussion top = st.discussions.get(r.intParam("topTarget", 0));
            Store.Discussion to = st.discussions.get(r.intParam("replyTo", r.intParam("topTarget", 0)));
            failIf(r.param("content").isEmpty(), "评论不可为空");
            failIf(top == null, "评论已删除");
            Store.Discussion d = add(st, u, r.param("content"), top.columnId, top.topicId, top.activityId, top.id, to == null ? top.id : to.id);
            Store.Discussion origin = to == null ? top : to;
            st.notice(origin.userId, u.id, top.activityId > 0 ? 46 : 13, top.activityId > 0 ? 47 : 13, d, origin, top.activityId, 0, u.nickname + " 回复了你");
            return ok(discussJson(st, d, u.id, false)).msg("回复成功");
        });
        s.route("POST v1/discusss/chatComunacation", r -> {
            Store.User u = r.requireUser();
            Store.Chat c = st.chats.get(r.intParam("activityId", 0));
            failIf(c == null, "Chat 不存在");
            failIf(r.param("content").isEmpty(), "内容为空");
            failIf(!c.readers.contains(u.id) && c.authorId != u.id, "请先购买本 Chat");
            Store.Discussion top = st.discussions.get(r.intParam("topTarget", 0));
            if (top == null) {
                Store.Discussion d = add(st, u, r.param("content"), 0, 0, c.id, 0, 0);
                st.notice(c.authorId, u.id, 46, 46, d, null, c.id, 0, u.nickname + " 评论了你的 Chat");
                return ok(discussJson(st, d, u.id, false));
            }
            Store.Discussion to = st.discussions.get(r.intParam("replyTo", top.id));
            Store.Discussion d = add(st, u, r.param("content"), 0, 0, c.id, top.id, to == null ? top.id : to.id);
            st.notice((to == null ? top : to).userId, u.id, 46, 47, d, to == null ? top : to, c.id, 0, u.nickname + " 回复了你");
            return ok(discussJson(st, d, u.id, false));
        });
        s.route("POST v1/discuss/addLike", r -> {
            Store.User u = r.requireUser();
            Store.Discussion d = st.discussions.get(r.intParam("discussId", 0));
            failIf(d == null, "评论已删除");
            if (!d.likes.contains(u.id)) {
                d.likes.add(u.id);
                st.notice(d.userId, u.id, d.activityId > 0 ? 48 : 11, d.activityId > 0 ? 49 : 11, null, d, d.activityId, 0, u.nickname + " 为你鼓掌");
            }
            return ok(obj("like", d.likes.size(), "isLiked", 1)).msg("送出掌声");
        });
        s.route("POST v1/discuss/cancelLike", r -> {
            Store.User u = r.requireUser();
            Store.Discussion d = st.discussions.get(r.intParam("discussId", 0));
            failIf(d == null, "评论已删除");
            d.likes.remove(Integer.valueOf(u.id));
            return ok(obj("like", d.likes.size(), "isLiked", 0)).msg("取消掌声");
        });
        s.route("POST v1/discuss/delete", r -> {
            Store.User u = r.requireUser();
            Store.Discussion d = st.discussions.get(r.intParam("discussId", 0));
            failIf(d == null, "评论已删除");
            failIf(d.userId != u.id, "只能删除自己的评论");
            Set<Integer> gone = new HashSet<>();
            st.discussions.values().removeIf(x -> (x.id == d.id || x.topTarget == d.id) && gone.add(x.id));
            st.notices.removeIf(n -> gone.contains(n.discussId) || gone.contains(n.originId)); // its notices go with it
            return ok(null).msg("删除成功");
        });
        s.route("POST v1/discuss/report", r -> {
            r.requireUser();
            failIf(!st.discussions.containsKey(r.intParam("discussId", 0)), "评论已删除");
            failIf(!r.has("reportType"), "请选择举报类型");
            st.feedback.add(obj("report", r.intParam("discussId", 0), "reportType", r.param("reportType"), "userId", r.uid(), "createdAt", Store.now()));
            return ok(null).msg("举报成功");
        });

        // ---- collection lists ----
        StubServer.Handler mine = r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Collection c : st.collections.values()) {
                if (c.ownerId == u.id) {
                    out.add(c.isDefault == 1 ? 0 : out.size(), listJson(st, c, u.id));
                }
            }
            return out;
        };
        s.route("POST v1/collections", mine);
        s.route("POST v1/collection/list", mine);
        s.route("POST v1/collection/starList", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Compilation c : st.compilations.values()) {
                if (c.followers.contains(u.id)) {
                    out.add(obj("id", c.id, "title", c.title, "isOpen", 1, "isDefaule", 0, "isSuper", true, "isMarked", 1,
                            "starCount", String.valueOf(c.followers.size()), "coverImage", c.coverImage, "length", c.items.size(), "userNickName", ""));
                }
            }
            for (Store.Collection c : st.collections.values()) {
                if (c.stars.contains(u.id)) {
                    out.add(listJson(st, c, u.id));
                }
            }
            return out;
        });
        s.route("POST v1/collection/recommends", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Collection c : st.collections.values()) {
                if (c.isOpen == 1 && c.ownerId != r.uid()) {
                    out.add(listJson(st, c, r.uid()));
                }
            }
            return page(out, r.page(), r.size(10));
        });
        s.route("POST v1/collection/create", r -> {
            Store.User u = r.requireUser();
            failIf(r.param("title").isEmpty() || r.param("desc").isEmpty(), "请填写标题和描述");
            Store.Collection c = new Store.Collection();
            c.id = st.newId();
            c.ownerId = u.id;
            c.title = r.param("title");
            c.desc = r.param("desc");
            c.isOpen = r.intParam("isOpen", 0);
            c.coverImage = "{base}static/coll-" + c.id + ".png";
            c.createdAt = Store.now();
            st.collections.put(c.id, c);
            return ok(obj("id", c.id, "title", c.title, "desc", c.desc, "isOpen", c.isOpen)).msg("创建成功");
        });
        s.route("POST v1/collection/edit", r -> {
            Store.Collection c = owned(st, r, r.intParam("id", 0));
            failIf(c == null, "收藏集不存在");
            if (r.params.containsKey("title")) {
                failIf(r.param("title").isEmpty(), "请填写标题");
                c.title = r.param("title");
            }
            if (r.params.containsKey("desc")) {
                c.desc = r.param("desc");
            }
            c.isOpen = r.intParam("isOpen", c.isOpen);
            return ok(obj("id", c.id, "title", c.title, "desc", c.desc, "isOpen", c.isOpen)).msg("修改成功");
        });
        s.route("POST v1/collection/delete", r -> {
            Store.Collection c = owned(st, r, r.intParam("id", 0));
            failIf(c == null, "收藏集不存在");
            st.collections.remove(c.id);
            return ok(null).msg("删除成功");
        });
        s.route("POST v1/collection/detail", r -> {
            Store.Collection c = st.collections.get(r.intParam("id", 0));
            failIf(c == null || (c.isOpen != 1 && c.ownerId != r.uid()), "收藏集不存在或未公开");
            Store.User o = st.user(c.ownerId);
            List<Object> items = new ArrayList<>();
            for (Store.CItem i : c.items) {
                items.add(itemJson(st, i));
            }
            return obj("id", c.id, "title", c.title, "desc", c.desc, "coverImage", c.coverImage, "isOpen", c.isOpen,
                    "isDefault", c.isDefault, "isMarked", c.stars.contains(r.uid()) ? 1 : 0, "userId", c.ownerId,
                    "user", obj("nickname", o.nickname, "avatar", o.avatar),
                    "starCount", c.stars.size(), "items", items);
        });
        s.route("POST v1/collection/addFav", r -> {
            Store.User u = r.requireUser();
            if (!r.has("collectionId") && r.has("id")) {
                return star(st, r, true); // one app method sends {id} to star a list
            }
            Store.Collection c = owned(st, r, r.intParam("collectionId", 0));
            failIf(c == null, "收藏集不存在");
            Store.CItem it = new Store.CItem();
            it.typeId = r.intParam("typeId", 0);
            if (it.typeId == 1) {
                it.activityId = r.intParam("activityId", 0);
                failIf(!st.chats.containsKey(it.activityId), "Chat 不存在");
            } else if (it.typeId == 2) {
                it.topicId = r.intParam("topicId", 0);
                it.columnId = r.intParam("columnId", 0);
                Store.Column col = columnOfTopic(st, it.topicId);
                failIf(col == null, "文章不存在");
                it.columnId = col.id;
            } else {
                return fail(-1, "不支持的收藏类型");
            }
            for (Store.CItem x : c.items) {
                if (x.typeId == it.typeId && x.activityId == it.activityId && x.topicId == it.topicId) {
                    return ok(null).msg("已收藏");
                }
            }
            c.items.add(it);
            if (it.typeId == 1) {
                st.notice(st.chats.get(it.activityId).authorId, u.id, 48, 52, null, null, it.activityId, c.id, u.nickname + " 收藏了你的 Chat");
            }
            return ok(null).msg("收藏成功");
        });
        s.route("POST v1/collection/cancelFav", r -> {
            Store.User u = r.requireUser();
            if (!r.has("typeId") && r.has("id")) {
                return star(st, r, false);
            }
            int typeId = r.intParam("typeId", 0);
            int id = typeId == 1 ? r.intParam("activityId", 0) : r.intParam("topicId", 0);
            int removed = 0;
            for (Store.Collection c : st.collections.values()) {
                if (c.ownerId == u.id && (!r.has("collectionId") || c.id == r.intParam("collectionId", 0))) {
                    int before = c.items.size();
                    c.items.removeIf(x -> x.typeId == typeId && (typeId == 1 ? x.activityId : x.topicId) == id);
                    removed += before - c.items.size();
                }
            }
            return removed > 0 ? ok(null).msg("取消收藏") : fail(-1, "未收藏");
        });
        s.route("POST v1/collection/star", r -> star(st, r, true));
        s.route("POST v1/collection/unstar", r -> star(st, r, false));

        // ---- topic compilations ----
        s.route("GET v1/topics/{}", r -> {
            Store.Compilation c = st.compilations.get(r.pathInt(0));
            failIf(c == null, "专题不存在");
            List<Object> users = new ArrayList<>();
            for (int id : c.followers) {
                Store.User u = st.users.get(id);
                if (u != null) {
                    users.add(obj("id", u.id, "thumbImage", u.avatar, "isVip", st.isVip(u)));
                }
            }
            List<Object> items = new ArrayList<>();
            for (Store.CompItem i : c.items) {
                if (i.type.equals("column") && st.columns.containsKey(i.id)) {
                    Store.Column col = st.columns.get(i.id);
                    Store.User a = st.user(col.authorId);
                    items.add(obj("id", col.id, "type", "column", "title", col.title, "desc", col.desc,
                            "authorName", a.nickname, "authorTitle", a.authorTitle));
                } else if (st.chats.containsKey(i.id)) {
                    Store.Chat ch = st.chats.get(i.id);
                    Store.User a = st.user(ch.authorId);
                    items.add(obj("id", ch.id, "type", "chat", "title", ch.title, "desc", ch.desc,
                            "authorName", a.nickname, "authorTitle", a.authorTitle));
                }
            }
            return obj("topic", obj("id", c.id, "title", c.title, "desc", c.desc, "coverImage", c.coverImage, "bgImage", c.bgImage,
                    "followedCount", c.followers.size(), "followedUsers", users, "isFollowing", c.followers.contains(r.uid()),
                    "totalCount", items.size()), "topicItems", page(items, r.page(), 10));
        });
        s.route("POST v1/topics/{}/fav", r -> {
            Store.User u = r.requireUser();
            Store.Compilation c = st.compilations.get(r.pathInt(0));
            failIf(c == null, "专题不存在");
            Store.addOnce(c.followers, u.id);
            return ok(null).msg("关注成功");
        });
        s.route("DELETE v1/topics/{}/fav", r -> {
            Store.User u = r.requireUser();
            Store.Compilation c = st.compilations.get(r.pathInt(0));
            failIf(c == null, "专题不存在");
            c.followers.remove(Integer.valueOf(u.id));
            return ok(null).msg("取消关注");
        });
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Store.Discussion add(Store st, Store.User u, String content, int col, int topic, int chat, int top, int replyTo) {
        Store.Discussion d = new Store.Discussion();
        d.id = st.newId();
        d.userId = u.id;
        d.content = content;
        d.columnId = col;
        d.topicId = topic;
        d.activityId = chat;
        d.topTarget = top;
        d.replyTo = replyTo;
        d.createdAt = Store.now();
        st.discussions.put(d.id, d);
        return d;
    }

    /** Whether the writer of the discussion is the author of its column or chat. */
    private static boolean byAuthor(Store st, Store.Discussion d, int userId) {
        if (d.activityId > 0) {
            Store.Chat c = st.chats.get(d.activityId);
            return c != null && c.authorId == userId;
        }
        Store.Column c = st.columns.get(d.columnId);
        return c != null && c.authorId == userId;
    }

    private static Map<String, Object> userRef(Store st, Store.Discussion d, int userId) {
        Store.User u = st.users.get(userId);
        return obj("nickName", u == null ? "已注销" : u.nickname, "userAvatar", u == null ? "" : u.avatar,
                "isAuthor", byAuthor(st, d, userId) ? 1 : 0, "isVip", st.isVip(u) ? 1 : 0, "userId", userId, "coustomerId", String.valueOf(userId));
    }

    static Map<String, Object> discussJson(Store st, Store.Discussion d, int me, boolean withReplies) {
        Store.User u = st.users.get(d.userId);
        Map<String, Object> m = obj("id", d.id, "content", d.content, "nickName", u == null ? "已注销" : u.nickname,
                "userAvatar", u == null ? "" : u.avatar, "customerUrl", "{base}page/author/" + d.userId, "customerId", String.valueOf(d.userId),
                "userId", d.userId, "isAuthor", byAuthor(st, d, d.userId) ? 1 : 0, "isVip", st.isVip(u) ? 1 : 0,
                "like", d.likes.size(), "isLiked", d.likes.contains(me) ? 1 : 0, "createdAt", d.createdAt, "createdAtCN", Store.relativeTimeCn(d.createdAt),
                "type", d.activityId > 0 ? 1 : 0, "columnId", String.valueOf(d.columnId), "columnTopicId", String.valueOf(d.topicId),
                "activityId", String.valueOf(d.activityId), "articleId", d.activityId, "topTarget", d.topTarget);
        // the chat screens name the one replied to on every reply; the column screens only past the first level
        if (d.replyTo > 0 && (d.replyTo != d.topTarget || d.activityId > 0) && st.discussions.containsKey(d.replyTo)) {
            m.put("replyToUser", userRef(st, d, st.discussions.get(d.replyTo).userId));
        }
        if (withReplies) {
            List<Object> replies = new ArrayList<>();
            for (Store.Discussion x : st.discussions.values()) {
                if (x.topTarget == d.id) {
                    replies.add(discussJson(st, x, me, false));
                }
            }
            m.put("replys", replies);
        }
        return m;
    }

    /** The discussion as the notice beans carry it (newDiscuss / originDiscuss). */
    static Map<String, Object> noticeDiscuss(Store st, Store.Discussion d, int me) {
        Store.Column c = st.columns.get(d.columnId);
        Store.Topic t = c == null ? null : ContentApi.topic(c, d.topicId);
        Store.Chat ch = st.chats.get(d.activityId);
        Store.Discussion to = st.discussions.get(d.replyTo);
        return obj("discussId", d.id, "content", d.content, "isliked", d.likes.contains(me) ? 1 : 0, "activityId", d.activityId,
                "activityTitle", ch == null ? "" : ch.title, "isTop", d.topTarget == 0 ? 1 : 0, "topTarget", d.topTarget == 0 ? d.id : d.topTarget,
                "type", d.activityId > 0 ? 1 : 0, "courseId", d.columnId, "sectionId", d.topicId,
                "courseTitle", c == null ? "" : c.title, "sectionTitle", t == null ? "" : t.title,
                "replyToUser", to == null ? null : userRef(st, d, to.userId));
    }

    static boolean answered(Store st, Store.Discussion d, int userId) {
        for (Store.Discussion x : st.discussions.values()) {
            if (x.topTarget == d.id && x.userId == userId) {
                return true;
            }
        }
        return false;
    }

    static boolean discussedBy(Store st, int chatId, int userId) {
        for (Store.Discussion x : st.discussions.values()) {
            if (x.activityId == chatId && x.userId == userId) {
                return true;
            }
        }
        return false;
    }

    static int chatDiscussCount(Store st, int chatId) {
        int n = 0;
        for (Store.Discussion x : st.discussions.values()) {
            n += x.activityId == chatId ? 1 : 0;
        }
        return n;
    }

    static int topicDiscussCount(Store st, int topicId) {
        int n = 0;
        for (Store.Discussion x : st.discussions.values()) {
            n += x.activityId == 0 && x.topicId == topicId ? 1 : 0;
        }
        return n;
    }

    static Store.Column columnOfTopic(Store st, int topicId) {
        for (Store.Column c : st.columns.values()) {
            if (ContentApi.topic(c, topicId) != null) {
                return c;
            }
        }
        return null;
    }

    private static Store.Collection owned(Store st, StubServer.Req r, int id) {
        Store.User u = r.requireUser();
        Store.Collection c = st.collections.get(id);
        return c != null && c.ownerId == u.id ? c : null;
    }

    static Object star(Store st, StubServer.Req r, boolean on) {
        Store.User u = r.requireUser();
        Store.Collection c = st.collections.get(r.intParam("id", 0));
        failIf(c == null || (c.isOpen != 1 && c.ownerId != u.id), "收藏集不存在或未公开");
        if (on) {
            if (!c.stars.contains(u.id)) {
                c.stars.add(u.id);
                st.notice(c.ownerId, u.id, 48, 51, null, null, 0, c.id, u.nickname + " 收藏了你的收藏集");
            }
            return ok(obj("isMarked", 1, "starCount", c.stars.size())).msg("已收藏");
        }
        c.stars.remove(Integer.valueOf(u.id));
        return ok(obj("isMarked", 0, "starCount", c.stars.size())).msg("取消收藏");
    }

    private static Map<String, Object> listJson(Store st, Store.Collection c, int me) {
        return obj("id", c.id, "title", c.title, "desc", c.desc, "isOpen", c.isOpen, "isDefaule", c.isDefault, "isSuper", c.isSuper,
                "isMarked", c.stars.contains(me) ? 1 : 0, "starCount", String.valueOf(c.stars.size()), "coverImage", c.coverImage,
                "length", c.items.size(), "userNickName", st.name(c.ownerId));
    }

    private static Map<String, Object> itemJson(Store st, Store.CItem i) {
        if (i.typeId == 1) {
            Store.Chat c = st.chats.get(i.activityId);
            Store.User a = c == null ? null : st.users.get(c.authorId);
            return obj("typeId", 1, "id", i.activityId, "activityTitle", c == null ? "已下架" : c.title, "desc", c == null ? "" : c.desc,
                    "author", obj("authorName", a.nickname, "authorTitle", a.authorTitle),
                    "customerId", c == null ? 0 : c.authorId, "customerUrl", c == null ? "" : "{base}page/author/" + c.authorId);
        }
        Store.Column c = st.columns.get(i.columnId);
        Store.Topic t = c == null ? null : ContentApi.topic(c, i.topicId);
        Store.User a = c == null ? null : st.users.get(c.authorId);
        return obj("typeId", 2, "id", i.columnId, "sectionId", i.topicId, "columnId", i.columnId, "courseTitle", c == null ? "" : c.title,
                "sectionTitle", t == null ? "已下架" : t.title, "courseAuthor", a.nickname, "desc", c == null ? "" : c.desc,
                "author", obj("authorName", a.nickname, "authorTitle", a.authorTitle),
                "customerId", c == null ? 0 : c.authorId, "customerUrl", c == null ? "" : "{base}page/author/" + c.authorId);
    }
}
