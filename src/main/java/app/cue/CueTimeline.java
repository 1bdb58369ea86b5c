/*
 * A Subtitle built from two parallel arrays, cues and their times in microseconds, both searched
 * by binary search, so cueTimesUs must be sorted ascending and match cues in length.
 */
package app.cue;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class CueTimeline implements Subtitle {

  /** The cues in the timeline. */
  public final Cue[] cues;

  /** The times at which the cues are displayed. */
  public final long[] cueTimesUs;

  public CueTimeline(Cue[] cues, long[] cueTimesUs) {
    this.cues = cues;
    this.cueTimesUs = cueTimesUs;
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
    // An exclusive ceiling search gives the first time strictly after timeUs; e.g. times {0, 1000,
    // 2000} and timeUs 1000 give index 2. Past the end, the index equals the length and maps to
    // -1.
    int index = Util.binarySearchCeil(cueTimesUs, timeUs, false, false);
    return index < cueTimesUs.length ? index : -1;
  }

  @Override
  public final long getEventTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < cueTimesUs.length);
    return cueTimesUs[index];
  }

  @Override
  public final List<Cue> getCues(long timeUs) {
    // An inclusive floor search picks the last cue starting at or before timeUs, e.g. 1500 gives
    // index 1; a time before the first cue gives -1, and Cue.EMPTY entries yield no cues.
    int index = Util.binarySearchFloor(cueTimesUs, timeUs, true, false);
    if (index != -1 && cues[index] != Cue.EMPTY) {
      return Collections.singletonList(cues[index]);
    }
    return Collections.emptyList();
  }

  @Override
  public final int getEventTimeCount() {
    return cueTimesUs.length;
  }
}
