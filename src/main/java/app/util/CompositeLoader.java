package app.util;

import android.app.Activity;
import android.util.Log;

import app.http.HttpConfig;

import com.bumptech.glide.load.engine.bitmap_recycle.b_2;
import com.google.android.exoplayer2.source.q_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

/**
 * The meaning of delegates depends on the role used: a q_2[] for a() to e(), a Stack of
 * WeakReference<Activity> for finishActivitiesOf, a HashMap of headers for getValue and isEmpty2,
 * and a b_2 for q(). Using a method of another role fails with ClassCastException.
 */
public final class CompositeLoader implements u1.a_2, q_2 {
    public Object delegates;
    public static volatile CompositeLoader instance;

    public CompositeLoader(Object delegates) {
        this.delegates = delegates;
    }

    /**
     * Flag 1 copies HttpConfig's headers at construction, so later changes there are not seen. Any
     * other flag leaves delegates null.
     */
    public CompositeLoader(int flag) {
        switch (flag) {
            case 1:
                this.delegates = new HashMap<>(HttpConfig.getInstance().headers);
                break;
        }
    }

    /**
     * Double-checked locking on a volatile field. The singleton is built with flag 0, so its
     * delegates are null.
     */
    public static CompositeLoader getInstance() {
        if (instance == null) {
            synchronized (CompositeLoader.class) {
                if (instance == null) {
                    instance = new CompositeLoader(0);
                }
            }
        }
        return instance;
    }


//    ExoPlayer

    @Override
    public boolean a() {
        // True as soon as one delegate returns true; later delegates are not asked.
        q_2[] loaders = (q_2[]) delegates;
        int count = loaders.length;

        for (int i = 0; i < count; ++i) {
            q_2 loader = loaders[i];
            if (loader.a()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public long b() {
        q_2[] loaders = (q_2[]) delegates;
        int count = loaders.length;
        // A delegate returning Long.MIN_VALUE is left out of the minimum. If all do, or there are
        // none, the result is Long.MIN_VALUE too; 500, MIN_VALUE and 300 give 300.
        long bufferedPositionUs = Long.MAX_VALUE;

        for (int i = 0; i < count; ++i) {
            q_2 loader = loaders[i];
            long loaderBufferedPositionUs = loader.b();
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
            }
        }

        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public long c() {
        q_2[] loaders = (q_2[]) delegates;
        int count = loaders.length;
        // Same rule as b(), applied to c().
        long nextLoadPositionUs = Long.MAX_VALUE;

        for (int i = 0; i < count; ++i) {
            q_2 loader = loaders[i];
            long loaderNextLoadPositionUs = loader.c();
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
            }
        }

        return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
    }

    @Override
    public boolean d(long positionUs) {
        boolean madeProgress = false;

        boolean madeProgressThisIteration;
        // Repeats until a pass makes no progress. Each pass calls d() on delegates whose b()
        // equals the overall b(), plus any whose b() is at or before positionUs.
        do {
            madeProgressThisIteration = false;
            long nextLoadPositionUs = this.b();
            // Stops once no delegate reports a value.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break;
            }

            q_2[] loaders = (q_2[]) this.delegates;
            int count = loaders.length;

            for (int i = 0; i < count; ++i) {
                q_2 loader = loaders[i];
                long loaderNextLoadPositionUs = loader.b();
                boolean isBehind = loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs;
                if (loaderNextLoadPositionUs == nextLoadPositionUs || isBehind) {
                    madeProgressThisIteration |= loader.d(positionUs);
                }
            }

            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);

        return madeProgress;
    }

    @Override
    public void e(long positionUs) {
        q_2[] loaders = (q_2[]) this.delegates;
        int count = loaders.length;
        for (int i = 0; i < count; ++i) {
            q_2 loader = loaders[i];
            loader.e(positionUs);
        }
    }

    public void finishActivitiesOf(Class activity) {
        if (delegates != null) {
            // Walks the stack in place: cleared references are dropped, and every live activity of
            // exactly the given class (subclasses do not match) is removed and finished.
            Stack<WeakReference<Activity>> _activityStack = (Stack<WeakReference<Activity>>) delegates;
            Iterator<WeakReference<Activity>> itrActivities = _activityStack.iterator();
            while (itrActivities.hasNext()) {
                Activity ctx = itrActivities.next().get();
                if (ctx == null) {
                    itrActivities.remove();
                    continue;
                }
                if (ctx.getClass().equals(activity)) {
                    itrActivities.remove();
                    ctx.finish();
                }
            }
        }
    }

    public String getValue(String key) {
        HashMap<String, String> _headers = (HashMap<String, String>) delegates;
        return _headers.get(key);
    }

    public boolean isEmpty2() {
        return ((HashMap<String, String>) delegates).isEmpty();
    }

    @Override
    public boolean q(Object data, File file, u1.d_2 options) {
        InputStream is = (InputStream) data;
        // A 65536-byte buffer is taken from delegates with d() and handed back with c() in
        // finally, even after a failure. The input stream is never closed in this method.
        byte[] buffer = ((b_2) delegates).d(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside try lets a failed close count as failure; the close in finally covers
            // the paths where copying threw.
            os.close();
            success = true;
        } catch (IOException e) {
            // Write failures are logged only when DEBUG is loggable for the tag, and reported as
            // false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            ((b_2) delegates).c(buffer);
        }
        return success;
    }
}
