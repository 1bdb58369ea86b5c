/*
 * Holds one preview cell in a category group: either a real file with its name, size text, path,
 * category and the category's file count, or an empty placeholder that fills out the row. It has
 * no children and can be written to and rebuilt from a Parcel in a fixed field order.
 */
package com.dralarix.aier.beidou.ui.special.deep;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class PreviewNode extends BaseNode implements Parcelable {

    public String filePath;
    public String fileName;
    public String fileSize;
    public int category;
    public boolean isLast;
    /**
     * True for entries made by the seven-argument constructor; fillPreviews sets it to false for
     * real files.
     */
    public boolean placeholder;
    /**
     * The category's stored file total, copied into every real preview of that group.
     */
    public int fileCount;

    // Builds an empty placeholder entry; the arguments are not used
    public PreviewNode(String filePath, String fileName, String fileSize, int fileCount, int position, boolean isLast, boolean placeholder) {
        this.fileName = "";
        this.fileSize = "";
        this.filePath = "";
        this.category = 0;
        this.fileCount = 0;
        this.isLast = false;
        this.placeholder = true;
    }

    public PreviewNode() {
    }

    @Override
    public final List<BaseNode> getChildNode() {
        // Null marks a leaf, so the node adapter expands nothing under a preview.
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; placeholder is not written, so a
        // rebuilt copy has it false.
        dest.writeString(this.fileName);
        dest.writeString(this.fileSize);
        dest.writeString(this.filePath);
        dest.writeInt(this.fileCount);
        dest.writeByte((byte) (this.isLast ? 1 : 0));
        dest.writeInt(this.category);
    }

    public PreviewNode(Parcel in) {
        this.fileName = in.readString();
        this.fileSize = in.readString();
        this.filePath = in.readString();
        this.fileCount = in.readInt();
        this.isLast = in.readByte() != 0;
        this.category = in.readInt();
    }

    public static final Parcelable.Creator<PreviewNode> CREATOR = new Parcelable.Creator<PreviewNode>() {
        @Override
        public PreviewNode createFromParcel(Parcel source) {
            return new PreviewNode(source);
        }

        @Override
        public PreviewNode[] newArray(int size) {
            return new PreviewNode[size];
        }
    };
}
