/*
 * Heads one category group in the deep-clean list and carries its title, description, type code,
 * total byte size and folder labels. Its previews and description are kept as children for the
 * node adapter, and its fields can be written to and restored from a Parcel.
 */
package com.dralarix.aier.beidou.ui.special.deep;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class TitleNode extends BaseNode implements Parcelable {
    /**
     * Filled by addChild in the order calls are made; getChildNode returns this list itself.
     */
    public final ArrayList children = new ArrayList();
    public String title;
    public long totalSize;
    public String description;
    public int type;
    public List<String> labels;

    @Override
    public final List<BaseNode> getChildNode() {
        return children;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void addChild(BaseNode node) {
        children.add(node);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; children are not written, so a
        // restored copy starts with none.
        dest.writeString(this.title);
        dest.writeLong(this.totalSize);
        dest.writeString(this.description);
        dest.writeInt(this.type);
        dest.writeStringList(this.labels);
    }

    public TitleNode() {
    }

    public TitleNode(Parcel in) {
        this.title = in.readString();
        this.totalSize = in.readLong();
        this.description = in.readString();
        this.type = in.readInt();
        this.labels = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TitleNode> CREATOR = new Parcelable.Creator<TitleNode>() {
        @Override
        public TitleNode createFromParcel(Parcel source) {
            return new TitleNode(source);
        }

        @Override
        public TitleNode[] newArray(int size) {
            return new TitleNode[size];
        }
    };
}
