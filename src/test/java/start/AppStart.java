/*
 * Points the app at the local API server, marks storage as mounted, then opens the launcher
 * activity. It walks the tap names in order: each is turned into an id, looked up first in a
 * showing dialog and then in the current activity, clicked, and the looper is idled. If the tap
 * started an activity, that one is built from its intent and becomes current; otherwise the
 * current screen is recorded again. follow, show and save share the output folder and the shot
 * counter, which numbers the PNGs in the order the screens were seen.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralarix.aier.beidou.net.RequestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.LocalApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, with Robolectric as the device: the Application from the
 * manifest, the launcher activity, then each activity the app starts. The user's taps are given as
 * view id names (-Dtaps=btn_agree,tab_mine). Each screen's visible texts are printed and a PNG of
 * it is saved under target/start/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * A relative path, resolved against the working folder of the test run.
     */
    private final File out = new File("target/start");
    /**
     * Pre-incremented before use, so the first picture is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        System.setProperty(RequestServer.HOST_PROPERTY, LocalApiServer.start());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, the same one a launcher would use.
        Activity activity = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With no taps property, btn_agree then tab_mine are tapped; empty entries, as from a
        // doubled or trailing comma, are skipped.
        for (String tap : System.getProperty("taps", "btn_agree,tab_mine").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is searched first, since it sits above the activity and may hold
            // the same id names.
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view == null) {
                view = activity.findViewById(id);
            }
            System.out.println("== tap " + tap + (view == null ? ": not on screen" : ""));
            if (view != null) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is followed once.
                Intent next = shadowOf(activity).getNextStartedActivity();
                // When nothing was started, the same screen is recorded again, since the tap may
                // have changed it or opened a dialog.
                activity = next != null ? follow(next) : show(activity);
            }
        }
        LocalApiServer.stop();
    }

    private Activity follow(Intent intent) throws Exception {
        // The class comes from the intent's component name; asSubclass throws if that class is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return show(activity);
    }

    private Activity show(Activity activity) throws Exception {
        save(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private void save(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid view gets its texts
        // printed but no picture.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name is the counter, then the name passed in, e.g. 03-MainActivity.png, or -dialog
        // added for a dialog.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   saved " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any parent is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen's texts print on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
