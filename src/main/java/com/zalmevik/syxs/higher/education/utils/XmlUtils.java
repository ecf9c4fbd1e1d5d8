/*
 * Builds and parses small XML command messages whose root RCPPTMSG element holds a PPTCMD and a
 * CONTEXT child. WriteXmlMsg serializes one command into a string, and covertStrCmd reuses it and
 * strips the XML declaration. The two getValueTagName overloads pull-parse such a message from a
 * string or a stream and return the PPTCMD text. As a side effect they store the PPTCMD and
 * CONTEXT texts in the static fields, which all callers share and each parse overwrites.
 */
package com.zalmevik.syxs.higher.education.utils;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.syxs.higher.education.commonUtil.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {
	/*协议解析*/
	public static String pptcontext = "";
	/**
	 * Set by both getValueTagName overloads to the last PPTCMD text read; keeps its previous value
	 * when a parsed message has no PPTCMD element, as pptcontext does for CONTEXT.
	 */
	public static String pptReplyCmd = "";
	/**
	 * Instance method, unlike the rest of the class; it returns buf unchanged.
	 */
	public String ReadXmlMsg(String buf){
		return buf;
	} 
	//独立的函数，生成一个初始化参数
	public static String WriteXmlMsg(String cmd,int context){
		//XmlSerializer 构建xml流
		XmlSerializer serializer = null;
		//实例化一个StringWriter，让serializer对象写进去
		StringWriter writer = new StringWriter();
		// Every exception, including a NullPointerException from a null cmd, is printed and
		// swallowed, and the method still returns whatever the writer holds so far, possibly an
		// empty or partial document.
		try{
			//获取一个工厂类对象，然后让该对象获取一个Serializer对象
		  	serializer = XmlPullParserFactory.newInstance().newSerializer();
		  	serializer.setOutput(writer);
		  	// Writes the XML declaration ahead of the root element; covertStrCmd relies on this
		  	// prefix to split it off.
		  	serializer.startDocument("utf-8", null);
		  	 
		  	//如果'单进程'发送初始化命令，则需生成第1、第2个 参数，初始化参数格式：第1个命令 第2个context占位符
		  	/*<RCPPTMSG id=“1051”>
				  <PPTCMD>assignslide</PPTCMD>
				  <CONTEXT>disposition 指示当幻灯片已经被显示到窗口而不是播放到全屏而选择相应的指令号</CONTEXT>
			     </RCPPTMSG>*/
		 	serializer.startTag("", "RCPPTMSG");
		 	// The id is fixed at 1051 for every message built here, whatever cmd is.
		 	serializer.attribute("", "id", "1051");
		 	//假如是初始化，首次命令，赋值只有一个“assignslide”  next才有context没有
		 	if(cmd.equals(Constants.assignslide)){
			  	serializer.startTag("", "PPTCMD");
			  	serializer.text(Constants.assignslide);
			  	serializer.endTag("", "PPTCMD");
			  	
			  	serializer.startTag("", "CONTEXT");
			  	serializer.text(Integer.toString(context));
			   	serializer.endTag("", "CONTEXT");
		 	}else{
		 		serializer.startTag("", "PPTCMD");
			  	serializer.text(cmd);
			  	serializer.endTag("", "PPTCMD");
			  	
			  	serializer.startTag("", "CONTEXT");
			  	serializer.text("");
			   	serializer.endTag("", "CONTEXT");
		 	}
		  	// RCPPTMSG is never closed explicitly; endDocument closes the still-open root tag and
		  	// flushes into the writer.
		  	serializer.endDocument();
		  	}catch (XmlPullParserException e) {
			   e.printStackTrace();
			}catch(IllegalArgumentException e){
			   e.printStackTrace();
			}catch(IllegalStateException e){
			   e.printStackTrace();
			}catch(Exception e){
			   e.printStackTrace();
			}
		return writer.toString(); 
	}
	//生成命令xml，并去掉开头的xml声明
	public static String covertStrCmd(String writerStr){
		// 以 “<RCPPTMSG” 进行分割，[0]为<?xml version="1.0" encoding="UTF-8"?>声明，[1]为后面的消息体，再补回“<RCPPTMSG”
		String strBuff = "<RCPPTMSG"+WriteXmlMsg(writerStr, 0).split("<RCPPTMSG")[1];  
		return strBuff;
	}
	public static String  getValueTagName(String xmlStream){
		XmlPullParser pullXML = null;
		int eventTyle = 0;
		String nodeName = "";
		String pptCMD = "";
		// A null input returns "" without touching the static fields.
		if (xmlStream==null){
			Log.i("ppt", "xmlStr is null!!");
			return "";
		}
		Log.i("ppt","XmlStream"+xmlStream);
		pullXML = Xml.newPullParser();
		try {
			//设置变量盒reader关联
			pullXML.setInput(new StringReader(xmlStream));
		} catch (Exception e) {
			Log.i("ppt","error: parser.setInput");
		}
		// If getEventType throws, eventTyle stays 0, which is START_DOCUMENT, so the loop still
		// calls next().
		try {
			//<?xml version=\"1.0\" encoding=\"UTF-8\"?>
			//<RCPPTMSG id=\"1017\"><PPTCMD>next</PPTCMD><CONTEXT></CONTEXT></RCPPTMSG>
			eventTyle = pullXML.getEventType();
		} catch (Exception e) {
		}
		// Runs until END_DOCUMENT, or until next() throws on malformed input; values read before
		// the error are kept.
		while (eventTyle != XmlPullParser.END_DOCUMENT) {
			//跳转到最后一个<RCPPTMSG id=\"1017\" 内部命名
			//当前节点的类型
			switch (eventTyle) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					try {
						//<?xml version=\"1.0\" ?><MSG id=\"1017\"><PPTCMD>next</PPTCMD><CONTEXT></CONTEXT></MSG>
						nodeName = pullXML.getName();
					} catch (Exception e) {
					}
					// nodeName keeps the previous tag's name if getName throws, so that name is
					// matched again.
					if (nodeName.equals(Constants.rcpptmsg)) {
						//根节点，无需处理
					}else if(nodeName.equals(Constants.pptcmd)){
					
						try {
							// nextText reads the element's text and leaves the parser on its
							// END_TAG, which the next() below steps past. For
							// <PPTCMD>next</PPTCMD> this returns "next"; with several PPTCMD
							// elements the last one wins.
							pptCMD = pullXML.nextText();  //获取下一个文本
							pptReplyCmd = pptCMD;
						} catch (Exception e) {
						}
					}else if(nodeName.equals(Constants.context)){
						try {
							// CONTEXT text is only stored in the static field, never returned.
							pptcontext = pullXML.nextText();
						} catch (Exception e) {
						}
					}else{
						// An unknown element needs no handling; the loop advances past its start tag.
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
			}
			try {
				//1.解析器读取下一个节点,读完该节点了，处理完一个END_TAG，就换行，处理下一个START_TAG 会break
				eventTyle = pullXML.next();   // 读进来的第一个元素，然后读取下一个 START_TAG
			} catch (Exception e) {
				//读取失败则结束解析
				break;
			}
		}
		// Returns "" when no PPTCMD was found or its nextText failed.
		return pptCMD;
	}
	
/**
 * Same walk as the string overload, with logging, but it matches the literal names RCPPTMSG,
 * PPTCMD and CONTEXT instead of Constants. The stream is never closed here, so the caller keeps
 * ownership of it.
 */
public static String  getValueTagName(InputStream in){
        XmlPullParser pullXML = null;
		int eventTyle = 0;
		String nodeName = "";
		String pptCMD = "";
		pullXML = Xml.newPullParser();
		try {
			//设置变量盒reader关联
			pullXML.setInput(in, "utf-8");
		} catch (Exception e) {
			Log.i("xml","error: parser.setInput");
		}
		try {
			//<?xml version=\"1.0\" encoding=\"UTF-8\"?>
			//<RCPPTMSG id=\"1017\"><PPTCMD>next</PPTCMD><CONTEXT></CONTEXT></RCPPTMSG>
			eventTyle = pullXML.getEventType();
			Log.i("xml","1.event: "+eventTyle);
		} catch (Exception e) {
			Log.i("xml","error: parser.getEventType");
		}
		while (eventTyle != XmlPullParser.END_DOCUMENT) {
			//跳转到最后一个<RCPPTMSG id=\"1017\" 内部命名
			//当前节点的类型
			switch (eventTyle) {
				case XmlPullParser.START_DOCUMENT:
					Log.i("xml","START_DOCUMENT");
					break;
				case XmlPullParser.START_TAG:
					Log.i("xml","START_TAG");
					try {
						//<?xml version=\"1.0\" ?><MSG id=\"1017\"><PPTCMD>next</PPTCMD><CONTEXT></CONTEXT></MSG>
						nodeName = pullXML.getName();
						Log.i("xml","nodeName: "+nodeName);
					} catch (Exception e) {
						Log.i("xml","error: parser.getName");
					}
					// The branches leave the parser in place here; only the loop below advances.
					// One event is consumed per start tag.
					if (nodeName.equals("RCPPTMSG")) {
						try {
							// getEventType only re-reads the current START_TAG event without
							// moving the parser.
							eventTyle = pullXML.getEventType();
							Log.i("xml","RCPPTMSG: event="+eventTyle);
						} catch (Exception e) {
							Log.i("xml","error: RCPPTMSG parser.next");
						}
					}else if(pullXML.getName().equals("PPTCMD")){
						try {
							pptCMD = pullXML.nextText();  //获取下一个文本
							pptReplyCmd = pptCMD;
							Log.i("xml","PPTCMD: "+pptCMD+" ,pptReplyCmd"+pptReplyCmd);	
							// After nextText the event is END_TAG; the next() at the loop's end
							// then replaces it.
							eventTyle = pullXML.getEventType();
						} catch (Exception e) {
							Log.i("xml","error: PPTCMD parser.next");
						}
					}else if(pullXML.getName().equals("CONTEXT")){
						try {
							pptcontext = pullXML.nextText();
							Log.i("xml","CONTEXT pptcontext="+pptcontext);	
							eventTyle = pullXML.getEventType();
						} catch (Exception e) {
							Log.i("xml","error: CONTEXT parser.next");
						}
					}else{
						// An unknown element needs no handling; the loop advances past its start tag.
					}
					break;
				case XmlPullParser.END_TAG:
					Log.i("xml","END_TAG");
					break;
				default:
					Log.i("xml","default");
					break;
			}
			try {
				//1.解析器读取下一个节点
				eventTyle = pullXML.next();   // 读进来的第一个元素，然后读取下一个 START_TAG
				Log.i("xml","2.event: "+eventTyle);
			} catch (Exception e) {
				Log.i("xml","error: parser.next()");
				//读取失败则结束解析
				break;
			}
		}
		return pptCMD;
	}

}
