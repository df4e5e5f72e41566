/*
 * Animates the same diamond.png frames as a 15 by 15 sprite placed wherever the caller says. Each
 * render call passes a point; getFrame moves rect there and then picks a frame of a loop whose
 * frame time is rolled once between 0.1 and 0.2 seconds. dispose frees the texture loaded here.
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

public class DiamondHUD extends Sprite {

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

    public DiamondHUD(float _x ,float _y){
        rect= new Rectangle();
        // The cast drops the fraction, but getFrame overwrites rect with the follow point, so this
        // value only matters before the first draw.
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
        // Columns 0, 1, 2, 1 loop there and back; at 0.1 seconds per frame a full cycle takes 0.4
        // seconds.
        frames.add(new TextureRegion(texture,0*frameWidth,0*frameHeight,frameWidth,frameHeight));
        frames.add(new TextureRegion(texture,1*frameWidth,0*frameHeight,frameWidth,frameHeight));
        frames.add(new TextureRegion(texture,2*frameWidth,0*frameHeight,frameWidth,frameHeight));
        frames.add(new TextureRegion(texture,1*frameWidth,0*frameHeight,frameWidth,frameHeight));

        on = new Animation<TextureRegion>(MathUtils.random(0.1f,0.2f),frames, Animation.PlayMode.LOOP);
        frames.clear();

        // Holds the shared Color.WHITE object itself, which render passes to batch.setColor before
        // each draw.
        this.color = Color.WHITE;

        this.setBounds(0,0,frameWidth,frameHeight);
        this.setOriginCenter();
        this.setRegion(main);
    }
    private void Update(float followX,float followY){
        this.rect.x = followX;
        this.rect.y = followY;

    }
    /**
     * Moves rect to (followX, followY) before choosing the frame, so render draws at the point
     * passed in.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt,float followX,float followY) {

        this.Update(followX,followY);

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

    /**
     * Always ON, so getFrame plays the loop and does not return main.
     */
    public State getState() {

        return State.ON;
    }

    /**
     * Draws at the given follow point with the tint set just before; the Sprite's own bounds, left
     * at the origin, play no part.
     */
    public void render(ddd game, OrthographicCamera camera, float dt,float followX,float followY) {

        game.batch.setColor(this.color);
        game.batch.draw(getFrame(camera,dt,followX,followY),this.rect.x,this.rect.y);

    }
    public void dispose() {
        texture.dispose();
    }
}
