// Local stand-in for the app's server (stubs/server): the state. Everything lives in memory, seeded
// from data.json; the handlers read and change it under the server's lock. Payment stays in force:
// orders are created unpaid and only markPaid (called by test code, never by a path) pays them.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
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

final class Store {

    // ---- records (field names = data.json keys) -------------------------------------------------

    static final class User {
        int id;
        String mobile = "", password = "", nickname = "", avatar = "", sex = "", title = "", firm = "", background = "";
        String weixinNum = "", unionid = "", openid = "", csdnUsername = "", createdAt = "";
        String authorTitle = "", authorBackground = "";
        int jobId;
        boolean author;
        double ratingScore;
        String vipType = "", vipId = "", vipStartDate = "", vipEndDate = "";
        List<String[]> pastVips = new ArrayList<>();
    }

    static final class Category {
        int id;
        String categoryName;
    }

    static final class Job {
        int id;
        String jobName;
    }

    static final class Chat {
        int id, authorId, categoryId, type, state, yanxuan, readerLimit, hot;
        int groupMin = 10; // readers needed before the reader group opens
        double price;
        String title = "", desc = "", article = "", qrCode = "", createdAt = "";
        boolean partner;
        List<Integer> readers = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Topic {
        int id, favNum, duration;
        String title = "", html = "", createdAt = "";
        boolean free, completed = true;
    }

    /** A column, or a video lesson (same shape). */
    static final class Column {
        int id, authorId, categoryId;
        String title = "", desc = "", shareDesc = "", listImage = "", detailImage = "", createdAt = "";
        double price, linePrice;
        boolean isOffSale, isPreSale, partner;
        List<String> tags = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Integer> subscribers = new ArrayList<>();
    }

    static final class Book {
        int id, readNum;
        String title = "", authorName = "", homePageImg = "", desc = "";
        double price, offSalePrice;
        boolean isOffSale;
        List<Topic> chapters = new ArrayList<>();
        List<Integer> owners = new ArrayList<>();

        double salePrice() {
            return isOffSale ? offSalePrice : price;
        }
    }

    static final class CompItem {
        String type;
        int id;
    }

    /** A topic compilation ("topics" paths). */
    static final class Compilation {
        int id;
        String title = "", desc = "", coverImage = "", bgImage = "";
        boolean recommended;
        List<CompItem> items = new ArrayList<>();
        List<Integer> followers = new ArrayList<>();
    }

    static final class CItem {
        int typeId, activityId, columnId, topicId;
    }

    /** A user's collection list. isOpen 1 = public, 0 = private (the app sends 0 when "private" is ticked). */
    static final class Collection {
        int id, ownerId, isOpen, isDefault;
        boolean isSuper;
        String title = "", desc = "", coverImage = "", createdAt = "";
        List<CItem> items = new ArrayList<>();
        List<Integer> stars = new ArrayList<>();
    }

    static final class Banner {
        String title, bannerImg, targetId, url;
        int typeId;
    }

    static final class Coupon {
        String key, name, endDate, useDesc;
        int type, productType, productId, userId;
        double value, discount;
    }

    static final class VipProduct {
        String productId, productType, vipType, name, bannerImage, bannerUrl;
        double price, orinPrice, discountPrice, promotionPrice, prolongPrice;
    }

    static final class Discussion {
        int id, userId, columnId, topicId, activityId, topTarget, replyTo;
        String content = "", createdAt = "";
        List<Integer> likes = new ArrayList<>();
    }

    static final class SysMessage {
        int id, userId, detailType;
        String title, content, targetId, url, createdAt;
    }

    static final class Follow {
        int userId, targetId;
    }

    /** A notice for userId, made by sponsorId's action. typeId groups: 11 column likes, 12 new
     *  question on my column, 13 column replies, 46 chat discussions, 48 chat likes, collects and
     *  list stars, 73 new follower. */
    static final class Notice {
        int id, userId, typeId, noticeType, sponsorId, discussId, originId, activityId, collectId, columnId, topicId;
        boolean read;
        String createdAt, alert;
    }

