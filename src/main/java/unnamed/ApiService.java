/*
 * Declares the Retrofit endpoints the screens call, grouped into login, profile, VIP and orders,
 * lists, creation, discussion, notices and collections. Many endpoints appear under several method
 * names with the same verb, path, parameters and bean, so whichever name a screen imports, the
 * request sent is the same. Form posts carry their fields in a string map, and list reads take
 * page and size as query ints. Item actions put the item's id into the path.
 */
package unnamed;

import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.book.bean.BookChapterBean;
import cn.syvedor.gitchat.features.book.bean.BookDataBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ColumListNetBean;
import cn.syvedor.gitchat.features.chatdiscussion.bean.ChatDiscussionBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListCreateBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListDetailBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.features.collect.bean.SubscribeBean;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectBean;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectPageBean;
import cn.syvedor.gitchat.features.coupon.bean.CouponBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyBean;
import cn.syvedor.gitchat.features.creation.m.MyCreationNumBean;
import cn.syvedor.gitchat.features.feedback.bean.FeeDBackBean;
import cn.syvedor.gitchat.features.homefragment.bean.ChatDataBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyAllCodeBean;
import cn.syvedor.gitchat.features.login.bean.CheckBean;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.bean.PopBean;
import cn.syvedor.gitchat.features.main.bean.UserVipBean;
import cn.syvedor.gitchat.features.messagefragment.bean.MessageSystemBean;
import cn.syvedor.gitchat.features.myasset.bean.FootPrintBean;
import cn.syvedor.gitchat.features.mydata.bean.JobsBaseBean;
import cn.syvedor.gitchat.features.pay.bean.OrderCbBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitBean;
import cn.syvedor.gitchat.features.reply.bean.AddQuestionColumBean;
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean;
import cn.syvedor.gitchat.features.splashAndGuide.bean.VersionBean;
import cn.syvedor.gitchat.features.star.bean.StarListBean;
import cn.syvedor.gitchat.features.vip.VipInfoBean;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;
import cn.syvedor.gitchat.net.RetrofitService;
import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * The server API that ApiClientHolder.getApi hands to the screens. It joins GitChatApi and
 * RetrofitService, which describe the same endpoints under two sets of names, and adds the names
 * the screens call that neither declares, each on the endpoint its parameters and bean belong to.
 */
public interface ApiService extends GitChatApi, RetrofitService {

    //登录、账号
    @FormUrlEncoded
    @POST("v1/login")
    Observable<LoginInfoBean> passwordLogin(@FieldMap Map<String, String> params);

    /**
     * Same request as passwordLogin. Retrofit refuses a null map, and any null key or value inside
     * it, with an IllegalArgumentException before anything is sent, so callers must leave empty
     * fields out rather than put null.
     */
    @FormUrlEncoded
    @POST("v1/login")
    Observable<LoginInfoBean> loginByPassword(@FieldMap Map<String, String> params);

    /**
     * Code login and password login share v1/login; from this interface they differ only in the
     * fields the caller puts into the map.
     */
    @FormUrlEncoded
    @POST("v1/login")
    Observable<LoginInfoBean> codeLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/login")
    Observable<LoginInfoBean> loginByCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/login")
    Observable<LoginInfoBean> phoneLogin(@FieldMap Map<String, String> params);

    /**
     * v1/login and v1/user/wxCallback have no leading slash, so Retrofit resolves them against the
     * base URL's path, while the slash-led paths resolve from the host root. The two agree only
     * when the base URL ends at the host.
     */
    @FormUrlEncoded
    @POST("v1/user/wxCallback")
    Observable<LoginInfoBean> wechatLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/wxCallback")
    Observable<LoginInfoBean> loginByWechat(@FieldMap Map<String, String> params);

    /**
     * Like the login calls, the binding calls answer with a LoginInfoBean.
     */
    @FormUrlEncoded
    @POST("v1/user/supplementMobileAndPwd")
    Observable<LoginInfoBean> bindPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/bindwx")
    Observable<LoginInfoBean> bindWechat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/unbindwx")
    Observable<LoginInfoBean> unbindWechat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/supplementPwd")
    Observable<LoginInfoBean> setPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/changepwd")
    Observable<LoginInfoBean> updatePassword(@FieldMap Map<String, String> params);

