/*
 * Shows a centered message dialog with one button that reports a tap through main_return_onclick
 * with the fixed string "0" and then closes. onCreate puts myToast into tv_toast. When type is
 * "2", it also shows title and relabels the button "删除" (delete). The listener must be set before
 * the button is tapped, because the click handler calls it unchecked.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterDialog extends CenterPopupView {
	//提醒内容
	public String myToast;
	public String title;
	public TextView tv_toast;
	public TextView tv_title;
	public String type;

	public interface main_return_onclick {
		void mainOnclick(String toChat);
	}

	public main_return_onclick main_return_onclick;

	public void setMain_return_onclick(CenterDialog.main_return_onclick main_return_onclick) {
		this.main_return_onclick = main_return_onclick;
	}

	public CenterDialog(Context context, String myToast, String type) {
		super(context);
		this.myToast = myToast;
		this.type = type;
	}

	public CenterDialog(Context context, String myToast, String type, String title) {
		super(context);
		this.myToast = myToast;
		this.title = title;
		this.type = type;
	}


	public Button btn_enter;

	@Override
	protected void onCreate() {
		super.onCreate();
		btn_enter = (Button) findViewById(R.id.btn_enter);
		btn_enter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The callback runs before dismiss(), so it still sees the dialog open.
				main_return_onclick.mainOnclick("0");
				dismiss();

			}
		});
		// Any other type, null included, leaves tv_title unset and keeps the button text from the
		// layout; the three-argument constructor leaves title null.
		if ("2".equals(type)) {
			tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText(title);
			btn_enter.setText("删除");
		}
		tv_toast = (TextView) findViewById(R.id.tv_toast);
		tv_toast.setText(myToast);

	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.dialog_main_return;
	}


}
