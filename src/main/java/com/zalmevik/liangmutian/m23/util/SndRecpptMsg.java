/*
 * Runs on its own thread to drive a request/reply exchange with a PC over TCP, fetch a zipped
 * slide deck, and report each outcome to PPTPlayActivity as handler messages coded in Constant.
 * run opens ppt.zip for writing. InitCommunication then connects, sends RequestPPTState and reads
 * the socket into a pending buffer that nextReply cuts at each </RCPPTMSG> end tag.
 * ReceiveDatateHandle answers each reply with the next request and advances currentStep. After the
 * length reply it calls ReceiveZipFileData, which reads the raw archive from the same stream,
 * writes it and unpacks it. Progress is shared through static Constant fields and through
 * currentStep, which a one-shot timer checks.
 */
package com.zalmevik.liangmutian.m23.util;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalmevik.commontool.TCPSocketFactory;
import com.zalmevik.liangmutian.m23.PPTPlayActivity;
import com.zalmevik.liangmutian.m23.constant.Constant;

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
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class SndRecpptMsg extends Thread {

    private TCPSocketFactory PPTSocket;
    BufferedReader bufRead;
    DataInputStream dataInputStream;
    DataOutputStream fileOut;
    FileOutputStream fos;
    public Socket client = null;
    public Socket clientFileData = null;
    InputStream in;
    InputStream inFileData;
    PrintWriter out;
    Handler inHandler;
    Handler outHandler;

    SharedPreferences sp;
    boolean startReceiveFile = false;
    int filelength = 0;
    /**
     * Checked before each blocking read in InitCommunication. Setting it to false ends the loop
     * once the current read returns.
     */
    public boolean isRun = true;
    private String TAG = "ppt";
    private String TAG1 = "ppt";
    private String TAG2 = "err";
    /** The end tag of every reply; the PC sends replies with nothing between them. */
    private static final String REPLY_END = "</RCPPTMSG>";
    String reqCmdpptState = "";
    private String operateStr;
    private String ip;
    private PPTPlayActivity mainactivity;
    /**
     * Counts read-loop exceptions and is never reset. The third failure over the whole session,
     * not three in a row, exits the control view.
     */
    private int SocketConnectErrCount = 0;

    TimerTask task;
    Timer timer;
    int receiveDataLength = 0;
    int connectCount = 0;
    boolean StartReceiveFile = false;

    /**
     * Opens the command socket to ip on port 59000 and sets up an auto-flushing line writer plus
     * the raw input stream. If the Socket constructor throws, client keeps its previous value,
     * which is null on the first call. Both InitCommunication and sendString check for that null.
     */
    public void conn(){

        try {
            initdate();
            // The port is a literal equal to Constant.operatePort's value, so changing the
            // constant does not move this connection.
            client = new Socket(ip, 59000);
            client.setKeepAlive(true);
            this.out = new PrintWriter(new BufferedWriter(
                    new OutputStreamWriter(client.getOutputStream())), true);// init out buffer
            this.in = client.getInputStream();// init in buffer

            return;
        } catch (UnknownHostException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public enum PPTCMD{
        RequestPPTState,
        RequestFileName,
        RequestFileLength,
        RequestFileData,

    };

    public SndRecpptMsg(String operateStr,String ip,PPTPlayActivity mainactivity){
        this.ip=ip;
        this.operateStr=operateStr;
        this.mainactivity=mainactivity;
    }




    /**
     * Creates sdcard()/ppt.zip if it is missing and opens fileOut over it. FileOutputStream
     * without append truncates any earlier archive. If opening fails, fileOut stays null, which
     * makes run exit before connecting.
     */
    void InitZipFileDir(){

        String filepath = Constant.sdcard() + "/ppt.zip";
        File savefile = new File(filepath);
        if (!savefile.exists()) {
            try {
                savefile.createNewFile();
            } catch (Exception e) {
                Log.i("msg", "error: createNewFile");
            }
        }

        try {
            fileOut = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(savefile)));
        } catch (Exception e) {

        }

    }

    /**
     * Only RequestPPTState sends anything; every other PPTCMD value falls to default.
     */
    void SendTcpMsg(PPTCMD msg){
        switch (msg)
        {
            case RequestPPTState:
                sendString(covertStrCmd(Constant.requestpptstate));
                break;

            default: break;
        }

    }

    /**
     * Step of the download: 0 after the state request, 1 after the file name request, 2 after the
     * length request, 3 after the data request. It is 10 when the PC reports no open file. The
     * timer only checks whether it is below 3.
     */
    int currentStep=0;

    /**
     * Counts files in sdcard()/unzip whose names end in one of the listed image extensions.
     * Subdirectories are skipped.
     */
    public int getFiles(){
        String path=Constant.sdcard() + "/unzip";
        int Filecount=0;
        File f=new File(path);
        File[] files = f.listFiles();// 声明目录下所有的文件 files[];
        for (int i = 0; i <files.length; i++) {// 遍历目录下所有的文件
            String fileName=files[i].getName();
            if(!files[i].isDirectory()){
                if(files[i].isFile()&fileName.endsWith(".png")||fileName.endsWith(".PNG")||fileName.endsWith(".bmp")||fileName.endsWith(".gif")||fileName.endsWith(".jpeg")){
                    Filecount=Filecount+1;

                }
            }
        }
        return Filecount;
    }

    /**
     * Copies Constant.filePPTlength bytes from the command socket into fileOut, then unzips and
     * reports. It sends showPPTControlView after a good unzip and exitPPTControlNetClose after an
     * unzip or read failure.
     */
    void ReceiveZipFileData() {
        // count is static, so it is reset here so that each transfer starts from zero.
        Constant.count = 0;
        byte[] tmpByte = new byte[3840];
        int length=0;
        while (true) {
            try {
                length = in.read(tmpByte);
                // Clamps a read to the bytes still expected. With a length of 10000 and full
                // 3840-byte reads, count goes 3840, then 7680, and the third read is cut to 2320,
                // reaching exactly 10000.
                if (length > Constant.filePPTlength - Constant.count) {
                    length = Constant.filePPTlength - Constant.count;
                }
                Constant.count=Constant.count+length;
                // Bytes past the announced length are not written.
                if(Constant.count<=Constant.filePPTlength)
                {
                    fileOut.write(tmpByte, 0, length);
                    if (Constant.count == Constant.filePPTlength ) {
                        Log.i("ppt", "Receive PPTFile success!");
                        // Closing flushes the buffered stream, so the whole archive is on disk
                        // before the unzip reads it.
                        fileOut.close();
                        StartReceiveFile = false;
                        File filePPT = new File(Constant.sdcard() + "/ppt.zip");
                        try {
                            // UnZipUtil empties sdcard()/unzip before extracting, so slides from
                            // an earlier deck do not remain.
                            UnZipUtil.upZipFile(filePPT, Constant.sdcard() + "/unzip");
                            Constant.fileunzipinish = true;

                            Message m = new Message();
                            m.what = Constant.showPPTControlView;
                            mainactivity.dismissLoadingDialog();
                            mainactivity.handle.sendMessage(m);
                            return;
                        } catch (Exception ex) {

                            ex.printStackTrace();
                            Log.i("msg", "unzip ppt.zip error!!!"+ex.getMessage());
                            mainactivity.dismissLoadingDialog();
                            Message m2 = new Message();
                            m2.what = Constant.exitPPTControlNetClose;//退出操作界面
                            mainactivity.handle.sendMessage(m2);
                            return;
                        }

                } }
                else {
                    Log.i("ppt", "2.Constant.count:"+Constant.count);}
            } catch (IOException e) {
                Log.i("ppt", "read buffer error!!! "+e.getMessage());
                e.printStackTrace();
                mainactivity.dismissLoadingDialog();
                Message m1=new Message();
                m1.what=Constant.exitPPTControlNetClose;//退出操作界面
                mainactivity.handle.sendMessage(m1);
                return;
            }
        }
    }

    private void deleteFile(File file){
        // 判断是否为目录
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0;i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
    }

    /**
     * Handles one whole reply, decoded with the platform default charset. The content is taken
     * from XmlUtils.pptcontext after the parse.
     */
    void ReceiveDatateHandle(byte[] buffer){

            String str = new String(buffer);
            try {
                String msgCmd = XmlUtils.getValueTagName(str);

                Log.i(TAG, "pptCmd: "+msgCmd+", pptcontext:"+XmlUtils.pptcontext);
                // Maps the command text to an index. Unknown commands keep -1, which the second
                // switch ignores; it also does nothing for ReplyTranResult.
                int msg=-1;

                switch (msgCmd) {
                    case "ReplyPPTState": //ReplyPPTState
                        msg=0;

                        break;
                    case "ReplyFileName":// ReplyFileName
                        msg=1;
                        break;
                    case "ReplyFileLength":// FileLength
                        msg=2;
                        break;
                    case "ReplyTranResult":
                        msg=3;
                        break;
                    case "CurrentPageIndex":// CurrentPageIndex
                        msg=4;
                        break;
                    case "ExitPPTControl":
                        msg=5;
                        break;
                    default:
                        break;
                }

                switch (msg){
                    //ReplyPPTState
                    case 0:

                        //"False" 不存在文件，"True" 存在文件
                        if (XmlUtils.pptcontext.equals("False")) {
                            // Reached only when the content is exactly False. Any other text,
                            // including an empty one, takes the branch below that requests the
                            // file name.
                            Log.i(TAG, "no ppt file open");
                            // Step 10 is not below 3, so the timer sends no second exit message
                            // after noPPTDefer.
                            currentStep=10;
                            Message message = new Message();
                            message.what = Constant.noPPTDefer;//弹出提示框
                            mainactivity.dismissLoadingDialog();
                            mainactivity.handle.sendMessage(message);
                        } else {
                            //如果存在文件，则先删除unzip目录文件，再进行下一个指令
                            String filepathtmp=Constant.sdcard() + "/unzip";
                            deleteFile(new File(filepathtmp));

                            sendString(covertStrCmd(Constant.requestfilename));
                            currentStep=1;
                        }
                        break;

                        //ReplyFileName
                    case 1:
                        Constant.filePPTname=XmlUtils.pptcontext;
                        sendString(covertStrCmd(Constant.requestfilelength));
                        currentStep=2;
                        break;
                    //ReplyFileLength
                    case 2:
                        // A non-numeric length throws here and the catch below logs it. No data
                        // request is sent and currentStep stays 2, so a timer check still pending
                        // would exit the view.
                        Constant.filePPTlength=Integer.parseInt(XmlUtils.pptcontext);
                        sendString(covertStrCmd(Constant.requestfiledata));
                        currentStep=3;
                        // Blocks this thread until the whole archive is read or fails. The reply
                        // loop resumes only after it returns.
                        ReceiveZipFileData();

                        break;
                    case 3://ReplyTranResult
                        break;
                    case 4://CurrentPageIndex
                        Log.i(TAG, "CurrentPageIndex: "+XmlUtils.pptcontext);
                        Message message = new Message();
                        message.what = Constant.changePPTViewpage;
                        // The page index arrives as text and reaches the activity in arg1. A
                        // non-numeric value is caught below, and no message is sent.
                        message.arg1=Integer.parseInt(XmlUtils.pptcontext);
                        mainactivity.dismissLoadingDialog();
                        mainactivity.handle.sendMessage(message);
                        break;
                    case 5:
                        //退出展示画面
                        Message message1=new Message();
                        message1.what=Constant.exitPPTControl;
                        mainactivity.handle.sendMessage(message1);
                        break;
                    default:
                        break;
                }

            } catch (Exception ex) {
                Log.i("ppt", "ReceiveDatateHandle error!!! err"+ex.getMessage());
                ex.printStackTrace();
            }

        }

    /**
     * Builds a fresh timer and task. The task cancels its own timer on its first run, so despite
     * the periodic schedule it fires once, 10 seconds after the state request.
     */
    void InitTimer(){
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, " 10s Timer");
                timer.cancel();
                if(currentStep<3){
                    Log.i(TAG, " 10s No ReceFile");
                    mainactivity.dismissLoadingDialog();
                    Message message1=new Message();
                    message1.what=Constant.exitPPTControlNetClose;//退出操作界面
                    mainactivity.handle.sendMessage(message1);
                }


            }
        };
    }

    /**
     * Connects, sends the first request and starts the timeout. It then reads replies until isRun
     * is false or the error count passes 2. If client is null after conn, the activity is told to
     * close at once.
     */
    void InitCommunication(){
        conn();

        if(client!=null){
            if (!client.isConnected()) {
                Log.i(TAG, " socket Connect failed");
                return;
            }else{
                Log.i(TAG, " socket Connect Success!");
                byte[] tmpByte = new byte[3840];
                // Bytes read but not yet handled: a read may end inside a reply or hold several.
                ByteArrayOutputStream pending = new ByteArrayOutputStream();
                sendString(covertStrCmd(Constant.requestpptstate));
                currentStep=0;
                InitTimer();
                timer.schedule(task, 10 * 1000, 10 * 1000);

                while (isRun) {
                    int length = 0;
                    try {
                        length = in.read(tmpByte);
                        byte[] dataArr = new byte[length];
                        System.arraycopy(tmpByte, 0, dataArr, 0, length);
                        Log.i(TAG, "start readData!"+length);
                        if(length!=-1) {
                            pending.write(dataArr, 0, length);
                            // Drains every complete reply before reading again. A read holding one
                            // and a half replies handles the first and keeps the half for the next
                            // read.
                            for (byte[] reply; (reply = nextReply(pending)) != null; ) {
                                ReceiveDatateHandle(reply);
                            }
                        }
                    } catch (Exception ex) {
                        Log.i(TAG2, "data receive error."+ex.getMessage());
                        ex.printStackTrace();
                        SocketConnectErrCount++;
                        if (SocketConnectErrCount > 2) {
                            mainactivity.dismissLoadingDialog();
                            Message m = new Message();
                            m.what = Constant.exitPPTControlNetClose;//退出操作界面
                            mainactivity.handle.sendMessage(m);
                            break;
                        }
                    }

                }

            }
        } else {
            Log.i(TAG, " client is null");
            //界面等待转圈停止
            mainactivity.dismissLoadingDialog();

            Message m = new Message();
            m.what = Constant.exitPPTControlNetClose;//退出操作界面
            mainactivity.handle.sendMessage(m);
        }

    }

    /**
     * Takes the first whole reply, up to and including its end tag, out of pending; null while
     * pending holds no whole reply.
     */
    public static byte[] nextReply(ByteArrayOutputStream pending) {
        byte[] bytes = pending.toByteArray();
        // ISO-8859-1 maps each byte to exactly one char, so the index found for the ASCII end tag
        // is also its byte offset.
        int end = new String(bytes, StandardCharsets.ISO_8859_1).indexOf(REPLY_END);
        if (end < 0) {
            return null;
        }
        // Example: pending holding <A>x</RCPPTMSG><B finds the tag at 4, so end becomes 15. The
        // first 15 bytes are returned and the 2 bytes <B stay pending.
        end += REPLY_END.length();
        pending.reset();
        pending.write(bytes, end, bytes.length - end);
        return Arrays.copyOf(bytes, end);
    }

    /**
     * Opens the zip output before connecting, so a storage failure exits without a socket. The
     * finally block closes the socket and the zip stream however InitCommunication ends.
     */
    @Override
    public void run() {

        InitZipFileDir();
        if (fileOut == null) {
            mainactivity.dismissLoadingDialog();
            Message m = new Message();
            m.what = Constant.exitPPTControlNetClose;//退出操作界面
            mainactivity.handle.sendMessage(m);
            return;
        }

        try {
            InitCommunication();
        } finally {
            close();
            try {
                fileOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // builds the command message without the XML declaration
    public String covertStrCmd(String msg){
        // The WriteXmlMsg output is split at the root's opening text and rebuilt from there,
        // dropping whatever precedes the root, such as the XML declaration. Page index 0 is passed
        // for commands that carry no page.
        String infoStr = XmlUtils.WriteXmlMsg(msg,0);
        String[] infoStr2 = infoStr.split("<RCPPTMSG");

        return(  "<RCPPTMSG"+infoStr2[1]);
    }

    public String covertStrCmdPage(String msg,int pageindex){
        // The static lock is shared by all instances and serializes the WriteXmlMsg calls made
        // through this method.
        lock.lock();
        String infoStr = XmlUtils.WriteXmlMsg(msg,pageindex);
        String[] infoStr2 = infoStr.split("<RCPPTMSG");
        lock.unlock();
        return ("<RCPPTMSG"+infoStr2[1]);
    }

    //写入文件路径及名文件
    public File makeFilePath( String path) {
        // Returns the File even when createNewFile fails. It returns null only when the File
        // constructor throws, for example on a null path.
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //创建文件目录
    public void makeDirectory( String filePath) {

        Log.i("file", "filePath:"+filePath);
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdirs also creates missing parent directories.
                file.mkdirs();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    public void sendString(String value){

        try {
            // With client null, this value is dropped and only a reconnect is attempted. A socket
            // that is not connected sends exitPPTControlNetClose instead.
            if(client!=null){
                if (!client.isConnected()) {
                    Log.i(TAG, " socket Connect failed");
                    Message m=new Message();
                    m.what=Constant.exitPPTControlNetClose;
                    //结束等待状态
                    mainactivity.dismissLoadingDialog();
                    mainactivity.handle.sendMessage(m);

                    return;
                }else{
                    // println appends the line separator after the XML text. The writer was built
                    // with auto-flush, so this flush repeats what println already did.
                    out.println(value);
                    out.flush();
                }
            }else{
                Log.i("ppt", "sendString client is not exist");
                conn();
            }


        }catch (Exception ex){
            Log.i("ppt", "sendString send error:"+ex.toString());
            ex.printStackTrace();}
        finally {
            Log.i("ppt", "sendString"+value);
        }

    }

    public void initdate(){

    }

    //关闭Socket
    public void close() {
        try {
            // The input, output and socket are closed in that order, and only when a socket
            // exists.
            if (client != null) {
                Log.i(TAG, "close in");
                this.in.close();
                Log.i(TAG, "close out");
                this.out.close();
                Log.i(TAG, "close client");
                client.close();
            }
        }catch(Exception ex){
            Log.i(TAG, "close err");
            ex.printStackTrace();
        }
    }

    private static final ReentrantLock lock = new ReentrantLock();

}
