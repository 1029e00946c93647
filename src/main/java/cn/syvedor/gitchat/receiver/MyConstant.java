/*
 * Holds only string constants with push-related names: dotted action-style names, including a test
 * variant, and two short tags. There are no methods or state.
 */
package cn.syvedor.gitchat.receiver;

public class MyConstant {
    public static final String PUSH_ACTION_INTENT_RECEIVER = "gitchat.push.notify";
    public static final String PUSH_ACTION_INTENT_RECEIVER_TEST = "gitchat.push.notify.test";
    public static final String PUSH_ALL_CHAT = "gitchat.chat.notify";
    public static final String PUSH_ALL_COURES = "gitchat.coures.notify";


    public static final String PUSH_RED = "push.red";
    public static final String MY_BUSINESS1 = "push.bus";



}
