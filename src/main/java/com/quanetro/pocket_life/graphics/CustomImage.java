package com.quanetro.pocket_life.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An Image that keeps the region it was made from, so its pixels can be read back.
 */
public class CustomImage extends Image {
    private final TextureRegion textureRegion;

    public CustomImage(TextureRegion region) {
        super(region);
        this.textureRegion = region;
    }

    public CustomImage(Texture texture) {
        this(new TextureRegion(texture));
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }
}
