// Local stand-in for the app's server (stubs/server): the pages the app's web views load from the
// same host (column topic, book chapter and description, video topic, chat intro and article,
// author, legal and help pages) as plain HTML, and placeholder images under static/. Paid pages
// check the usertoken the web views send: without the purchase only a preview is shown.
package stubserver;

import java.util.Base64;

final class Pages {

    /** A 1x1 grey PNG served for every image name. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mOYOXMmAAOaAcwxmLe2AAAAAElFTkSuQmCC");

    private Pages() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.route("GET static/{}", r -> new StubServer.Page("image/png", PNG));
        s.route("GET v1/column/{}/topicPage/{}", r -> {
            Store.Column c = st.columns.get(r.pathInt(0));
            Store.Topic t = c == null ? null : ContentApi.topic(c, r.pathInt(1));
            if (t == null) {
                return page("Not found", "<p>This topic does not exist.</p>");
            }
            boolean full = t.free || c.price <= 0 || c.subscribers.contains(r.uid());
            return page(t.title, (full ? t.html : preview(t.html) + "<p class=\"paywall\">Subscribe to the column to read the whole topic.</p>")
                    + "<p><img src=\"{base}static/topic-" + t.id + ".png\" onclick=\"window.android &amp;&amp; window.android.openImg(this.src)\" width=\"64\"></p>");
        });
        s.route("GET v1/geekbook/{}/topicPage/{}", r -> {
            Store.Book b = st.books.get(r.pathInt(0));
            Store.Topic t = null;
            for (int i = 0; b != null && i < b.chapters.size(); i++) {
                t = b.chapters.get(i).id == r.pathInt(1) ? b.chapters.get(i) : t;
            }
            if (t == null) {
                return page("Not found", "<p>This chapter does not exist.</p>");
            }
            return page(t.title, ContentApi.canRead(b, t, r.uid()) ? t.html : preview(t.html) + "<p class=\"paywall\">Buy the book to read this chapter.</p>");
        });
        s.route("GET v1/lesson/{}/topic/{}", r -> {
            Store.Column c = st.lessons.get(r.pathInt(0));
            Store.Topic t = c == null ? null : ContentApi.topic(c, r.pathInt(1));
            if (t == null) {
                return page("Not found", "<p>This video does not exist.</p>");
            }
            boolean full = t.free || c.price <= 0 || c.subscribers.contains(r.uid());
            return page(t.title, full
                    ? "<video controls width=\"100%\" poster=\"{base}static/video-" + t.id + ".png\"></video>" + t.html + "<p>Length: " + t.duration + " s</p>"
                    : "<p class=\"paywall\">Join the course to watch this video.</p>");
        });
        s.route("GET page/chat/{}", r -> {
            Store.Chat c = st.chats.get(r.pathInt(0));
            return c == null ? page("Not found", "<p>This chat does not exist.</p>")
                    : page(c.title, "<p>" + esc(c.desc) + "</p><p>By " + esc(st.name(c.authorId)) + ". Tags: " + esc(String.join(", ", c.tags)) + ".</p>");
        });
        s.route("GET page/chatArticle/{}", r -> {
            Store.Chat c = st.chats.get(r.pathInt(0));
            if (c == null) {
                return page("Not found", "<p>This chat does not exist.</p>");
            }
            boolean full = c.readers.contains(r.uid()) || c.authorId == r.uid();
            return page(c.title, full ? c.article : preview(c.article) + "<p class=\"paywall\">Book this chat to read the article.</p>");
        });
        s.route("GET page/author/{}", r -> {
            Store.User u = st.users.get(r.pathInt(0));
            return u == null ? page("Not found", "<p>No such user.</p>")
                    : page(u.nickname, "<p><img src=\"" + esc(u.avatar) + "\" width=\"48\"></p><p>" + esc(u.author ? u.authorTitle : u.title)
                    + "</p><p>" + esc(u.author ? u.authorBackground : u.firm) + "</p>");
        });
        s.route("GET page/column/{}", r -> {
            Store.Column c = st.columns.get(r.pathInt(0));
            return c == null ? page("Not found", "<p>No such column.</p>") : page(c.title, "<p>" + esc(c.desc) + "</p>");
        });
        s.route("GET v1/geekbookDesc/{}", r -> {
            Store.Book b = st.books.get(r.pathInt(0));
            return b == null ? page("Not found", "<p>No such book.</p>") : page(b.title, "<p>" + esc(b.desc) + "</p>");
        });
        s.route("GET page/compilation/{}", r -> {
            Store.Compilation c = st.compilations.get(r.pathInt(0));
            return c == null ? page("Not found", "<p>No such compilation.</p>") : page(c.title, "<p>" + esc(c.desc) + "</p>");
        });
        s.route("GET page/regist", r -> page("User agreement", "<p>This is the user agreement of the local test server. "
                + "By signing up you agree to use the service kindly and lawfully.</p><p>Accounts are identified by phone number.</p>"));
        s.route("GET page/authorChats", r -> page("What is a chat?", "<p>A chat is a short paid article with a reader group. "
                + "Readers book it, the author writes it once enough readers joined, then everybody discusses it.</p>"));
        s.route("GET page/vipHelp", r -> page("VIP help", "<p>Premium VIP members read every column and chat for free during their membership. "
                + "Chat VIP members read every chat.</p>"));
        s.route("GET page/download", r -> page("Download", "<p>Version " + esc(st.latestVersion) + " is the newest version.</p>"));
    }

    private static String preview(String html) {
        int end = html.indexOf("</p>");
        return end < 0 ? "" : html.substring(0, end + 4);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static StubServer.Page page(String title, String body) {
        return StubServer.Page.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;line-height:1.6}.paywall{color:#c60}</style></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }
}
