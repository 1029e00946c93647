/*
 * Declares the app's HTTP API as one Retrofit interface, with one method per server endpoint
 * covering login and account binding, courses, columns, chats, discussions, orders and coupons,
 * notices, search, collections, drafts and author pages. Retrofit builds the implementation at
 * runtime, turning each method's annotations into a request and parsing the reply into the bean
 * type named in the return. Every method returns an RxJava 2 Observable, so no request is sent
 * until something subscribes, and each new subscription sends the request again. Some endpoints
 * are declared by more than one method with different result beans, for example the question and
 * reply paths, so the bean a caller gets depends on which method it calls.
 */
package cn.syvedor.gitchat.net;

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
import cn.syvedor.gitchat.features.homefragment.bean.TodayTimeBean;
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

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * For a method returning Observable, Retrofit needs an RxJava 2 call adapter and a converter for
 * the bean types. The Observable then emits one parsed body and completes, or fails on a non-2xx
 * status. A path starting with "/" resolves from the host root and ignores any path in the base
 * URL, while one without it, such as "v1/login", is resolved against the base URL. FormUrlEncoded
 * methods send their FieldMap as a form body, and QueryMap entries go into the URL. Retrofit
 * rejects null keys or values in either map. Query names are used exactly as written, so several
 * rows arguments are sent as "raws".
 */
public interface RetrofitService {
    //登录
    @POST("v1/login")
    @FormUrlEncoded
    Observable<LoginInfoBean> login(@FieldMap Map<String, String> map);
    //csdn登录
    @POST("v1/csdnLogin")
    @FormUrlEncoded
    Observable<LoginInfoBean> loginCSDN(@FieldMap Map<String, String> map);

    //将微信和用户绑定
    @POST("v1/user/bindwx")
    @FormUrlEncoded
    Observable<LoginInfoBean> bindWx(@FieldMap Map<String, String> map);

    //将微信和用户解绑
    @POST("v1/user/unbindwx")
    @FormUrlEncoded
    Observable<LoginInfoBean> unbindWx(@FieldMap Map<String, String> map);

    //将微信验证码验证
    @POST("v1/user/wxCallback")
    @FormUrlEncoded
    Observable<LoginInfoBean> wxCallback(@FieldMap Map<String, String> map);

    //重置密码
    @POST("v1/user/resetpwd")
    @FormUrlEncoded
    Observable<LoginInfoBean> restPwd(@FieldMap Map<String, String> map);

    //修改密码
    @POST("/v1/user/changepwd")
    @FormUrlEncoded
    Observable<LoginInfoBean> changePwd(@FieldMap Map<String, String> map);

    //修改手机号
    @POST("/v1/user/changeMobile")
    @FormUrlEncoded
    Observable<LoginInfoBean> changePhone(@FieldMap Map<String, String> map);

    //补充密码
    @POST("v1/user/supplementPwd")
    @FormUrlEncoded
    Observable<LoginInfoBean> supplementPwd(@FieldMap Map<String, String> map);

    //补充手机号、密码
    @POST("v1/user/supplementMobileAndPwd")
    @FormUrlEncoded
    Observable<LoginInfoBean> supplementPhonePwd(@FieldMap Map<String, String> map);

    //应用运行时获取配置
    @POST("/common/deviceConfig")
    @FormUrlEncoded
    Observable<ConfigBean> getConfig(@FieldMap Map<String, String> map);

    //获取验证码
    @GET("/v1/getSms")
    Observable<NormalBean> getSms(@QueryMap Map<String, String> map);

    //检查用户是否存在
    @POST("/v1/user/checkExists")
    @FormUrlEncoded
    Observable<CheckBean> checkExists(@FieldMap Map<String, String> map);

    //获取首页课程
    @GET("v1/courseList")
    Observable<CoursesListBean> newcoursesList(@QueryMap Map<String, String> map);

    //获取成为作者课程
    @GET("v1/courses")
    Observable<CoursesListBean> coursesList(@QueryMap Map<String, String> map);

    //获取成为作者专栏
    @GET("/v1/columns")
    Observable<ColumListNetBean> getColumns(@QueryMap Map<String, String> map);

    //获取视频课程详情
    @GET("/v1/lesson/{id}")
    Observable<VideoDetailsBean> getVideoDetails(@Path("id") String id);

    //获取视频课程topics
    @GET("/v1/lesson/{id}/topics")
    Observable<VideoTopicsBean> getVideoTopics(@Path("id") String id);

