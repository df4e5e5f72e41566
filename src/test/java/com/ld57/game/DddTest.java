/*
 * Runs ddd on the headless backend with the Mockito GL20 from HeadlessGdx and checks two things:
 * every pickup and HUD icon is drawn exactly once per frame, and dispose frees every texture. The
 * sprites helper gathers all 23 sprites, and the size of that set is the draw count expected each
 * frame. The drawn textures identify the sprites only because the first test asserts that no two
 * sprites share a texture. GL handles are distinct because HeadlessGdx numbers textures 1, 2, 3
 * and so on.
 */
package com.ld57.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class DddTest {

    private static Set<Sprite> sprites(ddd game) {
        Set<Sprite> sprites = new HashSet<Sprite>();
        game.foods.forEach(sprites::add);
        game.coppers.forEach(sprites::add);
        game.diamonds.forEach(sprites::add);
        game.golds.forEach(sprites::add);
        game.platinums.forEach(sprites::add);
        sprites.addAll(List.of(game.copperHUD, game.goldHUD, game.diamondHUD));
        return sprites;
    }

    @Test
    void everyFrameDrawsEachPickupAndEachHudIconInTheTopLeftCorner() {
        HeadlessGdx.start();
        ddd game = new ddd();
        game.create();
        // The spy has to wrap the batch that create built, so real drawing still runs while each
        // draw call is recorded.
        game.batch = spy(game.batch);

        Set<Sprite> sprites = sprites(game);
        Set<Texture> textures = sprites.stream().map(Sprite::getTexture).collect(Collectors.toSet());
        assertEquals(sprites.size(), textures.size(), "each sprite loads its own texture");

        for (int frame = 0; frame < 3; frame++) {
            // Without this, times() would also count draws from earlier frames.
            clearInvocations(game.batch);
            game.render();
            ArgumentCaptor<TextureRegion> drawn = ArgumentCaptor.forClass(TextureRegion.class);
            // Only the draw(TextureRegion, x, y) overload is counted; a sprite drawn through
            // another overload fails this check.
            verify(game.batch, times(sprites.size())).draw(drawn.capture(), anyFloat(), anyFloat());
            assertEquals(textures, drawn.getAllValues().stream().map(TextureRegion::getTexture).collect(Collectors.toSet()));
            for (Rectangle icon : List.of(game.copperHUD.rect, game.goldHUD.rect, game.diamondHUD.rect)) {
                // Each icon must lie in the top strip of the 1080-high view, between y 980 and
                // 1080, and within 200 units of the left edge.
                assertTrue(icon.x >= 0 && icon.x < 200 && icon.y > 980 && icon.y + icon.height <= 1080, icon.toString());
            }
        }
        game.dispose();
    }

    @Test
    void disposeDeletesTheTextureOfEverySprite() {
        GL20 gl = HeadlessGdx.start();
        ddd game = new ddd();
        game.create();
        // Handles are read before dispose because a libGDX texture resets its handle to 0 once it
        // is deleted.
        List<Integer> handles = sprites(game).stream().map(sprite -> sprite.getTexture().getTextureObjectHandle()).toList();
        game.dispose();
        for (int handle : handles) verify(gl).glDeleteTexture(handle);
    }
}
