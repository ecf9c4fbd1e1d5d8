package com.alnodex.paint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;

import org.xmlpull.v1.XmlSerializer;

import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Annotation board laid over one slide. The teacher's pen strokes are drawn here and sent to the
 * PC as RCMTMSG messages; the PC's strokes and commands arrive through cmdParser and are drawn
 * here the same way. Coordinates travel with the size of the board they were drawn on
 * (DisplayWidth / DisplayHeigth), so each side scales them to its own size.
 *
 * Outgoing: &lt;RCMTMSG&gt;&lt;MTSWITCH&gt;Start&lt;/MTSWITCH&gt;&lt;ActionName&gt;TouchDown|TouchMove|TouchUp
 * &lt;/ActionName&gt;&lt;PenColor&gt;Red|Blue|Yellow&lt;/PenColor&gt;&lt;X_Coordinate&gt;..&lt;Y_Coordinate&gt;..
 * &lt;DisplayWidth&gt;..&lt;DisplayHeigth&gt;..&lt;/RCMTMSG&gt; for each pen event, and
 * &lt;RCMTMSG&gt;&lt;MTSWITCH&gt;Open|Cancel|Clean|End&lt;/MTSWITCH&gt;&lt;/RCMTMSG&gt; for open, undo, clear
 * and exit. Messages are handed to callbackActivity.setSocket on mHandlerThread, in order.
 */
public class GraffitiView extends View {
    private static final String TAG = "GraffitiView";

    private static final int DRAW_PATH = 0;
    private static final int DRAW_CIRCLE = 1;
    private static final int DRAW_RECTANGLE = 2;
    private static final int DRAW_ARROW = 3;

    private static final int STYLE_PAINT = 0;
    private static final int STYLE_ERASER = 1;

    /**
     * Events of the board for its activity. callbacktoactivity gets "savepathchange" whenever
     * savePath changes and "finish" when the PC ends the annotation; setSocket gets each message
     * for the PC, on mHandlerThread.
     */
    public interface callbackActivity {
        void callbacktoactivity(String str);

        void setSocket(String str);
    }

    /**
     * One finished stroke or shape with the paint it was drawn with.
     */
    public static class DrawPath {
        public final Path path;
        public final Paint paint;

        DrawPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Finished strokes, local and remote, oldest first; undo removes the last one. Changed on the
     * main thread only.
     */
    public final ArrayList<DrawPath> savePath = new ArrayList<>();

    /**
     * Sends go out from this thread; the activity quits it when it closes.
     */
    public final HandlerThread mHandlerThread;
    private final Handler sendHandler;

    /**
     * Applies what the PC sends (XMLFactory.getValueTagName calls it on the thread that parses,
     * the main thread in MainActivityPizhu). A message with a display size is a pen event;
     * one without is a command: Cancel undoes, Clean clears, End closes the board.
     */
    public final XMLFactory.CmdParser cmdParser = new XMLFactory.CmdParser() {
        @Override
        public void CmdParserResult(Constants.MTSWITCH mtSwitch, Constants.ActionName actionName,
                                    Constants.PenColor penColor, float x, float y,
                                    int displayWidth, int displayHeight) {
            if (displayWidth > 0 && displayHeight > 0) {
                float scaledX = x * getBoardWidth() / displayWidth;
                float scaledY = y * getBoardHeight() / displayHeight;
                remoteTouch(actionName, toColor(penColor), scaledX, scaledY);
                return;
            }
            switch (mtSwitch) {
                case Cancel:
                    undo(true);
                    break;
                case Clean:
                    clear(true);
                    break;
                case End:
                    exit(true);
                    break;
                default:
                    break;
            }
        }
    };

    private final callbackActivity callback;
    private final int boardWidth;
    private final int boardHeight;

    private Bitmap drawBitmap;
    private Canvas drawCanvas;
    private Bitmap srcBitmap;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private int paintColor = Color.RED;
    private float paintSize = 5;
    private float eraserSize = 50;
    private int paintStyle = STYLE_PAINT;
    private int graphics = DRAW_PATH;
    private boolean paintDisabled = false;

    private Path currentPath;
    private Paint currentPaint;
    private float startX, startY, lastX, lastY;

    private Path remotePath;
    private Paint remotePaint;
    private float remoteLastX, remoteLastY;

