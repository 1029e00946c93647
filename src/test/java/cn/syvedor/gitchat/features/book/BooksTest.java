/*
 * Drives the book tile of the My tab against the test server: the all-books page lists three books
 * with their names and prices, and tapping the third passes its id on. The shelf page starts
 * empty, and its one button sends the pager back to all books. An order for book 3 is then created
 * through the API and marked paid on the server, and after a pull-to-refresh the shelf lists that
 * one book. The page helper reads fragments from the pager's adapter by position, so the test
 * relies on position 0 being all books and 1 the shelf.
 */
package cn.syvedor.gitchat.features.book;

import static cn.syvedor.gitchat.features.myfragment.MyTabTest.loggedIn;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.openTile;
import static cn.syvedor.gitchat.features.myfragment.MyTabTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.book.Fragment.AllBooksFragment;
import unnamed.ApiClientHolder;

/** E-books from the My tab's 书 tile: all books and my bookshelf. */
public class BooksTest extends AppTestBase {

    /**
     * Whatever the pager's adapter returns for position i; callers cast it to the fragment they
     * expect there, so a change in page order fails with a ClassCastException.
     */
    private static Fragment page(AllBooksActivity books, int i) {
        ViewPager pager = books.findViewById(R.id.viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    @Test
    public void allBooksThenMyShelfOnceABookIsOwned() {
        loggedIn("13800000005");
        AllBooksActivity books = openTile(R.id.ll_book);
        RecyclerView all = ((AllBooksFragment) page(books, 0)).rvChat;
        // A one-slot array lets the lambda passed to await store the rows it last read, since a
        // captured local must stay effectively final.
        List<View>[] rows = new List[1];
        await(() -> (rows[0] = rows(all, R.id.tv_book_name)).size() == 3);
        assertEquals("The Little Book of Caching", text(rows[0].get(0), R.id.tv_book_name));
        assertEquals("19.0元", text(rows[0].get(0), R.id.tv_price));
        assertEquals("免费", text(rows[0].get(1), R.id.tv_price));
        // The third row is tapped, and its book id travels as the string "3" inside the "data"
        // bundle of the started intent.
        rows[0].get(2).performClick();
        assertEquals("3", nextStarted(books).getBundleExtra("data").getString("id"));

        books.findViewById(R.id.rl_my_tab).performClick();
        // Read only after the tab tap, as the shelf's view is used at once.
        MyBooksFragment mine = (MyBooksFragment) page(books, 1);
        RecyclerView shelf = mine.getView().findViewById(R.id.rv_part_classify);
        // An empty shelf shows a single row holding the bt_see button and no book rows.
        await(() -> rows(shelf, R.id.bt_see).size() == 1);
        rows(shelf, R.id.bt_see).get(0).findViewById(R.id.bt_see).performClick(); // empty: go to all books
        assertEquals(0, ((ViewPager) books.findViewById(R.id.viewpager)).getCurrentItem());

        // The product type "2" with id "3" names the same book whose row was tapped above;
        // blockingFirst waits for the order response before markPaid gets its number.
        Map<String, String> order = new HashMap<>(); // a book bought and paid (test code only may pay)
        order.put("productType", "2");
        order.put("productId", "3");
        server.markPaid(ApiClientHolder.getApi("test").createOrder(order).blockingFirst().getData().getData().getOrder_no());
        // The shelf shows the newly owned book only after this refresh, so the await below waits
        // for its one book row.
        pullToRefresh(mine.getView().findViewById(R.id.refreshLayout));
        await(() -> rows(shelf, R.id.tv_book_name).size() == 1);
        assertEquals("Charts That Tell the Truth", text(rows(shelf, R.id.tv_book_name).get(0), R.id.tv_book_name));
    }
}
