package cn.syvedor.gitchat.features.author.bean;

/**
 * One chat in the list of chats an author liked; shown like the author's own chats.
 */
public class AuthorFiveItemBean extends AuthorChatItemBean {
}
