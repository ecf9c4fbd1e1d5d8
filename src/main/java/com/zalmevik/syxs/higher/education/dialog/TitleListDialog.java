/*
 * Popup that lists courseware items by file name. Tapping one sets its command to 6 on the item
 * object itself, passes that item to the registered listener and closes the popup. The constructor
 * keeps the caller's list reference, and onCreate wraps that same list in a CoursewareAdapter.
 * setClientOpenCourseWareMsgList can later swap in a new list and a new adapter. Because the
 * adapter and the click handler share one list, a list position maps directly to an item index.
 */
package com.zalmevik.syxs.higher.education.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.socket.message.ClientOpenCoursewareMsgItem;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

public class TitleListDialog extends BasePopupView {
    private Context context;
    public ListView tv_title_choose;

    /**
     * The constructor always overwrites this initial empty list with its argument.
     */
    public List<ClientOpenCoursewareMsgItem> clientOpenCourseWareMsgList = new ArrayList<>();

    private CoursewareAdapter coursewareAdapter;

    public TitleListDialog(Context context, List<ClientOpenCoursewareMsgItem> clientOpenCourseWareMsgList) {
        super(context);
        this.context = context;
        this.clientOpenCourseWareMsgList = clientOpenCourseWareMsgList;
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.dialog_main_title_list_choose;
    }

    /**
     * Receives the tapped item. It must be set before the user can tap a row, because the item
     * click handler calls it without a check.
     */
    public main_return_onclick main_return_onclick;

    public void setMain_return_onclick(main_return_onclick main_return_onclick) {
        this.main_return_onclick = main_return_onclick;
    }

    /**
     * Call only after onCreate, which finds the list view. Before that, tv_title_choose is null.
     */
    public void setClientOpenCourseWareMsgList(List<ClientOpenCoursewareMsgItem> clientOpenCourseWareMsgList) {
        this.clientOpenCourseWareMsgList = clientOpenCourseWareMsgList;
        // A fresh adapter is built over the new list, because the old adapter still wraps the
        // previous list object.
        coursewareAdapter = new CoursewareAdapter(context,
                R.layout.item_choose_ppt, clientOpenCourseWareMsgList);
        tv_title_choose.setAdapter(coursewareAdapter);
        coursewareAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e("wy", "选择课件dialog: ");
        tv_title_choose = findViewById(R.id.lv_title_choose);
        findViewById(R.id.iv_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The ListView found above must already exist here. The adapter wraps the list passed to
        // the constructor.
        coursewareAdapter = new CoursewareAdapter(context,
                R.layout.item_choose_ppt, clientOpenCourseWareMsgList);
        tv_title_choose.setAdapter(coursewareAdapter);
        tv_title_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is valid for the field because the adapter shows that same list. The
                // item is changed in place, so the caller's list sees command 6 too.
                clientOpenCourseWareMsgList.get(i).setCommand(6);
                Log.e("wy", "选择课件的条目: " + clientOpenCourseWareMsgList.get(i));
                main_return_onclick.mainOnclick(clientOpenCourseWareMsgList.get(i));
                dismiss();
            }
        });
    }

    public interface main_return_onclick {
        void mainOnclick(ClientOpenCoursewareMsgItem clientOpenCoursewareMsg);
    }

    /**
     * Adapter that inflates item_choose_ppt rows, shows each item's file name and makes the choose
     * icon visible.
     */
    public class CoursewareAdapter extends ArrayAdapter<ClientOpenCoursewareMsgItem> {
        private int resourceId;

        public CoursewareAdapter(Context context, int textViewResourceId, List<ClientOpenCoursewareMsgItem> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }


        /**
         * Keeps the row's two child views in the row tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView class_name;
            ImageView im_choose_ppt;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            TitleListDialog.CoursewareAdapter.ViewHolder holder;

            ClientOpenCoursewareMsgItem clientOpenCoursewareMsg = getItem(pos);
            Log.e("wy", "clientOpenCoursewareMsg: " + clientOpenCoursewareMsg.toString());
            Log.e("wy", "convertView: " + convertView);

            // A null convertView means no row is available for reuse, so one is inflated and its
            // holder is stored as its tag. Otherwise the holder is read back from the tag. Both
            // branches then set the name and show the icon, so a reused row never keeps an earlier
            // item's name.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                holder = new TitleListDialog.CoursewareAdapter.ViewHolder();
                holder.class_name = convertView.findViewById(R.id.tv_class_name);
                holder.im_choose_ppt = convertView.findViewById(R.id.iv_isChoose);
                convertView.setTag(holder);
                Log.e("wy", "getFile_name: " + clientOpenCoursewareMsg.getFile_name());
                holder.class_name.setText(clientOpenCoursewareMsg.getFile_name());
                holder.im_choose_ppt.setVisibility(VISIBLE);
            } else {
                holder = (TitleListDialog.CoursewareAdapter.ViewHolder) convertView.getTag();

                Log.e("wy", "121getFile_name: " + clientOpenCoursewareMsg.getFile_name());
                holder.class_name.setText(clientOpenCoursewareMsg.getFile_name());
                holder.im_choose_ppt.setVisibility(VISIBLE);
            }
            return convertView;
        }
    }

}
