/*
 * Builds an enchanting panel where the player picks one equipment item and one rune from the
 * inventory, sees a success chance, and starts a timed attempt. Selections flow from showItems,
 * which builds a scrollable grid of matching inventory entries, into setButtonItem, which stores
 * item_selected or rune_selected and redraws the chosen slot. The start button only sets started.
 * act then advances progress each frame and, once it reaches 1, spends the rune and rolls against
 * provability. It then either adds a 5% bonus or clears the item's enchants, and rebuilds the
 * view. While started is true, setButtonItem ignores changes and provability stays fixed.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.Bonus;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.Rune;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.Crafting.CraftingRecipe;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class EnchantingMenu extends MenuOnTop {

	public TextButton textButton_start;
	/**
	 * Set from the list to the inventory entry itself, so an enchant lands on the player's own
	 * stack or on a unit split off from it.
	 */
	public UserItem item_selected;
	/**
	 * When set from the list, this is a fresh one-rune UserItem rather than the inventory entry;
	 * act checks the inventory by id to decide whether to keep showing it.
	 */
	public UserItem rune_selected;
	public Table table_itemsHolder;
	public Button button_item;
	public Button button_rune;
	public Label item_name;
	public Label rune_name;
	/**
	 * Attempt progress from 0 to 1; act adds delta/2 per frame, so a run takes about two seconds.
	 */
	public float progress;
	/**
	 * True from a valid start click until act finishes the roll; while true it blocks new starts,
	 * selection changes and recomputing provability.
	 */
	public boolean started;
	/**
	 * Last mode passed to showItems (true for runes), reused by act to rebuild the same list after
	 * an attempt.
	 */
	public boolean inventoryItemsSelected;
	public Label label_successChance;
	/**
	 * Success chance in 0..1 from refreshSuccessChance, held fixed while started so act rolls
	 * against the value shown at the start.
	 */
	public float provability;

	public EnchantingMenu(String title, String subtitle, ImageButton.ImageButtonStyle styleWindow) {
		super(title, subtitle, styleWindow);
		
		// Transparent slot; clicking it lists equipment, while the rune slot below lists runes.
		button_item = new Button(new Button.ButtonStyle(TextureManager.transTexture, TextureManager.transTexture, TextureManager.transTexture));
		button_item.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showItems(false);
				super.clicked(event, x, y);
			}
		});
		button_rune = new Button(new Button.ButtonStyle(TextureManager.transTexture, TextureManager.transTexture, TextureManager.transTexture));
		button_rune.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showItems(true);
				super.clicked(event, x, y);
			}
		});
		Table table_first = new Table();
		table_first.add(new Label(PocketLife.dict.get("choose_item_to_enchante"), TextureManager.label_14));
		table_first.row();
		table_first.add(button_item).size(85*PocketLife.SCALE_Y).pad(5*PocketLife.SCALE_Y);
		
		item_name = new Label("Choose item to enchante", TextureManager.label_14);
		item_name.setWrap(true);
		item_name.setAlignment(Align.center);
		table_first.row();
		table_first.add(item_name).expand().fill().top().pad(5*PocketLife.SCALE_Y);
		
		Table table_second = new Table();
		table_second.add(new Label(PocketLife.dict.get("select_enchante_rune"), TextureManager.label_14));
		table_second.row();
		table_second.add(button_rune).size(85*PocketLife.SCALE_Y).pad(5*PocketLife.SCALE_Y);
		
		rune_name = new Label("Choose item to enchante", TextureManager.label_14);
		rune_name.setWrap(true);
		rune_name.setAlignment(Align.center);
		table_second.row();
		table_second.add(rune_name).expand().fill().top().pad(5*PocketLife.SCALE_Y);
		
		// Both slot columns share the first row; every later row spans the two columns with
		// colspan(2).
		getContent().add(table_first).pad(25*PocketLife.SCALE_Y).expandX().fillX().padTop(150*PocketLife.SCALE_Y).minHeight(164*PocketLife.SCALE_Y);
		getContent().add(table_second).pad(25*PocketLife.SCALE_Y).expandX().fillX().padTop(150*PocketLife.SCALE_Y).minHeight(164*PocketLife.SCALE_Y);
		
		getContent().row();
		// This initial text is replaced by refreshSuccessChance at the end of the constructor.
		label_successChance = new Label("38% Chance of failure", TextureManager.label_24);
		getContent().add(label_successChance).colspan(2);
		getContent().row();
		Label whatWillHappen = new Label(PocketLife.dict.get("when_the_failure_accurs_you_lose_all_of_your_enchants_for_the_item")+"!", TextureManager.label_14);
		whatWillHappen.setColor(FlatColors.RED);
		whatWillHappen.setAlignment(Align.center);
		getContent().add(whatWillHappen).colspan(2).fillX();
		textButton_start = new TextButton(PocketLife.dict.get("start").toUpperCase(), TextureManager.squareButton);
		
		textButton_start.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Refreshes first, so provability is computed from the item's current enchant
				// count before started freezes it.
				refreshSuccessChance();
				if(started)
					return;
				// Missing selections are reported on the button text itself, and nothing starts.
				if(item_selected == null) {
					textButton_start.setText(PocketLife.dict.get("no_item_selected"));
					return;
				}
				if(rune_selected == null) {
					textButton_start.setText(PocketLife.dict.get("no_rune_selected"));
					return;
				}
				// The character button stays disabled until act finishes the attempt.
				GameScreen.character.getButton().setDisabled(true);
				progress = 0;
				started = true;
				super.clicked(event, x, y);
			}
		});
		getContent().row();
		getContent().add(textButton_start).size(312*PocketLife.SCALE_Y, 64*PocketLife.SCALE_Y).colspan(2).pad(25*PocketLife.SCALE_Y);
		
		table_itemsHolder = new Table();
		ScrollPane pane = new ScrollPane(table_itemsHolder);
		
		getContent().row();
		getContent().add(pane).colspan(2).expandX().fillX().height(250*PocketLife.SCALE_Y);
		
		// Opens on the equipment list with no selection, so the chance label shows its prompt.
		showItems(false);
		refreshSuccessChance();
	}

	/**
	 * Resets the label to the prompt, then, when an item is selected, shows provability as a whole
	 * percent coloured by band.
	 */
	public void refreshSuccessChance() {
		label_successChance.setText(PocketLife.dict.get("select_item_to_know_the_provability"));
		label_successChance.setColor(Color.WHITE);
		if(item_selected == null)
			return;
		if(!started)
			provability = 1/(((float)(item_selected.howManyEnchants()+4))/3);
		// Bands: above 0.5 is green, above 0.35 orange, otherwise red; exactly 0.5 (two enchants)
		// is orange.
		if(provability > 0.5f) {
			label_successChance.setColor(FlatColors.GREEN);
		}else if(provability > 0.35f) {
			label_successChance.setColor(FlatColors.ORANGE);
		}else {
			label_successChance.setColor(FlatColors.RED);
		}
		// The cast truncates, so 0.333 shows as 33%.
		label_successChance.setText((int)(provability*100f)+"% " + PocketLife.dict.get("chance_of_success"));
	}
	
	@Override
	public void act(float delta) {
		if(started) {
			if(progress < 1) {
				// At 60 frames per second delta is about 0.0167, adding about 0.0083 per frame.
				progress += delta/2;
				textButton_start.setText((int)(progress*100f)+"%");
			}else {
				// Clamps and clears started before the selection calls below, because
				// setButtonItem returns early while started is true.
				progress = 1;
				started = false;
				// The rune is spent before the roll, on success and failure alike.
				PocketLife.user.addItem(rune_selected.item, -1);
				Random random = new Random();
				// nextFloat lies in [0,1), so with provability 0.6 the attempt succeeds about 60%
				// of the time.
				if(random.nextFloat() <= provability) {
					textButton_start.setColor(FlatColors.GREEN);
					textButton_start.setText(PocketLife.dict.get("success").toUpperCase()+"!");
					if(item_selected != null && rune_selected != null) {
						UserItem addItem = item_selected;
						// For a stack, one unit is split off into a new inventory entry and only
						// that unit gets the enchant, while the original keeps one fewer; a single
						// item is enchanted in place.
						if(item_selected.value > 1) {
							item_selected.value--;
							addItem = new UserItem(item_selected.item, 1);
							PocketLife.user.getInventory().add(addItem);
						}
						Rune rune = (Rune) rune_selected.item;
						// Each success adds a 0.05 bonus of the rune's type, shown as 5%.
						addItem.addEnchant(new Bonus(rune.bonusType, 0.05f));
					}
				} else {
					textButton_start.setColor(FlatColors.RED);
					textButton_start.setText(PocketLife.dict.get("failed").toUpperCase()+"!");
					// On failure every enchant on the selected entry is dropped, for all units of
					// a stack.
					item_selected.enchants.clear();
				}
				PocketLife.user.refreshAllBonuses();
				Navigation.refreshStats();
				setButtonItem(button_item, item_selected);
				// Keeps the rune slot only if the user still owns a rune with that id, otherwise
				// empties it.
				if(PocketLife.user.findItem(rune_selected.item.id) != null)
					setButtonItem(button_rune, rune_selected);
				else
					setButtonItem(button_rune, null);
				showItems(inventoryItemsSelected);
				// The button text takes the green or red just set on the button.
				textButton_start.getLabel().setColor(textButton_start.getColor());
				GameScreen.character.getButton().setDisabled(false);
				refreshSuccessChance();
			}
		}
		super.act(delta);
	}
	
	/**
	 * Stores the selection for whichever slot was passed, refreshes the chance, then rebuilds the
	 * slot's image, count and name label; passing null empties the slot and resets its label.
	 */
	public void setButtonItem(Button butItem, final UserItem selectedItem) {
		if(started)
			return;
		// Any button other than button_rune is treated as the item slot.
		if(butItem.equals(button_rune))
			rune_selected = selectedItem;
		else
			item_selected = selectedItem;
		refreshSuccessChance();
		butItem.clearChildren();
		if(selectedItem == null) {
			if(butItem.equals(button_rune))
				rune_name.setText("Choose item to enchante");
			else
				item_name.setText("Choose item to enchante");
			return;
		}
		
		// The name label gets a colour string from IgnUtils.rgb2hex followed by one line per
		// enchant, with an amount of 0.05 shown as 5%.
		String enchantsTitle = IgnUtils.rgb2hex(FlatColors.GREEN)+"\n";
		if(selectedItem.enchants != null) {
			for(int i = 0; i < selectedItem.enchants.size(); i++) {
				enchantsTitle += selectedItem.enchants.get(i).type.title+" "+((int)(selectedItem.enchants.get(i).amount*100))+"%\n";
			}
		}
		// For a rune, the enchant list is replaced by a blue line naming the bonus it grants.
		if(selectedItem.item.type == ItemType.RUNE) {
			Rune rune = (Rune)(selectedItem.item);
			enchantsTitle = IgnUtils.rgb2hex(FlatColors.BLUE)+"\n"+rune.bonusType.title+" +5%";
		}
		if(butItem.equals(button_rune))
			rune_name.setText(selectedItem.name+enchantsTitle);
		else
			item_name.setText(selectedItem.name+enchantsTitle);
		Image image;
		if(selectedItem.item.type == ItemType.EGG) {
			Egg egg = (Egg)(selectedItem.item);
			// The egg sprite is picked by the ratio of the entry's hacletime to the egg's: at most
			// 5% gives egg6, higher bands step down to egg1 at 90%, and above that egg0; for 20
			// against 100 the ratio falls in the 30% band, giving egg4.
			if(selectedItem.hacletime <= egg.hacletime*0.05f) {
				image = new CustomImage(TextureManager.skin.getSprite("egg6"));
			}else if(selectedItem.hacletime <= egg.hacletime*0.15f) {
				image = new CustomImage(TextureManager.skin.getSprite("egg5"));
			}else if(selectedItem.hacletime <= egg.hacletime*0.3f){
				image = new CustomImage(TextureManager.skin.getSprite("egg4"));
			}else if(selectedItem.hacletime <= egg.hacletime*0.5f){
				image = new CustomImage(TextureManager.skin.getSprite("egg3"));
			}else if(selectedItem.hacletime <= egg.hacletime*0.7f){
				image = new CustomImage(TextureManager.skin.getSprite("egg2"));
			}else if(selectedItem.hacletime <= egg.hacletime*0.9f){
				image = new CustomImage(TextureManager.skin.getSprite("egg1"));
			}else {
				image = new CustomImage(TextureManager.skin.getSprite("egg0"));
			}
		}else {
			// Sprites are indexed by item id minus one.
			image = new Image(TextureManager.items_images.get(selectedItem.item.id-1).getDrawable());
		}
		float aspectRatio;
		// Scales the longer side to 64*SCALE_Y; a 128 by 64 image at SCALE_Y 1 gets 0.5 and is
		// drawn 64 by 32.
		if(image.getWidth() > image.getHeight())
			aspectRatio = (64 * PocketLife.SCALE_Y)/image.getWidth();
		else
			aspectRatio = (64 * PocketLife.SCALE_Y)/image.getHeight();
		Table imageHolder = new Table();
		image.setColor(TextureManager.items_images.get(selectedItem.item.id-1).getColor());
		imageHolder.add(image).size(image.getWidth()*aspectRatio, image.getHeight()*aspectRatio).pad(6*PocketLife.SCALE_Y);
		Table valueHolder = new Table();
		Label label_value = new Label(""+selectedItem.value, TextureManager.label_24);
		// The count is shown only for stacks of more than one.
		if(selectedItem.value>1) {
			label_value.setAlignment(Align.right);
			valueHolder.add(label_value).expand().bottom().right().pad(-6*PocketLife.SCALE_Y);
		}
		butItem.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				super.clicked(event, x, y);
			}
		});
		// The Stack overlays the count on the image inside the slot.
		butItem.add(new Stack(imageHolder, valueHolder)).expand().fill();
	}
	
	/**
	 * Rebuilds the grid from the current inventory, keeping equipment (pants, shirt, head, weapon)
	 * when runes is false or runes when true, five buttons per row.
	 */
	public void showItems(boolean runes) {
		this.inventoryItemsSelected = runes;
		table_itemsHolder.clear();
		int row = 0;
		for(int i = 0; i < PocketLife.user.getInventory().size(); i++) {
			Button itemSelectButton = new Button(new Button.ButtonStyle(TextureManager.transTexture, TextureManager.transTexture, TextureManager.transTexture));
			if(PocketLife.user.getInventory().size() > i) {
				final UserItem userItem = PocketLife.user.getInventory().get(i);
				if((userItem.item.type == ItemType.PANTS || userItem.item.type == ItemType.SHIRT || userItem.item.type == ItemType.HEAD || userItem.item.type == ItemType.WEAPON) && !runes ||
				(userItem.item.type == ItemType.RUNE) && runes) {
					Image image;
					if(PocketLife.user.getInventory().get(i).item.type == ItemType.EGG) {
						Egg egg = (Egg)PocketLife.user.getInventory().get(i).item;
						if(PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime*0.05f) {
							image = new CustomImage(TextureManager.skin.getSprite("egg6"));
						}else if(PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime*0.15f) {
							image = new CustomImage(TextureManager.skin.getSprite("egg5"));
						}else if(PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime*0.3f){
							image = new CustomImage(TextureManager.skin.getSprite("egg4"));
						}else if(PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime*0.5f){
							image = new CustomImage(TextureManager.skin.getSprite("egg3"));
						}else if(PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime*0.7f){
							image = new CustomImage(TextureManager.skin.getSprite("egg2"));
						}else if(PocketLife.user.getInventory().get(i).hacletime <= egg.hacletime*0.9f){
							image = new CustomImage(TextureManager.skin.getSprite("egg1"));
						}else {
							image = new CustomImage(TextureManager.skin.getSprite("egg0"));
						}
					}else {
						image = new Image(TextureManager.items_images.get(PocketLife.user.getInventory().get(i).item.id-1).getDrawable());
					}
					float aspectRatio;
					if(image.getWidth() > image.getHeight())
						aspectRatio = (64 * PocketLife.SCALE_Y)/image.getWidth();
					else
						aspectRatio = (64 * PocketLife.SCALE_Y)/image.getHeight();
					Table imageHolder = new Table();
					image.setColor(TextureManager.items_images.get(PocketLife.user.getInventory().get(i).item.id-1).getColor());
					imageHolder.add(image).size(image.getWidth()*aspectRatio, image.getHeight()*aspectRatio).pad(6*PocketLife.SCALE_Y);
					Table valueHolder = new Table();
					Label label_value = new Label(""+PocketLife.user.getInventory().get(i).value, TextureManager.label_24);
					if(PocketLife.user.getInventory().get(i).value>1) {
						label_value.setAlignment(Align.right);
						valueHolder.add(label_value).expand().bottom().right().pad(-6*PocketLife.SCALE_Y);
					}
					itemSelectButton.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if(runes) {
								// a copy holding a single rune
								setButtonItem(button_rune, new UserItem(userItem.item, 1));
							}else {
								// Equipment is selected by reference, so an enchant changes that
								// inventory entry.
								setButtonItem(button_item, userItem);
							}
							super.clicked(event, x, y);
						}
					});
					itemSelectButton.add(new Stack(imageHolder, valueHolder)).expand().fill();
				} else {
					// Entries that don't match add no button and do not advance the row count.
					continue;
				}
			}
			table_itemsHolder.add(itemSelectButton).size(85*PocketLife.SCALE_Y).pad(5*PocketLife.SCALE_Y);
			row++;
			// Starts a new row after every fifth added button.
			if(row%5 == 0)
				table_itemsHolder.row();
		}
		// The earlier clear leaves no children when nothing matched, so an empty-list message is
		// shown instead.
		if(table_itemsHolder.getChildren().size == 0) {
			if(runes)
				table_itemsHolder.add(new Label(PocketLife.dict.get("you_dont_have_any_runes"), TextureManager.label_18));
			else
				table_itemsHolder.add(new Label(PocketLife.dict.get("you_dont_have_any_items_for_enchanting"), TextureManager.label_18));
		}
	}
	
	/**
	 * True when, for each required entry, the user holds an item with that id in at least the
	 * required amount; an empty recipe returns true.
	 */
	public boolean canCraft(CraftingRecipe craftingRecipe) {
		for(int i = 0; i < craftingRecipe.itemsNecessary.length; i++) {
			if(PocketLife.user.findItem(craftingRecipe.itemsNecessary[i].item.id) == null
					|| PocketLife.user.findItem(craftingRecipe.itemsNecessary[i].item.id).value < craftingRecipe.itemsNecessary[i].value)
				return false;
		}
		return true;
	}

}
