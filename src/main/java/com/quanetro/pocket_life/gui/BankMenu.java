/*
 * Builds and runs a bank popup on top of MenuOnTop. Two top tabs choose deposit or withdraw, and a
 * bottom row holds an items toggle, a vault tab and an upgrades tab. Every panel is a Table that
 * showOnHolderTable swaps into the single holderTable: the old panel fades out, the new one fades
 * in, and input on the content is blocked meanwhile. Money moves, item moves, vault emptying and
 * upgrade purchases all go through PocketLife.user, and the affected labels are then rewritten
 * from its getters. The static labels are assigned in the constructor, so refreshInterest only
 * works once a BankMenu has been built, and each newer instance repoints them to its own widgets.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;

public class BankMenu extends MenuOnTop {

    /**
     * Tab buttons: depositCat and withdrawCat sit above the panel area, and itemsMode, vaultCat
     * and upgradesCat sit below it. showCategory marks the chosen tab with alpha 0.8 and full
     * height, and the others with alpha 1 and a 0.85 vertical scale. toggleItemsMode animates
     * itemsMode separately.
     */
    private TextButton depositCat, withdrawCat, itemsMode, vaultCat, upgradesCat;
    /**
     * Holds the one visible panel, plus interestTable under the deposit and withdraw panels. A
     * swap fades out only its first child, so a panel must be added before interestTable.
     */
    private Table holderTable = new Table();
    /**
     * Each panel is created once in the constructor and reused. showOnHolderTable compares them by
     * equality to decide whether interestTable goes with them.
     */
    private Table depositTable, withdrawTable, depositItemsTable, withdrawItemsTable, upgradesTable, vaultTable, interestTable;
    /**
     * These are static so refreshInterest can be static. They are set each time a BankMenu is
     * constructed, so calling refreshInterest before any construction dereferences null labels.
     */
    public static Label interestRateWithdraw;
    public static Label interestGettingWithdraw;
    /**
     * Shown on the vault panel beside the progress circle, and written only by refreshInterest.
     */
    public static Label vaultLabelEarnings, vaultLabelTotal;
    public static TextButton vaultButton;

    public BankMenu(String title, String subTitle, ImageButton.ImageButtonStyle closeButtonStyle) {
        super(title, subTitle, closeButtonStyle);
        holderTable.setBackground(TextureManager.transTexture);
        holderTable.setTransform(true);

        depositCat = new TextButton(PocketLife.dict.get("deposit").toUpperCase(), TextureManager.transButtonTop);
        // A label alpha of 0.3 is multiplied by the button's alpha when drawn. The captions
        // therefore stay faint while showCategory animates only the button's own colour.
        depositCat.getLabel().getColor().a = 0.3f;
        withdrawCat = new TextButton(PocketLife.dict.get("withdraw").toUpperCase(), TextureManager.transButtonTop);
        withdrawCat.getLabel().getColor().a = 0.3f;

        itemsMode = new TextButton(PocketLife.dict.get("items").toUpperCase(), TextureManager.transButtonBottom);
        // Button's own click listener was added when the button was built, so it flips the checked
        // state before this one runs. toggleItemsMode therefore sees the new state: the first
        // click checks the button, the second unchecks it.
        itemsMode.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                toggleItemsMode();
            }
        });
        itemsMode.getLabel().getColor().a = 0.3f;
        vaultCat = new TextButton(PocketLife.dict.get("vault").toUpperCase(), TextureManager.transButtonBottom);
        vaultCat.getLabel().getColor().a = 0.3f;
        upgradesCat = new TextButton(PocketLife.dict.get("upgrades").toUpperCase(), TextureManager.transButtonBottom);
        upgradesCat.getLabel().getColor().a = 0.3f;

        // Groups apply scale only when transform is on. Without these lines, the 0.85 scaleY and
        // the scaleTo actions in showCategory would have no visible effect.
        depositCat.setTransform(true);
        withdrawCat.setTransform(true);
        vaultCat.setTransform(true);
        upgradesCat.setTransform(true);
        itemsMode.setTransform(true);

        Table transformTable = new Table(); // deposit and withdraw button holder
        // Both top tabs are anchored to the bottom of their cells and keep the default origin of
        // 0. Their 0.85 vertical scale therefore shrinks them downward toward the panel area.
        transformTable.add(depositCat).width(PocketLife.SCALE_Y * 235).height(PocketLife.SCALE_Y * 75).expand().fill().bottom().left().padTop(PocketLife.SCALE_Y * 40);
        transformTable.add(withdrawCat).width(PocketLife.SCALE_Y * 235).height(PocketLife.SCALE_Y * 75).expand().fill().bottom().right().padTop(PocketLife.SCALE_Y * 40);

        getContent().add(transformTable).expandX().fillX().height(PocketLife.SCALE_Y * 75).padLeft(PocketLife.SCALE_Y * 10).padRight(PocketLife.SCALE_Y * 11).padTop(PocketLife.SCALE_Y * 32); // buttons
        getContent().row();
        getContent().add(holderTable).width(PocketLife.SCALE_Y * 500).height(PocketLife.SCALE_Y * 370).expandY().top(); // content, holderTable
        getContent().row();
        Table transformTableTwo = new Table(); // items, vault, upgrades button holder
        transformTableTwo.add(itemsMode).height(PocketLife.SCALE_Y * 75).expand().fill().left().top().padTop(PocketLife.SCALE_Y * 24);
        transformTableTwo.add(vaultCat).height(PocketLife.SCALE_Y * 75).expand().padLeft(PocketLife.SCALE_Y * 40).padRight(PocketLife.SCALE_Y * 25).fill().left().top().padTop(PocketLife.SCALE_Y * 24);
        transformTableTwo.add(upgradesCat).height(PocketLife.SCALE_Y * 75).expand().fill().right().top().padTop(PocketLife.SCALE_Y * 24);
        getContent().add(transformTableTwo).height(PocketLife.SCALE_Y * 75).expand().fill().padLeft(PocketLife.SCALE_Y * 10).padRight(PocketLife.SCALE_Y * 11); // buttons 2

        // Deposit starts as the selected tab (alpha 0.8, scale 1), matching the deposit panel
        // shown at construction. The other tabs and the unchecked items toggle start at the
        // unselected 0.85 scale set below.
        depositCat.getColor().a = 0.8f;

        withdrawCat.setScaleY(0.85f);
        vaultCat.setScaleY(0.85f);
        itemsMode.setScaleY(0.85f);
        upgradesCat.setScaleY(0.85f);
        // The bottom buttons scale around a point near their top, so they shrink upward toward the
        // panel area; with SCALE_Y 1 the origin is 75 × 0.85 = 63.75. act resets this origin to
        // the full button height every frame, so these values only hold until the first act.
        upgradesCat.setOriginY(PocketLife.SCALE_Y * 75 * upgradesCat.getScaleY());
        upgradesCat.align(Align.top);
        vaultCat.setOriginY(PocketLife.SCALE_Y * 75 * vaultCat.getScaleY());
        vaultCat.align(Align.top);
        itemsMode.setOriginY(PocketLife.SCALE_Y * 73 * itemsMode.getScaleY());
        itemsMode.align(Align.top);

        // listeners
        depositCat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // itemsMode decides which deposit panel opens. When it is checked, the item grid
                // is shown and rebuilt from the current inventory, otherwise the money form opens.
                // The rebuild runs at once, while the old panel is still fading out.
                showCategory(depositCat);
                if (itemsMode.isChecked()) {
                    showOnHolderTable(depositItemsTable);
                    refreshBankDepositItems();
                } else
                    showOnHolderTable(depositTable);
                super.clicked(event, x, y);
            }
        });
        // Mirrors the deposit tab, using the bank inventory grid and the withdraw money form.
        withdrawCat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showCategory(withdrawCat);
                if (itemsMode.isChecked()) {
                    showOnHolderTable(withdrawItemsTable);
                    refreshBankWithdrawItems();
                } else
                    showOnHolderTable(withdrawTable);
                super.clicked(event, x, y);
            }
        });
        // The vault and upgrades tabs ignore itemsMode. Its checked state is kept and applies
        // again at the next deposit or withdraw click.
        vaultCat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showCategory(vaultCat);
                showOnHolderTable(vaultTable);
                super.clicked(event, x, y);
            }
        });
        upgradesCat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showCategory(upgradesCat);
                showOnHolderTable(upgradesTable);
                super.clicked(event, x, y);
            }
        });

        depositTable = new Table();
        depositTable.add(new Label(PocketLife.dict.get("amount_to_deposit_into_bank"), TextureManager.label_14)).colspan(2);
        depositTable.row();
        // Starts at 0. DigitFilter restricts typing, and getAmount still turns any text it cannot
        // parse into 0.
        final TextField depositAmount = new TextField("0", TextureManager.textFieldTrans);
        depositAmount.setAlignment(Align.center);
        depositAmount.setTextFieldFilter(new DigitFilter());
        depositTable.add(depositAmount).size(PocketLife.SCALE_Y * 320, PocketLife.SCALE_Y * 64).colspan(2);
        depositTable.row();
        final TextButton depositButton = new TextButton(PocketLife.dict.get("deposit").toUpperCase(), TextureManager.squareButton);
        final TextButton maxDepositButton = new TextButton("MAX", TextureManager.squareButton);
        maxDepositButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // MAX copies the whole hand balance into the field; the deposit button still
                // checks it against money on click.
                depositAmount.setText(PocketLife.user.getMoney() + "");
                super.clicked(event, x, y);
            }
        });
        depositButton.addListener(new ClickListener() {


            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getAmount is called up to three times and parses the current text each time.
                // Example: with the field emptied, the first call fails to parse, resets the text
                // to 0 and returns 0, so the funds check passes. The second call then returns 0
                // and the click is ignored. A value above Integer.MAX_VALUE also parses as 0.
                if (PocketLife.user.getMoney() < getAmount(depositAmount)) {
                    // The field must lose focus for the message text to appear, since TextField
                    // draws it only when the field is empty and not focused.
                    getStage().unfocusAll();
                    depositAmount.setText("");
                    depositAmount.setMessageText(PocketLife.dict.get("insufficient_funds").toUpperCase());
                    return;
                } else if (getAmount(depositAmount) <= 0)
                    return;
                else {
                    // Here the amount is known to be positive and not above money. refreshInterest
                    // follows at once so the rate, daily earning and vault labels are rebuilt from
                    // the new bank balance.
                    PocketLife.user.increaseBank(getAmount(depositAmount));
                    refreshInterest();
                    getSubLabel().setText(PocketLife.dict.get("current_balance") + ": " + PocketLife.user.getBank() + "$");
                    // The subtitle tweens to green over 0.2 s. After a 0.3 s delay it tweens back
                    // to white over 0.2 s. The delay starts together with the first tween, so
                    // white begins 0.1 s after green finishes.
                    getSubLabel().addAction(Actions.color(FlatColors.GREEN, 0.2f, Interpolation.fade));
                    getSubLabel().addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            getSubLabel().addAction(Actions.color(Color.WHITE, 0.2f, Interpolation.fade));
                        }
                    })));
                }
                super.clicked(event, x, y);
            }
        });

        depositButton.setColor(FlatColors.GREEN);
        depositButton.getLabel().setColor(FlatColors.GREEN);

        depositTable.add(depositButton).size(PocketLife.SCALE_Y * 242, PocketLife.SCALE_Y * 52).padTop(PocketLife.SCALE_Y * 20).padRight(PocketLife.SCALE_Y * 5);
        depositTable.add(maxDepositButton).size(PocketLife.SCALE_Y * 68, PocketLife.SCALE_Y * 52).padTop(PocketLife.SCALE_Y * 20).padLeft(PocketLife.SCALE_Y * 5);

        depositTable.setTransform(true);

        interestTable = new Table();
        // This text is replaced by the refreshInterest call near the end of the constructor,
        // before the menu is first drawn.
        interestRateWithdraw = new Label((PocketLife.dict.get("interest_rate_is") + " " + IgnUtils.rgb2hex(FlatColors.BLUE) + 0.01 + "%[#FFFFFF]/" + PocketLife.dict.get("day")), TextureManager.label_18);
        interestGettingWithdraw = new Label((PocketLife.dict.get("currently_getting") + " " + IgnUtils.rgb2hex(FlatColors.GREEN) + 1165812 + "$/" + PocketLife.dict.get("day") + "[#FFFFFF], " + PocketLife.dict.get("in_you_vault") + " " + IgnUtils.rgb2hex(FlatColors.ORANGE) + "(" + 0 + "/" + 0 + ")"), TextureManager.label_14);
        interestTable.add(interestRateWithdraw);
        interestTable.row();
        interestTable.add(interestGettingWithdraw);

        // This runs before withdrawTable exists. holderTable is empty, so depositTable is added
        // directly. withdrawTable is still null, but the depositTable equality check still adds
        // interestTable below it.
        showOnHolderTable(depositTable);

        withdrawTable = new Table();
        withdrawTable.add(new Label(PocketLife.dict.get("amount_to_withdraw_from_bank"), TextureManager.label_14)).colspan(2);
        withdrawTable.row();
        final TextField withdrawAmount = new TextField("0", TextureManager.textFieldTrans);
        withdrawAmount.setAlignment(Align.center);
        withdrawAmount.setTextFieldFilter(new DigitFilter());
        withdrawTable.add(withdrawAmount).size(PocketLife.SCALE_Y * 320, PocketLife.SCALE_Y * 64).colspan(2);
        withdrawTable.row();
        final TextButton maxWithdrawButton = new TextButton("MAX", TextureManager.squareButton);
        maxWithdrawButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Copies the full bank balance into the field; the withdraw button checks it
                // against the bank on click.
                withdrawAmount.setText(PocketLife.user.getBank() + "");
                super.clicked(event, x, y);
            }
        });
        final TextButton withdrawButton = new TextButton(PocketLife.dict.get("withdraw").toUpperCase(), TextureManager.squareButton);
        withdrawButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Uses the same parse-and-check sequence as the deposit button, compared against
                // the bank balance instead of money.
                if (PocketLife.user.getBank() < getAmount(withdrawAmount)) {
                    getStage().unfocusAll();
                    withdrawAmount.setText("");
                    withdrawAmount.setMessageText(PocketLife.dict.get("insufficient_funds").toUpperCase());
                    return;
                } else if (getAmount(withdrawAmount) <= 0)
                    return;
                else {
                    // Withdrawal reuses increaseBank with the amount negated. It then refreshes
                    // the labels as the deposit path does, but flashes red instead of green.
                    PocketLife.user.increaseBank(-getAmount(withdrawAmount));
                    refreshInterest();
                    getSubLabel().setText(PocketLife.dict.get("current_balance") + ": " + PocketLife.user.getBank() + "$");
                    getSubLabel().addAction(Actions.color(FlatColors.RED, 0.2f, Interpolation.fade));
                    getSubLabel().addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            getSubLabel().addAction(Actions.color(Color.WHITE, 0.2f, Interpolation.fade));
                        }
                    })));
                }
                super.clicked(event, x, y);
            }
        });
        withdrawButton.setColor(FlatColors.RED);
        withdrawButton.getLabel().setColor(FlatColors.RED);

        withdrawTable.add(withdrawButton).size(PocketLife.SCALE_Y * 242, PocketLife.SCALE_Y * 52).padTop(PocketLife.SCALE_Y * 20).padRight(PocketLife.SCALE_Y * 5);
        withdrawTable.add(maxWithdrawButton).size(PocketLife.SCALE_Y * 68, PocketLife.SCALE_Y * 52).padTop(PocketLife.SCALE_Y * 20).padLeft(PocketLife.SCALE_Y * 5);

        // One upgrade button serves all four rows. showUpgradeButton rewrites its text, colour and
        // listener for whichever row is selected.
        upgradeButton = new TextButton("", TextureManager.squareButton);

        upgradesTable = new Table();
        // The rows go into a group that allows at most one checked row, or none. Clicking the
        // selected row again unchecks it, and showUpgradeButton then hides the upgrade button.
        final ButtonGroup buttonGroup = new ButtonGroup();
        // The right-hand texts passed here are replaced by refreshCli once all rows are built.
        vaultSize = new CustomListItem(PocketLife.dict.get("vault_size"), PocketLife.dict.get("offline_vault_size"), "(10/100)", "2500$", TextureManager.safebox, TextureManager.linesolid);
        vaultSize.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showUpgradeButton(vaultSize, BankUpgrades.VAULT_SIZE);
                super.clicked(event, x, y);
            }
        });
        offlineIncome = new CustomListItem(PocketLife.dict.get("offline_income"), PocketLife.dict.get("offline_interest_rate"), "(10/100)", "0.001%", TextureManager.moneybag, TextureManager.linesolid);
        offlineIncome.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showUpgradeButton(offlineIncome, BankUpgrades.OFFLIEN_INCOME);
                super.clicked(event, x, y);
            }
        });
        itemSize = new CustomListItem(PocketLife.dict.get("item_storage_size"), PocketLife.dict.get("increase_item_storage_capacity_in_bank"), "(10/100)", "2500$", TextureManager.itemBox, TextureManager.linesolid);
        itemSize.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showUpgradeButton(itemSize, BankUpgrades.ITEMS_VAULT);
                super.clicked(event, x, y);
            }
        });
        creditcard = new CustomListItem(PocketLife.dict.get("credit_card"), PocketLife.dict.get("use_money_from_bank_when_you_dont_have_money_in_hand"), "(10/100)", "2500$", TextureManager.creditcard, TextureManager.linesolid);
        creditcard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showUpgradeButton(creditcard, BankUpgrades.CREDIT_CARD);
                super.clicked(event, x, y);
            }
        });
        buttonGroup.add(vaultSize);
        buttonGroup.add(offlineIncome);
        buttonGroup.add(itemSize);
        buttonGroup.add(creditcard);
        buttonGroup.setMaxCheckCount(1);
        buttonGroup.setMinCheckCount(0);

        // This explicit uncheck is needed because ButtonGroup.add checks a button while fewer
        // buttons are checked than minCheckCount. That minimum defaults to 1, so vaultSize was
        // checked when it was added, before the minimum was lowered to 0.
        vaultSize.setChecked(false);

        upgradesTable.add(vaultSize).width(PocketLife.SCALE_Y * 500).height(PocketLife.SCALE_Y * 70).expand().bottom();
        upgradesTable.row();
        upgradesTable.add(offlineIncome).width(PocketLife.SCALE_Y * 500).height(PocketLife.SCALE_Y * 70);
        upgradesTable.row();
        upgradesTable.add(itemSize).width(PocketLife.SCALE_Y * 500).height(PocketLife.SCALE_Y * 70);
        upgradesTable.row();
        upgradesTable.add(creditcard).width(PocketLife.SCALE_Y * 500).height(PocketLife.SCALE_Y * 70);
        upgradesTable.row();
        upgradeButton.setTransform(true);
        // Hidden by alpha 0 until a row is selected; showUpgradeButton then makes it visible and
        // touchable.
        upgradeButton.getColor().a = 0f;
        upgradesTable.add(upgradeButton).padBottom(PocketLife.SCALE_Y * 12).width(PocketLife.SCALE_Y * 480).padTop(PocketLife.SCALE_Y * 0).expand().bottom();
        // Fills each row's level and its before-and-after values from the user's current upgrade
        // levels.
        refreshCli(vaultSize, BankUpgrades.VAULT_SIZE);
        refreshCli(offlineIncome, BankUpgrades.OFFLIEN_INCOME);
        refreshCli(itemSize, BankUpgrades.ITEMS_VAULT);
        refreshCli(creditcard, BankUpgrades.CREDIT_CARD);

        withdrawTable.setTransform(true);

        vaultTable = new Table();
        vaultLabelEarnings = new Label("", TextureManager.label_18);
        vaultLabelTotal = new Label("", TextureManager.label_14);
        vaultCircle = new VaultProgressBar();
        // An empty expanding cell on top pushes the circle, the labels and the button toward the
        // bottom of the vault panel.
        vaultTable.add().expand().bottom().colspan(2);
        vaultTable.row();
        vaultTable.add(vaultCircle).size(PocketLife.SCALE_Y * 128).padLeft(PocketLife.SCALE_Y * 50);
        Table vaultLabelHolderTable = new Table();
        vaultLabelHolderTable.add(vaultLabelEarnings).left();
        vaultLabelHolderTable.row();
        vaultLabelHolderTable.add(vaultLabelTotal).left();
        vaultTable.add(vaultLabelHolderTable).left().expandX().padLeft(PocketLife.SCALE_Y * 10);
        vaultTable.row();
        vaultButton = new TextButton(PocketLife.dict.get("empty_vault"), TextureManager.squareButton);
        vaultButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // An empty or negative vault does nothing. Otherwise the whole vault is added to
                // the bank through the two-argument increaseBank and the vault is set to 0. The
                // labels then update and the subtitle flashes green.
                if (PocketLife.user.getBank_vault() <= 0)
                    return;
                else {
                    PocketLife.user.increaseBank(PocketLife.user.getBank_vault(), false);
                    PocketLife.user.setBank_vault(0);
                    refreshInterest();
                    getSubLabel().setText(PocketLife.dict.get("current_balance") + ": " + PocketLife.user.getBank() + "$");
                    getSubLabel().addAction(Actions.color(FlatColors.GREEN, 0.2f, Interpolation.fade));
                    getSubLabel().addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            getSubLabel().addAction(Actions.color(Color.WHITE, 0.2f, Interpolation.fade));
                        }
                    })));
                    super.clicked(event, x, y);
                }
            }
        });
        vaultTable.add(vaultButton).width(PocketLife.SCALE_Y * 450).padBottom(PocketLife.SCALE_Y * 22).colspan(2).padTop(PocketLife.SCALE_Y * 2).expand().bottom();

        // Must run after vaultButton is assigned above, since refreshInterest writes to all five
        // static widgets.
        refreshInterest();

        // Each item panel has a header with a title and a used/maximum count, over a scroll pane.
        // refreshBankDepositItems or refreshBankWithdrawItems refills the scroll pane's inner
        // table.
        depositItemsTable = new Table();
        depositItemsTable.add(new Label(PocketLife.dict.get("deposit_items_to_bank"), TextureManager.label_18)).expandX().left().padLeft(PocketLife.SCALE_Y * 15).padTop(PocketLife.SCALE_Y * 5);
        depositItemsAmountLabel = new Label(PocketLife.user.getInventorySize() + "/" + PocketLife.user.getInventoryMaxSize(), TextureManager.label_18);
        depositItemsTable.add(depositItemsAmountLabel).expandX().right().padRight(PocketLife.SCALE_Y * 15).padTop(PocketLife.SCALE_Y * 5);
        depositItemsTableItems = new Table();
        scrollPaneDepositItems = new ScrollPane(depositItemsTableItems);
        depositItemsTable.row();
        depositItemsTable.add(scrollPaneDepositItems).expand().fill().pad(PocketLife.SCALE_Y * 5).top().colspan(2);

        // withdraw items
        withdrawItemsTable = new Table();
        withdrawItemsTable.add(new Label(PocketLife.dict.get("withdraw_items_from_bank"), TextureManager.label_18)).expandX().left().padLeft(PocketLife.SCALE_Y * 15).padTop(PocketLife.SCALE_Y * 5);
        withdrawItemsAmountLabel = new Label(PocketLife.user.getBankInventorySize() + "/" + PocketLife.user.getBankInventoryMaxSize(), TextureManager.label_18);
        withdrawItemsTable.add(withdrawItemsAmountLabel).expandX().right().padRight(PocketLife.SCALE_Y * 15).padTop(PocketLife.SCALE_Y * 5);
        withdrawItemsTableItems = new Table();
        scrollPaneWithdrawItems = new ScrollPane(withdrawItemsTableItems);
        withdrawItemsTable.row();
        withdrawItemsTable.add(scrollPaneWithdrawItems).expand().fill().pad(PocketLife.SCALE_Y * 5).top().colspan(2);

        // Both grids are built now so they have content before the first switch into items mode.
        // The tab and toggle handlers rebuild them again on every switch.
        refreshBankWithdrawItems();
        refreshBankDepositItems();

        depositItemsTable.setTransform(true);
    }

    private Table depositItemsTableItems;
    private Label depositItemsAmountLabel;
    private ScrollPane scrollPaneDepositItems;

    private Table withdrawItemsTableItems;
    private Label withdrawItemsAmountLabel;
    private ScrollPane scrollPaneWithdrawItems;

    private CustomListItem vaultSize, offlineIncome, itemSize, creditcard;
    private TextButton upgradeButton;
    /**
     * act updates this each frame from the user's vault amount and capacity.
     */
    private VaultProgressBar vaultCircle;

    /**
     * Both counts are shown as used/maximum, for example 7/20, for the bank inventory and the hand
     * inventory.
     */
    public void refreshItemAmounts() {
        withdrawItemsAmountLabel.setText(PocketLife.user.getBankInventorySize() + "/" + PocketLife.user.getBankInventoryMaxSize());
        depositItemsAmountLabel.setText(PocketLife.user.getInventorySize() + "/" + PocketLife.user.getInventoryMaxSize());
    }

    /**
     * Rebuilds the deposit grid from scratch on each call: one 85-unit cell per inventory entry,
     * five per row. Each cell is a transparent button that stacks the item picture and, when above
     * 1, its amount. Clicking a cell moves that item to the bank, then either rebuilds the whole
     * grid or only updates the count.
     */
    public void refreshBankDepositItems() {
        depositItemsTableItems.clear();
        // Horizontal scrolling is off and vertical scrolling is on, so the five-column grid
        // scrolls only up and down.
        scrollPaneDepositItems.setScrollingDisabled(true, false);
        refreshItemAmounts();
        for (int i = 0; i < PocketLife.user.getInventory().size(); i++) {
            Image image;
            final Label label_amount;
            float scale;

            Button item = new Button(new Button.ButtonStyle(TextureManager.transTexture, TextureManager.transTexture, TextureManager.transTexture));

            if (PocketLife.user.getInventory().size() > i) {
                UserItem userItem = PocketLife.user.getInventory().get(i);

                // Eggs get one of seven sprites by comparing the stored hacletime with fractions
                // of the egg's own hacletime, smallest fraction first. Example: with an egg
                // hacletime of 100, a stored value of 40 fails the 5, 15 and 30 limits and meets
                // 50, giving egg3. A value above 90 gives egg0.
                if (PocketLife.user.getInventory().get(i).item.type == ItemType.EGG) {
                    Egg egg = (Egg) PocketLife.user.getInventory().get(i).item;
                    if (PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime * 0.05f)
                        image = new CustomImage(TextureManager.skin.getSprite("egg6"));
                    else if (PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime * 0.15f)
                        image = new CustomImage(TextureManager.skin.getSprite("egg5"));
                    else if (PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime * 0.3f)
                        image = new CustomImage(TextureManager.skin.getSprite("egg4"));
                    else if (PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime * 0.5f)
                        image = new CustomImage(TextureManager.skin.getSprite("egg3"));
                    else if (PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime * 0.7f)
                        image = new CustomImage(TextureManager.skin.getSprite("egg2"));
                    else if (PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime * 0.9f)
                        image = new CustomImage(TextureManager.skin.getSprite("egg1"));
                    else
                        image = new CustomImage(TextureManager.skin.getSprite("egg0"));
                } else {
                    // Item ids map to items_images one index lower, so id 1 uses index 0.
                    image = new Image(TextureManager.items_images.get(PocketLife.user.getInventory().get(i).item.id - 1).getDrawable());
                }

                // The scale fits the longer side to 64 units. A 128 by 64 picture with SCALE_Y 1
                // gets scale 0.5 and is drawn 64 by 32.
                if (image.getWidth() > image.getHeight())
                    scale = PocketLife.SCALE_Y * 64 / image.getWidth();
                else
                    scale = PocketLife.SCALE_Y * 64 / image.getHeight();

                Table imageTable = new Table();
                // The tint comes from the items_images entry for this id, egg sprites included.
                image.setColor(TextureManager.items_images.get(PocketLife.user.getInventory().get(i).item.id - 1).getColor());
                imageTable.add(image).size(image.getWidth() * scale, image.getHeight() * scale).pad(PocketLife.SCALE_Y * 6);
                Table amountTable = new Table();

                // The label is always created so the click listener can update it. It is placed in
                // the cell only when the amount is above 1.
                label_amount = new Label("" + PocketLife.user.getInventory().get(i).value, TextureManager.label_24);
                if (PocketLife.user.getInventory().get(i).value > 1) {
                    label_amount.setAlignment(Align.right);
                    amountTable.add(label_amount).expand().bottom().right().pad(PocketLife.SCALE_Y * -6);
                }
                item.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // false selects the inventory-to-bank direction here; the withdraw grid
                        // passes true. count is read from userItem after the move, so it shows
                        // what the move left in that object.
                        boolean removed = PocketLife.user.moveFromInventoryToBank(userItem, false);
                        int count = (userItem != null) ? (userItem.value) : 0;
                        // A removed entry or a count of 0 or less changes the list, so the grid is
                        // rebuilt. Otherwise only this cell's label changes, and it is hidden at
                        // exactly 1.
                        if (count <= 0 || removed) {
                            refreshBankDepositItems();
                        } else {
                            if (count == 1)
                                label_amount.setVisible(false);
                            else
                                label_amount.setVisible(true);
                            label_amount.setText(count + "");
                        }
                        refreshItemAmounts();
                        super.clicked(event, x, y);
                    }
                });
                item.add(new Stack(imageTable, amountTable)).expand().fill();
            }

            // A row break follows every fifth item, so 12 items give rows of 5, 5 and 2.
            depositItemsTableItems.add(item).size(PocketLife.SCALE_Y * 85).pad(PocketLife.SCALE_Y * 5);
            if ((i + 1) % 5 == 0)
                depositItemsTableItems.row();
        }
        // The child count equals the item count, because empty add() calls create cells but no
        // actors. When the last row is short (7 items leave 2), an expanding filler cell keeps
        // those cells at the left.
        if (depositItemsTableItems.getChildren().size % 5 != 0)
            depositItemsTableItems.add().expandX().left();
        // The final row spans 6 columns and takes the remaining height, so the rows stay at the
        // top of the scroll pane instead of being centred.
        depositItemsTableItems.row();
        depositItemsTableItems.add().colspan(6).expand().fill().top();
    }

    /**
     * Builds the same grid as the deposit side, from the bank inventory, with two differences. A
     * bank inventory capacity of 0 shows the unlock message instead, and the counts are refreshed
     * before the clear rather than after.
     */
    public void refreshBankWithdrawItems() {
        refreshItemAmounts();
        withdrawItemsTableItems.clear();
        scrollPaneWithdrawItems.setScrollingDisabled(true, false);

        // A capacity of 0 means there is no bank item storage yet, so the message points the
        // player to the upgrades tab.
        if (PocketLife.user.getBankInventoryMaxSize() == 0) {
            Label label = new Label(PocketLife.dict.get("unlock_bank_items_storage_in_upgrades"), TextureManager.label_24);
            label.getColor().a = 0.8f;
            label.setAlignment(Align.center);
            withdrawItemsTableItems.add(label).expand().fill().center();
        } else {
            for (int i = 0; i < PocketLife.user.getBankInventory().size(); i++) {
                Image image;
                final Label label_amount;
                float scale;

                Button item = new Button(new Button.ButtonStyle(TextureManager.transTexture, TextureManager.transTexture, TextureManager.transTexture));

                if (PocketLife.user.getBankInventory().size() > i) {
                    UserItem userItem = PocketLife.user.getBankInventory().get(i);

                    if (PocketLife.user.getBankInventory().get(i).item.type == ItemType.EGG) {
                        Egg egg = (Egg) PocketLife.user.getBankInventory().get(i).item;
                        if (PocketLife.user.getBankInventory().get(i).hacletime <= egg.hacletime * 0.05f)
                            image = new CustomImage(TextureManager.skin.getSprite("egg6"));
                        else if (PocketLife.user.getBankInventory().get(i).hacletime <= egg.hacletime * 0.15f)
                            image = new CustomImage(TextureManager.skin.getSprite("egg5"));
                        else if (PocketLife.user.getBankInventory().get(i).hacletime <= egg.hacletime * 0.3f)
                            image = new CustomImage(TextureManager.skin.getSprite("egg4"));
                        else if (PocketLife.user.getBankInventory().get(i).hacletime <= egg.hacletime * 0.5f)
                            image = new CustomImage(TextureManager.skin.getSprite("egg3"));
                        else if (PocketLife.user.getBankInventory().get(i).hacletime <= egg.hacletime * 0.7f)
                            image = new CustomImage(TextureManager.skin.getSprite("egg2"));
                        else if (PocketLife.user.getBankInventory().get(i).hacletime <= egg.hacletime * 0.9f)
                            image = new CustomImage(TextureManager.skin.getSprite("egg1"));
                        else
                            image = new CustomImage(TextureManager.skin.getSprite("egg0"));
                    } else {
                        image = new Image(TextureManager.items_images.get(PocketLife.user.getBankInventory().get(i).item.id - 1).getDrawable());
                    }

                    if (image.getWidth() > image.getHeight())
                        scale = PocketLife.SCALE_Y * 64 / image.getWidth();
                    else
                        scale = PocketLife.SCALE_Y * 64 / image.getHeight();

                    Table imageTable = new Table();
                    image.setColor(TextureManager.items_images.get(PocketLife.user.getBankInventory().get(i).item.id - 1).getColor());
                    imageTable.add(image).size(image.getWidth() * scale, image.getHeight() * scale).pad(PocketLife.SCALE_Y * 6);
                    Table amountTable = new Table();

                    label_amount = new Label("" + PocketLife.user.getBankInventory().get(i).value, TextureManager.label_24);
                    if (PocketLife.user.getBankInventory().get(i).value > 1) {
                        label_amount.setAlignment(Align.right);
                        amountTable.add(label_amount).expand().bottom().right().pad(PocketLife.SCALE_Y * -6);
                    }

                    item.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // true selects the bank-to-inventory direction of the same method the
                            // deposit grid uses.
                            boolean removed = PocketLife.user.moveFromInventoryToBank(userItem, true);
                            int count = (userItem != null) ? (userItem.value) : 0;
                            if (count <= 0 || removed) {
                                refreshBankWithdrawItems();
                            } else {
                                if (count == 1)
                                    label_amount.setVisible(false);
                                else
                                    label_amount.setVisible(true);
                                label_amount.setText(count + "");
                            }
                            refreshItemAmounts();
                            super.clicked(event, x, y);
                        }
                    });
                    item.add(new Stack(imageTable, amountTable)).expand().fill();
                }
                withdrawItemsTableItems.add(item).size(PocketLife.SCALE_Y * 85).pad(PocketLife.SCALE_Y * 5);
                if ((i + 1) % 5 == 0)
                    withdrawItemsTableItems.row();
            }
            // Adds the same short-last-row filler as the deposit grid, here spanning 6 columns.
            if (withdrawItemsTableItems.getChildren().size % 5 != 0)
                withdrawItemsTableItems.add().expandX().left().colspan(6);
            withdrawItemsTableItems.row();
            withdrawItemsTableItems.add().colspan(6).expand().fill().top();
        }
    }

    /**
     * Writes the interest rate, daily earning and vault fill into both the money-panel labels and
     * the vault panel, plus the vault button's amount. Each deposit, withdraw, vault and upgrade
     * handler in this class calls it afterwards.
     */
    public static void refreshInterest() {
        interestRateWithdraw.setText((PocketLife.dict.get("interest_rate_is") + " " + IgnUtils.rgb2hex(FlatColors.BLUE) + PocketLife.user.getInterestRate() + "%" + "[#FFFFFF]/" + PocketLife.dict.get("day")));
        interestGettingWithdraw.setText(PocketLife.dict.get("currently_getting") + " " + IgnUtils.rgb2hex(FlatColors.GREEN) + PocketLife.user.getBankHourlyRate() + "$/" + PocketLife.dict.get("day") + "[#FFFFFF] " + PocketLife.dict.get("in_you_vault") + " " + IgnUtils.rgb2hex(FlatColors.ORANGE) + "(" + PocketLife.user.getBank_vault() + "/" + PocketLife.user.getVaultSize() + ")");
        vaultLabelEarnings.setText(PocketLife.user.getBankHourlyRate() + "$/" + PocketLife.dict.get("day") + "\n" + IgnUtils.rgb2hex(FlatColors.BLUE) + PocketLife.user.getInterestRate() + "%");
        vaultLabelTotal.setText(IgnUtils.rgb2hex(FlatColors.GREEN) + PocketLife.user.getBank_vault() + "$" + " / " + PocketLife.user.getVaultSize() + "$");
        vaultButton.setText(PocketLife.dict.get("empty_the_vault") + " (" + PocketLife.user.getBank_vault() + "$)");
    }

    /**
     * For a checked row, shows the upgrade button with its price and a fresh purchase listener;
     * for an unchecked row, hides and disables it. A level at its cap (100, 100, 10, or 1 for the
     * credit card) also leaves the button hidden and untouchable.
     */
    public void showUpgradeButton(final CustomListItem cli, final BankUpgrades bu) {
        if (cli.isChecked()) {
            upgradeButton.getColor().a = 1f;
            upgradeButton.setTouchable(Touchable.enabled);
            // White resets the red colouring left by an earlier insufficient-funds click.
            upgradeButton.setColor(Color.WHITE);
            upgradeButton.getLabel().setColor(Color.WHITE);
            int price = 0;
            if (bu == BankUpgrades.OFFLIEN_INCOME) {
                // The price grows with the square of the next level: offline income at level 4
                // costs (4 + 1) × (4 + 1) × 1000 = 25000.
                price = (PocketLife.user.getBank_offlineIncome() + 1) * (PocketLife.user.getBank_offlineIncome() + 1) * 1000;
                if (PocketLife.user.getBank_offlineIncome() >= 100) {
                    upgradeButton.getColor().a = 0f;
                    upgradeButton.setTouchable(Touchable.disabled);
                }
            } else if (bu == BankUpgrades.VAULT_SIZE) {
                price = (PocketLife.user.getBank_vaultSize() + 1) * (PocketLife.user.getBank_vaultSize() + 1) * 1000;
                if (PocketLife.user.getBank_vaultSize() >= 100) {
                    upgradeButton.getColor().a = 0f;
                    upgradeButton.setTouchable(Touchable.disabled);
                }
            } else if (bu == BankUpgrades.ITEMS_VAULT) {
                // Item storage uses 2500 as the factor, so level 2 costs 3 × 3 × 2500 = 22500.
                // Level 10 is the cap.
                price = (PocketLife.user.getBank_inventorySize() + 1) * (PocketLife.user.getBank_inventorySize() + 1) * 2500;
                if (PocketLife.user.getBank_inventorySize() >= 10) {
                    upgradeButton.getColor().a = 0f;
                    upgradeButton.setTouchable(Touchable.disabled);
                }
            } else if (bu == BankUpgrades.CREDIT_CARD) {
                // The credit card is a one-off purchase at 25000. Once its level is 1 or more, the
                // button is hidden and its text switches to the already-bought message.
                price = 25000;
                if (PocketLife.user.getBank_creditcard() >= 1) {
                    upgradeButton.getColor().a = 0f;
                    upgradeButton.setTouchable(Touchable.disabled);
                }
            }
            if (bu == BankUpgrades.CREDIT_CARD) {
                if (PocketLife.user.getBank_creditcard() > 0)
                    upgradeButton.setText(PocketLife.dict.get("already_bought").toUpperCase());
                else
                    upgradeButton.setText(PocketLife.dict.format("upgrade_vault_for", cli.getTitle(), price));
            } else {
                upgradeButton.setText(PocketLife.dict.format("upgrade_vault_for", cli.getTitle(), price));
            }

            // clearListeners drops every listener on the button, including the earlier purchase
            // listener. One click therefore cannot run several old purchase handlers with stale
            // prices.
            upgradeButton.clearListeners();

            // The price is copied into a final local so the listener keeps the value shown in the
            // button text.
            final int upgradePriceFinal = price;
            upgradeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // On success the money is deducted, the level rises by 1, and the row and
                    // button are recomputed, which installs a new listener with the next price.
                    // Without enough money, the text turns red and nothing else changes until the
                    // next showUpgradeButton call.
                    if (PocketLife.user.getMoney() >= upgradePriceFinal) {
                        PocketLife.user.increaseMoney(-upgradePriceFinal);
                        if (bu == BankUpgrades.OFFLIEN_INCOME) {
                            PocketLife.user.bank_offlineIncome_increase(1);
                        } else if (bu == BankUpgrades.VAULT_SIZE) {
                            PocketLife.user.bank_vaultSize_increase(1);
                        } else if (bu == BankUpgrades.ITEMS_VAULT) {
                            PocketLife.user.bank_inventorySize_increase(1);
                        } else if (bu == BankUpgrades.CREDIT_CARD) {
                            PocketLife.user.bank_creditcard_increase(1);
                        }
                        refreshCli(cli, bu);
                        showUpgradeButton(cli, bu);
                    } else {
                        upgradeButton.setText(PocketLife.dict.get("insufficient_funds"));
                        upgradeButton.setColor(FlatColors.RED);
                        upgradeButton.getLabel().setColor(FlatColors.RED);
                    }
                    refreshInterest();
                    super.clicked(event, x, y);
                }
            });
        } else {
            upgradeButton.getColor().a = 0f;
            upgradeButton.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Right-top shows the level over its cap. Right-bottom shows the current value and the value
     * at the next level, taken from the user's getters with the level plus 1. Item storage shows
     * capacity growing by 2, for example 4 > 6, and the credit card shows only the bought text.
     */
    public void refreshCli(CustomListItem cli, BankUpgrades bu) {
        switch (bu) {
            case OFFLIEN_INCOME:
                cli.setRighttop("(" + PocketLife.user.getBank_offlineIncome() + "/100)");
                cli.setRightbottom(PocketLife.user.getInterestRate() + "% > " + PocketLife.user.getInterestRate(PocketLife.user.getBank_offlineIncome() + 1) + "%");
                break;
            case VAULT_SIZE:
                cli.setRighttop("(" + PocketLife.user.getBank_vaultSize() + "/100)");
                cli.setRightbottom(PocketLife.user.getVaultSize() + "$ > " + PocketLife.user.getVaultSize(PocketLife.user.getBank_vaultSize() + 1) + "$");
                break;
            case ITEMS_VAULT:
                cli.setRighttop("(" + PocketLife.user.getBank_inventorySize() + "/" + 10 + ")");
                cli.setRightbottom(PocketLife.user.getBankInventoryMaxSize() + " > " + (PocketLife.user.getBankInventoryMaxSize() + 2));
                break;
            case CREDIT_CARD:
                cli.setRighttop(PocketLife.user.getBank_creditcard() > 0 ? PocketLife.dict.get("bought") : "");
                cli.setRightbottom("");
                break;
        }
    }

    /**
     * Names the four upgrade rows; showUpgradeButton and refreshCli switch on it for the price,
     * the cap and the texts.
     */
    public enum BankUpgrades {
        OFFLIEN_INCOME, VAULT_SIZE, ITEMS_VAULT, CREDIT_CARD
    }

    /**
     * Swaps the visible panel in two steps. An occupied holder fades out its first child for 0.15
     * s, then clears and calls this method again, which now finds the holder empty, adds the new
     * panel and fades it in. Content input stays disabled throughout and is re-enabled 0.15 s
     * after the fade-in starts, so clicks during a swap cannot start a second one.
     */
    public void showOnHolderTable(final Table table) {
        // Asking for the panel already shown does nothing, so repeated tab clicks cause no
        // flicker.
        if (holderTable.getChildren().contains(table, true)) return;

        getContent().setTouchable(Touchable.disabled);

        // The new panel starts fully transparent so it can fade in, even while it waits for the
        // old panel to fade out.
        table.getColor().a = 0f;
        if (holderTable.getChildren().size == 0) {
            holderTable.add(table).expand().fill();

            // Deposit and withdraw share interestTable, added as a second row below them. The
            // clear during a swap removes it, so it is re-added each time and fades in from
            // whatever alpha it had.
            if (table.equals(withdrawTable) || table.equals(depositTable)) {
                if (holderTable.getChildren().contains(interestTable, true)) return;

                holderTable.row();
                holderTable.add(interestTable).padTop(PocketLife.SCALE_Y * -20).padBottom(PocketLife.SCALE_Y * 40f);
                interestTable.addAction(Actions.fadeIn(0.15f));
            }

            table.addAction(Actions.fadeIn(0.15f));
            table.addAction(Actions.delay(0.15f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    BankMenu.this.getContent().setTouchable(Touchable.enabled);
                }
            })));
        } else {
            // Only the first child fades here. Under a deposit or withdraw panel, interestTable is
            // the second child and is handled below.
            holderTable.getChildren().get(0).addAction(Actions.fadeOut(0.15f));
            holderTable.getChildren().get(0).addAction(Actions.delay(0.15f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    holderTable.clear();
                    showOnHolderTable(table);
                }
            })));

            // interestTable fades out only when the target is not a money panel; its 0.14 s fade
            // ends just before the 0.15 s clear. Between deposit and withdraw it stays visible
            // through the swap.
            if (!table.equals(withdrawTable) && !table.equals(depositTable)) {
                if (!holderTable.getChildren().contains(interestTable, true)) return;

                interestTable.addAction(Actions.fadeOut(0.14f));
            }
        }
    }

    /**
     * Runs after the button has flipped its checked state. When checked, the button is highlighted
     * and an open money panel is replaced by the item grid for the same direction, rebuilt from
     * current data; when unchecked, the reverse happens. With the vault or upgrades panel open,
     * only the button animates.
     */
    public void toggleItemsMode() {
        System.out.println(itemsMode.isChecked());
        if (itemsMode.isChecked()) {
            itemsMode.addAction(Actions.alpha(0.8f, 0.25f, Interpolation.fade));
            itemsMode.addAction(Actions.scaleTo(1f, 1f, 0.25f, Interpolation.fade));
            if (holderTable.getChildren().contains(depositTable, true)) {
                showOnHolderTable(depositItemsTable);
                refreshBankDepositItems();
            } else if (holderTable.getChildren().contains(withdrawTable, true)) {
                showOnHolderTable(withdrawItemsTable);
                refreshBankWithdrawItems();
            }
        } else {
            itemsMode.addAction(Actions.alpha(1f, 0.25f, Interpolation.fade));
            itemsMode.addAction(Actions.scaleTo(1f, 0.85f, 0.25f, Interpolation.fade));
            if (holderTable.getChildren().contains(depositItemsTable, true))
                showOnHolderTable(depositTable);
            else if (holderTable.getChildren().contains(withdrawItemsTable, true))
                showOnHolderTable(withdrawTable);
        }
    }

    /**
     * Every tab other than cat returns to alpha 1 and a 0.85 vertical scale over 0.25 s, while cat
     * goes to alpha 0.8 and full height. itemsMode is not touched. Both tweens are added even if a
     * tab already has that state.
     */
    public void showCategory(TextButton cat) {
        if (cat != depositCat) {
            depositCat.addAction(Actions.alpha(1f, 0.25f, Interpolation.fade));
            depositCat.addAction(Actions.scaleTo(1f, 0.85f, 0.25f, Interpolation.fade));
        }
        if (cat != withdrawCat) {
            withdrawCat.addAction(Actions.alpha(1f, 0.25f, Interpolation.fade));
            withdrawCat.addAction(Actions.scaleTo(1f, 0.85f, 0.25f, Interpolation.fade));
        }
        if (cat != vaultCat) {
            vaultCat.addAction(Actions.alpha(1f, 0.25f, Interpolation.fade));
            vaultCat.addAction(Actions.scaleTo(1f, 0.85f, 0.25f, Interpolation.fade));
        }
        if (cat != upgradesCat) {
            upgradesCat.addAction(Actions.alpha(1f, 0.25f, Interpolation.fade));
            upgradesCat.addAction(Actions.scaleTo(1f, 0.85f, 0.25f, Interpolation.fade));
        }

        cat.addAction(Actions.alpha(0.8f, 0.25f, Interpolation.fade));
        cat.addAction(Actions.scaleTo(1f, 1f, 0.25f, Interpolation.fade));
    }

    /**
     * Each frame, the three bottom buttons are realigned and their origin is set to the top edge,
     * so any scaling keeps that edge in place. upgradesCat's height is used for all three because
     * they sit in cells of the same height. The vault circle is also refreshed from the user's
     * vault amount and capacity before the children act.
     */
    @Override
    public void act(float delta) {
        upgradesCat.align(Align.top);
        vaultCat.align(Align.top);
        itemsMode.align(Align.top);
        upgradesCat.setOriginY(upgradesCat.getHeight());
        vaultCat.setOriginY(upgradesCat.getHeight());
        itemsMode.setOriginY(upgradesCat.getHeight());
        vaultCircle.setVaultData(PocketLife.user.getBank_vault(), PocketLife.user.getVaultSize());
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Parses the whole text as an int. Any failure, such as empty text, letters or a value past
     * Integer.MAX_VALUE, resets the field to 0 and returns 0. A minus sign, if the filter lets one
     * in, parses to a negative value, which the callers reject with their <= 0 check.
     */
    public int getAmount(TextField textField) {
        try {
            return Integer.valueOf(textField.getText());
        } catch (NumberFormatException e) {
            textField.setText("0");
            return 0;
        }
    }
}
