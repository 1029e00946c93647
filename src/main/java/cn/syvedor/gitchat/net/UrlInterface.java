/*
 * Picks the server base address and stores the path strings for the app's requests and the fixed
 * web pages it opens. getHostUrl maps the mutable is_Debug_Url switch to the test or the
 * production host, then lets a system property replace the result. isDebug reads the same switch.
 * The host strings end in a slash, and the paths are mixed: some begin with a slash and some do
 * not. Only the public constants are visible outside this package; the rest are package-private.
 */
package cn.syvedor.gitchat.net;

public class UrlInterface {

    /**
     * Global, mutable host switch with a default of 1, which selects the production host. Any code
     * can change it at run time, and the next getHostUrl or isDebug call sees the new value. A
     * value outside the four constants below makes getHostUrl yield an empty host unless the
     * system property is set, and makes isDebug return false.
     */
    public static int is_Debug_Url = 1;

    /**
     * Negative values select the test host. Inside this class the two members of each
     * Chuck/NOChuck pair act the same: getHostUrl gives both the same host and isDebug treats both
     * alike. These must stay compile-time constants because they are used as switch case labels.
     */
    private static final int is_Debug_Test_Chuck = -1;/*debug模式,连接测试服*/
    private static final int is_Debug_Test_NOChuck = -2;/*debug模式,连接测试服*/
    /**
     * Positive values select the production host.
     */
    private static final int is_Url_Chuck = 1;/*连接正式服*/
    private static final int is_Url_NOChuck = 2;/*连接正式服*/

    /**
     * System property that points the app at another server, e.g. "http://127.0.0.1:8080/"; when
     * it is set it replaces the host chosen below.
     */
    public static final String BASE_URL_PROPERTY = "gitchat.baseUrl";

    /**
     * Resolves the host in two steps. First the switch picks a default: -1 or -2 gives TEST_URL, 1
     * or 2 gives DEVELOP_URL, and any other value gives an empty string. Then the system property,
     * if present, replaces that default. For example, with is_Debug_Url = -2 and no property set,
     * the test host is returned. With the property set to a local address, that address is
     * returned whatever the switch holds. Nothing is cached.
     */
    public static String getHostUrl() {
        String host_url;
        switch (UrlInterface.is_Debug_Url) {
            case is_Debug_Test_Chuck:
                host_url = TEST_URL;
                break;
            case is_Debug_Test_NOChuck:
                host_url = TEST_URL;
                break;
            case is_Url_Chuck:
                host_url = DEVELOP_URL;
                break;
            case is_Url_NOChuck:
                host_url = DEVELOP_URL;
                break;
            default:
                host_url = "";
                break;
        }
        // The property is read on every call, so a value set after startup takes effect on the
        // next call. When the property is set it wins even over the empty default.
        return System.getProperty(BASE_URL_PROPERTY, host_url);
    }

    /**
     * True only for -1 and -2. It checks the switch alone, so pointing the app at another host
     * through the property does not change this answer.
     */
    public static boolean isDebug(){
        if (is_Debug_Url == is_Debug_Test_Chuck || is_Debug_Url == is_Debug_Test_NOChuck) {
            return true;
        }
        return false;
    }




    /**
     * Both hosts end with '/', so a path with no leading slash can be appended directly to form a
     * valid URL.
     */
    private static final String TEST_URL = "https://test-api.talkshelf.example/";
    private static final String DEVELOP_URL = "https://api.talkshelf.example/";
    /**
     * From here to ArticleType the constants are public, so code outside this package can read
     * them.
     */
    public static final String REGIST = "page/regist";
    public static final String AUTHOR_CHATS = "page/authorChats";
    public static final String VIP = "page/vipDesc";
    public static final String VIP_HELP = "page/vipHelp";
    public static final String GEEKBOOK_DESC = "v1/geekbookDesc";
    public static final String GEEKBOOK_READ1 = "v1/geekbook";
    public static final String GEEKBOOK_READ2 = "/topicPage";
    /**
     * These are absolute URLs. They do not pass through getHostUrl, so neither the switch nor the
     * base-URL property affects them.
     */
    public final static String AuthorNotes = "https://www.talkshelf.example/talk/authorNotes";
    public final static String Percentage = "https://www.talkshelf.example/talk/percentage";
    public final static String Copyright = "https://www.talkshelf.example/talk/copyright";
    public final static String Myincome = "https://www.talkshelf.example/m/mazi/myincome";
    public final static String ArticleType = "https://www.talkshelf.example/talk/articleType";


