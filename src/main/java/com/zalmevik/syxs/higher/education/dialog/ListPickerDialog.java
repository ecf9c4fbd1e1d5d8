/*
 * Shows a bottom wheel picker over a raw list of items and reports the chosen item through
 * OnItemSelectedListener. Items can come from the constructor or from setItems. setItems pushes
 * them into the wheel only once onCreate has bound wp_list, and onCreate loads whatever items
 * holds at that moment. The wheel callback stores the selected index in selectedItemPosition.
 * tv_enter looks up that index in items, passes the element to the listener and dismisses, while
 * tv_delete only dismisses.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.wheelpicker.WheelPicker;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ListPickerDialog extends BottomPopupView {
	public ListPickerDialog(Context context ,List items  ) {
		super(context);
		this.items = items;
		List<String> labels = new ArrayList<>();


	}
	public TextView tv_delete;
	public TextView tv_enter;
	public WheelPicker wp_list;
	public List items = new ArrayList<>();

	public interface OnItemSelectedListener {
		void onItemSelected(Object selectedItem) ;
	}

	public OnItemSelectedListener OnItemSelectedListener;

	public void setOnItemSelectedListener(ListPickerDialog.OnItemSelectedListener OnItemSelectedListener) {
		this.OnItemSelectedListener = OnItemSelectedListener;
	}

	/**
	 * Safe to call before onCreate: the list is stored and the wheel gets it when onCreate runs.
	 */
	public void setItems(List items){
		this.items = items;
		if (wp_list != null) {
			wp_list.setData(items);
		}

	};
	/**
	 * Starts at 0, so confirming without moving the wheel reports items.get(0).
	 */
	int selectedItemPosition=0;
	@Override
	protected void onCreate() {
		super.onCreate();
		 tv_delete=(TextView) findViewById(R.id.tv_delete);
		 tv_enter=(TextView) findViewById(R.id.tv_enter);
		 wp_list=(WheelPicker) findViewById(R.id.wp_list);
		 	wp_list.setData(items);
	        wp_list.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
	            @Override
	            public void onItemSelected(WheelPicker picker, Object data, int position) {
	                Log.e("wy", "onItemSelected: " + data.toString() + "  position:" + position);
					// Only the index is kept; the element is read from items again when
					// confirming.
					selectedItemPosition = position;
	            }
	        });
		 tv_delete.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 Log.e("wy", "取消: " );
				 dismiss();
			 }
		 });
		 tv_enter.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 // The listener must be set before confirming. An empty items list makes get(0)
				 // throw IndexOutOfBoundsException.
				 OnItemSelectedListener.onItemSelected(items.get(selectedItemPosition));
				 dismiss();
			 }
		 });

	}


	@Override
	protected int getImplLayoutId() {
		return R.layout.dialog_login_name_list_choose;
	}


}
