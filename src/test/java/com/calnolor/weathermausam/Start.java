/*
 * Also holds the helpers the tests share. They mix real sleeps, which give the app's other threads
 * time, with moves of the main looper's clock, which run what those threads posted there; posted
 * work never runs until the looper is idled. firstStart must come before any look-up or drawer
 * check, as start() and the tests call it.
 */
package com.calnolor.weathermausam;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.content.Context.MODE_PRIVATE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, where Robolectric is its host: launches MainActivity as the launcher
 * would and, given -Dcity, types it and presses the button as a user would; then prints what
 * the screen shows and saves its picture to target/start.png. Not run by a plain mvn test:
 * mvn -B test -Dtest=Start [-Dcity=London -Dweather.url=http://127.0.0.1:8080]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        //On the very first start the app opens its drawer
        firstStart(activity);
        String city = System.getProperty("city");
        if (city != null) {
            //The user closes it with back first
            if (activity.drawer.isDrawerOpen(GravityCompat.START)) {
                activity.onBackPressed();
                settle(activity.drawer);
            }
            lookUp(activity, city);
            System.out.println(((TextView) activity.findViewById(R.id.tvWeather)).getText());
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, and the NATIVE graphics mode on the
        // class is what makes draw paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // This relative path needs a target folder under the working directory, or the stream
        // fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    //Types the city and presses the button as a user would, then waits until the answer and its
    //icon (or the error icon) have arrived
    static void lookUp(MainActivity activity, String city) throws InterruptedException {
        EditText etCity = (EditText) activity.findViewById(R.id.etCity);
        etCity.setText(city);
        //Robolectric tracks no focus: give the field the focus that the user's tap would
        shadowOf(activity).setCurrentFocus(etCity);
        activity.findViewById(R.id.btnWeather).performClick();
        ImageView ivWeather = (ImageView) activity.findViewById(R.id.ivWeather);
        // The && binds tighter than ||, so the loop goes on while a dialog shows or no image is
        // set yet; after 300 rounds of 50 ms, about 15 s, it stops either way.
        for (int i = 0; i < 300 && (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || ivWeather.getDrawable() == null); i++) {
            // The real sleep gives the request's own thread time to run; idleFor then runs
            // whatever it posted to the main looper.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A last second of looper time runs work still queued when the loop ends.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    //Waits until the first-start check has run (on the first start it stores its flag), then lets
    //the drawer settle
    static void firstStart(MainActivity activity) throws InterruptedException {
        SharedPreferences prefs = activity.getSharedPreferences("retrosharedprefs", MODE_PRIVATE);
        // getBoolean defaults to true, so the loop waits while the flag is unset or true; 200
        // rounds of 10 ms cap the wait near 2 s.
        for (int i = 0; i < 200 && prefs.getBoolean("key", true); i++) {
            Thread.sleep(10);
        }
        // On later starts the flag is already false and the loop exits at once, so this fixed
        // pause is then the check's only time to run.
        Thread.sleep(100);
        settle(activity.drawer);
    }

    //Robolectric draws no frames: let the drawer's slide run to its end as the frames would
    static void settle(DrawerLayout drawer) {
        // Moving the clock a second on lets the slide's scroller reach its end time, so the single
        // computeScroll puts the drawer straight at its final place; idle then runs the callbacks
        // that posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }
}
