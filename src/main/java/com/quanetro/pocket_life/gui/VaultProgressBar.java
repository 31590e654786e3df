/*
 * Draws a vault image that fills from the bottom in proportion to current over max, over a
 * slightly larger dark backdrop. setVaultData supplies the two values, and every draw uses the
 * latest ones.
 */
package com.quanetro.pocket_life.gui;

import static com.quanetro.pocket_life.graphics.TextureManager.vault;
import static com.quanetro.pocket_life.graphics.TextureManager.vaultBlack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class VaultProgressBar extends Actor {
    private float max, current;

    public VaultProgressBar() {
        max = 0f;
        current = 0f;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The backdrop is 1.03125 times the bar and centred on it. A 64-unit bar gets a 66-unit
        // backdrop shifted 1 unit each way.
        vaultBlack.setSize(getWidth() * 1.03125f, getHeight() * 1.03125f);
        vaultBlack.setPosition(getX() - (vaultBlack.getWidth() - getWidth()) / 2, getY() - (vaultBlack.getHeight() - getHeight()) / 2);
        vaultBlack.draw(batch, alpha);

        batch.setColor(Color.WHITE);

        // With either value at zero only the backdrop shows, which also avoids dividing by a zero
        // max.
        if (max == 0 || current == 0) {
            return;
        }

        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);

        // The drawn height is the bar height times the fill ratio. The source region is moved down
        // by regionWidth times (1 - ratio) and takes regionWidth times ratio rows, so only the
        // lower part of the image shows. At a ratio of 0.25, the bottom quarter is drawn at a
        // quarter of the height.
        batch.draw(vault.getTexture(), getX(), getY(), getWidth() / 2, getHeight() / 2,
                getWidth(), getHeight() * (current / max),
                getScaleX(), getScaleY(), 0f,
                vault.getRegionX(), (int) (vault.getRegionY() + vault.getRegionWidth() * (1f - (current / max))),
                vault.getRegionWidth(), (int) (vault.getRegionWidth() * (current / max)),
                false, false);

        // Alpha is set back to 1 so the batch color does not carry into later draws.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);

        super.draw(batch, alpha);
    }

    /**
     * left is stored as the current fill amount.
     */
    public void setVaultData(int left, int max) {
        this.current = left;
        this.max = max;
    }
}