    static final class Order {
        String orderNo, productId, couponKey, createdAt;
        int userId, productType;
        double amount;
        boolean paid;
    }

    /** A chat proposal written in the creation centre (draft until submitted). */
    static final class Draft {
        int id, ownerId, readerNum, type, status;
        double price;
        boolean submitted;
        String title = "", description = "", createdAt = "", updatedAt = "", sellDue = "", articleDue = "", commDue = "", reason = "";
    }

    static final class Progress {
        int topicId;
        Map<Integer, Integer> rates = new HashMap<>();
        long seconds;
    }

    static final class Hist {
        int itemType, id, topicId;
        long at;
    }

    private static final class Seed {
        Map<String, Object> config, popup;
        Map<String, String> version;
        List<User> users;
        List<Job> jobs;
        List<Category> categories;
        List<Chat> chats;
        List<Column> columns, lessons;
        List<Book> books;
        List<Compilation> compilations;
        List<Collection> collections;
        List<Banner> banners;
        List<Coupon> coupons;
        List<VipProduct> vipProducts;
        List<Discussion> discussions;
        List<SysMessage> systemMessages;
        List<Follow> follows;
        List<String> searchRecommend;
    }

    // ---- state ---------------------------------------------------------------------------------

    final Map<String, Object> config;
    final Map<String, Object> popup;
    String latestVersion, minimumVersion, versionMessage, downloadUrl;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Job> jobs;
    final List<Category> categories;
    final Map<Integer, Chat> chats = new LinkedHashMap<>();
    final Map<Integer, Column> columns = new LinkedHashMap<>();
    final Map<Integer, Column> lessons = new LinkedHashMap<>();
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, Compilation> compilations = new LinkedHashMap<>();
    final Map<Integer, Collection> collections = new LinkedHashMap<>();
    final List<Banner> banners;
    final List<Coupon> coupons;
    final List<VipProduct> vipProducts;
    final Map<Integer, Discussion> discussions = new LinkedHashMap<>();
    final List<SysMessage> systemMessages;
    final List<String> searchRecommend;
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Set<String> readMessages = new HashSet<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> usedCoupons = new HashSet<>();
    final Map<Integer, Draft> drafts = new LinkedHashMap<>();
    final Map<String, Progress> progress = new HashMap<>();
    final Map<String, Integer> bookPlace = new HashMap<>();
    final Set<String> readChapters = new HashSet<>();
    final Map<Integer, List<Hist>> history = new HashMap<>();
    final Set<String> readChats = new HashSet<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 5000;
    private long clock;

    Store(JsonObject seedJson) {
        Seed s = StubServer.GSON.fromJson(seedJson, Seed.class);
        config = s.config == null ? new LinkedHashMap<>() : s.config;
        popup = s.popup;
        Map<String, String> v = s.version == null ? new HashMap<>() : s.version;
        latestVersion = v.getOrDefault("latest", "1.3.7");
        minimumVersion = v.getOrDefault("minimum", "0");
        versionMessage = v.getOrDefault("message", "");
        downloadUrl = v.getOrDefault("android", "{base}page/download");
        for (User u : list(s.users)) {
            users.put(u.id, u);
        }
        jobs = list(s.jobs);
        categories = list(s.categories);
        for (Chat c : list(s.chats)) {
            chats.put(c.id, c);
        }
        for (Column c : list(s.columns)) {
            columns.put(c.id, c);
        }
        for (Column c : list(s.lessons)) {
            lessons.put(c.id, c);
        }
        for (Book b : list(s.books)) {
            books.put(b.id, b);
        }
        for (Compilation c : list(s.compilations)) {
            compilations.put(c.id, c);
        }
        for (Collection c : list(s.collections)) {
            collections.put(c.id, c);
        }
        banners = list(s.banners);
        coupons = list(s.coupons);
        vipProducts = list(s.vipProducts);
        for (Discussion d : list(s.discussions)) {
            discussions.put(d.id, d);
        }
        systemMessages = list(s.systemMessages);
        searchRecommend = list(s.searchRecommend);
        for (Follow f : list(s.follows)) {
            follows.computeIfAbsent(f.userId, k -> new LinkedHashSet<>()).add(f.targetId);
        }
    }

