/*
 * Hosts an annotation canvas (GraffitiView) placed at a rectangle whose offset and size come from
 * the "pizhu" bundle in the launching intent. The canvas itself is built only after the root
 * layout has been measured, because its right and bottom margins depend on the root's size. Its
 * outgoing commands go out through a UDP socket, and received packets are parsed back into the
 * view's command parser. Everything that touches tuyaView or udpBuild assumes initData has already
 * run. The screen closes from the exit button, the back key, a "finish" callback from the view or
 * a com.act.WBEXIT broadcast; the first three also set result code 2023.
 */
package com.alnodex.paint;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalmevik.currentconnectinfo.CurrentConnectInfo;

import java.net.DatagramPacket;

/**
 * 批注画板界面，画板区域由 Intent 传入的位置和尺寸决定
 */
public class MainActivityPizhu extends Activity implements View.OnClickListener{

	private LinearLayout mBottom;
	/**
	 * True while pen style is active, false after eraser style; paintStyleSettingDesc and
	 * reaserStyleSettingDesc write it together with the style they select.
	 */
	private boolean isPaint = true;
	/**
	 * Read from the "disablepaint" extra and applied with setPaintDisabled once the canvas exists.
	 */
	private Boolean disablePainte = false;// 禁用画笔
	private boolean isOpen = true;
	private EditText mPaintSize;
	private EditText mEraserSize;

	private EditText mPaintColor;

	/**
	 * Style codes handed to GraffitiView.selectPaintStyle: 0 for pen, 1 for eraser.
	 */
	private int select_paint_style_paint = 0;
	private int select_paint_style_eraser = 1;
	private Toast mToast;

	private GraffitiView tuyaView;
	private ImageButton btnBi;
	private ImageButton undobtn;

	private ImageButton colorRed, colorYellow, colorBlue;
	private FrameLayout mainLayout;

	private LinearLayout selectColor;

	WBBroadcastReceiver wbBroadcastReceiver;

	private float paintSizeValue = 5;
	private float eRaserSizeValue = 50;
	private String mPaintColorValue = "#DC143C";

	/**
	 * Canvas size from the intent, passed to the GraffitiView constructor and used to derive
	 * screenRight and screenBottom.
	 */
	private int realWidth;
	private int realHeight;

	private int screenHeight;
	private int screenWidth;

	RelativeLayout rootlayout;
	/**
	 * screenX/screenY place the canvas's top-left inside the root layout; screenRight/screenBottom
	 * are the leftover gaps on the other sides, computed after layout and applied as margins.
	 */
	private int screenX;
	private int screenY;
	private int screenRight;
	private int screenBottom;

	/**
	 * Obtained from UDPBuild.getUdpBuild() in initSocket, so it stays null until initData runs.
	 */
	private UDPBuild udpBuild;

	/**
	 * Shape codes for GraffitiView.drawGraphics; clearing the canvas returns to DRAW_PATH.
	 */
	private static final int DRAW_PATH = 0;
	private static final int DRAW_CIRCLE = 1;
	private static final int DRAW_RECTANGLE = 2;
	private static final int DRAW_ARROW = 3;

