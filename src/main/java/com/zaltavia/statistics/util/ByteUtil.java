package com.zaltavia.statistics.util;

public class ByteUtil {

    /**
     * 整数转byte数组，高字节在前，如果填充字节数小于整数真实字节数，将无法完全表示
     *
     * @param res  待转整数
     * @param size 生成byte数组的长度
     * @return 返回一个byte数组
     */
    public static byte[] intToBytes(int res, int size) {
        byte[] targets = new byte[size];
        int temp = res;
        for (int i = 0; i < size; i++) {
            targets[i] = (byte) ((temp >> (size - 1 - i) * 8) & 0xFF);
        }
        return targets;
    }

    /**
     * byte数组转整数
     *
     * @param res 待转byte数组
     * @return 返回整数
     */
    public static int bytesToInt(byte[] res) {
        int targets = 0;
        for (int i = 0; i < res.length; i++) {
            targets = targets + ((res[i] & 0XFF) << (8 * (res.length - 1 - i)));
        }
        return targets;
    }

    /**
     * 长整数转byte数组，低字节在前
     *
     * @param res  待转长整数
     * @param size 生成byte数组的长度
     * @return 返回一个byte数组
     */
    public static byte[] longToBytes(long res, int size) {
        byte[] targets = new byte[size];
        long temp = res;
        for (int i = 0; i < size; i++) {
            targets[i] = (byte) (temp & 0XFF);
            temp = temp >> 8;
        }
        return targets;
    }
}
