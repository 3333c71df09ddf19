/*
 * Runs the app once as a Robolectric test so its first screen can be seen. The server starts
 * before the application, then the manifest's launcher activity is found and set up, and the
 * looper is idled for eight seconds. The texts of the screen and of any dialog still showing are
 * printed. The screen is drawn with native graphics into a fixed 480 by 800 bitmap, with a showing
 * dialog centred over a dimmed layer.
 */
package ru.ralvodex.mz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: Robolectric plays Android's part. It starts the replacement API
 * server, lets the host create the manifest's application and launcher activity, waits for the
 * screen to settle, prints its texts and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("API server: " + TestServer.start().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent names the manifest's launcher. Its class is loaded by name
        // so the activity can be built from that same intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // There is no condition to wait for, so a fixed settle gives start-up work time to finish
        // before the screen is read.
        TestServer.settle(8000);

        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppDriver.texts(screen);
        // Only a dialog that is still showing adds its texts, and only such a dialog is drawn
        // below.
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(AppDriver.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = new File("target/screenshot.png");
        writeScreenshot(screen, dialog != null && dialog.isShowing() ? dialog : null, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void writeScreenshot(View screen, Dialog dialog, File png) throws Exception {
        int width = 480;
        int height = 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The decor view is measured and laid out to exactly the bitmap size before it is drawn.
        layout(screen, width, height);
        screen.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog is 90% of the width, 432 of 480, and at most the screen height. The
            // translate below then centres it, for example with an x offset of (480 - 432) / 2 =
            // 24.
            int dialogWidth = width * 9 / 10;
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            dialogView.layout(0, 0, dialogWidth, dialogView.getMeasuredHeight());
            // A translucent black fill over the drawn screen dims it behind the dialog.
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.translate((width - dialogWidth) / 2f, (height - dialogView.getMeasuredHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // mkdirs creates the target folder when it does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
