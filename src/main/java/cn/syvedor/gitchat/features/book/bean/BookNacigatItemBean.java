package cn.syvedor.gitchat.features.book.bean;

import java.io.Serializable;

/**
 * Ids of the current, next and previous topic of a book; next or pre is empty at either end.
 */
public class BookNacigatItemBean implements Serializable {
    private String current;
    private String next;
    private String pre;

    public String getCurrent() {
        return current;
    }

    public String getNext() {
        return next;
    }

    public String getPre() {
        return pre;
    }
}
