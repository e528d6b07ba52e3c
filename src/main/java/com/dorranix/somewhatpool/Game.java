/*
 * Runs a pool table on a zero-gravity Box2D world: seven balls, ball 0 being the cue ball, are
 * racked in a triangle and each carries a Charge, and score() sums the levels of the charges that
 * report getExhausted(). A drag on the table makes shoot apply an impulse to the cue ball;
 * updateGame steps the world, moves the sprites to their bodies, sinks any ball within
 * POCKET_RADIUS of a pocket and calls endShot once everything is still. endShot returns a sunk cue
 * ball, passes the turn in mode 2, and after targetShots[currentMode] shots saves the best score
 * and brings up the game-over overlay. Options, best scores, hint progress and achievements all
 * live in the "Options" SharedPreferences.
 */
package com.dorranix.somewhatpool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.dorranix.billing.BillingHelper;

import org.anddev.andengine.f.a.a_2;

import java.io.IOException;
import java.util.LinkedList;

/**
 * The pool table: balls that carry levels, six pockets, a menu and its overlays.
 */
public class Game extends org.anddev.andengine.g.a {

	/**
	 * Every position below is in these fixed 720 by 1280 pixel coordinates.
	 */
	static final int CAMERA_WIDTH = 720;
	static final int CAMERA_HEIGHT = 1280;
	/**
	 * Box2D works in metres: pixel values are divided by this on the way in and multiplied on the
	 * way out, so the 28-pixel ball radius is 0.875 m.
	 */
	static final float PIXELS_PER_METRE = 32f;
	/**
	 * One thirtieth of a second per physics step; elapsedSeconds also grows by this per update,
	 * not by real time.
	 */
	private static final float STEP = 1 / 30f;
	private static final float BALL_RADIUS = 28f;
	/**
	 * A ball sinks once its centre is less than this many pixels from a pocket centre.
	 */
	private static final float POCKET_RADIUS = 36f;
	/**
	 * Multiplies the drag vector, in metres, to give the cue impulse.
	 */
	private static final float SHOT_POWER = 12f;
	private static final String HELP_PREFIX = "help";
	/**
	 * Achievement keys start with "help.achievement."; getAchievements lists only keys with this
	 * start.
	 */
	private static final String ACHIEVEMENT_KEY = HELP_PREFIX + ".achievement.";

	static String[] gameModeNames;
	/**
	 * Static, so the chosen mode outlives a Game instance; the tests set it before creating one.
	 */
	static int currentMode = 0;
	/**
	 * Indexed by mode; a restart and a returned cue ball both set inputLocked from this entry.
	 */
	static final boolean[] placeableModes = {true, false, true};
	/**
	 * Shots per game for each mode; endShot ends the game once shotCount reaches the entry, e.g. 5
	 * in mode 1.
	 */
	static final int[] targetShots = {10, 5, 10};
	static int theme = 0;
	/**
	 * Whose turn it is in mode 2, 0 or 1; null in the other modes, which keep no turns.
	 */
	static Integer activePlayer = null;
	static final int[] pocketTypes = {1, 1, 0, 0, 1, 1};
	static final boolean[] resetCueOnPocket = {false, false, false, false, false, false};
	static final int[] ballLimits = {16, 16, 16, 16, 16, 16};

	BillingHelper billing;
	org.anddev.andengine.d.c.b mainScene, socialScene;
	org.anddev.andengine.d.f.a socialPanel;
	/**
	 * inMenu starts true, so updateGame does not step the world and shoot ignores touches until a
	 * restart clears it.
	 */
	boolean inputLocked, helpEnabled, inMenu = true, shotInProgress, restartRequested;
	long lastHintTime;
	/**
	 * Comma-bounded list of seen hint names and tutorial page numbers, such as ",0,1,pocket,";
	 * entries are matched as ",name,", so "1" never matches inside "10".
	 */
	String hintsShown;
	int helpPageIndex, shotCount, soundVolume, musicVolume;
	float elapsedSeconds;
	/**
	 * Text waiting for messageText, taken oldest first, one at a time.
	 */
	final LinkedList<String> messageQueue = new LinkedList<String>();
	final LabeledButton[] modeButtons = new LabeledButton[5];
	String[] menuLabels;
	org.anddev.andengine.opengl.b.a titleFont, labelFont;
	final org.anddev.andengine.a.a.a[] music = new org.anddev.andengine.a.a.a[9];

