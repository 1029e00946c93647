/*
 * Declares the HTTP endpoints that Retrofit builds a client from. Each method describes one
 * request (its verb, path and parameters) and returns an RxJava Observable of the bean the
 * response body is converted into. Parameters reach the server in three ways: @Path fills a braced
 * segment, @Query and @QueryMap append to the URL, and @FieldMap, allowed only with
 * @FormUrlEncoded, becomes a form body. Paths that begin with a slash resolve from the host root,
 * while those without one resolve under the base URL's path. The interface holds no state.
 */
package unnamed;

import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.bean.AuthorChatsBean;
import cn.syvedor.gitchat.features.author.bean.AuthorColumnBean;
import cn.syvedor.gitchat.features.author.bean.AuthorFiveBean;
import cn.syvedor.gitchat.features.author.liveData.AuthorBean;
import cn.syvedor.gitchat.features.book.bean.BookChapterBean;
import cn.syvedor.gitchat.features.book.bean.BookDataBean;
import cn.syvedor.gitchat.features.book.bean.BookInfoBean;
import cn.syvedor.gitchat.features.book.bean.BookNavigationBean;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsBean;
import cn.syvedor.gitchat.features.chat.bean.ChatFavBean;
import cn.syvedor.gitchat.features.chat.bean.ChatOtherBean;
import cn.syvedor.gitchat.features.chat.bean.ChatRateBean;
import cn.syvedor.gitchat.features.chat.bean.ChatReaderListBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ColumListNetBean;
import cn.syvedor.gitchat.features.chatdiscussion.bean.ChatDiscussionBean;
import cn.syvedor.gitchat.features.collect.bean.CollectBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListCreateBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListDetailBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.features.collect.bean.SubscribeBean;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectBean;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectPageBean;
import cn.syvedor.gitchat.features.coupon.bean.CouponBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnDetailBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnTopicsBean;
import cn.syvedor.gitchat.features.courseDetails.bean.CoursesBean;
import cn.syvedor.gitchat.features.courseDetails.bean.CoursesListBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyBean;
import cn.syvedor.gitchat.features.creation.m.MyCreationNumBean;
import cn.syvedor.gitchat.features.creation.m.MyCreationsBean;
import cn.syvedor.gitchat.features.creation.m.MyDarftsBean;
import cn.syvedor.gitchat.features.csdncontent.bean.CsdnArtuclesListBean;
import cn.syvedor.gitchat.features.csdncontent.bean.CsdnCoursesListBean;
import cn.syvedor.gitchat.features.feedback.bean.FeeDBackBean;
import cn.syvedor.gitchat.features.findfragment.bean.BannerBean;
import cn.syvedor.gitchat.features.homefragment.bean.ChatDataBean;
import cn.syvedor.gitchat.features.homefragment.bean.ColumnOrderRecordListBean;
import cn.syvedor.gitchat.features.homefragment.bean.HomeDataBeanNew;
import cn.syvedor.gitchat.features.learning.bean.ColumnTopicBean;
import cn.syvedor.gitchat.features.learning.bean.LearningBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyAllCodeBean;
import cn.syvedor.gitchat.features.login.bean.CheckBean;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.bean.PopBean;
import cn.syvedor.gitchat.features.main.bean.UserVipBean;
import cn.syvedor.gitchat.features.messagefragment.bean.MessageSystemBean;
import cn.syvedor.gitchat.features.messagefragment.bean.NoticeStarBean;
import cn.syvedor.gitchat.features.myasset.bean.FootPrintBean;
import cn.syvedor.gitchat.features.mycourselist.bean.MyCourseListBean;
import cn.syvedor.gitchat.features.mydata.bean.JobsBaseBean;
import cn.syvedor.gitchat.features.mydata.bean.QiniuBackBean;
import cn.syvedor.gitchat.features.myfragment.bean.NoticeCountBean;
import cn.syvedor.gitchat.features.myfragment.bean.UserInfoBean;
import cn.syvedor.gitchat.features.pay.bean.OrderCbBean;
import cn.syvedor.gitchat.features.pay.bean.OrderInitBean;
import cn.syvedor.gitchat.features.reply.bean.AddQuestionBean;
import cn.syvedor.gitchat.features.reply.bean.AddQuestionColumBean;
import cn.syvedor.gitchat.features.search.bean.SearchNewNetBean;
import cn.syvedor.gitchat.features.search.bean.SearchRecommendBean;
import cn.syvedor.gitchat.features.sendchat.bean.GetDraftBean;
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean;
import cn.syvedor.gitchat.features.splashAndGuide.bean.ConfigBean;
import cn.syvedor.gitchat.features.splashAndGuide.bean.VersionBean;
import cn.syvedor.gitchat.features.star.bean.StarListBean;
import cn.syvedor.gitchat.features.videoClass.VideoDetailsBean;
import cn.syvedor.gitchat.features.videoClass.VideoTopicsBean;
import cn.syvedor.gitchat.features.vip.VipInfoBean;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;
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
 * gitChat接口,分组，方便查阅和管理
 */
