package app.dispatch;

import app.call.CallTask;
import app.http.HttpConfig;
import app.http.HttpLogger;
import app.http.HttpUtils;
import app.request.HttpRequest;
import app.scan.LargeFileTypeHelper;
import app.task.MultiArgRunnable;
import app.task.PostedRunnable;
import app.text.TextUtil;
import thread.ThreadUtils;
import app.util.FileUtils;

import android.media.MediaCodec;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;
import com.dralarix.aier.beidou.ui.resultpage.AllResultActivity;
import com.dralarix.aier.beidou.ui.special.SpecialCleanActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several tasks chosen by kind. target and arg are cast to the types each branch
 * expects, and a wrong pairing throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunnable(final Object target, final Object arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The layout manager must be a StaggeredGridLayoutManager, or the cast below
                // throws.
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
                LoadMoreHelper helper = (LoadMoreHelper) arg;
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = manager.getSpanCount();
                int[] lastPositions = new int[spanCount];
                for (int spanIndex = 0; spanIndex < manager.getSpanCount(); spanIndex++) {
                    int start;
                    int end;
                    // The start and end values make the search run from 0 up to size, or from size
                    // - 1 down to -1, depending on the flag.
                    lastPositions[spanIndex] = manager.findLastCompletelyVisibleItemPositions(null)[spanIndex];
                }
                // Highest last visible position over all spans
                int lastPosition = -1;
                // With zero spans lastPosition stays -1. For spans whose last positions are {7, 9,
                // 8}, it becomes 9.
                if (spanCount != 0) {
                    for (int index = 0; index < spanCount; index++) {
                        int position = lastPositions[index];
                        if (position > lastPosition) {
                            lastPosition = position;
                        }
                    }
                }
                // With lastPosition 9 and d() returning 10 the flag is untouched. Any other pair
                // sets it, and this branch never clears it.
                if (lastPosition + 1 != helper.adapter.getItemCount()) {
                    helper.autoLoad = true;
                }
                break;
            case 1:
                // H goes down by update.c, and the rest of the update runs only when the result is
                // exactly 0.
                // These values are stored even when the count is not yet 0. J stays true until it
                // is reset below, so a position change from an earlier update is still honoured.
                /* Library internals; the real library does this itself.
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K = update.g;
                }
                if (pendingOperations == 0) {
                    d0_2 timeline = update.b.timeline;
                */
                    // Only when the timeline changes from non-empty to empty are k0 reset to -1
                    // and l0 to 0.
                    /* Library internals; the real library does this itself.
                    if (!player.j0.timeline.s() && timeline.s()) {
                        player.k0 = -1;
                        player.l0 = 0;
                    }
                    if (!timeline.s()) {
                        List childTimelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                    */
                        // There must be as many child timelines as entries in player.o, otherwise
                        // checkState fails before any entry is assigned.
                        /* Library internals; the real library does this itself.
                        LogUtil.checkState(childTimelines.size() == player.o.size());
                        for (int timelineIndex = 0; timelineIndex < childTimelines.size(); timelineIndex++) {
                            ((j_2.d_2) player.o.get(timelineIndex)).b = (d0_2) childTimelines.get(timelineIndex);
                        }
                    }
                    boolean positionChanged = false;
                        */
                    // This starting value is Long.MIN_VALUE + 1. It stays when no new position is
                    // computed.
                        // The position counts as unchanged only if both the period id and the
                        // requested position match the current state.
                        /* Library internals; the real library does this itself.
                        if (update.b.periodId.equals(player.j0.periodId) && update.b.requestedPosition == player.j0.position) {
                            positionChanged = false;
                        } else {
                            positionChanged = true;
                        }
                        if (positionChanged) {
                            if (timeline.s() || update.b.periodId.a()) {
                                newPosition = update.b.requestedPosition;
                            } else {
                                PlaybackState state = update.b;
                                newPosition = player.m0(timeline, state.periodId, state.requestedPosition);
                            }
                        }
                    }
                        */
                    // J is cleared before v0 so the next batch of updates starts without a pending
                    // position change.
                    /* Library internals; the real library does this itself.
                    player.J = false;
                    player.v0(update.b, 1, player.K, false, positionChanged, player.I, newPosition, -1);
                    break;
                }
                    */
                break;
            case 2:
                Exception error = (Exception) arg;
                /* Library internals; the real library does this itself.
                com.google.android.exoplayer2.audio.a_2 audioListener = eventHandler.b;
                int audioVersion = ConfigConstants.VERSION;
                audioListener.j(error);
                */
                break;
            case 3:
                MediaCodec mediaCodec = (MediaCodec) arg;
                // pendingCount and shutDown are read and written only while holding the callback's
                // lock. After shutdown the run does nothing.
                /* Library internals; the real library does this itself.
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        long pendingCount = codecCallback.pendingCount - 1;
                        codecCallback.pendingCount = pendingCount;
                */
                        // The count drops by one per run, and only the run that reaches 0 starts
                        // the codec. With pendingCount 2, the first run leaves 1 and returns, and
                        // the second reaches 0 and starts it. Going below 0 records an error
                        // instead.
                        /* Library internals; the real library does this itself.
                        if (pendingCount > 0) {
                            return;
                        }
                        if (pendingCount < 0) {
                            codecCallback.setError(new IllegalStateException());
                            return;
                        }
                        codecCallback.clearState();
                        */
                        // A null codec still clears the state but starts nothing.
                        if (mediaCodec != null) {
                            try {
                                mediaCodec.start();
                                return;
                            } catch (IllegalStateException e) {
                            } catch (Exception e2) {
                            }
                        } else {
                            return;
                        }
                    /* Library internals; the real library does this itself.
                    } else {
                        return;
                    }
                }
                    */
                break;
            case 4:
                throw null;
            case 5:
                /* Library internals; the real library does this itself.
                MediaSourceHelper.HelperEntry entry = (MediaSourceHelper.HelperEntry) target;
                AudioSinkConfig audioSinkConfig = (AudioSinkConfig) arg;
                Objects.requireNonNull(entry);
                */
                // The empty block still waits for any thread holding the config's monitor, and it
                // makes that thread's writes visible before applyConfig reads them.
                /* Library internals; the real library does this itself.
                synchronized (audioSinkConfig) {
                }
                MediaSourceHelper mediaSourceHelper = entry.owner;
                int sourceVersion = ConfigConstants.VERSION;
                mediaSourceHelper.applyConfig(audioSinkConfig);
                */
                break;
            case 6:
                HttpRequest requestInfo = (HttpRequest) target;
                String json = (String) arg;
                ThreadPoolExecutor threadPoolExecutor = HttpLogger.executor;
                CacheLogWriter logStrategy = HttpConfig.getInstance().diskCache;
                String logTag = HttpLogger.getLogTag(requestInfo);
                Objects.requireNonNull(logStrategy);
                Handler handler = HttpUtils.mainHandler;
                // A null body becomes "", so the isEmpty check below logs nothing.
                if (json == null) {
                    json = "";
                } else {
                    try {
                        // Only text starting with "{" or "[" is re-indented by 4. On a parse error
                        // the raw text is logged and the stack trace is printed. Any other text is
                        // logged unchanged.
                        if (json.startsWith("{")) {
                            String formattedObject = new JSONObject(json).toString(4);
                            json = HttpUtils.unescapeSlashes(formattedObject);
                        } else if (json.startsWith("[")) {
                            String formattedArray = new JSONArray(json).toString(4);
                            json = HttpUtils.unescapeSlashes(formattedArray);
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(json)) {
                    String normalize = TextUtil.normalize(" \n", json);
                    // Log in chunks of at most 3072 characters
                    if (normalize.length() > 3072) {
                        while (normalize.length() > 3072) {
                            String substring = normalize.substring(0, 3072);
                            normalize = normalize.substring(3072);
                            logStrategy.printLog(logTag, substring);
                        }
                    }
                    logStrategy.printLog(logTag, normalize);
                    return;
                } else return;
            case 7:
                CallTask responseHandler = (CallTask) target;
                Object result = arg;
                // The scheduler call is made before dispatchResult runs on the current thread.
                HttpUtils.runOnScheduler(responseHandler.request.threadSchedule, new PostedRunnable(responseHandler, 8));
                responseHandler.deliver(result, true);
                break;
            case 8:
                LargeFileTypeHelper largeFileTypeHelper = (LargeFileTypeHelper) target;
                List list = (List) arg;
                Objects.requireNonNull(largeFileTypeHelper);
                // The flag starts true. The first file that fails to delete sets it false and
                // stops the loop, so entries deleted earlier are removed from the list while the
                // failed one and any later ones stay.
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        LargeFileEntity largeFileEntity = (LargeFileEntity) it.next();
                        if (largeFileEntity.selected) {
                            if (!FileUtils.deleteFileSafely(largeFileEntity.file)) {
                                atomicBoolean.set(false);
                                break;
                            }
                            // The list's iterator must support remove, or this throws
                            // UnsupportedOperationException.
                            it.remove();
                        }
                    } else break;
                }
                // The outcome is posted through ThreadUtils.post together with the helper.
                ThreadUtils.runOnUiThread(new MultiArgRunnable(largeFileTypeHelper, atomicBoolean, 11));
                break;
            default:
                SpecialCleanActivity specialCleanActivity = (SpecialCleanActivity) target;
                String resultText = (String) arg;
                // type 0 picks the WeChat title, and any other value picks the QQ one. The result
                // page starts before this page and the animation page close.
                AllResultActivity.start(specialCleanActivity, specialCleanActivity.getString(specialCleanActivity.type == 0 ? R.string.sp_clean_wechat : R.string.sp_clean_qq), resultText);
                specialCleanActivity.finish();
                LottieAnimActivity.closePage();
                break;
        }
    }
}
