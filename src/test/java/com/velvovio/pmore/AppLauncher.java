/*
 * Builds a launch Intent from system properties and starts MainActivity through Robolectric's full
 * lifecycle on a 360 by 640 dp screen with native graphics. It then waits through TestSupport,
 * optionally taps a drawer row, and writes the window to a PNG. The activity idles one second
 * before the tap and again for launch.seconds before drawing, so background results can reach the
 * views before the picture is taken.
 */
package com.velvovio.pmore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.velvovio.pmore.menu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // An unset property splits to one empty string, and a pair without '=' splits to one
        // element; the check below skips both.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            // Limit 2 keeps any later '=' inside the value, so a=b=c puts "b=c" under the key a.
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            // Only the exact strings true and false become boolean extras, which is how shortcut
            // extras such as SOCIAL_SC are read; every other value stays a String.
            if (kv[1].equals("true") || kv[1].equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idleFor(1000);
        String drawer = System.getProperty("launch.drawer", "");
        if (!drawer.isEmpty()) TestSupport.drawerRow(activity, Integer.parseInt(drawer));
        TestSupport.idleFor(1000L * Integer.parseInt(System.getProperty("launch.seconds", "5")));
        View root = activity.getWindow().getDecorView().getRootView();
        // The decor view's laid-out size sets the bitmap size, and ARGB_8888 keeps alpha for the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Nothing draws frames here: a first draw starts the images' cross-fades, which have ended
        // by the second.
        root.draw(new Canvas(bitmap));
        TestSupport.idleFor(1000);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("launch.png", "target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window of " + activity.getClass().getName() + " saved to " + png);
    }
}
