package com.zaltavia.statistics.util;

public enum NetworkType {
    TWO_G, THREE_G, FOUR_G, WIFI, UNKNOWN
}
