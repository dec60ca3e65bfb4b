package com.obtatec.gsp;

/**
 * SDK 的类型设置，在 {@link GnCommplatform#init(android.content.Context, GnEType, String)} 时传入。
 */
public enum GnEType {
    /**
     * 游戏类
     */
    GAME(1),

    /**
     * 通用类
     */
    COMMON(2),

    /**
     * 单机游戏类
     */
    GAME_STANDALONE(3);

    private final int value;

    public int getValue() {
        return value;
    }

    GnEType(int value) {
        this.value = value;
    }

}
