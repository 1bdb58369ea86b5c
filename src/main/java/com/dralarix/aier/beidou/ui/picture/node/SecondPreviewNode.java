/*
 * Leaf node describing one previewable file (title, path, time, MIME type, File, rotation, video
 * flag, selection and hidden flags) that can be passed around as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order, since Parcel reads are positional.
 * selected and hidden are not parcelled, so a copy rebuilt from a Parcel has both false.
 */
package com.dralarix.aier.beidou.ui.picture.node;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * 预览
 */
public class SecondPreviewNode extends BaseNode implements Parcelable, Serializable {

    public String title;
    public String path;
    public long lastModified;
    public String mimeType;
    public File file;
    public boolean selected;
    public boolean hidden;

    public int rotation;
    public boolean isVideo;


    public SecondPreviewNode() {

    }

    public SecondPreviewNode(Parcel in) {
        title = in.readString();
        path = in.readString();
        lastModified = in.readLong();
        mimeType = in.readString();
        // readSerializable returns the File stored by writeSerializable, and a null file comes
        // back as null.
        file = (File) in.readSerializable();
        rotation = in.readInt();
        // The flag travels as one byte, 1 for true; any nonzero byte reads back as true.
        isVideo = in.readByte() != 0;
    }

    public static final Creator<SecondPreviewNode> CREATOR = new Creator<SecondPreviewNode>() {
        @Override
        public SecondPreviewNode createFromParcel(Parcel in) {
            return new SecondPreviewNode(in);
        }

        @Override
        public SecondPreviewNode[] newArray(int size) {
            return new SecondPreviewNode[size];
        }
    };


    @Override
    public final List<BaseNode> getChildNode() {
        return null;
    }

    @Override
    public final int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(lastModified);
        dest.writeString(mimeType);
        dest.writeSerializable(file);
        dest.writeInt(rotation);
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

}
