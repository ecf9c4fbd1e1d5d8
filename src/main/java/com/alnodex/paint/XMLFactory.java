/*
 * Builds and parses the small XML messages the paint code exchanges as strings. WriteXmlNew turns
 * an "&"-separated string of five fields into an RCMSG document. WriteXmlMsg builds an RCPPTMSG
 * document holding a PPTCMD and a CONTEXT. The String version of getValueTagName reads a
 * touch-drawing message into local values with defaults and hands them to a CmdParser callback in
 * one call. The InputStream version reads a PPTCMD/CONTEXT reply into the static fields
 * pptReplyCmd and pptcontext, which every caller shares. Both parsers catch exceptions and log
 * them instead of throwing, so bad input yields defaults or partial values.
 */
package com.alnodex.paint;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XMLFactory {
	/**
	 * Holds the PPTCMD text from the most recent stream parse; it is static, so the last parse
	 * from any caller wins, and it starts as "".
	 */
	public static String pptReplyCmd = "";
	/**
	 * Holds the CONTEXT text from the most recent stream parse; it is not reset before a parse, so
	 * a reply without CONTEXT leaves the previous value in place.
	 */
	public static String pptcontext = "";
	public String ReadXmlMsg(String inputsrt) {
		String msg = inputsrt;
		return msg;

	}

	/**
	 * Expects at least five "&"-separated fields in the order action, X move, Y move, screen
	 * width, screen height; e.g. "TouchMove&10&-5&1080&1920" gives ActionName TouchMove, X_move
	 * 10, Y_move -5, ScreenWidth 1080 and ScreenHeight 1920. A null input throws
	 * NullPointerException from split, since split runs before the try.
	 */
	public static String WriteXmlNew(String inputsrt) {
		StringWriter writer = new StringWriter();
		// String.split drops trailing empty strings, so "TouchUp&1&2&3&" yields four fields;
		// reading index 4 then throws, and the generic catch swallows it.
		String[] strContext = inputsrt.split("&");
		XmlSerializer serializer = null;
		try {
			serializer = XmlPullParserFactory.newInstance().newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("utf-8", null);
			serializer.startTag("", "RCMSG");
			serializer.attribute("", "id", "1051");
			serializer.startTag("", "ActionName");
			serializer.text(strContext[0]);
			serializer.endTag("", "ActionName");

			serializer.startTag("", "X_move");
			serializer.text(strContext[1]);
			serializer.endTag("", "X_move");

			serializer.startTag("", "Y_move");
			serializer.text(strContext[2]);
			serializer.endTag("", "Y_move");

			serializer.startTag("", "ScreenWidth");
			serializer.text(strContext[3]);
			serializer.endTag("", "ScreenWidth");

			serializer.startTag("", "ScreenHeight");
			serializer.text(strContext[4]);
			serializer.endTag("", "ScreenHeight");
			// RCMSG is never ended explicitly; endDocument closes all unclosed start tags and
			// flushes into the writer.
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
		// After an exception this returns whatever the writer held at the failure, which may be an
		// unfinished document.
		return writer.toString();
	}

	/**
	 * The value is written only for the assignslide command, as lowercase hex without a prefix,
	 * e.g. 26 becomes "1a"; any other command gets an empty CONTEXT element.
	 */
	public static String WriteXmlMsg(String inputsrt, int value) {
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = null;
		try {
			serializer = XmlPullParserFactory.newInstance().newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("utf-8", null);
			serializer.startTag("", "RCPPTMSG");
			serializer.attribute("", "id", "1051");
			// A null command throws NullPointerException here; the generic catch logs it and the
			// method returns the partial output.
			if (inputsrt.equals(Constants.assignslide)) {
				serializer.startTag("", "PPTCMD");
				serializer.text(Constants.assignslide);
				serializer.endTag("", "PPTCMD");
				serializer.startTag("", "CONTEXT");
				serializer.text(Integer.toHexString(value));
				serializer.endTag("", "CONTEXT");
			} else {
				serializer.startTag("", "PPTCMD");
				serializer.text(inputsrt);
				serializer.endTag("", "PPTCMD");
				serializer.startTag("", "CONTEXT");
				serializer.text("");
				serializer.endTag("", "CONTEXT");
			}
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
		return writer.toString();
	}

	/**
	 * Returns "" for null input without calling back; otherwise it also returns "" and delivers
	 * its results only through mCallBack. Missing tags, unknown tags and unrecognised text keep
	 * the defaults End, TouchUp, Blue and zero for the coordinates and display size.
	 */
	public static String getValueTagName(String aString,CmdParser mCallBack) {
		if (aString == null) {
			return "";
		}
		int RCMT_DisplayWidth = 0;
		int RCMT_DisplayHeigth = 0;
		float RCMT_X_Coordinate = 0;
		float RCMT_Y_Coordinate = 0;
		Constants.MTSWITCH MTFlag = Constants.MTSWITCH.End;
		Constants.ActionName RCMT_ActionName = Constants.ActionName.TouchUp;
		Constants.PenColor RCMT_PenColor = Constants.PenColor.Blue;
		String name = "";
		int code = 0;
		String result = "";  
		 XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例  
          
         try {  
             parser.setInput(new StringReader(aString));  
         } catch (Exception e) {  
        	 Log.i("xml", "error: " + "parser.setInput");  
         }  
         try {  
             code = parser.getEventType();//获取初始事件状态  
         } catch (Exception e) {  
        	 Log.i("xml", "error: " + "parser.getEventType");  
         }  
         while (code != XmlPullParser.END_DOCUMENT) {  
             switch (code) {  
             case XmlPullParser.START_DOCUMENT:  
                 break;  
             case XmlPullParser.START_TAG: {
            	try{
                  name = parser.getName(); //获取解析器当前指向元素的名字 
            	  }
            	  catch (Exception e) {
            		  
            	  }
            	// One try covers the whole branch, so a non-numeric value such as X_Coordinate
            	// "abc" raises NumberFormatException, which is dropped silently; values already
            	// read stay set and the loop moves on to the next event.
            	try{ 
                  //视图解析MTSWITCH标签  
                if (name.equals("MTSWITCH")) {  
                    // nextText consumes the element's text and leaves the parser on its END_TAG,
                    // so the next() at the bottom of the loop moves past this element.
                    result = parser.nextText();  
                    if (result.equals("Start")) {  
                    	MTFlag = Constants.MTSWITCH.Start;  
                    }else if (result.equals("Cancel")) {  
                    	MTFlag = Constants.MTSWITCH.Cancel;  
                    }else if (result.equals("Clean")) {  
                    	MTFlag = Constants.MTSWITCH.Clean;  
                    }else if (result.equals("End")) {  
                    	MTFlag = Constants.MTSWITCH.End;  
                    }
                }else if (name.equals("ActionName")) {  
                    result = parser.nextText();  
                    if (result.equals("TouchDown")) {  
                    	RCMT_ActionName = Constants.ActionName.TouchDown;  
                    }else if (result.equals("TouchUp")) {  
                    	RCMT_ActionName = Constants.ActionName.TouchUp;  
                    }else if (result.equals("TouchMove")) {  
                    	RCMT_ActionName = Constants.ActionName.TouchMove;  
                    }
                }else if (name.equals("PenColor")) {  
                    result = parser.nextText();  
                    if (result.equals("Blue")) {  
                    	RCMT_PenColor = Constants.PenColor.Blue;  
                    }else if (result.equals("Red")) {  
                    	RCMT_PenColor = Constants.PenColor.Red;  
                    }else if (result.equals("Yellow")) {  
                    	RCMT_PenColor = Constants.PenColor.Yellow;  
                    }
                }else if (name.equals("X_Coordinate")) {  
                    result = parser.nextText();  
                	// Accepts decimal text such as "12.5"; coordinates are kept as float, while
                	// display size is parsed as int.
                	RCMT_X_Coordinate = Float.parseFloat(result); 
                }else if (name.equals("Y_Coordinate")) {  
                    result = parser.nextText();  
                	RCMT_Y_Coordinate = Float.parseFloat(result);  
                }else if (name.equals("DisplayWidth")) {  
                    result = parser.nextText();  
                	RCMT_DisplayWidth = Integer.parseInt(result);  
                }else if (name.equals("DisplayHeigth")) {  
                    result = parser.nextText();  
                	RCMT_DisplayHeigth = Integer.parseInt(result);  
                }
            	}
            	catch (Exception e) {
            		
          	  }
                
                break;  
            } case XmlPullParser.END_TAG:  
                 Log.i("xml", "END_TAG");   
                 break;  
             default:  
                 Log.i("xml", "default");  
                 break;  
             }  
             try {                  
                 code = parser.next();//获取下一个事件.如果到了文档结束, 返回的就是XmlPullParser.END_DOCUMENT了, 从而可以使循环停止  
             } catch (Exception e) {  
            	 Log.i("xml", "error: " + "parser.next()");  
            	 // Forcing END_DOCUMENT ends the loop, so the callback below still receives
            	 // whatever was parsed before the error.
            	 code = XmlPullParser.END_DOCUMENT;
             }  
         }
         // The callback runs once per parse, after the loop ends, with every value together; a
         // null callback means the parsed values are discarded.
         if (mCallBack != null) {
        	 mCallBack.CmdParserResult( MTFlag,  RCMT_ActionName,  RCMT_PenColor,
        			  RCMT_X_Coordinate,  RCMT_Y_Coordinate, 
        			  RCMT_DisplayWidth,  RCMT_DisplayHeigth);
		}
		return "";    
	}

	/**
	 * Reads a PPT reply and returns the PPTCMD text, or "" if none was read; it also writes
	 * pptReplyCmd and pptcontext as side effects.
	 */
	public static String getValueTagName(InputStream xmlStream) {
		String result = "";
		int code = 0;
		String name = "";
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例

		try {
			parser.setInput(xmlStream, "utf-8"); // 设置输入流 并指明编码方式
		} catch (Exception e) {
			Log.i("xml", "error: " + "parser.setInput");
		}
		try {
			code = parser.getEventType();// 获取初始事件状态
		} catch (Exception e) {
			Log.i("xml", "error: " + "parser.getEventType");
		}
		while (code != XmlPullParser.END_DOCUMENT) {
			switch (code) {
			case XmlPullParser.START_DOCUMENT:
				Log.i("xml", "START_DOCUMENT");
				break;
			case XmlPullParser.START_TAG: {
				try {
					name = parser.getName(); // 获取解析器当前指向元素的名字
				} catch (Exception e) {
					Log.i("xml", "error: " + "parser.getName");
				}

				// On the root element this advances one event, and continue skips the advance at
				// the bottom, so the child's START_TAG is handled on the next pass.
				if (name.equals("RCPPTMSG")) {
					try {
						code = parser.next();
						continue;
					} catch (Exception e) {
						Log.i("xml", "error: " + "RCPPTMSG parser.next");
					}
				} else if (parser.getName().equals("PPTCMD")) {
					try {
						result = parser.nextText();
						// The same text becomes the method's return value and the shared
						// pptReplyCmd.
						pptReplyCmd = result;
						// nextText has left the parser on PPTCMD's END_TAG; next() steps past it,
						// and continue avoids advancing a second time at the bottom.
						code = parser.next();
						continue;
					} catch (Exception e) {
						Log.i("xml", "error: " + "PPTCMD parser.next");
					}
				} else if (parser.getName().equals("CONTEXT")) {
					try {
						pptcontext = parser.nextText();
						code = parser.next();
					} catch (Exception e) {
						Log.i("xml", "error: " + "CONTEXT parser.next");
					}
				} else {
					try {
						code = parser.next();
					} catch (XmlPullParserException e) {
						Log.i("xml", "parser.next XmlPullParserException");
					} catch (IOException e) {
						Log.i("xml", "parser.next  IOException");
					}
				}
				break;
			}
			case XmlPullParser.END_TAG:
				Log.i("xml", "END_TAG");
				break;
			default:
				Log.i("xml", "default");
				break;
			}
			try {
				code = parser.next();// 获取下一个事件.如果到了文档结束,
				// 返回的就是XmlPullParser.END_DOCUMENT了,
				// 从而可以使循环停止
			} catch (Exception e) {
				Log.i("xml", "error: " + "parser.next()");
				// Treats any parse error as the end of input, so the fields keep whatever was
				// stored before the error.
				code = XmlPullParser.END_DOCUMENT;
			}
		}
		return result;
	}

	// 解析结果回调
	public interface CmdParser {
		/**
		 * Receives every parsed touch value in one call, with the defaults listed above for
		 * anything the message lacked.
		 */
		public void CmdParserResult(Constants.MTSWITCH mtSwitch,
				Constants.ActionName  ActionName, Constants.PenColor mPenColor, float X_coor,
				float Y_coor, int DisplayWidth, int DisplayHeigth);
	}


}
