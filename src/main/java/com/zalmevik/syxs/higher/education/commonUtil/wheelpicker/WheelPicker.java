/*
 * Shows any list of objects on the wheel by handing their String.valueOf labels to EasyPickerView
 * while keeping the objects themselves in a list of the same order. The constructor installs one
 * scroll listener on the base view; when a scroll finishes, it turns the reported index back into
 * the object and passes it to the registered OnItemSelectedListener. Items must go in through
 * setData, since data is filled only there and must match the labels index for index.
 */
package com.zalmevik.syxs.higher.education.commonUtil.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：列出任意对象，每项显示其 toString() 文字；滚动停下时把停在中间的对象报告给
 * OnItemSelectedListener。
 */
public class WheelPicker extends EasyPickerView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Holds the objects in label order, so data.get(i) is the item drawn at wheel index i.
     */
    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
            }

            @Override
            public void onScrollFinished(int curIndex) {
                // With an empty list, for example after setData(null), the size is 0, so no index
                // passes and nothing is reported.
                if (onItemSelectedListener != null && curIndex >= 0 && curIndex < data.size()) {
                    onItemSelectedListener.onItemSelected(WheelPicker.this, data.get(curIndex), curIndex);
                }
            }
        });
    }

    /**
     * Replaces the items and shows the first one; null gives an empty wheel. The listener is not
     * called for this first item.
     */
    public void setData(List<?> items) {
        data.clear();
        ArrayList<String> labels = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                data.add(item);
                // A null item becomes the label "null".
                labels.add(String.valueOf(item));
            }
        }
        setDataList(labels);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
