/*
 * Shows a URL passed in the launching intent inside a WebView that has JavaScript, DOM storage and
 * zoom enabled and a native bridge open to page scripts. initView reads the URL and shows two text
 * views for one specific page. initWebView then installs a client that keeps same-site links in
 * place and hands other links to an external viewer, and starts the load behind a loading dialog.
 * readAssetFile is a standalone helper that reads an asset into a string.
 */
package cn.syvedor.gitchat.features.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.splashAndGuide.SplashActivity;
import cn.syvedor.gitchat.util.JSUtils;
import cn.syvedor.gitchat.util.NetKeyUtils;
import cn.syvedor.gitchat.util.SystemUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ApiEnvironment;
import unnamed.H5Bridge;
import unnamed.LoadingDialog;

public class WebViewActivity extends BaseActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        try {
            // Preset to empty so that if the bundle extra is absent and the lookup throws, url
            // stays non-null and the rest of setup still runs after finish().
            url = "";
            url = getIntent().getBundleExtra("URLBUNDLE").getString("URL");
        } catch (Exception e) {
            finish();
            // The splash screen is launched, with NEW_TASK set, only when isAppAlive reports the
            // package as not running.
            if (!SystemUtils.isAppAlive(WebViewActivity.this, "cn.syvedor.gitchat")) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        // For a base URL B the target is B + "page/authorChats", compared with equals, so any
        // extra query string or trailing slash keeps the two text views at their layout
        // visibility.
        String url1 = ApiEnvironment.getBaseUrl() + "page/authorChats";
        if (url.equals(url1)) {
            tvBig.setVisibility(View.VISIBLE);
            tvSmall.setVisibility(View.VISIBLE);
        }
        initWebView();
    }

    @Override
    public void initData() {

    }

    private void initWebView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        /*
        设置支持javascript脚本
         */
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);//缩放，设置为true
        mWebView.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
        mWebView.getSettings().setUseWideViewPort(true); // 适应分辨率
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Page scripts reach the H5Bridge object under the global name android.
        mWebView.addJavascriptInterface(new H5Bridge(this), "android");
        mWebView.setInitialScale(150); // 初始缩放150%
        // 禁止混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            // 页面加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismissLoading();
                // After every finished page, the JSUtils script runs inside that page by being
                // loaded as a javascript: URL.
                mWebView.loadUrl("javascript:" + JSUtils.getMathJS(WebViewActivity.this));


                super.onPageFinished(view, url);
            }

            // 页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Read as url == null || (not under the API base URL && host differs from the
                // starting URL's host). Matching links stay in the WebView through the default
                // handling. Other links go to an ACTION_VIEW intent and return true so the WebView
                // does not load them, and a failure to start that intent is only printed.
                if (url == null || !url.startsWith(ApiEnvironment.getBaseUrl())
                        && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActivity.this.url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error aborts the load instead of proceeding.
                handler.cancel();
            }
        });
        // onPageFinished dismisses this dialog, so it stays up until the first page completes.
        loadingDialog.showLoading("", true);
        // The extra headers from NetKeyUtils accompany this initial load.
        mWebView.loadUrl(url, NetKeyUtils.getHeader());
    }

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.web)
    public WebView mWebView;

    @BindView(R.id.tv_big)
    public TextView tvBig;

    @BindView(R.id.tv_small)
    public TextView tvSmall;
    private String url;

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of stepping back through the WebView's
        // history.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields declared above, after the base activity's onCreate has run.
        ButterKnife.bind(this);
    }



    /**
     * Reads the whole asset into memory 2048 bytes at a time and decodes it with the platform
     * default charset. Returns null if opening or reading throws IOException, for example when the
     * asset name does not exist.
     */
    public static String readAssetFile(Context context, String fileName) {

        InputStream is = null;
        ByteArrayOutputStream baos = null;

        try {
            is = context.getAssets().open(fileName);
            baos = new ByteArrayOutputStream();
            int len = -1;
            byte[] buf = new byte[2048];
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }

            // The finally block still closes both streams after this return value has been built.
            return new String(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the buffer does not skip
            // closing the asset stream.
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
