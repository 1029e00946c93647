/*
 * Serializable holder for a single int, isAddorCancle, set through the constructor or setter or
 * written directly, since the field is public.
 */
package cn.syvedor.gitchat.features.collect.bean;

import java.io.Serializable;

public class EventToastFav implements Serializable {
    public EventToastFav(int isAddorCancle) {
        this.isAddorCancle = isAddorCancle;
    }

    public  int isAddorCancle;

    public int getIsAddorCancle() {
        return isAddorCancle;
    }

    public void setIsAddorCancle(int isAddorCancle) {
        this.isAddorCancle = isAddorCancle;
    }
}