    public GraffitiView(Context context, int width, int height, callbackActivity callback) {
        super(context);
        this.boardWidth = width;
        this.boardHeight = height;
        this.callback = callback;
        mHandlerThread = new HandlerThread("GraffitiView-send");
        mHandlerThread.start();
        sendHandler = new Handler(mHandlerThread.getLooper());
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (boardWidth > 0 && boardHeight > 0) {
            setMeasuredDimension(boardWidth, boardHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawBitmap);
            redraw();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (srcBitmap != null) {
            canvas.drawBitmap(srcBitmap, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
        }
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
        }
        // A shape being dragged is drawn only as a preview until the finger lifts.
        if (currentPath != null && graphics != DRAW_PATH) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintDisabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPaint = createPaint(paintStyle == STYLE_ERASER, paintColor);
                currentPath = new Path();
                currentPath.moveTo(x, y);
                startX = lastX = x;
                startY = lastY = y;
                sendTouch(Constants.ActionName.TouchDown, x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    return true;
                }
                if (graphics == DRAW_PATH) {
                    currentPath.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
                    if (drawCanvas != null) {
                        drawCanvas.drawPath(currentPath, currentPaint);
                    }
                } else {
                    currentPath = shapePath(graphics, startX, startY, x, y);
                }
                lastX = x;
                lastY = y;
                sendTouch(Constants.ActionName.TouchMove, x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath == null) {
                    return true;
                }
                if (graphics == DRAW_PATH) {
                    currentPath.lineTo(x, y);
                } else {
                    currentPath = shapePath(graphics, startX, startY, x, y);
                }
                if (drawCanvas != null) {
                    drawCanvas.drawPath(currentPath, currentPaint);
                }
                savePath.add(new DrawPath(currentPath, currentPaint));
                currentPath = null;
                sendTouch(Constants.ActionName.TouchUp, x, y);
                notifyActivity("savepathchange");
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Tells the PC to open its annotation tool. May be called from any thread.
     */
    public void openOPSMarkTool() {
        sendSwitch(Constants.MTSWITCH.Open);
    }

    /**
     * Removes the last stroke. fromRemote false means the teacher did it here and the PC is told
     * (Cancel), unless it was an eraser stroke, which the PC never had; true means the PC asked
     * for it.
     */
    public void undo(boolean fromRemote) {
        boolean erased = false;
        if (!savePath.isEmpty()) {
            erased = savePath.remove(savePath.size() - 1).paint.getXfermode() != null;
            redraw();
            invalidate();
        }
        if (!fromRemote && !erased) {
            sendSwitch(Constants.MTSWITCH.Cancel);
        }
        notifyActivity("savepathchange");
    }

    /**
     * Removes every stroke. fromRemote as in undo (Clean).
     */
    public void clear(boolean fromRemote) {
        savePath.clear();
        remotePath = null;
        redraw();
        invalidate();
        if (!fromRemote) {
            sendSwitch(Constants.MTSWITCH.Clean);
        }
        notifyActivity("savepathchange");
    }

    /**
     * Ends the annotation. Here (false): the PC is told (End) and the activity closes itself.
     * From the PC (true): the activity is asked to close with "finish".
     */
    public void exit(boolean fromRemote) {
        if (fromRemote) {
            notifyActivity("finish");
        } else {
            sendSwitch(Constants.MTSWITCH.End);
        }
    }

    /**
     * Picture shown under the strokes, scaled to the board; null shows none.
     */
    public void setSrcBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
        invalidate();
    }

    /**
     * Shape drawn by the finger: 0 free path, 1 circle, 2 rectangle, 3 arrow. Only free paths are
     * sent to the PC as they are drawn; shapes are sent as the touches that made them.
     */
    public void drawGraphics(int graphics) {
        this.graphics = graphics;
    }

    /**
     * 0 pen, 1 eraser. Eraser strokes clear this board only and are not sent.
     */
    public void selectPaintStyle(int style) {
        paintStyle = style == STYLE_ERASER ? STYLE_ERASER : STYLE_PAINT;
    }

    /**
     * true: the teacher cannot draw; the PC's strokes are still shown.
     */
    public void setPaintDisabled(boolean disable) {
        paintDisabled = disable;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setPaintSize(float size) {
        paintSize = size;
    }

    public void setEraserSize(float size) {
        eraserSize = size;
    }

    private int getBoardWidth() {
        return getWidth() > 0 ? getWidth() : boardWidth;
    }

    private int getBoardHeight() {
        return getHeight() > 0 ? getHeight() : boardHeight;
    }

    private Paint createPaint(boolean eraser, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserSize);
        } else {
            paint.setColor(color);
            paint.setStrokeWidth(paintSize);
        }
        return paint;
    }

    private static Path shapePath(int graphics, float x0, float y0, float x1, float y1) {
        Path path = new Path();
        switch (graphics) {
            case DRAW_CIRCLE: {
                float radius = (float) Math.hypot(x1 - x0, y1 - y0);
                path.addCircle(x0, y0, radius, Path.Direction.CW);
                break;
            }
            case DRAW_RECTANGLE:
                path.addRect(new RectF(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1),
                        Math.max(y0, y1)), Path.Direction.CW);
                break;
            case DRAW_ARROW: {
                path.moveTo(x0, y0);
                path.lineTo(x1, y1);
                double angle = Math.atan2(y1 - y0, x1 - x0);
                float head = 30;
                double spread = Math.PI / 7;
                path.moveTo(x1, y1);
                path.lineTo((float) (x1 - head * Math.cos(angle - spread)),
                        (float) (y1 - head * Math.sin(angle - spread)));
                path.moveTo(x1, y1);
                path.lineTo((float) (x1 - head * Math.cos(angle + spread)),
                        (float) (y1 - head * Math.sin(angle + spread)));
                break;
            }
            default:
                path.moveTo(x0, y0);
                path.lineTo(x1, y1);
                break;
        }
        return path;
    }