    //获取课程详情
    @GET("/v1/courseDetail/{id}")
    Observable<CoursesBean> courses(@Path("id") String id);

    //获取主题
    @POST("/v1/columnTopics")
    @FormUrlEncoded
    Observable<ColumnTopicsBean> getColumnTopics(@FieldMap Map<String, String> map);

    //获取专栏详情
    @GET("/v1/columnDetail/{id}")
    Observable<ColumnDetailBean> getColumnDetail(@Path("id") String id);

    //对专栏进行标记
    @POST("v1/columnLearn")
    @FormUrlEncoded
    Observable<NormalBean> doneCourse(@FieldMap Map<String, String> map);

    //点赞
    @POST("/v1/discuss/addLike")
    @FormUrlEncoded
    Observable<NormalBean> addLike(@FieldMap Map<String, String> map);

    //取消点赞
    @POST("/v1/discuss/cancelLike")
    @FormUrlEncoded
    Observable<NormalBean> cancelLike(@FieldMap Map<String, String> map);

    //提问
    @POST("/v1/discuss/question")
    @FormUrlEncoded
    Observable<AddQuestionBean> addQuestion(@FieldMap Map<String, String> map);

    //回复
    @POST("/v1/discuss/comunacation")
    @FormUrlEncoded
    Observable<AddQuestionBean> addComuancation(@FieldMap Map<String, String> map);

    //个人中心用户信息
    @GET("/v1/userinfo")
    Observable<UserInfoBean> getUserInfo();

    //删除评论
    @POST("/v1/discuss/delete")
    @FormUrlEncoded
    Observable<NormalBean> deleDiscuss(@FieldMap Map<String, String> map);

    //上传用户基本信息
    @POST("/v1/user/updateBasicInfo")
    @FormUrlEncoded
    Observable<LoginInfoBean> userUpdateInfo(@FieldMap Map<String, String> map);

    //用户反馈
    @POST("/v1/feed_back")
    @FormUrlEncoded
    Observable<FeeDBackBean> feedBack(@FieldMap Map<String, String> map);

    //猜你喜欢
    @GET("/v1/chatRecommend/{articleId}")
    Observable<ChatListBean> getChatRecommend(@Path("articleId") String articleId);

    //取消、收藏热文
    @POST("/v1/chatArticleFav/{articleId}")
    Observable<NormalBean> changeChatFav(@Path("articleId") String articleId);

    //获取文章是否收藏
    @GET("/v1/chatArticleFav/{articleId}")
    Observable<ChatFavBean> getChatFav(@Path("articleId") String articleId);

    //上报浏览数据
    @POST("/v1/chat/articleRpi")
    @FormUrlEncoded
    Observable<NormalBean> postChatRpi(@FieldMap Map<String, String> map);

    //获取浏览数据
    @GET("/v1/chat/{activityId}/rpi")
    Observable<ChatRateBean> getChatRpi(@Path("activityId") String activityId);

    //获取其它信息
    @GET("/v1/chatArticlePage/{articleId}")
    Observable<ChatOtherBean> getChatOther(@Path("articleId") String articleId);

    //修改微信
    @PUT("/v1/users/{id}")
    @FormUrlEncoded
    Observable<NormalBean> putWeixinNum(@Path("id") String id, @FieldMap Map<String, String> map);

    //老课程成就学习时长
    @POST("/v1/columnLearn")
    @FormUrlEncoded
    Observable<NormalBean> postNewLearnTime(@FieldMap Map<String, String> map);

    //将谈浏览时长
    @POST("v1/chat/doneArticleRead")
    @FormUrlEncoded
    Observable<NormalBean> postSensorsChatTime(@FieldMap Map<String, String> map);

    //谈话详情文章
    @GET("v1/chat/list")
    Observable<ChatListBean> chatList(@QueryMap Map<String, String> map);

    //谈话详情推荐
    @GET("/v1/chat/{id}")
    Observable<ChatDetailsBean> getChatDetails(@Path("id") String id);

    //广告首页
    @GET("v1/banners")
    Observable<BannerBean> getBanner();

    //获取专栏下的精选问答
    @FormUrlEncoded
    @POST("/v1/discusses")
    Observable<ReplyAllCodeBean> getDiscussList(@FieldMap Map<String, String> map);

    //举报
    @FormUrlEncoded
    @POST("/v1/discuss/report")
    Observable<NormalBean> postReport(@FieldMap Map<String, String> map);

    //精选、最新、不解切换
    @FormUrlEncoded
    @POST("/v1/column/{id1}/sections")
    Observable<LearningBean> getLearningColumn(@Path("id1") String id, @FieldMap Map<String, String> map);

