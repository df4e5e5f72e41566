package com.ld57.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import org.mockito.stubbing.Answer;

/**
 * Test helper: the headless backend sets Gdx.app and Gdx.files, and a Mockito GL20 stand-in
 * becomes Gdx.gl, so that textures and a SpriteBatch can be made with no display.
 */
public final class HeadlessGdx {

    private HeadlessGdx() {
    }

    /** Returns a new GL20 stand-in, now Gdx.gl, whose textures get ids 1, 2, 3, ... */
    public static GL20 start() {
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            });
        }
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        AtomicInteger textureIds = new AtomicInteger();
        when(gl.glGenTexture()).thenAnswer(invocation -> textureIds.incrementAndGet());
        Answer<Void> status = invocation -> {
            int name = invocation.getArgument(1);
            boolean ok = name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS;
            invocation.<IntBuffer>getArgument(2).put(0, ok ? 1 : 0);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        return gl;
    }
}
