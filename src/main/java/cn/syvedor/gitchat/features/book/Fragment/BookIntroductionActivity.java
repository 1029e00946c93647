package cn.syvedor.gitchat.features.book.Fragment;

import android.os.Bundle;

import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.net.UrlInterface;

/**
 * 书籍简介: the book's description page, {host}v1/geekbookDesc/{id}, in the app's web screen.
 * BookActivity opens it with the book id under "id" in the "data" bundle.
 */
public class BookIntroductionActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle data = getIntent().getBundleExtra("data");
        String bookId = data == null ? "" : data.getString("id");
        // WebViewActivity reads the page to show from "URL" in the "URLBUNDLE" bundle.
        Bundle urlBundle = new Bundle();
        urlBundle.putString("URL", UrlInterface.getHostUrl() + UrlInterface.GEEKBOOK_DESC + "/" + bookId);
        getIntent().putExtra("URLBUNDLE", urlBundle);
        super.onCreate(savedInstanceState);
    }
}
