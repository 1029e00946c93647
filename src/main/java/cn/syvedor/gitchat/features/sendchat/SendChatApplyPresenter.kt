/*
 * Backs the screen for writing a chat application: it reads the title and content fields from the
 * activity, sends them through the RetrofitFactory service and reports results back through
 * activity methods. The shared state is mActivity.id, where "0" means no draft exists on the
 * server yet; the first save creates one and stores the returned id, and later saves update it.
 * Each request subscribes on the IO scheduler and observes on the Android main thread, so
 * callbacks can touch views directly. Successful saves, releases and draft loads also send
 * analytics events through SensorsDataAPI.
 */
package cn.syvedor.gitchat.features.sendchat

import android.widget.EditText
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.bean.NormalBean
import cn.syvedor.gitchat.dialog.getNetError
import cn.syvedor.gitchat.features.myfragment.bean.UserInfoBean
import cn.syvedor.gitchat.features.sendchat.bean.GetDraftBean
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean
import cn.syvedor.gitchat.net.RetrofitFactory
import cn.syvedor.gitchat.util.getLoginInfoUserBean
import cn.syvedor.gitchat.util.getUserId
import cn.syvedor.gitchat.util.toast
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * Every method reads the form views and the draft id from mActivity and reports outcomes only by
 * calling back into it.
 */
class SendChatApplyPresenter(val mActivity: SendChatApplyActicity) : SendChatApplyContract.Presenter {
    /**
     * Nothing is loaded here; the activity starts each request by calling one of the methods
     * below.
     */
    override fun start() {
    }


