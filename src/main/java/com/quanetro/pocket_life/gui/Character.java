/*
 * Draws the player's character sprite with equipped clothing, weapon, pet and disease faces
 * layered on it, and animates the pet. Nearly all state is static, so the constructor must run
 * before any static method that reads character, button, position or gameScreen, and each new
 * instance replaces that shared sprite and screen reference. The setters store an item, cache its
 * draw size from TextureManager's size table and build one particle effect per enchant; render
 * reads those caches every frame. act advances the pet's random shake, jump and bob state, which
 * render turns into size, rotation and offset, then keeps the invisible click button on the
 * sprite. Clicking that button calls goBackFromMenuOnTop to restore the main view.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.diseases.Fever;
import com.quanetro.pocket_life.network.diseases.FoodPoisoning;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;
import java.util.Random;

public class Character {

	private static GameScreen gameScreen;
	private static Vector2 position;
	private static Image character;
	/**
	 * Per-instance flags, unlike the static fields; set by checkDiseases and read by render to
	 * draw the face overlays.
	 */
	private boolean d_fever, d_foodPoisoning;
	private static Image petImage;
	private static UserItem head, shirt, pants, pet, weapon;
	private static Vector2 headSize, shirtSize, pantsSize, weaponSize, petSize;
	private static Button button;
	/**
	 * Seconds until act picks the next random pet animation; starts at 2 and is then reset to
	 * between 1.5 and 6.5, since nextInt(6) gives 0 to 5.
	 */
	private static float pet_jump_timer = 2;
	private static boolean pet_jump, pet_shake, pet_jump_flip, pet_rotation_side, pet_shake_right, pet_bounce_up;
	/**
	 * pet_bounce is the lift factor that render applies to the pet's height and y offset;
	 * pet_bounce_height adds up to 25% extra lift on a jump.
	 */
	private static float pet_rotation, pet_bounce, pet_bounce_height;
	private static int pet_shake_times;
	/**
	 * Counts down by dt in act; once it reaches zero, render rebuilds petImage and sets it back to
	 * 120, so an egg's stage sprite is re-chosen at most once per 120 time units unless setPet
	 * zeroes it.
	 */
	private static float petImageRefresh;

	/**
	 * One effect per enchant of the equipped item in each slot; each setter frees the old effects
	 * to their pools before filling the list again.
	 */
	private static ArrayList<PooledEffect> shirtEffects = new ArrayList<PooledEffect>();
	private static ArrayList<PooledEffect> pantsEffects = new ArrayList<PooledEffect>();
	private static ArrayList<PooledEffect> headEffects = new ArrayList<PooledEffect>();
	private static ArrayList<PooledEffect> weaponEffects = new ArrayList<PooledEffect>();

	public Character(GameScreen gameScreen) {
		
		Character.gameScreen = gameScreen;
		character = TextureManager.charSprite;
		
		// Starts fully transparent and fades in over one second; every overlay in render uses this
		// alpha, so equipment fades with the body.
		character.getColor().a = 0;
		character.addAction(Actions.fadeIn(1, Interpolation.fade));
		character.setSize(PocketLife.SCALE_Y*169, PocketLife.SCALE_Y*535);
		// Home point used by moveToMiddle: centred horizontally in the startup viewport and raised
		// by 92 scaled units; with SCALE_Y 1 the sprite is 169 wide, so x is STARTUP_WIDTH/2 -
		// 84.5.
		position = new Vector2(PocketLife.STARTUP_WIDTH/2-character.getWidth()/2, PocketLife.STARTUP_HEIGHT/2-character.getHeight()/2 + PocketLife.SCALE_Y*92);
		character.setPosition(position.x, position.y);
		
		// Invisible hit area with alpha 0 and transparent drawables, sized to the sprite; act
		// moves it onto the sprite every frame.
		button = new Button();
		button.setTransform(true);
		button.getColor().a = 0;
		button.setSize(character.getWidth(), character.getHeight());
		button.setStyle(new Button.ButtonStyle(TextureManager.trans, TextureManager.trans, TextureManager.trans));
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicks do nothing while the user has jail minutes left or the button is
				// disabled.
				if(PocketLife.user.getMinutesInJail() > 0) return;
				if(Character.button.isDisabled()) return;
				goBackFromMenuOnTop();
				super.clicked(event, x, y);
			}
		});
		checkDiseases();
		
	}
	
	public static void goBackFromMenuOnTop()
	{
		// Nothing is restored while a dialog is open, a WorkMenu is on top or the user has an
		// action in progress.
		if(GameScreen.dialogPopped()) return;
		System.out.println("0");
		if(gameScreen.getMenu().getMenuOnTop() instanceof WorkMenu) return;
		System.out.println("1");
		System.out.println("2");
		if(PocketLife.user.getAction() != null) return;
		System.out.println("3");
		// Restores the main view only when there is no top menu or the top menu has no pending
		// actions, so a menu still running actions is not destroyed.
		if(gameScreen.getMenu().getMenuOnTop() == null || gameScreen.getMenu().getMenuOnTop().getActions().size == 0)
		{
			moveToMiddle();
			EatButtonTable.refreshFoods();
			fadeCharacterIn();
			if(gameScreen.getMenu().getMenuOnTop() != null) gameScreen.getMenu().getMenuOnTop().destroy();
			gameScreen.getMenu().showAllButtons();
			gameScreen.getMenu().showControlButtons();
			// Cleared after destroy so the next check sees no menu on top.
			Menu.menuOnTop = null;
			
			GameScreen.showTutorial();
			GameScreen.refreshAllAchievements();
		}
		System.out.println("4");
	}
	
	
	/**
	 * The draw order sets the layering: body, pants, shirt, head, weapon, pet, then disease faces
	 * on top. Particles draw only when the particle option is on and the body alpha is above 0.5,
	 * so they vanish halfway through a fade.
	 */
	public void render(Batch batch) {
		character.draw(batch, 1);
		
		if(pants != null)
		{
			// Item images are indexed by id-1 and shared, so size and position are set again each
			// frame before drawing.
			Image temp_item = TextureManager.items_images.get(pants.item.id-1);
			temp_item.setSize(pantsSize.x, pantsSize.y);
			temp_item.setPosition(character.getX()+character.getWidth()/2-temp_item.getWidth()/2-temp_item.getOriginX(), character.getY()+temp_item.getOriginY());
			temp_item.draw(batch, character.getColor().a);
			if(PocketLife.OPTION_PARTICLES)
			{
				if(character.getColor().a > 0.5f)
				{
					for (int i = 0; i < pantsEffects.size(); i++) {
						PooledEffect effect = pantsEffects.get(i);
						effect.setPosition(temp_item.getX()+temp_item.getWidth()/2, temp_item.getY()+temp_item.getHeight()/2);
						effect.draw(batch, Gdx.graphics.getDeltaTime());
					}
				}
			}
		}
		
		if(shirt != null)
		{
			Image temp_item = TextureManager.items_images.get(shirt.item.id-1);
			temp_item.setSize(shirtSize.x, shirtSize.y);
			// The shirt's top edge sits at 74.9% of body height; with height 535 that is y+400.7,
			// minus the shirt's own height.
			temp_item.setPosition(character.getX()+character.getWidth()/2-temp_item.getWidth()/2, character.getY()+character.getHeight()*0.749f-temp_item.getHeight()+temp_item.getOriginY());
			temp_item.draw(batch, character.getColor().a);
			if(PocketLife.OPTION_PARTICLES)
			{
				if(character.getColor().a > 0.5f)
				{
					for (int i = 0; i < shirtEffects.size(); i++) {
						PooledEffect effect = shirtEffects.get(i);
						effect.setPosition(temp_item.getX()+temp_item.getWidth()/2, temp_item.getY()+temp_item.getHeight()/2);
						effect.draw(batch, Gdx.graphics.getDeltaTime());
					}
				}
			}
		}

		if(head != null && head.item != null)
		{
			Image temp_item = TextureManager.items_images.get(head.item.id-1);
			temp_item.setSize(headSize.x, headSize.y);
			// The head item's top is aligned with the top of the body.
			temp_item.setPosition(character.getX()+character.getWidth()/2-temp_item.getWidth()/2+temp_item.getOriginX(), character.getY()+character.getHeight()-temp_item.getHeight()+temp_item.getOriginY());
			temp_item.draw(batch, character.getColor().a);
			if(PocketLife.OPTION_PARTICLES)
			{
				if(character.getColor().a > 0.5f)
				{
					for (int i = 0; i < headEffects.size(); i++) {
						PooledEffect effect = headEffects.get(i);
						effect.setPosition(temp_item.getX()+temp_item.getWidth()/2, temp_item.getY()+temp_item.getHeight()/2);
						effect.draw(batch, Gdx.graphics.getDeltaTime());
					}
				}
			}
		}
		
		if(weapon != null)
		{
			Image temp_item = TextureManager.items_images.get(weapon.item.id-1);
			temp_item.setSize(weaponSize.x, weaponSize.y);
			// The weapon rotates about its bottom-left corner. Ids below 141 tilt -130 degrees at
			// 41% of body width right of centre; the rest tilt -150 at 50%, so with width 169 the
			// offset is 69.3 or 84.5.
			temp_item.setOrigin(Align.bottomLeft);
			float tranx = 0.41f;
			if(weapon.item.id < 141)
				temp_item.setRotation(-130);
			else
			{
				temp_item.setRotation(-150);
				tranx = 0.5f;
			}
			temp_item.setPosition(character.getX()+character.getWidth()/2+character.getWidth()*tranx, character.getY()+character.getHeight()-PocketLife.SCALE_Y*300);
			temp_item.draw(batch, character.getColor().a);
			if(PocketLife.OPTION_PARTICLES)
			{
				if(character.getColor().a > 0.5f)
				{
					for (int i = 0; i < weaponEffects.size(); i++) {
						PooledEffect effect = weaponEffects.get(i);
						// The weapon's effect y subtracts half the image height instead of adding
						// it.
						effect.setPosition(temp_item.getX()+temp_item.getWidth()/2, temp_item.getY()-temp_item.getHeight()/2);
						effect.draw(batch, Gdx.graphics.getDeltaTime());
					}
				}
			}
		}
		
		
		if(pet != null)
		{
			// The pet image is rebuilt only when the refresh countdown has run out, for example
			// right after setPet zeroes it.
			if(petImageRefresh <= 0)
			{
				// eggs show a sprite that depends on how much hatch time is left
				if(pet.item.type == ItemType.EGG)
				{
					Egg item = (Egg) pet.item;
					// Later egg sprites are chosen as the remaining hatch time shrinks; with item
					// time 100 and pet time 20, the checks fail at 5 and 15 and pass at 30, giving
					// egg4.
					if(pet.hacletime <= item.hacletime*0.05f)
					{
						petImage = new CustomImage(TextureManager.skin.getSprite("egg6"));
					}else
					if(pet.hacletime <= item.hacletime*0.15f)
					{
						petImage = new CustomImage(TextureManager.skin.getSprite("egg5"));
					}else
					if(pet.hacletime <= item.hacletime*0.3f)
					{
						petImage = new CustomImage(TextureManager.skin.getSprite("egg4"));
					}else
					if(pet.hacletime <= item.hacletime*0.5f)
					{
						petImage = new CustomImage(TextureManager.skin.getSprite("egg3"));
					}else
					if(pet.hacletime <= item.hacletime*0.7f)
					{
						petImage = new CustomImage(TextureManager.skin.getSprite("egg2"));
					}else
					if(pet.hacletime <= item.hacletime*0.9f)
					{
						petImage = new CustomImage(TextureManager.skin.getSprite("egg1"));
					}else
					{
						petImage = new CustomImage(TextureManager.skin.getSprite("egg0"));
					}
					// The stage sprite is tinted with the colour of the egg item's shared image.
					petImage.setColor(TextureManager.items_images.get(pet.item.id-1).getColor());
				}else
					petImage = TextureManager.items_images.get(pet.item.id-1);
				petImageRefresh = 120;
			}
			if(petImage != null)
			{
				// Height stretches with the bounce factor pet_bounce/10+0.9, so bounce 0 gives 90%
				// of petSize.y and bounce 1 gives 100%.
				petImage.setSize(petSize.x, petSize.y*(pet_bounce/10+0.9f));
				petImage.setRotation(pet_rotation);
				petImage.setOrigin(Align.center);
				// Placed to the right of the body by width/1.4 and lifted by
				// petSize.y*pet_bounce*(1+pet_bounce_height); with size 100, bounce 0.5 and height
				// 0.2, the lift is 60.
				petImage.setPosition(character.getX()+character.getWidth()/2-petImage.getWidth()/2- petImage.getOriginX()  + (character.getWidth())/1.4f, character.getY()+petSize.y*pet_bounce+petSize.y*pet_bounce*pet_bounce_height);
				petImage.draw(batch, character.getColor().a);
			}
		}
		
		if(d_fever)
		{
			// Both face overlays are top-aligned to the body, with their origins scaled by
			// SCALE_Y; both draw if both flags are set.
			TextureManager.face_fever.setPosition(character.getX()+character.getWidth()/2-TextureManager.face_fever.getWidth()/2+TextureManager.face_fever.getOriginX()*PocketLife.SCALE_Y, character.getY()+character.getHeight()-TextureManager.face_fever.getHeight()+TextureManager.face_fever.getOriginY()*PocketLife.SCALE_Y);
			TextureManager.face_fever.draw(batch, character.getColor().a);
		}
		if(d_foodPoisoning)
		{
			TextureManager.face_foodPoisoning.setPosition(character.getX()+character.getWidth()/2-TextureManager.face_foodPoisoning.getWidth()/2+TextureManager.face_foodPoisoning.getOriginX()*PocketLife.SCALE_Y, character.getY()+character.getHeight()-TextureManager.face_foodPoisoning.getHeight()+TextureManager.face_foodPoisoning.getOriginY()*PocketLife.SCALE_Y);
			TextureManager.face_foodPoisoning.draw(batch, character.getColor().a);
		}
		
		
	}
	
	public void act(float dt)
	{
		// The countdown runs even without a pet, so it can be negative when a pet is later set.
		petImageRefresh-=dt;
		if(pet != null)
		{
			pet_jump_timer-=dt;
			if(pet_jump_timer <= 0)
			{
				// The animation roll: 80% a shake of 2 to 4 swings in a random first direction;
				// otherwise a 50% jump, a 20% flip, a random spin side and an extra bounce height
				// of 0 to 0.25.
				pet_shake = new Random().nextInt(100) < 80 ? true : false;
				if(pet_shake)
				{
					pet_shake_times = new Random().nextInt(3)+2;
					pet_shake_right = new Random().nextBoolean();
				}else
				{
					pet_jump = new Random().nextBoolean();
					pet_jump_flip = new Random().nextInt(100) < 20 ? true : false;
					pet_rotation_side = new Random().nextBoolean();
					pet_bounce_height = new Random().nextFloat()*0.25f;
				}
				pet_jump_timer = new Random().nextInt(6)+1.5f;
			}
			// Eggs wobble or hop on the random choices above; any other pet bobs continuously.
			if(pet.item.type == ItemType.EGG)
			{
				if(!pet_shake && !pet_jump)
				{
					pet_rotation = 0;
					pet_bounce = 0;
					pet_bounce_height = 0;
				}else
				if(pet_shake)
				{
					// A shake swings the rotation between about +5 and -5 degrees at 50 degrees
					// per second; each return from the left side uses up one swing, and once none
					// remain the rotation halves every frame toward zero.
					if(pet_shake_times > 0)
					{
						if(pet_shake_right)
						{
							if(pet_rotation <= 5)
								pet_rotation+=50*dt;
							else
								pet_shake_right = false;
						}else
						{
							if(pet_rotation >= -5)
								pet_rotation-=50*dt;
							else
							{
								pet_shake_right = true;
								pet_shake_times--;
							}
						}
					}else pet_rotation/=2;
				}else
				if(pet_jump || pet_bounce > 0)
				{
					// A flip eases the rotation toward ±362.1 in steps proportional to the
					// distance left and stops past 358; a larger bounce height divides the step,
					// so higher jumps spin more slowly.
					if(pet_jump_flip)
					{
						if(pet_rotation_side){
							if(pet_rotation < 358){
								pet_rotation+=(3*dt) * (362.1f - pet_rotation)/((pet_bounce_height)+1);
							}
						}else{
							if(pet_rotation > -358){
								pet_rotation-=(3*dt) * (362.1f + pet_rotation)/((pet_bounce_height)+1);
							}
						}
					}
					// The bounce eases up by 4*dt*(1.05-bounce) until it passes 1, then falls by
					// 3.5*dt*(1.2-bounce); at bounce 0 and dt 0.016 the first rise step is 0.0672.
					// Dropping below 0 ends the jump and resets the rotation.
					if(pet_bounce_up)
					{
						if(pet_bounce <= 1)
							pet_bounce +=4*dt * (1.05f-pet_bounce);
						else
							pet_bounce_up = false;
					}else
					{
						if(pet_bounce >= 0)
							pet_bounce -=(3.5f)*dt * (1.2f-pet_bounce);
						else
						{
							pet_jump = false;
							pet_rotation = 0;
							pet_bounce_up = true;
						}
					}
				}
			}else
			{
				// The bob moves at 0.15 per unit of dt between 0.1 and 0.3, resetting the rotation
				// at each low point.
				if(pet_bounce_up)
				{
					if(pet_bounce <= 0.3f)
						pet_bounce +=0.15f*dt;
					else
						pet_bounce_up = false;
				}else
				{
					if(pet_bounce >= 0.1f)
						pet_bounce -=0.15f*dt;
					else
					{
						pet_rotation = 0;
						pet_bounce_up = true;
					}
				}
			}
			
		}
		// Runs the queued move and fade actions, then snaps the button to the sprite so clicks
		// follow it.
		character.act(dt);
		button.setPosition(character.getX(), character.getY());
	}

	public Vector2 getPosition() {
		return position;
	}

	public void moveToLeftSide() {
		// Slides the sprite partly off the left edge: x is -width/2.35, about -71.9 for width 169.
		character.addAction(Actions.moveTo(-character.getWidth()/2.35f, position.y, 0.9f, Interpolation.fade));
	}

	public static void moveToMiddle() {
		character.addAction(Actions.moveTo(position.x, position.y, 0.9f, Interpolation.fade));
	}


	public static Button getButton()
	{
		return button;
	}
	
	/**
	 * Same restore as goBackFromMenuOnTop, but without its guards, fade-in, food refresh, tutorial
	 * or achievement refresh.
	 */
	public static void reload() {
		moveToMiddle();
		if(gameScreen.getMenu().getMenuOnTop() != null) gameScreen.getMenu().getMenuOnTop().destroy();
		gameScreen.getMenu().showAllButtons();
		gameScreen.getMenu().showControlButtons();
	}

	/**
	 * A null head, or one without an item, clears the slot but keeps the last headSize. Enchant
	 * colours are matched by reference to the Color constants, and any other colour keeps yellow.
	 * Each effect has its own pool with initial capacity 1 and a maximum of 3.
	 */
	public static void setFace(UserItem head)
	{
		for (int i = 0; i < headEffects.size(); i++) {
			headEffects.get(i).free();
		}
		headEffects.clear();
		if(head != null && head.item != null)
		{
			Image temp_item = TextureManager.items_images.get(head.item.id-1);
			headSize = TextureManager.items_images_sizes.get(head.item.id-1);
			
			
			for (int i = 0; i < head.enchants.size(); i++) {
				ParticleEffectPool pool = new ParticleEffectPool(TextureManager.enchant_particle_yellow, 1, 3);
				if(head.enchants.get(i).type.color == Color.RED)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_red, 1, 3);
				else
				if(head.enchants.get(i).type.color == Color.BLUE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_blue, 1, 3);
				else
				if(head.enchants.get(i).type.color == Color.ORANGE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_orange, 1, 3);
				else
				if(head.enchants.get(i).type.color == Color.GREEN)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_green, 1, 3);
				PooledEffect effect = pool.obtain();
				effect.setPosition(0, 0);
				headEffects.add(effect);
			}
			
			
		}
		Character.head = head;
		// Bonuses are refreshed only once a user exists, so setters can run before login data is
		// loaded.
		if(PocketLife.user != null)
			PocketLife.user.refreshAllBonuses();
	}
	

	public static void setShirt(UserItem shirt)
	{
		for (int i = 0; i < shirtEffects.size(); i++) {
			shirtEffects.get(i).free();
		}
		shirtEffects.clear();
		if(shirt != null && shirt.item != null)
		{
			Image temp_item = TextureManager.items_images.get(shirt.item.id-1);
			shirtSize = TextureManager.items_images_sizes.get(shirt.item.id-1);
			
			Character.shirt = shirt;
			
			for (int i = 0; i < shirt.enchants.size(); i++) {
				ParticleEffectPool pool = new ParticleEffectPool(TextureManager.enchant_particle_yellow, 1, 3);
				if(shirt.enchants.get(i).type.color == Color.RED)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_red, 1, 3);
				else
				if(shirt.enchants.get(i).type.color == Color.BLUE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_blue, 1, 3);
				else
				if(shirt.enchants.get(i).type.color == Color.ORANGE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_orange, 1, 3);
				else
				if(shirt.enchants.get(i).type.color == Color.GREEN)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_green, 1, 3);
				PooledEffect effect = pool.obtain();
				effect.setPosition(0, 0);
				// Shirt and pants effects are scaled by 2, weapon effects by 1.5 and head effects
				// not at all.
				effect.scaleEffect(2);
				shirtEffects.add(effect);
			}
			
		}else
		{
			// With no shirt, the item with id 49 is equipped in its place, and its size is read at
			// index 48 because the table is indexed by id-1; so after this call the shirt slot is
			// never null.
			shirtSize = TextureManager.items_images_sizes.get(48);
			Character.shirt = new UserItem(PocketLife.getItem(49), 1);
		}
		if(PocketLife.user != null)
			PocketLife.user.refreshAllBonuses();
	}

	public static void setPants(UserItem pants)
	{
		for (int i = 0; i < pantsEffects.size(); i++) {
			pantsEffects.get(i).free();
		}
		pantsEffects.clear();
		if(pants != null && pants.item != null)
		{
			Image temp_item = TextureManager.items_images.get(pants.item.id-1);
			pantsSize = TextureManager.items_images_sizes.get(pants.item.id-1);
			
			Character.pants = pants;
			
			for (int i = 0; i < pants.enchants.size(); i++) {
				ParticleEffectPool pool = new ParticleEffectPool(TextureManager.enchant_particle_yellow, 1, 3);
				if(pants.enchants.get(i).type.color == Color.RED)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_red, 1, 3);
				else
				if(pants.enchants.get(i).type.color == Color.BLUE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_blue, 1, 3);
				else
				if(pants.enchants.get(i).type.color == Color.ORANGE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_orange, 1, 3);
				else
				if(pants.enchants.get(i).type.color == Color.GREEN)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_green, 1, 3);
				PooledEffect effect = pool.obtain();
				effect.setPosition(0, 0);
				effect.scaleEffect(2);
				pantsEffects.add(effect);
			}
			
			
		}else
		{
			// Same fallback for pants: item id 50, size index 49.
			pantsSize = TextureManager.items_images_sizes.get(49);
			Character.pants = new UserItem(PocketLife.getItem(50), 1);
		}
		if(PocketLife.user != null)
			PocketLife.user.refreshAllBonuses();
	}

	public static void setWeapon(UserItem weapon)
	{
		for (int i = 0; i < weaponEffects.size(); i++) {
			weaponEffects.get(i).free();
		}
		weaponEffects.clear();
		if(weapon != null && weapon.item != null)
		{
			// Only the size is cached here; render fetches the weapon image itself each frame.
			weaponSize = TextureManager.items_images_sizes.get(weapon.item.id-1);
			
			for (int i = 0; i < weapon.enchants.size(); i++) {
				ParticleEffectPool pool = new ParticleEffectPool(TextureManager.enchant_particle_yellow, 1, 3);
				if(weapon.enchants.get(i).type.color == Color.RED)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_red, 1, 3);
				else
				if(weapon.enchants.get(i).type.color == Color.BLUE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_blue, 1, 3);
				else
				if(weapon.enchants.get(i).type.color == Color.ORANGE)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_orange, 1, 3);
				else
				if(weapon.enchants.get(i).type.color == Color.GREEN)
					pool = new ParticleEffectPool(TextureManager.enchant_particle_green, 1, 3);
				PooledEffect effect = pool.obtain();
				effect.setPosition(0, 0);
				effect.scaleEffect(1.5f);
				weaponEffects.add(effect);
			}
			
			
		}
		Character.weapon = weapon;
		if(PocketLife.user != null)
			PocketLife.user.refreshAllBonuses();
	}

	public static void setPet(UserItem pet)
	{
		if(pet != null)
		{
			petImageRefresh = 0;
			// The pet is drawn at 60% of its item size; zeroing the refresh timer makes the next
			// render build its image. Clearing the pet keeps the old petSize.
			petSize = new Vector2(TextureManager.items_images_sizes.get(pet.item.id-1).x*0.6f, TextureManager.items_images_sizes.get(pet.item.id-1).y*0.6f);
			Character.pet = pet;
		}else
			Character.pet = null;
		if(PocketLife.user != null)
			PocketLife.user.refreshAllBonuses();
	}
	


	public static UserItem getFace()
	{
		return head;
	}

	public static UserItem getShirt() {
		return shirt;
	}

	public static UserItem getPants() {
		return pants;
	}

	public static UserItem getWeapon() {
		
		return weapon;
	}

	public static UserItem getPet() {
		return pet;
	}


	public static void fadeCharacterOut()
	{
		fadeCharacterOut(0.8f);
	}
	public static void fadeCharacterOut(float time)
	{
		character.addAction(Actions.fadeOut(time));
		// Fading out also makes the button untouchable, so the hidden character can't be clicked;
		// fadeCharacterIn turns it back on.
		button.setTouchable(Touchable.disabled);
	}

	public static void fadeCharacterIn()
	{
		fadeCharacterIn(0.8f);
	}
	public static void fadeCharacterIn(float time)
	{
		character.addAction(Actions.fadeIn(time));
		button.setTouchable(Touchable.enabled);
	}

	public static Image getCharacter() {
		return character;
	}

	/**
	 * Recomputes both face flags from the user's current disease list; it must be called again
	 * after diseases change for the faces to update, and it reads PocketLife.user without a null
	 * check.
	 */
	public void checkDiseases() 
	{
		d_fever = false;
		d_foodPoisoning = false;
		
		for (int i = 0; i < PocketLife.user.getDiseases().size(); i++) {
			if(PocketLife.user.getDiseases().get(i) instanceof Fever){
				d_fever = true;
			}else
			if(PocketLife.user.getDiseases().get(i) instanceof FoodPoisoning){
				d_foodPoisoning = true;
			}
		}
	}
	
	/**
	 * Returns the same field as getFace.
	 */
	public static UserItem getHead()
	{
		return head;
	}

}
