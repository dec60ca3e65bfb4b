/*
 * Implements RC4 over a fixed key. The static block runs the key schedule once into sBox, and each
 * crypt call works on a copy of that table, so every call starts from the same keystream. Because
 * the output is the input XORed with that keystream, crypt(crypt(x)) returns x.
 */
package com.zaltavia.statistics.util;

public class Rc4Cipher {
    private final static String PASSWD_STR = "RC4_KEY_PLACEHOLDER";
    private static final byte[] sBox = new byte[256];
    static {
    	byte[] passwd = PASSWD_STR.getBytes();
        for (int i = 0; i < 256; i++) {
            sBox[i] = (byte) i;
        }
        int i = 0, j = 0;
        if(passwd == null || passwd.length == 0)
        	throw null;
        for (i = 0; i < 256; i++) {
        	// Key scheduling: j accumulates key bytes and table values masked to 0..255, and then
        	// entries i and j are swapped.
        	j = (j + ((int)passwd[i % passwd.length] & 0xff) + ((int)sBox[i] & 0xff)) & 0xff;
            byte tmp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = tmp;
        }
    }

    public static byte[] crypt(byte[] data) {
    	int i = 0, j = 0, t = 0;
    	byte tmp = 0;
    	byte[] rsBox = new byte[256];
    	// The copy keeps the shared sBox unchanged, so concurrent or repeated calls do not disturb
    	// each other's keystream.
    	System.arraycopy(sBox, 0, rsBox, 0, 256);
        if (data == null) {
            return null;
        }
        byte[] result = new byte[data.length];
        for (int k = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + ((int)rsBox[i] & 0xff)) & 0xff;
            tmp = rsBox[i];
            rsBox[i] = rsBox[j];
            rsBox[j] = tmp;
            
            t = (((int)rsBox[i] & 0xff) + ((int)rsBox[j] & 0xff)) & 0xff;
            result[k] =  (byte) (data[k] ^ rsBox[t]);
        }
        return result;
    }
}
