// Local stand-in for the app's server (stubs/server): money and writing. Orders (created unpaid; no
// path pays them, only StubServer.markPaid from test code), VIP conversion for VIP users only,
// coupons, VIP products and entitlements, and the creation centre's chat proposals and drafts.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.failIf;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Registers request handlers on the given StubServer that read and change its shared Store. An
 * order is priced from the Store, then a coupon may lower it. A free order grants the content at
 * once; otherwise the order is saved, and the callback route only reports whether it is paid. Chat
 * drafts are created, saved, submitted with due dates and a system message, and listed for their
 * owner, split by whether they were submitted.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- orders ----
        s.route("POST v1/order/init", r -> {
            Store.User u = r.requireUser();
            int type = r.intParam("productType", -1);
            String pid = r.param("productId");
            double price = st.price(type, pid);
            failIf(price < 0, "商品不存在");
            if (type == 3 && st.isVip(u)) {
                price = st.vipProduct(pid).discountPrice; // a VIP (canDiscount) is shown the renewal price
            }
            if (type != 3 && st.owns(u.id, type, pid)) {
                return ok(null).status(1).msg("已加入");
            }
            Store.Coupon coupon = null;
            if (r.has("couponKey")) {
                coupon = coupon(st, u, r.param("couponKey"));
                failIf(coupon == null || !applies(coupon, type, pid) || price <= 0, "优惠券不可用");
            }
            // as the pay page shows it: a discount on a course on sale applies to its line price
            Store.Column course = type == 0 ? st.course(Store.parse(pid)) : null;
            double base = course != null && course.isOffSale ? course.linePrice : price;
            double amount = coupon == null ? price : coupon.type == 3 ? base * coupon.discount / 10 : price - coupon.value;
            amount = Math.max(0, Math.round(amount * 100) / 100.0);
            if (price <= 0) {
                st.grant(u.id, type, pid); // free content joins without payment
                return ok(null).status(1).msg("成功加入");
            }
            Store.Order o = new Store.Order();
            o.orderNo = "SO" + System.currentTimeMillis() % 100000000 + st.newId();
            o.userId = u.id;
            o.productType = type;
            o.productId = pid;
            o.couponKey = coupon == null ? "" : coupon.key;
            o.amount = amount;
            o.createdAt = Store.now();
            st.orders.put(o.orderNo, o);
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            // The payment fields are fixed or made up here: an appid, a partnerid, a prepayid
            // built from the order number, and a sign of "stub-unsigned". A WeChat Pay app payment
            // instead needs a prepay id issued by WeChat Pay and a real signature over these
            // fields.
            return ok(obj("appid", "wx-stub-appid", "partnerid", "stub-partner", "prepayid", "stub-prepay-" + o.orderNo,
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                    "packageX", "Sign=WXPay", "sign", "stub-unsigned", "order_no", o.orderNo, "amount", num(amount))).msg("待支付");
        });
        s.route("POST v1/order/cb", r -> {
            Store.User u = r.requireUser();
            Store.Order o = st.orders.get(r.param("order_no"));
            failIf(o == null || o.userId != u.id, "订单不存在");
            Map<String, Object> info = obj("order_no", o.orderNo, "productType", o.productType, "productId", o.productId,
                    "amount", num(o.amount), "paid", o.paid);
            return o.paid ? ok(info).msg("支付成功") : ok(info).status(1).msg("订单未支付");
        });
        s.route("POST v1/order/vipConvert", r -> {
            Store.User u = r.requireUser();
            int type = r.intParam("productType", -1);
            String pid = r.param("productId");
            failIf(type < 0 || type > 2 || st.price(type, pid) < 0, "商品不存在");
            failIf(!st.isVip(u), 1, "您还不是会员");
            List<String> allowed = type == 1 ? Arrays.asList("super", "high", "normal", "CHAT") : Arrays.asList("super", "high");
            failIf(!allowed.contains(u.vipType), 1, "当前会员不能兑换该内容");
            st.grant(u.id, type, pid);
            return ok(null).msg("兑换成功");
        });

        // ---- coupons ----
        s.route("GET v1/order/coupons", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Coupon c : st.coupons) {
                if (c.userId == 0 || c.userId == u.id) {
                    out.add(couponJson(st, u, c));
                }
            }
            return out;
        });
        s.route("POST v1/order/validCoupons", r -> {
            Store.User u = r.requireUser();
            int type = r.intParam("productType", -1);
            List<Object> out = new ArrayList<>();
            for (Store.Coupon c : st.coupons) {
                if ((c.userId == 0 || c.userId == u.id) && usable(st, u, c) && applies(c, type, r.param("productId"))) {
                    out.add(couponJson(st, u, c));
                }
            }
            return out;
        });

        // ---- VIP ----
        s.route("GET common/vip/detail", r -> {
            List<Object> products = new ArrayList<>();
            for (Store.VipProduct p : st.vipProducts) {
                products.add(obj("productId", p.productId, "productType", p.productType, "name", p.name, "price", num(p.price),
                        "orinPrice", num(p.orinPrice), "discountPrice", num(p.discountPrice), "promotionPrice", num(p.promotionPrice),
                        "prolongPrice", num(p.prolongPrice), "discount", p.discountPrice < p.price, "prolong", false, "promotion", false,
                        "showBanner", true, "bannerImage", p.bannerImage, "bannerUrl", p.bannerUrl));
            }
            return obj("banner", obj("imageUrl", "{base}static/vip-banner.png", "linkUrl", "{base}page/vipHelp", "showBanner", true),
                    "products", products, "vipProducts", products);
        });
        s.route("GET v1/user/vipListDetail", r -> {
            Store.User u = r.requireUser();
            boolean vip = st.isVip(u);
            List<Object> unexpired = new ArrayList<>();
            List<Object> expired = new ArrayList<>();
            Map<String, Object> current = null;
            if (!u.vipType.isEmpty()) {
                current = obj("vipType", u.vipType, "vipId", u.vipId, "startDate", u.vipStartDate, "endDate", u.vipEndDate, "isOver", !vip);
                (vip ? unexpired : expired).add(current);
            }
            for (String[] p : u.pastVips) {
                boolean over = p[3].compareTo(Store.today(0)) < 0;
                (over ? expired : unexpired).add(obj("vipType", p[0], "vipId", p[1], "startDate", p[2], "endDate", p[3], "isOver", over));
            }
            return obj("canDiscount", vip, "discountPeriod", 30, "discountType", 1, "renewalDiscountLine", vip ? "续费立减" : "",
                    "currentVip", vip ? current : null, "unexpired", unexpired, "expired", expired);
        });

        // ---- creation centre: chat proposals ----
        s.route("POST v1/chats", r -> {
            Store.User u = r.requireUser();
            failIf(r.param("title").isEmpty() && r.param("description").isEmpty(), "请输入标题/简介");
            Store.Draft d = newDraft(st, u);
            d.title = r.param("title");
            d.description = r.param("description");
            return ok(obj("id", d.id)).msg("保存成功");
        });
        s.route("PUT v1/chats/{}", r -> {
            Store.User u = r.requireUser();
            Store.Draft d = r.pathVar(0).isEmpty() ? newDraft(st, u) : st.drafts.get(r.pathInt(0));
            failIf(d == null || d.ownerId != u.id, "草稿不存在");
            boolean submit = r.has("readerNum") || r.has("price") || r.has("type");
            if (r.params.containsKey("title")) {
                d.title = r.param("title");
            }
            if (r.params.containsKey("description")) {
                d.description = r.param("description");
            }
            d.updatedAt = Store.now();
            if (!submit) {
                return ok(obj("id", d.id)).msg("保存成功");
            }
            double price;
            try {
                price = r.has("price") ? Double.parseDouble(r.param("price")) : 0;
            } catch (NumberFormatException e) {
                return fail(-1, "价格有误");
            }
            failIf(d.title.isEmpty() || d.description.isEmpty(), "请输入标题/简介");
            if (r.has("weixinNum")) {
                u.weixinNum = r.param("weixinNum");
            }
            // type 0 is a paid Chat with an exchange with readers, which needs the author's WeChat id
            failIf(r.intParam("type", 0) == 0 && u.weixinNum.isEmpty(), "请先绑定微信号");
            d.price = price;
            d.readerNum = r.intParam("readerNum", 0);
            d.type = r.intParam("type", 0);
            d.submitted = true;
            d.status = 1;
            d.sellDue = Store.today(7);
            d.articleDue = Store.today(21);
            d.commDue = d.type == 0 ? Store.today(28) : "";
            Store.SysMessage m = new Store.SysMessage();
            m.id = st.newId();
            m.userId = u.id;
            m.title = "话题已提交";
            m.content = "《" + d.title + "》已提交审核。";
            m.detailType = 6;
            m.targetId = String.valueOf(d.id);
            m.url = "";
            m.createdAt = Store.now();
            st.systemMessages.add(m);
            return ok(obj("id", d.id, "sell_due_date", d.sellDue, "article_due_date", d.articleDue, "communication_due_date", d.commDue)).msg("提交成功");
        });
        s.route("GET v1/chats/{}", r -> {
            Store.User u = r.requireUser();
            Store.Draft d = st.drafts.get(r.pathInt(0));
            failIf(d == null || d.ownerId != u.id, "草稿不存在");
            return obj("id", d.id, "title", d.title, "description", d.description, "type", d.type);
        });
        s.route("DELETE v1/chats/{}", r -> {
            Store.User u = r.requireUser();
            Store.Draft d = st.drafts.get(r.pathInt(0));
            failIf(d == null || d.ownerId != u.id || d.submitted, "草稿不存在");
            st.drafts.remove(d.id);
            return ok(null).msg("删除成功");
        });
        s.route("GET v1/chats", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Draft d : st.drafts.values()) {
                if (d.ownerId == u.id && !d.submitted) {
                    out.add(0, obj("id", d.id, "title", d.title, "description", d.description, "updateStr", Store.relativeTimeCn(d.updatedAt), "isBriefActivity", false));
                }
            }
            return out;
        });
        s.route("GET v1/myChats", r -> {
            Store.User u = r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Store.Draft d : st.drafts.values()) {
                if (d.ownerId == u.id && d.submitted) {
                    out.add(0, obj("id", d.id, "title", d.title, "status", d.status, "isHide", d.status == 1, "reason", d.reason,
                            "price", d.price, "totalReadersNum", 0, "favNum", 0, "thumbNum", 0));
                }
            }
            return out;
        });
        s.route("GET v1/myChats/info", r -> {
            Store.User u = r.requireUser();
            int chats = 0;
            int drafts = 0;
            for (Store.Draft d : st.drafts.values()) {
                if (d.ownerId == u.id) {
                    chats += d.submitted ? 1 : 0;
                    drafts += d.submitted ? 0 : 1;
                }
            }
            return obj("chatCount", chats, "draftCount", drafts);
        });
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Store.Draft newDraft(Store st, Store.User u) {
        Store.Draft d = new Store.Draft();
        d.id = st.newId();
        d.ownerId = u.id;
        d.createdAt = Store.now();
        d.updatedAt = d.createdAt;
        st.drafts.put(d.id, d);
        return d;
    }

    private static Store.Coupon coupon(Store st, Store.User u, String key) {
        for (Store.Coupon c : st.coupons) {
            if (c.key.equals(key) && (c.userId == 0 || c.userId == u.id) && usable(st, u, c)) {
                return c;
            }
        }
        return null;
    }

    private static boolean usable(Store st, Store.User u, Store.Coupon c) {
        return c.endDate.compareTo(Store.today(0)) >= 0 && !st.usedCoupons.contains(u.id + ":" + c.key);
    }

    private static boolean applies(Store.Coupon c, int productType, String productId) {
        return (c.productType == -1 || c.productType == productType) && (c.productId == 0 || String.valueOf(c.productId).equals(productId));
    }

    private static Map<String, Object> couponJson(Store st, Store.User u, Store.Coupon c) {
        return obj("key", c.key, "name", c.name, "type", c.type, "value", num(c.value), "discount", num(c.discount),
                "status", st.usedCoupons.contains(u.id + ":" + c.key) ? 1 : usable(st, u, c) ? 0 : 2, "endDate", c.endDate, "useDesc", c.useDesc, "productType", c.productType);
    }
}
