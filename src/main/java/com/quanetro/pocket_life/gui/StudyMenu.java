/*
 * Builds an overlay menu where the player picks a degree, checks its requirements and studies for
 * it, either through a typing mini-game or through a timed paid action. The constructor builds two
 * panels, the degree list with four field tabs and the mini-game panel, and changeHolder fades
 * between them. setItemsByType fills the list. Clicking an item calls showStudy to build the
 * detail area, and its free-study button calls freeStudies, which installs the key listener that
 * checks each answer. Correct answers add to the user's study credit table, capped at the degree's
 * total, and call correctWord or correctMath to charge energy and hunger and load the next prompt,
 * while act counts down the combo window.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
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
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.StudyMathEquation;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.network.stuff.Studying;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.study.Studies;
import com.quanetro.pocket_life.study.Study;
import com.quanetro.pocket_life.study.StudyType;

import java.util.Random;

/**
 * Builds every widget once in the constructor and reuses it afterwards; the detail area and the
 * mini-game state are refilled in place rather than replaced.
 */
public class StudyMenu extends MenuOnTop {

    /**
     * Wraps the items table and scrolls vertically only.
     */
    private ScrollPane scrollPane;
    /**
     * Holds one row per shown degree, cleared and refilled by setItemsByType.
     */
    private Table    items             = new Table();

    /**
     * Holds the same list items in the same order as the rows of items, so a 1-based list position
     * minus one picks the matching button.
     */
    private      ButtonGroup<CustomListItem> itms = new ButtonGroup<CustomListItem>();
    /**
     * The four field tabs are, in order, mathematics, engineering, chemistry and computer science,
     * as their click listeners choose; showRoman narrows all but the chosen one.
     */
    private      Button  roman1;
    private      Button  roman2;
    private      Button  roman3;
    private      Button  roman4;
    /**
     * One of the two panels that can fill getContent(); this one shows the list and the detail
     * area.
     */
    private      Table   studyListHolder;
    /**
     * Detail area under the list, rebuilt by showStudy and left empty while no item is checked.
     */
    private      Table   bottomTable;
    /**
     * A single paid-study button shared by every showStudy call; its children and listeners are
     * cleared and rebuilt each time.
     */
    private      ProgressTextButton    studyPaid;
    /**
     * Mini-game panel, shown only through changeHolder.
     */
    private      Table   freeStudyHolder;
    /**
     * Shared generator for word picks; equation picks create a new Random on each call instead.
     */
    private      Random  r;
    /**
     * The word the player must type; freeStudyWordNext is shown faded below it and becomes the
     * current word after a correct answer.
     */
    private      String  freeStudyWord;
    private      String  freeStudyWordNext;
    private      Label   freeStudyText;
    /**
     * Wraps the large prompt label so that scale actions, which need a transformable actor, can
     * bounce it.
     */
    private      Container<Label> container;
    private      Label   freeStudyTextNext;
    /**
     * Combo label, kept invisible until act sets its alpha from the combo timer.
     */
    private      Label   freeStudyCombo;
    private      TextField freeStudyField;
    /**
     * Kept so that freeStudies can detach the previous answer listener before attaching a new one.
     */
    private      InputListener freeStudyFieldListener;
    private      Label   freeStudyCurrentCredits;
    private      Table   currentDegree;
    private      TextButton    finishStudying;
    /**
     * The field whose degrees the list shows; null shows every degree.
     */
    private      Studies currentType;
    /**
     * Multiplier on credits from typed words; it starts at 1 and grows by 0.05 per word once more
     * than three words are chained.
     */
    private      float   freeStudyComboAmount;
    /**
     * Seconds left in the combo window, set to 2.5 after each correct answer and counted down in
     * act.
     */
    private      float   freeStudyComboTimer;
    /**
     * Number of correct answers chained inside the combo window.
     */
    private      int     freeComboWordsInARow;
    /**
     * The degree being studied in the mini-game, used to index the credit table and show its
     * total.
     */
    private      Study   currentStudies;
    /**
     * The equation to answer now; studyMathEquationNext is previewed below it and promoted by
     * correctMath.
     */
    private      StudyMathEquation studyMathEquation;
    private      StudyMathEquation studyMathEquationNext;
    /**
     * The field of the study in the mini-game; it decides between words, equations or a random mix
     * per answer.
     */
    private      Studies studyType;
    /**
     * True while the current prompt is an equation; the key listener branches on it.
     */
    private      boolean mathEquationsField;
    /**
     * Number of paid study blocks chosen with the plus and minus buttons, each shown as 100
     * credits; it starts at 0 and stays within 0 to 250.
     */
    private      int     paidStudyAmount;

