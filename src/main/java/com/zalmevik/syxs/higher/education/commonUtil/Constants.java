/*
 * Collects app-wide constants for the classroom app. These include string keys, single-character
 * socket commands for controlling slides and transferring files, message field names, integer
 * message and request codes, and field names for screen annotation. Several public static fields
 * are not final: isChoose, step, score, students, the file-transfer flags and name, filePPTlength,
 * description, count and the message name strings. Any class can read and change them, and this
 * class does no synchronization.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsgWy;

import java.util.List;

/**
 * 描述：共通常量<br/>
 */
public class Constants {

    /**------------------------应用操作模式赋值--------------------------*/
    public static boolean isChoose = false;//是否为题目选项选择模式（默认为普通平板模式）
    /**
     * Only the string values matter at run time. Any stored or looked-up data is keyed by the text
     * in quotes, not by the constant name.
     */
    public static final String ISSEETAG = "isseetag";//是否为看标签模式
    public static final String ISTEACH = "IsTeach";//是否为教学模式
    public static final String ISVOICEOPEN = "IsVoiceOpen";
    /**
     * These are shared mutable counters that start at 0. They are not final, so any class may
     * reset them.
     */
    public static int step = 0;//涂鸦笔画步骤
    public static int score = 0;

    /**--------------------------------------------------------------------*/
    /**-----------------------------班级学生列表------------------------------*/
    public static List<ControlTeachToolMsgWy.student> students ;

    /**------------------------socket常量---------------------------------*/
    public static final byte ppt_status = '0'; // 查询ppt当前状态
    /**
     * These are byte constants written as character literals, so send_file_end holds the character
     * code of '4', which is 52, not the number 4.
     */
    public static final byte send_file_end = '4'; // 传输文件成功
    public static final byte send_all_file_end = '5'; // 传输全部文件成功

    /**
     * The zip path and extraction folder are plain static strings, so they can be reassigned at
     * run time.
     */
    public static String pathZipFile = "/sdcard/ppt.zip";
    public static String pathImg = "/sdcard/unzip/";
    /**
     * Both flags start false and are never reset here.
     */
    public static boolean filetranbegin = false; // 用来标记传输文件开始命令
    public static boolean fileunzipinish = false; // 用来标记文件解压缩完毕
    public static String filePPTname = ""; // 用来标记当前传送的文件名

    /**
     * The single-character commands across this class are '0'-'9' and 'a', and each value is used
     * once. A new command needs a character not already taken.
     */
    public static final char request_msg  = '1'; // 查询ppt当前状态
    public static final char send_filename  = '2'; // 发送文件名
    public static final char begin_send_file  = '3'; // 开始发送文件

    public static final char curr_page_index  = 'a'; // 获取当前页
    public static final char specify_page  = '8'; // 指定页

    /*---------------------------请求码---------------------------*/
    /**
     * 请求访问摄像头
     */
    public static final int REQUEST_CODE_SCAN = 0X01;
    /**
     * 0X01 is 1 and 0X18 is 24. Together with 23, all three request codes differ, which lets a
     * result callback tell the requests apart.
     */
    public static final int REQUEST_CODE_HELP = 0X18;
    public static final int REQUEST_CODE_CHOOSE = 23;

    public static final String IS_FROM_LOGIN = "IsFormLogin";
    public static final String TEACH_STATE = "TEACH_STATE";
    public static final String NOWPICTURE   = "NowPicture";
    public static final String ISPICTUREINCLASS   = "IsPictureInClass";
    public static final String ISBIND_WECHAT  = "IsBindWeChat";

    /*---------------------------其他---------------------------*/
    public static final String KEY_TITLE = "key_title";
    /**
     * 是否支持连续扫描
     */
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";
    //登录
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PWD = "USER_PWD";

    public static final String USER_ID = "userID";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String WE_CHAT_BIND   = "weChatBind";
    public static final String NICK_NAME      = "nickName";
    public static final String NICK_NAME_LIST = "nickNameList";
    public static final String ISHTTPCONNECT  = "IsHttpConnect";
    public static final String CHOOSE_TEACHER = "choose_teacher";
    public static final String CHOOSE_STUDENT = "choose_student";
    public static final String DEPT_ID        = "dept_id";

    //平台
    public static final String WEBSERVICE_ADDR_LOCAL = "webservice_addr_local";
    public static final String WEBSERVICE_HTTP = "webservice_addr";
    public static final String WEBSERVIC_PROTOCOE = "webservice_protocol";
    public static final String BASE_URL = "baseUrl";

    public static final String FIRST_LOGIN = "FIRST_LOGIN";

    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String TOKEN_TTL     = "token_ttl";

    public static final String LIGHTSTYLE = "lightStyle";
    public static final String STYLE = "Style";

