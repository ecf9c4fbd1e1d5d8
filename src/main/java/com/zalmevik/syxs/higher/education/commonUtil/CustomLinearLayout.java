/*
 * A LinearLayout that carries paging state for picture courseware: the item list, the current
 * index NowInt, a direction flag, a tag flag and an upOrDownPager listener. The setters only store
 * values in public fields. After inflation, onFinishInflate looks up two MainView children and two
 * TextView children by id.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare;

import java.util.ArrayList;
import java.util.List;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context,
                              AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLinearLayout(Context context,
                              AttributeSet attributeSet, int defStyleInt) {
        super(context, attributeSet, defStyleInt);
    }

    /**
     * Defaults to an empty list, so it is not null until a caller passes null. The setters store
     * the caller's list reference, not a copy.
     */
    public List<PictureCourseWare> pictureCourseWareList = new ArrayList<>();
    public upOrDownPager upOrDownPager;
    public boolean isUp = false;
    public int NowInt = 0;
    public boolean IsHaveTag = false;

    public void setUpOrDownPager(upOrDownPager upOrDownPager) {
        this.upOrDownPager = upOrDownPager;
    }

    /**
     * Replaces the list and index but leaves isUp and IsHaveTag unchanged.
     */
    public void setPictureCourseWareList(List<PictureCourseWare> pictureCourseWareList,int NowInt) {
        this.pictureCourseWareList = pictureCourseWareList;
        this.NowInt                = NowInt;
    }

    /**
     * 设置向上滑动还是向下滑动
     */
    public void UpOrDownPictureCourseWareList(List<PictureCourseWare> pictureCourseWareList,
                                              boolean isUp,boolean IsHaveTag,int NowInt) {
        this.pictureCourseWareList = pictureCourseWareList;
        this.isUp                  = isUp;
        this.IsHaveTag             = IsHaveTag;
        this.NowInt                = NowInt;
    }

    /**
     * Listener interface: getNextPager receives two page numbers and TurnThePage receives one
     * courseware item.
     */
    public interface upOrDownPager {
        void getNextPager(int NowPager, int nexPager);
        void TurnThePage(PictureCourseWare pictureCourseWare);
    }

    /**-------------------屏注标签动态添加-------------------------------*/
    private MainView mv_pager_one = null;
    private MainView mv_pager_two = null;
    private TextView tv_pager_one = null;
    private TextView tv_pager_two = null;

    /**
     * Children exist only after inflation, so the lookups happen here rather than in the
     * constructors. A missing id leaves its field null, and a view of another type makes the
     * MainView cast throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mv_pager_one = (MainView) findViewById(R.id.mv_pager_one);
        mv_pager_two = (MainView) findViewById(R.id.mv_pager_two);

        tv_pager_one = (TextView) findViewById(R.id.tv_pager_one);
        tv_pager_two = (TextView) findViewById(R.id.tv_pager_two);
    }



}
