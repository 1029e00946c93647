package cn.syvedor.gitchat.features.book;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.loggedIn;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openTile;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.List;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.book.Fragment.AllBooksFragment;
import cn.syvedor.gitchat.features.book.Fragment.BookActivity;
import cn.syvedor.gitchat.features.book.Fragment.NeedBuyBookActivity;
import cn.syvedor.gitchat.features.pay.WxPayChatAndBookActivity;

/** A book: its free chapter read in BookReadActivity, a paid one locked, leading to an order that stays unpaid. */
public class BookReadTest extends AppTestBase {

    /** From the My tab's book tile, a tap on the first of all books: the intent that opens it. */
    static Intent toFirstBook() {
        AllBooksActivity books = openTile(R.id.ll_book);
        ViewPager pager = books.findViewById(R.id.viewpager);
        RecyclerView all = ((AllBooksFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).rvChat;
        await(() -> rows(all, R.id.tv_book_name).size() == 3);
        rows(all, R.id.tv_book_name).get(0).performClick();
        return nextStarted(books);
    }

    @Test
    public void freeChapterReadsPaidChapterLeadsToAnUnpaidOrder() {
        loggedIn("13800000005");
        Intent toBook = toFirstBook();
        BookActivity book = launch(toBook);
        List<View>[] chapters = new List[1];
        await(() -> (chapters[0] = rows(book.rv, R.id.tv_chapter)).size() == 3);
        assertEquals("The Little Book of Caching", text(book.rv, R.id.tv_book_name));
        assertEquals("购买", book.tvNext.getText().toString());

        chapters[0].get(1).performClick(); // paid, not owned: to the order
        assertEquals(WxPayChatAndBookActivity.class.getName(), nextStarted(book).getComponent().getClassName());
        chapters[0].get(0).performClick(); // free
        BookReadActivity read = launch(nextStarted(book));
        WebView page = read.getWebView();
        assertEquals(server.baseUrl() + "v1/geekbook/1/topicPage/1001", shadowOf(page).getLastLoadedUrl());
        await(() -> read.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, read.findViewById(R.id.tv_pre).getVisibility());

        read.findViewById(R.id.tv_next).performClick(); // the next chapter is paid: the server says buy first
        Intent[] buyIntent = new Intent[1];
        await(() -> (buyIntent[0] = nextStarted(read)) != null);
        assertEquals(server.baseUrl() + "v1/geekbook/1/topicPage/1001", shadowOf(page).getLastLoadedUrl());
        NeedBuyBookActivity buy = launch(buyIntent[0]);
        assertEquals("购买本书 ¥19.0", buy.btPay.getText().toString());
        buy.btPay.performClick();
        WxPayChatAndBookActivity pay = launch(nextStarted(buy));
        await(() -> pay.tvCoupon.getText().length() > 0);
        pay.lastClickTime = 0;
        pay.findViewById(R.id.rl_pay).performClick();
        await(() -> server.orders(1005).size() == 1);
        pay.onResume(); // back from the payment app: still unpaid
        idleFor(500);
        await(() -> !pay.loadingDialog.isShowing());
        assertFalse(pay.isFinishing());

        BookActivity again = launch(toBook); // unpaid: the paid chapter stays locked
        await(() -> rows(again.rv, R.id.tv_chapter).size() == 3);
        assertEquals("购买", again.tvNext.getText().toString());
        server.markPaid(server.orders(1005).get(0)); // only test code pays: now the book is owned
        BookActivity owned = launch(toBook);
        await(() -> owned.tvNext.getText().toString().equals("继续阅读"));
        await(() -> rows(owned.rv, R.id.tv_chapter).size() == 3);
        rows(owned.rv, R.id.tv_chapter).get(1).performClick();
        BookReadActivity paidRead = launch(nextStarted(owned));
        assertEquals(server.baseUrl() + "v1/geekbook/1/topicPage/1002", shadowOf(paidRead.getWebView()).getLastLoadedUrl());
        await(() -> paidRead.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        paidRead.findViewById(R.id.tv_next).performClick(); // owned: the next paid chapter opens in place
        await(() -> (server.baseUrl() + "v1/geekbook/1/topicPage/1003").equals(shadowOf(paidRead.getWebView()).getLastLoadedUrl()));
        assertNull(nextStarted(paidRead));
    }

    @Test
    public void bottomButtonDoesNothingWhileTheBookCannotLoad() throws Exception {
        // The server is unreachable: the user opens a book and taps the bottom button; nothing opens, no crash.
        loggedIn("13800000005");
        Intent toBook = toFirstBook();
        withServerDown(() -> {
            BookActivity book = launch(toBook);
            await(() -> !book.loadingDialog.isShowing());
            assertTrue(book.tvNext.isShown());
            book.tvNext.performClick();
            assertNull(nextStarted(book));
            assertFalse(book.isFinishing());
        });
    }
}
