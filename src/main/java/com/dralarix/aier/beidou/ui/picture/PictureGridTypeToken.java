/*
 * Final subclass holding a class-name tag whose constructor only passes 1 to its superclass.
 */
package com.dralarix.aier.beidou.ui.picture;

public final class PictureGridTypeToken extends com.google.common.reflect.j_2 {
    public final String tag = PictureGridTypeToken.class.getSimpleName();

    public PictureGridTypeToken() {
        super(1);
    }

}
