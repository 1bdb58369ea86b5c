/*
 * Final subclass that passes 1 to its superclass constructor and keeps a PictureDetailActivity
 * reference plus a class-name tag.
 */
package com.dralarix.aier.beidou.ui.picture;

public final class PictureDetailTypeToken extends com.google.common.reflect.j_2 {
    public final String tag = PictureDetailTypeToken.class.getSimpleName();

    public PictureDetailActivity activity;

    public PictureDetailTypeToken(PictureDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

}