    /**
     * Creates both panels, starts on the mathematics tab and shows only the list panel.
     */
    public StudyMenu(final String name, final String description, ImageButton.ImageButtonStyle im) {
        super(name, description, im);

        // At most one item can be checked and none is allowed, so tapping the checked item
        // unchecks it and showStudy then clears the detail area.
        itms.setMaxCheckCount(1);
        itms.setMinCheckCount(0);

        // Fills items before the scroll pane is created around it.
        setItemsByType(Studies.MATHEMATICS);

        scrollPane = new ScrollPane(items, TextureManager.scrollPaneStyle);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFillParent(false);
        scrollPane.setWidth(420 * PocketLife.SCALE_Y);
        scrollPane.setHeight(350 * PocketLife.SCALE_Y);

        Table roman = new Table();

        roman1 = new Button(TextureManager.romanmath);
        roman2 = new Button(TextureManager.romanengineer);
        roman3 = new Button(TextureManager.romanchemistry);
        roman4 = new Button(TextureManager.romancomputer);

        roman1.setTransform(true);
        roman2.setTransform(true);
        roman3.setTransform(true);
        roman4.setTransform(true);

        roman1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignores tab clicks while a dialog is open.
                if (GameScreen.dialogPopped()) return;

                showRoman(roman1);
                setItemsByType(Studies.MATHEMATICS);
                super.clicked(event, x, y);
            }
        });
        roman2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                showRoman(roman2);
                setItemsByType(Studies.ENGINEERING);
                super.clicked(event, x, y);
            }
        });
        roman3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                showRoman(roman3);
                setItemsByType(Studies.CHEMISTRY);
                super.clicked(event, x, y);
            }
        });
        roman4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                showRoman(roman4);
                setItemsByType(Studies.COMPUTER_SCIENCE);
                super.clicked(event, x, y);
            }
        });

        // Highlights the mathematics tab to match the list filled above.
        showRoman(roman1);

        roman.add(roman1).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y).padBottom(10 * PocketLife.SCALE_Y).padTop(7 * PocketLife.SCALE_Y).top().left();
        roman.row();
        roman.add(roman2).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y).padBottom(10 * PocketLife.SCALE_Y).top().left();
        roman.row();
        roman.add(roman3).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y).padBottom(10 * PocketLife.SCALE_Y).top().left();
        roman.row();
        roman.add(roman4).height(76 * PocketLife.SCALE_Y).width(80 * PocketLife.SCALE_Y).padBottom(10 * PocketLife.SCALE_Y).top().left();

        Table romanHolder = new Table();
        // The 500-unit left pad pushes the tabs to the right of the 420-wide scroll pane, since
        // the Stack below lays both holders over the same area.
        romanHolder.add(roman).padLeft(500 * PocketLife.SCALE_Y);

        Table scrollPaneHolder = new Table();
        scrollPaneHolder.add(scrollPane).width(420 * PocketLife.SCALE_Y).height(350 * PocketLife.SCALE_Y);

        Stack sta = new Stack();
        sta.add(scrollPaneHolder);
        sta.add(romanHolder);

        studyListHolder = new Table();
        // The right pad offsets the stack so the list and the tabs sit together under the menu
        // header.
        studyListHolder.add(sta).padRight(125 * PocketLife.SCALE_Y).padTop(20f * PocketLife.SCALE_Y).top();

        bottomTable = new Table();

        bottomTable.setTransform(true);

        studyListHolder.row();

        // Puts the detail area on the row under the list.
        studyListHolder.add(bottomTable).padRight(98 * PocketLife.SCALE_Y).expand().top().padTop(25f * PocketLife.SCALE_Y);

        // ===== FREE STUDY =====

        studyPaid = new ProgressTextButton(PocketLife.dict.get("study_for") + " $", TextureManager.squareButton, 1f);

        // Built now but only added to the content when the free-study button calls changeHolder.
        freeStudyHolder = new Table();

        r = new Random();
        // nextInt needs a positive bound, so study_texts must hold at least one word.
        freeStudyWord = PocketLife.study_texts.get(r.nextInt(PocketLife.study_texts.size()));
        freeStudyWordNext = PocketLife.study_texts.get(r.nextInt(PocketLife.study_texts.size()));
        freeStudyText = new Label(freeStudyWord, TextureManager.label_48);

        container = new Container<Label>(freeStudyText);
        // Transform must be on for the scale actions in the key listener to show.
        container.setTransform(true);

        freeStudyTextNext = new Label(freeStudyWordNext, TextureManager.label_18);
        freeStudyCombo = new Label("1x " + PocketLife.dict.get("combo"), TextureManager.label_14);
        freeStudyCombo.setColor(FlatColors.ORANGE);
        // An alpha of zero hides the combo text until a chain starts.
        freeStudyCombo.getColor().a = 0;
        freeStudyTextNext.setColor(Color.BLACK);
        // The next prompt is drawn half transparent to set it apart from the current one.
        freeStudyTextNext.getColor().a = 0.5f;

        freeStudyHolder.add(container).padTop(90 * PocketLife.SCALE_Y);
        freeStudyHolder.row();
        freeStudyHolder.add(freeStudyTextNext);
        freeStudyField = new TextField("", TextureManager.textFieldTrans);
        freeStudyField.setTextFieldFilter(new NoSpaceFilter());
        freeStudyField.setAlignment(Align.center);

        // freeStudies replaces this text before the panel appears, because changeHolder delays its
        // swap by 0.15 s while freeStudies runs at once.
        freeStudyCurrentCredits = new Label("(151/1000) " + PocketLife.dict.get("credits"), TextureManager.label_14);

        freeStudyHolder.row();
        freeStudyHolder.add(freeStudyField).size(300 * PocketLife.SCALE_Y, 62 * PocketLife.SCALE_Y).padTop(20 * PocketLife.SCALE_Y);
        freeStudyHolder.row();
        freeStudyHolder.add(freeStudyCombo).padTop(4 * PocketLife.SCALE_Y);

        currentDegree = new Table();
        currentDegree.add(new Image(TextureManager.degree0.getDrawable())).size(18 * PocketLife.SCALE_Y);
        currentDegree.add(freeStudyCurrentCredits).padLeft(4 * PocketLife.SCALE_Y);

        freeStudyHolder.row();
        freeStudyHolder.add(currentDegree).padTop(75 * PocketLife.SCALE_Y);

        // Gets its click listener in freeStudies, where the study to return to is known.
        finishStudying = new TextButton(PocketLife.dict.get("finish_studying").toUpperCase(), TextureManager.squareButton);

        freeStudyHolder.row();
        freeStudyHolder.add(finishStudying).size(300 * PocketLife.SCALE_Y, 70 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);

        // The list panel is shown first.
        getContent().add(studyListHolder).expand().top();
    }

    /**
     * Restores the default text and white colour after the key listener has turned the button
     * green for full credits or orange for low energy; it does nothing when the button does not
     * exist.
     */
    public void refreshFinishStudyingButton() {
        if (finishStudying != null) {
            finishStudying.setText(PocketLife.dict.get("finish_studying").toUpperCase());

            finishStudying.setColor(Color.WHITE);
            finishStudying.getLabel().setColor(Color.WHITE);
        }
    }

    /**
     * Resets the mini-game for one study and installs its answer listener. It needs study_texts
     * and study_math to be non-empty and the user's credit table to be indexed by the 1-based
     * getValue() of the field and of the degree level.
     */
    public void freeStudies(final Study study) {
        // Rebuilds the degree row as a level icon followed by the credits label.
        currentDegree.clear();
        if (study.studyType == StudyType.BACHELOR) {
            currentDegree.add(new Image(TextureManager.degree0.getDrawable())).size(18 * PocketLife.SCALE_Y);
        } else if (study.studyType == StudyType.MASTER) {
            currentDegree.add(new Image(TextureManager.degree1.getDrawable())).size(18 * PocketLife.SCALE_Y);
        } else if (study.studyType == StudyType.DOCTOR) {
            currentDegree.add(new Image(TextureManager.degree2.getDrawable())).size(18 * PocketLife.SCALE_Y);
        }
        // Only the multiplier is reset here; the combo timer and chain count carry over from
        // earlier sessions.
        freeStudyComboAmount = 1f;
        currentStudies = study;
        // Both getValue() results are 1-based, so a field and level that are both 1 read the cell
        // at [0][0].
        freeStudyCurrentCredits.setText("(" + PocketLife.user.getStudy_credits()[currentStudies.studies.getValue() - 1][currentStudies.studyType.getValue() - 1] + "/" + currentStudies.credits + ") Credits");
        currentDegree.add(freeStudyCurrentCredits).padLeft(4 * PocketLife.SCALE_Y);
        // Drops the previous study's listener, so the button returns to the field of the study now
        // running.
        finishStudying.clearListeners();
        finishStudying.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Goes back to the list and refills it for this study's field, so the credit
                // counts shown are current.
                changeHolder(studyListHolder);
                setItemsByType(study.studies);
                super.clicked(event, x, y);
            }
        });

        // nextInt needs a bound above zero, so study_math must hold at least one equation here.
        studyMathEquation = PocketLife.study_math.get(new Random().nextInt(PocketLife.study_math.size()));
        studyMathEquationNext = PocketLife.study_math.get(new Random().nextInt(PocketLife.study_math.size()));

        studyType = study.studies;
        // Mathematics starts on equations; every other field, computer science included, starts on
        // words.
        if (studyType == Studies.MATHEMATICS) {
            freeStudyText.setText(studyMathEquation.equation);
            freeStudyTextNext.setText(studyMathEquationNext.equation);
            mathEquationsField = true;
        } else {
            freeStudyWord = PocketLife.study_texts.get(r.nextInt(PocketLife.study_texts.size()));
            freeStudyWordNext = PocketLife.study_texts.get(r.nextInt(PocketLife.study_texts.size()));
            freeStudyTextNext.setText(freeStudyWordNext);
            freeStudyText.setText(freeStudyWord);
            mathEquationsField = false;
        }

        refreshFinishStudyingButton();

        // Clears input left over from an earlier session.
        freeStudyField.setText("");

        // only one answer listener may be attached to the field at a time
        if (freeStudyFieldListener != null) {
            freeStudyField.removeListener(freeStudyFieldListener);
        }

        // Each typed key rechecks the whole field text, not just the new character.
        freeStudyFieldListener = new InputListener() {
            @Override
            public boolean keyTyped(InputEvent event, char character) {
                if (!mathEquationsField) {
                    // Centring the origins makes the bounce scale from the middle of the prompt.
                    container.setOrigin(Align.center);
                    freeStudyText.setOrigin(Align.center);

                    int correct = 0;

                    // Counts the matching prefix, and any mismatch sets the count to zero. Typing
                    // "apz" for "apple" counts 2 and then drops to 0. Extra characters past the
                    // word's length are not compared, so "apples" still counts 5 for "apple".
                    for (int i = 0; i < freeStudyField.getText().length() && i < freeStudyWord.length(); i++) {
                        if (freeStudyField.getText().charAt(i) == freeStudyWord.charAt(i)) {
                            correct++;
                        } else {
                            correct = 0;
                            break;
                        }
                    }

                    // colour the correctly typed prefix green, the rest white
                    com.badlogic.gdx.utils.StringBuilder ret = new com.badlogic.gdx.utils.StringBuilder(freeStudyWord);
                    ret.insert(0, IgnUtils.rgb2hex(FlatColors.GREEN));
                    // The white tag goes after the nine characters of the green tag inserted
                    // before it plus the matched prefix, so with 3 correct it splits the word
                    // after its third letter.
                    ret.insert(correct + 9, "[#FFFFFF]");
                    freeStudyText.setText(ret);

                    // The whole word has been typed.
                    if (correct == freeStudyWord.length()) {
                        // A word finished while the combo timer is still positive extends the
                        // chain; otherwise the chain and the multiplier start over.
                        if (freeStudyComboTimer > 0) {
                            freeComboWordsInARow++;
                        } else {
                            freeComboWordsInARow = 0;
                            freeStudyComboAmount = 1f;
                        }

                        // The count reaches 4 on the fifth chained word, which is the first to
                        // raise the multiplier, so it becomes 1.05, then 1.10 on the sixth.
                        if (freeComboWordsInARow > 3) {
                            freeStudyComboAmount += 0.05f;
                        }

                        // With credits already at the total the listener shows the maximum state
                        // and returns false without calling super; the word is not replaced and
                        // nothing is charged.
                        if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] >= study.credits) {
                            finishStudying.setText(PocketLife.dict.get("maximum_credits").toUpperCase());
                            finishStudying.setColor(FlatColors.GREEN);
                            finishStudying.getLabel().setColor(FlatColors.GREEN);

                            return false;
                        } else if (PocketLife.user.getEnergy() < 3) {
                            finishStudying.setText(PocketLife.dict.get("out_of_energy").toUpperCase());
                            finishStudying.setColor(FlatColors.ORANGE);
                            finishStudying.getLabel().setColor(FlatColors.ORANGE);

                            return false;
                        } else {
                            // Adds (multiplier × 25 + studying bonus × 25) × hasMembershipInt();
                            // with multiplier 1.05, bonus 0.2 and a factor of 1 that is 26.25 + 5
                            // = 31.25. The compound assignment converts the result back to the
                            // array's element type.
                            PocketLife.user.getStudy_credits()[currentStudies.studies.getValue() - 1][currentStudies.studyType.getValue() - 1] += (freeStudyComboAmount * 25f + PocketLife.user.getBonus(BonusType.STUDYING) * 25f) * PocketLife.user.hasMembershipInt();
                            // Clamps the credits to the degree's total so the shown count never
                            // passes it.
                            if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] >= study.credits) {
                                PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] = study.credits;
                            }
                        }

                        // Computer science flips a coin after each answer to choose between an
                        // equation and a word; the other word fields stay on words.
                        if (studyType == Studies.COMPUTER_SCIENCE) {
                            mathEquationsField = new Random().nextBoolean();

                            if (mathEquationsField) {
                                correctMath();
                            } else {
                                correctWord();
                            }
                        } else {
                            correctWord();
                        }
                    }

                    // A mismatch, or an empty field, clears the input, turns the word red and
                    // plays the bounce.
                    if (correct == 0) {
                        freeStudyField.setText("");

                        freeStudyText.setText(IgnUtils.rgb2hex(FlatColors.RED) + freeStudyWord);
                        // Stretches the prompt to 2 × 1.5 and eases back to normal over 0.5 s;
                        // clearActions makes a repeated mistake restart the bounce instead of
                        // stacking actions.
                        container.setScaleY(1.5f);
                        container.setScaleX(2f);

                        container.clearActions();
                        container.addAction(Actions.scaleTo(1f, 1f, 0.5f, Interpolation.elasticOut));
                    }
                } else {
                    // Equations need an exact string match with the answer; there is no partial
                    // colouring, no reset on a wrong entry and no change to the combo.
                    if (freeStudyField.getText().equals(studyMathEquation.answer)) {
                        if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] >= study.credits) {
                            finishStudying.setText(PocketLife.dict.get("maximum_credits").toUpperCase());
                            finishStudying.setColor(FlatColors.GREEN);
                            finishStudying.getLabel().setColor(FlatColors.GREEN);

                            return false;
                        } else if (PocketLife.user.getEnergy() < 3) {
                            finishStudying.setText(PocketLife.dict.get("out_of_energy").toUpperCase());
                            finishStudying.setColor(FlatColors.ORANGE);
                            finishStudying.getLabel().setColor(FlatColors.ORANGE);

                            return false;
                        } else {
                            // increase progress of studies
                            PocketLife.user.getStudy_credits()[currentStudies.studies.getValue() - 1][currentStudies.studyType.getValue() - 1] += (PocketLife.user.getBonus(BonusType.STUDYING) * 25f + 25f) * PocketLife.user.hasMembershipInt();
                            // The line above adds (studying bonus × 25 + 25) × hasMembershipInt(),
                            // which is 30 for a bonus of 0.2 and a factor of 1; this check then
                            // clamps the credits to the degree's total.
                            if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] >= study.credits) {
                                PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] = study.credits;
                            }
                        }

                        // Computer science picks its next prompt type at random here too;
                        // mathematics stays on equations.
                        if (studyType == Studies.COMPUTER_SCIENCE) {
                            mathEquationsField = new Random().nextBoolean();

                            if (mathEquationsField) {
                                correctMath();
                            } else {
                                correctWord();
                            }
                        } else {
                            correctMath();
                        }
                    }
                }

                // Accepted and rejected keys both reach this call; only the early returns skip it.
                return super.keyTyped(event, character);
            }
        };
        freeStudyField.addListener(freeStudyFieldListener);
    }

    /**
     * Charges 3 energy and 3 hunger, shows the new credit count, opens a 2.5 s combo window,
     * promotes the previewed word, picks a new preview and clears the field. The combo text rounds
     * the multiplier to two decimals, so 1.05 is shown as Math.round(105.0) / 100f = 1.05.
     */
    public void correctWord() {
        // loose energy
        // loose hunger
        PocketLife.user.increaseEnergy(-3);
        PocketLife.user.increaseHunger(-3);

        freeStudyCurrentCredits.setText("(" + PocketLife.user.getStudy_credits()[currentStudies.studies.getValue() - 1][currentStudies.studyType.getValue() - 1] + "/" + currentStudies.credits + ") Credits");

        freeStudyComboTimer = 2.5f;

        // Promoting the preview keeps the shown next word equal to the prompt that actually
        // follows.
        freeStudyWord = freeStudyWordNext;
        freeStudyWordNext = PocketLife.study_texts.get(r.nextInt(PocketLife.study_texts.size()));
        freeStudyTextNext.setText(freeStudyWordNext);
        freeStudyText.setText(freeStudyWord);

        freeStudyField.setText("");

        freeStudyCombo.setText((Math.round(freeStudyComboAmount * 100.0) / 100.0f) + "x " + PocketLife.dict.get("combo"));
    }

    /**
     * Charges the same energy and hunger as correctWord and promotes the previewed equation. The
     * combo text shows the current multiplier, which equation answers never change.
     */
    public void correctMath() {
        // loose energy
        // loose hunger
        PocketLife.user.increaseEnergy(-3);
        PocketLife.user.increaseHunger(-3);

        freeStudyCurrentCredits.setText("(" + PocketLife.user.getStudy_credits()[currentStudies.studies.getValue() - 1][currentStudies.studyType.getValue() - 1] + "/" + currentStudies.credits + ") Credits");

        // Restarts the window that act counts down, so a chain can pass between equations and
        // words in computer science.
        freeStudyComboTimer = 2.5f;

        freeStudyCombo.setText((Math.round(freeStudyComboAmount * 100.0) / 100.0f) + "x " + PocketLife.dict.get("combo"));

        studyMathEquation = studyMathEquationNext;
        studyMathEquationNext = PocketLife.study_math.get(new Random().nextInt(PocketLife.study_math.size()));

        freeStudyText.setText(studyMathEquation.equation);
        freeStudyTextNext.setText(studyMathEquationNext.equation);

        freeStudyField.setText("");
    }

    /**
     * Swaps the visible panel with a 0.15 s fade out and a 0.15 s fade in. The identity check
     * skips the call when that panel is already shown, and touch stays off for the whole 0.3 s so
     * taps cannot land mid-swap.
     */
    public void changeHolder(final Table holder) {
        if (getContent().getChildren().contains(holder, true)) return;
        getContent().setTouchable(Touchable.disabled);
        getContent().addAction(Actions.fadeOut(0.15f));
        // The delay equals the fade, so the swap happens while the content is invisible.
        getContent().addAction(Actions.delay(0.15f, Actions.run(new Runnable() {
            @Override
            public void run() {
                // Removing a holder does not discard it; both stay in fields and can be added back
                // later.
                getContent().clear();
                getContent().add(holder).expand().top();
                getContent().addAction(Actions.fadeIn(0.15f));
                getContent().addAction(Actions.delay(0.15f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        getContent().setTouchable(Touchable.enabled);
                    }
                })));
            }
        })));
    }

    /**
     * Clears both the table and the button group, then adds one item per study of the given field,
     * in the order of PocketLife.studies; null lists every study.
     */
    public void setItemsByType(Studies type) {
        items.clear();
        itms.clear();
        currentType = type;

        // i is the item's 1-based position among the shown items, not in the whole study list. If
        // the engineering studies sit at global positions 3, 4 and 5, they get 1, 2 and 3, and
        // showStudy later reads button index − 1.
        int i = 0;
        for (int j = 0; j < PocketLife.studies.size(); j++) {
            final Study study = PocketLife.studies.get(j);

            if (type != null && study.studies != type) continue;

            i++;

            final int indexfinal = i;

            Image icon;
            // Any level other than bachelor or master gets the doctor icon.
            if (study.studyType == StudyType.BACHELOR) {
                icon = TextureManager.degree0;
            } else if (study.studyType == StudyType.MASTER) {
                icon = TextureManager.degree1;
            } else {
                icon = TextureManager.degree2;
            }

            String degreeType = (study.studyType == StudyType.BACHELOR) ? PocketLife.dict.get("degree_type_bachelor") + " " + PocketLife.dict.get("degree").toLowerCase() : (study.studyType == StudyType.MASTER) ? PocketLife.dict.get("degree_type_master") + " " + PocketLife.dict.get("degree").toLowerCase() : PocketLife.dict.get("degree_type_doctor") + " " + PocketLife.dict.get("degree").toLowerCase();
            String degree = (study.studies == Studies.MATHEMATICS) ? PocketLife.dict.get("degree_mathematics") : (study.studies == Studies.CHEMISTRY) ? PocketLife.dict.get("degree_chemistry") : (study.studies == Studies.COMPUTER_SCIENCE) ? PocketLife.dict.get("degree_computerscience") : PocketLife.dict.get("degree_engineering");

            // The subtitle shows the user's credits against the degree's total, for example
            // "150/1000 credits".
            final CustomListItem cli = new CustomListItem(degree + " " + degreeType, PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] + "/" + study.credits + " credits", icon);
            cli.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped()) return;

                    // The button's own click handling runs before this listener and has already
                    // toggled it, so isChecked gives its new state.
                    super.clicked(event, x, y);
                    showStudy(study, cli.isChecked(), indexfinal);
                }
            });

            // Adding to the group and to the table in the same order keeps position and button
            // index aligned.
            itms.add(cli);

            items.add(cli).width(420 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y).top();
            items.row();
        }
    }

    /**
     * Rebuilds the detail area for a degree; when checked is false it stays empty. index is the
     * item's 1-based list position from setItemsByType.
     */
    public void showStudy(final Study study, boolean checked, final int index) {
        bottomTable.clearChildren();
        bottomTable.clear();

        if (checked) {
            // The free button opens the mini-game after the same gate checks as the paid button,
            // using the full stat requirements.
            TextButton simpleStudy = new TextButton(PocketLife.dict.get("study_for") + " " + PocketLife.dict.get("free"), TextureManager.squareButton);
            simpleStudy.clearListeners();
            simpleStudy.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Refused while a timed action is already running.
                    if (PocketLife.user.getAction() != null) return;
                    if (GameScreen.dialogPopped()) return;

                    // A degree that is already complete is refused without a notice.
                    if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] >= study.credits)
                        return;

                    // A master degree needs full bachelor credits in the same field, and a
                    // doctorate needs full master credits.
                    if (study.studyType == StudyType.MASTER) {
                        if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][StudyType.BACHELOR.getValue() - 1] < PocketLife.getStudyByDegreeAndType(study.studies, StudyType.BACHELOR).credits) {
                            GameScreen.showNotification(TextureManager.degree1, FlatColors.RED, PocketLife.dict.format("first_you_need_to_get_x_degree", PocketLife.dict.get("degree_type_bachelor").toLowerCase()));

                            return;
                        }
                    } else if (study.studyType == StudyType.DOCTOR) {
                        if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][StudyType.MASTER.getValue() - 1] < PocketLife.getStudyByDegreeAndType(study.studies, StudyType.MASTER).credits) {
                            GameScreen.showNotification(TextureManager.degree2, FlatColors.RED, PocketLife.dict.format("first_you_need_to_get_x_degree", PocketLife.dict.get("degree_type_master").toLowerCase()));

                            return;
                        }
                    }

                    // All five stats must reach the full requirements.
                    if (PocketLife.user.getVitalityLevel() >= study.vitality && PocketLife.user.getStaminaLevel() >= study.stamina && PocketLife.user.getResilienceLevel() >= study.resilience && PocketLife.user.getIntelligence() >= study.intelligence && PocketLife.user.getCharisma() >= study.charisma) {
                        // changeHolder only schedules the swap, so freeStudies fills the panel
                        // before it fades in.
                        changeHolder(freeStudyHolder);
                        freeStudies(study);
                    } else {
                        // Uses the clicked item's icon for the notice.
                        GameScreen.showNotification(itms.getButtons().get(index - 1).getIcon(), FlatColors.RED, PocketLife.dict.get("you_arent_smart_enought") + "!");
                    }
                    super.clicked(event, x, y);
                }
            });

            // The shared button is emptied and refilled with its own label plus a new amount
            // label.
            studyPaid.clear();
            studyPaid.add(studyPaid.getLabel());
            studyPaid.row();
            // This text is replaced below once the current amount is known.
            final Label label_studyPaidAmount = new Label("100 " + PocketLife.dict.get("credits") + " /" + study.price + "$", TextureManager.label_14);
            studyPaid.add(label_studyPaidAmount);
            studyPaid.clearListeners();
            studyPaid.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (PocketLife.user.getAction() != null) return;
                    if (GameScreen.dialogPopped()) return;

                    // Cost is price × amount, so 3 blocks at 50 cost 150; with an amount of 0 the
                    // cost is 0 and this check passes.
                    if (PocketLife.user.getMoney() < study.price * paidStudyAmount) {
                        GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have") + " " + (study.price * paidStudyAmount) + "$!");
                        return;
                    }

                    // Each block needs 5 energy, so 3 blocks need 15.
                    if (PocketLife.user.getEnergy() < paidStudyAmount * 5) {
                        GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED, PocketLife.dict.format("you_need_to_have_atleast_x_energy", paidStudyAmount * 5) + "!");
                        return;
                    }

                    if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] >= study.credits)
                        return;

                    if (study.studyType == StudyType.MASTER) {
                        if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][StudyType.BACHELOR.getValue() - 1] < PocketLife.getStudyByDegreeAndType(study.studies, StudyType.BACHELOR).credits) {
                            GameScreen.showNotification(TextureManager.degree1, FlatColors.RED, PocketLife.dict.format("first_you_need_to_get_x_degree", PocketLife.dict.get("degree_type_bachelor").toLowerCase()));

                            return;
                        }
                    } else if (study.studyType == StudyType.DOCTOR) {
                        if (PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][StudyType.MASTER.getValue() - 1] < PocketLife.getStudyByDegreeAndType(study.studies, StudyType.MASTER).credits) {
                            GameScreen.showNotification(TextureManager.degree2, FlatColors.RED, PocketLife.dict.format("first_you_need_to_get_x_degree", PocketLife.dict.get("degree_type_master").toLowerCase()));

                            return;
                        }
                    }

                    // Paid study divides each requirement by paidMultiplier and truncates to int,
                    // so an intelligence requirement of 10 with a multiplier of 2.5 becomes 4, and
                    // 7 with 2 becomes 3.
                    if (PocketLife.user.getVitalityLevel() >= (int) (study.vitality / study.paidMultiplier) && PocketLife.user.getStaminaLevel() >= (int) (study.stamina / study.paidMultiplier) && PocketLife.user.getResilienceLevel() >= (int) (study.resilience / study.paidMultiplier) && PocketLife.user.getIntelligence() >= (int) (study.intelligence / study.paidMultiplier) && PocketLife.user.getCharisma() >= (int) (study.charisma / study.paidMultiplier)) {
                        // Starts the button's progress timer and then sets the Studying action,
                        // which blocks both study buttons until it ends.
                        studyPaid.setTime(study.studyTime);

                        PocketLife.user.setAction(new Studying(PocketLife.user, study, paidStudyAmount));

                        // Rebuilds the detail area and the list so the shown credits are current.
                        // The item is checked again only if the list still shows this study's
                        // field, since index belongs to that field's list.
                        showStudy(study, checked, index);
                        setItemsByType(currentType);
                        if (currentType == study.studies) {
                            itms.getButtons().get(index - 1).setChecked(true);
                        }
                    } else {
                        GameScreen.showNotification(itms.getButtons().get(index - 1).getIcon(), FlatColors.RED, PocketLife.dict.get("you_arent_smart_enought") + "!");
                    }
                    super.clicked(event, x, y);
                }
            });

            // Free button on the left; the paid controls fill the right cell.
            bottomTable.add(simpleStudy).width(200 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y).padRight(5 * PocketLife.SCALE_Y).right();

            TextButton minus = new TextButton("-", TextureManager.squareButton);
            minus.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped()) return;

                    // Never goes below zero.
                    if (paidStudyAmount > 0) {
                        paidStudyAmount--;
                    }

                    // Rebuilding the detail area refreshes the money requirement that depends on
                    // the amount.
                    showStudy(study, checked, index);

                    label_studyPaidAmount.setText((100 * paidStudyAmount) + " " + PocketLife.dict.get("credits") + " /" + (study.price * paidStudyAmount) + "$");
                    super.clicked(event, x, y);
                }
            });
            TextButton plus = new TextButton("+", TextureManager.squareButton);
            plus.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped()) return;

                    // Caps the amount at 250 blocks.
                    if (paidStudyAmount < 250) {
                        paidStudyAmount++;
                    }

                    showStudy(study, checked, index);

                    label_studyPaidAmount.setText((100 * paidStudyAmount) + " " + PocketLife.dict.get("credits") + " /" + (study.price * paidStudyAmount) + "$");

                    super.clicked(event, x, y);
                }
            });
            // Sets the amount text, for example "300 credits /150$" for 3 blocks at 50 each.
            label_studyPaidAmount.setText((100 * paidStudyAmount) + " " + PocketLife.dict.get("credits") + " /" + (study.price * paidStudyAmount) + "$");
            Table tab = new Table();
            // The negative pads make the minus and plus buttons overlap the paid button's edges.
            tab.add(minus).width(45 * PocketLife.SCALE_Y).padRight(-4 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y);
            tab.add(studyPaid).width(165 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y);
            tab.add(plus).width(45 * PocketLife.SCALE_Y).padLeft(-4 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y);
            bottomTable.add(tab).fill().expand().padLeft(5 * PocketLife.SCALE_Y).left();

            bottomTable.row();

            String degree = (study.studies == Studies.MATHEMATICS) ? PocketLife.dict.get("degree_mathematics") : (study.studies == Studies.CHEMISTRY) ? PocketLife.dict.get("degree_chemistry") : (study.studies == Studies.COMPUTER_SCIENCE) ? PocketLife.dict.get("degree_computerscience") : PocketLife.dict.get("degree_engineering");
            String degreeType = (study.studyType == StudyType.BACHELOR) ? PocketLife.dict.get("degree_type_bachelor") + " " + PocketLife.dict.get("degree").toLowerCase() : (study.studyType == StudyType.MASTER) ? PocketLife.dict.get("degree_type_master") + " " + PocketLife.dict.get("degree").toLowerCase() : PocketLife.dict.get("degree_type_doctor") + " " + PocketLife.dict.get("degree").toLowerCase();
            Label des = new Label(PocketLife.dict.get("requirements_for_studying") + " " + degree + "\n" + degreeType, TextureManager.label_18);
            des.setAlignment(Align.center);
            // Spans both columns of the detail area.
            bottomTable.add(des).center().top().padTop(12 * PocketLife.SCALE_Y).colspan(2).padBottom(5 * PocketLife.SCALE_Y);
            Table degr = new Table();
            // u stays null for a bachelor degree, which has no prerequisite, and the prerequisite
            // row is only added when u is set.
            Image u = null;
            if (study.studyType == StudyType.MASTER) {
                u = new Image(TextureManager.degree0.getDrawable());
            } else if (study.studyType == StudyType.DOCTOR) {
                u = new Image(TextureManager.degree1.getDrawable());
            }
            Label t = new Label("", TextureManager.label_18);
            if (study.studyType == StudyType.MASTER) {
                t.setText("(" + PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][StudyType.BACHELOR.getValue() - 1] + "/" + PocketLife.getStudyByDegreeAndType(study.studies, StudyType.BACHELOR).credits + ") Bachelor degree");
            } else if (study.studyType == StudyType.DOCTOR) {
                t.setText("(" + PocketLife.user.getStudy_credits()[study.studies.getValue() - 1][StudyType.MASTER.getValue() - 1] + "/" + PocketLife.getStudyByDegreeAndType(study.studies, StudyType.MASTER).credits + ") Master degree");
            }
            degr.add(u).size(18 * PocketLife.SCALE_Y);
            degr.add(t);
            if (u != null) {
                bottomTable.row();
                bottomTable.add(degr).colspan(2).center();
            }

            bottomTable.row();
            // The left column lists the full requirements for free study; the right column lists
            // the reduced paid requirements plus the money cost.
            Table left = new Table();
            Table right = new Table();

            // Only requirements above zero get a row.
            if (study.vitality > 0) {
                left.add(new Image(TextureManager.healthIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                left.add(new Label("(" + PocketLife.user.getVitalityLevel() + "/" + study.vitality + ") " + PocketLife.dict.get("vitality"), TextureManager.label_18)).expand().left().top();
                right.add(new Image(TextureManager.healthIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                right.add(new Label("(" + PocketLife.user.getVitalityLevel() + "/" + ((int) (study.vitality / study.paidMultiplier)) + ") " + PocketLife.dict.get("vitality"), TextureManager.label_18)).expand().left().top();

                left.row();
                right.row();
            }
            if (study.stamina > 0) {
                left.add(new Image(TextureManager.energyIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                left.add(new Label("(" + PocketLife.user.getStaminaLevel() + "/" + study.stamina + ") " + PocketLife.dict.get("stamina"), TextureManager.label_18)).expand().left().top();
                right.add(new Image(TextureManager.energyIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                right.add(new Label("(" + PocketLife.user.getStaminaLevel() + "/" + ((int) (study.stamina / study.paidMultiplier)) + ") " + PocketLife.dict.get("stamina"), TextureManager.label_18)).expand().left().top();

                left.row();
                right.row();
            }
            if (study.resilience > 0) {
                left.add(new Image(TextureManager.hungerIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                left.add(new Label("(" + PocketLife.user.getResilienceLevel() + "/" + study.resilience + ") " + PocketLife.dict.get("resilience"), TextureManager.label_18)).expand().left().top();
                right.add(new Image(TextureManager.hungerIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                right.add(new Label("(" + PocketLife.user.getResilienceLevel() + "/" + ((int) (study.resilience / study.paidMultiplier)) + ") " + PocketLife.dict.get("resilience"), TextureManager.label_18)).expand().left().top();

                left.row();
                right.row();
            }
            if (study.intelligence > 0) {
                left.add(new Image(TextureManager.intelligenceIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                left.add(new Label("(" + PocketLife.user.getIntelligence() + "/" + study.intelligence + ") " + PocketLife.dict.get("intelligence"), TextureManager.label_18)).expand().left().top();
                right.add(new Image(TextureManager.intelligenceIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                right.add(new Label("(" + PocketLife.user.getIntelligence() + "/" + ((int) (study.intelligence / study.paidMultiplier)) + ") " + PocketLife.dict.get("intelligence"), TextureManager.label_18)).expand().left().top();

                left.row();
                right.row();
            }
            if (study.charisma > 0) {
                left.add(new Image(TextureManager.charismaIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                left.add(new Label("(" + PocketLife.user.getCharisma() + "/" + study.charisma + ") " + PocketLife.dict.get("charisma"), TextureManager.label_18)).expand().left().top();
                right.add(new Image(TextureManager.charismaIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
                right.add(new Label("(" + PocketLife.user.getCharisma() + "/" + ((int) (study.charisma / study.paidMultiplier)) + ") " + PocketLife.dict.get("charisma"), TextureManager.label_18)).expand().left().top();

                left.row();
                right.row();
            }
            // Money appears only in the paid column and shows the user's money against price ×
            // amount.
            right.add(new Image(TextureManager.moneyIcon.getDrawable())).size(18 * PocketLife.SCALE_Y).left().top().padTop(2 * PocketLife.SCALE_Y);
            right.add(new Label("(" + PocketLife.user.getMoney() + "/" + (study.price * paidStudyAmount) + ") " + PocketLife.dict.get("money"), TextureManager.label_18)).expand().left().top();

            bottomTable.add(left).top().left().padLeft(5 * PocketLife.SCALE_Y);
            bottomTable.add(right).top().right().padRight(5 * PocketLife.SCALE_Y);
        }
    }

    /**
     * Keeps the chosen tab at full size and narrows the others to 85% width over 0.2 s; the
     * buttons had transform turned on in the constructor so the scale shows.
     */
    public void showRoman(Button roman) {
        if (roman != roman1) roman1.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (roman != roman2) roman2.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (roman != roman3) roman3.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (roman != roman4) roman4.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        roman.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.fade));
    }

    @Override
    public void act(float delta) {
        if (freeComboWordsInARow >= 2) {
            if (freeStudyComboTimer > 0) {
                freeStudyComboTimer -= delta;
                freeStudyCombo.getColor().a = freeStudyComboTimer;
            } else {
                freeStudyComboAmount = 1f;
            }
        }

        // Runs the actor's own actions after the combo update, including the fades started by
        // changeHolder.
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

}
