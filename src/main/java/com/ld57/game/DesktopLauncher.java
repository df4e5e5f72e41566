package com.ld57.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("ddd");
        // 16:9 like the 1920x1080 view, small enough for a 1280x720 screen with the title bar.
        config.setWindowedMode(1120, 630);
        // Pickups move one step per frame, so the frame rate sets their speed.
        config.setForegroundFPS(60);
        // The game plays no sound.
        config.disableAudio(true);
        new Lwjgl3Application(new ddd(), config);
    }
}
