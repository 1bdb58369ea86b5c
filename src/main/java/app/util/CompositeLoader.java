/*
 * Wraps one untyped delegates object and reads it as a different type depending on the method
 * called. The ExoPlayer loading methods treat it as an array of SequenceableLoader.
 * finishActivitiesOf treats it as a stack of weak Activity references, getValue and isEmpty2 as a
 * String-to-String HashMap, and encode as a Glide ArrayPool. The constructor used decides which
 * role an instance can serve. Calling a method meant for another role throws ClassCastException,
 * or NullPointerException when delegates is null. getInstance shares one lazily created instance.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import app.http.HttpConfig;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.exoplayer2.source.SequenceableLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public final class CompositeLoader implements Encoder<Object>, SequenceableLoader {
    /**
     * Set only by the constructors. With the int constructor and any flag other than 1, it stays
     * null.
     */
    public Object delegates;
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile CompositeLoader instance;

    public CompositeLoader(Object delegates) {
        this.delegates = delegates;
    }

    public CompositeLoader(int flag) {
        switch (flag) {
            case 1:
                // The header map is copied at construction, so later changes to HttpConfig's
                // headers are not seen by getValue or isEmpty2.
                this.delegates = new HashMap<>(HttpConfig.getInstance().headers);
                break;
        }
    }

    public static CompositeLoader getInstance() {
        // Checked once without the lock and again inside it, so two racing threads create only one
        // instance. Flag 0 matches no case, which leaves that instance's delegates null.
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
    public boolean isLoading() {
        SequenceableLoader[] loaders = (SequenceableLoader[]) delegates;
        int count = loaders.length;

        for (int i = 0; i < count; ++i) {
            SequenceableLoader loader = loaders[i];
            // Returns true as soon as any one delegate is loading; an empty array gives false.
            if (loader.isLoading()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public long getNextLoadPositionUs() {
        SequenceableLoader[] loaders = (SequenceableLoader[]) delegates;
        int count = loaders.length;
        // Takes the minimum over the delegates, skipping Long.MIN_VALUE, which a delegate reports
        // when it has nothing more to load. Example: 5000000, MIN_VALUE and 3000000 give 3000000.
        // If every delegate reports MIN_VALUE, or there are none, MAX_VALUE is left and MIN_VALUE
        // is returned.
        long bufferedPositionUs = Long.MAX_VALUE;

        for (int i = 0; i < count; ++i) {
            SequenceableLoader loader = loaders[i];
            long loaderBufferedPositionUs = loader.getNextLoadPositionUs();
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
            }
        }

        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public long getBufferedPositionUs() {
        SequenceableLoader[] loaders = (SequenceableLoader[]) delegates;
        int count = loaders.length;
        // Applies the same minimum rule as getNextLoadPositionUs, but to the buffered positions.
        long nextLoadPositionUs = Long.MAX_VALUE;

        for (int i = 0; i < count; ++i) {
            SequenceableLoader loader = loaders[i];
            long loaderNextLoadPositionUs = loader.getBufferedPositionUs();
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
            }
        }

        return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        boolean madeProgress = false;

        boolean madeProgressThisIteration;
        // Each pass advances the delegates furthest behind: those whose next load position equals
        // the overall minimum, plus any at or before positionUs. Passes repeat while at least one
        // delegate reports progress, and stop early once all report MIN_VALUE. Example: delegates
        // at 2s and 4s with positionUs at 3s advance only the first in a pass.
        do {
            madeProgressThisIteration = false;
            long nextLoadPositionUs = this.getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break;
            }

            SequenceableLoader[] loaders = (SequenceableLoader[]) this.delegates;
            int count = loaders.length;

            for (int i = 0; i < count; ++i) {
                SequenceableLoader loader = loaders[i];
                long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                boolean isBehind = loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs;
                if (loaderNextLoadPositionUs == nextLoadPositionUs || isBehind) {
                    madeProgressThisIteration |= loader.continueLoading(positionUs);
                }
            }

            // The result is true if any pass made progress, not only the last one.
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);

        return madeProgress;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        SequenceableLoader[] loaders = (SequenceableLoader[]) this.delegates;
        int count = loaders.length;
        for (int i = 0; i < count; ++i) {
            SequenceableLoader loader = loaders[i];
            // Forwards the position unchanged to every delegate, in array order.
            loader.reevaluateBuffer(positionUs);
        }
    }

    public void finishActivitiesOf(Class activity) {
        if (delegates != null) {
            // Expects delegates to be the stack of weak Activity references; a null delegates
            // makes this method do nothing.
            Stack<WeakReference<Activity>> _activityStack = (Stack<WeakReference<Activity>>) delegates;
            Iterator<WeakReference<Activity>> itrActivities = _activityStack.iterator();
            while (itrActivities.hasNext()) {
                Activity ctx = itrActivities.next().get();
                // Entries whose activity was already collected are pruned during the walk. Removal
                // goes through the iterator, so the walk does not hit
                // ConcurrentModificationException.
                if (ctx == null) {
                    itrActivities.remove();
                    continue;
                }
                // Class.equals matches the exact class only, so subclasses of the given class keep
                // running. Each matching entry is removed before finish is called.
                if (ctx.getClass().equals(activity)) {
                    itrActivities.remove();
                    ctx.finish();
                }
            }
        }
    }

    public String getValue(String key) {
        HashMap<String, String> _headers = (HashMap<String, String>) delegates;
        // Returns null when the header is absent.
        return _headers.get(key);
    }

    public boolean isEmpty2() {
        return ((HashMap<String, String>) delegates).isEmpty();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream is = (InputStream) data;
        // Borrows a pooled buffer of at least 64 KiB, which the finally block returns to the pool
        // whether or not the copy succeeded.
        byte[] buffer = ((ArrayPool) delegates).get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            // Copies until read returns -1; the caller's input stream is not closed here.
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.close();
            // Set only after every byte is written and the file is closed. An IOException is
            // logged at debug level when that tag allows it, and leaves the result false.
            success = true;
        } catch (IOException e) {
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
            ((ArrayPool) delegates).put(buffer);
        }
        return success;
    }
}
