package com.velvovio.pmore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric as Android would (Application, then MainActivity with the given
 * Intent extras), optionally taps a drawer row, lets the main looper run while data arrives, and
 * saves a PNG of the window. Run by scripts/start.sh; not part of the test run.
 * System properties: launch.extras (K=V,...), launch.drawer (row), launch.seconds, launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Class<? extends Activity> main =
                Class.forName("com.velvovio.pmore.menu.MainActivity").asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), main);
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[1].equals("true") || kv[1].equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        int seconds = Integer.parseInt(System.getProperty("launch.seconds", "5"));
        run(1);
        String drawer = System.getProperty("launch.drawer", "");
        if (!drawer.isEmpty()) {
            RecyclerView rows = activity.findViewById(
                    activity.getResources().getIdentifier("navigation_rv", "id", activity.getPackageName()));
            View row = rows.getLayoutManager().findViewByPosition(Integer.parseInt(drawer));
            float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        run(seconds);
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("launch.png", "target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window of " + activity.getClass().getName() + " saved to " + png);
    }

    /** Lets background work (network) and the main looper run for the given seconds. */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
