/*
 * Shows a notice that an e-book has not been bought and starts payment for it. initData reads the
 * price, name and id from the launching intent's "data" bundle. onViewClicked packs them into a
 * BookInfoItemBean and sends it to WxPayChatAndBookActivity for a result. When that screen returns
 * result code 2, onActivityResult opens BookActivity with the book id and closes this screen. The
 * three string fields are the only state these steps share.
 */
package cn.syvedor.gitchat.features.book.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.book.bean.BookInfoItemBean;
import cn.syvedor.gitchat.features.pay.WxPayChatAndBookActivity;

/**
 * @describe：订阅电子书
 */
public class NeedBuyBookActivity extends BaseActivity {
    /**
     * Request code that ties the payment screen's result back to onActivityResult.
     */
    private static final int REQUEST_PAY = 1002;
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    public String price;
    public String bookName;
    public String bookId;
    @BindView(R.id.dian)
    public TextView dian;
    @BindView(R.id.bt_pay)
    public Button btPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_buy;
    }

    @Override
    public void initData() {
        // Without a bundle the three fields stay null, and the button then reads "购买本书 ¥null".
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            price = bundle.getString("price");
            bookName = bundle.getString("bookName");
            // Read under the key "bookid" but forwarded to BookActivity under "id".
            bookId = bundle.getString("bookid");
        }
        dian.setText("您还没有购买本电子书");
        // For a price of "9.9" the button reads "购买本书 ¥9.9".
        btPay.setText("购买本书 ¥" + price);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result leaves this screen open.
        if (resultCode == 2 && requestCode == REQUEST_PAY) {
            Intent intent = new Intent(this, BookActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", bookId);
            intent.putExtra("data", bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.header_iv_return, R.id.bt_pay, R.id.ll_all})
    public void onViewClicked(View view) {
        BookInfoItemBean bookInfoItemBean;
        switch (view.getId()) {
            case R.id.header_iv_return:
                finish();
                break;
            case R.id.bt_pay:
            case R.id.ll_all:
                bookInfoItemBean = new BookInfoItemBean();
                // Double.valueOf throws if price is null or not numeric, so a missing bundle makes
                // this click fail.
                bookInfoItemBean.setPrice(Double.valueOf(price));
                bookInfoItemBean.setId(bookId);
                bookInfoItemBean.setTitle(bookName);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BookInfo", bookInfoItemBean);
                bundle.putString("type", "2");
                Intent intent = new Intent(this,
                        WxPayChatAndBookActivity.class);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, REQUEST_PAY);
                break;
        }

    }
}
