/*
 * Turns text into speech segments and plays them, and assembles workout progress announcements
 * from the current session, an optional goal and the user's voice settings. One lazily created
 * instance owns a SpeechPlayer and a SpeechSegmentParser; every spoken path ends in speak(). Each
 * announcement part is appended only when its settings flag is on, and most parts also need a
 * licence. When there is no licence or voice is disabled, the simple announce plays a device sound
 * instead. A static helper builds a fixed sample sentence from the same flags and speaks nothing.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;

import view.SportyPal;

/* Builds spoken workout announcements and plays them through the speech player */

public final class Notifier {

    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    private static Notifier instance;

    private SpeechPlayer speechPlayer;
    private SpeechSegmentParser segmentParser;

    public static Notifier getInstance() {
        if(instance == null) {
            instance = new Notifier();
        }

        return instance;
    }

    /* The speech player gets two separate streams of the same speech resource */
    private Notifier() {
        // Each getResourceAsStream call opens its own stream. The name has no leading slash, so it
        // is resolved relative to the package of the midlet's class.
        InputStream firstStream = SportyPal.midlet.getClass().getResourceAsStream("Speech.wav");
        InputStream secondStream = SportyPal.midlet.getClass().getResourceAsStream("Speech.wav");
        this.speechPlayer = new SpeechPlayer(firstStream, secondStream);
        // The starting volume comes from the stored voice volume; setVolume changes it later.
        this.speechPlayer.setVolume(SettingsStore.getInstance().getVoiceVolume());
        this.segmentParser = new SpeechSegmentParser("/config/voice.json");
    }

    public final void setVolume(int volume) {
        this.speechPlayer.setVolume(volume);
    }

    public final void stop() {
        this.speechPlayer.stop();
    }

    public final void speak(String text) {
        // The parser splits the text into a Vector of segments, and the player plays that whole
        // Vector.
        Vector segments = this.segmentParser.parseSegments(text);
        this.speechPlayer.speak(segments);
    }

    public final void announce(String text, AlertType type) {
        // Either condition is enough to fall back to the plain sound for the alert type; the text
        // is then ignored.
        if(ModuleLicence.getInstance().hasNoLicence() || !SettingsStore.getInstance().isVoiceEnable()) {
            SportyPal.midlet.playSound(type);
        } else {
            this.speak(text);
        }
    }

    public final void announce(Session session, String prefix, GoalData goalData) {
        // Each enabled part is appended as text ending in ", ". With distance and time both on, a
        // metric setting and an empty prefix, the result starts as "crossed " plus the distance
        // value plus " kilometers, ", and then " in " plus the formatted duration plus ", ".
        String text = prefix;
        String part;
        if(SettingsStore.getInstance().isEnableVoiceDist()) {
            // Metric setting 0 means kilometers; any other value means miles. The same test picks
            // the units in every part below.
            part = SettingsStore.getInstance().getMetric() == 0 ? " kilometers" : " miles";
            text = text + "crossed " + String.valueOf(MathUtil.floor(session.getDistance())) + part + ", ";
        }

        if(SettingsStore.getInstance().isEnableVoiceTime()) {
            // When distance was spoken, " in " joins the duration onto it; otherwise only a space
            // is used.
            part = SettingsStore.getInstance().isEnableVoiceDist() ? " in " : " ";
            text = text + part + RouteViewUnits.formatDuration((int)session.totalTime) + ", ";
        }
        /* Distance and time ahead of or behind the goal */
        TargetGoal goal;
        // Goal feedback needs a non-null goal that reports isNotTracking and a licence. goalData
        // must then be a TargetGoal, or the cast throws ClassCastException.
        if(goalData != null && goalData.isNotTracking() && !ModuleLicence.getInstance().hasNoLicence()) {
            goal = (TargetGoal)goalData;
            if(SettingsStore.getInstance().isEnableVoiceDist()) {
                part = " ";
                // A negative goal.getSpeed() is spoken as "behind" with its absolute value. Zero
                // or a positive value is spoken as "ahead".
                part = goal.getSpeed() < 0.0D ? part + "behind " + Math.abs(MathUtil.floor(RouteViewUnits.toPreferredDistance(goal.getSpeed()))) : part + "ahead " + MathUtil.floor(RouteViewUnits.toPreferredDistance(goal.getSpeed()));
                part = SettingsStore.getInstance().getMetric() == 0 ? part + " kilometers" : part + " miles";
                text = text + part + ", ";
            }

            if(SettingsStore.getInstance().isEnableVoiceTime()) {
                part = " ";
                // The sign of goal.getAverageSpeed() chooses "behind" or "ahead" in the same way.
                // The value is cast to int and formatted as a duration.
                part = goal.getAverageSpeed() < 0.0D ? part + "behind " + RouteViewUnits.formatDuration((int)Math.abs(goal.getAverageSpeed())) : part + "ahead " + RouteViewUnits.formatDuration((int)goal.getAverageSpeed());
                text = text + part + ", ";
            }
        }

        /* Average speed */
        if(SettingsStore.getInstance().isEnableVoiceAvgSp() && !ModuleLicence.getInstance().hasNoLicence()) {
            // Average speed and average pace, below, are both switched by the same
            // isEnableVoiceAvgSp flag.
            part = SettingsStore.getInstance().getMetric() == 0 ? " kilometers per hour" : " miles per hour";
            text = text + "average speed " + String.valueOf(MathUtil.floor(session.getSpeed())) + part + ", ";
        }

        /* Average pace */
        if(SettingsStore.getInstance().isEnableVoiceAvgSp() && !ModuleLicence.getInstance().hasNoLicence()) {
            part = SettingsStore.getInstance().getMetric() == 0 ? "kilometers" : "miles";
            text = text + "average pace " + String.valueOf(MathUtil.floor(session.getPaceAverage())) + " minutes per " + part + ", ";
        }

        /* Current speed */
        if(SettingsStore.getInstance().isEnableVoiceCurSp()) {
            part = SettingsStore.getInstance().getMetric() == 0 ? " kilometers per hour" : " miles per hour";
            // Current speed needs only its flag; current pace, below, also needs a licence.
            text = text + " current speed " + String.valueOf(MathUtil.floor(session.getAverageSpeed())) + part + ", ";
        }

        /* Current pace */
        if(SettingsStore.getInstance().isEnableVoiceCurSp() && !ModuleLicence.getInstance().hasNoLicence()) {
            part = SettingsStore.getInstance().getMetric() == 0 ? "kilometers" : "miles";
            text = text + " current pace " + String.valueOf(MathUtil.floor(session.getPace())) + " minutes per " + part + ", ";
        }

        /* Calories */
        if(SettingsStore.getInstance().isEnableVoiceCalories() && !ModuleLicence.getInstance().hasNoLicence()) {
            // The int cast truncates the calories, so 45.9 is spoken as 45.
            text = text + " " + String.valueOf((int)session.calories) + " calories burned, ";
        }

        /* Heart rate */
        if(session.started && !ModuleLicence.getInstance().hasNoLicence()) {
            // The heart-rate parts need a started session and a licence, and then each has its own
            // flag.
            if(SettingsStore.getInstance().isEnableVoiceAvgHr()) {
                text = text + " average heart rate " + String.valueOf((int)session.averageHeartRate) + " beats per minute, ";
            }

            if(SettingsStore.getInstance().isEnableVoiceCurHr()) {
                text = text + " current heart rate " + String.valueOf((int)session.currentHeartRate) + " beats per minute, ";
            }

            if(SettingsStore.getInstance().isEnableVoiceHrZone()) {
                text = text + " heart rate in " + session.zoneName + ", ";
            }
        }

        // With all flags off and no goal part, only the prefix is spoken.
        this.speak(text);
    }