	private SharedPreferences options;
	private HelpFlags helpFlags;
	private SoundPool soundPool;
	private int clickSound;
	private org.anddev.andengine.opengl.b.a ballFont;
	private org.anddev.andengine.opengl.c.d.d ballRegion, iconRegion, buttonRegion, prevRegion, nextRegion, buyRegion;
	private org.anddev.andengine.opengl.c.d.b backdropRegion, markerRegion, arrowRegion, continueRegion, shareRegion, closeRegion, awardsRegion;
	private World world;
	/**
	 * Parallel arrays indexed by ball number, 0 being the cue ball; each ball's body carries its
	 * index as user data.
	 */
	private final GatedButton[] balls = new GatedButton[7];
	private final Body[] bodies = new Body[balls.length];
	private final Charge[] charges = new Charge[balls.length];
	/**
	 * For each ball, the charge of the ball that last touched it; the contact listener fills it
	 * and sink passes it to trigger.
	 */
	private final Charge[] lastHit = new Charge[balls.length];
	private final Vector2[] rack = new Vector2[balls.length];
	private final TargetPoint[] pockets = new TargetPoint[6];
	private org.anddev.andengine.d.c_2 menuLayer, hudLayer;
	private org.anddev.andengine.d.f.a modeText, hudText, messageText, helpText, scoreText, bestText;
	private org.anddev.andengine.d.c.b helpScene, gameOverScene;
	private DismissDialogButton buyButton;
	private final LinkedList<String> pendingHints = new LinkedList<String>();
	/**
	 * sankOwn records that the player to move sank a ball of their own parity this shot; dragX and
	 * dragY hold the drag start in pixels.
	 */
	private boolean sankOwn, dragging;
	private float dragX, dragY;

	/**
	 * Scales by CAMERA_WIDTH / 720, which is 1 at the current width, so 28 stays 28.
	 */
	static float scaleToScreen(float px) {
		return px * CAMERA_WIDTH / 720f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		options = getSharedPreferences("Options", MODE_PRIVATE);
		// First-run defaults: both volumes 10, which later divisions by 10 turn into 1.0, help on,
		// and "," as an empty hint list that still supplies the leading comma for ",name,"
		// matching.
		soundVolume = options.getInt("soundVolume", 10);
		musicVolume = options.getInt("musicVolume", 10);
		helpEnabled = options.getBoolean("helpEnabled", true);
		hintsShown = options.getString("hintsShown", ",");
		theme = options.getInt("theme", 0);
		super.onCreate(savedInstanceState);
		// Billing exists only for storeType 0 or 1; with any other store it stays null and endShot
		// passes false to buyButton.
		if (MyApp.storeType <= 1)
			billing = new BillingHelper(this, MyApp.storeType, "premium", "Premium");
	}

