/*
 * Checks the spoken announcement for a session. With the voice settings stored in SettingsStore,
 * Notifier.announce plays segments of one sound file. The test compares the logged segment starts
 * with the positions that voice.json gives each word. Settings persist between the two
 * announcements, so the second one only changes what differs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

import view.SportyPal;

/**
 * The phrase Notifier builds for the chosen voice values, and the segments of Speech.wav it plays
 * (through MicroEmulator's players on SpeechPlayerTest's recording sound device).
 */
class NotifierTest {
    @BeforeAll
    static void app() throws Exception {
        Emulator.start();
        // Routes clip creation to the recording provider, so each played segment lands in
        // SpeechPlayerTest.log.
        System.setProperty("javax.sound.sampled.Clip", SpeechPlayerTest.RecordingMixerProvider.class.getName());
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        SportyPal.midlet = new SportyPal();
    }

    private static int pos(String phrase) throws AppException {
        // The word's pos in the voice config is the value that a play of that word logs as "start
        // <pos>".
        return new JsonObject(new ResourceLoader2("/config/voice.json").readText())
                .getObject("segments").getObject(phrase).getInt("pos");
    }

    private static List<String> announce(Session session) throws Exception {
        // The log is cleared and copied under its own lock, because the players write to it from
        // other threads.
        synchronized (SpeechPlayerTest.log) { SpeechPlayerTest.log.clear(); }
        Notifier.getInstance().announce(session, "", null);
        // A fixed 6 s wait for the whole phrase; a longer phrase would need more.
        Thread.sleep(6000);
        synchronized (SpeechPlayerTest.log) { return new ArrayList<String>(SpeechPlayerTest.log); }
    }

    private static List<String> starts(String... words) throws AppException {
        List<String> list = new ArrayList<String>();
        for (String w : words) list.add("start " + pos(w));
        return list;
    }

    @Test
    void distanceAndTimeAreSpokenInTheChosenUnit() throws Exception {
        SettingsStore s = SettingsStore.getInstance();
        s.setBoolean("VoiceEnable", true);
        s.setBoolean("EnableVoiceDist", true);
        s.setBoolean("EnableVoiceTime", true);
        s.setBoolean("EnableVoiceAvgSP", false);
        s.setBoolean("EnableVoiceCurSP", false);
        s.setBoolean("EnableVoiceCalories", false);
        s.setMetric(0);
        s.setInt("metricDistance", 1);
        Session session = new Session(null);
        session.totalDistance = 1000.0;
        // 372 s is 6 minutes 12 seconds, spoken as six minutes twelve seconds.
        session.totalTime = 372;
        // "crossed 1.0 kilometers,  in 6 minutes 12 seconds , "
        assertEquals(starts("crossed", "one", "kilometers", "in", "six", "minutes", "twelve", "seconds"),
                announce(session));

        s.setBoolean("EnableVoiceTime", false);
        s.setMetric(1);
        // Metric 1 with metricDistance 2 switches the same session to miles, with time turned off.
        s.setInt("metricDistance", 2);
        // 1000 m is 0.62 miles, floored to tenths: "crossed 0.6 miles, "
        assertEquals(starts("crossed", "zero", "point", "six", "miles"), announce(session));
    }
}
