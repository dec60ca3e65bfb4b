/*
 * Encodes bytes as standard Base64 with '=' padding, turning each three input bytes into four
 * output characters, with spaces used as group separators.
 */
package com.zaltavia.statistics.util;

public class Base64Encoder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    // Inserts a space after every 15 four-character groups.
    public static String encode(byte[] data) {
        int start = 0;
        int len = data.length;
        // The capacity is only an estimate; StringBuffer grows as needed.
        StringBuffer buf = new StringBuffer(data.length * 3 / 2);

        int end = len - 3;
        int index = 0;
        int i = start;
        while (i <= end) {
            int count = index;
            // Example: bytes 0x4D 0x61 0x6E give d = 0x4D616E, split into the 6-bit indexes 19,
            // 22, 5 and 46, which encode to "TWFu".
            int d = (0xff & data[i]) << 16 | (0xff & data[i + 1]) << 8
                    | 0xff & data[i + 2];
            buf.append(ALPHABET[(d >> 18 & 0x3f)]);
            buf.append(ALPHABET[(d >> 12 & 0x3f)]);
            buf.append(ALPHABET[(d >> 6 & 0x3f)]);
            buf.append(ALPHABET[(d & 0x3f)]);
            i += 3;
            index = count + 1;
            if (count < 14)
                continue;
            index = 0;
            // The space follows the 15th group even when no data comes after it, so a 45-byte
            // input ends with a space.
            buf.append(" ");
        }
        // Two leftover bytes fill 16 bits and give three characters plus one '='; one leftover
        // byte gives two characters plus "==".
        if (i == start + len - 2) {
            int d = (0xff & data[(start + len - 2)]) << 16 | (0xff & data[(start + len - 1)]) << 8;
            buf.append(ALPHABET[(d >> 18 & 0x3f)]);
            buf.append(ALPHABET[(d >> 12 & 0x3f)]);
            buf.append(ALPHABET[(d >> 6 & 0x3f)]);
            buf.append("=");
        } else if (i == start + len - 1) {
            int d = (0xff & data[(start + len - 1)]) << 16;
            buf.append(ALPHABET[(d >> 18 & 0x3f)]);
            buf.append(ALPHABET[(d >> 12 & 0x3f)]);
            buf.append("==");
        }
        return buf.toString();
    }

    public static String encode(String str) {
        // getBytes uses the platform default charset, so non-ASCII text can encode differently on
        // different platforms.
        return encode(str.getBytes());
    }
}