public interface GitChatApi {

    @POST("/common/subscribeDetail")
    @FormUrlEncoded
    Observable<SubscribeBean> getSubscribeDetail(@FieldMap Map<String, String> params);

    /**
     * The fixed query type=recommends is part of the path literal, so it is sent without any
     * parameter.
     */
    @GET("/v1/topics?type=recommends")
    Observable<NewCollectBean> getRecommendTopics();

    /**
     * POST with no body parameter, so Retrofit sends an empty body; the id is URL-encoded into
     * {id}, so a slash in it cannot add a path segment.
     */
    @POST("/v1/topics/{id}/fav")
    Observable<NormalBean> favTopic(@Path("id") String id);

    /**
     * Same URL as favTopic; only the verb differs, DELETE instead of POST.
     */
    @DELETE("/v1/topics/{id}/fav")
    Observable<NormalBean> unfavTopic(@Path("id") String id);

    /**
     * page is a primitive int, so it is always sent, even as 0.
     */
    @GET("/v1/topics/{id}")
    Observable<NewCollectPageBean> getTopicsPage(@Path("id") String id, @Query("page") int page);

    /**
     * The page size goes out under the query key raws, although the Java parameter is rows;
     * getBooks(2, 20) requests /v1/geekbooks?page=2&raws=20.
     */
    @GET("/v1/geekbooks")
    Observable<BookDataBean> getBooks(@Query("page") int page, @Query("raws") int rows);

    /**
     * Takes no paging, yet it shares BookDataBean with getBooks, so both results have one shape.
     */
    @GET("/v1/geekbook/bookStore")
    Observable<BookDataBean> getBookStore();

    @GET("/v1/geekbook/{id}")
    Observable<BookInfoBean> getBookInfo(@Path("id") String id);

    @GET("/v1/column/{columnId}/topic/{topicId}")
    Observable<ColumnTopicBean> getColumnTopic(@Path("columnId") String columnId, @Path("topicId") String topicId);

    @GET("/v1/geekbook/{bookId}/topic/{topicId}")
    Observable<BookNavigationBean> getBookTopic(@Path("bookId") String columnId, @Path("topicId") String topicId);

    /**
     * Here the page size key is rows, unlike getBooks and the history calls, which send raws.
     */
    @GET("/v1/chatMate/{id}")
    Observable<ChatReaderListBean> getChatReaders(@Path("id") String chatId, @Query("page") int page, @Query("rows") int rows);

    @GET("/v1/authors/{id}")
    Observable<AuthorBean> getAuthor(@Path("id") String id);

    @GET("/v1/authors/{id}/chats")
    Observable<AuthorChatsBean> getAuthorChats(@Path("id") String id);

    @GET("/v1/authors/{id}/columns")
    Observable<AuthorColumnBean> getAuthorColumns(@Path("id") String id);

    /**
     * Of the author calls, only likes takes a page.
     */
    @GET("/v1/authors/{id}/likes")
    Observable<AuthorFiveBean> getAuthorLikes(@Path("id") String id, @Query("page") int page);

    /**
     * Shares its path with favChatArticle; the verb picks the result: GET here gives ChatFavBean
     * and POST gives NormalBean.
     */
    @GET("/v1/chatArticleFav/{articleId}")
    Observable<ChatFavBean> getChatFav(@Path("articleId") String articleId);

    @POST("/v1/chatArticleFav/{articleId}")
    Observable<NormalBean> favChatArticle(@Path("articleId") String articleId);

    @GET("/v1/chatArticlePage/{articleId}")
    Observable<ChatOtherBean> getChatArticlePage(@Path("articleId") String articleId);

    @GET("/v1/notice/indexPop")
    Observable<PopBean> getIndexPop();

