/*
 * Drives the topic-editing screen of SendChatApplyActicity by turning each user action into one
 * RetrofitFactory request run on the io scheduler, with its reply handled on the main thread.
 * Requests read the title and content EditTexts and the activity's id and from fields, then write
 * results back through activity methods such as showLoading, updateButtons, showSettingDialog or
 * closePage. The activity's id is the shared state between calls: "0" selects saveDraft to create
 * a draft, and any other value selects updateDraft, so save callbacks store the returned id for
 * later saves and releases. Successful loads, saves and releases also send a SensorsData event
 * built by one of the private track helpers.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.EditText

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.bean.NormalBean
import cn.syvedor.gitchat.features.myfragment.bean.UserInfoBean
import cn.syvedor.gitchat.features.sendchat.SendChatApplyActicity
import cn.syvedor.gitchat.features.sendchat.bean.GetDraftBean
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean
import cn.syvedor.gitchat.util.getLoginInfoUserBean
import cn.syvedor.gitchat.util.getUserId
import cn.syvedor.gitchat.util.toast

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only the activity reference; all other state is read from or written to mActivity, and
 * every callback touching it runs on the Android main thread because of observeOn.
 */
class SendChatApplyPresenter(val mActivity: SendChatApplyActicity) : SendChatApplyContract.Presenter {

