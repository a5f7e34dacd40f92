/*
 * Renders the picture named by ImageHolder through an OpenGL filter chain on a GLRootView, offers
 * a horizontal list of effect types, and captures the shown frame into the static screenshot.
 * onCreate builds the renderer and its chain, unpacks the filter thumbnails from an assets zip,
 * fills the effect list and sizes the view to the picture. The save and back buttons and the
 * list's callback are separate listener classes that act on this screen. takeScreenshot copies the
 * surface with PixelCopy on a background thread on Android N and later, and otherwise queues
 * CaptureRunnable on the GL thread, where GL calls such as the glReadPixels in
 * createBitmapFromGLSurface have to run.
 */
package zalledex.diwali.photo.videomaker.Filter;

import filters.BaseRenderer;
import filters.FilterChain;

import util.GlUtil;

import render.EffectRenderer;
import render.InputRenderer;

import effects.EffectType;

import adapter.EffectAdapter;

import holder.ImageHolder;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.martin.ads.omoshiroilib.glessential.GLRootView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.opengles.GL10;

import app.listeners.CaptureRunnable;
import app.listeners.EffectActivityCallback;
import app.listeners.PixelCopyFinishListener;
import app.listeners.SaveMemeButtonListener;
import app.listeners.SaveMemeListener;
import zalledex.diwali.photo.videomaker.R;

public class EffectActivity extends AppCompatActivity {
    public ImageView backButton;
    public GLRootView glView;
    public RecyclerView filterList;
    public EffectRenderer renderer;
    /**
     * Static, so it outlives this activity; each takeScreenshot call replaces it with a blank
     * bitmap of the view's current size that the copy then fills.
     */
    public static Bitmap screenshot;
    public ImageView saveButton;

