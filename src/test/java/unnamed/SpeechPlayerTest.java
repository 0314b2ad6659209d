/*
 * Points Java Sound at RecordingMixerProvider through a system property, so the wav players used
 * by SpeechPlayer get proxy Clips. Each Clip logs every start call with its position in ms, and
 * counts running clips in the running field. Both the log and the counter are changed only while
 * holding the log monitor. The tests speak parsed phrases, wait for SpeechPlayer's queue to empty,
 * and compare the log with the segment positions in /config/voice.json. Clips that are stopped
 * send STOP events to their listeners.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A phrase's segments from /config/voice.json played through MicroEmulator's audio/x-wav players.
 * The sound device under them is a recording Clip (registered in META-INF/services), which
 * behaves like Java Sound's: stop() sends a STOP event, upon which MicroEmulator closes the player.
 */
public class SpeechPlayerTest {
    /** "start POS" (ms) for a start on an open clip, "dead POS" for one on a closed clip. */
    static final List<String> log = new ArrayList<String>();
    /**
     * The number of clips that have started and not yet stopped. It should be 0 once a phrase has
     * finished.
     */
    static int running;

    @BeforeAll
    static void chooseRecordingDevice() {
        // Java Sound reads this property to choose the provider for Clip lines, so every Clip
        // comes from the recording mixer.
        System.setProperty("javax.sound.sampled.Clip", RecordingMixerProvider.class.getName());
    }

    /**
     * Each call opens a new stream, so the two players that SpeechPlayer alternates between do not
     * share one.
     */
    private static InputStream wav() {
        return SpeechPlayerTest.class.getResourceAsStream("/view/Speech.wav");
    }

    /**
     * Reads segments.<phrase>.pos from voice.json. The clips log their position divided by 1000,
     * so this value and the log are both in ms.
     */
    private static int pos(String phrase) throws AppException {
        return new JsonObject(new ResourceLoader2("/config/voice.json").readText())
                .getObject("segments").getObject(phrase).getInt("pos");
    }

    /**
     * Waits up to 20 s for the queue to empty, then 500 ms more so the last segment's start and
     * stop reach the log. It returns a copy of the log taken under the lock.
     */
    private static List<String> waitForEnd(SpeechPlayer player) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!SpeechPlayer.getQueue(player).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    @Test
    void eachWordStartsAtItsPositionOnTheOtherPlayerAndPausesStartNothing() throws Exception {
        synchronized (log) { log.clear(); }
        SpeechPlayer player = new SpeechPlayer(wav(), wav());
        Vector segments = new SpeechSegmentParser("/config/voice.json")
                .parseSegments("crossed 1.2 kilometers,  in 6 minutes 12 seconds, current speed 9.6 kilometers per hour, ");
        player.speak(segments);
        List<String> played = waitForEnd(player);

        String[] words = { "crossed", "one", "point", "two", "kilometers", "in", "six", "minutes", "twelve",
                "seconds", "current speed", "nine", "point", "six", "kilometers per hour" };
        List<String> expected = new ArrayList<String>();
        for (String w : words) {
            expected.add("start " + pos(w));
        }
        // Every entry is a "start" and none is "dead", so no segment was played on a closed clip.
        assertEquals(expected, played);
        assertEquals(0, running, "the last segment's player is stopped at the end");
    }

    @Test
    void stopEndsThePhraseAfterTheCurrentSegment() throws Exception {
        synchronized (log) { log.clear(); }
        SpeechPlayer player = new SpeechPlayer(wav(), wav());
        player.speak(new SpeechSegmentParser("/config/voice.json")
                .parseSegments("one two three four five six seven eight nine ten"));
        // The 300 ms give the first segment time to start before stop() is called, which is why
        // "one" is always the first entry.
        Thread.sleep(300);
        player.stop();
        List<String> played = waitForEnd(player);
        // How many words play before the stop takes effect depends on timing, so one to three
        // entries are accepted.
        assertTrue(played.size() >= 1 && played.size() <= 3, played.toString());
        assertEquals("start " + pos("one"), played.get(0));
        assertTrue(SpeechPlayer.getQueue(player).isEmpty());
        assertFalse(SpeechPlayer.isStopped(player), "the next phrase plays again");
    }

