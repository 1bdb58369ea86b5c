/*
 * Immutable value for one home-grid tile; every field is final and set once by the constructor.
 */
package com.dralarix.aier.beidou.ui.main.data;

/**
 * One tile of the home grid: icon, name, short description and the type HomeFunClickListener
 * switches on (1 download, 2 picture, 3 app, 4 QQ, 5 WeChat, 6 duplicate).
 */
public final class HomeFunBean {
    public final int iconRes;
    public final String name;
    public final String desc;
    public final int type;

    public HomeFunBean(int iconRes, String name, String desc, int type) {
        this.iconRes = iconRes;
        this.name = name;
        this.desc = desc;
        this.type = type;
    }
}
