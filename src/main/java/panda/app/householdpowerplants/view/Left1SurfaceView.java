/*
 * Plays a 27-frame bitmap animation on a transparent surface drawn above the window, looping with
 * a one-second blank pause after each pass. All frames are decoded once in the constructor.
 * surfaceCreated starts a render thread running run, and surfaceDestroyed clears the running flag,
 * then interrupts and joins that thread. Each step scales the current frame to the x250 by x500
 * dimensions, draws it at the top-left, advances the index and sleeps for the rest of a 100 ms
 * slot.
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

public class  Left1SurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private SurfaceHolder holder;
    private Canvas canvas;
    /**
     * Index i holds the decoded bitmap of frameIds[i]; this array's length sets the loop length,
     * and frameIds must supply at least as many ids.
     */
    private Bitmap[] frames = new Bitmap[27];;
    private int frameIndex;
    private Paint paint;
    private Thread renderThread;
    /**
     * Volatile so the render thread sees the flag that surfaceDestroyed clears on the UI thread.
     */
    private volatile boolean running;
    private int[] frameIds = {
            R.drawable.rleft_big1,
            R.drawable.rleft_big2,
            R.drawable.rleft_big3,
            R.drawable.rleft_big4,
            R.drawable.rleft_big5,
            R.drawable.rleft_big6,
            R.drawable.rleft_big7,
            R.drawable.rleft_big8,
            R.drawable.rleft_big9,
            R.drawable.rleft_big10,
            R.drawable.rleft_big11,
            R.drawable.rleft_big12,
            R.drawable.rleft_big13,
            R.drawable.rleft_big14,
            R.drawable.rleft_big15,
            R.drawable.rleft_big16,
            R.drawable.rleft_big17,
            R.drawable.rleft_big18,
            R.drawable.rleft_big19,
            R.drawable.rleft_big20,
            R.drawable.rleft_big21,
            R.drawable.rleft_big22,
            R.drawable.rleft_big23,
            R.drawable.rleft_big24,
            R.drawable.rleft_big25,
            R.drawable.rleft_big26,
            R.drawable.rleft_big27,
    };

    public Left1SurfaceView(Context context) {
        super(context);

        // Z-order on top plus a translucent pixel format let transparent pixels show whatever lies
        // beneath the surface.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);

        holder = this.getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        for (int i =0; i< frames.length; i++){
            frames[i] = BitmapFactory.decodeResource(this.getResources(), frameIds[i]);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        if (renderThread != null) {
            renderThread.interrupt();
            try {
                // Joining waits for the render thread to leave its loop before the surface goes
                // away, so no draw runs afterwards; an interrupt received while waiting is
                // restored on the current thread.
                renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Log.e("SurfaceView", "销毁");
    }


    public static Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        // Scale factors are target size over source size; for example, a 100 by 200 bitmap scaled
        // to 250 by 500 gets 2.5 on both axes.
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    private void drawFrame(int num){
        // Case 0 clears the canvas to transparent and draws the current frame; case 1 only clears,
        // leaving the surface blank.
        switch (num){
            case 0:
                try{
                    canvas = holder.lockCanvas();
                    if(canvas != null){
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        Bitmap bitmap = scaleBitmap(frames[frameIndex],this.getResources().getDimension(panda.android.lib.R.dimen.x250),this.getResources().getDimension(panda.android.lib.R.dimen.x500));
                        canvas.drawBitmap(bitmap, 0,  0, paint);
                    }
                }catch (Exception e){

                }finally {
                    // The canvas is posted in finally whenever one was locked, even if drawing
                    // threw.
                    if(canvas != null){
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
            case 1:
                try{
                    canvas = holder.lockCanvas();
                    if(canvas != null){
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawRect(0, 0, 0, 0, paint);
                    }
                }catch (Exception e){

                }finally {
                    if(canvas != null){
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
        }

    }

    private void nextFrame(){
        frameIndex++;
        // After index 26 the counter wraps to 0, the surface is blanked and the thread sleeps one
        // second; the interrupt from surfaceDestroyed ends this sleep early.
        if (frameIndex >= frames.length){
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
        while (running){
            long time = System.currentTimeMillis();
            drawFrame(0);
            nextFrame();
            long newTime = System.currentTimeMillis();
            // Pads each step to 100 ms; for example, 30 ms of drawing gives a 70 ms sleep. A wrap
            // step already exceeds 100 ms through its one-second pause, so it skips the padding.
            if(newTime - time < 100){
                try {
                    Thread.sleep(100 - (newTime -time));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
