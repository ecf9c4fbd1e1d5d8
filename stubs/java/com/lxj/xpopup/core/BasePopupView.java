// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): only the members
// this app calls, written from its calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup drawn over the current activity. The popup itself is a full-size layer (dimmed when
 * hasShadowBg is set) added on top of the activity's content view; its content, inflated once on
 * the first show, sits inside that layer where the subclass places it. onCreate runs once, after
 * the content is inflated and before it is first displayed. A tap on the layer outside the content
 * closes the popup when dismissOnTouchOutside is set, and the back key always closes it.
 */
public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long SHOW_ANIMATION_MS = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect contentRect = new Rect();

    boolean hasShadowBg = true;
    boolean dismissOnTouchOutside = true;
    View atView;

    private View popupContentView;
    private boolean created;
    private boolean showing;
    private boolean touchStartedOutside;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * The layout for a popup that subclasses this class directly. Its root keeps its own
     * layout_gravity; without one it is centred.
     */
    protected int getInnerLayoutId() {
        return 0;
    }

    /**
     * Runs once, after the content is inflated; findViewById works from here on.
     */
    protected void onCreate() {
    }

    /**
     * Inflates the popup's content. Subclasses placing their own layout override this.
     */
    protected View onCreatePopupContent(LayoutInflater inflater) {
        return inflateLayout(inflater, getInnerLayoutId());
    }

    /**
     * Gravity of the content inside the full-size layer; -1 keeps the layout's own gravity.
     */
    protected int getPopupGravity() {
        return -1;
    }

    final View inflateLayout(LayoutInflater inflater, int layoutId) {
        if (layoutId == 0) {
            throw new IllegalStateException(getClass().getName() + " names no layout to show");
        }
        return inflater.inflate(layoutId, this, false);
    }

    /** Called by XPopup.Builder.asCustom. */
    public void applyOptions(boolean hasShadowBg, boolean dismissOnTouchOutside, View atView) {
        this.hasShadowBg = hasShadowBg;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.atView = atView;
    }

    /** The inflated content, or null before the first show. */
    protected View getPopupContentView() {
        return popupContentView;
    }

    /**
     * Adds the popup over the activity that owns this popup's context. Showing a popup that is
     * already shown does nothing. May be called from any thread.
     */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context to be shown");
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (!created) {
            popupContentView = onCreatePopupContent(LayoutInflater.from(getContext()));
            ViewGroup.LayoutParams lp = popupContentView.getLayoutParams();
            FrameLayout.LayoutParams params = lp instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) lp
                    : new FrameLayout.LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : LayoutParams.WRAP_CONTENT);
            int gravity = getPopupGravity();
            if (gravity != -1) {
                params.gravity = gravity;
            } else if (params.gravity == -1) {
                params.gravity = Gravity.CENTER;
            }
            // The content takes its own clicks, so a tap on it never reaches the dim layer.
            popupContentView.setClickable(true);
            addView(popupContentView, params);
        }
        setBackgroundColor(hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        requestFocus();
        popupContentView.setAlpha(0f);
        popupContentView.animate().alpha(1f).setDuration(SHOW_ANIMATION_MS).start();
        return this;
    }

    /**
     * Removes the popup from the screen. The popup keeps its views and can be shown again.
     * May be called from any thread.
     */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        if (popupContentView != null) {
            popupContentView.animate().cancel();
            popupContentView.setAlpha(1f);
        }
        clearFocus();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Whether the popup is on screen. */
    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layer is modal: every touch that reaches it is consumed.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartedOutside = isOutsideContent(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchStartedOutside && dismissOnTouchOutside && isOutsideContent(event)) {
                    dismiss();
                }
                touchStartedOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchStartedOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (popupContentView == null) {
            return true;
        }
        popupContentView.getHitRect(contentRect);
        return !contentRect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