    /**
     * Builds the same kind of sentence from fixed sample numbers, so a user can hear the current
     * flag choices. It never reads a session and never calls speak.
     */
    public static String buildSampleAnnouncement() {
        String text = "";
        String unit;
        if(SettingsStore.getInstance().isEnableVoiceDist()) {
            unit = SettingsStore.getInstance().getMetric() == 0 ? "kilometers" : "miles";
            text = text + "crossed 3.48 " + unit + ", ";
        }

        if(SettingsStore.getInstance().isEnableVoiceTime()) {
            unit = SettingsStore.getInstance().isEnableVoiceDist() ? " in " : " ";
            text = text + unit + "12 minutes 3 seconds, ";
        }

        if(SettingsStore.getInstance().isEnableVoiceAvgSp() && !ModuleLicence.getInstance().hasNoLicence()) {
            unit = SettingsStore.getInstance().getMetric() == 0 ? "kilometers per hour" : "miles per hour";
            // This part ends in "," with no trailing space, and the next parts start with a space.
            text = text + "average speed 6 " + unit + ",";
        }

        if(SettingsStore.getInstance().isEnableVoiceCurSp()) {
            unit = SettingsStore.getInstance().getMetric() == 0 ? "kilometers" : "miles";
            // The sample pace sentence is switched by the current-speed flag, not the
            // average-speed flag.
            text = text + " average pace 10 minutes per " + unit + ",";
        }

        if(SettingsStore.getInstance().isEnableVoiceCalories() && !ModuleLicence.getInstance().hasNoLicence()) {
            text = text + " 45 calories burned, ";
        }

        if(SettingsStore.getInstance().isEnableVoiceAvgHr() && !ModuleLicence.getInstance().hasNoLicence()) {
            text = text + " average heart rate 120 beats per minute, ";
        }

        if(SettingsStore.getInstance().isEnableVoiceCurHr() && !ModuleLicence.getInstance().hasNoLicence()) {
            text = text + " current heart rate 125 beats per minute, ";
        }

        if(SettingsStore.getInstance().isEnableVoiceHrZone() && !ModuleLicence.getInstance().hasNoLicence()) {
            text = text + " heart rate in fat burn, ";
        }

        if(SettingsStore.getInstance().isEnableVoicePal() && !ModuleLicence.getInstance().hasNoLicence()) {
            text = text + " workout finish";
        }

        // Returns an empty string when no flag applies.
        return text;
    }
}
