package com.huanju.data.content.raw;

/** Stand-in for the content SDK's request origin (which page asks). */
public enum HjRequestFrom {
    hj_gamecenter, hj_gamedetial
}