    /**
     * Package-private paths, usable only by classes in this package.
     */
    static final String getChatRecommend = "/v1/chatRecommend";//推荐chat页
    /**
     * getChatFav and changeChatFav hold the same path string; in this class only their names tell
     * them apart.
     */
    static final String getChatFav = "/v1/chatArticleFav";//获取用户收藏
    static final String getChatOther = "/v1/chatArticlePage";//查看其他人推荐
    static final String changeChatFav = "/v1/chatArticleFav";//点击收藏或取消收藏
    /**
     * Unlike most paths here, this one ends with '/', so whatever is appended becomes a further
     * path segment.
     */
    static final String getChatReaders = "/v1/chatMate/";//推荐页点击查看chat页
    static final String getChatRpi = "/v1/chat/";
    static final String postChatRpi = "/v1/chat/articleRpi";
    static final String getSubscribeDetail = "/common/subscribeDetail";
    static final String COURSE_CATEGORIES = "v1/courseGroups";
    static final String AUTHOR = "v1/author";
    static final String sellVip = "/common/vip/detail";
    static final String getreadHistory = "/common/readHistory";
    static final String getreadHistoryV2 = "/common/readHistoryV2";
    static final String CHAT_CATEGORIES = "v1/chatCategories";
    static final String CHAT_LIST = "v1/chat/list";
    /**
     * Differs from getChatRpi only by the missing trailing slash.
     */
    static final String CHAT_DETAILS = "/v1/chat";

    static final String LOGIN = "v1/login";
    static final String LOGIN_CSDN = "v1/csdnLogin";
    static final String WX_CALLBACK = "v1/user/wxCallback";
    static final String getSms = "/v1/getSms";
    static final String RESET_PWD = "v1/user/resetpwd";
    static final String CHANGE_PHONE = "/v1/user/changeMobile";
    static final String CHANGE_PWD = "/v1/user/changepwd";

    // 根据手机号或用户名返回用户是否存在且注册
    static final String CHECK_EXISTS = "/v1/user/checkExists";

    // 补充手机号，密码
    static final String SUPPLEMENT_MOBILE_PWD = "v1/user/supplementMobileAndPwd";
    static final String SUPPLEMENTP_WD = "v1/user/supplementPwd";

    static final String QINIU_TOKEN = "/v1/user/qiniuToken";

    static final String UNBIND_WX = "v1/user/unbindwx";

    static final String BIND_WX = "v1/user/bindwx";

    static final String GET_DAILY_PROCESS = "v1/learn/getDailyProcess";

    public static final String WHAT_IS_CHAT = "v1/chat/about";

    //新课程
    static final String COURSES_LIST = "v1/courses";
    /**
     * Mixed forms continue here: COURSES_LIST has no leading slash while MYCOURSE_LIST has one, so
     * each must be joined with that in mind.
     */
    static final String MYCOURSE_LIST = "/v1/user/myCourse";
    static final String COURSES_SECTION1 = "/v1/course";
    static final String COURSES = "/v1/courseDetail";
    static final String SCHEDULES = "v1/learn/schedules";
    static final String SET_SCHEDULES = "v1/learn/schedule/set";
    static final String COURSE_DONE = "v1/columnLearn";
    static final String NEW_LEARN_TIME = "/v1/columnLearn";
    static final String HOME_INDEX = "/v1/index";
    static final String NEW_HOME_INDEX = "/v1/user/myLearnTasks";
    static final String HOME_CHATLIST = "/v1/user/myChat";
    static final String DISCUSSLIST = "/v1/discusses";
    static final String ADD_COLLECTION = "/v1/collection/add";
    static final String CANCEL_COLLECTION = "/v1/collection/cancel";
    static final String COLLECTION_LIST = "/v1/collection/list";
    static final String COURSES_NEW_LIST = "v1/courseList";

