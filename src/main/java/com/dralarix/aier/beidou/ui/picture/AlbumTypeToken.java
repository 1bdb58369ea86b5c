/*
 * Final subclass whose no-argument constructor only passes 1 to its superclass constructor.
 */
package com.dralarix.aier.beidou.ui.picture;

public final class AlbumTypeToken extends com.google.common.reflect.j_2 {
    public AlbumTypeToken() {
        super(1);
    }
}
