/*
 * Shows a bottom picker listing the names of the classes passed in and reports the chosen one
 * through chooseOne. onCreate copies each class name into classList in the same order as
 * grade_classes, so a picker index is also an index into grade_classes. onScrollFinished stores
 * the class at the index where scrolling stopped in mySetClass. tv_enter reports that class's
 * name, falling back to the first class if nothing was scrolled, and does not close the dialog;
 * tv_cancel only dismisses. chooseOne must be set before confirming.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView;
import com.zalmevik.syxs.higher.education.http.post.getClassListResponse;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassDialog extends BottomPopupView {


	public Context context;

	//按钮
	public TextView tv_enter;
	public TextView tv_cancel;
	public EasyPickerView Esy_picker;
	public List<getClassListResponse.getClass> grade_classes = new ArrayList<>();
	/**
	 * A raw list of class names that the picker displays, index-aligned with grade_classes.
	 */
	private ArrayList classList = new ArrayList();
	/**
	 * Null until the first scroll stops or the first confirm falls back; after that it keeps the
	 * last choice across taps.
	 */
	private getClassListResponse.getClass mySetClass;
	public String myChooseClass;

	public ChooseClassDialog(Context context, List<getClassListResponse.getClass> gradeClassList, String myChooseClass) {
		super(context);
		this.grade_classes = gradeClassList;
		this.context = context;
		this.myChooseClass = myChooseClass;

	}


	public chooseOne chooseOne;

	public void setChooseOne(ChooseClassDialog.chooseOne chooseOne) {
		this.chooseOne = chooseOne;
	}

	//创建自己的接口
	public interface chooseOne {
		//自定义PopupWindow点击事件的方法
		void myChoose(String className);
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.dialog_setting_choose_class;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		Esy_picker = (EasyPickerView) findViewById(R.id.epv_picker_class);
		tv_enter = (TextView) findViewById(R.id.tv_enter);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		for (int i = 0; i < grade_classes.size(); i++) {
			// Because i always equals the list size on each pass, add(i, …) appends.
			classList.add(i, grade_classes.get(i).getClass_name());
		}
		Esy_picker.setDataList(classList);

		//滑动监听
		Esy_picker.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {

			@Override
			public void onScrollChanged(int curIndex) {
			}

			@Override
			public void onScrollFinished(int curIndex) {
				// Example: with classes A, B and C, stopping on index 2 stores C, and confirming
				// then reports C's name.
				mySetClass = grade_classes.get(curIndex);
			}

		});
		tv_enter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mySetClass == null) {
					// Nothing scrolled yet: the picker still shows its first entry.
					if (grade_classes.isEmpty()) {
						return;
					}
					mySetClass = grade_classes.get(0);
				}
				// The callback gets only the class name, not the class object.
				chooseOne.myChoose(mySetClass.getClass_name());
			}
		});
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

	}

}