    //精选、最新、不解切换
    @POST("/v1/course/{id1}/section/{id2}")
    Observable<LearningBean> getLearningNewTest(@Path("id1") String id1, @Path("id2") String id2);


    //新成就

    //记录用户今日学习时长
    @FormUrlEncoded
    @POST("/v1/learn/user_today_time")
    Observable<TodayTimeBean> userTodayTime(@FieldMap Map<String, String> map);

    //更新的学习页面

    @GET("/v1/user/myLearnTasks")
    Observable<HomeDataBeanNew> newGetHomeData();

    //购买商品初始化
    @POST("/v1/order/init")
    @FormUrlEncoded
    Observable<OrderInitBean> orderInit(@FieldMap Map<String, String> map);

    //历史订单列表领取红包
    @GET("/v1/columnOrderRecordList")
    Observable<ColumnOrderRecordListBean> getColumnOrderRecordList();

    //微信支付回调弹出信息
    @POST("/v1/order/cb")
    @FormUrlEncoded
    Observable<OrderCbBean> orderCb(@FieldMap Map<String, String> map);

    //获取所有优惠券列表
    @GET("/v1/order/coupons")
    Observable<CouponBean> getCoupons();

    //获取独家优惠券列表
    @POST("/v1/order/validCoupons")
    @FormUrlEncoded
    Observable<CouponBean> getValidCoupons(@FieldMap Map<String, String> map);

    //获取 Vip首页 弹框
    @GET("/v1/notice/indexPop")
    Observable<PopBean> getPop();

    //首页直接apk下载接口
    @POST("/common/version")
    @FormUrlEncoded
    Observable<VersionBean> getVersion(@FieldMap Map<String, String> map);

    //获取足迹
    @GET("/common/readHistory")
    Observable<FootPrintBean> getreadHistory(@Query("page") int page, @Query("raws") int rows);
    //获取足迹
    @GET("/common/readHistoryV2")
    Observable<FootPrintBean> getreadHistoryV2(@Query("page") int page, @Query("raws") int rows);

    //消息中心

    //评论和回复
    @POST("/v1/notice/reply")
    @FormUrlEncoded
    Observable<NoticeRreplyBean> noticeRreply(@FieldMap Map<String, String> map);

    //点赞
    @POST("/v1/notice/likes")
    @FormUrlEncoded
    Observable<NoticeRreplyBean> noticeLikes(@FieldMap Map<String, String> map);

    //求学
    @POST("/v1/notice/needAnswer")
    @FormUrlEncoded
    Observable<NoticeRreplyBean> noticeNeedAnswer(@FieldMap Map<String, String> map);

    //系统
    @POST("/v1/notice/system")
    @FormUrlEncoded
    Observable<MessageSystemBean> noticeSystem(@FieldMap Map<String, String> map);

    //新的获取搜索列表
    @POST("/common/searchV2")
    @FormUrlEncoded
    Observable<SearchNewNetBean> newSearch(@FieldMap Map<String, String> map);

    //获取搜索推荐
    @GET("/common/searchRecommend")
    Observable<SearchRecommendBean> getSearchRecommend();

    //普通的刷新接口
    @POST("/common/chat/listViewDetail")
    @FormUrlEncoded
    Observable<NormalBean> commonChatList(@FieldMap Map<String, String> map);

    //获取分享链接以及内容
    @POST("/common/share")
    @FormUrlEncoded
    Observable<ShareBean> getShare(@FieldMap Map<String, String> map);

    //我的对应的接口

    //获取登出接口
    @GET("/v1/logout")
    Observable<NormalBean> getLogout();

    //获取个人专栏更新的内容
    @GET("/v1/geekbooks")
    Observable<BookDataBean> getAllBook(@Query("page") int page, @Query("raws") int rows);

    //获取个人已经订阅的内容
    @GET("/v1/geekbook/bookStore")
    Observable<BookDataBean> getMyBook();

    //获取自己购买的内容
    @GET("/v1/user/myCourse")
    Observable<MyCourseListBean> getMyCourseList(@Query("page") int page, @Query("limit") int rows);

    //收藏
    //收藏列表
    @POST("/v1/collection/list")
    @FormUrlEncoded
    Observable<CollectBean> getCollectionList(@FieldMap Map<String, String> map);

    //创建收藏
    @POST("/v1/collection/create")
    @FormUrlEncoded
    Observable<CollectListCreateBean> createCollection(@FieldMap Map<String, String> map);

