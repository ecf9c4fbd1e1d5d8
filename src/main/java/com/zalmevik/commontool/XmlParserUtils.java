/*
 * Reads and writes a small XML message: a root element holding a command element and a content
 * element, with all three tag names taken from an xmlParseData. getValueTagName walks the
 * pull-parser events, writes the command and content texts back into that object and returns the
 * command text. WriteXmlMsg serializes a command and a content under the root, with one optional
 * root attribute.
 */
package com.zalmevik.commontool;

import android.util.Log;
import android.util.Xml;

import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Notes:xml 写入字符串，解析xml字符串
 */

public class XmlParserUtils {

	/**
	 * Holds the three tag names both methods use and receives the parsed texts. Each result field
	 * changes only when its tag is found, so a reused instance keeps values from an earlier parse.
	 */
	public static class xmlParseData {
         public  String result_cmd;
         public  String result_content;
         public  String nodename_msg;
         public  String nodename_cmd;
         public  String nodename_content;
         public xmlParseData(String nodename_msg,String tagname_cmd,String tagname_content)
         {
             this.nodename_msg=nodename_msg;
             this.nodename_cmd=tagname_cmd;
             this.nodename_content=tagname_content;
         }

    }

	
	// 解析xml字符串
	public static String getValueTagName(String xmlStream,xmlParseData data) {
		if (xmlStream == null) {
			Log.i("ppt", "xmlStr is null!!");
			return "";
		}
		String tagName="";
		String strCmd="";
		int type=0;
		Log.i("ppt", "XmlStream"+xmlStream);
		XmlPullParser xmlPullParser = Xml.newPullParser();//实例化xml解析器
		try {
			xmlPullParser.setInput(new StringReader(xmlStream));
		} catch (Exception e) {
			Log.i("ppt", "error: parser.setInput");
		}//设置输入流
	
		try {
			type = xmlPullParser.getEventType();
		} catch (Exception e) {
			
		}
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				try {
					tagName = xmlPullParser.getName();//获取节点
				} catch (Exception e) {
				}

				if (tagName.equals(data.nodename_msg)) {
				} else if (tagName.equals(data.nodename_cmd)) {
					try {
						// nextText leaves the parser on the element's end tag, which the shared
						// next() below steps past. With tag names RCPPTMSG, PPTCMD and CONTEXT,
						// the input
						// <RCPPTMSG><PPTCMD>ReplyFileName</PPTCMD><CONTEXT>a.zip</CONTEXT></RCPPTMSG>
						// returns ReplyFileName and sets result_content to a.zip.
						strCmd = xmlPullParser.nextText();
						data.result_cmd=strCmd;
					} catch (Exception e) {
						Log.i("ppt", "error: parser.nextText cmd", e);
					}
				} else if (tagName.equals(data.nodename_content)) {
					try {
						data.result_content = xmlPullParser.nextText();
					} catch (Exception e) {
					}
				} else {
					// For any other tag, the next event is read here and handled on the following
					// pass of the loop.
					try {
						type = xmlPullParser.next();
						continue;
					} catch (Exception e) {
						e.printStackTrace();	
					}

				}
			default:
				break;
			}
			try {
				type = xmlPullParser.next();
			} catch (Exception e) {
				// A parse error ends the walk, and the command text read so far is returned.
				break;}
		}
		return strCmd;
	}

	// 写入字符串
	public static String WriteXmlMsg(String xmlCmd, String xmlContent ,String nodeName,String NodeProperty,xmlParseData data) {
		// 写入xml字符串
		XmlSerializer serializer = null;
		StringWriter stringWriter = new StringWriter();
		try {
			// 实例化xml编辑器
			serializer = XmlPullParserFactory.newInstance().newSerializer();
			// 设置结果对象
			serializer.setOutput(stringWriter);
			// 设置文档头
			serializer.startDocument("utf-8", null);
			// 添加根节点
			serializer.startTag("", data.nodename_msg);
			// An empty nodeName writes no attribute. A null one throws inside the try.
			if(!nodeName.equals("")){
			serializer.attribute("",nodeName, NodeProperty);
		}

			// 添加标签内容及值
			// 命令字段
			serializer.startTag("", data.nodename_cmd);
			serializer.text( xmlCmd);
			serializer.endTag("", data.nodename_cmd);
			// 内容字段
			serializer.startTag("", data.nodename_content);
			serializer.text(xmlContent);
			serializer.endTag("", data.nodename_content);

			// 文档结束
			serializer.endDocument();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The root is never ended explicitly, because endDocument closes any open tags. On any
		// exception the partial text already written, which may be empty, is returned.
		return stringWriter.toString();
	}


	
}
