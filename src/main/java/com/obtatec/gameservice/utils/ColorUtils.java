package com.obtatec.gameservice.utils;

import android.graphics.Color;

public final class ColorUtils {

    public static int fadeColor(float alpha, int color) {

       if (alpha == 1) {
            return color;
        }

        int white = 0xFFFFFFFF;

        final int A = Color.alpha(white) - Color.alpha(color);
        final int R = Color.red(white) - Color.red(color);
        final int G = Color.green(white) - Color.green(color);
        final int B = Color.blue(white) - Color.blue(color);

        int a = (int) (A * alpha);
        int r = (int) (R * alpha);
        int g = (int) (G * alpha);
        int b = (int) (B * alpha);

        return white - Color.argb(a,r ,g, b);
    }

    public static int withAlpha(int color, int alpha) {
        return 0x00FFFFFF & color | (alpha << 24);
    }

    static {
        Color.parseColor("#FFBFBFBF");
    }

}