    @GET("/v1/lesson/{id}")
    Observable<VideoDetailsBean> getVideoDetails(@Path("id") String id);

    /**
     * Despite the get prefix this is a form POST built from the map.
     */
    @FormUrlEncoded
    @POST("/common/share")
    Observable<ShareBean> getShare(@FieldMap Map<String, String> params);

    /**
     * Sent as page and raws; (1, 10) gives ?page=1&raws=10.
     */
    @GET("/common/readHistory")
    Observable<FootPrintBean> getReadHistory(@Query("page")int page, @Query("raws")int rows);

    /**
     * Same query shape and result type as getReadHistory, on a separate V2 path.
     */
    @GET("/common/readHistoryV2")
    Observable<FootPrintBean> getReadHistoryV2(@Query("page")int page, @Query("raws")int rows);

    /**
     * A form POST despite its name; what is sent is only what the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/v1/discusses")
    Observable<ReplyAllCodeBean> getDiscusses(@FieldMap Map<String, String> params);

    /**
     * sendColumnCommunication posts to this same path; the two differ only in the bean the reply
     * is read into.
     */
    @FormUrlEncoded
    @POST("/v1/discuss/comunacation")
    Observable<AddQuestionBean> sendCommunication(@FieldMap Map<String, String> params);

    /**
     * addColumnQuestion targets this same path; the method chosen decides only whether the reply
     * becomes AddQuestionBean or AddQuestionColumBean.
     */
    @FormUrlEncoded
    @POST("/v1/discuss/question")
    Observable<AddQuestionBean> addQuestion(@FieldMap Map<String, String> params);

