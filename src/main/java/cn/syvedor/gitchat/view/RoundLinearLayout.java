/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package cn.syvedor.gitchat.view;

public class RoundLinearLayout {
}
