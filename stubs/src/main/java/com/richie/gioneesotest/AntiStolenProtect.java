package com.richie.gioneesotest;

/** Stand-in for the TEE library's anti-theft switch (see AntAccTeeUtil): 0 is off. */
public class AntiStolenProtect {
    private int protect;

    public int getProtect() {
        return protect;
    }
}