    /**
     * The reply, likes and needAnswer notice calls share NoticeRreplyBean, so their results have
     * one shape.
     */
    @FormUrlEncoded
    @POST("/v1/notice/reply")
    Observable<NoticeRreplyBean> getReplyNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/notice/likes")
    Observable<NoticeRreplyBean> getLikeNotices(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/v1/notice/needAnswer")
    Observable<NoticeRreplyBean> getNeedAnswerNotices(@FieldMap Map<String, String> params);

    /**
     * System and star notices each use their own bean, unlike the three calls above.
     */
    @FormUrlEncoded
    @POST("/v1/notice/system")
    Observable<MessageSystemBean> getSystemNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/notice/stars")
    Observable<NoticeStarBean> getStarNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/notice/countDetail")
    Observable<NoticeCountBean> getNoticeCount(@FieldMap Map<String, String> params);
    /**
     * addLike and cancelLike take the same kind of map and both return NormalBean; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("/v1/discuss/addLike")
    Observable<NormalBean> addLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/cancelLike")
    Observable<NormalBean> cancelLike(@FieldMap Map<String, String> params);

    @GET("/v1/csdnUser/chatList")
    Observable<CsdnArtuclesListBean> getCsdnArticles();

    @GET("/v1/csdnUser/courseList")
    Observable<CsdnCoursesListBean> getCsdnCourses();

    /**
     * getValidCoupons also returns CouponBean, but it posts a form, while this GET takes nothing.
     */
    @GET("/v1/order/coupons")
    Observable<CouponBean> getCoupons();

    @FormUrlEncoded
    @POST("/v1/discuss/question")
    Observable<AddQuestionColumBean> addColumnQuestion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/comunacation")
    Observable<AddQuestionColumBean> sendColumnCommunication(@FieldMap Map<String, String> params);

    /**
     * getMyCreationNum and getMyCreations share the /v1/myChats prefix; the info suffix selects a
     * separate response type.
     */
    @GET("/v1/myChats/info")
    Observable<MyCreationNumBean> getMyCreationNum();

    @GET("/v1/myChats")
    Observable<MyCreationsBean> getMyCreations();

    /**
     * The unComunicate and unRead lists, like getMyChats, return ChatDataBean.
     */
    @GET("/v1/chatList/unComunicate")
    Observable<ChatDataBean> getUncommunicatedChats();

    /**
     * GET on /v1/chats gives drafts; createChat POSTs to the same path, and /v1/chats/{id} takes
     * GET, PUT and DELETE.
     */
    @GET("/v1/chats")
    Observable<MyDarftsBean> getMyDrafts();

    @GET("/v1/chatList/unRead")
    Observable<ChatDataBean> getUnreadChats();

    @GET("/v1/columnOrderRecordList")
    Observable<ColumnOrderRecordListBean> getColumnOrderRecords();

    /**
     * /v1/userinfo and /v1/user/info (getUserVipInfo) are distinct paths with different beans.
     */
    @GET("/v1/userinfo")
    Observable<UserInfoBean> getUserInfo();

    @GET("/v1/user/vipListDetail")
    Observable<MyVipBean> getVipList();

    @GET("/v1/user/info")
    Observable<UserVipBean> getUserVipInfo();

    /**
     * The page size key is rows here.
     */
    @GET("/v1/user/myChat")
    Observable<ChatDataBean> getMyChats(@Query("page") int page, @Query("rows") int rows);

    @GET("/common/vip/detail")
    Observable<VipInfoBean> getVipDetail();

    /**
     * The page size goes out as limit here, where other paged calls use rows or raws; (1, 20)
     * gives ?page=1&limit=20.
     */
    @GET("/v1/user/myCourse")
    Observable<MyCourseListBean> getMyCourses(@Query("page") int page, @Query("limit") int limit);

    @GET("/v1/user/myLearnTasks")
    Observable<HomeDataBeanNew> getLearnTasks();

    @GET("/v1/user/qiniuToken")
    Observable<QiniuBackBean> getQiniuToken();

    @FormUrlEncoded
    @POST("/v1/user/updateBasicInfo")
    Observable<LoginInfoBean> updateBasicInfo(@FieldMap Map<String, String> params);

    @GET("/v1/user/jobData")
    Observable<JobsBaseBean> getJobData();


    //所有关注的大V，粉丝
    @GET("/v1/userIdols")
    Observable<StarListBean> getUserIdols(@Query("page") int page, @Query("raws") int rows, @Query("cid") String cid);

    /**
     * A null cid is left out of the URL, while page and rows (sent as raws) are always present.
     */
    @GET("/v1/userFans")
    Observable<StarListBean> getUserFans(@Query("page") int page, @Query("raws") int rows, @Query("cid") String cid);

    /**
     * Follow and unfollow both post a form and return NormalBean; the unfollow path is
     * /v1/user/concelFollow.
     */
    @FormUrlEncoded
    @POST("/v1/user/addFollow")
    Observable<NormalBean> addFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/concelFollow")
    Observable<NormalBean> cancelFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/checkExists")
    Observable<CheckBean> checkUserExists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/user/changeMobile")
    Observable<LoginInfoBean> changeMobile(@FieldMap Map<String, String> params);

    @GET("/v1/getSms")
    Observable<NormalBean> getSms(@QueryMap Map<String, String> params);

    /**
     * No leading slash, so the path resolves under the base URL's path: with a base path of /api/
     * it becomes /api/v1/user/resetpwd, whereas a leading-slash path would drop /api.
     */
    @FormUrlEncoded
    @POST("v1/user/resetpwd")
    Observable<LoginInfoBean> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/feed_back")
    Observable<FeeDBackBean> submitFeedback(@FieldMap Map<String, String> params);

    /**
     * Version info is fetched by form POST, not GET.
     */
    @FormUrlEncoded
    @POST("/common/version")
    Observable<VersionBean> getVersion(@FieldMap Map<String, String> params);

    /**
     * Relative path, resolved like resetPassword; getCourses also returns CoursesListBean, from
     * v1/courses.
     */
    @GET("v1/courseList")
    Observable<CoursesListBean> getCourseList(@QueryMap Map<String, String> params);

    @GET("/v1/courseDetail/{id}")
    Observable<CoursesBean> getCourseDetail(@Path("id") String id);

    @FormUrlEncoded
    @POST("/v1/order/validCoupons")
    Observable<CouponBean> getValidCoupons(@FieldMap Map<String, String> params);

    /**
     * initOrder, convertVip and orderCallback are separate form POSTs under /v1/order, and nothing
     * in this interface enforces an order among them.
     */
    @FormUrlEncoded
    @POST("/v1/order/init")
    Observable<OrderInitBean> initOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/order/vipConvert")
    Observable<NormalBean> convertVip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/order/cb")
    Observable<OrderCbBean> orderCallback(@FieldMap Map<String, String> params);

    /**
     * 课程接口
     */
    @GET("v1/courses")
    Observable<CoursesListBean> getCourses(@QueryMap Map<String, String> params);

    /**
     * A form POST returning ColumnTopicsBean, unlike getColumnTopic, which is a GET keyed by path
     * ids.
     */
    @FormUrlEncoded
    @POST("/v1/columnTopics")
    Observable<ColumnTopicsBean> getColumnTopics(@FieldMap Map<String, String> params);

    /**
     * POST with two path values and no body, so an empty body is sent; courseId fills {id1} and
     * sectionType fills {id2}.
     */
    @POST("/v1/course/{id1}/section/{id2}")
    Observable<LearningBean> getCourseSection(@Path("id1") String courseId, @Path("id2") String sectionType);

    /**
     * Mixes a path value with a form body: columnId fills {id1} and the map becomes form fields.
     */
    @FormUrlEncoded
    @POST("/v1/column/{id1}/sections")
    Observable<LearningBean> getColumnSections(@Path("id1") String columnId, @FieldMap Map<String, String> params);


    /**
     * v1/columnLearn here and /v1/columnLearn in saveColumnLearn reach the same URL only when the
     * base URL has no path; otherwise this one sits under the base path.
     */
    @FormUrlEncoded
    @POST("v1/columnLearn")
    Observable<NormalBean> markColumnLearn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/columnLearn")
    Observable<NormalBean> saveColumnLearn(@FieldMap Map<String, String> params);

    /**
     * Relative path, resolved as described for resetPassword.
     */
    @FormUrlEncoded
    @POST("v1/chat/doneArticleRead")
    Observable<NormalBean> markArticleRead(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/chat/articleRpi")
    Observable<NormalBean> reportArticleRpi(@FieldMap Map<String, String> params);

    @GET("v1/chatCategories")
    Observable<ChatTabListBean> getChatCategories();

    /**
     * Query-map filters; ChatListBean is also the result of getChatRecommend.
     */
    @GET("v1/chat/list")
    Observable<ChatListBean> getChatList(@QueryMap Map<String, String> params);

    /**
     * bindWx and unbindWx post forms to relative paths and return LoginInfoBean, as login does.
     */
    @FormUrlEncoded
    @POST("v1/user/bindwx")
    Observable<LoginInfoBean> bindWx(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/unbindwx")
    Observable<LoginInfoBean> unbindWx(@FieldMap Map<String, String> params);

    /**
     * Relative v1/login; csdnLogin, wxCallback and the supplement calls also return LoginInfoBean.
     */
    @FormUrlEncoded
    @POST("v1/login")
    Observable<LoginInfoBean> login(@FieldMap Map<String, String> params);

    /**
     * Logout is a GET with no parameters.
     */
    @GET("/v1/logout")
    Observable<NormalBean> logout();

    @FormUrlEncoded
    @POST("v1/csdnLogin")
    Observable<LoginInfoBean> csdnLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/wxCallback")
    Observable<LoginInfoBean> wxCallback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/supplementPwd")
    Observable<LoginInfoBean> supplementPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/supplementMobileAndPwd")
    Observable<LoginInfoBean> supplementMobileAndPassword(@FieldMap Map<String, String> params);

    /**
     * Absolute /v1/user/changepwd, while resetPassword uses the relative v1/user/resetpwd; both
     * return LoginInfoBean.
     */
    @FormUrlEncoded
    @POST("/v1/user/changepwd")
    Observable<LoginInfoBean> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/report")
    Observable<NormalBean> reportDiscuss(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/discuss/delete")
    Observable<NormalBean> deleteDiscuss(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/deviceConfig")
    Observable<ConfigBean> getDeviceConfig(@FieldMap Map<String, String> params);

    /**
     * The Java parameter is activityId, and it fills {id}.
     */
    @GET("/v1/chat/{id}")
    Observable<ChatDetailsBean> getChatDetails(@Path("id") String activityId);

    /**
     * Named get, but it posts a form and returns only NormalBean.
     */
    @FormUrlEncoded
    @POST("/common/chat/listViewDetail")
    Observable<NormalBean> getChatListViewDetail(@FieldMap Map<String, String> params);

    /**
     * Search is a form POST to searchV2; getSearchRecommend is a plain GET.
     */
    @FormUrlEncoded
    @POST("/common/searchV2")
    Observable<SearchNewNetBean> search(@FieldMap Map<String, String> params);

    @GET("/common/searchRecommend")
    Observable<SearchRecommendBean> getSearchRecommend();

    @GET("/v1/columnDetail/{id}")
    Observable<ColumnDetailBean> getColumnDetail(@Path("id") String columnId);

    @GET("/v1/columns")
    Observable<ColumListNetBean> getColumns(@QueryMap Map<String, String> params);

    /**
     * Relative path, resolved under the base URL's path.
     */
    @GET("v1/banners")
    Observable<BannerBean> getBanners();

    /**
     * GET /v1/chats/{id} gives GetDraftBean; putChatApply and putChatContent update the same path,
     * and deleteChat removes it.
     */
    @GET("/v1/chats/{id}")
    Observable<GetDraftBean> getDraft(@Path("id") String id);

    @GET("/v1/chatRecommend/{articleId}")
    Observable<ChatListBean> getChatRecommend(@Path("articleId") String articleId);

    @GET("/v1/chat/{activityId}/rpi")
    Observable<ChatRateBean> getChatRate(@Path("activityId") String activityId);

    /**
     * Form POST to /v1/chats, the path getMyDrafts reads with GET.
     */
    @FormUrlEncoded
    @POST("/v1/chats")
    Observable<UploadChatApplyBean> createChat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("/v1/chats/{id}")
    Observable<UploadChatApplyBean> putChatApply(@Path("id") String id, @FieldMap Map<String, String> params);

    /**
     * Same verb, path and return type as putChatApply; the two differ only in name, so what
     * changes depends on the map contents.
     */
    @FormUrlEncoded
    @PUT("/v1/chats/{id}")
    Observable<UploadChatApplyBean> putChatContent(@Path("id") String id,@FieldMap Map<String, String> params);

    @DELETE("/v1/chats/{id}")
    Observable<NormalBean> deleteChat(@Path("id") String id);

    /**
     * POST with no parameters, so an empty body is sent, and the reply is read into
     * UploadChatApplyBean.
     */
    @POST("/v1/cancelAccount")
    Observable<UploadChatApplyBean> cancelAccount();

    @FormUrlEncoded
    @PUT("/v1/users/{id}")
    Observable<NormalBean> updateUser(@Path("id") String id, @FieldMap Map<String, String> params);

    //文集
    @FormUrlEncoded
    @POST("/v1/collection/create")
    Observable<CollectListCreateBean> createCollection(@FieldMap Map<String, String> params);

    /**
     * List, detail, edit and delete all post forms; create and edit share CollectListCreateBean.
     */
    @FormUrlEncoded
    @POST("/v1/collection/list")
    Observable<CollectBean> getCollectionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/detail")
    Observable<CollectListDetailBean> getCollectionDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/edit")
    Observable<CollectListCreateBean> editCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/delete")
    Observable<NormalBean> deleteCollection(@FieldMap Map<String, String> params);

    /**
     * starCollection and unstarCollection differ only in path.
     */
    @FormUrlEncoded
    @POST("/v1/collection/star")
    Observable<NormalBean> starCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/unstar")
    Observable<NormalBean> unstarCollection(@FieldMap Map<String, String> params);

    @POST("/v1/collection/starList")
    Observable<CollectListListBean> getStarredCollections();

    @POST("/v1/collections")
    Observable<CollectListListBean> getCollections();

    /**
     * GET here and a form POST in requestBookChapters hit the same path, and both parse
     * BookChapterBean.
     */
    @GET("/v1/geekbookChapters/{id}")
    Observable<BookChapterBean> getBookChapters(@Path("id") String id);

    @FormUrlEncoded
    @POST("/v1/geekbookChapters/{id}")
    Observable<BookChapterBean> requestBookChapters(@Path("id") String id, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/addFav")
    Observable<NormalBean> addCollectionFav(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/collection/cancelFav")
    Observable<NormalBean> cancelCollectionFav(@FieldMap Map<String, String> params);

    /**
     * Recommended collections come by form POST, in the same list bean as getCollections.
     */
    @FormUrlEncoded
    @POST("/v1/collection/recommends")
    Observable<CollectListListBean> getRecommendedCollections(@FieldMap Map<String, String> params);

    /**
     * The path prefix is /v1/discusss, distinct from the /v1/discuss paths above.
     */
    @POST("/v1/discusss/chatComunacation")
    @FormUrlEncoded
    Observable<ChatDiscussionBean> chatCommunication(@FieldMap Map<String, String> params);

    /**
     * lessonId fills {id}; getVideoDetails reads /v1/lesson/{id} itself.
     */
    @GET("/v1/lesson/{id}/topics")
    Observable<VideoTopicsBean> getVideoTopics(@Path("id") String lessonId);
}
