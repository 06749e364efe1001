package com.belririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job as a person runs it: the stand-in launcher in its own JVM, fed typed commands. */
class GameTest {
    /**
     * A hostile zombie sound at x 10, y 64, z 0, which the tests expect to be labelled 10m away
     * and to sit on the east side.
     */
    private static final String ZOMBIE_EAST = "sound minecraft:entity.zombie.ambient hostile 10 64 0";

    /**
     * JUnit gives each test a new empty directory, and every play call in that test reuses it.
     */
    @TempDir
    Path gameDir;

    private String play(String... commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher",
                "--gameDir", gameDir.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // All commands go in at once, each ended by a newline, and the stream is closed before any
        // output is read, so the game sees the end of its input after the last command.
        try (OutputStream in = game.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // readAllBytes returns only when the child closes its output, so the whole trace is
        // captured before the wait.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Only checks that the game ended within 60 seconds; its exit status is not looked at.
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    private String config() throws Exception {
        return Files.readString(gameDir.resolve("config/belririo.json"));
    }

    private void writeConfig(String json) throws Exception {
        // Creates the config folder first, because a test may write the file before any run of the
        // game has made it.
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/belririo.json"), json);
    }

    /** The x of the first label drawn. */
    private static float labelX(String out) {
        // Takes the digits and dots after "at " up to the comma, so a line such as text "Zombie"
        // at 380.5,12 gives 380.5.
        Matcher label = Pattern.compile("text \".*\" at ([\\d.]+),").matcher(out);
        // The whole trace is the failure message, so a miss shows what was drawn.
        assertTrue(label.find(), out);
        return Float.parseFloat(label.group(1));
    }

    @Test
    void loadWritesDefaultsThenUsesTheSavedFile() throws Exception {
        // A run with no commands still loads the config, which writes the defaults into a missing
        // file.
        play();
        assertTrue(config().contains("\"maxDetectionDistance\": 48"));
        // Only showDistance is saved, so the next run must draw the label without a distance and
        // still write the missing keys back with their defaults.
        writeConfig("{\"showDistance\": false}");
        assertTrue(play("tick", ZOMBIE_EAST, "render").contains("text \"Zombie\" at"));
        assertTrue(config().contains("\"maxDetectionDistance\": 48"));
    }

    @Test
    void detectsNearbySoundsOnly() throws Exception {
        // The cow is relative to the listener, the music is in the music category and the pig is
        // 60 blocks away, beyond the default of 48; only the zombie may reach the HUD.
        String out = play("tick", ZOMBIE_EAST,
                "sound minecraft:entity.cow.ambient neutral 5 64 0 relative",
                "sound minecraft:music.game music 5 64 0",
                "sound minecraft:entity.pig.ambient neutral 60 64 0", "render");
        assertTrue(out.contains("text \"Zombie - 10m\""), out);
        assertTrue(out.contains("  quad "), out);
        assertFalse(out.contains("Cow") || out.contains("Game") || out.contains("Pig"), out);
    }

    @Test
    void expiredSoundsLeaveTheHud() throws Exception {
        writeConfig("{\"soundDisplayDurationMs\": 300}");
        // With a 300 ms lifetime, the zombie is drawn on the first render; after waiting 400 ms,
        // the tick drops it, so the last render prints only its header.
        String out = play(ZOMBIE_EAST, "render", "wait 400", "tick", "render");
        assertTrue(out.substring(out.indexOf("> wait")).endsWith("render:\n"), out);
        assertTrue(out.contains("Zombie - 10m"), out);
    }

    @Test
    void arrowSitsOnTheSideTheSoundIsOnRelativeToFacing() throws Exception {
        // The label's x is compared with 427, which the messages treat as the line between the
        // left and right sides.
        assertTrue(labelX(play(ZOMBIE_EAST, "render")) < 427, "facing south, east is on the left");
        // The tick after the player command puts the new position and yaw of 180 in place before
        // the sound arrives.
        assertTrue(labelX(play("player 0 64 0 180", "tick", ZOMBIE_EAST, "render")) > 427, "facing north, east is on the right");
    }

    @Test
    void hudIsHiddenByF1AndFadesInCombat() throws Exception {
        // The first f1 hides the HUD, so its render prints nothing; the second shows it again, and
        // the swing that follows starts the combat fade.
        String out = play(ZOMBIE_EAST, "f1", "render", "f1", "render", "swing", "render");
        assertTrue(out.contains("> f1\nHUD hidden\n> render\nrender:\n> f1"), out);
        assertTrue(out.contains("color #FFFF4444 shadow"), out);
        // Before the swing the label colour has alpha FF; after it, F2, a little faded.
        assertTrue(out.contains("color #F2FF4444 shadow"), out);
    }

    @Test
    void keyOpensTheConfigScreenAndSavingChangesFileAndHud() throws Exception {
        // The V key opens the screen on the following tick; "screen" prints its entries, and
        // "save" applies the edit, writes the file and closes the screen before the zombie is
        // rendered.
        String out = play("key V", "tick", "screen", "set Show Distance = false", "save", ZOMBIE_EAST, "render");
        assertTrue(out.contains("screen \"BelriRio Config\""), out);
        assertTrue(out.contains("    Show Distance: true\n"), out);
        assertTrue(out.contains("> save\nclicked \"Save\"\nscreen closed"), out);
        assertTrue(out.contains("text \"Zombie\" at"), out);
        assertTrue(config().contains("\"showDistance\": false"));
    }

    @Test
    void modMenuOpensTheScreenAndAnOutOfRangeValueBlocksSaving() throws Exception {
        // 60 is out of range for this field, so the first save prints the error and the screen
        // stays open; 40 saves and returns to the Mods screen that opened it.
        String out = play("modmenu", "set Arrow Max Size = 60", "save", "set Arrow Max Size = 40", "save");
        assertTrue(out.contains("cannot save: Arrow Max Size: 60"), out);
        assertTrue(out.endsWith("> save\nclicked \"Save\"\nscreen opened: \"Mods\"\n"), out);
        // The field holds a float, so the file shows 40.0.
        assertTrue(config().contains("\"arrowMaxSize\": 40.0"));
    }

    @Test
    void supportButtonIsOnTheConfigScreenOnly() throws Exception {
        // Cancel goes back to the Mods screen, and the second "screen" describes that screen, not
        // the config screen.
        String out = play("modmenu", "screen", "click Support on YouTube", "cancel", "screen");
        assertTrue(out.contains("button \"Support on YouTube\" at 724,4 size 120x20"), out);
        assertTrue(out.contains("open URL: https://www.youtube.com/@example-channel"), out);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
        // exactly how many times the button is described: once, on the config screen.
        assertEquals(1, out.split("Support on YouTube\" at", -1).length - 1, out);
    }
}
