/*
 * Renders a 31-frame animation in a loop on a transparent SurfaceView placed above the window.
 * Bitmaps are decoded once in the constructor. Each surfaceCreated starts a new render thread that
 * draws one frame scaled to the x250 and x500 dimensions and then advances, at about 100 ms per
 * frame. After the last frame it clears the surface and pauses one second, and surfaceDestroyed
 * ends the loop and waits for the thread.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elmelin.householdpowerplants.R;

public class RightSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable{

    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    /**
     * Shared between the UI-thread callbacks and the render thread; volatile so that the stop
     * request set in surfaceDestroyed is seen by the loop.
     */
    private volatile boolean running;
    private Thread thread;
    private Paint paint;
    private int frameIndex;
    /** 定义整型数组数组，存放所有图片 */
    private int[] frameIds = new int[]{R.drawable.right_big0,R.drawable.right_big1,R.drawable.right_big2,
            R.drawable.right_big3,R.drawable.right_big4,R.drawable.right_big5,R.drawable.right_big6,
            R.drawable.right_big7,R.drawable.right_big8,R.drawable.right_big9,R.drawable.right_big10,
            R.drawable.right_big11,R.drawable.right_big12,R.drawable.right_big13,R.drawable.right_big14,
            R.drawable.right_big15,R.drawable.right_big16,R.drawable.right_big18,R.drawable.right_big19,
            R.drawable.right_big20,R.drawable.right_big21,R.drawable.right_big22,R.drawable.right_big23,
            R.drawable.right_big25,R.drawable.right_big26,R.drawable.right_big27,R.drawable.right_big28,
            R.drawable.right_big29,R.drawable.right_big30,R.drawable.right_big31,R.drawable.right_big32};
    /**
     * Sized from frameIds, so adding or removing an id above keeps the two arrays in step.
     */
    private Bitmap[] frames = new Bitmap[frameIds.length];

    public RightSurfaceView(Context context){
        super(context);
        surfaceHolder = getHolder();
        // Drawing on top of the window with a translucent pixel format lets the areas cleared each
        // frame show through.
        setZOrderOnTop( true );
        setZOrderMediaOverlay( true );
        surfaceHolder.setFormat( PixelFormat.TRANSLUCENT);
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);

        for (int i = 0; i < frames.length; i++)
        {
            // 获取Resources 对象
            frames[i] = BitmapFactory.decodeResource(this.getResources(), frameIds[i]);
        }
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        // A fresh thread is made for each surface, because a Thread that has finished cannot be
        // started again.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        // The null check and the reset to null let a second destroy, or one with no thread
        // running, return without touching any thread.
        if (thread != null)
        {
            // Interrupting wakes the thread from any sleep, so join returns without waiting out
            // the one-second pause.
            thread.interrupt();
            try
            {
                thread.join();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        Log.e("SurfaceView", "销毁");
    }
    /**
     * 伸缩图像
     *
     * @param bitmap
     * @return Bitmap  伸缩后的新图像
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float x, float y)
    {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The factors are target size over source size; for example, a 100 x 200 frame with x =
        // 250 and y = 500 is scaled by 2.5 on both axes.
        float wScale = x / w;
        float hScale = y / h;
        Matrix matrix = new Matrix();
        matrix.postScale(wScale, hScale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }
    private void drawFrame(int flag)
    {
        switch (flag)
        {
            case 0:
                try
                {
                    // A null canvas, as when the surface is gone, skips drawing; the finally block
                    // posts only a canvas that was locked.
                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null)
                    {
                        canvas.drawColor( 0, PorterDuff.Mode.CLEAR);// 刷屏
                        // A new scaled bitmap is produced for every frame drawn.
                        canvas.drawBitmap(scaleBitmap(frames[frameIndex], getResources().getDimension(panda.android.lib.R.dimen.x250), getResources().getDimension(panda.android.lib.R.dimen.x500)), 0, 0, paint);
                    }
                }
                catch (Exception e)
                {
                }
                finally
                {
                    if (canvas != null)
                    {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
            case 1:
                try
                {
                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null)
                    {
                        // The flag-1 branch clears the surface, giving the blank frame shown
                        // between cycles.
                        canvas.drawColor( 0, PorterDuff.Mode.CLEAR);// 刷屏
                        canvas.drawRect(0, 0, 0, 0, paint);
                    }
                }
                catch (Exception e)
                {
                }
                finally
                {
                    if (canvas != null)
                    {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
        }
    }
    /**
     * 画面帧更新
     * ******************************************************************
     */
    private void advanceFrame()
    {
        frameIndex++;
        // Wraps to 0 after the 31st frame, so a full cycle is about 3.1 s of frames plus the
        // one-second blank pause.
        if (frameIndex >= frames.length)
        {
            frameIndex = 0;
            drawFrame(1);
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void run() {

        while (running)
        { // 控制刷帧（一帧停留100毫秒）
            long startTime = System.currentTimeMillis();
            drawFrame(0);
            advanceFrame();
            long endTime = System.currentTimeMillis();
            // Pads each iteration to 100 ms: a 40 ms draw sleeps 60 ms, and if drawing plus the
            // pause took longer, the next frame starts at once.
            if ((endTime - startTime) < 100)
            {
                try
                {
                    Thread.sleep(100 - (endTime - startTime));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }


    }
}
