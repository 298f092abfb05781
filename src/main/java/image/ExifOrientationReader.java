package image;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class ExifOrientationReader {

   public static final byte[] EXIF_HEADER = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));

   public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

   public final StreamHolder streamHolder;

   public ExifOrientationReader(InputStream is) {
      this.streamHolder = new StreamHolder(is);
   }

   public int getOrientation() throws IOException {
      InputStream is = streamHolder.stream;

      final int SOI = 0xFFD8;
      final int II = 0x4949;
      final int MM = 0x4D4D;

      int magicNumber = is.read() << 8 & 0xff00 | is.read() & 0xff;
      if ((magicNumber & SOI) != SOI && magicNumber != MM && magicNumber != II) {
         return -1;
      }

      // Length of the APP1 segment, or -1 when none is found
      int orientation;
      int bytesRead;

      short marker;
      while (true) {
         if ((short) (is.read() & 0xff) != 0xff) {
            orientation = -1;
            break;
         }

         marker = (short) (is.read() & 0xff);

         if (marker == 0xda || marker == 0xd9) {
            orientation = -1;
            break;
         }

         int length = is.read() << 8 & 0xff00 | is.read() & 0xff;
         length = length - 2;

         final int APP1 = 0xE1;
         if (marker == APP1) {
            orientation = length;
            break;
         }

         bytesRead = length;
         long totalRead = 0L;
         if (bytesRead >= 0L) {
            long remain = bytesRead;
            while (remain > 0L) {
               long bytesSkipped = is.skip(remain);
               if (bytesSkipped <= 0L) {
                  if (is.read() == -1) {
                     break;
                  }
                  bytesSkipped = 1L;
               }
               remain -= bytesSkipped;
            }
            totalRead = bytesRead - remain;
         }

         if (totalRead != bytesRead) {
            orientation = -1;
            break;
         }
      }

      if (orientation < 0) {
         return -1;
      }


      byte[] tiffHeader = new byte[orientation];
      bytesRead = orientation;

      while (true) {
         if (bytesRead > 0) {
            int readResult = is.read(tiffHeader, orientation - bytesRead, bytesRead);
            if (readResult == -1) {
               break;
            } else {
               bytesRead -= readResult;
               continue;
            }
         }
         break;
      }

      int bytesActuallyRead = orientation - bytesRead;
      if (bytesActuallyRead != orientation) {
         return -1;
      }

      if (orientation > EXIF_HEADER.length) {
         bytesRead = 1;
      } else {
         bytesRead = 0;
      }

      if (bytesRead != 0) {
         for (int i = 0; i < EXIF_HEADER.length; i++) {
            if (tiffHeader[i] != EXIF_HEADER[i]) {
               bytesRead = 0;
               break;
            }
         }
      }

      if (bytesRead != 0) {
         ByteBuffer buf = (ByteBuffer) ((Buffer) ByteBuffer.wrap(tiffHeader).order(ByteOrder.BIG_ENDIAN)).limit(orientation);

         if (!hasBytes(buf, 6, 2)) {
            return -1;
         }
         short byteOrderType = buf.getShort(6);


         if (byteOrderType == MM) {
            buf.order(ByteOrder.BIG_ENDIAN);
         } else if (byteOrderType == II) {
            buf.order(ByteOrder.LITTLE_ENDIAN);
         }

         if (!hasBytes(buf, 10, 4)) {
            return -1;
         }
         int ifdOffset = buf.getInt(10);
         if (ifdOffset < 0 || ifdOffset > buf.remaining()) {
            return -1;
         }

         int ifdToRead = 6 + ifdOffset;
         if (!hasBytes(buf, ifdToRead, 2)) {
            return -1;
         }
         short numEntries = buf.getShort(ifdToRead);

         for (int i = 0; i < numEntries; i++) {
            int entryOffset = 2 + ifdToRead + i * 12;
            if (!hasBytes(buf, entryOffset, 12)) {
               return -1;
            }

            short tag = buf.getShort(entryOffset);
            // 274 is the orientation tag
            if (tag == 274) {
               short TIFF_TYPE_LAST = 12;

               short type = buf.getShort(entryOffset + 2);
               if (type >= 1 && type <= TIFF_TYPE_LAST) {
                  int numElements = buf.getInt(entryOffset + 4);
                  if (numElements >= 0) {
                     int valueByteCount = (numElements * BYTES_PER_FORMAT[type]);
                     if (valueByteCount <= 4) {
                        int valueOffset = entryOffset + 8;
                        if (valueOffset >= 0 && valueOffset <= buf.remaining()) {
                           if (valueByteCount >= 0 && valueByteCount + valueOffset <= buf.remaining()) {
                              return buf.getShort(valueOffset);

                           }
                        }


                     }
                  }


               }

            }
         }

         return -1;

      } else {
         return -1;
      }
   }

   private static boolean hasBytes(ByteBuffer buf, int offset, int count) {
      return offset >= 0 && count >= 0 && offset <= buf.remaining() && buf.remaining() - offset >= count;
   }

   public static final class StreamHolder {
      public final InputStream stream;

      public StreamHolder(InputStream stream) {
         this.stream = stream;
      }
   }
}
