package cn.syvedor.gitchat.toastutils;

/**
 * Holder created by UtilBox; it has no members of its own.
 */
public class UtilWant {
}
