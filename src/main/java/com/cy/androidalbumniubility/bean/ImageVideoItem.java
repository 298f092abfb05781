/*
 * Holds one media-store entry (path, times, id, type and shape) and carries it between components
 * as either Serializable or Parcelable. Its Identifiable id is the path, while equality and hash
 * use every field. The parcel writer and CREATOR must handle the fields in the same order.
 */
package com.cy.androidalbumniubility.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import media.model.Identifiable;

public class ImageVideoItem implements Identifiable, Serializable, Parcelable
{
    /**
     * 条目实际路径
     */
    public String path = "";
    /**
     * 最后修改时间
     */
    public long modifiedTime;
    /**
     * 媒体库中的 _ID
     */
    public long mediaId;

    /**
     * 持续时间
     */
    public long duration;
    /**
     * MIME 类型
     */
    public String mimeType;
    /**
     * 是否为视频
     */
    public boolean isVideo = false;
    /**
     * 宽和高的比例
     */
    public float aspectRatio;



    /**
     * Two items with the same path but a different modifiedTime share an id, yet they are not
     * equal.
     */
    @Override
    public String getId()
    {
        return path;
    }



    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        // equals() compares every field, isVideo included, so a change to any field changes
        // equality. hashCode reads the same fields.
        if(o == null || getClass() != o.getClass()) return false;
        ImageVideoItem that = (ImageVideoItem) o;
        // Float.compare treats two NaN ratios as equal and 0.0 and -0.0 as different, which
        // matches how the boxed Float in hashCode behaves.
        return modifiedTime == that.modifiedTime
                && mediaId == that.mediaId && duration == that.duration
                && isVideo == that.isVideo
                && Float.compare(that.aspectRatio, aspectRatio) == 0
                && Objects.equals(path, that.path) &&
                Objects.equals(mimeType, that.mimeType);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(path, modifiedTime, mediaId, duration, mimeType, isVideo, aspectRatio);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Fields are written in the order path, modifiedTime, mediaId, duration, mimeType,
        // isVideo, aspectRatio, and createFromParcel reads them back in that order. A new field
        // must be added at the same place in both.
        dest.writeString(path);
        dest.writeLong(modifiedTime);
        dest.writeLong(mediaId);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        // The boolean travels as one byte, 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte(isVideo ? (byte) 1 : (byte) 0);
        dest.writeFloat(aspectRatio);
    }

    /**
     * Parcelable requires this public static field named CREATOR in order to rebuild items.
     */
    public static final Parcelable.Creator<ImageVideoItem> CREATOR = new Parcelable.Creator<ImageVideoItem>()
    {
        @Override
        public ImageVideoItem createFromParcel(Parcel source)
        {
            ImageVideoItem imageVideoItem = new ImageVideoItem();
            imageVideoItem.path = source.readString();
            imageVideoItem.modifiedTime = source.readLong();
            imageVideoItem.mediaId = source.readLong();
            imageVideoItem.duration = source.readLong();
            imageVideoItem.mimeType = source.readString();
            imageVideoItem.isVideo = source.readByte() != 0;
            imageVideoItem.aspectRatio = source.readFloat();
            return imageVideoItem;
        }

        @Override
        public ImageVideoItem[] newArray(int size)
        {
            return new ImageVideoItem[size];
        }
    };

    /**
     * Changing path changes getId, equals and hashCode, so an item should not be changed while it
     * sits in a hash-based set or map.
     */
    public void setPath(String path)
    {
        this.path = path;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public long getModifiedTime()
    {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime)
    {
        this.modifiedTime = modifiedTime;
    }

    public void setMediaId(long mediaId)
    {
        this.mediaId = mediaId;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public void setVideo(boolean isVideo)
    {
        this.isVideo = isVideo;
    }
}