    //新专栏
    static final String COLUMN_SECTION1 = "/v1/column";
    static final String COLUMN_SECTION3 = "";
    static final String COURSES_SECTION3 = "/section";

    static final String ADDLIKE = "/v1/discuss/addLike";
    static final String CANCLELIKE = "/v1/discuss/cancelLike";
    static final String DELETEDISCUSS = "/v1/discuss/delete";
    static final String REPORT = "/v1/discuss/report";
    static final String sendChatComunacation = "/v1/discusss/chatComunacation";
    static final String sendChat = "/v1/chats";
    static final String myCreationChat = "/v1/myChats";
    static final String DISCUSS_QUESTION = "/v1/discuss/question";
    static final String DISCUSS_comuancation = "/v1/discuss/comunacation";
    static final String SEARCH = "/common/search";
    static final String newSearch = "/common/searchV2";
    static final String SEARCH_RECOMMEND = "/common/searchRecommend";
    static final String COURSES_TASKS = "/v1/course/tasks";
    static final String WxNum = "/v1/users";
    static final String ORDER_INIT = "/v1/order/init";
    static final String ORDER_CB = "/v1/order/cb";

    /**
     * Order-related paths sit together under /v1/order: init, cb, vipConvert, coupons and
     * validCoupons.
     */
    static final String VIP_CONVERT = "/v1/order/vipConvert";
    static final String getUserInfo = "/v1/userinfo";
    /**
     * Despite its name, this path is the user info path, distinct from getUserInfo's /v1/userinfo.
     */
    static final String getVipChange = "/v1/user/info";
    static final String USER_UPDATE_BASIC_INFO = "/v1/user/updateBasicInfo";
    static final String FEED_BACK = "/v1/feed_back";
    static final String COURSES_Learn = "/v1/courseLearn";//课程进度
    static final String LOGOUT = "/v1/logout";
    static final String getCoupons = "/v1/order/coupons";
    static final String getValidCoupons = "/v1/order/validCoupons";
    static final String getCsdnCoures = "/v1/csdnUser/courseList";
    static final String getCsdnChats = "/v1/csdnUser/chatList";
    static final String getUserVipDetail = "/v1/user/vipListDetail";
    /*****************新版本公共接口******************/
    //获取专栏详情
    static final String getColumn = "/v1/column";
    //获取banner
    static final String GET_BANNERS = "v1/banners";
    //获取用户专栏列表接口
    static final String getColumns = "/v1/columns";
    //获取专栏话题列表
    static final String getColumnTopics = "/v1/columnTopics";
    //获取专栏话题详情
    static final String getColumnTopicDetail1 = "/v1/column/";
    /**
     * The :columnId and :topicId markers are literal text. Nothing in this class fills them in.
     */
    static final String getColumnWEBVIEW = "/v1/column/:columnId/topicPage/:topicId";
    static final String getColumnDetail = "/v1/columnDetail";//获取课程详情
    static final String getVideoDetails = "/v1/lesson";//获取视频详情
    static final String getColumnOrderRecordList = "/v1/columnOrderRecordList";//获取专栏购买记录
    static final String getPop = "/v1/notice/indexPop";
    //专栏任务开启课程
    static final String START_COURSE = "/v1/course/startCourse";
    //调整专栏任务顺序
    static final String CHANGE_COURSES_TASKS = "/v1/course/changeTasksOrder";
    static final String SHARE = "/common/share";
    static final String STOP_COURSEION = "/v1/course/doneCourse";
    static final String JOB_DATA = "/v1/user/jobData";

