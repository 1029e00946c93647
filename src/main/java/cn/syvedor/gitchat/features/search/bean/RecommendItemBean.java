package cn.syvedor.gitchat.features.search.bean;

import java.io.Serializable;

/**
 * One recommended search word; itemType (0-2) picks its look.
 */
public class RecommendItemBean implements Serializable {
    private int itemType;
    private String name;

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }
}
