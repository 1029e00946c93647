package cn.syvedor.gitchat.bean;

import java.io.Serializable;

/**
 * Status part of an answer: status (0 ok, below 0 failed) and msg; subclasses add their own data.
 */
public class BaseStatusBean implements Serializable {
    private int status;
    private String msg;

    public BaseStatusBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
