/*
 * Builds every font the game draws with, once, from three bundled TrueType files, scaling each
 * pixel size by PocketLife.SCALE_Y so text keeps its proportion to the screen height. init must
 * run after SCALE_Y is set and after libGDX has started, because it reads internal files through
 * Gdx.files. Until then every field here is null.
 */
package com.quanetro.pocket_life.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.quanetro.pocket_life.PocketLife;

public class Fonts {

    /**
     * Each field name gives the weight and the unscaled point size, and the actual rendered size
     * depends on SCALE_Y.
     */
    public static BitmapFont OpenSans_Bold_14;
    public static BitmapFont OpenSans_Bold_18;
    public static BitmapFont OpenSans_Bold_24;
    public static BitmapFont OpenSans_Bold_48;
    public static BitmapFont OpenSans_Regular_18;

    public static BitmapFont OpenSans_SemiBold_14;
    public static BitmapFont OpenSans_SemiBold_18;
    public static BitmapFont OpenSans_SemiBold_24;

    public static void init(){
        SmartFontGenerator fontGen = new SmartFontGenerator();

        // The size is truncated to an int, and the same value goes into the font name. For
        // example, SCALE_Y 1.5 gives 36 and the name "OpenSans_Bold_36", while SCALE_Y 0.75 at
        // size 14 gives 10.5, which becomes 10.
        OpenSans_Bold_24 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Bold.ttf"),"OpenSans_Bold_" + (int)(PocketLife.SCALE_Y * 24), (int)(PocketLife.SCALE_Y * 24));
        // Markup lets drawn strings switch colour inline with bracketed colour tags. Every font
        // here turns it on.
        OpenSans_Bold_24.getData().markupEnabled = true;

        OpenSans_SemiBold_14 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-SemiBold.ttf"),"OpenSans_SemiBold_" + (int)(PocketLife.SCALE_Y * 14), (int)(PocketLife.SCALE_Y * 14));
        OpenSans_SemiBold_14.getData().markupEnabled = true;

        OpenSans_Bold_14 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Bold.ttf"),"OpenSans_Bold_"+ (int)(PocketLife.SCALE_Y * 14), (int)(PocketLife.SCALE_Y * 14));
        OpenSans_Bold_14.getData().markupEnabled = true;

        OpenSans_SemiBold_24 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-SemiBold.ttf"),"OpenSans_SemiBold_" + (int)(PocketLife.SCALE_Y * 24), (int)(PocketLife.SCALE_Y * 24));
        OpenSans_SemiBold_24.getData().markupEnabled = true;

        OpenSans_Bold_48 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Bold.ttf"),"OpenSans_Bold_"+ (int)(PocketLife.SCALE_Y * 48), (int)(PocketLife.SCALE_Y * 48));
        OpenSans_Bold_48.getData().markupEnabled = true;

        OpenSans_Bold_18 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Bold.ttf"),"OpenSans_Bold_"+ (int)(PocketLife.SCALE_Y * 18), (int)(PocketLife.SCALE_Y * 18));
        OpenSans_Bold_18.getData().markupEnabled = true;

        // The only font taken from the Regular file, and the only regular weight on offer.
        OpenSans_Regular_18 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Regular.ttf"),"OpenSans_Regular_"+ (int)(PocketLife.SCALE_Y * 18), (int)(PocketLife.SCALE_Y * 18));
        OpenSans_Regular_18.getData().markupEnabled = true;

        OpenSans_SemiBold_18 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-SemiBold.ttf"),"OpenSans_SemiBold_" + (int)(PocketLife.SCALE_Y * 18), (int)(PocketLife.SCALE_Y * 18));
        OpenSans_SemiBold_18.getData().markupEnabled = true;

    }
}
