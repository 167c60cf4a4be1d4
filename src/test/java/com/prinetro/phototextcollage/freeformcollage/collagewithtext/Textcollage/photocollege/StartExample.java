/*
 * Looks up the launcher intent through the PackageManager, loads that intent's class by name, and
 * runs it through Robolectric's setup on a 360x640 dp xhdpi screen. It then walks the decor view,
 * printing the text of every shown TextView. Finally it draws the decor view into a bitmap of the
 * view's own size and saves it as a PNG.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command of the README (not a test: surefire runs it only when named): opens the app's
 * launcher activity, as the manifest's MAIN/LAUNCHER intent resolves, prints the texts the screen
 * shows and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getSimpleName());
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view renders the whole window, toolbar included, into the bitmap.
        root.draw(new Canvas(shot));
        File png = new File("target", "start-screen.png");
        // The target folder is created in case no build has made it yet.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order. It prints only TextViews for which isShown is
     * true, meaning the view and all its ancestors are visible, and Buttons count because they are
     * TextViews.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
