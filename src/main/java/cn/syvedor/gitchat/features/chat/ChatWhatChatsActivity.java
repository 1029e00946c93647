package cn.syvedor.gitchat.features.chat;

import android.os.Bundle;

import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.net.UrlInterface;

import unnamed.ApiEnvironment;

/**
 * "What is a Chat": the web page at page/authorChats, shown by WebViewActivity (which adds its
 * header for that page). The openers pass no extras.
 */
public class ChatWhatChatsActivity extends WebViewActivity {

    @Override
    public void initView() {
        Bundle bundle = new Bundle();
        bundle.putString("URL", ApiEnvironment.getBaseUrl() + UrlInterface.AUTHOR_CHATS);
        getIntent().putExtra("URLBUNDLE", bundle);
        super.initView();
    }
}
