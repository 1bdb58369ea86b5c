/*
 * Timer task for LottieAnimActivity: each time the timer fires, it hands a UiTask built from
 * itself, the item list and code 7 to the activity.
 */
package app.ui.action;

import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;

import java.util.List;
import java.util.TimerTask;

import app.task.UiTask;

public final class LottieTimerTask extends TimerTask {

    public static final int INITIAL_DELAY = 0;

    public final LottieAnimActivity activity;
    public final List items;

    public LottieTimerTask(LottieAnimActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        // Timer threads must not touch views, so the work is posted to the UI thread.
        this.activity.runOnUiThread(new UiTask(this, this.items, 7));
    }
}
