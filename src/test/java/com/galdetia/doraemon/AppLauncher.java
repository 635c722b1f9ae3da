package com.galdetia.doraemon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start command, not a test (surefire leaves it out of the suite): starts the booking
 * server stub, launches MainActivity against it as Robolectric's app, opens the tab or route
 * asked for (or launches the staff screen, CheckStaffCode, instead), then prints the visible texts
 * and writes a screenshot to target/screen.png.
 * mvn -q test -Dtest=AppLauncher [-Dtab=home|course|my|introduction] [-Droute=store?storeId=st1]
 * mvn -q test -Dtest=AppLauncher -Dscreen=staff
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("Booking server stub on " + stub.url());
        if ("staff".equals(System.getProperty("screen"))) {
            show(Robolectric.buildActivity(CheckStaffCode.class).setup().get());
            return;
        }
        MainActivity activity = launch();
        String[] tabs = {"home", "course", "my", "introduction"};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].equals(System.getProperty("tab"))) {
                activity.selectTab(i);
            }
        }
        if (System.getProperty("route") != null) {
            activity.openRoute(System.getProperty("route"));
        }
        show(activity);
    }

    private static void show(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
