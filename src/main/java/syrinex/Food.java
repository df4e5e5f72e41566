/*
 * Moves and animates a tinted 50x50 sprite that circles on a widening, drifting ellipse and snaps
 * back to its starting orbit once it leaves a fixed window. Each render call runs getFrame, which
 * first advances the motion in Update and then picks the looping animation frame from a state
 * timer. Because of this, motion steps once per draw call rather than per elapsed second. The
 * constructor randomises the orbit centre, drift speed, start angle, ellipse multipliers, tint and
 * frame duration, and keeps copies of the orbit values so Update can restore them.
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

public class Food extends Sprite {
	public enum State {MAIN, ON}
	public State currentState; public State previousState;
	private Animation<TextureRegion> on;
	private float _stateTimer, timer = 0.02f, angle = 1,angleSpeed = 0.01f;
	private boolean isAnimationOver;  private TextureRegion main; private Texture texture;
	public Color color; public Rectangle rect; private int frameWidth,frameHeight;
	public boolean isDead;
	// oval variables
	private float centerX,centerY,speed,originCenterX,originCenterY,originSpeed, ovalIncreaserX,originOvalIncreaserX, ovalIncreaserY,originOvalIncreaserY;
	public Food(float _x,float _y) {
		rect = new Rectangle();
		// These coordinates last only until the first getFrame call, because Update recomputes
		// rect.x and rect.y from the orbit.
		rect.x = (int) _x; rect.y = (int) _y; rect.width = 50;rect.height = 50;
		frameWidth = 50; frameHeight = 50;
		texture = new Texture(Gdx.files.internal("food.png"));
		main = new TextureRegion(texture, frameWidth * 0, frameHeight * 0, frameWidth, frameHeight);
		Array<TextureRegion> frames = new Array<TextureRegion>();
		// The frames use columns 0, 1, 2, 1 of the sheet's top row, so the loop plays forward and
		// back; with a 0.2 s frame duration one full cycle takes 0.8 s.
		frames.add(new TextureRegion(texture, frameWidth * 0, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 1, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 2, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 1, frameHeight * 0, frameWidth, frameHeight));
		on = new Animation<TextureRegion>(MathUtils.random(.10f,.40f), frames, Animation.PlayMode.LOOP);
		frames.clear();
		// Each channel is random in 0.01 to 1 with full alpha, so every instance gets its own
		// tint.
		color = new Color(MathUtils.random(0.01f,1),MathUtils.random(0.01f,1),MathUtils.random(0.01f,1),1);
		// render draws the region at rect's position, so these Sprite bounds do not decide where
		// the image appears.
		setBounds(0, 0, frameWidth, frameHeight); setOriginCenter(); setRegion(main);
		originCenterX = centerX = MathUtils.random(300f,350f);originCenterY =centerY = MathUtils.random(300f,340f);originSpeed = speed = MathUtils.random(0.1f,0.4f);angle = MathUtils.random(1f,360f); originOvalIncreaserX = ovalIncreaserX = MathUtils.random(1.2f,1.5f); originOvalIncreaserY = ovalIncreaserY = MathUtils.random(1.2f,1.5f);
	}
	
	/**
	 * The position is computed from the current angle, multipliers and timer before they are
	 * advanced, so the drawn point lags the updated values by one call.
	 */
	private void Update() {
		// This is an ellipse around (centerX, centerY), pushed diagonally by timer. With
		// ovalIncreaserX at 1.2 the horizontal radius is 250*1.2 = 300.
		rect.x = timer +centerX+250*MathUtils.cos(angle)*ovalIncreaserX;
		rect.y = timer +centerY+200*MathUtils.sin(angle)*ovalIncreaserY;
		// Angle is in radians and starts anywhere from 1 to 360; it is reduced modulo 2π only once
		// it reaches 360, which puts it back into 0 to about 6.28.
		angle+=angleSpeed; if(angle>=360) angle %= MathUtils.PI2;
		timer += speed;
		if(angleSpeed < 0.01f) {
			angleSpeed += 0.02f;
		}
		// The X multiplier grows 0.02 per call and the Y multiplier 0.05, both until they reach
		// about 5. Starting from 1.2, X needs 190 calls and Y needs 76, after which the vertical
		// swing is 200*5 = 1000.
		if(ovalIncreaserX < 5) {
			ovalIncreaserX += 0.02f;
		}
		if(ovalIncreaserY < 5) {
			ovalIncreaserY += 0.05f;
		}
		// With centerY near 300 and the full vertical swing, the top of the ellipse passes 1010,
		// so this reset keeps recurring. Angle is not restored, so the next orbit continues from
		// the current angle.
		if (rect.x < -206 | rect.x > 1920 | rect.y < -206 | rect.y > 1010) {
			centerX = originCenterX;centerY =originCenterY; speed = originSpeed;ovalIncreaserX= originOvalIncreaserX; ovalIncreaserY = originOvalIncreaserY; timer = 0;angleSpeed = 0.01f;
		}
	}
	
	/**
	 * Each call mutates the motion and the state timer, so calling it more than once per frame
	 * speeds the sprite up.
	 */
	public TextureRegion getFrame(OrthographicCamera camera, float dt) {
		Update();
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
		// On the first call previousState is null, so the timer resets to 0; later calls add dt.
		// The key frame was read before this update, so with a 0.2 s duration and a timer of 0.5
		// the index is 2, which is column 2.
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
	 * Always returns ON, so getFrame always takes the animated branch.
	 */
	public State getState() {
		return State.ON;
	}
	
	
	public void render(ddd game,OrthographicCamera camera, float dt) {
		// This tint stays on the batch for later draws until something sets another colour.
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}

	/**
	 * Each instance loads its own texture, so each instance must be disposed, and its regions are
	 * unusable afterwards.
	 */
	public void dispose() {
		texture.dispose();
	}
}
