// Stand-in for the device's surface compositor behind SurfaceView, which Robolectric does not
// have (its own SurfaceView never gets a surface). A Robolectric shadow, registered in
// robolectric.properties. Not a test.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Gives each SurfaceView a surface as a device does: once the view is attached and laid out its
 * holder's callbacks hear surfaceCreated and surfaceChanged (with the view's size, or the size
 * set by setFixedSize), and surfaceDestroyed when it is detached. The surface is a bitmap:
 * lockCanvas draws on it (from any thread) and the view shows it, scaled to the view, when the
 * window is drawn.
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {
    @RealObject
    private SurfaceView real;
    private Holder holder;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        if (holder == null) holder = new Holder();
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        getHolder();
        real.getViewTreeObserver().addOnGlobalLayoutListener(holder::layout);
        real.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                real.removeOnAttachStateChangeListener(this);
                holder.destroy();
            }
        });
        // Drawn (not skipped as a view with nothing of its own to draw), so the surface shows.
        real.setWillNotDraw(false);
        real.getOverlay().add(holder.shown);
    }

    /** The surface of one view. */
    private class Holder implements SurfaceHolder {
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
        private final ReentrantLock lock = new ReentrantLock();
        private Bitmap surface;
        private int fixedWidth;
        private int fixedHeight;
        private int format = PixelFormat.RGBA_8888;

        /** Draws the surface over the view. */
        final Drawable shown = new Drawable() {
            private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

            @Override
            public void draw(Canvas canvas) {
                lock.lock();
                try {
                    if (surface != null) {
                        canvas.drawBitmap(surface, null, new Rect(0, 0, real.getWidth(), real.getHeight()), paint);
                    }
                } finally {
                    lock.unlock();
                }
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };

        /** After a layout: creates the surface, or resizes it to the view's new size. */
        void layout() {
            int width = fixedWidth > 0 ? fixedWidth : real.getWidth();
            int height = fixedHeight > 0 ? fixedHeight : real.getHeight();
            if (width <= 0 || height <= 0 || !real.isAttachedToWindow()) return;
            boolean created;
            lock.lock();
            try {
                if (surface != null && surface.getWidth() == width && surface.getHeight() == height) return;
                created = surface == null;
                surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                shown.setBounds(0, 0, real.getWidth(), real.getHeight());
            } finally {
                lock.unlock();
            }
            if (created) {
                for (Callback callback : callbacks) callback.surfaceCreated(this);
            }
            for (Callback callback : callbacks) callback.surfaceChanged(this, format, width, height);
        }

        void destroy() {
            lock.lock();
            try {
                if (surface == null) return;
                surface = null;
            } finally {
                lock.unlock();
            }
            for (Callback callback : callbacks) callback.surfaceDestroyed(this);
        }

        @Override
        public void addCallback(Callback callback) {
            if (!callbacks.contains(callback)) callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
            fixedWidth = width;
            fixedHeight = height;
            layout();
        }

        @Override
        public void setSizeFromLayout() {
            fixedWidth = 0;
            fixedHeight = 0;
            layout();
        }

        @Override
        public void setFormat(int format) {
            this.format = format;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
            real.setKeepScreenOn(screenOn);
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            lock.lock();
            if (surface == null) {
                lock.unlock();
                return null;
            }
            return new Canvas(surface);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            if (lock.isHeldByCurrentThread()) lock.unlock();
            real.postInvalidate();
        }

        @Override
        public Rect getSurfaceFrame() {
            lock.lock();
            try {
                return surface == null ? new Rect() : new Rect(0, 0, surface.getWidth(), surface.getHeight());
            } finally {
                lock.unlock();
            }
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
