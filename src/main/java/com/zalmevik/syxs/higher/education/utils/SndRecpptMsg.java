/*
 * Runs a TCP client on its own thread. It downloads a zip file from a remote host, unzips it, and
 * then passes page-index and exit replies on to PPTActivity as handler messages. run opens
 * /ppt.zip on the sdcard for writing, and InitCommunication then connects, sends the state request
 * and loops reading replies. ReceiveDatateHandle answers each reply in a fixed chain: state, then
 * file name, then file length, then raw zip bytes read by ReceiveZipFileData. Progress is kept in
 * currentStep and in static Constants fields. A one-shot timer ends the session if the data
 * request hasn't gone out within 10 seconds.
 */
package com.zalmevik.syxs.higher.education.utils;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalmevik.commontool.TCPSocketFactory;
import com.zalmevik.syxs.higher.education.activity.PPTActivity;
import com.zalmevik.liangmutian.m23.constant.Constant;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class SndRecpptMsg extends Thread {

	/**
	 * Used by SendTcpMsg, where only RequestPPTState has its own case.
	 */
	public enum PPTCMD {
		RequestPPTState,
		RequestFileName,
		RequestFileLength,
		RequestFileData
	}


	/**
	 * Static, so every instance shares one lock; only covertStrCmdPage takes it.
	 */
	private static final ReentrantLock lock = new ReentrantLock();

	private String ip;
	private String operateStr;
	Timer timer;
	TimerTask task;
	public Socket client = null;
	public Socket clientFileData = null;
	PrintWriter out;
	InputStream in ;
	FileOutputStream fos;

	Handler outHandler, inHandler;
	boolean startReceiveFile = false;
	int filelength = 0;
	/**
	 * The read loop checks this before each read, so setting it false takes effect only after the
	 * current blocking read returns.
	 */
	public boolean isRun = true;

	private String TAG = "ppt";
	private String TAG1 = "ppt";
	private String TAG2 = "err";

	private TCPSocketFactory PPTSocket;
	String reqCmdpptState = "";

	DataOutputStream fileOut;
	DataInputStream dataInputStream;
	BufferedReader bufRead;
	
	private int SocketConnectErrCount = 0;
	private PPTActivity mainactivity;
	SharedPreferences sp ;
	
	int receiveDataLength = 0;
	int connectCount = 0;

	boolean StartReceiveFile = false;

	InputStream inFileData;
	/**
	 * Set to 0 after the state request and to 1, 2 and 3 after the name, length and data requests;
	 * set to 10 when no file is open. The timer treats any value below 3 as a stall.
	 */
	int currentStep = 0;
	
	public SndRecpptMsg(String strCmd, String ip, PPTActivity mActivity) {
		this.ip = ip;
		operateStr = strCmd;
		mainactivity = mActivity;
	}
	
	public void initdate(){
	}
	
	public void conn() {
		// 生成Socket
		try {
			initdate();
			// Port 59000. If this constructor throws, client keeps its old value, null on a first
			// call, and InitCommunication reports that as a closed network.
			client = new Socket(ip, 59000);
			client.setKeepAlive(true);
			// 接收和发送数据
			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
					client.getOutputStream())), true);
			in = client.getInputStream();


		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * FileOutputStream without append truncates an existing ppt.zip, so each run writes the
	 * download into an empty file. If opening fails, fileOut stays null and run returns before
	 * connecting.
	 */
	void InitZipFileDir(){
		String strPathZipFile = Constant.sdcard() + "/ppt.zip";
		File file = new File(strPathZipFile);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (Exception e) {
				Log.i("msg", "error: createNewFile");
			}
		}
		try {
			fileOut = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(file)));
		} catch (Exception e) {
			Log.i("msg", "error: open ppt.zip");
			Message msgErr = new Message();
			msgErr.what = Constants.exitPPTControlNetClose;
			mainactivity.handle.sendMessage(msgErr);
		}
	}
	/**
	 * Only RequestPPTState sends anything; every other PPTCMD value falls to default and sends
	 * nothing.
	 */
	void SendTcpMsg(PPTCMD cmd){
		switch (cmd){
			case RequestPPTState:{
				sendString(covertStrCmd(Constants.requestpptstate));
				break;
			}
			default:
				break;
		}
	}


	public int getFiles(){
		File f = new File(Constant.sdcard() + "/unzip");
		File[] files = f.listFiles();

		int i = 0;
		for(int a = 0; a < files.length; a++){
			String file = files[a].getName();
			if(files[a].isDirectory()){

			}else if (files[a].isFile() & file.endsWith(".png") || file.endsWith(".PNG") || file.endsWith(".bmp") || file.endsWith(".gif") || file.endsWith(".jpeg")){
				i++;
			}
		}
		return i;
	}

	/**
	 * Counts raw bytes in Constants.count against Constants.filePPTlength. A chunk is cut at the
	 * length, so bytes past it are not written. Example: length 10000 read as 3840, 3840,
	 * 2320 reaches exactly 10000 and triggers the unzip. The method returns after a successful
	 * unzip, or after reporting what=5 when the read or the unzip fails.
	 */
	void ReceiveZipFileData(){
		// Reset because Constants.count is static and can still hold the total from an earlier
		// download.
		Constants.count = 0;
		byte[] data = new byte[3840];
		int readTotalLength = 0;
		while (true) {
			try {
				// 监听并读取服务器端发送的内容
				readTotalLength = in.read(data);
				if (readTotalLength > Constants.filePPTlength - Constants.count) {
					readTotalLength = Constants.filePPTlength - Constants.count;
				}
				Constants.count = Constants.count + readTotalLength;
				if ( Constants.count <= Constants.filePPTlength) {
					fileOut.write(data, 0, readTotalLength);
				}else{
					Log.i(TAG, "2.Constant.count:" + Constants.count);
				}

				if (Constants.count == Constants.filePPTlength) {
					Log.i(TAG, "Receive PPTFile success!");
					// Closing flushes the buffered stream, so the unzip reads every received byte.
					fileOut.close();
					StartReceiveFile = false;
					File file = new File(Constant.sdcard() + "/ppt.zip");
					try {
						UnZipUtil.upZipFile(file, Constant.sdcard() + "/unzip");
						Constants.fileunzipinish = true;
						Message msg = new Message();
						msg.what = Constants.showPPTControlView;
						mainactivity.handle.sendMessage(msg);
						// Returning hands control back to the read loop, which goes on with
						// page-index and exit replies on the same socket.
						return;
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("msg", "unzip ppt.zip error!!!"+e.getMessage());
						Message msgErr = new Message();
						msgErr.what = Constants.exitPPTControlNetClose;
						mainactivity.handle.sendMessage(msgErr);
						return;
					}
				}
			} catch (IOException ex) {
				Log.i(TAG, "read buffer error!!! " + ex.getMessage());
				ex.printStackTrace();
				Message msgPPTOpen = new Message();
				msgPPTOpen.what = Constants.exitPPTControlNetClose;
				mainactivity.handle.sendMessage(msgPPTOpen);
				return;
			}
		}
	}

	private void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
	}

	void ReceiveDatateHandle(byte[] bReceiveData){
		// Decoded with the platform default charset.
		String strReceiveData = new String(bReceiveData);


		// Exceptions here are logged and swallowed, so one bad reply does not end the read loop;
		// an example is NumberFormatException from parseInt on a length or page index.
		try {
			String strcmdPPT = XmlUtils.getValueTagName(strReceiveData);
			Log.i(TAG, "pptCmd: " + strcmdPPT +", pptcontext:" + XmlUtils.pptcontext);
			switch (strcmdPPT) {
				case "ReplyPPTState":
					// The literal False means no file is open. Step 10 is not below 3, so the
					// timer will not also report a stall.
					if (XmlUtils.pptcontext.equals("False")) {
						Log.i(TAG, "no ppt file open");
						currentStep = 10;

						Message msg = new Message();
						msg.what = Constants.noPPTDefer;
						mainactivity.handle.sendMessage(msg);
					} else {
						deleteFile(new File(Constant.sdcard() + "/unzip"));
						sendString(covertStrCmd(Constants.requestfilename));
						currentStep = 1;
					}
					break;
				case "ReplyFileName":
					// Kept in a static field of Constants, not in this instance.
					Constants.filePPTname = XmlUtils.pptcontext;
					sendString(covertStrCmd(Constants.requestfilelength));
					currentStep = 2;
					break;
				case "ReplyFileLength":
					Constants.filePPTlength = Integer.parseInt(XmlUtils.pptcontext);
					sendString(covertStrCmd(Constants.requestfiledata));
					currentStep = 3;
					// Blocks this thread, and so the read loop, until the zip is received and
					// unzipped, or a read or the unzip fails.
					ReceiveZipFileData();
					break;
				case "CurrentPageIndex":
					Log.i(TAG, "CurrentPageIndex: " + XmlUtils.pptcontext);
					Message msg = new Message();
					msg.what = Constants.changePPTViewpage;
					// The page index travels in arg1; a non-numeric value throws and is caught
					// below.
					msg.arg1 = Integer.parseInt(XmlUtils.pptcontext);
					mainactivity.handle.sendMessage(msg);
					break;
				case "ReplyTranResult":
					break;
				case "ExitPPTControl":{
					Message msgExit = new Message();
					msgExit.what = Constants.exitPPTControl;
					mainactivity.handle.sendMessage(msgExit);
					break;
				}
				default:
					break;
			}
		}catch (Exception e){
			Log.i("ppt","ReceiveDatateHandle error!!! err" + e.getMessage());
			e.printStackTrace();
		}
	}
	void InitTimer(){
		timer = new Timer();

		task = new TimerTask() {
			@Override
			public void run() {
				Log.i(TAG," 10s Timer");
				// Cancelling on the first run makes the 10 s repeating schedule fire only once.
				timer.cancel();
				// Below 3 means the length reply had not arrived. For example, currentStep 2 at 10
				// s sends exitPPTControlNetClose; 3 or 10 sends nothing.
				if(currentStep<3){
					Log.i(TAG," 10s No ReceFile");
					Message msgErr = new Message();
					msgErr.what = Constants.exitPPTControlNetClose;
					mainactivity.handle.sendMessage(msgErr);
				}
			}
		};
	}
	void InitCommunication(){
		conn();
		if(client != null) {
			// A socket returned by its constructor is already connected, so this is the normal
			// path. The else branch returns without notifying the activity.
			if (client.isConnected()) {
				Log.i(TAG, " socket Connect Success!");
				sendString(covertStrCmd(Constants.requestpptstate));
				currentStep = 0;
				InitTimer();
				// The timer thread reads currentStep while this thread changes it in
				// ReceiveDatateHandle.
				timer.schedule(task, 10*1000, 10*1000);
			} else {
				Log.i(TAG, " socket Connect failed");
				return;
			}
		}else{
			Log.i(TAG, " client is null");
			Message msgErr = new Message();
			msgErr.what = Constants.exitPPTControlNetClose;
			mainactivity.handle.sendMessage(msgErr);
			return;
		}

		byte[] Readdata = new byte[3840];
		// Bytes read but not yet handled: a read may end inside a reply or hold several.
		ByteArrayOutputStream pending = new ByteArrayOutputStream();

		while (isRun) {
			try {
				// A return of -1 means the host closed the stream and ends the session with
				// exitPPTControlNetClose.
				int length = in.read(Readdata);
				Log.i(TAG, "start readData!"+length);
				if(length != -1) {
					byte[] data = new byte[length];
					System.arraycopy(Readdata,0,data,0,length);
					pending.write(data, 0, length);
					// Calls nextReply repeatedly on the pending buffer and handles each reply it
					// returns until it returns null.
					for (byte[] reply; (reply = com.zalmevik.liangmutian.m23.util.SndRecpptMsg.nextReply(pending)) != null; ) {
						ReceiveDatateHandle(reply);
					}
				} else {
					Message msgSocketErr = new Message();
					msgSocketErr.what = Constants.exitPPTControlNetClose;
					mainactivity.handle.sendMessage(msgSocketErr);
					break;
				}
			}
			catch (Exception ex) {
				Log.i(TAG2, "data receive error." + ex.getMessage());
				ex.printStackTrace();
				SocketConnectErrCount++;
				// The count is never reset, so the session ends at the third exception overall:
				// counts 1 and 2 continue, and 3 is above 2 and sends the exit message.
				if(SocketConnectErrCount > 2) {
					Message msgSocketErr = new Message();
					msgSocketErr.what = Constants.exitPPTControlNetClose;
					mainactivity.handle.sendMessage(msgSocketErr);
					break;
				}else{
					continue;
				}
			}
		}
	}
	@Override
	public void run() {
		InitZipFileDir();
		// Null here means the zip file could not be opened, so no connection is made.
		if (fileOut == null) {
			return;
		}
		try {
			InitCommunication();
		} finally {
			// Runs however InitCommunication ends, closing the socket streams and then the zip
			// stream.
			close();
			try {
				fileOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Splits on the marker and keeps element 1, the text between its first and second occurrence,
	 * then puts the marker back in front. Anything before the first marker is dropped. A string
	 * without the marker makes index 1 throw ArrayIndexOutOfBoundsException.
	 */
	public  String covertStrCmd(String strCmd){
		String str = XmlUtils.WriteXmlMsg(strCmd,0);
		str = str.split("<RCPPTMSG")[1];
		str = "<RCPPTMSG"+str;
		return str;
	}
	public String covertStrCmdPage(String strCmd,int i ){
		// Takes the static lock around the XmlUtils call, so concurrent page commands from any
		// instance are built one at a time.
		lock.lock();
		String str = XmlUtils.WriteXmlMsg(strCmd,i);
		str = str.split("<RCPPTMSG")[1];
		str = "<RCPPTMSG"+str;
		lock.unlock();
		return str;
	}

	/**
	 * Returns the File even when createNewFile throws, for instance when the parent folder is
	 * missing. The caller must check exists().
	 */
	public File makeFilePath(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public void makeDirectory(String filePath) {
		Log.i("file", "filePath:" + filePath);
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			Log.i("error:", e + "");
		}
	}
	/**
	 * Sends one line, since println adds the line end. A disconnected socket sends
	 * exitPPTControlNetClose instead. A null client calls conn() and does not send this data. The
	 * finally block logs the data in every case.
	 */
	public void sendString(String data) {
		try {
			if (client != null) {
				if(client.isConnected() == false){
					Log.i(TAG, " socket Connect failed");
					Message msgSocketErr = new Message();
					msgSocketErr.what = Constants.exitPPTControlNetClose;
					mainactivity.handle.sendMessage(msgSocketErr);
					return;
				}
				out.println(data);
				out.flush();
			} else {
				Log.i("ppt", "sendString client is not exist");
				conn();
			}
		} catch (Exception e) {
			Log.i("ppt", "sendString send error:" + e.toString());
			e.printStackTrace();
		}finally {
			Log.i("ppt", "sendString" + data);
		}
	}

	/**
	 * Closes the input, output and socket in that order. An exception from one close skips the
	 * closes after it.
	 */
	public void close() {
		try {
			if (client != null) {
				Log.i(TAG, "close in");
				in.close();
				Log.i(TAG, "close out");
				out.close();
				Log.i(TAG, "close client");
				client.close();
			}
		} catch (Exception e) {
			Log.i(TAG, "close err");
			e.printStackTrace();
		}
	}
}
