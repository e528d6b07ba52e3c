/*
 * Draws one numbered ball as a stack of child sprites and two text labels, restyles them from its
 * level number and the global Game.theme, and moves its physics body to a point picked by touch.
 * The touch handler stores a clamped target in metres, and a later applyTarget() call applies it
 * to the body and clears it. Each update offsets the arrow and backdrop from the sprite's own
 * coordinates. It reruns applyTheme() when the level, theme or active player differs from what the
 * previous update recorded.
 */
package com.dorranix.somewhatpool;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.f.a.a_2;

public class LevelSprite extends org.anddev.andengine.d.e.a {

  /**
   * Starting at -1 makes the first update differ from level 0 and call applyTheme() once.
   */
  private int lastTheme = -1;
  private int lastLevel = -1;
  private Integer lastPlayer = -1;

  /**
   * A zero vector means no pending move, which is safe because touch targets are clamped to at
   * least 152 pixels and so are never zero.
   */
  private Vector2 target = new Vector2();
  /**
   * Its parity picks between the two variants in most theme branches.
   */
  private int level;

  private Body body;

  private org.anddev.andengine.d.e.a ball, icon;
  private org.anddev.andengine.d.f.a levelLabel, levelShadow;
  private org.anddev.andengine.d.e.d marker, glow, backdrop, arrow;

  /**
   * Ten rows of three floats, used in applyTheme() as the three arguments to ball.a() in the
   * default styling.
   */
  private static float[][] palette = new float[][] {
    new float[] {1, 1, 1},
    new float[] {1, 1, 0},
    new float[] {0.06f, 0, 0.84f},
    new float[] {0.77f, 0, 0},
    new float[] {0.5f, 0.5f, 0.5f},
    new float[] {1, 0.73f, 0},
    new float[] {0.14f, 0.84f, 0},
    new float[] {0.86f, 0, 0.65f},
    new float[] {0, 0.74f, 0.74f},
    new float[] {0.6f, 0.4f, 0.1f}
  };

  public LevelSprite(float px, float py,
    org.anddev.andengine.opengl.c.d.d ballTextureRegion, org.anddev.andengine.opengl.c.d.b backdropTextureRegion,
    org.anddev.andengine.opengl.c.d.b markerTextureRegion, org.anddev.andengine.opengl.c.d.b arrowTextureRegion,
    org.anddev.andengine.opengl.c.d.d iconTextureRegion, org.anddev.andengine.opengl.b.a font) {

    super(px, py, ballTextureRegion.r());

    a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

    backdrop = new org.anddev.andengine.d.e.d(0f, 0f, backdropTextureRegion.m());
    backdrop.d(0.22f);
    backdrop.a(0f, 0f, 0f);
    backdrop.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    b(backdrop);

    glow = new org.anddev.andengine.d.e.d(0f, 0f, backdropTextureRegion.m());

    b(glow);

    org.anddev.andengine.d.a.h sequence = new org.anddev.andengine.d.a.h(new org.anddev.andengine.d.a.j(
        new org.anddev.andengine.d.a.k(1f, 0.9f, 1.15f, org.anddev.andengine.h.a.a.a.a()),
        new org.anddev.andengine.d.a.a(1f, 1f, 0.3f, org.anddev.andengine.h.a.a.c.a())));
    glow.a(sequence);
    glow.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

    ball = new org.anddev.andengine.d.e.a(0f, 0f, ballTextureRegion.r());
    ball.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    b(ball);

    marker = new org.anddev.andengine.d.e.d(0f, 0f, markerTextureRegion.m());
    marker.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    marker.c(0f, 0f);
    b(marker);

    icon = new org.anddev.andengine.d.e.a(0f, 0f, iconTextureRegion.r());
    icon.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    // Half the difference between this sprite's F()/E() and the icon's, so values of 76 and 40
    // give an offset of 18.
    icon.a((F() - icon.F()) / 2,
      (E() - icon.E()) / 2);
    b(icon);

    arrow = new org.anddev.andengine.d.e.d(0f, 0f, arrowTextureRegion.m());
    arrow.c(0f, 0f);
    arrow.c(0.75f);
    arrow.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    b(arrow);

    levelShadow = new org.anddev.andengine.d.f.a(0f, 0f, font, "", 2);
    levelShadow.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    levelShadow.a(0f, 0f, 0f);
    levelShadow.c(0f, 0f);
    levelShadow.a(false);
    b(levelShadow);

    levelLabel = new org.anddev.andengine.d.f.a(0f, 0f, font, "", 2);
    levelLabel.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
    levelLabel.a(0f, 0f, 0f);
    levelLabel.c(0f, 0f);
    b(levelLabel);

    updateLabels(0);
    resetTarget();
    glow.a(false);
  }

