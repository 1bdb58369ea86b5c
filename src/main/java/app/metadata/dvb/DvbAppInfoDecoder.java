/*
 * Parses a DVB application information table section (table id 0x74) from one metadata buffer into
 * a Metadata of AppInfoTable entries. The section length bounds a loop over application entries.
 * Inside each entry, a nested loop walks tag-length descriptors, taking a base URL from a
 * transport protocol descriptor with label 3 and a path from descriptor tag 0x15. Each entry that
 * yields both strings becomes an AppInfoTable of its application type and the joined URL. The
 * method returns null when the table id differs or no entry qualifies.
 */
package app.metadata.dvb;

import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.common.base.Charsets;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import com.google.android.exoplayer2.util.ParsableBitArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes DVB application information tables.
 */
public final class DvbAppInfoDecoder extends SimpleMetadataDecoder {

    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        byte tableId = buffer.get();
        if (tableId != 0x74) // application_information_table
        {
            return null;
        }
        List<AppInfoTable> applications = new ArrayList<>();
        ParsableBitArray data = new ParsableBitArray(buffer.array(), buffer.limit());

        // The bit reader starts at byte 0 of the array, so these 12 bits are the table id byte
        // already read above plus four flag bits; section_length comes next.
        data.skipBits(12);
        int section_length = data.readBits(12);
        // section_length counts bytes after its own field, which ends at byte 3, and subtracting 4
        // leaves out the trailing CRC; for example a length of 100 gives 3 + 100 - 4 = 99.
        int sectionEnd = data.getBytePosition() + section_length - 4;

        data.skipBits(18 + 26);

        int commonDescLength = data.readBits(12);
        data.skipBytes(commonDescLength);

        data.skipBits(16);
        while (data.getBytePosition() < sectionEnd) {
            String base_url = null;
            String initial_path = null;

            data.skipBits(48);

            int applicationType = data.readBits(8);

            data.skipBits(4);

            int singleDescLength = data.readBits(12);
            int singleDescEnd = data.getBytePosition() + singleDescLength;

            while (data.getBytePosition() < singleDescEnd) {
                int descTag = data.readBits(8);
                int descLen = data.readBits(8);
                int descEnd = data.getBytePosition() + descLen;

                switch (descTag) {
                    case 0x02:
                        int transport_protocol_label = data.readBits(16);
                        data.skipBits(8);
                        if (transport_protocol_label == 0x03) {
                            while (data.getBytePosition() < descEnd) {
                                int base_url_size = data.readBits(8);
                                byte[] base_url_bytes = new byte[base_url_size];
                                data.readBytes(base_url_bytes, 0, base_url_size);
                                base_url = new String(base_url_bytes, Charsets.UTF_8);
                                int url_extension_count = data.readBits(8);
                                for (int i = 0; i < url_extension_count; ++i) {
                                    int url_extension_size = data.readBits(8);
                                    data.skipBytes(url_extension_size);
                                }
                            }
                        }
                        break;
                    case 0x15:
                        byte[] initial_path_bytes = new byte[descLen];
                        data.readBytes(initial_path_bytes, 0, descLen);
                        initial_path = new String(initial_path_bytes, Charsets.UTF_8);
                        break;
                }
                // Seeking to descEnd after every descriptor keeps the reader aligned, whatever the
                // case consumed, including unknown tags and a 0x02 descriptor with another label.
                data.setPosition(descEnd * 8);
            }
            data.setPosition(singleDescEnd * 8);

            // We must have both fields non-null
            if (base_url != null && initial_path != null) {
                // An empty path yields a copy of the base URL; otherwise the path is appended with
                // no separator, so "base/" and "index.html" give "base/index.html".
                applications.add(new AppInfoTable(applicationType, initial_path.isEmpty() ? new String(base_url) : base_url.concat(initial_path)));
            }
        }

        return applications.isEmpty() ? null : new Metadata(applications);
    }
}