    private static <T> List<T> list(List<T> l) {
        return l == null ? new ArrayList<>() : l;
    }

    int newId() {
        return ++nextId;
    }

    // ---- time ----------------------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    /** A strictly increasing stamp, so that "newest first" is stable within one second. */
    long tick() {
        return ++clock;
    }

    /** "刚刚", "5分钟前", "3小时前" or the date, as the app's *CN fields show. */
    static String relativeTimeCn(String time) {
        try {
            long ms = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            if (ms < 60000) {
                return "刚刚";
            } else if (ms < 3600000) {
                return ms / 60000 + "分钟前";
            } else if (ms < 86400000) {
                return ms / 3600000 + "小时前";
            }
            return time.substring(0, 10);
        } catch (Exception e) {
            return time;
        }
    }

    // ---- users, tokens, SMS --------------------------------------------------------------------

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private static final User NOBODY = new User();

    /** The user, or an empty one (deleted accounts still appear as authors of old content). */
    User user(int id) {
        return users.getOrDefault(id, NOBODY);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("t");
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub SMS] code for " + mobile + ": " + code);
        return code;
    }

    /** Checks the code sent to this phone; a correct code is used up. */
    boolean checkSms(String mobile, String code) {
        String c = smsCodes.get(mobile);
        if (c != null && !code.isEmpty() && c.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    User createUser(String mobile) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.createdAt = now();
        users.put(u.id, u);
        return u;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        follows.remove(u.id);
        for (Set<Integer> s : follows.values()) {
            s.remove(u.id);
        }
    }

    static boolean profileDone(User u) {
        return !u.nickname.isEmpty() && !u.sex.isEmpty() && u.jobId > 0;
    }

    /** UserBean.status: 0 phone or password missing, 1 profile missing, 2 complete. */
    static int accountStatus(User u) {
        if (u.mobile.isEmpty() || u.password.isEmpty()) {
            return 0;
        }
        return profileDone(u) ? 2 : 1;
    }

    boolean isVip(User u) {
        return u != null && !u.vipType.isEmpty() && u.vipEndDate.compareTo(today(0)) >= 0;
    }

    void makeVip(int userId, String vipType) {
        User u = users.get(userId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        if (!u.vipType.isEmpty()) {
            u.pastVips.add(new String[]{u.vipType, u.vipId, u.vipStartDate, u.vipEndDate});
        }
        u.vipType = vipType;
        u.vipId = "V" + newId();
        u.vipStartDate = today(0);
        u.vipEndDate = today(365);
    }

    /** The full UserBean the login-type replies carry (the app stores it whole). */
    Map<String, Object> userJson(User u, String token) {
        return StubServer.obj("id", u.id, "userToken", token == null ? "" : token, "status", accountStatus(u),
                "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex, "jobId", u.jobId,
                "title", u.title, "firm", u.firm, "background", u.background, "weixinNum", u.weixinNum,
                "weixinopenid", u.openid, "isVip", isVip(u), "vipType", isVip(u) ? u.vipType : "",
                "vipId", u.vipId, "vipStartDate", u.vipStartDate, "vipEndDate", u.vipEndDate,
                "csdn_username", u.csdnUsername);
    }

    String name(int userId) {
        return user(userId).nickname;
    }

    boolean follows(int userId, int targetId) {
        Set<Integer> s = follows.get(userId);
        return s != null && s.contains(targetId);
    }

    int fansCount(int userId) {
        int n = 0;
        for (Set<Integer> s : follows.values()) {
            n += s.contains(userId) ? 1 : 0;
        }
        return n;
    }

    // ---- ownership, orders ---------------------------------------------------------------------

    /** A column or a video lesson: the pay page orders both as productType 0, so they share one id space. */
    Column course(int id) {
        return columns.containsKey(id) ? columns.get(id) : lessons.get(id);
    }

    /** productType 0 column or video lesson, 1 chat, 2 book, 3 VIP product. */
    boolean owns(int userId, int productType, String productId) {
        int id = parse(productId);
        switch (productType) {
            case 0: {
                Column c = course(id);
                return c != null && c.subscribers.contains(userId);
            }
            case 1: {
                Chat c = chats.get(id);
                return c != null && c.readers.contains(userId);
            }
            case 2: {
                Book b = books.get(id);
                return b != null && b.owners.contains(userId);
            }
            default:
                return false;
        }
    }

    /** The price of a product, or -1 if there is no such product. */
    double price(int productType, String productId) {
        int id = parse(productId);
        switch (productType) {
            case 0:
                return course(id) != null ? course(id).price : -1;
            case 1:
                return chats.containsKey(id) ? chats.get(id).price : -1;
            case 2:
                return books.containsKey(id) ? books.get(id).salePrice() : -1;
            case 3:
                VipProduct p = vipProduct(productId);
                return p == null ? -1 : p.price;
            default:
                return -1;
        }
    }

    VipProduct vipProduct(String productId) {
        for (VipProduct p : vipProducts) {
            if (p.productId.equals(productId)) {
                return p;
            }
        }
        return null;
    }

    void grant(int userId, int productType, String productId) {
        int id = parse(productId);
        switch (productType) {
            case 0:
                addOnce(course(id).subscribers, userId);
                break;
            case 1:
                addOnce(chats.get(id).readers, userId);
                break;
            case 2:
                addOnce(books.get(id).owners, userId);
                break;
            case 3:
                makeVip(userId, vipProduct(productId).vipType);
                break;
            default:
                break;
        }
    }

    boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            return false;
        }
        if (!o.paid) {
            o.paid = true;
            if (o.couponKey != null && !o.couponKey.isEmpty()) {
                usedCoupons.add(o.userId + ":" + o.couponKey);
            }
            grant(o.userId, o.productType, o.productId);
        }
        return true;
    }

