/*
 * Moves and animates a 20x20 platinum sprite on an ellipse that widens and drifts each frame, and
 * returns it to its saved starting orbit after it leaves a fixed window. Every render call goes
 * through getFrame, which steps the orbit in Update before choosing a frame from a looping
 * four-frame animation. The constructor randomises the centre, drift speed, start angle, radius
 * multipliers and frame duration, and keeps original copies of the orbit values for the reset.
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

public class Platinum extends Sprite {
	public enum State {MAIN, ON}
	public State currentState; public State previousState;
	private Animation<TextureRegion> on;
	private float _stateTimer, timer = 0.02f, angle = 1,angleSpeed = 0.01f;
	private boolean isAnimationOver;  private TextureRegion main; private Texture texture;
	public Color color; public Rectangle rect; private int frameWidth,frameHeight;
	public boolean isDead;
	// oval variables
	private float centerX,centerY,speed,originCenterX,originCenterY,originSpeed, ovalIncreaserX,originOvalIncreaserX, ovalIncreaserY,originOvalIncreaserY;
	public Platinum(float _x,float _y) {
		rect = new Rectangle();
		// These hold only until the first getFrame call, when Update computes the orbit position.
		rect.x = (int) _x; rect.y = (int) _y; rect.width = 20;rect.height = 20;
		frameWidth = 20; frameHeight = 20;
		texture = new Texture(Gdx.files.internal("platinum.png"));
		main = new TextureRegion(texture, frameWidth * 0, frameHeight * 0, frameWidth, frameHeight);
		Array<TextureRegion> frames = new Array<TextureRegion>();
		// The frame order 0, 1, 2, 1 makes the loop swing back and forth. A 0.05 s frame duration
		// gives a 0.2 s cycle, and 0.1 s gives 0.4 s.
		frames.add(new TextureRegion(texture, frameWidth * 0, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 1, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 2, frameHeight * 0, frameWidth, frameHeight));
		frames.add(new TextureRegion(texture, frameWidth * 1, frameHeight * 0, frameWidth, frameHeight));
		on = new Animation<TextureRegion>(MathUtils.random(.05f,.1f), frames, Animation.PlayMode.LOOP);
		frames.clear();
		// This refers to the shared Color.WHITE constant, so replace it with a new Color instead
		// of mutating it.
		color = Color.WHITE;
		setBounds(0, 0, frameWidth, frameHeight); setOriginCenter(); setRegion(main);
		originCenterX = centerX = MathUtils.random(300f,350f);originCenterY =centerY = MathUtils.random(300f,340f);originSpeed = speed = MathUtils.random(0.1f,0.4f);angle = MathUtils.random(1f,360f); originOvalIncreaserX = ovalIncreaserX = MathUtils.random(1.2f,1.5f); originOvalIncreaserY = ovalIncreaserY = MathUtils.random(1.2f,1.5f);
	}
	
	/**
	 * x is timer plus centerX plus 250*cos(angle)*ovalIncreaserX, and y uses 200 and sine the same
	 * way. With centerY 320, multiplier 1.5, angle π/2 and timer 0, y = 620.
	 */
	private void Update() {
		rect.x = timer +centerX+250*MathUtils.cos(angle)*ovalIncreaserX;
		rect.y = timer +centerY+200*MathUtils.sin(angle)*ovalIncreaserY;
		// Angle is in radians and is folded modulo 2π only once it reaches 360.
		angle+=angleSpeed; if(angle>=360) angle %= MathUtils.PI2;
		// Drift accumulates by speed, 0.1 to 0.4 per call, on both axes at once.
		timer += speed;
		if(angleSpeed < 0.01f) {
			angleSpeed += 0.02f;
		}
		// X grows 0.02 and Y grows 0.05 per call until each reaches about 5, so from 1.2 the Y
		// radius reaches its cap after 76 calls.
		if(ovalIncreaserX < 5) {
			ovalIncreaserX += 0.02f;
		}
		if(ovalIncreaserY < 5) {
			ovalIncreaserY += 0.05f;
		}
		// Any coordinate outside -206 to 1920 horizontally or -206 to 1010 vertically restores the
		// saved orbit and zeroes the timer, while angle carries on.
		if (rect.x < -206 | rect.x > 1920 | rect.y < -206 | rect.y > 1010) {
			centerX = originCenterX;centerY =originCenterY; speed = originSpeed;ovalIncreaserX= originOvalIncreaserX; ovalIncreaserY = originOvalIncreaserY; timer = 0;angleSpeed = 0.01f;
		}
	}
	
	/**
	 * The orbit steps once per call regardless of dt, so call this exactly once per frame.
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
		// On the first call previousState is null, which resets the timer to 0; subsequent calls
		// add dt.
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
	 * Always ON, so getFrame always returns an animated frame.
	 */
	public State getState() {
		return State.ON;
	}
	
	public void render(ddd game,OrthographicCamera camera, float dt) {
		game.batch.setColor(color);
		game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
	}
	
	/**
	 * Releases the texture this instance loaded, which leaves its regions unusable.
	 */
	public void dispose() {
		texture.dispose();
	}
}
