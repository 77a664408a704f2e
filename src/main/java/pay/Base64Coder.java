/*
 * Standard Base64 encoding of byte arrays and decoding of strings, using the alphabet A–Z, a–z,
 * 0–9, '+' and '/' with '=' padding. A static block fills ENCODE_TABLE with the 64 characters and
 * DECODE_TABLE with their 6-bit values. encode works in 3-byte groups and pads the last one.
 * decode strips whitespace, reads 4-character groups and checks every character and the final
 * padding, returning null instead of throwing on malformed input.
 */
package pay;

/**
 * 
 * <p>
 * ClassName: Base64Coder
 * </p>
 * <p>
 * Description: Base64编码类
 * </p>
 * 
 */
public final class Base64Coder {

    /** 填充字符 */
    private static char             PAD                        = '=';

    // 编码表
    private static byte []          DECODE_TABLE               = new byte [128];
    private static char []          ENCODE_TABLE               = new char [64];
    static {
        // Every entry starts at -1 so that only alphabet characters get a value; '=' stays -1, so
        // isBase64Char rejects it.
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    private static boolean isPad(char ch) {
        return ch == PAD;
    }

    private static boolean isBase64Char(char ch) {
        // Chars at 128 or above would index past DECODE_TABLE, so they are rejected before the
        // lookup.
        return ch < 128 ? DECODE_TABLE[ch] != -1 : false;
    }

    public static String encode(byte []in) {
        if (in == null) {
            return null;
        }
        int iOff = 0;
        int iLen = in.length;

        // Output length comes from the input bit count: each 24 bits become four characters, and a
        // partial group becomes four characters with padding. Example: 4 bytes give 32 bits, which
        // is one full group with 8 bits left, so oLen is 8.
        int oDataLen = iLen * 8;
        if (oDataLen == 0) {
            return "";
        }

        int ioff = oDataLen % 24;
        int fullGroups = oDataLen / 24;

        int oLen = ioff == 0 ? fullGroups * 4 : fullGroups * 4 + 4;

        char []out = new char [oLen];

        int ip = iOff;
        int op = 0;
        // only complete 3-byte groups here; the remainder is handled below
        for (int g = 0; g < fullGroups; g++) {

            // Example: "Man" is 77, 97, 110, giving 19 ('T'), 6 | 1<<4 = 22 ('W'), 1 | 1<<2 = 5
            // ('F') and 110 & 0x3f = 46 ('u'), so the result is "TWFu".
            byte i0 = in[ip++], i1 = in[ip++], i2 = in[ip++];
            // low 4 bits from i1
            byte l1 = (byte) (i1 & 0x0f);
            // low 2 bits from i0
            byte l0 = (byte) (i0 & 0x03);

            // Java bytes are signed and >> sign-extends, so for a negative byte the XOR clears the
            // copied sign bits and leaves only the shifted-down bits. Example: for 0x80, the low
            // byte of 0x80 >> 2 is 0xE0, and XOR 0xC0 gives 0x20, which is 32. Masks 0xF0 and 0xFC
            // do the same for the 4- and 6-bit shifts.
            byte i3 = (i0 & (~0x7f)) == 0 ? (byte) (i0 >> 2) : (byte) ((i0 >> 2) ^ 0xc0);
            byte i4 = (i1 & (~0x7f)) == 0 ? (byte) (i1 >> 4) : (byte) ((i1 >> 4) ^ 0xf0);
            byte i5 = (i2 & (~0x7f)) == 0 ? (byte) (i2 >> 6) : (byte) ((i2 >> 6) ^ 0xfc);
            // high 6 bits of byte 0
            out[op++] = ENCODE_TABLE[i3];
            // low 2 bits of byte 0 and high 4 bits of byte 1
            out[op++] = ENCODE_TABLE[i4 | (l0 << 4)];
            // low 4 bits of byte 1 and high 2 bits of byte 2
            out[op++] = ENCODE_TABLE[i5 | (l1 << 2)];
            // low 6 bits of byte 2
            out[op++] = ENCODE_TABLE[i2 & 0x3f];
        }
        // With one byte left over, its bits fill one character and the top of a second character
        // whose low four bits are zero, followed by two pads.
        if (oDataLen % 24 == 8) {
            byte i0 = in[ip++];
            // low 2 bits from i0
            byte l0 = (byte) (i0 & 0x03);
            byte i3 = (i0 & (~0x7f)) == 0 ? (byte) (i0 >> 2) : (byte) ((i0 >> 2) ^ 0xc0);
            out[op++] = ENCODE_TABLE[i3];
            out[op++] = ENCODE_TABLE[ (l0 << 4)];
            // pad with two '=' characters
            out[op++] = PAD;
            out[op++] = PAD;
        }
        else if (oDataLen % 24 == 16) {
            // With two bytes left over, their 16 bits fill two characters and four bits of a
            // third, followed by one pad.
            byte i0 = in[ip++], i1 = in[ip++];
            // low 4 bits from i1
            byte l1 = (byte) (i1 & 0x0f);
            // low 2 bits from i0
            byte l0 = (byte) (i0 & 0x03);

            byte i3 = (i0 & (~0x7f)) == 0 ? (byte) (i0 >> 2) : (byte) ((i0 >> 2) ^ 0xc0);
            byte i4 = (i1 & (~0x7f)) == 0 ? (byte) (i1 >> 4) : (byte) ((i1 >> 4) ^ 0xf0);
            out[op++] = ENCODE_TABLE[i3];
            out[op++] = ENCODE_TABLE[i4 | (l0 << 4)];
            out[op++] = ENCODE_TABLE[ (l1 << 2)];

            out[op++] = PAD;
        }
        return new String(out);
    }

    public static byte []decode(String str) {
        if (str == null) {
            return null;
        }
        char []iArray = str.toCharArray();
        int iOff = 0;
        // Whitespace is compacted out of the char array in place, so only the first iLen chars are
        // read afterwards. A count not divisible by four returns null.
        int iLen = removeWhitespace(iArray);

        if ((iLen % 4) != 0) {
            return null;
        }
        int groups = iLen / 4; // number of 4-char groups
        if (groups == 0) {
            return new byte [0];
        }

        byte []oArray = new byte [groups * 3];

        int ip = iOff;
        int op = 0;

        // Every group except the last must be four alphabet characters, so a pad here returns
        // null. Because every value is below 64, b1 >> 4 is b1's top two bits, and the byte casts
        // drop any bits shifted past eight.
        for (int i = 0; i < groups - 1; i++) {
            char i0 = iArray[ip++];
            char i1 = iArray[ip++];
            char i2 = iArray[ip++];
            char i3 = iArray[ip++];
            if (!isBase64Char(i0) || !isBase64Char(i1) || !isBase64Char(i2) || !isBase64Char(i3)) {
                return null;
            }
            byte b0 = DECODE_TABLE[i0];
            byte b1 = DECODE_TABLE[i1];
            byte b2 = DECODE_TABLE[i2];
            byte b3 = DECODE_TABLE[i3];

            oArray[op++] = (byte) (b0 << 2 | b1 >> 4);
            oArray[op++] = (byte) ( ( (b1 & 0xf) << 4) | ( (b2 >> 2) & 0xf));
            oArray[op++] = (byte) (b2 << 6 | b3);

        }

        // Handle final group of 4 chars, w/padding
        byte lastBuff[] = null;
        char i0 = iArray[ip++];
        char i1 = iArray[ip++];
        if (!isBase64Char(i0) || !isBase64Char(i1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[i0];
        byte b1 = DECODE_TABLE[i1];

        char i2 = iArray[ip++];
        char i3 = iArray[ip++];

        if (isBase64Char(i2) && isBase64Char(i3)) {
            byte b2 = DECODE_TABLE[i2];
            byte b3 = DECODE_TABLE[i3];
            oArray[op++] = (byte) (b0 << 2 | b1 >> 4);
            oArray[op++] = (byte) ( ( (b1 & 0xf) << 4) | ( (b2 >> 2) & 0xf));
            oArray[op++] = (byte) (b2 << 6 | b3);

            return oArray;
        }
        else if (isPad(i2) && isPad(i3)) {
            // "==" carries one byte, and the low four bits of b1 must be zero. Example: "TQ=="
            // gives 19 and 16; 16 & 0xf is 0, and 19 << 2 | 16 >> 4 = 77.
            if ( (b1 & 0xf) != 0) {
                return null;
            }

            lastBuff = new byte [ (groups - 1) * 3 + 1];
            System.arraycopy(oArray, 0, lastBuff, 0, (groups - 1) * 3);
            lastBuff[op] = (byte) (b0 << 2 | b1 >> 4);
            return lastBuff;
        }
        else if (!isPad(i2) && isPad(i3)) {
            byte b2 = DECODE_TABLE[i2];
            // A single trailing pad carries two bytes, and the low two bits of b2 must be zero.
            if ( (b2 & 3) != 0) {
                return null;
            }
            lastBuff = new byte [ (groups - 1) * 3 + 2];
            System.arraycopy(oArray, 0, lastBuff, 0, (groups - 1) * 3);
            lastBuff[op++] = (byte) (b0 << 2 | b1 >> 4);
            lastBuff[op++] = (byte) ( ( (b1 & 0xf) << 4) | ( (b2 >> 2) & 0xf));
            return lastBuff;
        }
        else {
            return null;
        }

    }

    /**
     * Moves non-whitespace characters to the front of data in order and returns their count; the
     * tail keeps stale characters.
     */
    private static int removeWhitespace(char []data) {
        if (data == null) {
            return 0;
        }

        // count characters that's not whitespace
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
