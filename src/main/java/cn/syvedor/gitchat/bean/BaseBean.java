package cn.syvedor.gitchat.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer: code (200 ok, -1 not logged in), message, and the status part.
 */
public class BaseBean<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public BaseBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
