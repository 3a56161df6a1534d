/*
 * Base for the Robolectric app tests. Before each test it starts a new ApiServer and publishes its
 * base and image URLs as system properties; after each test it stops the server. launch, waitFor
 * and idle drive MainActivity and Robolectric's main looper, on which Retrofit delivers replies
 * here, so tests poll the looper until a reply has been handled.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import me.myatminsoe.nptguide.R;
import stub.api.ApiServer;

/**
 * Starts a fresh API replacement for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        // Retrofit knows Android by this name and then answers on the main thread, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * A new server for each test, so users, passwords and requests recorded by one test do not
     * carry over to the next.
     */
    protected ApiServer api;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the system pick a free port, so the URLs have to be read back from the
        // server.
        api = ApiServer.start(0);
        System.setProperty("api.base.url", api.baseUrl());
        System.setProperty("image.base.url", api.imageBaseUrl());
        // Registers Picasso's content provider in the test application so Picasso can be used by
        // the screens under test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    protected MainActivity launch() {
        // setup runs the activity through create, start and resume; idling afterwards runs what it
        // posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds, letting network callbacks arrive. */
    protected void waitFor(BooleanSupplier condition) {
        // Ten seconds in all. Each round idles the looper and then sleeps 20 ms so the server
        // thread can answer. The assert fails the test once the time is up.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs whatever the satisfying callback posted.
        idle();
    }

    protected static NavController navController(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
