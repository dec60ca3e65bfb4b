/*
 * Converts text to and from uppercase hexadecimal through its UTF-8 bytes. encode turns each byte
 * into two hex characters, and decode pairs characters back into bytes and reads them as UTF-8.
 * Both catch the checked encoding exception and fall back to an empty string. decode throws a
 * RuntimeException on an odd length, or on a non-hex character found by toDigit. main runs one
 * round trip and prints the three strings.
 */
package com.obtatec.account.sdk.core.utils;

import java.io.UnsupportedEncodingException;

public class Hex {

    /**
     * The index is a nibble value from 0 to 15, so each position holds the character for that
     * value.
     */
    private static final char[] DIGITS_UPPER = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static final String encode(String inputString) {
        try {
            byte[] data = inputString.getBytes("utf-8");
            final int l = data.length;
            // The output has two characters per byte; an empty input gives an empty array and an
            // empty string.
            final char[] out = new char[l << 1];// 数组长度为l的2倍
            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) { // 每个字节转换为低4位和高4位的2个字符，表示2位16进制数
                // Masking with 0xF0 before the unsigned shift keeps the index in 0..15 even for
                // negative bytes; e.g. byte 0xE5 (-27) gives high index 14 'E' and low index 5, so
                // "E5".
                out[j++] = DIGITS_UPPER[(0xF0 & data[i]) >>> 4];
                out[j++] = DIGITS_UPPER[0x0F & data[i]];
            }
            return new String(out);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final String decode(String inputString) {
        if (inputString == null) {
            return "";
        }
        try {
            char[] data = inputString.toCharArray();
            final int len = data.length;

            // Each byte needs two characters, so an odd count cannot be decoded.
            if ((len & 0x01) != 0) {
                throw new RuntimeException("Odd number of characters.");
            }

            final byte[] out = new byte[len >> 1];

            // two characters form the hex value.
            for (int i = 0, j = 0; j < len; i++) {
                // j advances twice per output byte and the first character is the high nibble;
                // e.g. "4a" gives 4<<4 | 10 = 74.
                int f = toDigit(data[j], j) << 4;
                j++;
                f = f | toDigit(data[j], j);
                j++;
                out[i] = (byte) (f & 0xFF);
            }
            // String's UTF-8 decoder replaces malformed byte sequences rather than failing.
            return new String(out, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static int toDigit(final char ch, final int index) {
        // Character.digit accepts both upper and lowercase letters, so decode also takes lowercase
        // input that encode never produces.
        final int digit = Character.digit(ch, 16);// returns the numeric value
                                                  // of the character in
                                                  // specified radix
        if (digit == -1) {
            // index is the character's position in the input string, which locates the bad
            // character.
            throw new RuntimeException("Illegal hexadecimal character " + ch
                    + " at index " + index);
        }
        return digit;
    }

    public static void main(String[] args) {
        String str = "待转换字符串";
        String encode = encode(str);
        String decode = decode(encode);
        System.out.println("转换前：" + str);
        System.out.println("转换后：" + encode);
        System.out.println("还原后：" + decode);

    }
}
