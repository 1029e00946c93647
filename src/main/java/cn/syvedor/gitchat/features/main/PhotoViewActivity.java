/*
 * Shows one image full screen in a zoomable PhotoView, loaded with Glide from the "imgurl" value
 * in the launching intent's "data" bundle. A long press opens a save dialog for the same URL, and
 * a tap on the photo closes the screen.
 */
package cn.syvedor.gitchat.features.main;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.util.StatusBarUtil;

import uk.co.senab.photoview.PhotoView;

import unnamed.SaveImageDialog;
import com.bumptech.glide.Glide;

// 显示一张图片，可以保存
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.pv)
    public PhotoView pv;

    private String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phontview;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Bundle dataBundle = getIntent().getBundleExtra("data");
        if (dataBundle != null) {
            imageUrl = dataBundle.getString("imgurl");
        } else {
            // With no bundle the URL is empty, so Glide is still called and nothing is displayed.
            imageUrl = "";
        }
        Glide.with(this).load(imageUrl).dontAnimate().into(pv);
        pv.setOnLongClickListener(v -> {
            SaveImageDialog dialog = new SaveImageDialog(PhotoViewActivity.this);
            dialog.setImageUrl(imageUrl);
            dialog.show();
            return false;
        });

        pv.setOnPhotoTapListener((view, x, y) -> {
            finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar and fullscreen flags are set before super.onCreate.
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
