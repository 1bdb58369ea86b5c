/*
 * Runs small jobs chosen by kind, casting target and arg to what each branch expects. It logs the
 * source line that issued an HTTP request, hands a result to a CallTask, cycles scan status text
 * and deletes selected APK files. It also updates fragment text views, and its default branch
 * delivers a scanned video list to a listener. Kinds 5 and 11 are created by DispatchTask in this
 * document.
 */
package app.task;

import androidx.room.RoomDatabase;

import app.apkmanager.HostTypeToken;
import app.databinding.AnimBinding;
import databinding.AppInfoBinding;
import bindings.DeepCleanBinding;
import app.call.CallTask;
import app.dispatch.DispatchTask;
import app.http.HttpConfig;
import app.http.HttpLogger;
import app.request.HttpRequest;
import thread.ThreadUtils;
import app.ui.action.LottieTimerTask;
import app.ui.deepclean.DeepCleanFragment;
import app.util.FileUtils;

import com.dralarix.aier.beidou.ui.apk.data.ApkEntity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.videocompress.VideoListListener;
import com.dralarix.aier.beidou.ui.videocompress.VideoListViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UiTask implements Runnable {
  /**
   * Selects the branch in run(); any kind without its own case, such as 11, falls to the default
   * branch.
   */
  public final int kind;
  public final Object target;
  public final Object arg;

  public UiTask(Object target, Object arg, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    int index = 0;
    switch (this.kind) {
      case 0:
        new ArrayList<>(0);
        return;
      case 1:
        String message = (String) this.arg;
        return;
      case 2:
        /* Library internals; the real library does this itself.
        com.google.android.exoplayer2.audio.a_2.a_3 counterDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.target;
        AudioSinkConfig sinkConfig = (AudioSinkConfig) this.arg;
        apiLevel = ConfigConstants.API_LEVEL;
        counterDispatcher.b.v(sinkConfig);
        */
        return;
      case 3:
        return;
      case 4:
        /* Library internals; the real library does this itself.
        MediaSourceHelper.HelperEntry helperEntry = (MediaSourceHelper.HelperEntry) this.target;
        MediaItemHolder mediaItem = (MediaItemHolder) this.arg;
        MediaSourceHelper helper = helperEntry.helper;
        apiLevel = ConfigConstants.API_LEVEL;
        helper.handle(mediaItem);
        */
        return;
      case 5:
        HttpRequest request = (HttpRequest) this.target;
        StackTraceElement[] stackTraceElements = (StackTraceElement[]) this.arg;
        ThreadPoolExecutor executor = HttpLogger.executor;
        com.cloud.cleanjunksdk.cache.CacheLogWriter logWriter = HttpConfig.getInstance().diskCache;
        String logTag = HttpLogger.getLogTag(request);
        int length2 = stackTraceElements.length;
        // log the first caller frame outside the http library
        while (true) {
          if (index < length2) {
            StackTraceElement element = stackTraceElements[index];
            int lineNumber = element.getLineNumber();
            String className = element.getClassName();
            // Frames with no known line (zero or negative) and frames inside the http library are
            // skipped; the first other frame is printed as e.g. RequestCode =
            // (MainActivity.java:42) and the loop ends, and if no frame qualifies nothing is
            // logged.
            if (lineNumber > 0 && !className.startsWith("com.hjq.http")) {
              logWriter.printLog(logTag,
                  "RequestCode = (" + element.getFileName() + ":" + lineNumber + ") ");
              return;
            } else {
              index = index + 1;
            }
          } else {
            return;
          }
        }
      // Passes arg to the CallTask's deliver with the flag set to true.
      case 6:
        ((CallTask) this.target).deliver(this.arg, true);
        return;
      case 7:
        LottieTimerTask lottieTimerTask = ((LottieTimerTask) this.target);
        List<CharSequence> result = (List<CharSequence>) this.arg;
        // Shows the entries of result in turn: once counter reaches the list size it restarts at
        // 0, so with three entries the text runs 0, 1, 2, 0, and so on, with the counter advanced
        // after each update.
        if (result.size() == lottieTimerTask.activity.counter) {
          lottieTimerTask.activity.counter = 0;
        }
        ((AnimBinding) lottieTimerTask.activity.binding).animScanDes.setText(result.get(lottieTimerTask.activity.counter));
        lottieTimerTask.activity.counter++;
        return;
      case 8:
        HostTypeToken hostTypeToken = (HostTypeToken) this.target;
        List<ApkEntity> deleteList = (List<ApkEntity>) this.arg;
        // Starts true and turns false at the first selected file that cannot be deleted; the loop
        // stops there, leaving that entry and any later ones in the list.
        AtomicBoolean allDeleted = new AtomicBoolean(true);
        Iterator<ApkEntity> interator = deleteList.iterator();
        while (interator.hasNext()) {
          ApkEntity nextFile = interator.next();
          if (nextFile.selected) {
            if (!FileUtils.deleteFileSafely(nextFile.file)) {
              allDeleted.set(false);
              break;
            } else {
              // Removal goes through the iterator so the list can shrink while it is walked;
              // afterwards deleteList holds only unselected entries and those not reached.
              interator.remove();
            }
          }
        }
        // The outcome is reported on the UI thread through a DispatchTask built from the token and
        // the flag.
        ThreadUtils.runOnUiThread(new DispatchTask(hostTypeToken, allDeleted, 6));
        return;
      case 9:
        HomeFragment homeFragment = (HomeFragment) this.target;
        String[] sizes = (String[]) this.arg;
        // sizes[0] is the number shown and sizes[1] its unit, so the array needs at least two
        // entries.
        String size = sizes[0];
        ((AppInfoBinding) homeFragment.binding).garbageValue.setText(size);
        size = sizes[1];
        ((AppInfoBinding) homeFragment.binding).garbageUnit.setText(size);
        return;
      case 10:
        DeepCleanFragment deepCleanFragment = (DeepCleanFragment) this.target;
        String text = (String) this.arg;
        ((DeepCleanBinding) deepCleanFragment.binding).deepCleanCountTitle.setText(text);
        return;
      default:
        // Reached with kind 11 after the video scan: arg is the listener, and it receives the
        // model's current video list.
        VideoListViewModel viewModel = (VideoListViewModel) this.target;
        VideoListListener listener = (VideoListListener) this.arg;
        listener.onVideosLoaded(viewModel.videos);
    }
  }
}