    //删除专辑
    @POST("/v1/collection/delete")
    @FormUrlEncoded
    Observable<NormalBean> deleteCollection(@FieldMap Map<String, String> map);

    //编辑专辑
    @POST("/v1/collection/edit")
    @FormUrlEncoded
    Observable<CollectListCreateBean> editCollection(@FieldMap Map<String, String> map);

    //查询专辑详情
    @POST("/v1/collection/detail")
    @FormUrlEncoded
    Observable<CollectListDetailBean> showDetailCollection(@FieldMap Map<String, String> map);

    //获取专辑推荐列表
    @POST("/v1/collection/recommends")
    @FormUrlEncoded
    Observable<CollectListListBean> getCollectionRecommends(@FieldMap Map<String, String> map);

    //收藏的收藏列表
    @POST("/v1/collection/starList")
    Observable<CollectListListBean> getNotMyCollections();

    //取消关注
    @POST("/v1/collection/unstar")
    @FormUrlEncoded
    Observable<NormalBean> cancelCollectionUnStar(@FieldMap Map<String, String> map);

    //关注接口
    @POST("/v1/collection/star")
    @FormUrlEncoded
    Observable<NormalBean> addCollectionStar(@FieldMap Map<String, String> map);

    //收藏的专辑列表
    @POST("/v1/collections")
    Observable<CollectListListBean> getCollections();

    //取消关注收藏
    @POST("/v1/collection/cancelFav")
    @FormUrlEncoded
    Observable<NormalBean> cancleFavCollection(@FieldMap Map<String, String> map);

    //关注收藏
    @POST("/v1/collection/addFav")
    @FormUrlEncoded
    Observable<NormalBean> addFavCollection(@FieldMap Map<String, String> map);

    //我关注的列表
    @GET("/v1/userIdols")
    Observable<StarListBean> getUserIdols(@Query("page") int page, @Query("raws") int raws, @Query("cid") String cid);

    //关注我的列表
    @GET("/v1/userFans")
    Observable<StarListBean> getUserFans(@Query("page") int page, @Query("raws") int raws, @Query("cid") String cid);

    //消息中心，点赞、关注我的
    @POST("/v1/notice/stars")
    @FormUrlEncoded
    Observable<NoticeStarBean> getNoticeStars(@FieldMap Map<String, String> map);

    //点赞查询回复和点赞
    @POST("/v1/notice/countDetail")
    @FormUrlEncoded
    Observable<NoticeCountBean> noticeCountDetail(@FieldMap Map<String, String> map);

    //我的谈话列表
    @GET("/v1/user/myChat")
    Observable<ChatDataBean> getMyChatList(@Query("page") int page, @Query("rows") int rows);

    //章节目录
    @GET("/v1/geekbookChapters/{id}")
    Observable<BookChapterBean> getBookChapters(@Path("id") String id);

    //章节目录
    @FormUrlEncoded
    @POST("/v1/geekbookChapters/{id}")
    Observable<BookChapterBean> getBookChaptersPost(@Path("id") String id, @FieldMap Map<String, String> map);

    //书籍详情
    @GET("/v1/geekbook/{id}")
    Observable<BookInfoBean> getBookInfo(@Path("id") String id);

    //书籍目录
    @GET("/v1/geekbook/{bookId}/topic/{topicId}")
    Observable<BookNavigationBean> getBookTopic(@Path("bookId") String bookId,@Path("topicId") String topicId);

    //获取学习专栏详情
    @GET("/v1/column/{columnId}/topic/{topicId}")
    Observable<ColumnTopicBean> getLearningColumnNew(@Path("columnId") String columnId, @Path("topicId") String topicId);

    //我的字母提问
    @POST("/v1/discuss/comunacation")
    @FormUrlEncoded
    Observable<AddQuestionColumBean> addcolumnComunacation(@FieldMap Map<String, String> map);

    //我的提问
    @POST("/v1/discuss/question")
    @FormUrlEncoded
    Observable<AddQuestionColumBean> addcolumnQuestion(@FieldMap Map<String, String> map);

    //创作接口
    //获取草稿
    @GET("/v1/chats/{id}")
    Observable<GetDraftBean> getDraft(@Path("id") String id);
    //编辑草稿提交接口
    @FormUrlEncoded
    @PUT("/v1/chats/{id}")
    Observable<UploadChatApplyBean> upLoadChat(@Path("id") String id, @FieldMap Map<String, String> map);

