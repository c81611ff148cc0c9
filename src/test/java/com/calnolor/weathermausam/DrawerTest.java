/*
 * Drives MainActivity under Robolectric through its navigation drawer. Every test but the first
 * gets its activity from launch, which waits through Start.firstStart for the first-start check
 * and the drawer's slide, so assertions see settled state. select fires a drawer item as a tap
 * would and returns the Intent it started, read from Robolectric's record of started activities.
 */
package com.calnolor.weathermausam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static android.content.Context.MODE_PRIVATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

//The drawer, the info screens, share and back
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.firstStart(activity);
        return activity;
    }

    private static Intent select(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Gives null when the item started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerOpensByItselfOnTheFirstStartOnly() throws Exception {
        //The flag is read only once the screen shows, as a slow disk would have it
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("retrosharedprefs", MODE_PRIVATE);
        // Holding the preferences object's private mLock makes reads from other threads wait until
        // the synchronized block ends; Java monitors are re-entrant, so this thread's own reads
        // still pass.
        Field lock = prefs.getClass().getDeclaredField("mLock");
        lock.setAccessible(true);
        final Thread[] movedOn = new Thread[1];
        MainActivity first;
        synchronized (lock.get(prefs)) {
            first = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Added while the lock is held, so the listener is in place before the first-start
            // check can act; it records the thread of the first drawer state change.
            first.drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerStateChanged(int newState) {
                    if (movedOn[0] == null) movedOn[0] = Thread.currentThread();
                }
            });
        }
        Start.firstStart(first);
        assertTrue(first.drawer.isDrawerOpen(GravityCompat.START));
        //Views are touched on the UI thread alone
        assertEquals(getMainLooper().getThread(), movedOn[0]);
        // The flag is stored now, so a second activity in the same application finds it and keeps
        // its drawer shut.
        assertFalse(launch().drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachInfoScreenShowsItsTextAndGoesBackOnUp() throws Exception {
        MainActivity activity = launch();
        // items, screens and texts are parallel: index i pairs a drawer item with the activity it
        // must start and the TextViews that must show text.
        int[] items = {R.id.nav_intro, R.id.nav_terms, R.id.nav_privacy, R.id.nav_help, R.id.nav_about, R.id.nav_send};
        Class<?>[] screens = {Intro.class, Terms.class, Privacy.class, Help.class, About.class, Send.class};
        int[][] texts = {{R.id.tvIntro}, {R.id.tvTerms}, {R.id.tvPrivacy}, {R.id.tvHelp}, {R.id.tvAbout},
                {R.id.tvSendHeader, R.id.tvSend, R.id.tvSendFooter}};
        for (int i = 0; i < items.length; i++) {
            Intent intent = select(activity, items[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Built from the captured Intent, since Robolectric only records a started activity
            // and never runs it.
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup().get();
            for (int text : texts[i]) {
                String shown = ((TextView) screen.findViewById(text)).getText().toString();
                // A '<' in the shown text, as unrendered tags would leave, fails the check.
                assertTrue(shown, shown.trim().length() > 0 && !shown.contains("<"));
            }
            // android.R.id.home is the Up button's id; the screen must finish in answer.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void shareSendsTheShareText() throws Exception {
        Intent intent = select(launch(), R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("'Weather Mausam'"));
    }

    @Test
    public void backClosesTheDrawerThenWarnsThenFinishes() throws Exception {
        // Each test begins with empty preferences, so this launch is a first start with the drawer
        // open; the first back only closes it.
        MainActivity activity = launch();
        activity.onBackPressed();
        Start.settle(activity.drawer);
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Runs the queued work that shows the Snackbar, so its text view can be found.
        shadowOf(getMainLooper()).idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Press back again to exit Weather Mausam.", snackbar.getText().toString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
