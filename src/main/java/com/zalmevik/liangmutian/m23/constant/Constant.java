package com.zalmevik.liangmutian.m23.constant;

// PPT相关常量
public class Constant {
	
	/**
	 * SndRecpptMsg writes the archive to ppt.zip and unpacks it to unzip/ under sdcard(), the
	 * storage /sdcard stands for; these two name the same places.
	 */
	public static String pathZipFile = "/sdcard/ppt.zip";

	/** The phone's shared storage, which /sdcard links to. */
	public static String sdcard() {
		return android.os.Environment.getExternalStorageDirectory().getPath();
	}
	
	public static String operateIP = "192.168.53.18";
	/**
	 * SndRecpptMsg.conn connects to the literal port 59000, which matches this value.
	 */
	public static int operatePort = 59000;
	public static int operatePortFileData = 59001;
	public static String pathImg = "/sdcard/unzip/";
	/**
	 * Command names are sent as the text of the command tag. They must match the peer's spelling
	 * exactly, and ReceiveDatateHandle switches on literal copies of the reply names.
	 */
	public static String assignslide = "AssignSlide";
	public static String nextslide = "NextSlide";
	public static String previousslide = "PreviousSlide";
	public static String currentpageindex = "CurrentPageIndex";
	public static String context = "CONTEXT";
	public static String pptplay = "PPTPlay";
	public static String exitpptcontrol = "ExitPPTControl";//退出PPT
	public static String minipptcontrol = "MiniPPTControl";//最小化
	public static String pptcmd = "PPTCMD";
	public static String rcpptmsg = "RCPPTMSG";
	/**
	 * This is shared mutable state. count is the number of archive bytes received so far, and
	 * filePPTlength is the length announced by ReplyFileLength.
	 */
	public static int count = 0;
	public static int filePPTlength = 0;
	public static String filePPTname = "";
	public static String replyfilename = "ReplyFileName";
	public static String requestfilename = "RequestFileName";
	public static String requestpptstate = "RequestPPTState";
	public static String replypptstate = "ReplyPPTState";
	public static String requestfilelength = "RequestFileLength";
	public static String replyfilelength = "ReplyFileLength";
	public static String requestfiledata = "RequestFileData";
	public static String replytranresult = "ReplyTranResult";
	public static boolean fileunzipinish = false;
	public static boolean filetranbegin = false;


	//UI Handle
	public static final int mouserRadius = 32;

	/**
	 * These are Message.what codes handled by the activity's handler, so each must stay distinct.
	 */
	public static final int showPPTControlView = 1;
	public static final int changePPTViewpage = 2;
	public static final int noPPTDefer = 3;
	public static final int exitPPTControl = 4;
	public static final int exitPPTControlNetClose = 5;

	public static final int operateTime = 2000;
	/**
	 * ARGB values with a fully opaque alpha byte.
	 */
	public static final int mouseColor1 = 0xFF40E0D0;
	public static final int mouseColor2 = 0xFF0000FF;
	public static final int mouseColor3 = 0xFF15BC96;


	//命令字
	//控制进程通信命令字定义
	public static final byte ppt_status = 0x30;			//控制进程通知展示进程播放的状态
	//展示进程通信命令字定义
	public static final char request_msg = 0x31;        //请求发送 PPT 信息
	public static final char send_filename = 0x32;   	//发送 PPT 文件名
	public static final char begin_send_file = 0x33;	//开始发送 PPT 文件
	public static final byte send_file_end = 0x34;          	//PPT 文件传送完成
	public static final byte send_all_file_end = 0x35;   //所有 PPT 文件传送完成
	public static final char curr_page_index = 0x61;	//当前页码
	public static final char prev_page = 0x36;		//上一页
	public static final char next_page = 0x37;		//下一页
	public static final char specify_page = 0x38;	//指定页码
	public static final char play_page = 0x39;		//播放一页



}
