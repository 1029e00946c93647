package cn.syvedor.gitchat.base

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean
import cn.syvedor.gitchat.dialog.getNetError as netError

import unnamed.LoadingDialog

/**
 * Base of the app's screens, the activity analogue of BaseFragment: shows layoutId, binds the
 * views with ButterKnife, keeps the screen in ActivityManager's stack and then runs the setup
 * hooks that subclasses override (intent, views, lists, listeners, then data).
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Java subclasses give it through getLayoutId(), Kotlin ones as a constructor property; a
     * screen that names neither falls back to getLayoutResId().
     */
    protected open val layoutId: Int
        get() = getLayoutResId()

    @JvmField
    var loadingDialog: LoadingDialog? = null

    /**
     * The same dialog as loadingDialog, under the names some screens use.
     */
    @JvmField
    var loadingHelper: LoadingDialog? = null
    @JvmField
    var progress: LoadingDialog? = null
    val mLoadingDialog: LoadingDialog?
        get() = loadingDialog

    /**
     * Time of the last accepted tap; screens ignore taps within a second of it.
     */
    @JvmField
    var lastClickTime: Long = 0
    @JvmField
    var NULLTime: Long = 0
    @JvmField
    var lastActionTime: Long = 0

    /**
     * Requests still running that share the loading dialog; the last one to finish hides it.
     */
    @JvmField
    var loadingCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        ButterKnife.bind(this)
        loadingDialog = LoadingDialog(this)
        loadingHelper = loadingDialog
        progress = loadingDialog
        ActivityManager.add(this)

        parseIntent()
        parseIntentArgs()
        loadIntentData()
        initStatusBar()
        initTitle()
        initView()
        initViews()
        initList()
        setupRecyclerView()
        initListener()
        initListeners()
        initEvents()
        initData()
        loadData()
        loadCreationData()
        initPage()
        loadVipState()
        hideWhiteBar()
        initTrack()
    }

    override fun onDestroy() {
        ActivityManager.remove(this)
        super.onDestroy()
    }

    protected open fun getLayoutResId(): Int = 0

    protected open fun parseIntent() {}
    protected open fun parseIntentArgs() {}
    protected open fun loadIntentData() {}
    protected open fun initStatusBar() {}
    protected open fun initTitle() {}
    protected open fun initView() {}
    protected open fun initViews() {}
    protected open fun initList() {}
    protected open fun setupRecyclerView() {}
    protected open fun initListener() {}
    protected open fun initListeners() {}
    protected open fun initEvents() {}
    protected open fun initData() {}
    protected open fun loadData() {}
    protected open fun loadCreationData() {}
    protected open fun initPage() {}
    protected open fun loadVipState() {}
    protected open fun hideWhiteBar() {}
    protected open fun initTrack() {}

    /**
     * Hook for a screen to react to a returned result; the screen calls it itself.
     */
    protected open fun onResultReceived() {}

    override fun onClick(v: View) {}

    fun showLoading() {
        loadingDialog?.showLoading()
    }

    fun hideLoading() {
        loadingDialog?.hideLoading()
    }

    /**
     * Starts cls with the bundle, if any, under the "data" extra that the screens read.
     */
    fun openActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        startActivity(intent)
    }

    fun goToActivity(cls: Class<*>, bundle: Bundle?) {
        openActivity(cls, bundle)
    }

    fun navigateTo(cls: Class<*>, bundle: Bundle?) {
        openActivity(cls, bundle)
    }

    /**
     * Finishes every screen on the stack.
     */
    fun exitApp() {
        ActivityManager.removeAll()
    }

    /**
     * Finishes the screens on the stack; a screen started just before is not on it yet and stays
     * (closePage, closeActivity, clearTaskAndFinish and finishWithResult are the same step under
     * other names).
     */
    fun closeOtherPages() {
        ActivityManager.removeAll()
    }

    open fun closePage() {
        ActivityManager.removeAll()
    }

    fun closeActivity() {
        ActivityManager.removeAll()
    }

    fun clearTaskAndFinish() {
        ActivityManager.removeAll()
    }

    fun finishWithResult() {
        ActivityManager.removeAll()
    }

    /**
     * true when the answer failed (code != 200): a code of -1 logs out, any other shows the server
     * error toast.
     */
    fun <T : BaseStatusBean> getNetError(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> isResponseError(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> checkResponseError(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> hasResponseError(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> isApiError(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> handleStatusError(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> handleResponseError(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> isErrorResponse(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> checkResponse(bean: BaseBean<T>): Boolean = netError(this, bean)

    fun <T : BaseStatusBean> handleError(bean: BaseBean<T>): Boolean = netError(this, bean)

    companion object {
        /**
         * Tags handed to ApiClientHolder.getApi / RetrofitFactory.getInstance; the screens use
         * them under these names.
         */
        const val TAG = "BaseActivity"
        const val tag = TAG
        const val apiTag = TAG
        const val context = TAG
        const val appContext = TAG
        const val DEFAULT_API = TAG
        const val DEFAULT_API_TYPE = TAG
    }
}