	@Override
	protected org.anddev.andengine.c.a.a_2 a() {
		return new org.anddev.andengine.c.a.a_2(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	}

	@Override
	protected void b() {
		// Loads the Box2D natives before any World or shape is created.
		Box2D.init();
		titleFont = new org.anddev.andengine.opengl.b.a(48);
		labelFont = new org.anddev.andengine.opengl.b.a(28);
		ballFont = new org.anddev.andengine.opengl.b.a(24);
		org.anddev.andengine.a.a.c musicManager = new org.anddev.andengine.a.a.c();
		try {
			ballRegion = new org.anddev.andengine.opengl.c.d.d(this, "gfx/ball.png", 2);
			iconRegion = new org.anddev.andengine.opengl.c.d.d(this, "gfx/icon.png", 3);
			buttonRegion = new org.anddev.andengine.opengl.c.d.d(this, "gfx/button.png", 2);
			prevRegion = new org.anddev.andengine.opengl.c.d.d(this, "gfx/prev.png", 2);
			nextRegion = new org.anddev.andengine.opengl.c.d.d(this, "gfx/next.png", 2);
			buyRegion = new org.anddev.andengine.opengl.c.d.d(this, "gfx/buy.png", 2);
			backdropRegion = new org.anddev.andengine.opengl.c.d.b(this, "gfx/backdrop.png");
			markerRegion = new org.anddev.andengine.opengl.c.d.b(this, "gfx/marker.png");
			arrowRegion = new org.anddev.andengine.opengl.c.d.b(this, "gfx/arrow.png");
			continueRegion = new org.anddev.andengine.opengl.c.d.b(this, "gfx/continue.png");
			shareRegion = new org.anddev.andengine.opengl.c.d.b(this, "gfx/share.png");
			closeRegion = new org.anddev.andengine.opengl.c.d.b(this, "gfx/close.png");
			awardsRegion = new org.anddev.andengine.opengl.c.d.b(this, "gfx/awards.png");
			// Tracks theme0.wav to theme8.wav fill music in order, so its length must stay 9 to
			// match nextTheme's % 9.
			for (int i = 0; i < music.length; i++) {
				music[i] = org.anddev.andengine.a.a.b.a(musicManager, this, "mfx/theme" + i + ".wav");
				music[i].a(true);
				// musicVolume / 10, so the default 10 gives 1.0 and 0 gives silence.
				music[i].a(musicVolume / 10.0f);
			}
		} catch (IOException e) {
			// A missing asset ends start-up with an unchecked exception rather than running
			// without it.
			throw new IllegalStateException(e);
		}
		// At most four sounds at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		clickSound = soundPool.load(this, R.raw.click, 1);
	}

	@Override
	protected org.anddev.andengine.d.c.b c() {
		// Mode names and menu labels must be loaded before buildMenu indexes them with currentMode
		// and with 0 to 4.
		gameModeNames = getResources().getStringArray(R.array.modes);
		menuLabels = getResources().getStringArray(R.array.menu);
		helpFlags = new HelpFlags(this, new Handler(getMainLooper()), HELP_PREFIX, options, getPackageName(), getString(R.string.app_name));
		// mainScene must exist before buildTable and buildMenu use it.
		mainScene = new org.anddev.andengine.d.c.b();
		buildTable();
		buildMenu();

		helpScene = new org.anddev.andengine.d.c.b();
		HelpTouchHandler helpTouch = new HelpTouchHandler(this, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		helpTouch.a(0f, 0f, 0f);
		helpTouch.d(0.8f);
		helpScene.b(helpTouch);
		helpScene.a(helpTouch);
		helpText = new org.anddev.andengine.d.f.a(40, 500, labelFont, "");
		helpScene.b(helpText);

		gameOverScene = overlay();
		scoreText = new org.anddev.andengine.d.f.a(0, 400, titleFont, "");
		bestText = new org.anddev.andengine.d.f.a(0, 470, labelFont, "");
		gameOverScene.b(scoreText);
		gameOverScene.b(bestText);
		addButton(gameOverScene, new ContinueButton(this, 260, 600, continueRegion));
		addButton(gameOverScene, new ShareButton(this, 260, 690, shareRegion));
		buyButton = new DismissDialogButton(this, 312, 780, buyRegion);
		addButton(gameOverScene, buyButton);

		socialScene = overlay();
		// Starts from the titles already stored, so achievements from earlier runs appear.
		socialPanel = new org.anddev.andengine.d.f.a(60, 200, labelFont, getAchievements());
		socialScene.b(socialPanel);
		addButton(socialScene, new CancelButton(this, 260, 1000, closeRegion));

		// A little under the engine's tick, so that the game updates on every tick.
		a(new org.anddev.andengine.c.b.c.b(STEP * 0.9f, true, new GameListener(this)));
		return mainScene;
	}

	private void buildTable() {
		// Zero gravity, so balls move only from impulses and collisions; the true argument lets
		// resting bodies sleep.
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				// Only ball bodies carry user data, so cushion contacts are skipped. Example: cue
				// ball 0 touching ball 3 sets lastHit[3] to charges[0] and lastHit[0] to
				// charges[3].
				Object a = contact.getFixtureA().getBody().getUserData();
				Object b = contact.getFixtureB().getBody().getUserData();
				if (a != null && b != null) {
					lastHit[(Integer) a] = charges[(Integer) b];
					lastHit[(Integer) b] = charges[(Integer) a];
				}
			}

			@Override
			public void endContact(Contact contact) { }

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) { }

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) { }
		});
		// Cushions sit BALL_RADIUS outside the pocket lines: left and top 124, right 596, bottom
		// 1156, so a ball pressed against a cushion has its centre on a pocket line such as x 152.
		float left = 152 - BALL_RADIUS, top = 152 - BALL_RADIUS, right = 568 + BALL_RADIUS, bottom = 1128 + BALL_RADIUS;
		ChainShape cushions = new ChainShape();
		cushions.createLoop(new float[] {left / PIXELS_PER_METRE, top / PIXELS_PER_METRE, right / PIXELS_PER_METRE, top / PIXELS_PER_METRE,
				right / PIXELS_PER_METRE, bottom / PIXELS_PER_METRE, left / PIXELS_PER_METRE, bottom / PIXELS_PER_METRE});
		// The default BodyDef is static, so the loop never moves; the fixture copies the shape,
		// which is why it can be disposed right after.
		world.createBody(new BodyDef()).createFixture(cushions, 0);
		cushions.dispose();

		org.anddev.andengine.d.b.c table = new org.anddev.andengine.d.b.c(left, top, right - left, bottom - top) {
			@Override
			public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Touches on the table rectangle go to shoot, and its answer is returned.
				return shoot(pSceneTouchEvent);
			}
		};
		table.a(0.1f, 0.45f, 0.2f);
		mainScene.b(table);
		mainScene.a(table);
		for (int i = 0; i < pockets.length; i++) {
			// Even i takes x 152, odd i x 568, and i / 2 picks y 152, 640 or 1128. Example: pocket
			// 3 is at (568, 640), the right side pocket.
			pockets[i] = new TargetPoint(this, i % 2 == 0 ? 152 : 568, 152 + (i / 2) * 488, i);
			org.anddev.andengine.d.b.c hole = new org.anddev.andengine.d.b.c(pockets[i].position.x - POCKET_RADIUS,
					pockets[i].position.y - POCKET_RADIUS, 2 * POCKET_RADIUS, 2 * POCKET_RADIUS);
			hole.a(0f, 0f, 0f);
			mainScene.b(hole);
		}

		CircleShape circle = new CircleShape();
		circle.setRadius(BALL_RADIUS / PIXELS_PER_METRE);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = circle;
		fixture.density = 1;
		// Density 1 gives each ball mass; restitution 0.9 keeps most of the speed on each bounce.
		fixture.restitution = 0.9f;
		BodyDef ballDef = new BodyDef();
		ballDef.type = BodyDef.BodyType.DynamicBody;
		// Damping slows rolling balls so that every shot comes to rest; bullet turns on continuous
		// collision so fast balls do not pass through other balls.
		ballDef.linearDamping = 1.2f;
		ballDef.bullet = true;
		// Cue ball spot: (360, 960) px, which is (11.25, 30) m.
		rack[0] = new Vector2(360 / PIXELS_PER_METRE, 960 / PIXELS_PER_METRE);
		for (int i = 0; i < balls.length; i++) {
			if (i > 0) {
				// Ball 1 forms row 0, balls 2 and 3 row 1, balls 4 to 6 row 2; first is the lowest
				// index in the row: 1, 2 or 4.
				int row = i <= 1 ? 0 : i <= 3 ? 1 : 2, first = row * (row + 1) / 2 + 1;
				// Rows are centred on x 360 with 60 px between balls and rise 52 px per row.
				// Example: ball 2 gives (360 + (2 - 2 - 0.5) * 60, 420 - 52) = (330, 368); ball 6
				// gives (420, 316).
				rack[i] = new Vector2((360 + (i - first - row / 2f) * 60) / PIXELS_PER_METRE, (420 - row * 52) / PIXELS_PER_METRE);
			}
			balls[i] = new GatedButton(this, 0, 0, ballRegion, backdropRegion, markerRegion, arrowRegion, iconRegion, ballFont);
			// The same BodyDef and FixtureDef serve every ball; the index set as user data ties
			// contacts back to the arrays.
			bodies[i] = world.createBody(ballDef);
			bodies[i].createFixture(fixture);
			bodies[i].setUserData(i);
			balls[i].setBody(bodies[i]);
			charges[i] = new Charge(balls[i], i);
			mainScene.b(balls[i]);
			mainScene.a(balls[i]);
		}
		// Each fixture already holds its own copy of the circle, so it can be freed once all balls
		// exist.
		circle.dispose();
		rackBalls();

		StoreLinkButton storeLink = new StoreLinkButton(this, left, top, right - left, bottom - top);
		storeLink.d(0f);
		mainScene.b(storeLink);
		mainScene.a(storeLink);
	}

	private void buildMenu() {
		menuLayer = new org.anddev.andengine.d.c_2(0, 0);
		mainScene.b(menuLayer);
		modeText = new org.anddev.andengine.d.f.a(0, 380, titleFont, gameModeNames[currentMode]);
		center(modeText);
		menuLayer.b(modeText);
		addButton(menuLayer, new QuitButton(this, 100, 372, prevRegion));
		addButton(menuLayer, new ApplyButton(this, 524, 372, nextRegion));
		PlayButton play = new PlayButton(this, 0, 520, titleFont, "Play");
		center(play);
		addButton(menuLayer, play);
		addButton(menuLayer, new StartButton(this, 260, 640, awardsRegion));

		hudLayer = new org.anddev.andengine.d.c_2(0, 0);
		hudText = new org.anddev.andengine.d.f.a(20, 40, labelFont, "");
		hudLayer.b(hudText);
		mainScene.b(hudLayer);

		// The five bottom buttons take menuLabels 0 to 4 in this order; drawHUD later sets button
		// 2's label again.
		modeButtons[0] = new ConfirmButton(this, 30, 1190, buttonRegion, backdropRegion, markerRegion, arrowRegion, iconRegion, labelFont, ballFont);
		modeButtons[1] = new SpeedDownButton(this, 170, 1190, buttonRegion, backdropRegion, markerRegion, arrowRegion, iconRegion, labelFont, ballFont);
		modeButtons[2] = new MenuToggleButton(this, 310, 1190, buttonRegion, backdropRegion, markerRegion, arrowRegion, iconRegion, labelFont, ballFont);
		modeButtons[3] = new ToggleOptionButton(this, 450, 1190, buttonRegion, backdropRegion, markerRegion, arrowRegion, iconRegion, labelFont, ballFont);
		modeButtons[4] = new VolumeDownButton(this, 590, 1190, buttonRegion, backdropRegion, markerRegion, arrowRegion, iconRegion, labelFont, ballFont);
		for (int i = 0; i < modeButtons.length; i++) {
			modeButtons[i].setText(menuLabels[i]);
			addButton(mainScene, modeButtons[i]);
		}
		// Buttons 1, 3 and 4 receive the stored sound volume, the help state as 8 or 0, and the
		// music volume.
		modeButtons[1].b(soundVolume);
		modeButtons[3].b(helpEnabled ? 8 : 0);
		modeButtons[3].setText(menuLabels[3] + (helpEnabled ? ":On" : ":Off"));
		modeButtons[4].b(musicVolume);

		messageText = new org.anddev.andengine.d.f.a(0, 600, titleFont, "");
		messageText.a(false);
		mainScene.b(messageText);
		// Starts in the menu state.
		drawHUD(true);
	}

	private org.anddev.andengine.d.c.b overlay() {
		org.anddev.andengine.d.c.b scene = new org.anddev.andengine.d.c.b();
		org.anddev.andengine.d.b.c shade = new org.anddev.andengine.d.b.c(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		shade.a(0f, 0f, 0f);
		shade.d(0.7f);
		scene.b(shade);
		return scene;
	}

	/** Attaches the button to parent and registers it with the scene that shows it. */
	private void addButton(org.anddev.andengine.d.c_2 parent, org.anddev.andengine.d.d.b button) {
		parent.b(button);
		// Follows i() until it returns null; that outermost object must be an
		// org.anddev.andengine.d.c.b, or the cast throws ClassCastException.
		org.anddev.andengine.d.c_2 scene = parent;
		while (scene.i() != null)
			scene = scene.i();
		((org.anddev.andengine.d.c.b) scene).a(button);
	}

	private void center(org.anddev.andengine.d.d.b shape) {
		// Keeps the second coordinate and sets the first to (720 - F()) / 2; e.g. an F() of 200
		// gives 260.
		shape.a((CAMERA_WIDTH - shape.F()) / 2, shape.l());
	}

	private void rackBalls() {
		for (int i = 0; i < balls.length; i++) {
			rackBall(i);
			// With lastHit cleared, a ball sunk before any contact since the rack passes null to
			// trigger.
			lastHit[i] = null;
		}
	}

	/** Puts ball i back on its spot, still and showing its starting level. */
	private void rackBall(int i) {
		charges[i].reset(i, 0);
		// Reactivation undoes sink, which turned the body off.
		bodies[i].setActive(true);
		bodies[i].setTransform(rack[i], 0);
		// Zeroed so a returned ball does not keep its old speed.
		bodies[i].setLinearVelocity(0, 0);
		// The sprite follows at once instead of waiting for the next update.
		placeSprite(i);
	}

	private void placeSprite(int i) {
		Vector2 position = bodies[i].getPosition();
		// Body centre in metres times 32 gives pixels, less half of F() and E(); e.g. rack[0] at
		// (11.25, 30) m gives 360 and 960 before the offsets.
		balls[i].a(position.x * PIXELS_PER_METRE - balls[i].F() / 2, position.y * PIXELS_PER_METRE - balls[i].E() / 2);
	}

	/** A drag on the table: down marks its start, up strikes the cue ball along it. */
	private boolean shoot(a_2 event) {
		// No shot while the menu is up or until the previous shot has come to rest; such touches
		// return false.
		if (inMenu || shotInProgress)
			return false;
		// ACTION_DOWN only records the start; the shot fires on ACTION_UP, and an ACTION_UP with
		// no recorded start does nothing.
		if (event.e() == MotionEvent.ACTION_DOWN) {
			dragging = true;
			dragX = event.b();
			dragY = event.c();
		} else if (event.e() == MotionEvent.ACTION_UP && dragging) {
			dragging = false;
			// The drag from start to release, in metres, sets the direction and strength. Example:
			// releasing 64 px right of the start gives dx 2 and an impulse of 24 along x.
			float dx = (event.b() - dragX) / PIXELS_PER_METRE, dy = (event.c() - dragY) / PIXELS_PER_METRE;
			// A tap without movement fires nothing and is not counted as a shot.
			if (dx == 0 && dy == 0)
				return false;
			// Applied at the cue ball's centre, so it adds no spin; wake is true so a sleeping cue
			// ball still moves.
			bodies[0].applyLinearImpulse(dx * SHOT_POWER, dy * SHOT_POWER, bodies[0].getPosition().x, bodies[0].getPosition().y, true);
			// Counted here; updateGame calls endShot once every ball is still.
			shotCount++;
			shotInProgress = true;
			inputLocked = false;
		}
		// Every other case, including ACTION_MOVE, returns true.
		return true;
	}

	void updateGame() {
		// A restart flagged elsewhere is carried out here, at the start of an update and before
		// the world steps.
		if (restartRequested) {
			rackBalls();
			shotCount = 0;
			shotInProgress = false;
			inMenu = false;
			restartRequested = false;
			sankOwn = false;
			// Mode 2 starts with player 0 to move; other modes have no turns.
			activePlayer = currentMode == 2 ? Integer.valueOf(0) : null;
			inputLocked = placeableModes[currentMode];
			drawHUD(false);
		}
		// Nothing moves while the menu is up.
		if (!inMenu) {
			// One fixed step with 6 velocity and 2 position iterations.
			world.step(STEP, 6, 2);
			boolean moving = false;
			for (int i = 0; i < balls.length; i++) {
				placeSprite(i);
				// A ball with an active charge counts as moving, so the shot cannot end while any
				// charge is active.
				if (charges[i].isActive()) {
					charges[i].pulse();
					moving = true;
				} else if (bodies[i].isActive()) {
					moving |= bodies[i].getLinearVelocity().len() > 0.1f;
					for (TargetPoint pocket : pockets) {
						// cpy keeps scl from changing the body's own position vector. Example: a
						// centre at (170, 160) px is about 19.7 px from the (152, 152) pocket,
						// inside 36, so it sinks.
						if (pocket.position.dst(bodies[i].getPosition().cpy().scl(PIXELS_PER_METRE)) < POCKET_RADIUS) {
							sink(i, pocket.index);
							moving = true;
							// A ball sinks in one pocket only.
							break;
						}
					}
				}
			}
			elapsedSeconds += STEP;
			// endShot runs on the first update after a shot in which nothing moved.
			if (shotInProgress && !moving)
				endShot();
			// Checked again because endShot may just have returned to the menu.
			if (!inMenu)
				hudText.b(gameModeNames[currentMode] + "  Shots " + shotCount + "/" + targetShots[currentMode]
						+ "  Score " + score() + "  Time " + (int) elapsedSeconds);
		}
		// Runs in the menu as well, so messages queued at game over still come up; each waits
		// until messageText.t_() is false.
		if (!messageText.t_() && !messageQueue.isEmpty()) {
			messageText.b(messageQueue.poll());
			center(messageText);
			messageText.d(1f);
			messageText.a(true);
			messageText.a(new org.anddev.andengine.d.a.a(2f, 1f, 0f, org.anddev.andengine.h.a.a.a.a()).a(new HideOnEventListener(this)));
		}
	}

	private void sink(int i, int pocketIndex) {
		// Read before trigger so the later check can tell whether sinking raised the level.
		int level = charges[i].getLevel();
		// An inactive body stops colliding and is skipped by updateGame until rackBall turns it
		// back on.
		bodies[i].setActive(false);
		charges[i].trigger(lastHit[i], i == 0, false, pocketIndex);
		charges[i].activate();
		// A sunk cue ball earns no flags and never keeps the turn; endShot puts it back.
		if (i == 0)
			return;
		// In mode 2 a ball whose level has the player's parity is theirs: level 4 belongs to
		// player 0, level 3 to player 1.
		if (activePlayer != null && level % 2 == activePlayer)
			sankOwn = true;
		flag("pocket");
		// levelup is flagged only when trigger raised the ball's level.
		if (charges[i].getLevel() > level)
			flag("levelup");
	}

	private void endShot() {
		shotInProgress = false;
		// A cue ball whose charge is exhausted goes back to its spot, with inputLocked reset as at
		// a restart.
		if (charges[0].getExhausted()) {
			charges[0].recover();
			rackBall(0);
			inputLocked = placeableModes[currentMode];
		}
		// Without an own ball this shot the turn passes: 0 becomes 1 and 1 becomes 0.
		if (activePlayer != null && !sankOwn)
			activePlayer = 1 - activePlayer;
		// Cleared so each shot is judged on its own.
		sankOwn = false;
		// Game over on the last allowed shot, e.g. the 5th in mode 1.
		if (shotCount >= targetShots[currentMode]) {
			// Saving before reading best lets a new record show as the best at once.
			saveHighScores();
			scoreText.b("Score " + score());
			center(scoreText);
			bestText.b("Best " + options.getInt("best" + currentMode, 0));
			center(bestText);
			// Buy is offered only when a store helper exists and the item is still locked.
			buyButton.a(billing != null && !billing.e());
			inMenu = true;
			drawHUD(true);
			mainScene.a(gameOverScene, false, true, true);
			flag("gameover");
		}
	}

	/** The sum of the levels of the sunk balls. */
	private int score() {
		// Example: sunk balls at levels 2 and 3 give 5; balls still on the table add nothing.
		int score = 0;
		for (Charge charge : charges)
			if (charge.getExhausted())
				score += charge.getLevel();
		return score;
	}

	void saveHighScores() {
		// Only a finished game can set a record, and only a higher score replaces the best stored
		// under "best" + mode, e.g. "best1".
		if (shotCount >= targetShots[currentMode] && score() > options.getInt("best" + currentMode, 0))
			options.edit().putInt("best" + currentMode, score()).commit();
	}

	void drawHUD(boolean menu) {
		// The two layers always receive opposite flags.
		menuLayer.a(menu);
		hudLayer.a(!menu);
		modeButtons[2].setText(menuLabels[2]);
	}

	void nextMode() {
		showMode(currentMode + 1);
	}

	void previousMode() {
		// Adds length - 1 instead of subtracting 1 so % never sees a negative number: with 3
		// modes, 0 goes to 2.
		showMode(currentMode + gameModeNames.length - 1);
	}

	private void showMode(int mode) {
		// Wraps past the last mode, e.g. 3 becomes 0 with 3 modes.
		currentMode = mode % gameModeNames.length;
		modeText.b(gameModeNames[currentMode]);
		center(modeText);
	}

	void nextTheme() {
		music[theme].h();
		// Cycles through the 9 tracks; theme 8 goes back to 0.
		theme = (theme + 1) % 9;
		music[theme].a(musicVolume / 10.0f);
		// With music at 0 the track changes without playing.
		if (musicVolume > 0)
			music[theme].g();
		// The new theme is stored at once.
		saveOptions();
	}

	void playDefaultSound() {
		// Same volume on both channels, priority 1, no loop, normal rate.
		soundPool.play(clickSound, soundVolume / 10f, soundVolume / 10f, 1, 0, 1f);
	}

	void saveOptions() {
		// All five options are written together; commit writes before returning.
		options.edit().putInt("soundVolume", soundVolume).putInt("musicVolume", musicVolume).putBoolean("helpEnabled", helpEnabled)
				.putString("hintsShown", hintsShown).putInt("theme", theme).commit();
	}

	void finishGame() {
		// Options are saved before the activity closes.
		saveOptions();
		finish();
	}

	void dismissOverlay() {
		mainScene.f();
	}

	void menuScrollOffset(float y) {
		menuLayer.a(0, y);
	}

	void shareGame(String mode, String packageName) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The store page depends on storeType: 0 gives a Google Play page, any other value an
		// Amazon one.
		share.putExtra(Intent.EXTRA_TEXT, "I'm playing " + mode + " in " + getString(R.string.app_name) + ": "
				+ (MyApp.storeType == 0 ? "http://play.google.com/store/apps/details?id=" : "http://www.amazon.com/gp/mas/dl/android?p=") + packageName);
		// The chooser lets the player pick which app shares the text.
		startActivity(Intent.createChooser(share, getString(R.string.app_name)));
	}

	private int helpPage(String name) {
		// getIdentifier returns 0 when no such string exists, and callers read 0 as no page.
		// Example: name "2" looks up "helppage2.0".
		return getResources().getIdentifier("helppage" + name + ".0", "string", getPackageName());
	}

	/** The scene that shows the help scene, or the top one when help is not shown. */
	private org.anddev.andengine.d.c.b sceneUnderHelp() {
		org.anddev.andengine.d.c.b scene = mainScene;
		// Stops on the last scene before helpScene, or on the last scene if helpScene is not in
		// the chain; showContextHint relies on this to see whether help is up.
		while (scene.g() != null && scene.g() != helpScene)
			scene = scene.g();
		return scene;
	}

	private void showHelp(String text) {
		helpText.b(text);
		sceneUnderHelp().a(helpScene, false, true, true);
		// Wall-clock time the page went up.
		lastHintTime = System.currentTimeMillis();
	}

	void nextHelpPage() {
		int page = helpPage("" + helpPageIndex);
		// A missing page ends the sequence; the oldest queued context hint, if any, comes next.
		if (page == 0) {
			sceneUnderHelp().f();
			if (!pendingHints.isEmpty())
				showContextHint(pendingHints.poll());
			return;
		}
		showHelp(getString(page));
		// Each page is recorded once. Example: "," becomes ",0," after page 0 and ",0,1," after
		// page 1.
		if (!hintsShown.contains("," + helpPageIndex + ","))
			hintsShown += helpPageIndex + ",";
		helpPageIndex++;
	}

	int getHintIndex() {
		// ",all," marks every page as seen.
		if (hintsShown.contains(",all,"))
			return -1;
		// Returns the first existing numbered page not yet seen: with pages 0 to 2 and ",0,2," it
		// returns 1; -1 once all are seen.
		for (int i = 0; helpPage("" + i) != 0; i++)
			if (!hintsShown.contains("," + i + ","))
				return i;
		return -1;
	}

	void showContextHint(String name) {
		// Each named hint is shown at most once.
		if (hintsShown.contains("," + name + ","))
			return;
		// While help is up, the hint waits in pendingHints for nextHelpPage.
		if (sceneUnderHelp().g() == helpScene) {
			pendingHints.add(name);
			return;
		}
		// Recorded as seen before it is shown.
		hintsShown += name + ",";
		// After a context hint, nextHelpPage looks up page "-1" rather than continuing the
		// numbered pages.
		helpPageIndex = -1;
		showHelp(getString(helpPage(name)));
	}

	/** Marks an event the first time it happens. */
	private void flag(String event) {
		// Same key as "help." + event, e.g. "help.pocket"; once it is true, markSeen is not called
		// for that event again.
		if (!options.getBoolean(HELP_PREFIX + "." + event, false))
			helpFlags.markSeen(event);
	}

	String lookupAchievement(String name) {
		int id = getResources().getIdentifier("achievement_" + name, "string", getPackageName());
		// null when no achievement_<name> string exists, which unlockAchievement ignores.
		return id == 0 ? null : getString(id);
	}

	void unlockAchievement(String title, String prefix) {
		// The stored flag lets each title unlock and be announced only once per prefix.
		if (title == null || options.getBoolean(prefix + ".achievement." + title, false))
			return;
		options.edit().putBoolean(prefix + ".achievement." + title, true).commit();
		// Panel text and the message queue change only on the first unlock.
		socialPanel.b(getAchievements());
		messageQueue.add("Achievement: " + title);
	}

	private String getAchievements() {
		String list = "Achievements";
		for (String key : options.getAll().keySet())
			if (key.startsWith(ACHIEVEMENT_KEY))
				list += "\n" + key.substring(ACHIEVEMENT_KEY.length());
		return list;
	}

	@Override
	protected void onPause() {
		// Saved on every pause, since the process may be ended afterwards without another
		// callback.
		saveOptions();
		music[theme].h();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same rule as nextTheme: no playback while musicVolume is 0.
		if (musicVolume > 0)
			music[theme].g();
	}

	@Override
	protected void onDestroy() {
		for (org.anddev.andengine.a.a.a track : music)
			track.d();
		soundPool.release();
		// The World holds native Box2D memory, which only dispose frees.
		world.dispose();
		super.onDestroy();
	}
}
