/*
 * Creates the panel's four fonts from the bundled OpenSans files and keeps them in static fields,
 * each size being a base size times PocketLife.SCALE_Y. init reads SCALE_Y and Gdx.files, so it
 * has to run after both are ready.
 */
package com.quanetro.pocket_life.icypanel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.SmartFontGenerator;

/**
 * Fonts of the panel, made the way graphics/Fonts makes its own; null until init() runs.
 */
public class IcyPanel_Fonts {

    public static BitmapFont OpenSans_Bold_14;
    public static BitmapFont OpenSans_Bold_18;
    public static BitmapFont OpenSans_Regular_24;
    public static BitmapFont OpenSans_ExtraBold_24;

    public static void init(){
        SmartFontGenerator fontGen = new SmartFontGenerator();

        // The cast truncates: with SCALE_Y at 1.6, a base of 14 gives 22 px and a base of 24 gives
        // 38 px. The name argument is built from the same size.
        OpenSans_Bold_14 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Bold.ttf"),"OpenSans_Bold_" + (int)(PocketLife.SCALE_Y * 14), (int)(PocketLife.SCALE_Y * 14));
        OpenSans_Bold_18 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Bold.ttf"),"OpenSans_Bold_" + (int)(PocketLife.SCALE_Y * 18), (int)(PocketLife.SCALE_Y * 18));
        OpenSans_Regular_24 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-Regular.ttf"),"OpenSans_Regular_" + (int)(PocketLife.SCALE_Y * 24), (int)(PocketLife.SCALE_Y * 24));
        OpenSans_ExtraBold_24 = fontGen.createFont(Gdx.files.internal("fonts/OpenSans-ExtraBold.ttf"),"OpenSans_ExtraBold_" + (int)(PocketLife.SCALE_Y * 24), (int)(PocketLife.SCALE_Y * 24));
    }
}
