/*
 * Shows one book's detail page: a header with cover, title, author and price above a list of
 * chapters, plus a bottom button that continues reading or starts payment. onStart fires the
 * book-info and chapter requests in parallel, and whichever result arrives second binds both to
 * the UI. A shared counter closes the loading dialog once both requests have ended. Chapter taps
 * and the bottom button open BookReadActivity when the book is subscribed or the chapter is free,
 * and otherwise launch the payment screen. When that screen returns result code 2, the list is
 * rebuilt.
 */
package cn.syvedor.gitchat.features.book.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.book.BookReadActivity;
import cn.syvedor.gitchat.features.book.adapter.BookInfoAdapter;
import cn.syvedor.gitchat.features.book.bean.BookChapterBean;
import cn.syvedor.gitchat.features.book.bean.BookChapterItemBean;
import cn.syvedor.gitchat.features.book.bean.BookChapterStatueBean;
import cn.syvedor.gitchat.features.book.bean.BookInfoBean;
import cn.syvedor.gitchat.features.book.bean.BookInfoItemBean;
import cn.syvedor.gitchat.features.pay.WxPayChatAndBookActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;

public class BookActivity extends BaseActivity {

    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.header_iv_more)
    public ImageView headerIvMore;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.rl_bottom)
    public LinearLayout rlBottom;

    /**
     * Null from onStart until the book-info request delivers. It is checked together with chapters
     * to tell when both loads are done.
     */
    private BookInfoItemBean bookInfo;

    /**
     * Read from the "id" entry of the "data" bundle in initData. It stays "" when no bundle was
     * passed.
     */
    private String bookId = "";

    /**
     * Chapter opened by the bottom button, chosen in bindChapterList.
     */
    private BookChapterItemBean currentChapter;
    /**
     * Set to an empty list by initRecyclerView, set to null in onStart, then filled by the chapter
     * request.
     */
    private ArrayList<BookChapterItemBean> chapters = new ArrayList<>();
    /**
     * Number of requests still outstanding. onStart sets it to 2, and each request decrements it
     * once, on either completion or error.
     */
    private int pendingCount;

    /**
     * Holds both request subscriptions so onStop can dispose them, which stops their callbacks
     * from touching views after the activity is stopped.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ImageView bookCover;
    private TextView bookName;
    private TextView bookAuthor;

    private LinearLayout specialLayout;
    private TextView priceText;
    private LinearLayout allLayout;

    private BookInfoAdapter adapter;

    /**
     * Set to 111 before launching payment and compared in onActivityResult.
     */
    private int payRequestCode;
    /**
     * Boxed so that null means "not known yet". Only bindBookInfo sets it, and the bottom button
     * ignores taps while it is null.
     */
    private Boolean isSubscribed;
    private Boolean isVip;

    private void launchPay() {

        isVip = UserUtilsKt.getVip();
        payRequestCode = 111;
        Bundle bundle = new Bundle();
        bundle.putSerializable("BookInfo", bookInfo);
        bundle.putString("type", "2");
        Intent intent = new Intent(BookActivity.this, WxPayChatAndBookActivity.class);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, payRequestCode);
    }

    private void openReadActivity(BookChapterItemBean item) {

        String money;
        // The price forwarded to the reader is the sale price when the book is on sale, else the
        // list price. For example, price 19.9 on sale at 9.9 sends "9.9".
        if (bookInfo.isIsOffSale()) {
            money = bookInfo.getOffSalePrice() + "";
        } else {
            money = bookInfo.getPrice() + "";
        }

        Intent intent = new Intent(BookActivity.this, BookReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookid", "" + bookId);
        bundle.putString("bookName", "" + bookInfo.getTitle());
        // "have" tells the reader whether the book is subscribed.
        bundle.putBoolean("have", bookInfo.isIsSubscribed());
        bundle.putString("id", "" + item.getId());
        bundle.putString("price", money);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    private void loadChapters() {

        Map<String, String> params = new HashMap<>();
        params.put("currentTopic", "");
        ApiClientHolder.getApi(appContext).getBookChapters(bookId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookChapterBean>() {
                    @Override
                    public void onNext(BookChapterBean chapterBean) {
                        // A missing level in the response is ignored. The dialog counter is still
                        // handled when the request ends through onComplete or onError.
                        if (chapterBean == null) {
                            return;
                        }
                        if (chapterBean.getData() == null) {
                            return;
                        }
                        if (chapterBean.getData().getData() == null) {
                            return;
                        }
                        chapters = (ArrayList<BookChapterItemBean>) chapterBean.getData().getData();

                        // Only the later of the two results sees both fields non-null, so this is
                        // where the list and header get bound. For example, if book info arrives
                        // first, it only stores bookInfo, and this branch does the binding.
                        if (bookInfo != null && chapters != null) {
                            bindChapterList();
                            showBookInfoOnUi();
                        }
                    }

                    @Override
                    public void onError(final Throwable t) {
                        pendingCount--;

                        // Each request ends once, so the count falls to 0 only after both have
                        // ended. For example, info completes (2→1) and chapters fail (1→0), at
                        // which point the dialog closes.
                        if (pendingCount <= 0) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                        pendingCount--;

                        if (pendingCount <= 0) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void loadBookInfo() {

        ApiClientHolder.getApi(appContext).getBookInfo(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookInfoBean>() {
                    @Override
                    public void onNext(BookInfoBean bookInfoBean) {
                        if (bookInfoBean == null) {
                            return;
                        }

                        if (bookInfoBean.getData() == null) {
                            return;
                        }
                        if (bookInfoBean.getData().getData() == null) {
                            return;
                        }

                        bookInfo = bookInfoBean.getData().getData();
                        // Mirrors the check in loadChapters, but here the header is filled before
                        // the chapter list is bound.
                        if (bookInfo != null && chapters != null) {
                            showBookInfoOnUi();
                            bindChapterList();
                        }
                    }

                    @Override
                    public void onError(final Throwable t) {
                        pendingCount--;

                        if (pendingCount <= 0) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                        pendingCount--;

                        if (pendingCount <= 0) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private View inflateHeader() {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.item_book_header, null, false);
        return headerView;
    }

    private void initRecyclerView() {

        // An empty list gives the adapter data before either request returns.
        chapters = new ArrayList<BookChapterItemBean>();
        adapter = new BookInfoAdapter(R.layout.item_book_item, chapters);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps are ignored until both loads have delivered.
                if (bookInfo == null || chapters == null) {
                    return;
                }
                BookChapterItemBean item = chapters.get(position);
                boolean freeRead = item.isIsFreeRead();
                // A free chapter opens even without a subscription. Any other chapter on an
                // unsubscribed book opens the payment screen.
                if (isSubscribed || freeRead) {
                    openReadActivity(item);
                } else {
                    launchPay();
                }
            }
        });

        View headerView = inflateHeader();
        // The header's child views are looked up on headerView rather than on the activity layout.
        adapter.addHeaderView(headerView);
        bookCover = headerView.findViewById(R.id.iv_book);
        bookName = headerView.findViewById(R.id.tv_book_name);
        bookAuthor = headerView.findViewById(R.id.tv_book_auname);
        specialLayout = headerView.findViewById(R.id.ll_special);
        priceText = headerView.findViewById(R.id.tv_book_price_after);
        allLayout = headerView.findViewById(R.id.ll_all);
        // The "all" area opens BookIntroductionActivity with the same "data"/"id" bundle shape.
        // The click is then reported to SensorsData's auto-track helper.
        allLayout.setOnClickListener(v -> {
            Intent i = new Intent(BookActivity.this, BookIntroductionActivity.class);
            Bundle data = new Bundle();
            data.putString("id", "" + bookId);
            i.putExtra("data", data);
            startActivity(i);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void updateBookInfo() {

        bindBookInfo(bookInfo);
    }

    private void bindBookInfo(BookInfoItemBean bookItem) {

        // Decides the bottom button: a subscribed book shows the continue-reading label in the
        // main colour, and any other book shows the buy label.
        isSubscribed = false;
        isSubscribed = bookItem.isIsSubscribed();
        if (isSubscribed) {
            tvNext.setText("继续阅读");
            tvNext.setTextColor(getResources().getColor(R.color.main_color));
            tvNext.setBackground(getResources().getDrawable(R.drawable.chat_button_bg_7_main));
        } else {
            tvNext.setText("购买");
            tvNext.setTextColor(getResources().getColor(R.color.white));
            tvNext.setBackground(getResources().getDrawable(R.drawable.chat_button_bg));
        }
        String title = bookItem.getTitle();
        String author = bookItem.getAuthorName();
        String cover = bookItem.getHomePageImg();
        boolean isOffSale = bookItem.isIsOffSale();
        double offSalePrice = bookItem.getOffSalePrice();
        double price = bookItem.getPrice();

        bookName.setText(title);
        bookAuthor.setText(author);
        // Price label rules: the list price with "元", or "免费" when that price is 0 or below. When
        // the book is on sale, the special layout shows and the sale price replaces the list
        // price. For example, list price 19.9 on sale at 0 shows "免费".
        priceText.setText(price + "元");
        specialLayout.setVisibility(View.GONE);

        if (price <= 0) {
            priceText.setText("免费");
        }

        if (isOffSale) {
            specialLayout.setVisibility(View.VISIBLE);
            priceText.setText(offSalePrice + "元");
            if (offSalePrice <= 0) {
                priceText.setText("免费");
            }
        }

        Glide.with(this).load(cover).centerCrop().into(bookCover);
    }

    private void bindChapterList() {

        adapter.setNewData(chapters);

        // Uses the freshly loaded list, which replaces the empty one given to the adapter in
        // initRecyclerView.
        if (chapters.size() > 0) {
            //以第一篇默认
            currentChapter = chapters.get(0);
            // Every chapter is flagged with the book's subscription state. The loop does not stop
            // at a match, so the last chapter with isCurrentTopic 1 wins, and with none the first
            // chapter stays current.
            for (int i = 0; i < chapters.size(); i++) {
                BookChapterItemBean item = chapters.get(i);
                item.setHave(bookInfo.isIsSubscribed());
                if (item.getIsCurrentTopic() == 1) {
                    currentChapter = item;
                }
            }
        }
    }

    @Override
    public void initViews() {

    }

    private void showBookInfoOnUi() {

        // Callbacks already arrive on the main thread, and runOnUiThread runs the action at once
        // when called from that thread.
        runOnUiThread(() -> updateBookInfo());
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        bookId = "";
        if (null != bundle) {
            // bookId stays "" without a bundle, but becomes whatever getString returns when a
            // bundle is present.
            bookId = bundle.getString("id");
        }

        initRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for the payment request triggers a rebuild. Any other result leaves
        // the page as it is.
        if (resultCode == 2) {
            if (requestCode == payRequestCode) {
                // Re-reads the id and rebuilds the adapter, header and empty chapter list.
                initData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires the @OnClick handler through
        // BookActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // book info and chapters load in parallel; the dialog closes once both have finished
        loadingDialog.show();
        // Matches the two requests started below. Clearing bookInfo and chapters makes binding
        // wait for fresh results from both.
        pendingCount = 2;
        bookInfo = null;
        chapters = null;
        loadBookInfo();
        loadChapters();
    }

    @Override
    public void onStop() {
        // Disposed requests never call back, so pendingCount can stay above 0. That is why the
        // dialog is dismissed directly here, and onStart resets the count.
        disposables.clear();
        loadingDialog.dismiss();
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @OnClick({R.id.header_iv_return, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_iv_return:
                finish();
                break;
            case R.id.tv_next:

                // Null until book info has been bound, so taps before then do nothing.
                if (isSubscribed == null) {
                    break;
                }
                if (isSubscribed) {
                    // currentChapter comes from bindChapterList.
                    openReadActivity(currentChapter);
                } else {
                    launchPay();
                }
                break;
        }
    }
}
