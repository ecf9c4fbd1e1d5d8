/*
 * Adapts a list of MsgContent to rows showing a read marker, title and content. Row views are
 * reused through a holder kept in each view's tag, and setMessages swaps the list and refreshes
 * the rows.
 */
package com.zalmevik.syxs.higher.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.http.post.MsgContent;

import java.util.ArrayList;
import java.util.List;

public class ChooseMsgAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;

	private List<MsgContent> messages = new ArrayList<MsgContent>();
	
	public ChooseMsgAdapter(List<MsgContent> messages, Context context) {
		super();
		// Keeps the caller's list object itself rather than a copy, so later changes to it show up
		// once the adapter is notified.
		this.messages = messages;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setMessages(List<MsgContent> messages){
		this.messages = messages;
		notifyDataSetChanged();
	}

	class ChooseMsgViewHolder {
		public ImageView isRead;
		public TextView title;
		public TextView content;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable when the list changes.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseMsgViewHolder holder = null;
		// A new row is inflated and its views are looked up once; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ChooseMsgViewHolder();
			convertView = mInflater.inflate(R.layout.item_choose_msg, null);
			holder.isRead = (ImageView) convertView.findViewById(R.id.iv_isRead);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ChooseMsgViewHolder) convertView.getTag();
		}
		MsgContent msgContent = messages.get(position);
		// State 0 shows the marker; any other state hides it with INVISIBLE, so the row keeps the
		// icon's space and its text does not shift.
		if (msgContent.getState()==0){
			holder.isRead.setVisibility(View.VISIBLE);
		} else {
			holder.isRead.setVisibility(View.INVISIBLE);
		}
		holder.title.setText(msgContent.getTitle());
		holder.content.setText(msgContent.getContent());
		return convertView;
	}
}