    /**
     * Draws every saved stroke again on an empty layer.
     */
    private void redraw() {
        if (drawCanvas == null) {
            return;
        }
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (DrawPath drawPath : savePath) {
            drawCanvas.drawPath(drawPath.path, drawPath.paint);
        }
    }

    private void remoteTouch(Constants.ActionName actionName, int color, float x, float y) {
        switch (actionName) {
            case TouchDown:
                remotePaint = createPaint(false, color);
                remotePath = new Path();
                remotePath.moveTo(x, y);
                remoteLastX = x;
                remoteLastY = y;
                break;
            case TouchMove:
                if (remotePath == null) {
                    return;
                }
                remotePath.quadTo(remoteLastX, remoteLastY, (remoteLastX + x) / 2, (remoteLastY + y) / 2);
                if (drawCanvas != null) {
                    drawCanvas.drawPath(remotePath, remotePaint);
                }
                remoteLastX = x;
                remoteLastY = y;
                break;
            case TouchUp:
                if (remotePath == null) {
                    return;
                }
                remotePath.lineTo(x, y);
                if (drawCanvas != null) {
                    drawCanvas.drawPath(remotePath, remotePaint);
                }
                savePath.add(new DrawPath(remotePath, remotePaint));
                remotePath = null;
                notifyActivity("savepathchange");
                break;
            default:
                break;
        }
        invalidate();
    }

    private static int toColor(Constants.PenColor penColor) {
        switch (penColor) {
            case Blue:
                return Color.BLUE;
            case Yellow:
                return Color.YELLOW;
            case Red:
            default:
                return Color.RED;
        }
    }

    /**
     * The PenColor name of a pen colour; colours other than blue and yellow go out as Red.
     */
    private static String toPenColor(int color) {
        if (color == Color.BLUE) {
            return Constants.PenColor.Blue.name();
        } else if (color == Color.YELLOW) {
            return Constants.PenColor.Yellow.name();
        }
        return Constants.PenColor.Red.name();
    }

    private void notifyActivity(String what) {
        if (callback != null) {
            callback.callbacktoactivity(what);
        }
    }

    /**
     * Pen events only; eraser strokes stay on this board.
     */
    private void sendTouch(Constants.ActionName actionName, float x, float y) {
        if (paintStyle == STYLE_ERASER) {
            return;
        }
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(writer);
            serializer.startTag("", Constants.pizhuRCMTMSG);
            writeTag(serializer, Constants.pizhuMTSWITCH, Constants.MTSWITCH.Start.name());
            writeTag(serializer, Constants.pizhuActionName, actionName.name());
            writeTag(serializer, Constants.pizhuPenColor, toPenColor(paintColor));
            writeTag(serializer, Constants.pizhuX_Coordinate, String.valueOf(x));
            writeTag(serializer, Constants.pizhuY_Coordinate, String.valueOf(y));
            writeTag(serializer, Constants.pizhuDisplayWidth, String.valueOf(getBoardWidth()));
            writeTag(serializer, Constants.pizhuDisplayHeigth, String.valueOf(getBoardHeight()));
            serializer.endTag("", Constants.pizhuRCMTMSG);
            serializer.endDocument();
        } catch (Exception e) {
            Log.e(TAG, "sendTouch: cannot write message", e);
            return;
        }
        send(writer.toString());
    }

    private void sendSwitch(Constants.MTSWITCH mtSwitch) {
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(writer);
            serializer.startTag("", Constants.pizhuRCMTMSG);
            writeTag(serializer, Constants.pizhuMTSWITCH, mtSwitch.name());
            serializer.endTag("", Constants.pizhuRCMTMSG);
            serializer.endDocument();
        } catch (Exception e) {
            Log.e(TAG, "sendSwitch: cannot write message", e);
            return;
        }
        send(writer.toString());
    }

    private static void writeTag(XmlSerializer serializer, String name, String text) throws Exception {
        serializer.startTag("", name);
        serializer.text(text);
        serializer.endTag("", name);
    }

    private void send(final String message) {
        if (callback == null) {
            return;
        }
        sendHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.setSocket(message);
                } catch (Exception e) {
                    Log.e(TAG, "send failed", e);
                }
            }
        });
    }
}
