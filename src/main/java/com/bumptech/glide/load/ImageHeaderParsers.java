/*
 * Asks each header parser in list order for an image's orientation or type and returns the first
 * answer that is not -1 or UNKNOWN. A stream is marked once and reset after every parser, and a
 * buffer is rewound to position 0, so each parser reads the header from the first byte. An empty
 * list or a null source gives -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Runs a list of header parsers over one stream or buffer and returns the first answer that is not
 * the "unknown" value. It copies Glide's own ImageHeaderParserUtils, which Glide uses; nothing in
 * the app calls this copy.
 */
public final class ImageHeaderParsers {
    /**
     * Returns -1 for a null stream, or when no parser knows the orientation. A stream without mark
     * support is wrapped in a RecyclableBufferedInputStream whose buffer comes from bufferPool. If
     * a parser throws, the stream is still reset, but the exception ends the loop and later
     * parsers are not tried.
     */
    public static int getOrientation(@NonNull ArrayList list, @Nullable InputStream inputStream, @NonNull ArrayPool bufferPool) throws IOException {
        InputStream markableStream;
        if (inputStream == null) {
            return -1;
        }
        if (inputStream.markSupported()) {
            markableStream = inputStream;
        } else {
            markableStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        }
        // The read limit is 5242880 bytes (5 MiB). If a parser reads further, the mark may become
        // invalid, and reset then need not succeed.
        markableStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(markableStream, bufferPool);
            } finally {
                // The reset sits in finally, so the next parser and the caller see the stream at
                // the marked start even after a parser has read part of it.
                markableStream.reset();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Uses the same mark, try and reset loop as getOrientation, but asks each parser for an
     * ImageType.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull ArrayList list, @Nullable InputStream inputStream, @NonNull ArrayPool bufferPool) throws IOException {
        InputStream markableStream;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (inputStream.markSupported()) {
            markableStream = inputStream;
        } else {
            markableStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        }
        markableStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            ImageHeaderParser.ImageType imageType;
            try {
                imageType = parser.getType(markableStream);
            } finally {
                markableStream.reset();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * After each parser the position goes to 0, not back to where it was on entry. A buffer passed
     * in at position 10 comes back at 0 once any parser has run. The call goes through Buffer so
     * that it binds to Buffer.position(int) and not to the covariant ByteBuffer override.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull ArrayList list, @Nullable ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            ImageHeaderParser.ImageType imageType;
            try {
                imageType = parser.getType(byteBuffer);
            } finally {
                ((Buffer) byteBuffer).position(0);
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