	private UDPBuild.OnUDPReceiveCallbackBlock udpReceive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_pizhu);
		// The launching intent must carry a "pizhu" bundle, since the reads below dereference it
		// directly.
		Bundle bu = getIntent().getBundleExtra("pizhu");
		screenX = bu.getInt("screenX", 0);
		screenY = bu.getInt("screenY", 0);
		disablePainte = bu.getBoolean("disablepaint", false);
		// The fallbacks read screenWidth/screenHeight, which are still 0 here because they are set
		// only in the posted layout runnable.
		realWidth=bu.getInt("screenWidth", screenWidth);
		realHeight=bu.getInt("screenHeight", screenHeight);
		Log.i("PizhuTag", "x:"+screenX+";y"+screenY+"W:"+realWidth+"H:"+realHeight);
		Log.i("PizhuTag", "screen:W:"+screenWidth+";H:"+screenHeight);
		// Both need the content view set above; initListener also disables undo until the canvas
		// reports saved paths.
		initView();
		initListener();

		wbBroadcastReceiver = new WBBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.act.WBEXIT");
		// Unregistered in onDestroy.
		registerReceiver(wbBroadcastReceiver, intentFilter);

		rootlayout = (RelativeLayout) findViewById(R.id.mainlayout);
		// 等布局完成后再取根布局尺寸，计算画板的右、下边距
		rootlayout.post(new Runnable() {
			@Override
			public void run() {
				screenWidth = rootlayout.getWidth();
				screenHeight = rootlayout.getHeight();
				screenRight = screenWidth - screenX - realWidth;
				screenBottom = screenHeight - screenY - realHeight;
				initData();
			}
		});

	}

	private void initView() {
		mainLayout = (FrameLayout) findViewById(R.id.WBFrameLayout);
		btnBi = (ImageButton) findViewById(R.id.btn_paint);
		selectColor = (LinearLayout) findViewById(R.id.colorsel);
		colorBlue = (ImageButton) findViewById(R.id.colorBlue);
		// Each colour button sets the pen colour, then refreshes which of the three buttons shows
		// as selected.
		colorBlue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tuyaView.setPaintColor(Color.BLUE);
				updateColorSelected();
			}
		});
		colorRed = (ImageButton) findViewById(R.id.colorRed);
		colorRed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tuyaView.setPaintColor(Color.RED);
				updateColorSelected();
			}
		});
		colorYellow = (ImageButton) findViewById(R.id.colorYellow);
		colorYellow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tuyaView.setPaintColor(Color.YELLOW);
				updateColorSelected();
			}
		});
	}

	private void initData() {
		// The callback links the canvas back to this screen: "finish" closes it, "savepathchange"
		// syncs the undo button, and setSocket forwards text to UDP.
		tuyaView = new GraffitiView(this, realWidth, realHeight, new GraffitiView.callbackActivity() {
			@Override
			public void callbacktoactivity(String str) {
				if (str.equals("finish")) {
					setResult(2023);
					finish();
				}else if (str.equals("savepathchange")) {
					// The button is switched through runOnUiThread, so the update lands on the UI
					// thread whichever thread reports the change. The isEnabled checks post only
					// when the state actually flips.
					if(tuyaView.savePath.size()>0){
						if(!undobtn.isEnabled()){
							MainActivityPizhu.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									undobtn.setEnabled(true);
								}
							});
						}
					}else{
						if(undobtn.isEnabled()){
							MainActivityPizhu.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									undobtn.setEnabled(false);
								}
							});
						}
					}
				}
			}

			@Override
			public void setSocket(String str) {
				// Outgoing canvas commands are sent through the UDP instance set up by initSocket.
				udpBuild.sendMessage(str);
			}
		});
		mainLayout.addView(tuyaView);
		FrameLayout.LayoutParams parems = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The four margins pin the canvas to the requested rectangle within the FrameLayout.
		parems.setMargins(screenX, screenY, screenRight, screenBottom);
		tuyaView.setLayoutParams(parems);
		tuyaView.requestFocus();
		tuyaView.setPaintDisabled(disablePainte);
		// Runs after tuyaView is assigned, since the receive callback reads tuyaView.cmdParser.
		initSocket();
		// Pauses 200 ms, then calls openOPSMarkTool on a new background thread rather than on the
		// calling thread.
		try {
			Thread.sleep(200);
			Thread thread =new Thread(new Runnable() {
				@Override
				public void run() {
					tuyaView.openOPSMarkTool();
				}
			});
			thread.start();
		} catch (Exception e) {
		}
	}

	private void initSocket() {

		udpReceive=new UDPBuild.OnUDPReceiveCallbackBlock() {
			@Override
			public void OnParserComplete(DatagramPacket msg) {
				// Only the first getLength() bytes of the packet buffer are decoded, using the
				// platform default charset, and the result is handed to XMLFactory together with
				// the view's parser.
				XMLFactory.getValueTagName(new String(msg.getData(), 0, msg.getLength()), tuyaView.cmdParser);
			}
		};
		// Sets the shared Constants.SOCKET_HOST from the current connection IP before the socket
		// is started.
		Constants.SOCKET_HOST=CurrentConnectInfo.getInstance().currentOpsConnectIp;
		udpBuild=UDPBuild.getUdpBuild();
		udpBuild.setUdpReceiveCallback(udpReceive);// 关联以用于回调
		udpBuild.startUDPSocket();
	}

	private void initSetting() {
		mPaintSize.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(!("".equals(mPaintSize.getText().toString().trim()))){
					paintSizeValue = Float.parseFloat(mPaintSize.getText().toString().trim());
					tuyaView.setPaintSize(paintSizeValue);
				}
			}
		});

		mEraserSize.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(!("".equals(mEraserSize.getText().toString().trim()))){
					eRaserSizeValue = Float.parseFloat(mEraserSize.getText().toString().trim());
					tuyaView.setEraserSize(eRaserSizeValue);
				}
				
			}
		});

		mPaintColor.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(!("".equals(mPaintColor.getText().toString().trim())) && mPaintColor.getText().toString().trim().length() == 7){
					mPaintColorValue = mPaintColor.getText().toString().trim();
					tuyaView.setPaintColor(Color.parseColor(mPaintColorValue));
				}else{
					tuyaView.setPaintColor(Color.parseColor("#DC143C"));
				}
			
			}
		});

	}

	private void initListener() {
		undobtn = (ImageButton) findViewById(R.id.btn_undo);
		undobtn.setOnClickListener(this);
		// Starts disabled; the "savepathchange" callback and the undo handler keep it in step with
		// savePath.
		undobtn.setEnabled(false);
		findViewById(R.id.btn_clear).setOnClickListener(this);
		findViewById(R.id.btn_paint).setOnClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);

	}

	/**
	 * Highlights whichever of the three preset colours matches the current pen colour. Any other
	 * colour leaves the existing selection untouched.
	 */
	public void updateColorSelected() {
		if (tuyaView.getPaintColor() == Color.RED) {
			colorBlue.setSelected(false);
			colorYellow.setSelected(false);
			colorRed.setSelected(true);
		} else if (tuyaView.getPaintColor() == Color.BLUE) {
			colorYellow.setSelected(false);
			colorRed.setSelected(false);
			colorBlue.setSelected(true);
		} else if (tuyaView.getPaintColor() == Color.YELLOW) {
			colorBlue.setSelected(false);
			colorRed.setSelected(false);
			colorYellow.setSelected(true);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_paint) {
			// The colour bar toggles between VISIBLE and INVISIBLE, and its position is recomputed
			// each time it is shown.
			if (selectColor.getVisibility() == View.INVISIBLE) {
				selectColor.setVisibility(View.VISIBLE);
				int[] location = new int[2];
				btnBi.getLocationInWindow(location);
				android.view.ViewGroup.LayoutParams param = selectColor.getLayoutParams();
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) param;
				// 颜色选择栏水平居中于画笔按钮
				lp.leftMargin = location[0] - selectColor.getWidth() / 2 + (btnBi.getWidth() / 2);
				selectColor.setLayoutParams(lp);
				updateColorSelected();
			} else {
				selectColor.setVisibility(View.INVISIBLE);
			}
		} else if (v.getId() == R.id.btn_undo) {
			// After an undo, the button is disabled once savePath is empty.
			tuyaView.undo(false);
			if(tuyaView.savePath.size()<=0){
				undobtn.setEnabled(false);
			}
		} else if (v.getId() == R.id.btn_clear) {
			// Clears the strokes, drops the background bitmap, then switches back to pen style and
			// freehand path drawing.
			tuyaView.clear(false);
			tuyaView.setSrcBitmap(null);
			paintStyleSettingDesc(select_paint_style_paint, true);
			tuyaView.drawGraphics(DRAW_PATH);
		} else if (v.getId() == R.id.btn_exit) {
			// Notifies the canvas, sets result 2023, waits 100 ms and then finishes.
			tuyaView.exit(false);
			setResult(2023);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			MainActivityPizhu.this.finish();
		}
	}

	/**
	 * 告诉绘画样式并画 该方法主要是处理再更改过样式时需要重划上一次最后样式要一致 brush倒：true&画笔； select_paint_style_paint
	 * 样式：画笔SELECT段 brush倒：false&橡皮；select_paint_style_eraser 样式：橡皮SELECT段
	 */
	private void tellPaintStyleAndSetDrawGraphics(int drawGraphicNum, int select_paint_style) {
		if (isPaint) {
			tuyaView.drawGraphics(drawGraphicNum);
		} else {
			tuyaView.selectPaintStyle(select_paint_style);
			tuyaView.drawGraphics(drawGraphicNum);
			isPaint = true;
		}
	}

	private void aboutPaintStyleSetting() {
		paintStyleSettingDesc(select_paint_style_paint, true);
		tuyaView.drawGraphics(DRAW_PATH);
	}

	@SuppressWarnings("unused")
	private void aboutReaserStyleSetting() {
		reaserStyleSettingDesc(select_paint_style_eraser, false);
	}

	private void reaserStyleSettingDesc(int select_paint_style_eraser_num, boolean isPaintMode) {
		tuyaView.selectPaintStyle(select_paint_style_eraser_num);
		isPaint = isPaintMode;
	}

	private void paintStyleSettingDesc(int select_paint_style_paint_num, boolean isPaint_style_paint) {
		tuyaView.selectPaintStyle(select_paint_style_paint_num);
		isPaint = isPaint_style_paint;
	}

	@Override
	protected void onDestroy() {
		// Stops the canvas's handler thread before unregistering the exit receiver; this assumes
		// initData created tuyaView.
		tuyaView.mHandlerThread.quit();
		unregisterReceiver(wbBroadcastReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Follows the same exit sequence as the exit button, then lets the default back handling
		// close the screen.
		tuyaView.exit(false);
		setResult(2023);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	/**
	 * Closes the screen when the com.act.WBEXIT broadcast arrives, without setting a result code.
	 */
	private class WBBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			MainActivityPizhu.this.finish();
		}

	}

}
