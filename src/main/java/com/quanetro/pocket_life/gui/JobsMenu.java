/*
 * Shows the player's jobs by category and lets them take or leave one. A column of eight category
 * tabs, scrolled by two arrow buttons, picks which jobs fill a scrollable list. Picking a list
 * item rebuilds a details panel underneath with a take/leave button, the job's level, wage and
 * requirement rows. The constructor builds the layout and opens category 1. Tab clicks call
 * showRoman and then setItemsByJobTypeId, item clicks call showtakejob, and the job button writes
 * the choice to PocketLife.user. Tab, item and job-button clicks return early while
 * GameScreen.dialogPopped() is true.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.jobs.Job;
import com.quanetro.pocket_life.jobs.JobType;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.study.StudyType;

public class JobsMenu extends MenuOnTop {

	private Table items = new Table();
	/**
	 * Groups the list items so that at most one is checked; the minimum of 0 lets the player
	 * uncheck the selected item, which empties the details panel.
	 */
	private ButtonGroup<CustomListItem> itms;
	private ScrollPane scrollPane;

	/**
	 * Eight category tabs plus the two arrows that scroll the tab column; showRoman shrinks every
	 * tab except the selected one.
	 */
	private Button roman1, roman2, roman3, roman4, roman5, roman6, roman7, roman8, romanUp, romanDown;

	/**
	 * Holds the selected job's details; showtakejob empties and refills it on every item click.
	 */
	private Table bottomTable;

	public JobsMenu(String title, String title2, ImageButton.ImageButtonStyle closeButtonStyle) {
		super(title, title2, closeButtonStyle);

		items = new Table();

		itms = new ButtonGroup<CustomListItem>();
		itms.setMaxCheckCount(1);
		itms.setMinCheckCount(0);

		// Fills the list before the scroll pane wraps it, so the menu opens on category 1,
		// matching the showRoman(roman1) call further down.
		setItemsByJobTypeId(1);

		scrollPane = new ScrollPane(items, TextureManager.scrollPaneStyle);
		scrollPane.setFadeScrollBars(false);
		// Only vertical scrolling is allowed, so the 420-wide items stay fixed horizontally.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFillParent(false);

		scrollPane.setWidth(420 * PocketLife.SCALE_Y);
		scrollPane.setHeight(350 * PocketLife.SCALE_Y);

		Table romanTable = new Table();

		roman1 = new Button(TextureManager.roman1);
		roman2 = new Button(TextureManager.roman2);
		roman3 = new Button(TextureManager.roman3);
		roman4 = new Button(TextureManager.romanmath);
		roman5 = new Button(TextureManager.romanchemistry);
		roman6 = new Button(TextureManager.romancomputer);
		roman7 = new Button(TextureManager.romanengineer);
		roman8 = new Button(TextureManager.romanillegal);

		romanUp = new Button(TextureManager.romanArrowUp);
		romanDown = new Button(TextureManager.romanArrowDown);

		// Transform must be on for the scale actions from showRoman to change how these groups are
		// drawn; without it the selected tab would look the same as the others.
		roman1.setTransform(true);
		roman2.setTransform(true);
		roman3.setTransform(true);
		roman4.setTransform(true);
		roman5.setTransform(true);
		roman6.setTransform(true);
		roman7.setTransform(true);
		roman8.setTransform(true);

		roman1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores tab clicks while a dialog is showing, so the list cannot change
				// underneath it.
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman1);
				setItemsByJobTypeId(1);

				super.clicked(event, x, y);
			}
		});

		roman2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman2);
				setItemsByJobTypeId(2);

				super.clicked(event, x, y);
			}
		});

		roman3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman3);
				setItemsByJobTypeId(3);

				super.clicked(event, x, y);
			}
		});

		roman4.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman4);
				setItemsByJobTypeId(4);

				super.clicked(event, x, y);
			}
		});

		roman5.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman5);
				// The category ids do not follow the tab order: the fifth tab loads id 6, the
				// sixth loads id 7 and the seventh loads id 5.
				setItemsByJobTypeId(6);

				super.clicked(event, x, y);
			}
		});

		roman6.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman6);
				setItemsByJobTypeId(7);

				super.clicked(event, x, y);
			}
		});

		roman7.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman7);
				setItemsByJobTypeId(5);

				super.clicked(event, x, y);
			}
		});

		roman8.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				showRoman(roman8);
				setItemsByJobTypeId(8);

				super.clicked(event, x, y);
			}
		});

		// Marks the first tab as selected at startup, in step with the category 1 list loaded
		// above.
		showRoman(roman1);

		// Each tab is 80 by 76 scaled units with 10 below it; only the first tab gets extra top
		// padding.
		romanTable.add(roman1).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).padTop(7 * PocketLife.SCALE_Y).top().left();
		romanTable.row();

		romanTable.add(roman2).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).top().left();
		romanTable.row();

		romanTable.add(roman3).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).top().left();
		romanTable.row();

		romanTable.add(roman4).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).top().left();
		romanTable.row();

		romanTable.add(roman5).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).top().left();
		romanTable.row();

		romanTable.add(roman6).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).top().left();
		romanTable.row();

		romanTable.add(roman7).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).top().left();
		romanTable.row();

		romanTable.add(roman8).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y)
				.padBottom(10 * PocketLife.SCALE_Y).top().left();

		// Wraps the tab column so that the eight tabs fit in the 333-high area between the arrows.
		final ScrollPane romanScroll = new ScrollPane(romanTable);
		romanScroll.setScrollingDisabled(true, false);

		romanUp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Moves the tab column by half its scroll range per click, so from the top two
				// down clicks (0, 0.5, 1.0) reach the bottom and two up clicks return.
				romanScroll.setScrollPercentY(romanScroll.getScrollPercentY() - 0.5f);

				super.clicked(event, x, y);
			}
		});

		romanDown.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				romanScroll.setScrollPercentY(romanScroll.getScrollPercentY() + 0.5f);

				super.clicked(event, x, y);
			}
		});

		Table sideBar = new Table();
		sideBar.add(romanUp).height(37 * PocketLife.SCALE_Y).width(69 * PocketLife.SCALE_Y)
				.padBottom(15 * PocketLife.SCALE_Y);
		sideBar.row();
		sideBar.add(romanScroll).width(80 * PocketLife.SCALE_Y).height(333 * PocketLife.SCALE_Y);
		sideBar.row();
		sideBar.add(romanDown).height(37 * PocketLife.SCALE_Y).width(69 * PocketLife.SCALE_Y)
				.padTop(15 * PocketLife.SCALE_Y);

		Table sideTable = new Table();
		// The 500 left padding pushes the tab strip to the right of the 420-wide job list, because
		// the Stack below lays both tables over the same area.
		sideTable.add(sideBar).padLeft(500 * PocketLife.SCALE_Y);

		Table listTable = new Table();
		listTable.add(scrollPane).width(420 * PocketLife.SCALE_Y).height(350 * PocketLife.SCALE_Y);

		Stack stack = new Stack();
		stack.add(listTable);
		stack.add(sideTable);

		// The total work experience is read once, when the menu is built.
		getSubLabel().setText(PocketLife.dict.get("total_work_exp") + ": " + PocketLife.user.getAllWorkExp());
		getContent().add(stack).padRight(125 * PocketLife.SCALE_Y).padTop(20 * PocketLife.SCALE_Y).top();
		bottomTable = new Table();
		// Transform is turned on for the details panel as it is for the tabs.
		bottomTable.setTransform(true);
		getContent().row();
		getContent().add(bottomTable).padRight(98 * PocketLife.SCALE_Y).expand().top()
				.padTop(25 * PocketLife.SCALE_Y);
	}

	/**
	 * Rebuilds the job list with every job in PocketLife.jobs whose type value equals id, keeping
	 * their order in that list. Both the table and the button group are cleared first, so earlier
	 * items neither stay on screen nor stay in the one-checked group. An id that no job has leaves
	 * the list empty. The details panel is not touched here.
	 */
	public void setItemsByJobTypeId(int id) {

		items.clear();
		itms.clear();
		for (int i = 0; i < PocketLife.jobs.size(); i++) {

			final Job job = PocketLife.jobs.get(i);

			if (job.jobType.getValue() != id)
				continue;

			// Job ids are 1-based: job.id - 1 indexes both the image list and the user's work
			// experience. A job with no image of its own falls back to image 0. For example, with
			// 10 images, job 11 would need index 10 and gets image 0.
			Image jobImage = TextureManager.jobs_images.size() <= job.id - 1 ? TextureManager.jobs_images.get(0)
					: TextureManager.jobs_images.get(job.id - 1);

			// The second and third texts come out like "120exp" and "8 Hours (12$/hr)" from the
			// user's experience in this job and the job's hours and pay.
			final CustomListItem cli = new CustomListItem(job.name,
					PocketLife.user.getWork_exp()[job.id - 1] + "exp", job.hours + " Hours (" + job.pay + "$/hr)",
					"Suitable", jobImage);

			// Suitability is worked out here, when the list is built, and showtakejob later reads
			// it from the item.
			cli.setSuitable(job.isSuitable(PocketLife.user));

			// Add a listener to the created list items
			cli.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {

					// Ignores item clicks while a dialog is showing.
					if (GameScreen.dialogPopped())
						return;

					super.clicked(event, x, y);

					// The item's own button listener is registered first and has already toggled
					// it, so isChecked() gives the new state: true shows this job's details and
					// false clears the panel.
					showtakejob(cli, job, cli.isChecked());
				}
			});

			// Items must join the group as well as the table, so that checking one unchecks the
			// one before.
			itms.add(cli); // Add the list item to the button group

			items.add(cli).width(420 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y).top();
			items.row();
		}
	}

	/**
	 * Empties the details panel and, only when isChecked is true, fills it again for job. The
	 * first rows span both columns: the take/leave button, an optional criminal-point chance, the
	 * level and the wage. Requirement rows follow, each with an 18-unit icon in the first column
	 * and a label in the second. cli supplies the suitability worked out when the list was built.
	 */
	public void showtakejob(final CustomListItem cli, final Job job, boolean isChecked) {
		bottomTable.clearChildren();
		bottomTable.clear();

		if (isChecked) {

			final TextButton takeJob = new TextButton(PocketLife.dict.get("take_the_job").toUpperCase(),
					TextureManager.squareButton);
			// The starting look has three cases: this is already the user's job (orange "leave"
			// text), the job is unsuitable (red "take" text), or otherwise the style's default
			// "take" text.
			if (PocketLife.user.getJob() != null && PocketLife.user.getJob().id == job.id) {
				takeJob.setText(PocketLife.dict.get("leave_job").toUpperCase());
				takeJob.setColor(FlatColors.ORANGE);
				takeJob.getLabel().setColor(FlatColors.ORANGE);
			} else if (!cli.isSuitable()) {
				takeJob.setColor(FlatColors.RED);
				takeJob.getLabel().setColor(FlatColors.RED);
			}

			// Removes the listeners TextButton registers for itself, so the button has no built-in
			// toggle and only the listener added below reacts to clicks.
			takeJob.clearListeners();
			takeJob.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					if (GameScreen.dialogPopped())
						return;

					// Clicks on an unsuitable job do nothing, unless it is the user's current job.
					if (!cli.isSuitable()
							&& !(PocketLife.user.getJob() != null && PocketLife.user.getJob().id == job.id))
						return;

					// Toggles the job and repaints the button itself to match. Leaving sets the
					// user's job to null and goes back to the white "take" text. Taking stores the
					// job returned by PocketLife.getJob(job.id) and shows the orange "leave" text.
					// After an unsuitable job is left, its white button stays inert because of the
					// early return above.
					if (PocketLife.user.getJob() != null && PocketLife.user.getJob().id == job.id) {
						takeJob.setText(PocketLife.dict.get("take_the_job").toUpperCase());
						takeJob.setColor(Color.WHITE);
						takeJob.getLabel().setColor(Color.WHITE);

						PocketLife.user.setJob(null);
					} else {
						takeJob.setText(PocketLife.dict.get("leave_job").toUpperCase());
						takeJob.setColor(FlatColors.ORANGE);
						takeJob.getLabel().setColor(FlatColors.ORANGE);

						PocketLife.user.setJob(PocketLife.getJob(job.id));
					}

					super.clicked(event, x, y);
				}
			});

			bottomTable.add(takeJob).width(388 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y).colspan(2);
			bottomTable.row();

			// Only illegal jobs show their chance of a criminal point, as a percentage.
			if (job.jobType == JobType.ILLEGAL) {
				bottomTable.add(new Label(
						PocketLife.dict.get("chance_of_getting_criminal_point") + " - " + job.criminalpointschance + "%",
						TextureManager.label_18)).left().top().padTop(12 * PocketLife.SCALE_Y)
						.padLeft(12 * PocketLife.SCALE_Y).colspan(2);
				bottomTable.row();
			}

			// Shows the job's level, then the user's experience against the threshold for the next
			// level, for example "Level: 3 (450/600)".
			bottomTable.add(new Label(PocketLife.dict.get("level") + ": " + job.getLevel() + " ("
					+ PocketLife.user.getWork_exp()[job.id - 1] + "/" + job.getExpForLevel(job.getLevel() + 1) + ")",
					TextureManager.label_18)).left().top().padTop(12 * PocketLife.SCALE_Y)
					.padLeft(12 * PocketLife.SCALE_Y).colspan(2);
			bottomTable.row();
			// The rgb2hex strings colour the base pay green and the level bonus blue. The bonus is
			// a quarter of the pay for each level above 1, truncated to an int: pay 20 at level 3
			// gives 20 * 2 * 0.25 = 10, shown as "20$ + 10$", and at level 1 the bonus is 0.
			bottomTable.add(new Label(IgnUtils.rgb2hex(FlatColors.GREEN) + PocketLife.dict.get("wage") + ": "
					+ job.pay + "$" + IgnUtils.rgb2hex(FlatColors.BLUE) + " + "
					+ (int) ((job.pay * (job.getLevel() - 1)) * 0.25f) + "$", TextureManager.label_18)).left().top()
					.padLeft(12 * PocketLife.SCALE_Y).colspan(2);
			bottomTable.row();
			bottomTable.add(new Label(PocketLife.dict.format("requirements_for_job", job.name), TextureManager.label_18))
					.left().top().padTop(12 * PocketLife.SCALE_Y).padLeft(12 * PocketLife.SCALE_Y).colspan(2);

			bottomTable.row();

			// Counts the requirement rows added so far. The heading row already ended its row, so
			// only the rows after the first need row() before them, and a count of 0 at the end
			// means the job lists no requirements.
			int count = 0;

			// Each stat shows only when the job requires more than 0 of it, and appears as the
			// user's value over the required value.
			if (job.vitality > 0) {
				bottomTable.add(new Image(TextureManager.healthIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top()
						.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
				bottomTable
						.add(new Label("(" + PocketLife.user.getVitalityLevel() + "/" + job.vitality + ") "
								+ PocketLife.dict.get("vitality"), TextureManager.label_18))
						.expand().left().top();
				count++;
			}

			if (job.stamina > 0) {
				if (count > 0)
					bottomTable.row();

				bottomTable.add(new Image(TextureManager.energyIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left()
						.top().padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
				bottomTable.add(new Label("(" + PocketLife.user.getStaminaLevel() + "/" + job.stamina + ") "
						+ PocketLife.dict.get("stamina"), TextureManager.label_18)).expand().left().top();
				count++;
			}

			if (job.resilience > 0) {
				if (count > 0)
					bottomTable.row();

				bottomTable.add(new Image(TextureManager.hungerIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left()
						.top().padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
				bottomTable.add(new Label("(" + PocketLife.user.getResilienceLevel() + "/" + job.resilience + ") "
						+ PocketLife.dict.get("resilience"), TextureManager.label_18)).expand().left().top();
				count++;
			}

			if (job.intelligence > 0) {
				if (count > 0)
					bottomTable.row();

				bottomTable.add(TextureManager.intelligenceIcon).size(18 * PocketLife.SCALE_Y).left().top()
						.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
				bottomTable
						.add(new Label("(" + PocketLife.user.getIntelligence() + "/" + job.intelligence + ") "
								+ PocketLife.dict.get("intelligence"), TextureManager.label_18))
						.expand().left().top();
				count++;
			}

			if (job.charisma > 0) {
				if (count > 0)
					bottomTable.row();

				bottomTable.add(TextureManager.charismaIcon).size(18 * PocketLife.SCALE_Y).left().top()
						.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
				bottomTable
						.add(new Label("(" + PocketLife.user.getCharisma() + "/" + job.charisma + ") "
								+ PocketLife.dict.get("charisma"), TextureManager.label_18))
						.expand().left().top();
				count++;
			}

			if (job.exp > 0) {
				if (count > 0)
					bottomTable.row();

				bottomTable.add(new Image(TextureManager.workButton.imageUp)).size(18 * PocketLife.SCALE_Y).left().top()
						.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
				bottomTable.add(new Label("(" + PocketLife.user.getAllWorkExp() + "/" + job.exp + ") "
						+ PocketLife.dict.get("work_exp"), TextureManager.label_18)).expand().left().top();
				count++;
			}

			// Degree rows appear only for mathematics, engineering, chemistry and computer science
			// jobs; a degree on any other job type adds nothing and leaves count unchanged.
			if (job.degree != null) {
				String lab = "";
				if (job.jobType == JobType.MATHEMATICS) {

					if (count > 0)
						bottomTable.row();

					if (job.degree == StudyType.BACHELOR) {
						bottomTable.add(TextureManager.degree0).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x",
								PocketLife.dict.get("degree_type_bachelor"),
								PocketLife.dict.get("degree_mathematics").toLowerCase());
					} else if (job.degree == StudyType.MASTER) {
						bottomTable.add(TextureManager.degree1).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_master"),
								PocketLife.dict.get("degree_mathematics").toLowerCase());
					} else if (job.degree == StudyType.DOCTOR) {
						bottomTable.add(TextureManager.degree2).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_doctor"),
								PocketLife.dict.get("degree_mathematics").toLowerCase());
					}

					// The first credit index is the field (0 for mathematics here) and the second
					// is the degree value minus 1. The required credits come from
					// PocketLife.studies at 3 * field + degree value - 1, so studies must be
					// stored three per field in this field order.
					bottomTable.add(new Label("(" + PocketLife.user.getStudy_credits()[0][job.degree.getValue() - 1]
							+ "/" + PocketLife.studies.get((3 * (0) + job.degree.getValue() - 1)).credits + ") "
							+ lab, TextureManager.label_18)).expand().left().top();

					count++;
				} else if (job.jobType == JobType.ENGINEERING) {

					if (count > 0)
						bottomTable.row();

					if (job.degree == StudyType.BACHELOR) {
						bottomTable.add(TextureManager.degree0).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x",
								PocketLife.dict.get("degree_type_bachelor"),
								PocketLife.dict.get("degree_engineering").toLowerCase());
					} else if (job.degree == StudyType.MASTER) {
						bottomTable.add(TextureManager.degree1).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_master"),
								PocketLife.dict.get("degree_engineering").toLowerCase());
					} else if (job.degree == StudyType.DOCTOR) {
						bottomTable.add(TextureManager.degree2).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_doctor"),
								PocketLife.dict.get("degree_engineering").toLowerCase());
					}

					// Same lookup with field index 1.
					bottomTable.add(new Label("(" + PocketLife.user.getStudy_credits()[1][job.degree.getValue() - 1]
							+ "/" + PocketLife.studies.get((3 * (1) + job.degree.getValue() - 1)).credits + ") "
							+ lab, TextureManager.label_18)).expand().left().top();

					count++;
				} else if (job.jobType == JobType.CHEMISTRY) {

					if (count > 0)
						bottomTable.row();

					if (job.degree == StudyType.BACHELOR) {
						bottomTable.add(TextureManager.degree0).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_bachelor"),
								PocketLife.dict.get("degree_chemistry").toLowerCase());
					} else if (job.degree == StudyType.MASTER) {
						bottomTable.add(TextureManager.degree1).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_master"),
								PocketLife.dict.get("degree_chemistry").toLowerCase());
					} else if (job.degree == StudyType.DOCTOR) {
						bottomTable.add(TextureManager.degree2).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_doctor"),
								PocketLife.dict.get("degree_chemistry").toLowerCase());
					}

					// Same lookup with field index 2: for a degree value of 2, the studies index
					// is 3 * 2 + 2 - 1 = 7.
					bottomTable.add(new Label("(" + PocketLife.user.getStudy_credits()[2][job.degree.getValue() - 1]
							+ "/" + PocketLife.studies.get((3 * (2) + job.degree.getValue() - 1)).credits + ") "
							+ lab, TextureManager.label_18)).expand().left().top();

					count++;
				} else if (job.jobType == JobType.COMPUTER_SCIENCE) {

					if (count > 0)
						bottomTable.row();

					if (job.degree == StudyType.BACHELOR) {
						bottomTable.add(TextureManager.degree0).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_bachelor"),
								PocketLife.dict.get("degree_computerscience").toLowerCase());
					} else if (job.degree == StudyType.MASTER) {
						bottomTable.add(TextureManager.degree1).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_master"),
								PocketLife.dict.get("degree_computerscience").toLowerCase());
					} else if (job.degree == StudyType.DOCTOR) {
						bottomTable.add(TextureManager.degree2).size(18 * PocketLife.SCALE_Y).left().top()
								.padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
						lab = PocketLife.dict.format("x_degree_in_x", PocketLife.dict.get("degree_type_doctor"),
								PocketLife.dict.get("degree_computerscience").toLowerCase());
					}

					// Same lookup with field index 3.
					bottomTable.add(new Label("(" + PocketLife.user.getStudy_credits()[3][job.degree.getValue() - 1]
							+ "/" + PocketLife.studies.get((3 * (3) + job.degree.getValue() - 1)).credits + ") "
							+ lab, TextureManager.label_18)).expand().left().top();

					count++;
				}
			}

			// Shown when no stat, experience or degree row was added.
			if (count == 0) {
				bottomTable.add(new Label(PocketLife.dict.get("no_requirements"), TextureManager.label_18)).expand()
						.left().top().padTop(2 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y);
			}
		}
	}

	/**
	 * Animates the tabs so that button returns to full width and every other tab shrinks to 0.85
	 * of its width, each over 0.2 seconds with a fade curve. It scales only the x axis; the height
	 * stays at 1. Calling it for the tab that is already selected re-applies the same target
	 * scales.
	 */
	public void showRoman(Button button) {
		if (button != roman1)
			roman1.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		if (button != roman2)
			roman2.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		if (button != roman3)
			roman3.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		if (button != roman4)
			roman4.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		if (button != roman5)
			roman5.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		if (button != roman6)
			roman6.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		if (button != roman7)
			roman7.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		if (button != roman8)
			roman8.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));

		button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.fade));
	}

	/**
	 * Both overrides only call the parent. The scale actions from showRoman are advanced through
	 * super.act.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

}
