package com.tencent.wxop.stat;

/**
 * Stand-in for the analytics library's game user (world, account, level); the library can't be
 * had. Called members only.
 */
public class StatGameUser implements Cloneable {
    private String worldName;
    private String account;
    private String level;

    public String getWorldName() {
        return worldName;
    }

    public String getAccount() {
        return account;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public StatGameUser clone() {
        try {
            return (StatGameUser) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
