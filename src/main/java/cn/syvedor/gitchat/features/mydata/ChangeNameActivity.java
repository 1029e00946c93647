/*
 * Single-field editor that reads a type code and a starting text from the "data" bundle extra,
 * then picks the header title and a weighted length limit from that code. A TextWatcher cuts input
 * back to the limit as the user types. On save, text containing emoji is refused with a toast;
 * otherwise the text goes back under "three" with the type code as the result code. Clicks within
 * 1000 ms of the last one are dropped.
 */
package cn.syvedor.gitchat.features.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.util.EmojiUtilKt;

import unnamed.ResponseHelper;

public class ChangeNameActivity extends BaseActivity {


    //----------编辑项目名
    private static final int TYPE_CODE_101 = 101;
    private static final int TYPE_CODE_102 = 102;
    private static final int TYPE_CODE_103 = 103;
    /**
     * Only 104 to 107 are handled in initData. Any other code keeps the default limit of 24 and
     * the layout's own title.
     */
    private static final int TYPE_CODE_104 = 104;//姓名
    private static final int TYPE_CODE_105 = 105;//头衔
    private static final int TYPE_CODE_106 = 106;//公司
    private static final int TYPE_CODE_107 = 107;//简介
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.header_tv_save)
    public TextView headerTvSave;
    @BindView(R.id.tv_name)
    public EditText tvName;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.ll_my_all)
    public LinearLayout llMyAll;
    private int editType;

    /**
     * The limit counts weight as computed by countLength, not characters. A limit of 24 fits 24
     * ASCII characters or 12 CJK characters.
     */
    private int maxLength = 24;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initData() {

        // The caller must put a Bundle under "data", because getBundleExtra returns null when the
        // extra is absent.
        Bundle bundle = getIntent().getBundleExtra("data");
        editType = bundle.getInt("type");
        String string = bundle.getString("string");
        // The starting text is set before the watcher is added, so it is not cut even if it is
        // over the limit.
        tvName.setText(string);


        switch (editType) {
            case TYPE_CODE_104://修改姓名
                headerTvTitle.setText("设置姓名");
                maxLength = 24;
                break;
            case TYPE_CODE_105://修改头衔
                headerTvTitle.setText("设置头衔");
                maxLength = 24;
                break;
            case TYPE_CODE_106://修改公司
                headerTvTitle.setText("设置公司");
                maxLength = 24;
                break;
            case TYPE_CODE_107://修改简介
                headerTvTitle.setText("设置简介");
                maxLength = 1024;
                break;
        }
        tvName.addTextChangedListener(lengthWatcher);

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @OnClick({R.id.header_iv_return, R.id.header_tv_save, R.id.iv_clean})
    public void onViewClicked(View view) {
        // A tap within 1000 ms is ignored but still moves lastClickTime forward, so steady rapid
        // taps stay blocked. For taps at 0, 800 and 1600 ms, only the first one acts.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.header_iv_return:
                finish();
                break;
            case R.id.header_tv_save:
            //返回保存
                Intent intent = new Intent();
                String name = tvName.getText().toString();
                // An emoji stops the save and the screen stays open, so the user can edit the
                // text.
                if (EmojiUtilKt.hasEmoji(name)){
                    ResponseHelper.showToast(this,"不可有表情包~",0);
                    return;
                }
                intent.putExtra("three",name);
                // The result code is the edit type, such as 104, rather than RESULT_OK, so the
                // caller tells the fields apart by that code.
                setResult(editType,intent);
                finish();
                break;

            case R.id.iv_clean:
                tvName.setText("");
                break;
        }
    }



    private TextWatcher lengthWatcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // The cursor is recorded before any deletion, because the trimming below deletes
            // backwards from it.
            selectionStart = tvName.getSelectionStart();
            selectionEnd = tvName.getSelectionEnd();
            // The watcher is detached so that the setText further down does not call
            // afterTextChanged again.
            tvName.removeTextChangedListener(lengthWatcher);

            if (!TextUtils.isEmpty(tvName.getText())) {
                String nickNameStr = tvName.getText().toString().trim();
                // One character before the cursor is removed per pass until the weight fits. With
                // a limit of 24 and 12 CJK characters, typing "a" at the end gives 25, so the "a"
                // is deleted and 24 remains.
                while (countLength(s.toString()) > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                }
            }
            // Re-setting the text and putting the cursor at the shifted start leaves the caret
            // where the removed characters were.
            tvName.setText(s);
            tvName.setSelection(selectionStart);
            tvName.addTextChangedListener(lengthWatcher);
        }
    };

    /**
     * Counts each character in U+4E00 to U+9FA5 as 2 and any other as 1, so "ab中" gives 4. The
     * watcher uses countLength instead.
     */
    public static int chineseAwareLength(String wx) {
        int realLength = 0;
        String patternStr = "[\u4E00-\u9FA5]";
        for (int i = 0; i<wx.length(); i++) {
              String sub = wx.substring(i, i+1);
            if (sub.matches(patternStr))
                realLength += 2;
            else
                realLength += 1;
        }
        return realLength;
    }

    /**
     * In effect, each char at or above 0x80 weighs 2 and the rest weigh 1. So "ab中" gives 4, and
     * an emoji stored as a surrogate pair gives 4.
     */
    private int countLength(String etstring) {
        char[] ch = etstring.toCharArray();
        int varlength = 0;
        for (int i = 0; i < ch.length; i++) {

            if (    //根据Unicode编码判断中文汉字和符号
                    (ch[i] >= 0x2E80 && ch[i] <= 0xFE4F) ||
                            (ch[i] >= 0xA13F && ch[i] <= 0xAA40) || ch[i] >= 0x80) {
                // 中文及其他非ASCII字符长度为2
                varlength += 2;
            } else {
                // 其他字符长度为1
                varlength += 1;
            }
        }
        return varlength;
    }



}
