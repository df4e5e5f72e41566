/*
 * Exercises the syrinex sprites directly on the headless GL: pickup motion along a drifting orbit,
 * the reset when a pickup leaves the play area, frame looping, Food's tint and HUD placement. Each
 * pickup is built right after MathUtils.random is seeded with SEED. startValues then reseeds and
 * replays the same draws, so the tests can predict a pickup's random start values without reading
 * its fields. The PICKUPS suppliers wrap all five kinds in the Pickup record, so one loop covers
 * every kind. All tests share the static CAMERA, which none of them moves.
 */
package syrinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.ld57.game.HeadlessGdx;
import com.ld57.game.ddd;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpritesTest {

    /**
     * Reseeding with this value before construction and again in startValues gives both the same
     * random sequence.
     */
    private static final long SEED = 7;

    private static final OrthographicCamera CAMERA = new OrthographicCamera();

    /** A drifting pickup: its sprite, its position and its getFrame(CAMERA, dt). */
    private record Pickup(Sprite sprite, Rectangle rect, Function<Float, TextureRegion> frame) {
    }

    /**
     * Each supplier builds a fresh pickup at (0, 0) and binds getFrame to CAMERA, so callers pass
     * only dt.
     */
    private static final List<Supplier<Pickup>> PICKUPS = List.of(
            () -> { Food p = new Food(0, 0); return new Pickup(p, p.rect, dt -> p.getFrame(CAMERA, dt)); },
            () -> { Copper p = new Copper(0, 0); return new Pickup(p, p.rect, dt -> p.getFrame(CAMERA, dt)); },
            () -> { Diamond p = new Diamond(0, 0); return new Pickup(p, p.rect, dt -> p.getFrame(CAMERA, dt)); },
            () -> { Gold p = new Gold(0, 0); return new Pickup(p, p.rect, dt -> p.getFrame(CAMERA, dt)); },
            () -> { Platinum p = new Platinum(0, 0); return new Pickup(p, p.rect, dt -> p.getFrame(CAMERA, dt)); });

    /**
     * Matches the render signature of the three HUD classes, so method references from all three
     * fit in one list.
     */
    private interface Hud {
        void render(ddd game, OrthographicCamera camera, float dt, float followX, float followY);
    }

    @BeforeAll
    static void startHeadless() {
        HeadlessGdx.start();
    }

    /**
     * The seed is set right before construction so the constructor's random draws start from SEED.
     */
    private static Pickup seeded(Supplier<Pickup> make) {
        MathUtils.random.setSeed(SEED);
        return make.get();
    }

    /**
     * The orbit's start values, drawn as the constructor draws them after SEED: centre x and y,
     * drift speed, angle, x and y radius factors.
     */
    private static float[] startValues(Pickup pickup) {
        // The replay must follow the constructor's draw order exactly; an added or moved random
        // call shifts every expected value.
        MathUtils.random.setSeed(SEED);
        // The frame time, and Food's three tint channels, come first.
        for (int draws = pickup.sprite() instanceof Food ? 4 : 1; draws > 0; draws--) MathUtils.random.nextFloat();
        // Each MathUtils.random(a, b) consumes one draw, and array initialisers evaluate left to
        // right, matching the constructor's order.
        return new float[] {MathUtils.random(300f, 350f), MathUtils.random(300f, 340f), MathUtils.random(0.1f, 0.4f),
                MathUtils.random(1f, 360f), MathUtils.random(1.2f, 1.5f), MathUtils.random(1.2f, 1.5f)};
    }

    @Test
    void eachPickupTakesOneStepPerCallAlongItsGrowingDriftingEllipse() {
        for (Supplier<Pickup> make : PICKUPS) {
            Pickup pickup = seeded(make);
            float[] start = startValues(pickup);
            // These are the expected values before the first call: the timer term is 0.02, and
            // angle and radius factors are the drawn start values.
            float timer = 0.02f, angle = start[3], ovalX = start[4], ovalY = start[5];
            for (int call = 0; call < 30; call++) {
                // dt only drives the animation, so a call moves one step whatever dt is.
                pickup.frame().apply(call % 2 == 0 ? 0f : 0.5f);
                String where = pickup.sprite().getClass().getSimpleName() + " call " + call;
                // For example, with centre x 300, angle 0 and ovalX 1.2, the expected x is 0.02 +
                // 300 + 250 * 1 * 1.2 = 600.02.
                assertEquals(timer + start[0] + 250 * MathUtils.cos(angle) * ovalX, pickup.rect().x, 0.001f, where);
                assertEquals(timer + start[1] + 200 * MathUtils.sin(angle) * ovalY, pickup.rect().y, 0.001f, where);
                // Per call the offset grows by the drift speed, the angle by 0.01 radians and the
                // radius factors by 0.02 and 0.05, so the ellipse widens and slides.
                timer += start[2];
                angle += 0.01f;
                ovalX += 0.02f;
                ovalY += 0.05f;
            }
        }
    }

    private static boolean inPlayArea(Rectangle rect) {
        // The bounds this test treats as the play area: -206 on the left and bottom, 1920 on the
        // right and 1010 at the top.
        return rect.x >= -206 && rect.x <= 1920 && rect.y >= -206 && rect.y <= 1010;
    }

    @Test
    void aPickupThatLeavesThePlayAreaIsOnItsStartOrbitAtTheNextCall() {
        for (Supplier<Pickup> make : PICKUPS) {
            Pickup pickup = seeded(make);
            float[] start = startValues(pickup);
            String name = pickup.sprite().getClass().getSimpleName();
            // Stops at the first call that leaves the area, giving up after 2000 calls.
            for (int call = 0; call < 2000 && inPlayArea(pickup.rect()); call++) pickup.frame().apply(0f);
            assertFalse(inPlayArea(pickup.rect()), name + " never left the play area");

            // One more call after leaving must put the pickup back on its start ellipse, where the
            // normalised x² + y² equals 1; the 0.01 tolerance absorbs the small timer offset.
            pickup.frame().apply(0f);
            float x = (pickup.rect().x - start[0]) / (250 * start[4]);
            float y = (pickup.rect().y - start[1]) / (200 * start[5]);
            assertEquals(1f, x * x + y * y, 0.01f, name + " is not on its start ellipse");
        }
    }

    /** Skips the first call, which starts the state timer, then expects cells 0,1,2,1 twice over. */
    private static void assertFramesLoop(int cellWidth, float frameTime, Function<Float, TextureRegion> frame) {
        // The first call starts the state timer. The half step keeps later samples away from cell
        // boundaries, so float rounding cannot tip one into a neighbouring cell.
        frame.apply(0f);
        frame.apply(frameTime / 2);
        // Three cells played forward and back make a cycle of four, shown twice here.
        int[] cells = {0, 1, 2, 1, 0, 1, 2, 1};
        for (int cell : cells) {
            TextureRegion region = frame.apply(frameTime);
            // The cells lie side by side in one row, with cell n starting at n * cellWidth; Food's
            // cell 2, for example, starts at x 100.
            assertEquals(cell * cellWidth, region.getRegionX());
            assertEquals(0, region.getRegionY());
            assertEquals(cellWidth, region.getRegionWidth());
        }
    }

    @Test
    void framesLoopZeroOneTwoOneForAPickupAndAHudIcon() {
        MathUtils.random.setSeed(SEED);
        Food food = new Food(0, 0);
        MathUtils.random.setSeed(SEED);
        // Reseeding and drawing once reproduces the first value the constructor drew, which is
        // Food's frame time.
        assertFramesLoop(50, MathUtils.random(0.1f, 0.4f), dt -> food.getFrame(CAMERA, dt));

        MathUtils.random.setSeed(SEED);
        DiamondHUD icon = new DiamondHUD(0, 0);
        MathUtils.random.setSeed(SEED);
        // HUD icons use 15-wide cells and draw their frame time from 0.1 to 0.2.
        assertFramesLoop(15, MathUtils.random(0.1f, 0.2f), dt -> icon.getFrame(CAMERA, dt, 0, 0));
    }

    @Test
    void eachFoodDrawsInItsOwnOpaqueTint() {
        ddd game = new ddd();
        // A real batch on the headless GL, so getColor returns whatever render last set.
        game.batch = new SpriteBatch();
        Food first = new Food(0, 0);
        Food second = new Food(0, 0);
        game.batch.begin();
        for (Food food : List.of(first, second)) {
            food.render(game, CAMERA, 0.02f);
            // Reading the colour right after render shows that render sets the food's tint on the
            // shared batch.
            assertEquals(food.color, game.batch.getColor());
            assertEquals(1f, food.color.a);
        }
        game.batch.end();
        // Two foods built without reseeding must end up with different tints.
        assertNotEquals(first.color, second.color);
    }

    @Test
    void eachHudIconIsDrawnWhereItsCallerSays() {
        ddd game = new ddd();
        // The Mockito batch records draw positions without needing real GL drawing.
        game.batch = mock(SpriteBatch.class);
        for (Hud icon : List.<Hud>of(new CopperHUD(0, 0)::render, new GoldHUD(0, 0)::render, new DiamondHUD(0, 0)::render)) {
            icon.render(game, CAMERA, 0.02f, 12, 1040);
            icon.render(game, CAMERA, 0.02f, 700, 35);
            // Each icon draws exactly once at each position it is given, using x and y unchanged.
            verify(game.batch).draw(any(TextureRegion.class), eq(12f), eq(1040f));
            verify(game.batch).draw(any(TextureRegion.class), eq(700f), eq(35f));
            // Clearing here lets the next icon's verify count only its own draws.
            clearInvocations(game.batch);
        }
    }
}