    /**
     * The SMS request is a GET, so the map becomes URL query parameters and the same null rule
     * holds. sendSmsCode, sendVerifyCode, getVerifyCode and requestSmsCode below send this same
     * request.
     */
    @GET("/v1/getSms")
    Observable<NormalBean> sendCode(@QueryMap Map<String, String> params);

    @GET("/v1/getSms")
    Observable<NormalBean> sendSmsCode(@QueryMap Map<String, String> params);

    @GET("/v1/getSms")
    Observable<NormalBean> sendVerifyCode(@QueryMap Map<String, String> params);

    @GET("/v1/getSms")
    Observable<NormalBean> getVerifyCode(@QueryMap Map<String, String> params);

    @GET("/v1/getSms")
    Observable<NormalBean> requestSmsCode(@QueryMap Map<String, String> params);

    /**
     * Answers with a CheckBean; checkMobileRegistered below sends the same form post.
     */
    @FormUrlEncoded
    @POST("/v1/user/checkExists")
    Observable<CheckBean> checkMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/checkExists")
    Observable<CheckBean> checkMobileRegistered(@FieldMap Map<String, String> params);

    //用户资料
    @FormUrlEncoded
    @POST("/v1/user/updateBasicInfo")
    Observable<LoginInfoBean> updateUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/updateBasicInfo")
    Observable<LoginInfoBean> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * Sends the same form post to updateBasicInfo as updateUser, updateUserInfo, submitJob and
     * supplementUserInfo; only the map's fields differ between callers.
     */
    @FormUrlEncoded
    @POST("/v1/user/updateBasicInfo")
    Observable<LoginInfoBean> getLoginInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/updateBasicInfo")
    Observable<LoginInfoBean> submitJob(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/updateBasicInfo")
    Observable<LoginInfoBean> supplementUserInfo(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters and sends no body; the job choices come back in a JobsBaseBean.
     */
    @GET("/v1/user/jobData")
    Observable<JobsBaseBean> fetchJobs();

    @GET("/v1/user/info")
    Observable<UserVipBean> getUserVip();

    @FormUrlEncoded
    @POST("/v1/feed_back")
    Observable<FeeDBackBean> feedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/version")
    Observable<VersionBean> checkVersion(@FieldMap Map<String, String> params);

    @GET("/v1/notice/indexPop")
    Observable<PopBean> getPopData();

    //vip、订单、优惠券、分享
    @GET("/v1/user/vipListDetail")
    Observable<MyVipBean> getMyVip();

    @GET("/common/vip/detail")
    Observable<VipInfoBean> getVipInfo();

    /**
     * getCoupons and getCouponList send the same validCoupons post and both answer with a
     * CouponBean.
     */
    @FormUrlEncoded
    @POST("/v1/order/validCoupons")
    Observable<CouponBean> getCoupons(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/order/validCoupons")
    Observable<CouponBean> getCouponList(@FieldMap Map<String, String> params);

    /**
     * createOrder answers with an OrderInitBean. checkOrder and queryOrder both post to the order
     * callback path and answer with an OrderCbBean.
     */
    @FormUrlEncoded
    @POST("/v1/order/init")
    Observable<OrderInitBean> createOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/order/cb")
    Observable<OrderCbBean> checkOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/order/cb")
    Observable<OrderCbBean> queryOrder(@FieldMap Map<String, String> params);

    /**
     * exchangeProduct, redeemProduct and vipExchange are the same vipConvert post, answering with
     * a plain NormalBean.
     */
    @FormUrlEncoded
    @POST("/v1/order/vipConvert")
    Observable<NormalBean> exchangeProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/order/vipConvert")
    Observable<NormalBean> redeemProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/order/vipConvert")
    Observable<NormalBean> vipExchange(@FieldMap Map<String, String> params);

    /**
     * getShareInfo, getColumnShare and getColumnShareInfo send one request; what is shared depends
     * only on the map's fields.
     */
    @FormUrlEncoded
    @POST("/common/share")
    Observable<ShareBean> getShareInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/share")
    Observable<ShareBean> getColumnShare(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/share")
    Observable<ShareBean> getColumnShareInfo(@FieldMap Map<String, String> params);

    //谈话、专栏、书籍列表
    @GET("v1/chatCategories")
    Observable<ChatTabListBean> getChatTabList();

    /**
     * Column paging goes entirely through the query map, unlike the chat, book and footprint
     * lists, which take page and size as ints.
     */
    @GET("/v1/columns")
    Observable<ColumListNetBean> getColumList(@QueryMap Map<String, String> params);

    /**
     * page and rows are ints, so both are always sent, and here the size key is rows.
     */
    @GET("/v1/user/myChat")
    Observable<ChatDataBean> getChatList(@Query("page") int page, @Query("rows") int rows);

    @GET("/v1/chatList/unComunicate")
    Observable<ChatDataBean> getMyChats();

    /**
     * This POST has no body annotation; the article id is its only input and goes into the path.
     * Retrofit percent-encodes a Path value by default, so a slash inside an id does not start a
     * new path segment.
     */
    @POST("/v1/chatArticleFav/{articleId}")
    Observable<NormalBean> likeChat(@Path("articleId") String articleId);

    /**
     * The size goes out under the query key raws, whatever the Java parameter is called.
     * getFootprintList and both star lists also use raws, while getChatList uses rows.
     */
    @GET("/v1/geekbooks")
    Observable<BookDataBean> getBookList(@Query("page") int page, @Query("raws") int rows);

    @FormUrlEncoded
    @POST("/v1/geekbookChapters/{id}")
    Observable<BookChapterBean> getBookChapters(@Path("id") String id, @FieldMap Map<String, String> params);

    @GET("/common/readHistoryV2")
    Observable<FootPrintBean> getFootprintList(@Query("page") int page, @Query("raws") int rows);

    /**
     * cid is a String, so Retrofit leaves a null cid out of the URL rather than sending it empty;
     * page and raws are always sent.
     */
    @GET("/v1/userIdols")
    Observable<StarListBean> getMyStarList(@Query("page") int page, @Query("raws") int rows, @Query("cid") String cid);

    @GET("/v1/userFans")
    Observable<StarListBean> getStarMeList(@Query("page") int page, @Query("raws") int rows, @Query("cid") String cid);

    /**
     * The type=recommends query is written into the path string, and Retrofit keeps such a fixed
     * query in the relative URL.
     */
    @GET("/v1/topics?type=recommends")
    Observable<NewCollectBean> getNewCollect();

    @GET("/v1/topics/{id}")
    Observable<NewCollectPageBean> getTopicPage(@Path("id") String id, @Query("page") int page);

    /**
     * Following and unfollowing a topic use the same path and differ only in the verb, POST here
     * and DELETE below.
     */
    @POST("/v1/topics/{id}/fav")
    Observable<NormalBean> followTopic(@Path("id") String id);

    @DELETE("/v1/topics/{id}/fav")
    Observable<NormalBean> unfollowTopic(@Path("id") String id);

    //创作
    @GET("/v1/myChats/info")
    Observable<MyCreationNumBean> getCreationNum();

    /**
     * Deleting a draft uses DELETE on the chat path; updateDraft below uses PUT on that same path
     * with form fields.
     */
    @DELETE("/v1/chats/{id}")
    Observable<NormalBean> deleteDraftById(@Path("id") String id);

    /**
     * Retrofit accepts form encoding on PUT; the reply is an UploadChatApplyBean.
     */
    @FormUrlEncoded
    @PUT("/v1/chats/{id}")
    Observable<UploadChatApplyBean> updateDraft(@Path("id") String id, @FieldMap Map<String, String> params);

    //评论、回复、点赞
    @FormUrlEncoded
    @POST("/v1/discuss/addLike")
    Observable<NormalBean> applaud(@FieldMap Map<String, String> params);

    /**
     * like, likeDiscuss and applaud send one addLike post; the three cancel names below send one
     * cancelLike post.
     */
    @FormUrlEncoded
    @POST("/v1/discuss/addLike")
    Observable<NormalBean> like(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/addLike")
    Observable<NormalBean> likeDiscuss(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/cancelLike")
    Observable<NormalBean> cancelApplaud(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/cancelLike")
    Observable<NormalBean> unlike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/cancelLike")
    Observable<NormalBean> unlikeDiscuss(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/delete")
    Observable<NormalBean> deleteReply(@FieldMap Map<String, String> params);

    /**
     * addComment and publishTopic post to discuss/question, while postReply and postColumnReply
     * post to discuss/comunacation. All four return an AddQuestionColumBean.
     */
    @FormUrlEncoded
    @POST("/v1/discuss/question")
    Observable<AddQuestionColumBean> addComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/question")
    Observable<AddQuestionColumBean> publishTopic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/comunacation")
    Observable<AddQuestionColumBean> postReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/comunacation")
    Observable<AddQuestionColumBean> postColumnReply(@FieldMap Map<String, String> params);

    /**
     * This is the only discussion post that returns a ChatDiscussionBean; its path segment is
     * discusss, as written.
     */
    @FormUrlEncoded
    @POST("/v1/discusss/chatComunacation")
    Observable<ChatDiscussionBean> postDiscussion(@FieldMap Map<String, String> params);

    /**
     * Reading discussions is a form POST. getDiscussReplies and getReplyDetail send the same
     * request, so whether a list or a detail comes back depends only on the map's fields.
     */
    @FormUrlEncoded
    @POST("/v1/discusses")
    Observable<ReplyAllCodeBean> getDiscussions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discusses")
    Observable<ReplyAllCodeBean> getDiscussReplies(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discusses")
    Observable<ReplyAllCodeBean> getReplyDetail(@FieldMap Map<String, String> params);

    //消息中心
    @FormUrlEncoded
    @POST("/v1/notice/reply")
    Observable<NoticeRreplyBean> getNoticeReplyList(@FieldMap Map<String, String> params);

    /**
     * Goes to the likes notices, the same path as getNoticeList; reply notices come from
     * getNoticeReplyList on /v1/notice/reply.
     */
    @FormUrlEncoded
    @POST("/v1/notice/likes")
    Observable<NoticeRreplyBean> getNoticeReplies(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/notice/likes")
    Observable<NoticeRreplyBean> getNoticeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/notice/system")
    Observable<MessageSystemBean> getSystemMessages(@FieldMap Map<String, String> params);

    //收藏、关注
    @FormUrlEncoded
    @POST("/v1/collection/create")
    Observable<CollectListCreateBean> createCollect(@FieldMap Map<String, String> params);

    /**
     * Creating and editing a collection both answer with a CollectListCreateBean.
     */
    @FormUrlEncoded
    @POST("/v1/collection/edit")
    Observable<CollectListCreateBean> updateCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/detail")
    Observable<CollectListDetailBean> getCollectDetail(@FieldMap Map<String, String> params);

    /**
     * The user's own lists, offered when something is added to a list.
     */
    @POST("/v1/collections")
    Observable<CollectListListBean> getCollectList();

    /**
     * This overloads the no-argument getCollectList and is picked by arity, yet it calls a
     * different endpoint: the recommended collections, sent as a form post.
     */
    @FormUrlEncoded
    @POST("/v1/collection/recommends")
    Observable<CollectListListBean> getCollectList(@FieldMap Map<String, String> params);

    @POST("/v1/collection/starList")
    Observable<CollectListListBean> getCollectLists();

    @POST("/v1/collections")
    Observable<CollectListListBean> getCreatedCollectLists();

    /**
     * addCollect, addCollectMark, addCollection and followCollection all post to collection/star;
     * the four names from cancelCollect on all post to collection/unstar.
     */
    @FormUrlEncoded
    @POST("/v1/collection/star")
    Observable<NormalBean> addCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/star")
    Observable<NormalBean> addCollectMark(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/star")
    Observable<NormalBean> addCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/star")
    Observable<NormalBean> followCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/unstar")
    Observable<NormalBean> cancelCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/unstar")
    Observable<NormalBean> cancelCollectMark(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/unstar")
    Observable<NormalBean> removeCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/unstar")
    Observable<NormalBean> unfollowCollection(@FieldMap Map<String, String> params);

    /**
     * checkSubscribe and getSubscribeStatus send the same subscribeDetail post.
     */
    @FormUrlEncoded
    @POST("/common/subscribeDetail")
    Observable<SubscribeBean> checkSubscribe(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/subscribeDetail")
    Observable<SubscribeBean> getSubscribeStatus(@FieldMap Map<String, String> params);

    /**
     * The three follow names share addFollow, and the three unfollow names share the concelFollow
     * path as spelled.
     */
    @FormUrlEncoded
    @POST("/v1/user/addFollow")
    Observable<NormalBean> follow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/addFollow")
    Observable<NormalBean> followCustomer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/addFollow")
    Observable<NormalBean> followUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/concelFollow")
    Observable<NormalBean> unfollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/concelFollow")
    Observable<NormalBean> unfollowCustomer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/concelFollow")
    Observable<NormalBean> unfollowUser(@FieldMap Map<String, String> params);
}