    /**
     * Saves without leaving the screen and shows a toast on success. Errors are ignored, so a
     * failed save gives no feedback.
     */
    override fun saveDraft() {
        val map = HashMap<String,String>()
        map["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        map["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        (if (mActivity.id == "0") {
            // An id of "0" creates a new draft and any other id updates that one. The whole if
            // expression is cast, so one subscription handles whichever call was chosen.
            RetrofitFactory.getInstance("SendChatApplyActicity").saveDraft(map)
        } else {
            RetrofitFactory.getInstance("SendChatApplyActicity").changeDraft(mActivity.id, map)
        } as Observable<UploadChatApplyBean>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UploadChatApplyBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: UploadChatApplyBean) {
                toast("保存成功")
                // Keeps the current id when the response carries none. For example, with id "0"
                // and a response id of 57, id becomes "57" and the next save goes through
                // changeDraft.
                mActivity.id = bean.data?.data?.id?.toString() ?: mActivity.id
                // The title for the event is read from the view again when the response arrives,
                // not taken from the map that was sent.
                upSensorsave_topic_draft(bean.data?.data?.id.toString(), mActivity.findViewById<EditText>(R.id.et_title).text.toString(), getLoginInfoUserBean().nickname.toString())

            }

            override fun onError(e: Throwable) {

            }

        })
    }

    /**
     * Sends the same create-or-update request as saveDraft, but closes the screen through
     * realfinish on success. On failure it shows a toast and stays open.
     */
    override fun saveDraftAndBack() {
        val map = HashMap<String,String>()
        map["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        map["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        (if (mActivity.id == "0") {
            RetrofitFactory.getInstance("SendChatApplyActicity").saveDraft(map)
        } else {
            RetrofitFactory.getInstance("SendChatApplyActicity").changeDraft(mActivity.id, map)
        } as Observable<UploadChatApplyBean>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UploadChatApplyBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: UploadChatApplyBean) {
                toast("保存成功")
                mActivity.id = bean.data?.data?.id.toString()
                mActivity.realfinish()
                upSensorsave_topic_draft(bean.data?.data?.id.toString(), mActivity.findViewById<EditText>(R.id.et_title).text.toString(), getLoginInfoUserBean().nickname.toString())

            }

            override fun onError(e: Throwable) {
                toast("保存失败")
            }

        })
    }

    /**
     * Sends the same request with no success toast, then moves to the next step through
     * setSettingPare.
     */
    override fun saveDraftAndGoNext() {
        val map = HashMap<String,String>()
        map["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        map["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        (if (mActivity.id == "0") {
            RetrofitFactory.getInstance("SendChatApplyActicity").saveDraft(map)
        } else {
            RetrofitFactory.getInstance("SendChatApplyActicity").changeDraft(mActivity.id, map)
        } as Observable<UploadChatApplyBean>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UploadChatApplyBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: UploadChatApplyBean) {
                // The id is stored before setSettingPare runs, so the next step sees the server's
                // draft id.
                mActivity.id = bean.data?.data?.id.toString()
                mActivity.setSettingPare()
                upSensorsave_topic_draft(bean.data?.data?.id.toString(), mActivity.findViewById<EditText>(R.id.et_title).text.toString(), getLoginInfoUserBean().nickname.toString())

            }

            override fun onError(e: Throwable) {
                toast("保存失败")
            }

        })
    }

    /**
     * Also creates a draft when id is "0". It differs from saveDraft only in sending no analytics
     * event.
     */
    override fun changeDraft() {
        val map = HashMap<String,String>()
        map["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        map["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()

        (if (mActivity.id == "0") {
            RetrofitFactory.getInstance("SendChatApplyActicity").saveDraft(map)
        } else {
            RetrofitFactory.getInstance("SendChatApplyActicity").changeDraft(mActivity.id, map)
        } as Observable<UploadChatApplyBean>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UploadChatApplyBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            // Like the other save methods, the returned id is stored so the next call updates
            // this draft.
            override fun onNext(bean: UploadChatApplyBean) {
                toast("保存成功")
                mActivity.id = bean.data?.data?.id?.toString() ?: mActivity.id
            }

            override fun onError(e: Throwable) {

            }

        })

    }

    /**
     * sizeNum becomes readerNum and price is sent as text; checked selects the type code.
     */
    override fun upLoadChat(sizeNum: Int, price: Float, checked: Boolean) {
        val type: String
        // checked sends type "0" and unchecked sends "2". getDraft reports type 0 as Chat_Chat
        // true, matching this mapping.
        if (checked) {
            type = "0"
        } else {
            type = "2"
        }
        // a new chat (id "0") is uploaded without an id
        var upId: String = mActivity.id
        if (upId == "0") {
            upId = ""
        }
        val map = HashMap<String,String>()
        map["title"] = mActivity.findViewById<EditText>(R.id.et_title).text.toString()
        map["description"] = mActivity.findViewById<EditText>(R.id.et_content).text.toString()
        // Example: sizeNum 20 and price 9.9f give readerNum "20" and price "9.9".
        map["readerNum"] = sizeNum.toString()
        map["price"] = price.toString()
        map["type"] = type

        // upId is either an empty string or the existing draft id.
        RetrofitFactory.getInstance("SendChatApplyActicity").upLoadChat(upId, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UploadChatApplyBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(bean: UploadChatApplyBean) {
                // The dialog only opens on a response. A failed upload shows a toast.
                mActivity.openDialog(bean)
                // The analytics event reuses upId and the same price and reader-number strings
                // that were sent in the request.
                upSensorReleaseTopic(upId, mActivity.findViewById<EditText>(R.id.et_title).text.toString(), getLoginInfoUserBean().nickname.toString(), price.toString(), checked, sizeNum.toString())
            }

            override fun onError(e: Throwable) {
                toast("发布失败")
            }

        })
    }

    /**
     * Shows progress, then fills the form from the draft stored under mActivity.id.
     */
    override fun getDraft() {
        mActivity.showProgress()
        RetrofitFactory.getInstance("SendChatApplyActicity").getDraft(mActivity.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<GetDraftBean> {
            override fun onNext(t: GetDraftBean) {
                mActivity.findViewById<EditText>(R.id.et_title).setText(t.data?.data?.title)
                mActivity.findViewById<EditText>(R.id.et_content).setText(t.data?.data?.description)
                // A missing title or description is stored as an empty string.
                mActivity.setOldTitle(t.data?.data?.title ?: "")
                mActivity.setOldContent(t.data?.data?.description ?: "")
                // Runs after the fields and the stored old values are set, so it works from the
                // loaded draft.
                mActivity.changeCanNextStyle()
                // Chat_Chat is true only when the draft's type is 0.
                upSensorEditTopic(t.data?.data?.id.toString(), t.data?.data?.title.toString(), getLoginInfoUserBean().nickname.toString(), t.data?.data?.type==0)
            }

            // Progress is dismissed on both error and completion, so either ending clears it.
            override fun onError(e: Throwable) {
                mActivity.checkDissMissProgress()
            }

            override fun onComplete() {
                mActivity.checkDissMissProgress()
            }

            override fun onSubscribe(d: Disposable) {

            }

        })
    }

    /**
     * Saves the user's WeChat number for the current user id before an upload.
     */
    override fun putWeixinNum(wxNum: String) {
        mActivity.showProgress()
        val map = HashMap<String, String>()
        map["weixinNum"] = wxNum
        RetrofitFactory.getInstance("SendChatApplyActicity").putWeixinNum(getUserId().toString(), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<NormalBean> {
            override fun onNext(t: NormalBean) {
                // The upload continues only after the server accepts the number. On error, only
                // the progress is cleared.
                mActivity.uploadChatOnActivity()
            }

            override fun onError(e: Throwable) {
                mActivity.checkDissMissProgress()
            }

            override fun onComplete() {
                mActivity.checkDissMissProgress()
            }

            override fun onSubscribe(d: Disposable) {

            }

        })
    }

    /**
     * Sends an "edit_topic" event with the draft's id, title, author name and type flag, plus
     * mActivity.from as the edit state.
     */
    private fun upSensorEditTopic(it: String, chatName: String, author_name: String, Chat_Chat: Boolean) {
        try {
            val sensorObj = JSONObject()
            sensorObj.put(" topic_edit_state",mActivity.from)
            sensorObj.put("ChatID", it)
            sensorObj.put("ChatID_name", chatName)
            sensorObj.put("author_name", author_name)
            sensorObj.put("Chat_Chat", Chat_Chat)

            // If any put throws JSONException, the exception is printed and no event is tracked.
            SensorsDataAPI.sharedInstance().track("edit_topic", sensorObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends "edit_topic" with only the edit state, for cases where no draft data is available.
     */
    override fun sendEmptyEditSensor() {
        try {
            val sensorObj = JSONObject()
            sensorObj.put(" topic_edit_state",mActivity.from)
            SensorsDataAPI.sharedInstance().track("edit_topic", sensorObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the user profile to tell the activity whether a WeChat number is already on file.
     * The service instance is looked up with BaseActivity.TAG rather than the screen's own name.
     */
    override fun haveWx() {
        RetrofitFactory.getInstance(BaseActivity.TAG).getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<UserInfoBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: UserInfoBean) {
                        // When getNetError returns true, the method stops and the flag is left
                        // unchanged.
                        if (getNetError(mActivity, t)) return
                        // A null or empty weixinNum gives false, and any other value gives true.
                        mActivity.setHaveWxBoolean(t.data.data.weixinNum.isNullOrEmpty() == false)

                    }

                    override fun onError(e: Throwable) {

                    }

                })
    }

    /**
     * Sends a "release_topic" event. Parameters map in order to ChatID, ChatID_name, author_name,
     * price, Chat_Chat and qualified_number.
     */
    private fun upSensorReleaseTopic(it: String, s: String, author_name: String, toString: String, z:Boolean, qualified_number:String) {
        try {
            val sensorObj = JSONObject()
            sensorObj.put("ChatID", it)
            sensorObj.put("ChatID_name", s)
            sensorObj.put("author_name", author_name)
            sensorObj.put("price", toString)
            sensorObj.put("Chat_Chat", z)
            sensorObj.put("qualified_number", qualified_number)


            SensorsDataAPI.sharedInstance().track("release_topic", sensorObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a "save_topic_draft" event with the edit state, draft id, title and author name. The
     * three draft-saving paths use it, but changeDraft does not.
     */
    private fun upSensorsave_topic_draft(it: String, s: String,author_name: String) {
        try {
            val sensorObj = JSONObject()
            sensorObj.put(" topic_edit_state",mActivity.from)
            sensorObj.put("ChatID", it)
            sensorObj.put("ChatID_name", s)
            sensorObj.put("author_name", author_name)

            SensorsDataAPI.sharedInstance().track("save_topic_draft", sensorObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
