/*
 * Queues action strings from callers and sends each one as a small XML document over a fresh TCP
 * connection. Callers get the shared instance, call init with the target host and port, run it on
 * a thread, then call addMsg; run polls the queue, turns each entry into XML with WriteXmlNew,
 * strips everything before the RCMSG element and writes the rest to the socket. close stops the
 * loop, drops queued entries and clears the shared instance.
 */
package com.example.ice.controlmouse.util;

import android.util.Log;

import com.example.ice.controlmouse.constant.Constant;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * send mouse message
 * 发送对应的XML 给服务器
 */

public class SendMouseMessage implements Runnable {
    /**
     * Volatile so that close, called from another thread, stops the run loop.
     */
    private volatile boolean isRuning = true;
    private Socket socket = null;
    private String ip;
    private int port;
    /**
     * Set to null by close; run reads it into a local before use.
     */
    private volatile ConcurrentLinkedQueue queue;//创建非阻塞队列，用于出队和入队
    private static SendMouseMessage mInstance;
    private String actionmsg;
    private String operateStr;


    /**
     * ip and port stay unset until init is called.
     */
    private SendMouseMessage() {
        ip = ip;
        queue = new ConcurrentLinkedQueue();//创建队列
    }

    /**
     * After close clears mInstance, the next call builds a new instance that needs init and a
     * thread again.
     */
    public static SendMouseMessage getInstance() {
        if (mInstance == null) {
            synchronized (SendMouseMessage.class) {
                if (mInstance == null) {
                    mInstance = new SendMouseMessage();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must happen before messages are sent, since run reads these fields each time it opens a
     * socket.
     */
    public void init(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void run() {

        // Each pass sends at most one message; when the queue is empty it just loops again.
        while (isRuning) {//线程开始
            try {
                // Local copy so that close nulling the field between the check and poll does not
                // reach a null queue.
                ConcurrentLinkedQueue q = queue;
                if (q != null && !q.isEmpty()) {//若队列不为空
                    actionmsg = (String) q.poll();//移除头部
                    if (actionmsg == null) continue;
                    operateStr = WriteXmlNew(actionmsg);//xml数据
                    // The serializer output begins with the XML declaration; splitting at "<RCMSG"
                    // leaves it in the first part, and the next lines put the removed "<RCMSG"
                    // back so only the element is sent.
                    String[] snedMSG = operateStr.split("<RCMSG");
                    Log.i("mouse1", "ip: "+ip+", Port:" + Constant.mousePort + ", send:" + operateStr);
                    Log.i("mouse1", "snedMSG[0]:" + snedMSG[0]);
                    if (snedMSG[1] != null) {
                        snedMSG[1] = "<RCMSG" + snedMSG[1];
                        Log.i("mouse1", "snedMSG[1]:" + snedMSG[1]);
                    }
                    operateStr = snedMSG[1];
                    System.out.println("send message:" + operateStr);
                    // One connection per message; closing the writer also closes the socket
                    // stream. An IOException drops this message and the loop carries on.
                    socket = new Socket(ip, port);//客户端socket
                    PrintWriter clientOut = new PrintWriter(socket.getOutputStream());
                    clientOut.write(operateStr);//输出数据
                    clientOut.flush();
                    clientOut.close();

                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("已断开连接");
            }
        }
    }

    /**
     * Multi-field actions use "&" between parts, as WriteXmlNew expects.
     */
    public void addMsg(String msg) {
        queue.add(msg);
    }

    /**
     * Wraps the whole string in ActionName without splitting; on any exception the partly written
     * output is returned.
     */
    public static String WriteXml(String Msg) {
        StringWriter writer = new StringWriter();

        try {
            XmlSerializer XMLWriter = XmlPullParserFactory.newInstance().newSerializer();

            XMLWriter.setOutput(writer);
            XMLWriter.startDocument("utf-8", null);

            XMLWriter.startTag("", "RCMSG");
            XMLWriter.attribute("", "id", "1051");
            {

                XMLWriter.startTag("", "ActionName");
                XMLWriter.text(Msg);
                XMLWriter.endTag("", "ActionName");
            }
            XMLWriter.endDocument();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writer.toString();
    }

    /**
     * Splits on "&": "TouchMove&10&-4&1080&1920" gives ActionName TouchMove, X_move 10, Y_move -4,
     * ScreenWidth 1080, ScreenHeight 1920. Too few parts raise an index exception, caught below,
     * and the partial document is returned.
     */
    public static String WriteXmlNew(String actionmsg) {
        StringWriter writer = new StringWriter();
        String[] snedMSG = actionmsg.split("&");

        try {
            XmlSerializer XMLWriter = XmlPullParserFactory.newInstance().newSerializer();

            XMLWriter.setOutput(writer);
            XMLWriter.startDocument("utf-8", null);
            XMLWriter.startTag("", "RCMSG");
            XMLWriter.attribute("", "id", "1051");
            if (snedMSG[0].equals(Constant.touchmove) || snedMSG[0].equals(Constant.mouseClick)) {
                XMLWriter.startTag("", "ActionName");
                XMLWriter.text(snedMSG[0]);
                XMLWriter.endTag("", "ActionName");
                XMLWriter.startTag("", "X_move");
                XMLWriter.text(snedMSG[1]);
                XMLWriter.endTag("", "X_move");
                XMLWriter.startTag("", "Y_move");
                XMLWriter.text(snedMSG[2]);
                XMLWriter.endTag("", "Y_move");
                XMLWriter.startTag("", "ScreenWidth");
                XMLWriter.text(snedMSG[3]);
                XMLWriter.endTag("", "ScreenWidth");
                XMLWriter.startTag("", "ScreenHeight");
                XMLWriter.text(snedMSG[4]);
                XMLWriter.endTag("", "ScreenHeight");
            } else if (snedMSG[0].equals(Constant.screencap)||snedMSG[0].equals(Constant.keybordinput)) {
                XMLWriter.startTag("", "ActionName");
                XMLWriter.text(snedMSG[0]);
                XMLWriter.endTag("", "ActionName");
                XMLWriter.startTag("", "Context");
                XMLWriter.text(snedMSG[1]);
                XMLWriter.endTag("", "Context");

            } else {
                // The unsplit string, including any "&" parts.
                XMLWriter.startTag("", "ActionName");
                XMLWriter.text(actionmsg);
                XMLWriter.endTag("", "ActionName");
            }
            XMLWriter.endDocument();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writer.toString();
    }

    /**
     * Stops the loop after its current pass and closes the last socket opened.
     */
    public void close() throws IOException {//结束服务
        isRuning = false;
        if (socket != null)
            socket.close();
        if (queue != null) {
            queue.clear();//队列中的值移除
            queue = null;
        }
        mInstance = null;
    }
}