    static final String USER_TODAY_TIME = "/v1/learn/user_today_time";

    static final String NOTICE_COUNTDETAIL = "/v1/notice/countDetail";
    static final String NOTICE_SYSTEM = "/v1/notice/system";
    static final String NOTICE_REPLY = "/v1/notice/reply";
    static final String NOTICE_LIKES = "/v1/notice/likes";
    static final String getNoticeStars = "/v1/notice/stars";
    static final String NOTICE_NEEDANSWER = "/v1/notice/needAnswer";
    static final String getUnComunicateChatLis = "/v1/chatList/unComunicate";
    static final String getUnReadChatLis = "/v1/chatList/unRead";
    static final String SENSORS_CHATTIME = "v1/chat/doneArticleRead";
    static final String getAuthorNavicat = "/v1/authors";
    static final String GetMyChatsInfo = "/v1/myChats/info";
    static final String DIURENALNEW ="/v1/articleData";
    static final String DIURENAL = "/v1/diurnal";
    static final String DIURENALS ="/v1/diurnals";
    static final String VERSION = "/common/version";
    static final String Common_DeviceConfig = "/common/deviceConfig";
    static final String DIURENAL_COMUNACATION = "/v1/diurnal/comunacation";

    static final String getUserIdols = "/v1/userIdols";
    static final String getUserFans = "/v1/userFans";
    static final String addFollow = "/v1/user/addFollow";
    static final String cancelFollow = "/v1/user/concelFollow";

    static final String addCollectionStar = "/v1/collection/star";
    static final String cancelCollectionUnStar = "/v1/collection/unstar";
    static final String getCollections = "/v1/collections";
    /**
     * The collection paths from addCollectionStar down to deleteCollection share the
     * /v1/collection prefix, apart from getCollections at /v1/collections.
     */
    static final String getNotMyCollections = "/v1/collection/starList";
    static final String getCollectionRecommends = "/v1/collection/recommends";
    static final String showDetailCollection = "/v1/collection/detail";
    static final String showCollection = "/v1/collection/show";
    static final String editCollection = "/v1/collection/edit";
    static final String addFavCollection = "/v1/collection/addFav";
    static final String cancleFavCollection = "/v1/collection/cancelFav";
    static final String createCollection  = "/v1/collection/create";
    static final String deleteCollection  = "/v1/collection/delete";

    static final String getMyBook = "/v1/geekbook/bookStore";
    static final String getAllBook = "/v1/geekbooks";
    static final String getBookInfo = "/v1/geekbook";
    static final String getBookChapters = "/v1/geekbookChapters";

    static final String commonChatList = "/common/chat/listViewDetail";

    /**
     * This path already carries a query string, so any further parameter has to be added with '&',
     * not '?'.
     */
    static final String getNewCollection = "/v1/topics?type=recommends";
    /**
     * Same string as addOrCancleNewCollectionPage; the trailing slash leaves room for a following
     * segment.
     */
    static final String getNewCollectionPage = "/v1/topics/";

    /***
     * chat 和 geekbook 合集
     */
    static final String getBookTopic1 = "/v1/geekbook";
    static final String getBookTopic2 = "/topic";

    /**
     * The scheme is joined to the rest with '+'. Both parts are literals, so the result is still a
     * compile-time constant string.
     */
    public  final static String statment= "https://"+"marketing.devhub.example/p/e5fb84ecebb8283e283c241a314ea517";

    static final String  addOrCancleNewCollectionPage = "/v1/topics/";

    public  final static String privacy_agreement= "https://"+"blog.devhub.example/protocols/talk_privacy_agreement";

    public  final static String third_sdk_list= "https://"+"marketing.devhub.example/p/b4db83feb281069e0564338c0f25458d";

    /**
     * Package-private like the other request paths; the public absolute URLs are the ones just
     * above it.
     */
    static final String  cancelAccount  = "/v1/cancelAccount";

}
