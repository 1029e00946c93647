/*
 * Holds a float x, y point and a next link for chaining points into a list.
 */
package cn.syvedor.gitchat.view;

/**
 * 坐标点
 */

public class VertexF {
    public VertexF() {
    }

    public VertexF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x;
    public float y;
    public VertexF next;
}
