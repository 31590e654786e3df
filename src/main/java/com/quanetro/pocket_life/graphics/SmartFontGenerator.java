/*
 * Turns a TrueType file into a BitmapFont of one pixel size with FreeType, using linear filtering
 * for both shrinking and enlarging so the glyphs stay smooth when drawn scaled.
 */
package com.quanetro.pocket_life.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Makes a BitmapFont of the given pixel size from a TrueType file with FreeType.
 */
public class SmartFontGenerator {

    public BitmapFont createFont(FileHandle fontFile, String fontName, int fontSize) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = fontSize;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        BitmapFont font = generator.generateFont(parameter);
        // The generator is needed only while generating, since the returned font keeps its own
        // glyph textures, so it is released here.
        generator.dispose();
        return font;
    }
}
