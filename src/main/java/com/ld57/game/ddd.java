/*
 * Builds twenty drifting pickups and three HUD icons once, then on each frame clears to black,
 * points the shared SpriteBatch at a 1920x1080 camera and draws everything inside a single
 * begin/end pair. At the end it releases the batch and every sprite. Each sprite's render call
 * receives the game object itself and reaches the public batch through it, so create must run
 * before render. The HUD icons do not keep their own place: this class computes it from the camera
 * on every frame and passes it in.
 */
package com.ld57.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import syrinex.Copper;
import syrinex.CopperHUD;
import syrinex.Diamond;
import syrinex.DiamondHUD;
import syrinex.Food;
import syrinex.Gold;
import syrinex.GoldHUD;
import syrinex.Platinum;

/**
 * The game: drifting pickups on a 1920x1080 view, with the HUD icons side by side in its top-left
 * corner.
 */
public class ddd extends ApplicationAdapter {

    /**
     * Four of each of the five pickup kinds gives 20 pickups; with the three icons that makes the
     * 23 draws per frame the tests expect.
     */
    private static final int PICKUPS_OF_EACH = 4;

    /**
     * Public so sprite classes can draw through it and tests can replace it with a spy or a
     * Mockito batch.
     */
    public SpriteBatch batch;

    OrthographicCamera camera;

    final Array<Food> foods = new Array<Food>();
    final Array<Copper> coppers = new Array<Copper>();
    final Array<Diamond> diamonds = new Array<Diamond>();
    final Array<Gold> golds = new Array<Gold>();
    final Array<Platinum> platinums = new Array<Platinum>();

    CopperHUD copperHUD;
    GoldHUD goldHUD;
    DiamondHUD diamondHUD;

    @Override
    public void create() {
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        // y points up, so (0, 0) is bottom-left and the view always spans 0..1920 by 0..1080 in
        // world units, whatever the window size.
        camera.setToOrtho(false, 1920, 1080);

        for (int i = 0; i < PICKUPS_OF_EACH; i++) {
            foods.add(new Food(0, 0));
            coppers.add(new Copper(0, 0));
            diamonds.add(new Diamond(0, 0));
            golds.add(new Gold(0, 0));
            platinums.add(new Platinum(0, 0));
        }
        copperHUD = new CopperHUD(0, 0);
        goldHUD = new GoldHUD(0, 0);
        diamondHUD = new DiamondHUD(0, 0);
    }

    @Override
    public void render() {
        float dt = Gdx.graphics.getDeltaTime();

        ScreenUtils.clear(0, 0, 0, 1);
        // Recomputes combined before it is copied into the batch, so any camera change lands in
        // the same frame.
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // Every draw, HUD included, must fall between begin and end; SpriteBatch throws
        // IllegalStateException on a draw outside them.
        batch.begin();
        for (Food food : foods) food.render(this, camera, dt);
        for (Copper copper : coppers) copper.render(this, camera, dt);
        for (Diamond diamond : diamonds) diamond.render(this, camera, dt);
        for (Gold gold : golds) gold.render(this, camera, dt);
        for (Platinum platinum : platinums) platinum.render(this, camera, dt);

        // Top-left corner of the view, 10 pixels in, with room for the 20-pixel icons below it.
        float followX = camera.position.x - camera.viewportWidth / 2 + 10;
        // With the camera centred at (960, 540), followX = 960 - 960 + 10 = 10 and followY = 540 +
        // 540 - 30 = 1050.
        float followY = camera.position.y + camera.viewportHeight / 2 - 30;
        // The icons sit 30 units apart, at x = 10, 40 and 70.
        copperHUD.render(this, camera, dt, followX, followY);
        goldHUD.render(this, camera, dt, followX + 30, followY);
        diamondHUD.render(this, camera, dt, followX + 60, followY);
        batch.end();
    }

    @Override
    public void dispose() {
        // Each sprite frees its own resources, so skipping any of these loops leaves its textures
        // allocated on the GPU.
        batch.dispose();
        for (Food food : foods) food.dispose();
        for (Copper copper : coppers) copper.dispose();
        for (Diamond diamond : diamonds) diamond.dispose();
        for (Gold gold : golds) gold.dispose();
        for (Platinum platinum : platinums) platinum.dispose();
        copperHUD.dispose();
        goldHUD.dispose();
        diamondHUD.dispose();
    }
}
