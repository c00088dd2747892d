/*
 * Plays a looping 12-frame animation on a transparent SurfaceView placed above its window. The
 * constructor decodes all frames once. surfaceCreated starts a drawing thread running run(), which
 * draws the current frame, advances the index and sleeps so each frame lasts about 100 ms. After
 * the last frame the thread clears the surface and pauses one second before starting over.
 * surfaceDestroyed stops the loop and waits for the thread, so no drawing continues after the
 * surface is gone.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elmelin.householdpowerplants.R;

public class TopLineSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    // 用于绘图的Canvas
    private Canvas canvas;
    // SurfaceHolder   
    private SurfaceHolder holder;
    // 绘图的Paint
    private Paint paint;
    // 控制屏幕刷新
    private volatile boolean running;
    // 绘制线程
    private Thread drawThread;
    // 帧动画
    private Bitmap[] frames = new Bitmap[12];
    /**
     * Must have as many entries as frames, because the constructor indexes both arrays with the
     * same counter.
     */
    private int[] frameResIds = {R.drawable.top_line1, R.drawable.top_line2, R.drawable.top_line3,
            R.drawable.top_line4, R.drawable.top_line5, R.drawable.top_line6, R.drawable.top_line7,
            R.drawable.top_line8, R.drawable.top_line9, R.drawable.top_line10, R.drawable.top_line11,
            R.drawable.top_line12};

    // 动画帧序号
    private int frameIndex;

    public TopLineSurfaceView(Context context) {
        super(context);
        // Together with the TRANSLUCENT format, this puts the surface above the window, so cleared
        // pixels show the content beneath.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);

        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);

        paint = new Paint();
        paint.setAntiAlias(true);
        for (int i = 0; i < frames.length; i++) {
            frames[i] = BitmapFactory.decodeResource(getResources(), frameResIds[i]);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // running is volatile so the draw thread sees the false that surfaceDestroyed writes from
        // another thread.
        running = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        if (drawThread != null) {
            // interrupt cuts short a sleep in run() or nextFrame, and join waits until the loop
            // has seen running as false and returned.
            drawThread.interrupt();
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            drawThread = null;
        }
        Log.e("SurfaceView", "销毁");
    }

    /**
     * 缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        // Each scale factor is target size over source size; for example, a frame 40 pixels wide
        // scaled to 80 gets a factor of 2.0.
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }


    /**
     * 0: 绘制当前帧；1: 清屏
     */
    private void drawFrame(int flag) {
        switch (flag) {
            case 0:
                try {
                    // lockCanvas can return null when the surface is not ready, so both drawing
                    // and unlocking are guarded.
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清屏
                        Bitmap bitmap = frames[frameIndex];
                        // Each frame is scaled to the x80 by y90 dimensions and drawn at the
                        // top-left corner.
                        canvas.drawBitmap(scaleBitmap(bitmap, getResources().getDimension(panda.android.lib.R.dimen.x80), getResources().getDimension(panda.android.lib.R.dimen.y90)), 0, 0, paint);
                    }
                } catch (Exception e) {
                } finally {
                    if (canvas != null){
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
            case 1:
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清屏
                        canvas.drawRect(0, 0, 0, 0, paint);
                    }
                } catch (Exception e) {
                } finally {
                    if (canvas != null){
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 下一帧
     */
    private void nextFrame() {
        frameIndex++;
        // Wrap example: index 11 becomes 12, which equals frames.length, so it resets to 0, the
        // screen is cleared and the draw thread pauses one second.
        if(frameIndex >= frames.length) {
            frameIndex = 0;
            drawFrame(1);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        long t1, t2;
        while (running) {
            t1 = System.currentTimeMillis();
            drawFrame(0);
            nextFrame();
            t2 = System.currentTimeMillis();
            // If drawing and advancing took 30 ms, the thread sleeps 70 ms so each pass lasts
            // about 100 ms; a pass of 100 ms or longer skips the sleep.
            if(t2 - t1 < 100) {
                try {
                    Thread.sleep(100 - (t2 - t1)); // 控制帧速，每秒10帧
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
