/*
 * Reads big- or little-endian 2-, 4- and 8-byte integers from a byte array. Each read method first
 * reorders the bytes so the most significant comes first, then the bytesTo methods build the value
 * with shifts and masks.
 */
package unnamed;

import java.nio.ByteOrder;

public class ByteUtils {
   /**
    * Any order other than LITTLE_ENDIAN, null included, is read as big-endian; the buffer must
    * hold four bytes from offset or indexing throws ArrayIndexOutOfBoundsException.
    */
   public static int readInt(byte[] buffer, int offset, ByteOrder order){
       byte b1;
       byte b2;
       byte b3;
       byte b4;
       if(order==ByteOrder.LITTLE_ENDIAN){
           b1=buffer[offset+3];
           b2=buffer[offset+2];
           b3=buffer[offset+1];
           b4=buffer[offset];
       }else{
           b1=buffer[offset];
           b2=buffer[offset+1];
           b3=buffer[offset+2];
           b4=buffer[offset+3];
       }
       return bytesToInt(b1,b2,b3,b4);
   }
    public static long readLong(byte[] buffer, int offset, ByteOrder order){
        byte b1;
        byte b2;
        byte b3;
        byte b4;
        byte b5;
        byte b6;
        byte b7;
        byte b8;
        if(order==ByteOrder.LITTLE_ENDIAN){
            b1=buffer[offset+7];
            b2=buffer[offset+6];
            b3=buffer[offset+5];
            b4=buffer[offset+4];
            b5=buffer[offset+3];
            b6=buffer[offset+2];
            b7=buffer[offset+1];
            b8=buffer[offset];
        }else{
            b1=buffer[offset];
            b2=buffer[offset+1];
            b3=buffer[offset+2];
            b4=buffer[offset+3];
            b5=buffer[offset+4];
            b6=buffer[offset+5];
            b7=buffer[offset+6];
            b8=buffer[offset+7];
        }
        return bytesToLong(b1,b2,b3,b4,b5,b6,b7,b8);
    }
    public static short readShort(byte[] buffer, int offset, ByteOrder order){
        byte b1;
        byte b2;
        if(order==ByteOrder.LITTLE_ENDIAN){
            b1=buffer[offset+1];
            b2=buffer[offset];
        }else{
            b1=buffer[offset];
            b2=buffer[offset+1];
        }
        return bytesToShort(b1,b2);
    }
    /**
     * Masking each byte with 0xFF stops sign extension: 0x12,0x34,0x56,0x78 gives 0x12345678, and
     * 0xFF,0xFF,0xFF,0xFE gives -2.
     */
    public static int bytesToInt(byte b1, byte b2, byte b3,byte b4) {
        return ((b1 & 0xFF) << 24)
                | ( (b2 & 0xFF) << 16)
                | ((b3 & 0xFF) << 8)
                | ( (b4 & 0xFF));
    }

    public static long bytesToLong(byte b1,byte b2,byte b3,byte b4,byte b5,byte b6,byte b7,byte b8) {
        // The low half is masked to 32 bits so a negative int cannot set the high bits; a high
        // half of 1 and a low half of -1 yield 0x00000001FFFFFFFF.
        return (bytesToInt(b1, b2,b3, b4) & 0xFFFFFFFFFFFFFFFFL) << 32 |
                bytesToInt(b5, b6,b7,b8)&0xFFFFFFFFL;
    }

    public static short bytesToShort(byte b1,byte b2) {
        // b1 is not masked, but the cast to short keeps only the low 16 bits, which drops its sign
        // extension; 0xFF,0xFE gives -2.
        return (short) ((b1 << 8) | (b2 & 0xFF));
    }
}
