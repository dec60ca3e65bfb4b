/*
 * Copies the given user id text to the clipboard, then shows a confirmation toast.
 */
package com.obtatec.gameservice.utils;

public class SdkAccountNotifier {

    public static void sendAccountInfo(String channelType, String userIdName) {
        // 复制到剪贴板
        GameUtils.copyToClipboard(userIdName);
        // 消息提示
        ToastUtil2.show2(ResourceIds.StringIds.copyOK);
    }
}