    // ---- notices, history, collections ---------------------------------------------------------

    void notice(int toUser, int fromUser, int typeId, int noticeType, Discussion newD, Discussion origin, int activityId, int collectId, String alert) {
        if (toUser == fromUser || !users.containsKey(toUser)) {
            return;
        }
        Notice n = new Notice();
        n.id = newId();
        n.userId = toUser;
        n.sponsorId = fromUser;
        n.typeId = typeId;
        n.noticeType = noticeType;
        n.discussId = newD == null ? 0 : newD.id;
        n.originId = origin == null ? 0 : origin.id;
        Discussion any = newD != null ? newD : origin;
        n.columnId = any == null ? 0 : any.columnId;
        n.topicId = any == null ? 0 : any.topicId;
        n.activityId = activityId;
        n.collectId = collectId;
        n.alert = alert;
        n.createdAt = now();
        notices.add(n);
    }

    /** itemType 1 chat, 2 column topic, 3 book chapter; one entry per chat, column or book. */
    void visit(int userId, int itemType, int id, int topicId) {
        if (userId == 0) {
            return;
        }
        List<Hist> h = history.computeIfAbsent(userId, k -> new ArrayList<>());
        h.removeIf(x -> x.itemType == itemType && x.id == id);
        Hist x = new Hist();
        x.itemType = itemType;
        x.id = id;
        x.topicId = topicId;
        x.at = tick();
        h.add(0, x);
    }

    /** Whether the item is in one of the user's collection lists (typeId 1 chat, 2 topic). */
    boolean collected(int userId, int typeId, int id) {
        for (Collection c : collections.values()) {
            if (c.ownerId == userId) {
                for (CItem i : c.items) {
                    if (i.typeId == typeId && (typeId == 1 ? i.activityId : i.topicId) == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    Progress progress(int userId, int columnId) {
        return progress.computeIfAbsent(userId + ":" + columnId, k -> new Progress());
    }

    static <T> void addOnce(List<T> l, T v) {
        if (!l.contains(v)) {
            l.add(v);
        }
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