    public static final String APP_SIGN = "APP_SIGN";
    public static final String TOKEN = "token";
    public static final String VERIFY_AUTH_URL = "verify_auth_url";
    public static final String CHECK_PRIVACY_AGREEMENT = "check_privacy_argeement";
    public static final String AES_KEY = "YOUR_AES_KEY";
    public static final String QRCODE_KEY = "YOUR_QRCODE_KEY";
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAijTWOsdtZs77UT4MA0lzebRwnvtzu/ND9tpX1t6u38OE7KyZXZ8B96diVq9yBL1pts4p8aNQdxhKV6h7DYxG0cOIefh2gpmwBxuTE50FK/kN0/L+XHu4T+/yupHi2sPnV2xBREF+s/vWMa6dE8wNwZJRSAW3woFRyAgNMUR5JemvFE/TEQCtGUSu1kTZmSLGgHKAK60E76v6WwRaZxyFUjKl3UWjp9nGC9lTd5C3jpYNkTBgeBnktK8WssT93czVGnIRhLF8Q0VwNQbfTgJncWr4TzhL3KtWoOGKCiLnVxtJ5ObRk1Nqjd8w4kMPklWeHFfrmRzGP+fJ7TA9oMmYaQIDAQAB";

    //教学

    public final static int showPPTControlView = 1; // 显示控制View
    /**
     * Message codes 1 to 5 are distinct integers. Adding a code means picking an unused number.
     */
    public final static int changePPTViewpage = 2; // 显示controlView页索引
    public final static int noPPTDefer = 3; // 无ppt教学
    public final static int exitPPTControl = 4; // 退出ppt控制
    public final static int exitPPTControlNetClose = 5; // 退出ppt控制（网络问题）


    /**
     * These message field names are not final, so reassigning one changes the name used everywhere
     * that reads it.
     */
    public static String replypptstate = "ReplyPPTState";
    public static String pptcmd = "PPTCMD";
    public static String currentpageindex = "CurrentPageIndex";
    public static String requestfilename = "RequestFileName";
    public static String requestfilelength = "RequestFileLength";
    public static String replyfilename = "ReplyFileName";
    public static String replyfilelength = "ReplyFileLength";
    public static String replytranresult = "ReplyTranResult";
    public static String requestfiledata = "RequestFileData";
    public static String previousslide = "PreviousSlide";
    public static String nextslide = "NextSlide";
    /**
     * The file length and the two counters all start at 0.
     */
    public static int filePPTlength = 0;
    public static String pptplay = "PPTPlay";
    public static int description = 0;
    public static int count = 0;


    public static String context = "CONTEXT";
    public static String rcpptmsg = "RCPPTMSG";
    public static String assignslide = "AssignSlide";
    public static String requestpptstate = "RequestPPTState";
    public static String minipptcontrol = "MiniPPTControl";
    public static String exitpptcontrol = "ExitPPTControl";

    /**
     * These page commands share the character space with the send and query commands above.
     */
    public static final char prev_page  = '6'; // 上一页
    public static final char next_page  = '7'; // 下一页
    public static final char play_page  = '9'; // 播放

    /**----------------------课堂互动常量-----------------------------*/
    public static final String IS_LOGIN     = "IsLogin";
    public static final String LOGINLIST    = "LoginList";

    /**
     * The key text is "class_id" even though the constant is named CLASS_CODE.
     */
    public static final String CLASS_CODE   = "class_id";
    public static final String CLASS_NAME   = "class_name";

    //SharedPreferences数据保存相关
    public static final String PHONE_NUM    = "phoneNum";
    /*==============================屏注模式数据相关================================*/
    //白板操作模式---动作
    public static final String pizhuActionName      = "ActionName";
    //屏注的宽度
    public static final String pizhuDisplayWidth    = "DisplayWidth";
    //屏注的高度
    public static final String pizhuDisplayHeigth   = "DisplayHeigth";
    //画笔的颜色
    public static final String pizhuPenColor        = "PenColor";
    //白板触屏模式开关
    public static final String pizhuMTSWITCH        = "MTSWITCH";
    //老师在白板上进行触屏交互时发送的上传指令集合
    public static final String pizhuRCMTMSG         = "RCMTMSG";
    //X坐标
    public static final String pizhuX_Coordinate    = "X_Coordinate";
    //Y坐标
    public static final String pizhuY_Coordinate    = "Y_Coordinate";
    /**---------------------------------------------------------------------*/



    enum ActionName{TouchDown, TouchMove, TouchUp}
    /**
     * Nested enums without a modifier are implicitly static and package-private, so only classes
     * in commonUtil can use them. Their type names match the key strings stored in the pizhu
     * fields above.
     */
    enum PenColor{Blue, Red, Yellow}
    enum MTSWITCH{Open, Start, Cancel,Clean, End }


}