  /**
   * Reads the label's F() and E() only after b() has set the new text, so the offsets match the
   * digits now shown.
   */
  public void updateLabels(int level) {
    levelLabel.b("" + level);
    levelShadow.b("" + level);

    float parentWidth = F();
    float w = levelLabel.F();
    float h = levelLabel.E();
    levelLabel.a(
      parentWidth / 2 - w / 2 - 1,
      parentWidth / 2 - h / 2 - 2);
    // Keeps the shadow 2 units right of and below the label whenever the text changes.
    levelShadow.a(levelLabel.k() + 2, levelLabel.l() + 2);
  }

  @Override
  public int a() {
    return this.level;
  }

  /**
   * Only stores the value; the styling changes on the next update, which sees level differ from
   * lastLevel.
   */
  @Override
  public void b(int level) {
    this.level = level;
  }

  /**
   * Sets defaults for the current level first, then lets the Game.theme branch override them.
   * Theme 0 and themes above 8 keep the defaults.
   */
  public void applyTheme() {
    super.b(1);
    ball.b(0f);
    icon.a(false);

    // Level 0 skips all theme and colour work, and the glow test at the end also yields false for
    // it.
    if (level == 0) {
      levelLabel.a(false);
      levelShadow.a(false);
      marker.a(false);
      ball.a(false);
      arrow.a(false);

    } else {
      levelLabel.a(true);
      updateLabels(level);
      levelLabel.a(0f, 0f, 0f);

      marker.a(true);
      marker.a(1f, 1f, 1f);

      ball.a(true);
      // Gives 1 for even levels and 2 for odd ones.
      ball.b(level % 2 + 1);
      arrow.a(Game.theme != 7);
      // Pairs of levels share a colour: levels 1 and 2 both give (2/2)%9 = 1 and (3/2)%9 = 1.
      // Level 16 gives 8 + 1 = 9, the last row. Level 17 gives 0 + 1 = 1. The index never passes
      // 9.
      int index = (level + 1) / 2 % 9;
      if (level > 15) index++;
      ball.a(
        palette[index][0],
        palette[index][1],
        palette[index][2]);

      levelShadow.a(false);

      if (Game.theme == 1) {
        super.b(0);
        ball.b(3);

        if (level % 2 == 0) {
          ball.a(0f, 0f, 1f);
          marker.a(0f, 0f, 1f);
          levelLabel.a(1f, 1f, 1f);
        } else {
          ball.a(1f, 1f, 1f);
          marker.a(1f, 1f, 1f);
          levelLabel.a(0f, 0f, 0f);
        }
      } else if (Game.theme == 2) {
        super.b(0);
        ball.b(5);

        if (level % 2 == 0) {
          ball.a(.55f, 0.0f, 1.0f);
        } else {
          ball.a(1.0f, 1.0f, 1.0f);
        }

        marker.a(1.0f, 1.0f, 1.0f);
        levelLabel.a(0.55f, 0f, 1f);

      } else if (Game.theme == 3) {
        super.b(0);
        levelShadow.a(true);

        ball.b(4);
        if (level % 2 == 0) {
          ball.a(1f, 0f, 0f);
          marker.a(1f, 0f, 0f);
          levelLabel.a(1f, 1f, 1f);
        } else {
          ball.a(0.5f, 0.5f, 0.5f);
          marker.a(0.5f, 0.5f, 0.5f);
          levelLabel.a(1f, 1f, 1f);
        }

      } else if (Game.theme == 4) {
        super.b(0);

        ball.a(1.0f, 1.0f, 1.0f);
        marker.a(0.0f, 0.0f, 0.0f);
        levelLabel.a(1f, 1f, 1f);

        if (level % 2 == 0) {
          ball.b(10);
        } else {
          ball.b(11);
        }

      } else if (Game.theme == 5) {
        super.b(0);

        if (level % 2 == 0) {
          ball.b(7);

          ball.a(1.0f, 1.0f, 1.0f);
          marker.a(0.0f, 0.0f, 0.0f);
          levelLabel.a(1f, 1f, 1f);
        } else {
          ball.b(8);

          ball.a(1.0f, 1.0f, 1.0f);
          marker.a(1.0f, 1.0f, 1.0f);
          levelLabel.a(0.0f, 0.0f, 0.0f);

        }

      } else if (Game.theme == 6) {
        super.b(0);
        ball.b(1);

        if (level % 2 == 0) {

          ball.a(1f, 1f, 1f);
          marker.a(0.0f, 0.0f, 0.0f);
          levelLabel.a(1f, 1f, 1f);
        } else {
          ball.a(0f, 0f, 0f);
          marker.a(1.0f, 1.0f, 1.0f);
          levelLabel.a(0.0f, 0.0f, 0.0f);
        }
      } else if (Game.theme == 7) {
        super.b(0);

        levelLabel.a(1f, 1f, 1f);

        levelShadow.a(true);

        icon.b(2);
        icon.a(level % 2 == 1);

        ball.a(1f, 1f, 1f);
        // Cycles through 12 to 17 as the level rises.
        ball.b(level % 6 + 12);

        marker.a(false);

      } else if (Game.theme == 8) {
        super.b(0);

        levelShadow.a(true);

        icon.a(true);
        icon.b(level % 2);

        if (level % 2 == 0) {

          ball.b(1);

          levelLabel.a(1f, 1f, 1f);
        } else {
          ball.b(6);

          levelLabel.a(1f, 1f, 1f);
        }

        marker.a(false);

      }

      // Theme 7 is tested before the "> 3" case, so it gets green instead of black. Themes 0 and 2
      // fall through to white.
      if (Game.theme == 1) {
        glow.a(0.5f, 0.5f, 0.5f);
      } else if (Game.theme == 3) {
        glow.a(0f, 1f, 0f);

      } else if (Game.theme == 7) {
        glow.a(0f, 1f, 0f);

      } else if (Game.theme > 3) {
        glow.a(0f, 0f, 0f);
      } else {
        glow.a(1f, 1f, 1f);
      }
    }

    // The null check comes first, so activePlayer is unboxed only when set. For example, level 5
    // with activePlayer 1 in mode 2 gives true.
    glow.a(level != 0 && Game.currentMode == 2 && Game.activePlayer != null && level % 2 == Game.activePlayer);
  }