    @Override
    public void onBackPressed() {
        // The back dispatcher finishes the screen without a result; the capture below only
        // refreshes the held picture.
        getOnBackPressedDispatcher().onBackPressed();
        takeScreenshot();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_effect);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // GlUtil keeps this activity in a static field; it is set before the renderer is created
        // and before GlUtil.loadBitmap runs further down.
        GlUtil.context = this;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        this.saveButton = findViewById(R.id.effect_save);
        this.saveButton.setOnClickListener(new SaveMemeListener(this));
        // Keeps the display on while the continuously rendering view is shown.
        attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.setAttributes(attributes);
        this.glView = findViewById(R.id.effect_view);
        this.backButton = findViewById(R.id.effect_back);
        this.backButton.setOnClickListener(new SaveMemeButtonListener(this));
        EffectRenderer effectRenderer = new EffectRenderer();
        effectRenderer.rootView = this.glView;
        effectRenderer.context = this;
        // OpenGL ES 2.0 context with 8 bits per RGBA channel, a 16-bit depth buffer and no
        // stencil; the translucent holder format lets the alpha channel reach the window.
        effectRenderer.rootView.setEGLContextClientVersion(2);
        effectRenderer.rootView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        effectRenderer.rootView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        effectRenderer.rootView.setRenderer(effectRenderer);
        // Continuous mode redraws frame after frame, so a newly chosen effect shows without an
        // explicit render request.
        effectRenderer.rootView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Asks to keep the GL context, and with it textures and programs, across pause; the
            // device may still drop it.
            effectRenderer.rootView.setPreserveEGLContextOnPause(true);
        }
        // The root chain holds the input stage followed by the nested filter chain, which holds a
        // base pass: rootGroup = [InputRenderer, filterGroup[BaseRenderer]].
        effectRenderer.rootGroup = new FilterChain();
        effectRenderer.filterGroup = new FilterChain();
        effectRenderer.rootGroup.addFilter(new InputRenderer(effectRenderer.context));
        effectRenderer.filterGroup.addFilter(new BaseRenderer(effectRenderer.context));
        effectRenderer.rootGroup.addFilter(effectRenderer.filterGroup);
        this.renderer = effectRenderer;
        String absolutePath = getFilesDir().getAbsolutePath();
        File file = new File(absolutePath);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        // unpack the filter thumbnails from the assets into the app's files directory
        try {
            InputStream open = getResources().getAssets().open("filter/thumbs/thumbs.zip");
            ZipInputStream zipInputStream = new ZipInputStream(open);
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("upZipFile: ");
                sb.append(nextEntry.getName());
                Log.d("FileUtils", sb.toString());
                if (nextEntry.isDirectory()) {
                    File entryDir = new File(absolutePath, nextEntry.getName());
                    if (!entryDir.isDirectory()) {
                        entryDir.mkdirs();
                    }
                } else {
                    String name = nextEntry.getName();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(absolutePath);
                    sb2.append("/");
                    sb2.append(name);
                    File entryFile = new File(sb2.toString());
                    // Files already unpacked on an earlier launch are skipped; the unread entry
                    // data is passed over by the next getNextEntry call.
                    if (!entryFile.exists()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = zipInputStream.read(buffer);
                            // read returns -1 at the end of the current entry, so the 1 KB copy
                            // loop stops there.
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        zipInputStream.closeEntry();
                        fileOutputStream.close();
                    }
                }
            }
            zipInputStream.close();
        } catch (IOException e) {
            // Any read or write error stops the unpacking and is only logged; the screen still
            // opens with whatever thumbnails were written so far.
            e.printStackTrace();
        }
        this.filterList = findViewById(R.id.effect_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The manager was built vertical, and this call makes the effect list scroll horizontally.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.filterList.setLayoutManager(linearLayoutManager);
        ArrayList<EffectType> arrayList = new ArrayList<>();
        int i = 0;
        // NONE is inserted right after the first constant, and skipped at its own place in
        // values(). So [A, NONE, B] becomes [A, NONE, B] and [A, B, NONE] becomes [A, NONE, B].
        while (i < EffectType.values().length) {
            if (EffectType.values()[i] != EffectType.NONE) {
                arrayList.add(EffectType.values()[i]);
            }
            if (i == 0) {
                arrayList.add(EffectType.NONE);
            }
            i++;
        }
        EffectAdapter adapter = new EffectAdapter(this, arrayList);
        this.filterList.setAdapter(adapter);
        adapter.listener = new EffectActivityCallback(this);
        // The picture is decoded here only to size the view to it and is recycled at once; the
        // renderer gets just the path.
        Bitmap bitmap = GlUtil.loadBitmap(ImageHolder.getInstance().imagePath);
        this.glView.setPictureSize(bitmap.getWidth(), bitmap.getHeight());
        bitmap.recycle();
        effectRenderer.imagePath = ImageHolder.getInstance().imagePath;
    }

    public final void takeScreenshot() {
        // A view with 0 width or height, as before layout, makes createBitmap throw
        // IllegalArgumentException.
        screenshot = Bitmap.createBitmap(this.glView.getWidth(), this.glView.getHeight(), Bitmap.Config.ARGB_8888);
        Log.d("===", String.valueOf(this.glView.getWidth()));
        Log.d("===1", String.valueOf(this.glView.getHeight()));
        // A new thread per capture receives the PixelCopy callback, and its listener is given that
        // thread.
        HandlerThread handlerThread = new HandlerThread("PixelCopier");
        handlerThread.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PixelCopy.request(this.glView, screenshot, new PixelCopyFinishListener(this, handlerThread), new Handler(handlerThread.getLooper()));
        } else {
            // Before Android N PixelCopy is unavailable, so the capture runs on the GL thread and
            // the unused handler thread is stopped right away.
            this.glView.queueEvent(new CaptureRunnable(this));
            handlerThread.quitSafely();
        }
    }

    public Bitmap createBitmapFromGLSurface(int x, int y, int width, int height, GL10 gl) {
        // glReadPixels fills source from the bottom row up, while pixels holds the same image top
        // row first, as Bitmap expects.
        int[] source = new int[(width * height)];
        IntBuffer buffer = IntBuffer.wrap(source);
        ((Buffer) buffer).position(0);
        try {
            gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            int[] pixels = new int[(width * height)];
            // flip the rows and swap the red and blue channels
            for (int row = 0; row < height; row++) {
                int offset = row * width;
                // Row 0 of the GL read lands in the last bitmap row; with height 4, row 1 goes to
                // row 2.
                int flippedRow = (height - row) - 1;
                for (int col = 0; col < width; col++) {
                    int pixel = source[offset + col];
                    // The mask 0xFF00FF00 keeps alpha and green and the other two terms swap the
                    // low and third bytes: RGBA bytes 11 22 33 80 read as int 0x80332211 become
                    // 0x80112233, ARGB with red 0x11 and blue 0x33.
                    pixels[(flippedRow * width) + col] = (pixel & -16711936) | ((pixel >> 16) & 255) | ((pixel << 16) & 16711680);
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            // A GL error ends in a logged message and a null result, so callers have to check for
            // null.
            Log.e("#DEBUG", "createBitmapFromGLSurface: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Captures the picture; the capture's listener hands it back and finishes with OK.
     */
    public void saveMemes(View view) {
        takeScreenshot();
    }
}
