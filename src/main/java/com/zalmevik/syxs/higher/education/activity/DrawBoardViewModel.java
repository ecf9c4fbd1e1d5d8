/*
 * Holds the drawing state for the board screen and the observable colour, width and tool values
 * the layout binds to. The picture to annotate is decoded from a Base64 string saved under
 * "NowPicture". The click handlers copy each ColorView or PointView item's index and value into
 * paired observables, so the index marks the highlighted choice and the value is the actual paint
 * setting.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.zalmevik.syxs.higher.education.commonUtil.BitmapUtil;
import com.zalmevik.syxs.higher.education.view.ColorView;
import com.zalmevik.syxs.higher.education.view.DrawBoardView;
import com.zalmevik.syxs.higher.education.view.PointView;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.SPUtils;

public class DrawBoardViewModel extends BaseViewModel {

    private Bitmap currentPicture;
    private ObservableInt colorIndex;
    private ObservableInt paintColor;
    private ObservableInt widthIndex;
    private ObservableInt paintWidth;
    // 画笔类型，0表示橡皮
    // 1表示画笔
    private ObservableInt paintType;

    public DrawBoardViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The fields are set in onCreate, not in the constructor, so they stay null until the
        // lifecycle calls onCreate.
        currentPicture = BitmapUtil.base64ToBitmap(SPUtils.getInstance().getString("NowPicture"));
        colorIndex = new ObservableInt(0);
        paintColor = new ObservableInt(DrawBoardView.COLORS[0]);
        widthIndex = new ObservableInt(0);
        paintWidth = new ObservableInt(DrawBoardView.PAINT_WIDTHS[0]);
        // The board starts on the first colour and the first width, with the pen tool (1)
        // selected.
        paintType = new ObservableInt(1);
    }

    public Bitmap getCurrentPicture() {
        return currentPicture;
    }

    public int getColorByIndex(int index) {
        int colors[] = DrawBoardView.COLORS;
        // Only the upper bound is checked. An index at or past the end falls back to entry 0; for
        // example, an index equal to COLORS.length returns COLORS[0].
        if (index < colors.length) {
            return colors[index];
        }
        return colors[0];
    }

    public int getWidthByIndex(int index) {
        int widths[] = DrawBoardView.PAINT_WIDTHS;
        // Uses the same fallback as getColorByIndex, to PAINT_WIDTHS[0].
        if (index < widths.length) {
            return widths[index];
        }
        return widths[0];
    }

    public ObservableInt getColorIndex() {
        return colorIndex;
    }

    public ObservableInt getWidthIndex() {
        return widthIndex;
    }

    public ObservableInt getPaintColor() {
        return paintColor;
    }

    public ObservableInt getPaintWidth() {
        return paintWidth;
    }

    public ObservableInt getPaintType() {
        return paintType;
    }

    public void onColorViewClick(View view) {
        // Clicks from views that are not ColorView items leave the colour unchanged.
        if (view instanceof ColorView) {
            colorIndex.set(((ColorView) view).getIndex());
            paintColor.set(((ColorView) view).getColor());
        }
    }

    public void onWidthViewClick(View view) {
        if (view instanceof PointView) {
            widthIndex.set(((PointView) view).getIndex());
            paintWidth.set(((PointView) view).getSize());
        }
    }

    public void onClick(View view) {
        // A view with no tag becomes the string "null". That matches neither tag, so the current
        // tool stays selected.
        String tag = String.valueOf(view.getTag());
        if (TextUtils.equals(tag, "pencil")) {
            paintType.set(1);
        } else if (TextUtils.equals(tag, "erase")) {
            paintType.set(0);
        }
    }
}
