// Local stand-in for the app's server (stubs/server): content. Chat feed and chat pages, columns and
// their topics with reading progress, video lessons, e-books with free and priced chapters, reading
// history, partner-platform lists, search, and the leftover course paths.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.failIf;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ContentApi {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private ContentApi() {
    }

    /**
     * Route keys join the HTTP method and a path; each "{}" is a path segment that handlers read
     * back by position with pathInt, as the column and topic route reads the column with 0 and the
     * topic with 1.
     */
    static void register(StubServer s) {
        // Every lambda below closes over this Store, so a change made by one request is seen by
        // all later requests.
        Store st = s.store;

        // ---- chat feed ----
        s.route("GET v1/chatCategories", r -> {
            // Categories come out in Store order with only their id and name.
            List<Object> out = new ArrayList<>();
            for (Store.Category c : st.categories) {
                out.add(obj("id", c.id, "categoryName", c.categoryName));
            }
            return out;
        });
        s.route("GET v1/banners", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Banner b : st.banners) {
                out.add(obj("title", b.title, "bannerImg", b.bannerImg, "typeId", b.typeId, "targetId", b.targetId, "url", b.url));
            }
            return out;
        });
        s.route("GET v1/chat/list", r -> {
            String cat = r.param("categoryId");
            // Category "999" is the mixed recommendation feed: it matches every category, sorts by
            // popularity and, on page 1, gets the extra collection, author and video rows from
            // feedRows.
            boolean mixed = cat.equals("999");
            List<Store.Chat> all = new ArrayList<>();
            for (Store.Chat c : published(st)) {
                // An empty id, "-1" and "0" also match every category but keep the newest-first
                // order and add no extra rows; any other value is compared as text with the chat's
                // category id.
                boolean inCat = mixed || cat.isEmpty() || cat.equals("-1") || cat.equals("0") || String.valueOf(c.categoryId).equals(cat);
                // yanxuan=1 narrows the list to chats whose yanxuan flag is 1; any other value, or
                // no parameter, keeps all of them.
                if (inCat && (r.intParam("yanxuan", 0) != 1 || c.yanxuan == 1)) {
                    all.add(c);
                }
            }
            if (mixed || r.intParam("hot", 0) == 1) {
                // The score is hot plus 10 per reader, negated so higher scores sort first; a chat
                // with hot 5 and 2 readers (25) comes before one with hot 20 and no readers (20).
                all.sort(Comparator.comparingInt((Store.Chat c) -> -(c.hot + 10 * c.readers.size())));
            } else {
                // Newest first by createdAt.
                all.sort(Comparator.comparing((Store.Chat c) -> c.createdAt).reversed());
            }
            List<Object> out = new ArrayList<>();
            // Paging happens before feedRows runs, so the inserted rows come on top of the page of
            // chat cards and do not take its places.
            for (Store.Chat c : page(all, r.page(), r.size(6))) {
                out.add(chatCard(st, c));
            }
            if (mixed && r.page() == 1) {
                feedRows(st, r, out);
            }
            return out;
        });
        s.route("GET v1/topics", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Compilation c : st.compilations.values()) {
                // type=recommends keeps only compilations marked recommended; any other type
                // returns all of them.
                if (!r.param("type").equals("recommends") || c.recommended) {
                    out.add(obj("id", c.id, "title", c.title, "desc", c.desc, "coverImage", c.coverImage,
                            "followedCount", c.followers.size(), "isFollowing", c.followers.contains(r.uid())));
                }
            }
            return out;
        });

        // ---- chat pages ----
        s.route("GET v1/chat/{}", r -> {
            Store.Chat c = st.chats.get(r.pathInt(0));
            // The visit and detail below dereference c, so they rely on failIf ending the request
            // when the chat id is unknown.
            failIf(c == null, "Chat 不存在");
            // Item type 1 marks a chat, matching history(), where 1 is a chat, 2 a column topic
            // and 3 a book chapter; chats record no topic, hence 0.
            st.visit(r.uid(), 1, c.id, 0);
            return chatDetail(st, c, r);
        });
        s.route("GET v1/chatMate/{}", r -> {
            Store.Chat c = st.chats.get(r.pathInt(0));
            failIf(c == null, "Chat 不存在");
            List<Object> out = new ArrayList<>();
            // Readers keep the order of c.readers; ids with no user record are skipped before
            // paging, so they do not leave gaps in a page.
            for (int id : c.readers) {
                Store.User u = st.users.get(id);
                if (u != null) {
                    out.add(reader(st, u, r));
                }
            }
            return page(out, r.page(), r.size(20));
        });
        s.route("POST v1/chatArticleFav/{}", r -> {
            Store.User u = r.requireUser();
            Store.Chat c = st.chats.get(r.pathInt(0));
            failIf(c == null, "Chat 不存在");
            // remove returns true only when the user had liked the chat, which makes this one
            // route a toggle: a second call unlikes.
            if (c.likes.remove(u.id)) {
                return ok(obj("isLiked", 0, "likeNum", c.likes.size())).msg("取消点赞");
            }
            c.likes.add(u.id);
            // Only a new like notifies the author; unliking sends nothing.
            st.notice(c.authorId, u.id, 48, 48, null, null, c.id, 0, u.nickname + " 赞了你的 Chat");
            return ok(obj("isLiked", 1, "likeNum", c.likes.size())).msg("点赞成功");
        });
        s.route("GET v1/chatArticleFav/{}", r -> {
            Store.Chat c = st.chats.get(r.pathInt(0));
            // isLiked is given as 1 or 0, and totalDiscuss is counted by SocialApi from the chat's
            // discussions.
            return c == null ? fail(-1, "Chat 不存在")
                    : ok(obj("isLiked", c.likes.contains(r.uid()) ? 1 : 0, "likeNum", c.likes.size(), "totalDiscuss", SocialApi.chatDiscussCount(st, c.id)));
        });
        s.route("GET v1/chatArticlePage/{}", r -> {
            Store.Chat c = st.chats.get(r.pathInt(0));
            return c == null ? fail(-1, "Chat 不存在") : ok(obj("discussCount", SocialApi.chatDiscussCount(st, c.id), "tags", c.tags));
        });
        s.route("GET v1/chatRecommend/{}", r -> {
            // When the id is unknown, self is null and both loops add nothing, so the answer is an
            // empty list.
            Store.Chat self = st.chats.get(r.pathInt(0));
            List<Object> out = new ArrayList<>();
            for (Store.Chat c : published(st)) {
                // Every other chat of the same category is added, with no cap, so the list can
                // pass three items.
                if (self != null && c.id != self.id && c.categoryId == self.categoryId) {
                    out.add(chatCard(st, c));
                }
            }
            for (Store.Chat c : published(st)) {
                // Chats of other categories only fill the list up to three; with four
                // same-category chats none is added, with one at most two are.
                if (out.size() < 3 && self != null && c.id != self.id && c.categoryId != self.categoryId) {
                    out.add(chatCard(st, c));
                }
            }
            return out;
        });
        s.route("POST v1/chat/articleRpi", r -> ok(null));
        // The rate is 100 only once doneArticleRead has stored this user's "uid:chatId" key,
        // otherwise 0; no partial progress is kept.
        s.route("GET v1/chat/{}/rpi", r -> obj("id", r.pathInt(0), "rate", st.readChats.contains(r.uid() + ":" + r.pathInt(0)) ? 100 : 0));
        s.route("POST v1/chat/doneArticleRead", r -> {
            // The chat id is taken from activityId, falling back to chatId, then id, then 0.
            int id = r.intParam("activityId", r.intParam("chatId", r.intParam("id", 0)));
            // Only logged-in users and chats that exist are recorded; the "uid:chatId" key is the
            // one that rpi and unRead look up.
            if (r.user != null && st.chats.containsKey(id)) {
                st.readChats.add(r.user.id + ":" + id);
            }
            return ok(null);
        });
        s.route("POST common/chat/listViewDetail", r -> ok(null));
        // "My chats" is paged, while the not-yet-discussed list below returns all matching chats
        // unpaged.
        s.route("GET v1/user/myChat", r -> page(myChats(st, r.requireUser(), false), r.page(), r.size(10)));
        s.route("GET v1/chatList/unComunicate", r -> myChats(st, r.requireUser(), true));
        s.route("GET v1/chatList/unRead", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Chat c : published(st)) {
                // A chat is unread when the user is one of its readers, its state is readable and
                // doneArticleRead has not stored its key.
                if (c.readers.contains(u.id) && readable(c) && !st.readChats.contains(u.id + ":" + c.id)) {
                    out.add(chatItem(st, c, u));
                }
            }
            return out;
        });

        // ---- columns ----
        s.route("GET v1/columns", r -> {
            List<Object> out = new ArrayList<>();
            String g = r.param("groupId");
            for (Store.Column c : st.columns.values()) {
                // The groupId filter mirrors the chat list: empty, "999", "-1" and "0" all mean
                // every column.
                if (g.isEmpty() || g.equals("999") || g.equals("-1") || g.equals("0") || g.equals(String.valueOf(c.categoryId))) {
                    out.add(columnCard(st, c));
                }
            }
            return page(out, r.page(), r.size(10));
        });
        s.route("GET v1/columnDetail/{}", r -> {
            Store.Column c = st.columns.get(r.pathInt(0));
            return c == null ? fail(-1, "专栏不存在") : ok(columnDetail(st, c, r.uid()));
        });
        s.route("POST v1/columnTopics", r -> {
            // A missing or unknown topicId falls back inside topicsInfo to the user's current
            // topic.
            Store.Column c = st.columns.get(r.intParam("columnId", 0));
            return c == null ? fail(-1, "专栏不存在") : ok(topicsInfo(st, c, r.uid(), r.intParam("topicId", 0)));
        });
        s.route("GET v1/column/{}/topic/{}", r -> {
            Store.Column c = st.columns.get(r.pathInt(0));
            // t is null both when the column and when the topic is unknown, so the one check below
            // covers both.
            Store.Topic t = c == null ? null : topic(c, r.pathInt(1));
            failIf(t == null, "文章不存在");
            // Item type 2 records the column with the topic.
            st.visit(r.uid(), 2, c.id, t.id);
            // The stored rate is on a 0..10 scale; a topic never learned gives 0.
            Integer rate = st.progress(r.uid(), c.id).rates.get(t.id);
            return obj("column", columnDetail(st, c, r.uid()), "topic", topicJson(st, c, t, r.uid()),
                    "discussCount", SocialApi.topicDiscussCount(st, t.id), "isCollected", st.collected(r.uid(), 2, t.id),
                    "isSubscribed", c.subscribers.contains(r.uid()), "rate", rate == null ? 0 : rate);
        });
        s.route("POST v1/columnLearn", r -> {
            Store.User u = r.requireUser();
            Store.Column c = st.columns.get(r.intParam("columnId", 0));
            Store.Topic t = c == null ? null : topic(c, r.intParam("topicId", 0));
            failIf(t == null, "文章不存在");
            Store.Progress p = st.progress(u.id, c.id);
            // The last learned topic becomes the current topic that currentTopic and topicsInfo
            // return later.
            p.topicId = t.id;
            // The rate is clamped to 0..10, so 15 is stored as 10 and -3 as 0.
            p.rates.put(t.id, Math.max(0, Math.min(10, r.intParam("rate", 0))));
            // Negative lengths add nothing; the seconds add up over calls and feed myCourse and
            // the learning-time totals.
            p.seconds += Math.max(0, r.intParam("length", 0));
            return ok(null);
        });
        s.route("GET v1/columnOrderRecordList", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Column c : st.columns.values()) {
                // Only subscribed columns are listed, each with its share of learned topics and
                // its current topic.
                if (c.subscribers.contains(u.id)) {
                    Store.Progress p = st.progress(u.id, c.id);
                    // cur is null, and current_topic is sent as null, when the saved topic id
                    // names no topic of this column.
                    Store.Topic cur = topic(c, p.topicId);
                    Store.User a = st.user(c.authorId);
                    out.add(obj("column", obj("id", c.id, "title", c.title, "listImage", c.listImage, "rate", columnRate(c, p),
                            "author", obj("name", a.nickname, "title", a.authorTitle),
                            "current_topic", cur == null ? null : obj("id", cur.id, "title", cur.title))));
                }
            }
            return out;
        });
        s.route("GET v1/user/myCourse", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Column c : st.columns.values()) {
                if (c.subscribers.contains(u.id)) {
                    // courseLevel and status are fixed at 1 here; totalLength is the seconds
                    // summed by columnLearn.
                    out.add(obj("courseId", c.id, "courseTitle", c.title, "courseCoverImage", c.listImage, "courseLevel", 1,
                            "status", 1, "totalLength", st.progress(u.id, c.id).seconds));
                }
            }
            return page(out, r.page(), r.size(10));
        });

        // ---- video lessons ----
        s.route("GET v1/lesson/{}", r -> {
            // Lessons are Column records kept in st.lessons, apart from st.columns, so a lesson id
            // is not found by the column routes.
            Store.Column c = st.lessons.get(r.pathInt(0));
            failIf(c == null, "课程不存在");
            // The lesson detail starts from the column detail shape and then adds or overrides
            // fixed lesson fields.
            Map<String, Object> m = columnDetail(st, c, r.uid());
            m.put("type", 1);
            m.put("descHtml", "<p>" + c.desc + "</p>");
            m.put("descText", c.desc);
            m.put("vipDiscount", 0);
            m.put("isUpdating", false);
            m.put("isCompleted", true);
            m.put("status", 1);
            return m;
        });
        s.route("GET v1/lesson/{}/topics", r -> {
            Store.Column c = st.lessons.get(r.pathInt(0));
            // Passing 0 as the topic id makes topicsInfo use the user's current topic.
            return c == null ? fail(-1, "课程不存在") : ok(topicsInfo(st, c, r.uid(), 0));
        });

        // ---- books ----
        s.route("GET v1/geekbooks", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Book b : st.books.values()) {
                // The list form leaves out desc and the subscription flag; only the detail route
                // adds them.
                out.add(bookJson(b, r.uid(), false));
            }
            return page(out, r.page(), r.size(10));
        });
        s.route("GET v1/geekbook/bookStore", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Book b : st.books.values()) {
                // The bookshelf holds only books the user owns.
                if (b.owners.contains(u.id)) {
                    out.add(bookJson(b, u.id, false));
                }
            }
            return out;
        });
        s.route("GET v1/geekbook/{}", r -> {
            Store.Book b = st.books.get(r.pathInt(0));
            return b == null ? fail(-1, "书不存在") : ok(bookJson(b, r.uid(), true));
        });
        s.route("GET|POST v1/geekbookChapters/{}", r -> {
            Store.Book b = st.books.get(r.pathInt(0));
            failIf(b == null, "书不存在");
            Integer place = st.bookPlace.get(r.uid() + ":" + b.id);
            // The marked chapter is the currentTopic parameter when given, else the user's saved
            // bookmark, else the first chapter.
            int current = r.has("currentTopic") ? r.intParam("currentTopic", 0) : place == null ? b.chapters.get(0).id : place;
            // have is the same for every chapter: true for owners and for books whose sale price
            // is zero or less.
            boolean have = b.owners.contains(r.uid()) || b.salePrice() <= 0;
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < b.chapters.size(); i++) {
                Store.Topic t = b.chapters.get(i);
                boolean read = st.readChapters.contains(r.uid() + ":" + t.id);
                // percent is only ever 1.0 or 0.0, from whether the chapter was opened through the
                // topic route.
                out.add(obj("id", t.id, "title", t.title, "index", i + 1, "isFreeRead", t.free, "percent", read ? 1.0 : 0.0,
                        "have", have, "isCurrentTopic", t.id == current ? 1 : 0, "readed", read ? 1 : 0));
            }
            return out;
        });
        s.route("GET v1/geekbook/{}/topic/{}", r -> {
            Store.Book b = st.books.get(r.pathInt(0));
            int idx = -1;
            // The scan keeps the index of the last chapter whose id matches and stays -1 when the
            // book is unknown, since b != null ends the loop at once.
            for (int i = 0; b != null && i < b.chapters.size(); i++) {
                idx = b.chapters.get(i).id == r.pathInt(1) ? i : idx;
            }
            failIf(idx < 0, "章节不存在");
            Store.Topic t = b.chapters.get(idx);
            // A chapter that canRead refuses is answered with code -2 rather than the default
            // failure.
            failIf(!canRead(b, t, r.uid()), -2, "购买后阅读");
            if (r.user != null) {
                // Logged-in readers get a bookmark, read by the chapter list, and a read mark for
                // this chapter.
                st.bookPlace.put(r.user.id + ":" + b.id, t.id);
                st.readChapters.add(r.user.id + ":" + t.id);
            }
            // Item type 3 records the book with the chapter.
            st.visit(r.uid(), 3, b.id, t.id);
            // Ids go out as strings, with null at either end; for chapters 11, 12 and 13, reading
            // 12 gives pre "11" and next "13".
            return obj("current", String.valueOf(t.id), "next", idx + 1 < b.chapters.size() ? String.valueOf(b.chapters.get(idx + 1).id) : null,
                    "pre", idx > 0 ? String.valueOf(b.chapters.get(idx - 1).id) : null);
        });

        // ---- reading history ----
        s.route("GET common/readHistoryV2", r -> history(st, r));
        // Both history routes share one handler and give the same answer.
        s.route("GET common/readHistory", r -> history(st, r));

        // ---- partner platform (CSDN) ----
        s.route("GET v1/csdnUser/chatList", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Chat c : published(st)) {
                // Partner lists are empty for users with no partner username; otherwise they hold
                // partner chats the user reads.
                if (!u.csdnUsername.isEmpty() && c.partner && c.readers.contains(u.id)) {
                    out.add(chatItem(st, c, u));
                }
            }
            return out;
        });
        s.route("GET v1/csdnUser/courseList", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Column c : st.columns.values()) {
                // The course list likewise needs a partner username and keeps partner columns the
                // user subscribes to.
                if (!u.csdnUsername.isEmpty() && c.partner && c.subscribers.contains(u.id)) {
                    out.add(courseInfo(st, c, u.id));
                }
            }
            return out;
        });

        // ---- search ----
        s.route("POST common/searchV2", r -> search(st, r));
        s.route("GET common/searchRecommend", r -> {
            List<Object> out = new ArrayList<>();
            for (String w : st.searchRecommend) {
                // Each recommended word becomes an item of type 1.
                out.add(obj("itemType", 1, "name", w));
            }
            return out;
        });
        s.route("POST common/subscribeDetail", r -> {
            int id = r.intParam("targetId", 0);
            boolean sub;
            // typeId 1 asks about a chat, 3 about a book, and any other value, including the
            // default 2, about a column.
            switch (r.intParam("typeId", 2)) {
                case 1:
                    // containsKey is checked before get, so an unknown id answers false.
                    sub = st.chats.containsKey(id) && st.chats.get(id).readers.contains(r.uid());
                    break;
                case 3:
                    sub = st.books.containsKey(id) && st.books.get(id).owners.contains(r.uid());
                    break;
                default:
                    sub = st.columns.containsKey(id) && st.columns.get(id).subscribers.contains(r.uid());
                    break;
            }
            return obj("isSubscribed", sub);
        });

        // ---- the older course module (declared by the app, no screen calls them) ----
        s.route("GET v1/courseList", r -> courses(st, r));
        // Both course list routes list every column, paged ten at a time, in the CoursesInfoBean
        // shape.
        s.route("GET v1/courses", r -> courses(st, r));
        s.route("GET v1/courseDetail/{}", r -> {
            Store.Column c = st.columns.get(r.pathInt(0));
            // The course is put under "course" on an empty ok result instead of being the result
            // itself.
            return c == null ? fail(-1, "课程不存在") : ok(null).put("course", courseInfo(st, c, r.uid()));
        });
        // The section id is read from sectionId, falling back to topicId; learning handles an
        // unknown column and an unknown topic.
        s.route("POST v1/column/{}/sections", r -> learning(st, st.columns.get(r.pathInt(0)), r.intParam("sectionId", r.intParam("topicId", 0)), r.uid()));
        s.route("POST v1/course/{}/section/{}",
                r -> learning(st, st.columns.get(r.pathInt(0)), r.pathInt(1), r.uid()));
        s.route("POST v1/learn/user_today_time", r -> {
            long total = 0;
            // Progress entries are summed whose key starts with the user id and a colon; the colon
            // keeps user 1 from matching a "12:5" key.
            for (Map.Entry<String, Store.Progress> e : st.progress.entrySet()) {
                total += e.getKey().startsWith(r.requireUser().id + ":") ? e.getValue().seconds : 0;
            }
            // Today's time and total time come from the same sum, so they are always equal.
            return obj("todayTime", total, "totalTime", total);
        });
        s.route("GET v1/user/myLearnTasks", r -> {
            Store.User u = r.requireUser();
            List<Object> tasks = new ArrayList<>();
            for (Store.Column c : st.columns.values()) {
                if (c.subscribers.contains(u.id)) {
                    tasks.add(courseInfo(st, c, u.id));
                }
            }
            return obj("tasks", tasks);
        });
    }

    // ---- chats ---------------------------------------------------------------------------------

    static List<Store.Chat> published(Store st) {
        // Every chat is returned, whatever its state, in a new list, so callers can sort or filter
        // it without touching the Store map; callers that care check the state through readable.
        return new ArrayList<>(st.chats.values());
    }

    static boolean readable(Store.Chat c) {
        // States 3, 5, 6 and -3 count as readable; they drive unRead, the "publish" point of the
        // state timeline and the discussion flags.
        return c.state == 3 || c.state == 5 || c.state == 6 || c.state == -3;
    }

    static String stateCN(int state) {
        // Each state listed here has its own label; any other state, -3 among them, falls to the
        // default label.
        switch (state) {
            case 1: return "预订中";
            case 2: return "作者创作中";
            case 3: return "已发布";
            case 5: return "已发布";
            case 6: return "交流中";
            case -1: return "预订失败";
            case -2: return "未成功交付";
            default: return "异常";
        }
    }

    static Map<String, Object> chatAuthor(Store st, int id) {
        Store.User a = st.user(id);
        // thumbImage repeats the avatar, so both keys carry the same image.
        return obj("authorId", id, "authorName", a.nickname, "authorTitle", a.authorTitle,
                "authorAvatar", a.avatar, "thumbImage", a.avatar);
    }

    static Map<String, Object> category(Store st, int id) {
        // Categories are searched linearly; an unknown id gives null, which chatCard sends as is
        // while columnDetail turns it into an empty string.
        for (Store.Category c : st.categories) {
            if (c.id == id) {
                return obj("id", c.id, "categoryName", c.categoryName);
            }
        }
        return null;
    }

    /** A feed card (ChatListItemBean, itemType 1). */
    static Map<String, Object> chatCard(Store st, Store.Chat c) {
        // Prices pass through num, and the reader count is taken from the size of the readers set
        // at the time of the call.
        return obj("itemType", 1, "id", c.id, "title", c.title, "description", c.desc, "type", c.type, "state", c.state,
                "yanxuan", c.yanxuan, "price", num(c.price), "totalReadersNum", c.readers.size(),
                "category", category(st, c.categoryId), "author", chatAuthor(st, c.authorId));
    }

    /** A row of "my chats" lists (ChatItemBean). */
    static Map<String, Object> chatItem(Store st, Store.Chat c, Store.User u) {
        // The discussion offer (showWxCommunicate 1) shows only for a readable chat the user has
        // not yet discussed.
        boolean talked = SocialApi.discussedBy(st, c.id, u.id);
        return obj("id", c.id, "title", c.title, "description", c.desc, "type", c.type, "state", c.state, "stateCN", stateCN(c.state),
                "yanxuan", c.yanxuan, "price", num(c.price), "showWxCommunicate", readable(c) && !talked ? 1 : 0,
                "wxCommunicateTimeText", readable(c) ? "交流开放中" : "", "author", chatAuthor(st, c.authorId));
    }

    private static List<Object> myChats(Store st, Store.User u, boolean notDiscussedOnly) {
        List<Store.Chat> mine = new ArrayList<>();
        for (Store.Chat c : published(st)) {
            // With notDiscussedOnly false every chat the user reads is kept; with true, only those
            // the user has not discussed.
            if (c.readers.contains(u.id) && (!notDiscussedOnly || !SocialApi.discussedBy(st, c.id, u.id))) {
                mine.add(c);
            }
        }
        // Newest first by createdAt, the same order as the plain chat feed.
        mine.sort(Comparator.comparing((Store.Chat c) -> c.createdAt).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Chat c : mine) {
            out.add(chatItem(st, c, u));
        }
        return out;
    }

    static Map<String, Object> reader(Store st, Store.User u, StubServer.Req r) {
        // The "{base}" prefix is left in the link as written here.
        return obj("readerId", u.id, "readerName", u.nickname, "readerThumbImage", u.avatar,
                "readerUrl", "{base}page/author/" + u.id, "isFollowed", st.follows(r.uid(), u.id), "isVip", st.isVip(u));
    }

    private static Map<String, Object> chatDetail(Store st, Store.Chat c, StubServer.Req r) {
        // Only readers count as subscribed; sub also gates the QR code fields below.
        boolean sub = c.readers.contains(r.uid());
        Store.User a = st.user(c.authorId);
        List<Object> readers = new ArrayList<>();
        for (int id : c.readers) {
            // At most eight readers are shown, taken in the order of c.readers and skipping ids
            // with no user record.
            if (readers.size() < 8 && st.users.containsKey(id)) {
                readers.add(reader(st, st.users.get(id), r));
            }
        }
        List<Object> points = new ArrayList<>();
        // Every timeline point uses createdAt: state 6 gives three points, state 1 one point, and
        // state -3 two, because it is readable but not at least 2.
        points.add(obj("description", "开始预订", "pointTime", c.createdAt, "state", 1, "stateCN", stateCN(1)));
        if (c.state >= 2) {
            points.add(obj("description", "作者开始创作", "pointTime", c.createdAt, "state", 2, "stateCN", stateCN(2)));
        }
        if (readable(c)) {
            points.add(obj("description", "文章发布", "pointTime", c.createdAt, "state", 3, "stateCN", stateCN(3)));
        }
        // readerRate is readers over the limit, 30 of 200 giving 0.15, and 0 when the limit is 0
        // so as not to divide by zero; the QR image path is set only when the viewer subscribes
        // and the chat has a QR code.
        return obj("id", c.id, "title", c.title, "description", "{base}page/chat/" + c.id, "price", num(c.price), "type", c.type,
                "state", c.state, "stateCN", stateCN(c.state), "stateCNParse", stateCN(c.state), "yanxuan", c.yanxuan,
                "isCollected", st.collected(r.uid(), 1, c.id) ? 1 : 0, "isSubscribed", sub, "readersNum", c.readers.size(),
                "readerRate", c.readerLimit == 0 ? 0 : (float) c.readers.size() / c.readerLimit, "reader_limit", c.readerLimit,
                "communicateThreshold", c.groupMin, "communicateThresholdDate", c.createdAt,
                "qrCode", sub ? c.qrCode : "", "qrUrl", sub && !c.qrCode.isEmpty() ? "static/qr-" + c.id + ".png" : "",
                "normalQrcode", "", "vipQrcode", "", "signal", "",
                "authorUrl", "{base}page/author/" + c.authorId, "category", category(st, c.categoryId),
                "author", obj("authorId", c.authorId, "authorName", a.nickname, "authorTitle", a.authorTitle,
                        "authorBackground", a.authorBackground, "thumbImage", a.avatar,
                        "ratingScore", a.ratingScore, "isFollowed", st.follows(r.uid(), c.authorId)),
                "sameChatReaders", readers, "statePointList", points);
    }

    /** The extra rows of the "推荐" feed: collections (2), authors (3), videos (4). */
    private static void feedRows(Store st, StubServer.Req r, List<Object> out) {
        List<Object> sets = new ArrayList<>();
        for (Store.Collection c : st.collections.values()) {
            // Only open collections are offered, and never the viewer's own.
            if (c.isOpen == 1 && c.ownerId != r.uid()) {
                Store.User o = st.user(c.ownerId);
                sets.add(obj("id", c.id, "title", c.title, "coverImage", c.coverImage, "homePageImg", c.coverImage,
                        "isMarked", c.stars.contains(r.uid()) ? 1 : 0, "length", c.items.size(), "subscriptionNum", c.stars.size(),
                        "author", o.nickname, "authorTitle", o.authorTitle, "type", 2, "price", 0, "offSalePrice", 0));
            }
        }
        List<Object> authors = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (u.author) {
                // Each author's topic count is the number of chats they wrote, counted over all
                // chats.
                int n = 0;
                for (Store.Chat c : st.chats.values()) {
                    n += c.authorId == u.id ? 1 : 0;
                }
                authors.add(obj("id", u.id, "url", "{base}page/author/" + u.id, "name", u.nickname, "avatar", u.avatar, "title", u.authorTitle, "topicCount", n));
            }
        }
        List<Object> videos = new ArrayList<>();
        for (Store.Column c : st.lessons.values()) {
            Store.User a = st.user(c.authorId);
            // Lesson prices are cast to int, dropping any fraction, and the same value serves as
            // both price and sale price.
            videos.add(obj("id", c.id, "title", c.title, "coverImage", c.listImage, "homePageImg", c.listImage, "length", c.topics.size(),
                    "price", (int) c.price, "offSalePrice", (int) c.price, "subscriptionNum", c.subscribers.size(),
                    "author", a.nickname, "authorTitle", a.authorTitle, "type", 4, "isMarked", 0));
        }
        // The rows are inserted one after another, so each later index counts the earlier inserts;
        // with six cards the rows land at 2, 5 and the end, and with two cards all three are
        // appended.
        insert(out, 2, obj("itemType", 2, "id", "sets", "title", "收藏集", "items", sets));
        insert(out, 5, obj("itemType", 3, "id", "authors", "title", "推荐作者", "authorItems", authors));
        insert(out, 8, obj("itemType", 4, "id", "videos", "title", "视频课", "items", videos));
    }

    private static void insert(List<Object> l, int at, Object o) {
        // The index is capped at the list size, so a short list gets the row appended instead of
        // raising an index error.
        l.add(Math.min(at, l.size()), o);
    }

    // ---- columns -------------------------------------------------------------------------------

    static Store.Topic topic(Store.Column c, int id) {
        // Linear search by id within this column only; null when no topic matches.
        for (Store.Topic t : c.topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    static Map<String, Object> columnCard(Store st, Store.Column c) {
        Store.User a = st.user(c.authorId);
        // Prices pass through num; the subscription count is the size of the subscribers set at
        // the time of the call.
        return obj("id", c.id, "title", c.title, "listImage", c.listImage, "price", num(c.price), "linePrice", num(c.linePrice),
                "isOffSale", c.isOffSale, "isPreSale", c.isPreSale, "subscriptionNum", c.subscribers.size(),
                "author", obj("authorName", a.nickname, "authorTitle", a.authorTitle));
    }

    static Map<String, Object> columnDetail(Store st, Store.Column c, int uid) {
        Store.User a = st.user(c.authorId);
        // A category that is not found is sent as an empty string rather than null.
        Map<String, Object> cat = category(st, c.categoryId);
        return obj("id", c.id, "title", c.title, "desc", c.desc, "detailImage", c.detailImage, "listImage", c.listImage,
                "price", num(c.price), "linePrice", num(c.linePrice), "isOffSale", c.isOffSale, "isPreSale", c.isPreSale,
                "isSubscribed", c.subscribers.contains(uid), "subscriptionNum", c.subscribers.size(), "shareDesc", c.shareDesc,
                "topicTotalNum", c.topics.size(), "tags", c.tags, "category", cat == null ? "" : cat.get("categoryName"),
                "author", obj("id", c.authorId, "name", a.nickname, "avatar", a.avatar,
                        "background", a.authorBackground, "title", a.authorTitle,
                        "authorUrl", "{base}page/author/" + c.authorId, "url", "{base}page/author/" + c.authorId));
    }

    private static Map<String, Object> topicJson(Store st, Store.Column c, Store.Topic t, int uid) {
        Store.Progress p = st.progress(uid, c.id);
        // index is the one-based position in the column; percent scales the stored 0..10 rate to
        // 0..100, so a rate of 7 gives 70.
        return obj("id", t.id, "columnId", c.id, "title", t.title, "index", c.topics.indexOf(t) + 1, "status", t.completed ? 1 : 0,
                "favNum", t.favNum, "isCompleted", t.completed, "isCurrent", t.id == currentTopic(st, c, uid).id,
                "isFreeRead", t.free, "isReaded", p.rates.containsKey(t.id), "createdAt", c.createdAt,
                "duration", t.duration, "percent", p.rates.getOrDefault(t.id, 0) * 10, "resId", t.id);
    }

    static Store.Topic currentTopic(Store st, Store.Column c, int uid) {
        // The saved progress topic is used when it names a topic of this column, otherwise the
        // column's first topic.
        Store.Topic t = topic(c, st.progress(uid, c.id).topicId);
        return t != null ? t : c.topics.get(0);
    }

    private static int columnRate(Store.Column c, Store.Progress p) {
        // The rate is the integer percent of topics with any recorded rate: 3 of 8 gives 300 / 8 =
        // 37; an empty column gives 0 without dividing.
        return c.topics.isEmpty() ? 0 : 100 * p.rates.size() / c.topics.size();
    }

    private static Map<String, Object> topicsInfo(Store st, Store.Column c, int uid, int topicId) {
        // A positive topicId that names a topic of this column wins; 0 or an unknown id falls back
        // to the current topic.
        Store.Topic cur = topicId > 0 && topic(c, topicId) != null ? topic(c, topicId) : currentTopic(st, c, uid);
        int i = c.topics.indexOf(cur);
        List<Object> topics = new ArrayList<>();
        for (Store.Topic t : c.topics) {
            topics.add(topicJson(st, c, t, uid));
        }
        // Every topic is listed with the current one; the previous and next topics are null at the
        // ends of the column.
        return obj("currentTopic", topicJson(st, c, cur, uid),
                "nextTopic", i + 1 < c.topics.size() ? topicJson(st, c, c.topics.get(i + 1), uid) : null,
                "preTopic", i > 0 ? topicJson(st, c, c.topics.get(i - 1), uid) : null,
                "rate", columnRate(c, st.progress(uid, c.id)), "topics", topics);
    }

    /** CoursesInfoBean, the older course shape (partner-platform list and course paths). */
    private static Map<String, Object> courseInfo(Store st, Store.Column c, int uid) {
        // The sale price repeats the price, and the flags go out as 1 or 0 instead of booleans.
        return obj("id", c.id, "title", c.title, "price", num(c.price), "offsalePrice", num(c.price), "isOffSale", c.isOffSale ? 1 : 0,
                "preSale", c.isPreSale ? 1 : 0, "listImage", c.listImage, "sellCount", c.subscribers.size(),
                "isSubscribed", c.subscribers.contains(uid) ? 1 : 0, "completeRate", columnRate(c, st.progress(uid, c.id)),
                "author", obj("authorName", st.name(c.authorId), "authorTitle", st.user(c.authorId).authorTitle));
    }

    private static List<Object> courses(Store st, StubServer.Req r) {
        // Every column is listed, subscribed or not; the subscription flag and completion rate are
        // per user.
        List<Object> out = new ArrayList<>();
        for (Store.Column c : st.columns.values()) {
            out.add(courseInfo(st, c, r.uid()));
        }
        return page(out, r.page(), r.size(10));
    }

    private static Object learning(Store st, Store.Column c, int topicId, int uid) {
        // The column check comes first because the topic lookup below dereferences c.
        failIf(c == null, "课程不存在");
        // An unknown topic id falls back to the user's current topic; pre_section and next_section
        // are null at the ends.
        Store.Topic t = topic(c, topicId) != null ? topic(c, topicId) : currentTopic(st, c, uid);
        int i = c.topics.indexOf(t);
        return obj("section", obj("id", t.id, "title", t.title), "pre_section", i > 0 ? obj("id", c.topics.get(i - 1).id) : null,
                "next_section", i + 1 < c.topics.size() ? obj("id", c.topics.get(i + 1).id) : null,
                "isSubscribed", c.subscribers.contains(uid), "complatedRate", columnRate(c, st.progress(uid, c.id)));
    }

    // ---- books ---------------------------------------------------------------------------------

    static boolean canRead(Store.Book b, Store.Topic t, int uid) {
        // A chapter is readable when it is free, when the whole book costs nothing (sale price
        // zero or less), or when the user owns the book.
        return t.free || b.salePrice() <= 0 || b.owners.contains(uid);
    }

    private static Map<String, Object> bookJson(Store.Book b, int uid, boolean detail) {
        // Prices pass through num, and the list shape holds only these fields.
        Map<String, Object> m = obj("id", b.id, "title", b.title, "price", num(b.price), "offSalePrice", num(b.offSalePrice),
                "isOffSale", b.isOffSale, "homePageImg", b.homePageImg, "readNum", b.readNum, "authorName", b.authorName);
        // Only the detail route asks for the owner flag and description.
        if (detail) {
            m.put("isSubscribed", b.owners.contains(uid));
            m.put("desc", b.desc);
        }
        return m;
    }

    // ---- history and search --------------------------------------------------------------------

    private static Object history(Store st, StubServer.Req r) {
        Store.User u = r.requireUser();
        List<Object> out = new ArrayList<>();
        // A user with no history gets an empty list; entries keep their stored order.
        for (Store.Hist h : st.history.getOrDefault(u.id, new ArrayList<>())) {
            // Entries whose chat, column or book no longer exists, or whose type is not 1, 2 or 3,
            // are skipped rather than failing.
            if (h.itemType == 1 && st.chats.containsKey(h.id)) {
                Store.Chat c = st.chats.get(h.id);
                Store.User a = st.user(c.authorId);
                out.add(obj("itemType", 1, "id", c.id, "title", c.title, "price", num(c.price),
                        "author", obj("name", a.nickname, "title", a.authorTitle), "authorName", a.nickname));
            } else if (h.itemType == 2 && st.columns.containsKey(h.id)) {
                Store.Column c = st.columns.get(h.id);
                // A topic no longer in the column gives an empty topic title.
                Store.Topic t = topic(c, h.topicId);
                out.add(obj("itemType", 2, "id", c.id, "title", c.title, "topicId", h.topicId, "topicTitle", t == null ? "" : t.title,
                        "columnTitle", c.title, "columnAuthor", st.name(c.authorId), "authorName", st.name(c.authorId), "price", num(c.price)));
            } else if (h.itemType == 3 && st.books.containsKey(h.id)) {
                Store.Book b = st.books.get(h.id);
                out.add(obj("itemType", 3, "id", b.id, "title", b.title, "bookTopicId", h.topicId, "authorName", b.authorName,
                        "price", num(b.price), "offSalePrice", num(b.offSalePrice), "isOffSale", b.isOffSale));
            }
        }
        // Paging comes after skipping, so pages hold only the entries still found.
        return page(out, r.page(), r.size(10));
    }

    private static boolean hit(String kw, String... texts) {
        for (String t : texts) {
            // The keyword is expected to be lowercase already; texts are lowercased with
            // Locale.ROOT so the match does not depend on the device's language, and null texts
            // are skipped.
            if (t != null && t.toLowerCase(Locale.ROOT).contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static Object search(Store st, StubServer.Req r) {
        // The keyword is lowercased once here, as hit requires.
        String kw = r.param("keyword").toLowerCase(Locale.ROOT);
        // A missing type searches everything.
        String type = r.param("type").isEmpty() ? "all" : r.param("type");
        int pg = r.page();
        int size = r.size(20);
        List<Object> chats = new ArrayList<>();
        List<Object> columns = new ArrayList<>();
        List<Object> colls = new ArrayList<>();
        List<Object> people = new ArrayList<>();
        // An empty keyword returns four empty lists at once rather than matching every item.
        if (kw.isEmpty()) {
            return obj("chats", chats, "columns", columns, "collections", colls, "customers", people);
        }
        for (Store.Chat c : published(st)) {
            // Tags are joined with spaces, so the tags "java" and "web" become "java web" and a
            // keyword such as "a w" matches across them.
            if (hit(kw, c.title, c.desc, st.name(c.authorId), String.join(" ", c.tags))) {
                chats.add(obj("id", c.id, "title", c.title, "desc", c.desc, "author", st.name(c.authorId), "authorName", st.name(c.authorId),
                        "homePageImg", "{base}static/chat-" + c.id + ".png", "isFollowed", false));
            }
        }
        for (Store.Column c : st.columns.values()) {
            List<Object> topics = new ArrayList<>();
            for (Store.Topic t : c.topics) {
                // The topics list holds only the topic titles that match.
                if (hit(kw, t.title)) {
                    topics.add(obj("topicId", t.id, "topicTitle", t.title));
                }
            }
            // A column is found by its own text or by any matching topic title.
            if (hit(kw, c.title, c.desc, st.name(c.authorId), String.join(" ", c.tags)) || !topics.isEmpty()) {
                columns.add(obj("id", c.id, "columnId", c.id, "title", c.title, "columnTitle", c.title, "desc", c.desc,
                        "author", st.name(c.authorId), "authorName", st.name(c.authorId), "converImage", c.listImage,
                        "homePageImg", c.listImage, "topicNum", c.topics.size(), "topics", topics, "isFollowed", c.subscribers.contains(r.uid())));
            }
        }
        for (Store.Collection c : st.collections.values()) {
            // Private collections are found only by their owner.
            if ((c.isOpen == 1 || c.ownerId == r.uid()) && hit(kw, c.title, c.desc)) {
                colls.add(obj("id", c.id, "title", c.title, "desc", c.desc, "converImage", c.coverImage, "itemCount", c.items.size(),
                        "customerName", st.name(c.ownerId), "isFollowed", c.stars.contains(r.uid())));
            }
        }
        for (Store.User u : st.users.values()) {
            // The author title is searched only for authors; for other users only the nickname
            // counts.
            if (hit(kw, u.nickname, u.author ? u.authorTitle : "")) {
                int cols = 0;
                for (Store.Column c : st.columns.values()) {
                    cols += c.authorId == u.id ? 1 : 0;
                }
                people.add(obj("id", u.id, "nickname", u.nickname, "customerName", u.nickname, "avatar", u.avatar,
                        "desc", u.author ? u.authorTitle : u.title, "customerUrl", "{base}page/author/" + u.id, "columnNum", cols,
                        "isFollowed", st.follows(r.uid(), u.id), "isAuthor", u.author ? 1 : 0, "isVip", st.isVip(u)));
            }
        }
        // Each list is paged on its own with the same page and size; "user" works as another name
        // for customers, and an unknown type returns four empty lists.
        boolean all = type.equals("all");
        return obj("chats", all || type.equals("chat") ? page(chats, pg, size) : new ArrayList<>(),
                "columns", all || type.equals("column") ? page(columns, pg, size) : new ArrayList<>(),
                "collections", all || type.equals("collection") ? page(colls, pg, size) : new ArrayList<>(),
                "customers", all || type.equals("customer") || type.equals("user") ? page(people, pg, size) : new ArrayList<>());
    }
}