    //编辑草稿提交接口
    @FormUrlEncoded
    @PUT("/v1/chats/{id}")
    Observable<UploadChatApplyBean> changeDraft(@Path("id") String id, @FieldMap Map<String, String> map);

    //我的草稿（没有了）
    @GET("/v1/chats")
    Observable<MyDarftsBean> getDrafts();

    //保存草稿
    @FormUrlEncoded
    @POST("/v1/chats")
    Observable<UploadChatApplyBean> saveDraft(@FieldMap Map<String, String> map);
    //复制粘贴图片七牛云学员
    @GET("/v1/user/qiniuToken")
    Observable<QiniuBackBean> getQiniuToken();

    //删除草稿
    @DELETE("/v1/chats/{id}")
    Observable<NormalBean> delDraft(@Path("id") String id);
    //获取创作正在审核的、审核拒绝的、审核通过的统计接口
    @GET("/v1/myChats/info")
    Observable<MyCreationNumBean> getMyChatsInfo();
    //获取正在审核的、审核拒绝的、审核通过的列表
    @GET("/v1/myChats")
    Observable<MyCreationsBean> getCreationChat();

    //获取订阅信息
    @POST("/common/subscribeDetail")
    @FormUrlEncoded
    Observable<SubscribeBean> getSubscribeDetail(@FieldMap Map<String, String> map);

    //开通vip权益
    @GET("/v1/user/vipListDetail")
    Observable<MyVipBean> getUserVipDetail();

    //CSDN文章列表
    @GET("/v1/csdnUser/chatList")
    Observable<CsdnArtuclesListBean> getCsdnChats();

    //CSDN课程列表
    @GET("/v1/csdnUser/courseList")
    Observable<CsdnCoursesListBean> getCsdnCoures();

    //与楼主讨论
    @POST("/v1/discusss/chatComunacation")
    @FormUrlEncoded
    Observable<ChatDiscussionBean> sendChatComunacation(@FieldMap Map<String, String> map);

    //获取谈话分类
    @GET("v1/chatCategories")
    Observable<ChatTabListBean> getChatCategories();


    //获取用户vip信息
    @GET("/v1/user/info")
    Observable<UserVipBean> getVipChange();

    //赠送Vip
    @POST("/v1/order/vipConvert")
    @FormUrlEncoded
    Observable<NormalBean> vipConvert(@FieldMap Map<String, String> map);

    //开通vip信息
    @GET("/common/vip/detail")
    Observable<VipInfoBean> sellVipDetail();

    //注销用户操作
    @POST("/v1/cancelAccount")
    Observable<UploadChatApplyBean> cancelAccount();

    //获取职业数据
    @GET("/v1/user/jobData")
    Observable<JobsBaseBean> getJobs();

    //获取未读谈话列表
    @GET("/v1/chatList/unRead")
    Observable<ChatDataBean> getUnReadChatLis();

    //获取未讨论谈话列表
    @GET("/v1/chatList/unComunicate")
    Observable<ChatDataBean> getUnComunicateChatLis();

    //专家下的最新和五星谈话
    @GET("/v1/authors/{id}/chats")
    Observable<AuthorChatsBean> getAuthorNavicatChats(@Path("id") String id);
    //专家下的精选5篇内容
    @GET("/v1/authors/{id}/likes")
    Observable<AuthorFiveBean> getAuthorNavicatChatsFive(@Path("id") String id,@Query("page")int page);
    //专家下的专栏推荐
    @GET("/v1/authors/{id}/columns")
    Observable<AuthorColumnBean> getAuthorNavicatColumns(@Path("id") String id);
    //获取专家详情
    @GET("/v1/authors/{id}")
    Observable<AuthorBean> getAuthorNavicat(@Path("id") String id);

    //添加更新
    @POST("/v1/topics/{id}/fav")
    Observable<NormalBean> addNewCollectionPage(@Path("id") String id);

    //取消更新
    @DELETE("/v1/topics/{id}/fav")
    Observable<NormalBean> cancleNewCollectionPage(@Path("id") String id);

    //新的收藏
    @GET("/v1/topics?type=recommends")
    Observable<NewCollectBean> getNewCollection();

    //收藏详细
    @GET("/v1/topics/{id}")
    Observable<NewCollectPageBean> getNewCollectionPage(@Path("id") String id,@Query("page") int page);

    //读者提问
    @GET("/v1/chatMate/{id}")
    Observable<ChatReaderListBean> getChatReaders(@Path("id") String id,@Query("page") int page,@Query("rows") int rows);
}
