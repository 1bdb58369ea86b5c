package app.cue;

import java.util.Collections;
import java.util.List;

import m4.a_2;
import m4.f_2;

import z4.a0_2;

/**
 * Timeline where each cue is shown from its entry in cueTimesUs onward. The two arrays are read
 * with the same index, so cues must be at least as long as cueTimesUs.
 */
public final class CueTimeline implements f_2 {

  /** The cues in the timeline. */
  public final a_2[] cues;

  /** The times at which the cues are displayed. */
  public final long[] cueTimesUs;

  public CueTimeline(a_2[] cues, long[] cueTimesUs) {
    this.cues = cues;
    this.cueTimesUs = cueTimesUs;
  }

  @Override
  public final int a(long timeUs) {
    int index = a0_2.b(cueTimesUs, timeUs, false);
    return index < cueTimesUs.length ? index : -1;
  }

  @Override
  public final long b(int index) {
    z4.a_2.c(index >= 0);
    z4.a_2.c(index < cueTimesUs.length);
    return cueTimesUs[index];
  }

  @Override
  public final List<a_2> c(long timeUs) {
    int index = a0_2.f(cueTimesUs, timeUs, false);
    // No cue is returned for index -1 or for a cue identical by reference to a_2.r.
    if (index != -1 && cues[index] != a_2.r) {
      return Collections.singletonList(cues[index]);
    }
    return Collections.emptyList();
  }

  @Override
  public final int d() {
    return cueTimesUs.length;
  }
}
