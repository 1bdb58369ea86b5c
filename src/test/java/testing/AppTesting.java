/*
 * The helpers work around Robolectric's main looper, which runs queued work only when idled.
 * follow and confirm idle it before reading what a click started. idleUntil alternates idling with
 * short real sleeps, so work on other threads can post its results back. row lays a list out very
 * tall so every adapter position is bound. The storage, permission, server and media helpers each
 * set device state that the app reads later, so they must run before the screen under test is
 * built.
 */
package testing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.RequestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

import server.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the device's side of a run (storage, permission, server) and waiting for
 * the app's background work.
 */
public final class AppTesting {

    private AppTesting() {
    }

    /** External storage mounted and the storage permission granted, as after the user allowed it. */
    public static void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted on the shadow application, so permission checks pass without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the server stand-in and points the app's host setting at it. */
    public static void startServer() throws IOException {
        // The value start() returns becomes the host the app's RequestServer reads from this
        // system property.
        System.setProperty(RequestServer.HOST_PROPERTY, LocalApiServer.start());
    }

    /** A file of the given size (zeros, stored sparse) under external storage, its folders made. */
    public static File makeFile(String path, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength grows the file with unwritten space, or cuts down a file already there;
            // size 0 leaves it empty.
            out.setLength(size);
        }
        return file;
    }

    /** Each player made from now on reports its video as 640 x 640, as a square clip would. */
    public static void squareVideos() {
        // Runs for every MediaPlayer made afterwards; the videoWidth and videoHeight fields of the
        // shadow are written by reflection, which throws at run time if those fields do not exist.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 640);
        });
    }

    /** A square video keeps its shape: as high as the screen is wide, not stretched to the screen's height. */
    public static void assertSquare(Activity screen) {
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels,
                screen.findViewById(R.id.video_view).getLayoutParams().height);
    }

    /** Lays a view out on a 1080 x 1920 screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row view at the position, the list laid out tall enough to hold every row. */
    public static View row(RecyclerView recycler, int position) {
        // A 20000-pixel height lets the RecyclerView bind every row; an unbound position gives a
        // null holder, and .itemView would then throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        // Throws if the id is absent or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the confirm button of the dialog on screen. */
    public static void confirm() {
        // Needs a dialog to have been shown and to contain tv_confirm; idling afterwards runs the
        // work the click posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity the given one started, launched with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Idling first lets a click's posted startActivity run. If nothing was started, the intent
        // is null and the next line throws.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() drives the new activity through create, start and resume, as a real launch
        // would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, where background work posts its results, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // A 20-second wall-clock limit, checked before each pass.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                // Idling runs only queued main-thread work, so the sleep gives background threads
                // real time to finish and post.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption becomes an AssertionError so that it fails the test without a
                // checked exception in the signature.
                throw new AssertionError(e);
            }
        }
    }
}
