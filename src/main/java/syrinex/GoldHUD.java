/*
 * Draws an animated 20x20 gold icon at a position the caller supplies on every render, with no
 * motion of its own. render passes followX and followY through getFrame into Update, which copies
 * them into rect. The current frame of a looping back-and-forth animation is then drawn at that
 * spot, timed by a state timer that starts on the first call.
 */
package syrinex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld57.game.ddd;

public class GoldHUD extends Sprite {
	public enum State {MAIN, ON}
	public State currentState; public State previousState;
	private Animation<TextureRegion> on;
	private float _stateTimer; 
	private boolean isAnimationOver;  private TextureRegion main; private Texture texture;
	public Color color; public Rectangle rect = new Rectangle(); private int frameWidth,frameHeight;
	public boolean isDead;
	public GoldHUD(float _x,float _y) {
		// These values are replaced on the first render by the follow coordinates.
		rect.x = (int) _x; rect.y = (int) _y; rect.width = 20;rect.height = 20;
		frameWidth = 20; frameHeight = 20;
		texture = new Texture(Gdx.files.internal("gold.png"));
		main = new TextureRegion(texture, frameWidth * 0, frameHeight * 0, frameWidth, frameHeight);
		Array<TextureRegion> frames = new Array<TextureRegion>();
		// Columns 0, 1, 2, 1 of the top row form a ping-pong loop; a frame duration between 0.10
		// and 0.2 s gives a cycle of 0.4 to 0.8 s.
		frames.add(new TextureRegion(texture, frameWidth * 0, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 1, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 2, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 1, frameHeight * 0, frameWidth, frameHeight));
		on = new Animation<TextureRegion>(MathUtils.random(.10f,.2f), frames, Animation.PlayMode.LOOP);
		frames.clear();
		// color is the shared Color.WHITE object, so assign a new Color to tint rather than
		// changing its fields.
		color = Color.WHITE;
		setBounds(0, 0, frameWidth, frameHeight); setOriginCenter(); setRegion(main);
	}
	
	/**
	 * The position is copied directly with no smoothing, so the icon lands exactly on the given
	 * point each frame.
	 */
	private void Update(float followX,float followY) {
		rect.x =followX;
		rect.y=followY;
	}
	
	public TextureRegion getFrame(OrthographicCamera camera, float dt,float followX,float followY) {
		Update(followX,followY);
		TextureRegion region = main;
		currentState = getState();
		
		switch (currentState) {
		case MAIN:
			region = main;
			break;
		case ON:
			region = on.getKeyFrame(_stateTimer, true);
			break;
		default:
			region = on.getKeyFrame(_stateTimer, true);
			break;
		}
		if (currentState != previousState) {
			isAnimationOver = false;
		}
		// The first call has a null previousState, so the timer starts at 0; later calls add dt.
		if (!isAnimationOver && currentState == previousState) {
			_stateTimer += dt;
		} // if the current state is the same as the previous state increase the state
		// timer.
		else {
			_stateTimer = 0;
			// reset the timer.
		}
		
		previousState = currentState;
		return region;
	}
	
	/**
	 * Always ON, so the loop always plays.
	 */
	public State getState() {
		return State.ON;
	}
	
	/**
	 * The tint remains set on the batch for subsequent draws until another colour is set.
	 */
	public void render(ddd game,OrthographicCamera camera, float dt,float followX, float followY) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt,followX,followY), rect.x, rect.y);
	}
	
	/**
	 * Frees the texture this instance loaded in its constructor.
	 */
	public void dispose() {
		texture.dispose();
	}
}
