/*
 * Animates a 15 by 15 sprite from diamond.png and moves it along an oval that widens and drifts
 * until it leaves the play area, then restarts it from its rolled starting values. render calls
 * getFrame, which first advances the path one step in Update and then picks a frame of the looping
 * animation from an accumulated timer. dispose frees the texture loaded by the constructor.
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

public class Diamond extends Sprite {

    public enum State {
        MAIN,
        ON
    }

    public State currentState;
    public State previousState;

    private Animation<TextureRegion> on;
    private float _stateTimer;
    private boolean isAnimationOver;


    private TextureRegion main;

    private Texture texture;

    public Color color;

    public Rectangle rect;

    private int frameWidth,frameHeight;

    public boolean isDead;

    private float timer = 0.02f;
    private float angle = 1f;
    private float angleSpeed = 0.01f;

    /**
     * The origin fields keep the rolled starting values that Update copies back on reset; angle is
     * not among them, so a restarted path picks up from its current angle.
     */
    private float centerX,centerY,speed, originCenterX, originCenterY, originSpeed, ovalIncreaserX,originOvalIncreaserX,ovalIncreaserY,originOvalIncreaserY;

    public Diamond(float _x ,float _y){
        rect= new Rectangle();
        rect.x = (int)_x;
        rect.y = (int)_y;
        rect.width = 15;
        rect.height = 15;
        this.frameWidth = 15;
        this.frameHeight = 15;

        texture = new Texture(Gdx.files.internal("diamond.png"));

        main = new TextureRegion(texture,0*frameWidth,0*frameHeight,frameWidth,frameHeight);

        Array<TextureRegion> frames;
        frames = new Array<TextureRegion>();
        // Columns 0, 1, 2, 1 loop there and back: with a frame time of 0.25, a timer of 0.8 gives
        // index 3, which is column 1.
        frames.add(new TextureRegion(texture,0*frameWidth,0*frameHeight,frameWidth,frameHeight));
        frames.add(new TextureRegion(texture,1*frameWidth,0*frameHeight,frameWidth,frameHeight));
        frames.add(new TextureRegion(texture,2*frameWidth,0*frameHeight,frameWidth,frameHeight));
        frames.add(new TextureRegion(texture,1*frameWidth,0*frameHeight,frameWidth,frameHeight));

        // The frame time is rolled once per object between 0.1 and 0.4 seconds, so separate
        // instances animate out of step.
        on = new Animation<TextureRegion>(MathUtils.random(0.1f,0.4f),frames, Animation.PlayMode.LOOP);
        frames.clear();

        this.color = Color.WHITE;

        this.setBounds(0,0,frameWidth,frameHeight);
        this.setOriginCenter();
        this.setRegion(main);
        centerX = originCenterX = MathUtils.random(300f,350.f);
        centerY = originCenterY = MathUtils.random(300f,340.0f);
        speed = originSpeed = MathUtils.random(0.1f,0.4f);
        angle = MathUtils.random(1f,360);
        originOvalIncreaserX = ovalIncreaserX = MathUtils.random(1.2f,1.5f);
        originOvalIncreaserY = ovalIncreaserY = MathUtils.random(1.2f,1.5f);

    }
    /**
     * Moves one step per call and ignores dt, so the pace follows how often render runs; angle is
     * in radians, so at 0.01 per call a full turn takes about 628 calls.
     */
    private void Update(){

        // Example: centerX 300, ovalIncreaserX 1.5, angle 0 and timer 0 give 300 + 375 = 675. timer
        // is added on both axes, so the centre drifts diagonally by speed each call.
        this.rect.x = timer + centerX + 250 * MathUtils.cos(angle) * ovalIncreaserX;
        this.rect.y = timer + centerY + 200 * MathUtils.sin(angle) * ovalIncreaserY;
        angle += angleSpeed;

        // Folding into 0 to 2π keeps angle small without moving the point, since cos and sin
        // repeat every 2π.
        if(angle >= 360){
            angle %= MathUtils.PI2;
        }

        timer+= speed;

        if(angleSpeed <0.01f){ this.angleSpeed+=0.02f;}
        // The factors grow until they reach 5, Y faster than X: from 1.2, Y gets there after 76
        // calls and X after 190, so the path spirals outward.
        if(ovalIncreaserX < 5f){this.ovalIncreaserX+= 0.02f;}
        if(ovalIncreaserY < 5f){this.ovalIncreaserY+= 0.05f;}

        // Restart the orbit from its initial values once it drifts out of the play area
        if(this.rect.x < -206  | this.rect.x > 1920 | this.rect.y < -206 | this.rect.y > 1010) {
            // With ovalIncreaserY near 5 the vertical reach is 1000, so a centre of 300 reaches
            // 1300, past 1010, once sin(angle) nears 1; the widening spiral therefore ends in this
            // reset.
            this.centerX = originCenterX;
            this.centerY = originCenterY;
            this.speed = originSpeed;
            this.ovalIncreaserX=originOvalIncreaserX;
            this.ovalIncreaserY=originOvalIncreaserY;
            this.timer = 0.0f;
            this.angleSpeed =0.01f;

        }
    }
    /**
     * getState gives ON on every call, so the looping animation is used and the MAIN case is not
     * reached from here.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt) {

        this.Update();

        this.currentState = getState();
        TextureRegion region;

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
        // previousState starts null, so the first call sets the timer to 0; later calls add dt
        // after the frame is chosen, so the frame shown trails the timer by one dt.
        if(currentState != previousState){
            isAnimationOver = false;
        }
        if (!isAnimationOver && currentState == previousState) {
            _stateTimer = _stateTimer + dt;

        } else {
            _stateTimer = 0;

        }

        previousState = currentState;
        return region;
    }

    public State getState() {

        return State.ON;
    }

    public void render(ddd game, OrthographicCamera camera, float dt) {

        game.batch.setColor(this.color);
        game.batch.draw(getFrame(camera,dt),this.rect.x,this.rect.y);

    }
    public void dispose() {
        texture.dispose();
    }
}
