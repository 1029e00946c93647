/*
 * Shows one author's profile page, a follow button and a three-page pager of the author's content.
 * initData builds the view model with a placeholder AuthorInfo, starts the network load and draws
 * the header once from that placeholder. It then wires the tabs and pager. Later responses write
 * into the view model and call refreshViews again, so the header always reflects the view model's
 * current value. authorId is lateinit and is read by nearly every method, so parseIntentArgs has
 * to set it before initData runs.
 */
package cn.syvedor.gitchat.features.author

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.bean.BaseStatusBean
import cn.syvedor.gitchat.bean.NormalBean
import cn.syvedor.gitchat.features.author.fragment.AuthorChatsFragment
import cn.syvedor.gitchat.features.author.fragment.AuthorColumnsFragment
import cn.syvedor.gitchat.features.author.fragment.AuthorFiveFragment
import cn.syvedor.gitchat.features.author.liveData.AuthorBean
import cn.syvedor.gitchat.features.author.liveData.AuthorViewModel
import cn.syvedor.gitchat.features.author.liveData.AuthorViewModelFactory
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean
import cn.syvedor.gitchat.features.homefragment.adapter.FmPagerAdapter
import cn.syvedor.gitchat.features.mydata.MyDataActivity
import cn.syvedor.gitchat.features.star.StarActivity
import cn.syvedor.gitchat.util.isLogi
import cn.syvedor.gitchat.util.getLoginNeedRefersh
import cn.syvedor.gitchat.util.openLogin
import cn.syvedor.gitchat.util.toast
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_author2.*
import org.json.JSONObject
import unnamed.ApiClientHolder
import unnamed.AuthorInfo
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.Glide
import unnamed.ResponseHelper
import io.reactivex.Observer
import unnamed.ShareDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * layoutId is overridden through a defaulted constructor parameter; since every parameter has a
 * default, Kotlin also emits the no-argument constructor Android uses, so activity_author2 is the
 * layout in effect.
 */
class AuthorActivity(override val layoutId: Int = R.layout.activity_author2) : BaseActivity() {
    private lateinit var authorViewModel: AuthorViewModel
    private lateinit var authorId: String
    /**
     * Limits the re-initialisation in onRestart to once while logged in; it goes back to 0
     * whenever onRestart finds the user logged out.
     */
    private var refreshCount = 0
    /**
     * Cleared and refilled on every initData, so a second run from onRestart still leaves exactly
     * three fragments.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val tag = "AuthorActivity"
    /**
     * Kept so listener lambdas and anonymous Observer objects can reach the activity, where a bare
     * this would mean the observer.
     */
    private val activity = this