  public void setBody(Body body) {
    this.body = body;
  }

  private void resetTarget() {
    target.set(0, 0);
  }

  /**
   * Moves the body only when a touch has stored a target, then clears it so the same move is not
   * repeated on later calls.
   */
  public void applyTarget() {
    if (body != null) {
      if (target.len() > 0) {
        // Box2D's setTransform also sets the body's angle to 0.
        body.setTransform(target, 0);
        resetTarget();
      }
    }
  }

  @Override
  protected void a(float pSecondsElapsed) {
    // Largest random step per update: 8, or 1 in theme 7.
    int epsilon = 8;
    if (Game.theme == 7) epsilon = 1;

    // Even levels add and odd levels subtract a random amount in [0, epsilon) to ball.m(), wrapped
    // with % 360.
    if (Game.theme == 2 || Game.theme == 5 || Game.theme == 7) {
      if (level % 2 == 0) {
        ball.b((float) ((ball.m() + Math.random() * epsilon) % 360.0));
      } else {

        ball.b((float) ((ball.m() - Math.random() * epsilon) % 360.0));
      }
    }

    // Shift arrow and backdrop according to the sprite's position on screen
    float x = ((k() + 38) / Game.CAMERA_WIDTH) * 45.600002f - 22.800001f + 12.16f;
    float y = ((l() + 38) / Game.CAMERA_HEIGHT) * 45.600002f - 22.800001f + 12.16f;
    // With (k()+38)/CAMERA_WIDTH at 0, 0.5 or 1, the arrow x becomes -10.64, 12.16 or 34.96. y
    // works the same way.
    arrow.a(x, y);

    // The backdrop range is -13.68 to 13.68, centred at 0 when the fraction is 0.5.
    x = ((k() + 38) / Game.CAMERA_WIDTH) * 27.36f - 13.68f;
    y = ((l() + 38) / Game.CAMERA_HEIGHT) * 27.36f - 13.68f;
    backdrop.a(x, y);

    // Compares against the values stored below, so applyTheme() runs only on updates where one of
    // them changed.
    if (level != lastLevel || Game.theme != lastTheme
      || Game.activePlayer != lastPlayer) {
      applyTheme();
    }

    lastLevel = level;
    lastTheme = Game.theme;
    lastPlayer = Game.activePlayer;


    // Runs after the children are repositioned and restyled, so the base update sees their new
    // state.
    super.a(pSecondsElapsed);
  }


  /**
   * Clamps x to 152..568 and y to 152..1128 pixels before dividing. It always returns true.
   */
  @Override
  public boolean a(a_2 pSceneTouchEvent,
                      float pTouchAreaLocalX, float pTouchAreaLocalY) {

    // Clamp the touch point and convert it to physics units
    target.set(
      Math.max(152.0f, Math.min(568.0f, pSceneTouchEvent.b())) / Game.PIXELS_PER_METRE,
      Math.max(152.0f, Math.min(1128.0f, pSceneTouchEvent.c())) / Game.PIXELS_PER_METRE);

    return true;
  }
}
