/*
 * Builds and reads the small XML messages of a slide-control exchange: a root element holding a
 * PPTCMD and a CONTEXT child. WriteXmlMsg serializes a command into that shape. The two
 * getValueTagName overloads pull-parse a reply from a string or a stream, return the PPTCMD text,
 * and also store it and the CONTEXT text in two static fields. Those fields are shared by every
 * caller and never cleared, so a reply that lacks an element leaves the earlier value in place.
 */
package com.zalmevik.liangmutian.m23.util;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.liangmutian.m23.constant.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {

	/**
	 * Holds the last PPTCMD text found by either parse overload and keeps it until a later parse
	 * finds another one.
	 */
	public static String pptReplyCmd = "";

	/**
	 * Holds the last CONTEXT text found by either parse overload; it stays text, so a caller
	 * wanting a number converts it itself.
	 */
	public static String pptcontext = "";

	public XmlUtils() {

	}

	public String ReadXmlMsg(String msg) {
		return msg;
	}

	/**
	 * CONTEXT carries the number only for the slide-assignment command. For example, cmd equal to
	 * Constant.assignslide with context 7 gives CONTEXT "7"; any other cmd gives an empty CONTEXT
	 * and ignores context.
	 */
	public static String WriteXmlMsg(String cmd, int context) {
		StringWriter stringWriter = new StringWriter();
		try {
			XmlSerializer serializer = XmlPullParserFactory.newInstance()
					.newSerializer();
			serializer.setOutput(stringWriter);
			serializer.startDocument("utf-8", null);
			// 设置文档的根节点（头节点）
			serializer.startTag("", "RCPPTMSG");
			serializer.attribute("", "id", "1051");
			// A null cmd throws here, and the catch-all below only prints it.
			if (cmd.equals(Constant.assignslide)) {
				serializer.startTag("", "PPTCMD");
				serializer.text(Constant.assignslide);
				serializer.endTag("", "PPTCMD");

				serializer.startTag("", "CONTEXT");
				serializer.text(Integer.toString(context));
				serializer.endTag("", "CONTEXT");
			} else {
				serializer.startTag("", "PPTCMD");
				serializer.text(cmd);
				serializer.endTag("", "PPTCMD");

				serializer.startTag("", "CONTEXT");
				serializer.text("");
				serializer.endTag("", "CONTEXT");
			}
			// 结束文档，关闭仍打开的标签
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
		// Returned even after a failure, so a caller can get partial or empty text instead of an
		// exception.
		return stringWriter.toString();
	}

	public static String getValueTagName(String xmlstream) {
		String cmd = "";

		// Null input returns an empty command and leaves both static fields untouched.
		if (xmlstream == null) {
			Log.i("ppt", "xmlStr is null!!");
			return "";
		}
		Log.i("ppt", "XmlStream" + xmlstream);
		// 获取pull解析器对象
		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(new StringReader(xmlstream));
		} catch (Exception e) {
			Log.i("ppt", "error: parser.setInput");
		}

		// 获取xml文件当前事件（开始标签，内容，结束标签）
		int event = 0;
		try {
			event = parser.getEventType();
		} catch (Exception e) {
		}

		String tagName = "";
		// 只要不是文档的结尾，就持续的解析
		while (event != XmlPullParser.END_DOCUMENT) {
			// 判断当前事件是否是标签元素开始事件
			if (event == XmlPullParser.START_TAG) {
				try {
					tagName = parser.getName();
				} catch (Exception e) {
				}
				// The root element has no text of its own; the loop simply steps into its
				// children.
				if (tagName.equals(Constant.rcpptmsg)) {
				} else if (tagName.equals(Constant.pptcmd)) {
					try {
						// nextText leaves the parser on the element's end tag, so the next() below
						// moves past it rather than seeing the text as a separate event.
						cmd = parser.nextText();
						pptReplyCmd = cmd;
					} catch (Exception e) {
					}
				} else if (tagName.equals(Constant.context)) {
					try {
						pptcontext = parser.nextText();
					} catch (Exception e) {
					}

				} else {
					// An unknown element needs no handling; the loop advances past its start tag.
				}
			}

			try {
				// Any parse error ends the loop, and whatever command was read up to that point is
				// returned.
				event = parser.next();
			} catch (Exception e) {
				break;
			}
		}
		// With several PPTCMD elements the last one wins; with none the result is empty while
		// pptReplyCmd keeps its old value.
		return cmd;
	}

	/**
	 * Same result as the String overload, but it matches the literal tag names and logs each step.
	 * Each start tag's branch reads the event after its element and passes it straight back to
	 * the switch, so no start tag is skipped.
	 */
	public static String getValueTagName(InputStream xmlstream) {
		String cmd = "";
		// 获取pull解析器对象
		XmlPullParser parser = Xml.newPullParser();
		// 设置解析的数据源
		try {
			// The stream is decoded as UTF-8 and is not closed here, so the caller keeps ownership
			// of it.
			parser.setInput(xmlstream, "utf-8");
		} catch (Exception e) {
			Log.i("xml", "error: parser.setInput");
		}
		// 获取xml文件当前事件（开始标签，内容，结束标签）
		int event = 0;
		try {
			event = parser.getEventType();
			Log.i("xml", "1.event: " + event);
		} catch (Exception e) {
			Log.i("xml", "error: parser.getEventType");
		}
		// 只要不是文档的结尾，就持续的解析
		String tagName = "";
		while (event != XmlPullParser.END_DOCUMENT) {
			// 判断当前事件类型
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				Log.i("xml", "START_DOCUMENT");
				break;
			case XmlPullParser.START_TAG:
				// 开始标签，,获取标签的名字
				Log.i("xml", "START_TAG");
				try {
					tagName = parser.getName();
					Log.i("xml", "nodeName: " + tagName);
				} catch (Exception e) {
					Log.i("xml", "error: parser.getName");
				}
				if (tagName.equals("RCPPTMSG")) {
					try {
						event = parser.next();
						Log.i("xml", "RCPPTMSG: event=" + event);
						continue;
					} catch (Exception e) {
						Log.i("xml", "error: RCPPTMSG parser.next");
					}
				} else if (parser.getName().equals("PPTCMD")) {
					try {
						cmd = parser.nextText();
						pptReplyCmd = cmd;
						Log.i("xml", "PPTCMD: " + cmd + " ,"
								+ "pptReplyCmd" + pptReplyCmd);
						event = parser.next();
						continue;
					} catch (Exception e) {
						Log.i("xml", "error: PPTCMD parser.next");
					}
				} else if (parser.getName().equals("CONTEXT")) {
					try {
						pptcontext = parser.nextText();
						Log.i("xml", "CONTEXT" + " " + "pptcontext="
								+ pptcontext);
						event = parser.next();
						continue;
					} catch (Exception e) {
						Log.i("xml", "error: CONTEXT parser.next");
					}
				} else {
					try {
						event = parser.next();
						continue;
					} catch (XmlPullParserException e1) {
						Log.i("xml", "parser.next XmlPullParserException");
					} catch (IOException e1) {
						Log.i("xml", "parser.next  IOException");
					}
				}
				// Reached only when a branch's own parser call threw; the shared next() below then
				// gets one more try, and a second failure ends the parse.
				break;
			case XmlPullParser.END_TAG:
				Log.i("xml", "END_TAG");
				break;
			default:
				Log.i("xml", "default");
				break;
			}
			try {
				event = parser.next();
				Log.i("xml", "2.event: " + event);
			} catch (Exception e) {
				Log.i("xml", "error: parser.next()");
				break;
			} // 进入下一个元素并触发相应事件
		}
		return cmd;
	}

}
