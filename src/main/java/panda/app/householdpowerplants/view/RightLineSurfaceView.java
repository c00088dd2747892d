/*
 * Plays a looping frame animation on a transparent SurfaceView drawn on top of the window. The
 * frame bitmaps are decoded once in the constructor. surfaceCreated starts a render thread that
 * draws the current frame, advances the index and paces itself to about 100 ms per frame. After
 * the last frame the surface is cleared and the thread pauses one second. surfaceDestroyed stops
 * the loop by clearing running, then interrupts and joins the thread.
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

public class RightLineSurfaceView  extends SurfaceView implements SurfaceHolder.Callback, Runnable{
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    /**
     * Written by the UI thread in the surface callbacks and read by the render thread on each
     * loop; volatile makes the change visible between the two threads.
     */
    private volatile boolean running;
    private Thread thread;
    private Paint paint;
    /**
     * Touched only by the render thread; it stays within 0 to frames.length - 1 between frames.
     */
    private int frameIndex;
    /** 定义整型数组数组，存放所有图片 */
    private int[] frameIds = new int[] { R.drawable.right_line0, R.drawable.right_line1,R.drawable.right_line2,
            R.drawable.right_line3, R.drawable.right_line4, R.drawable.right_line5,
            R.drawable.right_line6, R.drawable.right_line7, R.drawable.right_line8,
            R.drawable.right_line9, R.drawable.right_line10, R.drawable.right_line11, R.drawable.right_line11};
    private Bitmap[] frames = new Bitmap[12];

    public RightLineSurfaceView(Context context){
        super(context);
        surfaceHolder = getHolder();
        setZOrderOnTop( true );
        setZOrderMediaOverlay( true );
        // 将画布设置成半透明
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
    public void surfaceCreated(SurfaceHolder holder)
    {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        running = false;
        // The interrupt cuts short a sleep in run or advanceFrame, so join does not have to wait
        // out the full one-second pause.
        thread.interrupt();
        try
        {
            thread.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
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
        // The scale factors are the target size divided by the source size; for example, a 60 x 30
        // bitmap with x = 90 and y = 90 gets factors 1.5 and 3 and becomes 90 x 90.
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
                    // lockCanvas may return null when the surface is not ready, and the frame is
                    // then skipped; unlockCanvasAndPost runs only for a canvas that was actually
                    // locked.
                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null)
                    {
                        canvas.drawColor( 0, PorterDuff.Mode.CLEAR);// 刷屏
                        // The frame is rescaled on every draw to the size read from the x90 and
                        // y90 dimensions and drawn at the top-left corner.
                        canvas.drawBitmap(scaleBitmap(frames[frameIndex], getResources().getDimension(panda.android.lib.R.dimen.x90), getResources().getDimension(panda.android.lib.R.dimen.y90)), 0, 0, paint);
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
                    // Clears the surface to fully transparent, producing the blank frame shown
                    // during the pause.
                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null)
                    {
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);// 刷屏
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
        // Wraps after the last frame; with 12 frames at 100 ms each, a cycle shows about 1.2 s of
        // animation followed by a blank second.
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
    public void run()
    {
        while (running)
        { // 控制刷帧（一帧停留100毫秒）
            long startTime = System.currentTimeMillis();
            drawFrame(0);
            advanceFrame();
            long endTime = System.currentTimeMillis();
            // Sleeps only for what remains of the 100 ms budget: a 30 ms draw sleeps 70 ms, while
            // an iteration that took longer, such as one including the one-second pause, does not
            // sleep at all.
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