    /**
     * Default return values for proxy methods that are not handled. A primitive return type needs
     * a non-null value, or the proxy call would fail when the result is unboxed.
     */
    private static Object none(Class<?> type) {
        if (type == boolean.class) return Boolean.FALSE;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type.isArray()) return Array.newInstance(type.getComponentType(), 0);
        return null;
    }

    /** Java Sound device with one mixer whose Clips record what they are asked to play. */
    public static class RecordingMixerProvider extends MixerProvider {
        /**
         * Mixer.Info's constructor is protected, so an empty anonymous subclass is needed to
         * create it.
         */
        private static final Mixer.Info INFO = new Mixer.Info("recording", "test", "records clips", "1") { };

        public Mixer.Info[] getMixerInfo() {
            return new Mixer.Info[] { INFO };
        }

        public Mixer getMixer(Mixer.Info info) {
            // A null info asks for the default mixer. Any info other than this mixer's own is
            // rejected.
            if (info != null && info != INFO) {
                throw new IllegalArgumentException();
            }
            return (Mixer) Proxy.newProxyInstance(Mixer.class.getClassLoader(), new Class<?>[] { Mixer.class },
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method m, Object[] a) {
                            String n = m.getName();
                            if (n.equals("getMixerInfo")) return INFO;
                            if (n.equals("isLineSupported")) return ((Line.Info) a[0]).getLineClass() == Clip.class;
                            if (n.equals("getMaxLines")) return AudioSystem.NOT_SPECIFIED;
                            if (n.equals("getLine")) return newClip((Line.Info) a[0]);
                            return none(m.getReturnType());
                        }
                    });
        }

        /**
         * Each getLine call makes a new clip, with its own open and started flags, position and
         * listener list held in its handler.
         */
        private static Clip newClip(final Line.Info info) {
            return (Clip) Proxy.newProxyInstance(Clip.class.getClassLoader(), new Class<?>[] { Clip.class },
                    new InvocationHandler() {
                        boolean open, started;
                        long position;
                        final List<LineListener> listeners = new ArrayList<LineListener>();

                        public Object invoke(Object clip, Method m, Object[] a) {
                            String n = m.getName();
                            synchronized (log) {
                                if (n.equals("open")) open = true;
                                else if (n.equals("close")) open = false;
                                else if (n.equals("isOpen")) return open;
                                else if (n.equals("isRunning") || n.equals("isActive")) return started;
                                else if (n.equals("getLineInfo")) return info;
                                else if (n.equals("addLineListener")) { if (!listeners.contains(a[0])) listeners.add((LineListener) a[0]); }
                                else if (n.equals("removeLineListener")) listeners.remove(a[0]);
                                else if (n.equals("setMicrosecondPosition")) position = (Long) a[0];
                                else if (n.equals("start")) {
                                    // A start on a closed clip is logged as "dead", and it does
                                    // not raise the running count. A second start on a clip that
                                    // is already running logs again but counts once.
                                    log.add((open ? "start " : "dead ") + position / 1000);
                                    if (open && !started) { started = true; running++; }
                                } else if (n.equals("stop") && started) {
                                    started = false;
                                    running--;
                                } else return none(m.getReturnType());
                                // Every handled call except stop returns here, so only stop goes
                                // on to notify the listeners.
                                if (!n.equals("stop")) return null;
                            }
                            // As Java Sound does, a clip that stops tells its listeners (outside the lock).
                            for (LineListener l : new ArrayList<LineListener>(listeners)) {
                                l.update(new LineEvent((Line) clip, LineEvent.Type.STOP, 0));
                            }
                            return null;
                        }
                    });
        }
    }
}
