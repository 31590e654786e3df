/*
 * Builds the panel's shared skin from an atlas that is already loaded and a JSON description,
 * scales its nine-patches by yScale, and exposes the styles, fonts and drawables that
 * IcyPanel_Main reads as static fields. Only the first init call does any work, so the scale
 * passed on that call stays in effect. The fonts in IcyPanel_Fonts must be ready before init,
 * because the styles copy them here.
 */
package com.quanetro.pocket_life.icypanel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class IcyPanel_TextureManager {

    /**
     * Set by the first init call; once it is non-null, later calls return at once.
     */
    private static AssetManager assetManager;

    public static ImageButton.ImageButtonStyle social_discord, social_youtube, social_facebook;

    public static ImageTextButton.ImageTextButtonStyle imageTextButtonStyle_cancel, imageTextButtonStyle_redeem, imageTextButtonStyle_default;

    public static Button.ButtonStyle buttonStyle_x, buttonStyle_icypanel;

    public static NinePatchDrawable panel_bg;

    public static TextField.TextFieldStyle textFieldStyle_default;

    public static Label.LabelStyle OpenSans_Bold_18, OpenSans_Regular_24, OpenSans_ExtraBold_24, OpenSans_Bold_14;

    public static Drawable input_cursor, icypanel_logo, control_icon_gift, attachment;

    public static Skin skin;

    public static void init(AssetManager assetManager, float xScale, float yScale)
    {
        if(IcyPanel_TextureManager.assetManager != null)
            return;

        if(IcyPanel_TextureManager.assetManager == null)
        {
            IcyPanel_TextureManager.assetManager = assetManager;

            // The atlas must already be loaded in the given manager, or get throws.
            skin = new Skin(assetManager.get("icypanel/icypanel_skin.atlas", TextureAtlas.class));

            // Scaling the patch by yScale makes its borders follow screen height like the rest of
            // the layout.
            skin.getPatch("textbutton").scale(yScale, yScale);

            skin.load(Gdx.files.internal("icypanel/icypanel_skin.json"));

            skin.getPatch("controlbutton_bg").scale(yScale, yScale);
            skin.getPatch("input").scale(yScale, yScale);

            skin.getPatch("panel_bg").scale(yScale, yScale);

            buttonStyle_icypanel = skin.get("icypanel", Button.ButtonStyle.class);
            buttonStyle_x = skin.get("x", Button.ButtonStyle.class);

            imageTextButtonStyle_default = skin.get("default", ImageTextButton.ImageTextButtonStyle.class);
            // A button takes its padding from the background's borders, so zeroing them lets
            // content fill the button to its edges.
            imageTextButtonStyle_default.up.setLeftWidth(0);
            imageTextButtonStyle_default.up.setRightWidth(0);
            imageTextButtonStyle_default.up.setTopHeight(0);
            imageTextButtonStyle_default.up.setBottomHeight(0);

            imageTextButtonStyle_cancel = skin.get("cancel", ImageTextButton.ImageTextButtonStyle.class);
            imageTextButtonStyle_redeem = skin.get("redeem", ImageTextButton.ImageTextButtonStyle.class);

            // The font is set here, replacing whatever font the skin file gave these styles.
            imageTextButtonStyle_cancel.font = IcyPanel_Fonts.OpenSans_Bold_18;
            imageTextButtonStyle_redeem.font = IcyPanel_Fonts.OpenSans_Bold_18;

            social_discord = skin.get("social_discord", ImageButton.ImageButtonStyle.class);
            social_youtube = skin.get("social_youtube", ImageButton.ImageButtonStyle.class);
            social_facebook = skin.get("social_facebook", ImageButton.ImageButtonStyle.class);

            textFieldStyle_default = skin.get("default", TextField.TextFieldStyle.class);
            textFieldStyle_default.font = IcyPanel_Fonts.OpenSans_Bold_18;

            // Wraps the patch scaled above, so the panel borders follow yScale.
            panel_bg = new NinePatchDrawable(skin.getPatch("panel_bg"));

            // Labels are white by default; callers tint them with setColor.
            OpenSans_Bold_18 = new Label.LabelStyle(IcyPanel_Fonts.OpenSans_Bold_18, Color.WHITE);
            OpenSans_Regular_24 = new Label.LabelStyle(IcyPanel_Fonts.OpenSans_Regular_24, Color.WHITE);
            OpenSans_ExtraBold_24 = new Label.LabelStyle(IcyPanel_Fonts.OpenSans_ExtraBold_24, Color.WHITE);
            OpenSans_Bold_14 = new Label.LabelStyle(IcyPanel_Fonts.OpenSans_Bold_14, Color.WHITE);


            // Drawables
            input_cursor = skin.getDrawable("input_cursor");
            icypanel_logo = skin.getDrawable("icypanel_logo");
            control_icon_gift = skin.getDrawable("control_icon_gift");

            attachment = skin.getDrawable("attachment");
        }
    }
}
