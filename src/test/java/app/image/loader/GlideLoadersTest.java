/*
 * Exercises four model loaders with Robolectric's application context: the URL loaders must give
 * HTTP fetchers and share cached GlideUrl keys, and the media-store loaders must accept only their
 * own content URI kind and give thumbnail fetchers only for small sizes or the default video
 * frame.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Glide model loaders the app holds, against the real Glide. */
@RunWith(RobolectricTestRunner.class)
public class GlideLoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Uri image = Uri.parse("content://media/external/images/media/7");
    private final Uri video = Uri.parse("content://media/external/video/media/8");

    @Test
    public void urlLoadersFetchOverHttpAndReuseTheFirstEqualUrl() throws Exception {
        CachedUrlLoader cached = new CachedUrlLoader(new ModelCache<>());
        GlideUrl first = new GlideUrl("http://127.0.0.1/a.png");
        ModelLoader.LoadData<InputStream> data = cached.buildLoadData(first, 100, 100, new Options());
        assertTrue(data.fetcher instanceof HttpUrlFetcher);
        // A new but equal GlideUrl comes back as the first instance even though the size differs,
        // 50 against 100, so the cache lookup matches on the URL alone.
        assertSame(first, cached.buildLoadData(new GlideUrl("http://127.0.0.1/a.png"), 50, 50, new Options()).sourceKey);

        // UrlLoader turns the URL into a GlideUrl and delegates, so the key keeps the same URL
        // text.
        ModelLoader.LoadData<InputStream> byUrl = new UrlLoader(cached).buildLoadData(new URL("http://127.0.0.1/b.png"), 100, 100, new Options());
        assertEquals("http://127.0.0.1/b.png", ((GlideUrl) byUrl.sourceKey).toStringUrl());
    }

    @Test
    public void imageThumbnailsOnlyForSmallMediaStoreImages() {
        ImageUriLoader loader = new ImageUriLoader(context);
        assertTrue(loader.handles(image));
        assertFalse(loader.handles(video));
        assertFalse(loader.handles(Uri.parse("file:///sdcard/a.png")));
        // 512 x 384 fits the thumbnail limit and gets a ThumbFetcher keyed by the URI; 600 x 300
        // returns null because 600 is wider than 512, even though 300 fits.
        ModelLoader.LoadData<InputStream> data = loader.buildLoadData(image, 512, 384, new Options());
        assertEquals(new ObjectKey(image), data.sourceKey);
        assertTrue(data.fetcher instanceof ThumbFetcher);
        assertNull(loader.buildLoadData(image, 600, 300, new Options()));
    }

    @Test
    public void videoThumbnailsOnlyForTheDefaultFrame() {
        VideoUriLoader loader = new VideoUriLoader(context);
        assertTrue(loader.handles(video));
        assertFalse(loader.handles(image));
        assertTrue(loader.buildLoadData(video, 256, 256, new Options()).fetcher instanceof ThumbFetcher);
        // With any target frame set, here 1000, the loader returns null; only requests without it
        // get a thumbnail.
        Options frame = new Options().set(VideoDecoder.TARGET_FRAME, 1000L);
        assertNull(loader.buildLoadData(video, 256, 256, frame));
    }
}
