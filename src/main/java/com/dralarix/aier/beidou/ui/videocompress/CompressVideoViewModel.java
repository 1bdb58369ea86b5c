/*
 * Presenter created by CompressVideoFragment. It adds no members of its own.
 */
package com.dralarix.aier.beidou.ui.videocompress;

public final class CompressVideoViewModel extends com.google.common.reflect.j_2 {
    public CompressVideoViewModel() {
        super(1);
    }
}
