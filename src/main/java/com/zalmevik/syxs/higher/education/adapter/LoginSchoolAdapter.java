/*
 * Shows school records in a list and highlights the one whose name matches a stored selection.
 * notifyItemData(String) stores the selected name and redraws every row, and convert then compares
 * each record's name with it. notifyItemData(List) replaces the shown records.
 */
package com.zalmevik.syxs.higher.education.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.SchoolNameResponse;

import java.util.List;

public class LoginSchoolAdapter extends BaseQuickAdapter<SchoolNameResponse.DataDTO.RecordsDTO, BaseViewHolder> {
    /**
     * Name of the selected school; null or empty means no row is highlighted.
     */
    private String mSelect;
    public LoginSchoolAdapter(List<SchoolNameResponse.DataDTO.RecordsDTO> data) {
        super(R.layout.item_login_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolNameResponse.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView op = helper.itemView.findViewById(R.id.img_operation);
        // Rows are matched by name, so two records with the same name are both highlighted.
        if(!TextUtils.isEmpty(mSelect) && mSelect.equals(item.getName())){
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.color_0b5af9));
            op.setVisibility(View.VISIBLE);
        }else {
            helper.setTextColor(R.id.tv_name,mContext.getColor(R.color.color_4e6792));
            op.setVisibility(View.GONE);
        }
    }
    public  void notifyItemData(String select)
    {
        mSelect = select;
        notifyDataSetChanged();
    }
    public  void notifyItemData(List<SchoolNameResponse.DataDTO.RecordsDTO> newData)
    {
        if(getData()!=null)
        {
            // The old items are cleared first, so a null list leaves the adapter empty.
            getData().clear();
        }
        if(newData!=null)
        {
            setNewData(newData);
        }
    }
}