    /**
     * Sends an edit_topic event with only the from value, while trackEditTopic sends the same
     * event with topic fields added; a JSONException is printed, not rethrown, so tracking cannot
     * interrupt the screen.
     */
    override fun reportEditState() {
        try {
            val properties = JSONObject()
            properties.put(" topic_edit_state", mActivity.from)
            SensorsDataAPI.sharedInstance().track("edit_topic", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing, so no request runs until the activity calls one of the other methods.
     */
    override fun start() {
    }

    /**
     * Shows loading, fetches the draft for mActivity.id, fills both fields and records their text
     * as the old values before updateButtons runs; loading is hidden on either error or
     * completion.
     */
    override fun loadDraft() {
        mActivity.showLoading()
        RetrofitFactory.getInstance("SendChatApplyActicity")
                .getDraft(mActivity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<GetDraftBean> {
                    override fun onSubscribe(disposable: Disposable) {}

                    override fun onNext(bean: GetDraftBean) {
                        // A missing nested data object passes null to setText, which leaves the
                        // field empty.
                        mActivity.findViewById<EditText>(R.id.et_title).setText(bean.data?.data?.title)
                        mActivity.findViewById<EditText>(R.id.et_content).setText(bean.data?.data?.description)

                        // The empty-string fallback keeps oldTitle and oldContent non-null even
                        // when the response lacks a title or description.
                        mActivity.oldTitle = bean.data?.data?.title ?: ""
                        mActivity.oldContent = bean.data?.data?.description ?: ""
                        mActivity.updateButtons()

                        // Null ids and titles become the text "null" through toString; Chat_Chat
                        // is true only when the draft type is 0, the same type value releaseTopic
                        // sends when checked is true.
                        trackEditTopic(bean.data?.data?.id.toString(),
                                bean.data?.data?.title.toString(),
                                getLoginInfoUserBean().nickname.toString(),
                                bean.data?.data?.type == 0)
                    }

                    override fun onError(e: Throwable) {
                        mActivity.hideLoading()
                    }

                    override fun onComplete() {
                        mActivity.hideLoading()
                    }
                })
    }

    /**
     * Builds the full edit_topic event: the from value plus topic id, title, author nickname and
     * the Chat_Chat flag; JSON errors are only printed.
     */
    private fun trackEditTopic(topicId: String, topicTitle: String, userName: String, isChatChat: Boolean) {
        try {
            val properties = JSONObject()
            properties.put(" topic_edit_state", mActivity.from)
            properties.put("ChatID", topicId)
            properties.put("ChatID_name", topicTitle)
            properties.put("author_name", userName)
            properties.put("Chat_Chat", isChatChat)
            SensorsDataAPI.sharedInstance().track("edit_topic", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * No loading indicator is shown and errors are ignored, so haveWxBoolean keeps its previous
     * value when the request fails.
     */
    override fun checkWeixinBinding() {
        RetrofitFactory.getInstance(BaseActivity.TAG)
                .userInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UserInfoBean> {
                    override fun onSubscribe(disposable: Disposable) {

                    }

                    override fun onNext(bean: UserInfoBean) {
                        // When checkResponse returns true, the method stops without changing
                        // haveWxBoolean.
                        if (ResponseHelper.checkResponse(mActivity, bean)) {
                            return
                        }

                        // isNullOrEmpty makes both a missing and an empty weixinNum count as
                        // unbound, so haveWxBoolean is true only for a non-empty number.
                        mActivity.haveWxBoolean = !bean.data.data.weixinNum.isNullOrEmpty()
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * releasePending runs once for each onNext. Loading is hidden on either error or completion.
     */
    override fun bindWeixinNum(wxNum: String) {
        // The loading indicator shown here is the one hidden in onError or onComplete below.
        mActivity.showLoading()

        // Only weixinNum is sent, and the user is identified by getUserId converted to a string.
        val params: MutableMap<String, String> = HashMap()
        params["weixinNum"] = wxNum

        RetrofitFactory.getInstance("SendChatApplyActicity")
                .updateUser(
                        getUserId().toString(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NormalBean> {
                    override fun onSubscribe(disposable: Disposable) {}

                    override fun onNext(bean: NormalBean) {
                        // The response body is not examined, so any reply that parses counts as a
                        // successful binding.
                        mActivity.releasePending()
                    }

                    override fun onError(e: Throwable) {
                        mActivity.hideLoading()
                    }

                    override fun onComplete() {
                        mActivity.hideLoading()
                    }
                })
    }

    /**
     * Publishes the topic with the current text of both fields plus the reader count, price and
     * type from the arguments; no loading indicator is shown.
     */
    override fun releaseTopic(sizeNum: Int, price: Float, checked: Boolean) {

        // For example checked = true sends type "0" and checked = false sends "2".
        val topicType = if (checked) "0" else "2"

        // an id of "0" means the topic has not been saved yet
        var topicId = mActivity.id
        if (topicId == "0")
            topicId = ""

        val params = HashMap<String, String>()
        params["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        params["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()
        // Numbers are sent as text: sizeNum 50 becomes "50", and a Float price of 10f becomes
        // "10.0".
        params["readerNum"] = sizeNum.toString()
        params["price"] = price.toString()
        params["type"] = topicType

        RetrofitFactory.getInstance("SendChatApplyActicity")
                .putChatContent(topicId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UploadChatApplyBean> {
                    override fun onSubscribe(disposable: Disposable) {

                    }

                    override fun onNext(bean: UploadChatApplyBean) {
                        // The whole response goes to showInformDialog without a status check;
                        // tracking uses the request's topicId, which is empty for a topic whose id
                        // was "0".
                        mActivity.showInformDialog(bean)

                        trackReleaseTopic(topicId,
                                mActivity.findViewById<EditText>(R.id.et_title).text.toString(),
                                getLoginInfoUserBean().nickname.toString(),
                                price.toString(),
                                checked,
                                sizeNum.toString())
                    }

                    // No loading indicator was shown, so a failure only shows a toast.
                    override fun onError(e: Throwable) {
                        toast("发布失败")
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Sends only a save or update request for the title and content, then on success shows a toast
     * and closes the page.
     */
    override fun saveAndPublishTopic() {
        val params: MutableMap<String, String> = HashMap()

        params["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        params["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        // The same id check appears in all four save methods, so a draft created once is updated
        // on later saves as long as the stored id is no longer "0".
        val call: Observable<UploadChatApplyBean> =
                if (mActivity.id == "0") {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .saveDraft(params)
                } else {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .updateDraft(mActivity.id, params)
                }

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UploadChatApplyBean> {
                    override fun onSubscribe(disposable: Disposable) {}

                    override fun onNext(bean: UploadChatApplyBean) {
                        toast("保存成功")
                        mActivity.id = bean.data?.data?.id.toString()
                        mActivity.closePage()
                        // Tracking runs after closePage and reads the title again from the
                        // activity's EditText, not from the response.
                        trackSaveTopicDraft(bean.data?.data?.id.toString(),
                                mActivity.findViewById<EditText>(R.id.et_title).text.toString(),
                                getLoginInfoUserBean().nickname.toString())
                    }

                    override fun onComplete() {}
                    // A failure only shows a toast; the page stays open and the id is unchanged.
                    override fun onError(e: Throwable) {
                        toast("保存失败")
                    }
                })

    }

    /**
     * Sends the same save-or-update request without showing loading or a toast here; the reply is
     * handled by a new SaveTopicObserver instance.
     */
    override fun saveTopicSilently() {
        val params: MutableMap<String, String> = HashMap()

        params["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        params["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        val call: Observable<UploadChatApplyBean> =
                if (mActivity.id == "0") {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .saveDraft(params)
                } else {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .updateDraft(mActivity.id, params)
                }

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveTopicObserver())

    }

    /**
     * Same as saveAndPublishTopic except that closePage is not called after saving.
     */
    override fun saveTopicDraft() {
        // Only title and description are sent, so reader count, price and type are left for
        // releaseTopic.
        val params: MutableMap<String, String> = HashMap()

        params["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        params["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        val call: Observable<UploadChatApplyBean> =
                if (mActivity.id == "0") {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .saveDraft(params)
                } else {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .updateDraft(mActivity.id, params)
                }

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UploadChatApplyBean> {
                    override fun onSubscribe(disposable: Disposable) {}

                    override fun onNext(bean: UploadChatApplyBean) {
                        toast("保存成功")
                        // The Elvis fallback keeps the current id when the response has no id, so
                        // an existing draft id is never overwritten with null.
                        mActivity.id = bean.data?.data?.id?.toString() ?: mActivity.id

                        trackSaveTopicDraft(bean.data?.data?.id.toString(),
                                mActivity.findViewById<EditText>(R.id.et_title).text.toString(),
                                getLoginInfoUserBean().nickname.toString())
                    }

                    override fun onComplete() {}
                    // Failures are ignored here: no toast, no id change and no tracking event.
                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Saves the draft and then opens the setting dialog, so a later releaseTopic call reads the id
     * returned by this save rather than "0".
     */
    override fun submitTopic() {
        val params: MutableMap<String, String> = HashMap()

        params["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        params["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        // A new draft is created only when the id is "0"; otherwise the existing draft is updated
        // in place.
        val call: Observable<UploadChatApplyBean> =
                if (mActivity.id == "0") {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .saveDraft(params)
                } else {
                    RetrofitFactory
                            .getInstance("SendChatApplyActicity")
                            .updateDraft(mActivity.id, params)
                }

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UploadChatApplyBean> {
                    override fun onSubscribe(disposable: Disposable) {}

                    override fun onNext(bean: UploadChatApplyBean) {
                        // The id is stored before showSettingDialog runs, so it sees the saved id.
                        mActivity.id = bean.data?.data?.id?.toString() ?: mActivity.id
                        mActivity.showSettingDialog()

                        trackSaveTopicDraft(bean.data?.data?.id.toString(),
                                mActivity.findViewById<EditText>(R.id.et_title).text.toString(),
                                getLoginInfoUserBean().nickname.toString())
                    }

                    override fun onComplete() {}
                    // On failure the setting dialog is not shown, so the user cannot reach release
                    // settings without a saved draft.
                    override fun onError(e: Throwable) {
                        toast("保存失败")
                    }
                })
    }

    /**
     * Sends save_topic_draft with the from value, the id from the response, the title and the
     * author nickname; each of the three inline save callbacks uses it.
     */
    private fun trackSaveTopicDraft(topicId: String, topicTitle: String, userName: String) {
        try {
            val properties = JSONObject()
            properties.put(" topic_edit_state", mActivity.from)
            properties.put("ChatID", topicId)
            properties.put("ChatID_name", topicTitle)
            properties.put("author_name", userName)
            SensorsDataAPI.sharedInstance().track("save_topic_draft", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends release_topic without the edit-state property; price and qualified_number arrive as
     * strings, and Chat_Chat carries the checked flag.
     */
    private fun trackReleaseTopic(topicId: String, topicTitle: String, userName: String, topicPrice: String, isChatChat: Boolean, qualifiedNumber: String) {
        try {
            val properties = JSONObject()
            properties.put("ChatID", topicId)
            properties.put("ChatID_name", topicTitle)
            properties.put("author_name", userName)
            properties.put("price", topicPrice)
            properties.put("Chat_Chat", isChatChat)
            properties.put("qualified_number", qualifiedNumber)
            SensorsDataAPI.sharedInstance().track("release_topic", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
