/*
 * Checks two ExoPlayer pieces under Robolectric: a two-event cue timeline sampled before, between
 * and after its events, and a hand-built table section with one application, decoded for its
 * control code and joined URL.
 */
package app.cue;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.text.Cue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.metadata.dvb.DvbAppInfoDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The ExoPlayer pieces the app holds: a subtitle timeline and the DVB application table decoder. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerCopiesTest {

    @Test
    public void cueShownFromItsTimeUntilTheEmptyCue() {
        Cue hello = new Cue.Builder().setText("hello").build();
        // Each cue starts at the time with the same index: hello at 1000 ms, the empty cue at 2000
        // ms, which ends hello.
        CueTimeline timeline = new CueTimeline(new Cue[]{hello, Cue.EMPTY}, new long[]{1000, 2000});
        // 500 ms is before the first event, so nothing shows; 2500 ms falls after the empty cue,
        // so the list is empty again.
        assertEquals(Collections.emptyList(), timeline.getCues(500));
        assertEquals(Collections.singletonList(hello), timeline.getCues(1500));
        assertEquals(Collections.emptyList(), timeline.getCues(2500));
        // The next event strictly after 1000 is index 1 at 2000 ms; after 2000 there is none,
        // giving -1.
        assertEquals(1, timeline.getNextEventTimeIndex(1000));
        assertEquals(2000, timeline.getEventTime(1));
        assertEquals(-1, timeline.getNextEventTimeIndex(2000));
    }

    @Test
    public void applicationTableGivesControlCodeAndFullUrl() {
        byte[] base = "http://127.0.0.1/".getBytes(StandardCharsets.US_ASCII);
        byte[] path = "app/index.html".getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream app = new ByteArrayOutputStream();
        app.write(new byte[6], 0, 6);                      // application identifier
        app.write(AppInfoTable.CONTROL_CODE_AUTOSTART);
        // 2 tag and length bytes, 4 fixed bytes, the 17-byte base, 1 extension count, 2 more tag
        // and length bytes and the 14-byte path make 40.
        int descriptors = 2 + 4 + base.length + 1 + 2 + path.length;
        // The length spans two bytes, its upper bits OR'd into the first and the low eight in the
        // second, since write keeps only the low byte.
        app.write(0xF0 | descriptors >> 8);
        app.write(descriptors);
        app.write(0x02);                                    // transport protocol over HTTP
        // 5 + 17 = 22 bytes follow: three fixed bytes, the base length byte, the base and the
        // extension count.
        app.write(5 + base.length);
        app.write(0);
        app.write(3);
        app.write(0);
        app.write(base.length);
        app.write(base, 0, base.length);
        app.write(0);                                       // no URL extensions
        app.write(0x15);                                    // simple application location
        app.write(path.length);
        app.write(path, 0, path.length);
        ByteArrayOutputStream section = new ByteArrayOutputStream();
        // Counts what follows the three-byte header: 9 zero bytes, the 49-byte entry (6 + 1 + 2 +
        // 40) and 4 CRC bytes, so 62.
        int length = 7 + 2 + app.size() + 4;
        section.write(0x74);
        section.write(0xB0 | length >> 8);
        section.write(length);
        section.write(new byte[9], 0, 9);                   // header fields, no common descriptors, loop length
        section.write(app.toByteArray(), 0, app.size());
        section.write(new byte[4], 0, 4);                   // CRC

        Metadata metadata = decode(section.toByteArray());
        AppInfoTable table = (AppInfoTable) metadata.get(0);
        assertEquals(1, metadata.length());
        assertEquals(AppInfoTable.CONTROL_CODE_AUTOSTART, table.controlCode);
        assertEquals("http://127.0.0.1/app/index.html", table.url);
        byte[] other = section.toByteArray();
        other[0] = 0x42;
        // Changing only the first byte makes the decoder return null instead of a table.
        assertNull(decode(other));
    }

    /**
     * ensureSpaceForWrite allocates data, and flip resets the position to 0 so the decoder reads
     * what was put.
     */
    private static Metadata decode(byte[] bytes) {
        MetadataInputBuffer buffer = new MetadataInputBuffer();
        buffer.ensureSpaceForWrite(bytes.length);
        buffer.data.put(bytes);
        buffer.flip();
        return new DvbAppInfoDecoder().decode(buffer);
    }
}
