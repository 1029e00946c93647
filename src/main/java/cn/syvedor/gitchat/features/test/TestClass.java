/*
 * Defines a main method whose body is empty, so running it does nothing.
 */
package cn.syvedor.gitchat.features.test;

public class TestClass {

    public static void main(String[] args) {
    }
}
