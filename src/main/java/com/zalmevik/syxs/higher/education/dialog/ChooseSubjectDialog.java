/*
 * Shows an attached popup that lists subjects with a checkmark on each chosen one and saves the
 * selection to the server. onCreate splits the incoming subject string on ";" into chooseSubject.
 * Both the row taps and SubjectAdapter read that list, so it is the one record of what is checked.
 * Tapping a row toggles its name in the list. btn_enter joins the list back into a ";"-separated
 * string, posts it with modifyUserInfoPost and, on success, passes the string to
 * main_subject_onclick and dismisses. On error, a toast shows the server message and the popup
 * stays open; iv_finish dismisses without saving.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.ModifyUserInfoHttpModel;
import com.zalmevik.syxs.higher.education.http.post.settingInfoResponse;
import com.zalmevik.syxs.higher.education.http.post.subjectListResponse;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ChooseSubjectDialog extends AttachPopupView {
	public Context context;
	public ListView lv_choose_class;
	public subjectListResponse subjectList;
	public List<String> chooseSubject = new ArrayList<>();
	public String subject = "";
	public settingInfoResponse settinginfoResponse;

	public interface main_subject_onclick {
		void mainOnclick(String toChat);
	}


	public main_subject_onclick main_subject_onclick;

	public void setMain_subject_onclick(ChooseSubjectDialog.main_subject_onclick main_subject_onclick) {
		this.main_subject_onclick = main_subject_onclick;
	}


	public ChooseSubjectDialog(Context context, subjectListResponse subjectList, String subject, settingInfoResponse settinginfoResponse) {
		super(context);
		this.subjectList = subjectList;
		this.context = context;
		this.subject = subject;
		this.settinginfoResponse = settinginfoResponse;


	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.dialog_setting_choose_subject;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// Cleared first so that the list holds only the entries from the passed-in string.
		chooseSubject.clear();
		if (!TextUtils.isEmpty(subject)) {
			// Example: "Math;Art;" gives [Math, Art], because String.split drops trailing empty
			// strings; "Math;;Art" would add an empty entry. An empty or null subject leaves the
			// list empty.
			for (int i = 0; i < subject.split(";").length; i++) {
				chooseSubject.add(i, subject.split(";")[i]);
			}
		}

		lv_choose_class = findViewById(R.id.lv_choose_class);
		// The adapter shows checkmarks from chooseSubject, so they follow the current selection.
		// Taps change chooseSubject and the icon of the tapped row.
		SubjectAdapter mainAdapter = new SubjectAdapter(context, R.layout.item_choose_subject, subjectList.getSubjects(), subject);
		lv_choose_class.setAdapter(mainAdapter);

		lv_choose_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the tapped row's icon is changed here; other rows take their state from
				// chooseSubject when the adapter next draws them.
				if (chooseSubject.contains(subjectList.getSubjects().get(position).getSubject_name())) {
					view.findViewById(R.id.iv_isChoose).setVisibility(View.GONE);
					// The argument is a String, so List.remove(Object) runs and removes the first
					// equal entry, not an index.
					chooseSubject.remove(subjectList.getSubjects().get(position).getSubject_name());
				} else {
					view.findViewById(R.id.iv_isChoose).setVisibility(View.VISIBLE);
					chooseSubject.add(subjectList.getSubjects().get(position).getSubject_name());

				}
			}

		});
		findViewById(R.id.iv_finish).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.btn_enter).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each name is put in front of the text built so far, so the order reverses and
				// the result ends with ";". Example: [Math, Art] gives "Math;" and then
				// "Art;Math;". An empty selection gives "".
				subject = "";
				for (int i = 0; i < chooseSubject.size(); i++) {
					subject = chooseSubject.get(i) + ";" + subject;
				}
				ModifyUserInfoHttpModel modifyUserInfoHttpModel = new ModifyUserInfoHttpModel();
				modifyUserInfoHttpModel.setSubject(subject);
				// fastjson turns the model's properties into the request body; only the subject is
				// set here.
				JSONObject jsonObject = (JSONObject) JSONObject.toJSON(modifyUserInfoHttpModel);

				APIManager.INSTANCE.modifyUserInfoPost(jsonObject, new ApiCallback() {

					@Override
					public void success(CommonResponse<?> response) {
						// The callback gets the same string that was sent. subject was already
						// replaced before the request, so it keeps the new value even when the
						// post fails.
						main_subject_onclick.mainOnclick(subject);
						dismiss();
					}

					@Override
					public void error(ErrorResponse response) {
						ToastUtils.showLong(response.getMsg());
					}

				});

			}
		});
	}

	/**
	 * Builds each subject row from the list passed in; the checkmark comes from the outer
	 * chooseSubject.
	 */
	public class SubjectAdapter extends ArrayAdapter<subjectListResponse.subject> {

		private int resourceId;
		private String subjectString;

		public SubjectAdapter(Context context, int textViewResourceId, List<subjectListResponse.subject> objects, String subject) {
			super(context, textViewResourceId, objects);
			resourceId = textViewResourceId;
			subjectString = subject;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			subjectListResponse.subject myItem = getItem(position);
			View view;
			ViewHolder viewHolder;
			// Rows are recycled: a view is inflated and its children cached in a ViewHolder tag
			// only when convertView is null. Otherwise the cached holder is reused, so each call
			// must set both the icon and the text.
			if (convertView == null) {
				view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.class_name = view.findViewById(R.id.tv_class_name);
				viewHolder.iv_choose = view.findViewById(R.id.iv_isChoose);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();

			}
			// A name counts as chosen only if it is an entry of the current selection.
			if (chooseSubject.contains(myItem.getSubject_name())) {
				viewHolder.iv_choose.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_choose.setVisibility(View.GONE);
			}
			viewHolder.class_name.setText(myItem.getSubject_name());
			return view;
		}

		class ViewHolder {
			TextView class_name;
			ImageView iv_choose;

		}
	}


}
