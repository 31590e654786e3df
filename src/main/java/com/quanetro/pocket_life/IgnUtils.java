/*
 * Static helpers for color markup and lenient string-to-int parsing.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.graphics.Color;

public class IgnUtils {

    static public String rgb2hex(Color c) {
        // Each 0–1 channel is scaled by 255 and truncated, so r=0.5 gives 127 (7F); alpha is
        // ignored.
        String s = String.format("[#%02X%02X%02X]", (int)(255 * c.r),
                (int)(255 * c.g), (int)(255 * c.b));
        return s;
    } //rgb2hex

    static public int stringToInt(String str, int default_i) {
        // An empty string returns the default, "true" and "false" map to 1 and 0, and any other
        // non-numeric text makes parseInt throw NumberFormatException.
        if (str.isEmpty()) return default_i;
        if (str.equals("false")) return 0;
        if (str.equals("true")) return 1;
        return Integer.parseInt(str);
    } //stringToInt

}