    override fun initData() {
        // Placeholder value so infoLiveData already holds an AuthorInfo before the request
        // returns; refreshViews force-unwraps that value and would throw on null.
        val authorInfo = AuthorInfo(
            "",
            1,
            1,
            false,
            false,
            false,
            false,
            false,
            1,
            "",
            "",
            "",
            ""
        )
        // The factory's AuthorInfo is only used when no AuthorViewModel exists yet for this
        // activity; an existing instance is returned unchanged.
        authorViewModel = ViewModelProviders.of(
            this, AuthorViewModelFactory(
                authorInfo
            )
        ).get(AuthorViewModel::class.java)
        // Asynchronous, so refreshViews below first draws the placeholder, and loadAuthor's onNext
        // redraws once real data arrives.
        loadAuthor()
        setAuthorHeaderOnClick()
        refreshViews()

        // Insertion order fixes pager positions: 0 chats, 1 columns, 2 five, matching the indices
        // used by the tab clicks and updateTabStyle.
        fragments.clear()
        fragments.add(AuthorChatsFragment(authorId))
        fragments.add(AuthorColumnsFragment(authorId))
        fragments.add(AuthorFiveFragment(authorId))

        findViewById<RelativeLayout>(R.id.rl_chat).setOnClickListener {
            // setCurrentItem also fires onPageSelected when the page actually changes, which
            // applies the same style again.
            viewPager.setCurrentItem(0)
            updateTabStyle(0)
        }
        findViewById<RelativeLayout>(R.id.rl_column).setOnClickListener {
            viewPager.setCurrentItem(1)
            updateTabStyle(1)
        }
        findViewById<RelativeLayout>(R.id.rl_five).setOnClickListener {
            viewPager.setCurrentItem(2)
            updateTabStyle(2)
        }

        viewPager.adapter = FmPagerAdapter(fragments, supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the tab styling in step when the user swipes instead of tapping.
            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
            }
        })
    }

    /**
     * The selected tab gets the dark text colour and a visible underline; the other two get gray
     * text and hidden lines. Any position other than 0, 1 or 2 changes nothing.
     */
    private fun updateTabStyle(pos: Int) {
        when (pos) {
            0 -> {
                tv_chat.setTextColor(resources.getColor(R.color.gray_03081A))
                tv_column.setTextColor(resources.getColor(R.color.gray_989CA8))
                tv_five.setTextColor(resources.getColor(R.color.gray_989CA8))
                line_chat.visibility = View.VISIBLE
                line_column.visibility = View.GONE
                line_five.visibility = View.GONE
            }
            1 -> {
                tv_chat.setTextColor(resources.getColor(R.color.gray_989CA8))
                tv_column.setTextColor(resources.getColor(R.color.gray_03081A))
                tv_five.setTextColor(resources.getColor(R.color.gray_989CA8))
                line_chat.visibility = View.GONE
                line_column.visibility = View.VISIBLE
                line_five.visibility = View.GONE
            }
            2 -> {
                tv_chat.setTextColor(resources.getColor(R.color.gray_989CA8))
                tv_column.setTextColor(resources.getColor(R.color.gray_989CA8))
                tv_five.setTextColor(resources.getColor(R.color.gray_03081A))
                line_chat.visibility = View.GONE
                line_column.visibility = View.GONE
                line_five.visibility = View.VISIBLE
            }
        }
    }

    override fun parseIntentArgs() {
        // Reads "id" from the Bundle extra "data"; a missing id becomes the text "null" through
        // toString, while a missing bundle throws.
        authorId = intent.getBundleExtra("data").getString("id").toString()
    }

    fun follow() {
        // isLogi returns a nullable Boolean that is force-unwrapped. A user who is not logged in
        // is sent to openLogin(3) and no request is made.
        if (!isLogi()!!) {
            openLogin(3)
            return
        }

        // Tracked before the request, so the event is recorded even when following then fails; a
        // null name is sent as "null".
        trackFollow(authorId, authorViewModel.infoLiveData().value?.name().toString())

        val header = mutableMapOf<String, String>()
        header["customerId"] = authorId

        val api = ApiClientHolder.getApi(tag)
        api.addFollow(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NormalBean> {
                // Counts as success only when code is 200 and data.status is 0. Anything else, or
                // an error, leaves the follow state unchanged without a message.
                override fun onNext(bean: NormalBean) {
                    if (bean.code == 200) {
                        val data: BaseStatusBean = bean.data
                        if (data.status == 0) {
                            toast("已关注")
                            authorViewModel.setFollowed(true)
                            refreshViews()
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    /**
     * Has no login check of its own. It is reached from the focus button only when the view model
     * already says followed.
     */
    fun unfollow() {
        val header = mutableMapOf<String, String>()
        header["customerId"] = authorId

        val api = ApiClientHolder.getApi(tag)
        api.cancelFollow(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NormalBean> {
                override fun onNext(bean: NormalBean) {
                    if (bean.code == 200) {

                        val data: BaseStatusBean = bean.data

                        if (data.status == 0) {
                            toast("取消关注")
                            authorViewModel.setFollowed(false)
                            refreshViews()
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    fun openMyData() {
        val intent = Intent(activity, MyDataActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Loading is shown before subscribing and hidden in onComplete or onError, whichever ends the
     * stream. A non-200 code returns early, but onComplete still hides the indicator.
     */
    fun loadAuthor() {
        activity.showLoading()
        val api = ApiClientHolder.getApi(tag)
        api.getAuthor(authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AuthorBean> {
                override fun onNext(bean: AuthorBean) {
                    if (bean.code != 200) {
                        return
                    }
                    // The author record sits two levels down, in bean.data.data.
                    authorViewModel.setAuthorInfo(bean.data.data)
                    refreshViews()
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    activity.hideLoading()
                }

                override fun onError(e: Throwable) {
                    activity.hideLoading()
                }
            })
    }

    /**
     * Accessors used mainly by the click lambdas in setAuthorHeaderOnClick.
     */
    fun getFragments(): java.util.ArrayList<Fragment> {
        return fragments
    }

    fun getAuthorId(): String {
        return authorId
    }

    fun setAuthorId(authorId: String) {
        this.authorId = authorId
    }

    fun getActivity(): AuthorActivity {
        return activity
    }

    fun getAuthorViewModel(): AuthorViewModel {
        return authorViewModel
    }

    fun setAuthorViewModel(authorViewModel: AuthorViewModel) {
        this.authorViewModel = authorViewModel
    }

    /**
     * Requests share data keyed by an authorId header. It uses BaseActivity.TAG for the API client
     * instead of this activity's tag.
     */
    fun share() {
        val header = mutableMapOf<String, String>()
        header["authorId"] = authorId

        val api = ApiClientHolder.getApi(BaseActivity.TAG)
        api.getShare(header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ShareBean> {
                override fun onNext(bean: ShareBean) {
                    // When ResponseHelper.hasError reports true for the response, no dialog is
                    // shown.
                    if (ResponseHelper.hasError(activity, bean)) {
                        return
                    }
                    activity.showShareDialog(bean)
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    fun getTag(): String {
        return tag
    }

    /**
     * Redraws the whole header from infoLiveData().value, which every branch force-unwraps. The
     * button state is chosen in priority order: own profile, then followed, then not followed. For
     * example, isSelf true with isFollowed true still shows the edit label.
     */
    fun refreshViews() {

        if (authorViewModel.infoLiveData().value?.isSelf()!!) {
            tv_focus.text = "编辑资料"
            tv_focus.setTextColor(resources.getColor(R.color.white))
            tv_focus.background = resources.getDrawable(R.drawable.add_bg_main)
        } else if (authorViewModel.infoLiveData().value?.isFollowed()!!) {
            tv_focus.text = "已关注"
            tv_focus.setTextColor(resources.getColor(R.color.gray_989CA8))
            tv_focus.background = resources.getDrawable(R.drawable.add_bg_gray_guanzhu)
        } else {
            tv_focus.text = "关注"
            tv_focus.setTextColor(resources.getColor(R.color.white))
            tv_focus.background = resources.getDrawable(R.drawable.add_bg_main)
        }

        tv_name.text = authorViewModel.infoLiveData().value?.name()
        tv_author_title.text = authorViewModel.infoLiveData().value?.title()

        tv_author_details.text = authorViewModel.infoLiveData().value?.details()
        // The badges here are only ever switched to visible, never back to hidden.
        if (authorViewModel.infoLiveData().value?.isColumnAuthor!!) {
            iv_authot_flag2.visibility = View.VISIBLE
            tv_authot_flag2.visibility = View.VISIBLE
        }
        if (authorViewModel.infoLiveData().value?.isChatAuthor!!) {
            iv_authot_flag1.visibility = View.VISIBLE
            tv_authot_flag1.visibility = View.VISIBLE
        }
        if (authorViewModel.infoLiveData().value?.isVip()!!) {
            iv_vip_flag.visibility = View.VISIBLE
        }

        tv_name.text = authorViewModel.infoLiveData().value?.name()
        // Loads the avatar as a bitmap with a placeholder and centre crop. setResource then wraps
        // it in a circular RoundedBitmapDrawable instead of setting the square bitmap.
        Glide.with(this)
            .load(authorViewModel.infoLiveData().value?.avatar())
            .asBitmap()
            .placeholder(R.mipmap.headsculpture)
            .centerCrop()
            .into(object : BitmapImageViewTarget(iv_header) {
                override fun setResource(resource: Bitmap) {
                    val circularBitmap = RoundedBitmapDrawableFactory.create(resources, resource)
                    circularBitmap.isCircular = true
                    iv_header.setImageDrawable(circularBitmap) // 显示Bitmap
                }
            })
        // toString on a nullable receiver would give "null", though a null value would already
        // have thrown above.
        tv_favnum.text = authorViewModel.infoLiveData().value?.favNum().toString() // 点赞数
        tv_fansnum.text = authorViewModel.infoLiveData().value?.fansNum().toString() // 粉丝数

        tv_textcount.text = authorViewModel.infoLiveData().value?.textCount().toString()
        tv_fivecount.text = authorViewModel.infoLiveData().value?.fiveCount().toString()

    }

    fun showShareDialog(shareBean: ShareBean) {
        val dialog =
            ShareDialog(this)
                .setShareBean(shareBean)
        dialog.show()
    }

    /**
     * Re-runs initData only when the user is logged in, getLoginNeedRefersh is true, refreshCount
     * is 0, and authorId is not "1". For example, after returning logged in, the first restart
     * reloads; later restarts skip until a logged-out restart resets the count.
     */
    override fun onRestart() {
        if (isLogi()!! && getLoginNeedRefersh() && refreshCount == 0) {
            if (!authorId.equals("1")) {
                refreshCount++
                initData()
            }
        }
        if (!isLogi()!!) {
            refreshCount = 0
        }
        super.onRestart()
    }

    /**
     * Wires the header controls. rl1 and rl2 both open StarActivity with the author id passed as
     * "cid" inside a "data" bundle, the same shape parseIntentArgs reads.
     */
    fun setAuthorHeaderOnClick() {
        iv_return.setOnClickListener {
            activity.finish()
        }
        iv_share.setOnClickListener {
            activity.share()
        }

        rl1.setOnClickListener {
            val intent = Intent(activity, StarActivity::class.java)
            val bundle = Bundle()
            bundle.putString("cid", activity.getAuthorId())
            intent.putExtra("data", bundle)
            activity.startActivity(intent)
        }
        rl2.setOnClickListener {
            val intent = Intent(activity, StarActivity::class.java)
            val bundle = Bundle()
            bundle.putString("cid", activity.getAuthorId())
            intent.putExtra("data", bundle)
            activity.startActivity(intent)
        }
        // Uses the same priority as refreshViews, so the action matches the label shown: edit
        // profile, follow, or unfollow.
        tv_focus.setOnClickListener {
            if (activity.getAuthorViewModel().infoLiveData().value?.isSelf()!!) {
                activity.openMyData()
            } else if (!activity.getAuthorViewModel().infoLiveData().value?.isFollowed()!!) {
                activity.follow()
            } else {
                activity.unfollow()
            }
        }
    }

    /**
     * Reports a "follow" analytics event with the author id and name. Any exception, including
     * JSONException from put, is caught and printed, so tracking cannot stop follow from sending
     * its request.
     */
    private fun trackFollow(authorId: String, authorName: String) {
        try {
            val obj = JSONObject()
            obj.put("author_ID", authorId)
            obj.put("author_name", authorName)
            SensorsDataAPI.sharedInstance().track("follow", obj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
