/*
 * Shared constants and static state for a presentation-control client: string tags for
 * file-transfer, slide-navigation and pen-annotation messages, command, file and UDP ports,
 * storage paths, cursor colors, and one-character protocol codes. A few fields (filePPTname,
 * filePPTlength, count, filetranbegin) are non-final statics, so any code that writes them changes
 * the value seen everywhere.
 */
package com.alnodex.paint;

public class Constants {
	/**主机地址*/
	static String SOCKET_HOST = "192.168.53.18";
	/**电脑主机操作端IP*/
	public static String operateIP="192.168.53.18";
	/**主机操作端命令接收端口*/
	public static int operatePort = 59000;
	/**主机操作端文件接收端口*/
	public static int operatePortFileData = 59001;
	/* 文件传输开始标识字符串 */
	public static String requestfilelength = "RequestFileLength";
	/* 文件传输开始标识回应 */
	public static String replyfilelength = "ReplyFileLength";
	/**
	 * Message tags mostly come as Request/Reply pairs with matching suffixes, so a reply can be
	 * matched to its request by name.
	 */
	public static String replyfilename = "ReplyFileName";
	public static String replypptstate="ReplyPPTState";
	public static String replytranresult = "ReplyTranResult";
	public static String requestfiledata = "RequestFileData";
	public static String requestfilename = "RequestFileName";
	public static String requestpptstate = "RequestPPTState";
	public static String exitpptcontrol="ExitPPTControl";
	public static String minipptcontrol="MiniPPTControl";
	public static String nextslide="NextSlide";
	public static String previousslide="PreviousSlide";
	public static String assignslide="AssignSlide";
	public static String currentpageindex="CurrentPageIndex";
	public static String pptcmd="PPTCMD";
	public static String pptplay="PPTPlay";
	public static final int operateTime=2000;
	/**
	 * These non-final statics start empty, zero and false, and hold transfer state shared across
	 * all callers.
	 */
	public static String	filePPTname = "";
	public static int	 filePPTlength = 0;
	public static int	 count=0;
	public static boolean filetranbegin = false;//是否处于文件传输状态
	public static String	 context = "CONTEXT";
	public static	String pathImg = "/sdcard/unzip/";//解压后的图片路径
	/**
	 * Colors are packed as 0xAARRGGBB, and the alpha byte 0xff makes each one fully opaque.
	 */
	public static final int mouseColor1 = 0xff40E0D0;
	public static final int mouseColor2 = 0xff0000FF;
	public static final int mouseColor3 = 0xff15BC96;
	public static final int mouserRadius = 32;//鼠标图片宽度的一半
	/**
	 * The key strings MTSWITCH, PenColor and ActionName spell the names of the enums declared
	 * below.
	 */
	public static final String pizhuMTSWITCH = "MTSWITCH";
	public static final String pizhuPenColor = "PenColor";
	public static final String pizhuDisplayWidth = "DisplayWidth";
	public static final String pizhuDisplayHeigth = "DisplayHeigth";
	public static final String pizhuX_Coordinate = "X_Coordinate";
	public static final String pizhuY_Coordinate = "Y_Coordinate";
	public static final String pizhuActionName = "ActionName";
	public static final String pizhuRCMTMSG = "RCMTMSG";
	public  static	String pathZipFile = "/sdcard/ppt.zip";//接收到压缩文件保存路径
	/**
	 * Declaration order fixes ordinal() and values(), so here Blue is 0, Red 1 and Yellow 2, and
	 * reordering would change them.
	 */
	static enum PenColor
	{
		/** 蓝色 */
		Blue,
		/** 红色 */
		Red,
		/** 黄色 */
		Yellow
	}
	public static String rcpptmsg="RCPPTMSG";
	static enum ActionName
	{
		/** 触摸时 */		
		TouchDown,
		/** 触摸移动 */
		TouchMove,
		/** 抬起 */
		TouchUp		
	}
	static enum MTSWITCH
	{
		/** 开启画笔 */		
		Open,
		/** 画笔开始时 */
		Start,
		/** 画笔取消 */
		Cancel,
		/** 画笔清除 */
		Clean,
		/** 画笔结束 */
		End
	}
	
	
	public static	 int UDP_LISTENPORT = 39001; 
	public static	 int UDP_SENDPORT = 39000; 

	// ///////////////////////////////////////////////////////
	// ////////////////文件传输协议中使用的宏定义//////////////
	// ///////////////////////////////////////////////////////
	public static final byte send_all_file_end = 0x35;// '5'
	public static final byte send_file_end = 0x34;// '4'
	public static final byte ppt_status= 0x30;// '0'

	
	/**
	 * These char codes fill the rest of '0'–'9' plus 'a', so no code here overlaps the byte codes
	 * '0', '4' and '5'.
	 */
	public static final char request_msg = '1';
	public static final char send_filename = '2';
	public static final char begin_send_file = '3';
	public static final char prev_page = '6';
	public static final char next_page = '7';
	public static final char specify_page = '8';
	public static final char play_page = '9';
	public static final char curr_page_index = 'a';
	
}
