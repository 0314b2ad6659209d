package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Speaks a phrase as segments of one sound file. Two Players on two copies of the file take turns
 * (MediaPlaybackTask): each segment starts at its position on one player while the other stops.
 * A phrase spoken while another plays is appended to the queue the running task reads.
 */
public final class SpeechPlayer implements PlayerListener {
    private final byte[] firstSound;
    private final byte[] secondSound;
    private volatile Player firstPlayer;
    private volatile Player secondPlayer;
    private volatile Player activePlayer;
    private volatile boolean stopped;
    private final Vector queue = new Vector();
    private long switchTime;
    private int volume = 100;

    public SpeechPlayer(InputStream firstStream, InputStream secondStream) {
        this.firstSound = readAll(firstStream);
        this.secondSound = readAll(secondStream);
        this.firstPlayer = createPlayer(this.firstSound);
        this.secondPlayer = createPlayer(this.secondSound);
        this.activePlayer = this.firstPlayer;
    }

    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Null when the device can't play the sound (MicroEmulator throws IllegalArgumentException
     * when the machine has no sound device).
     */
    private Player createPlayer(byte[] sound) {
        try {
            Player player = Manager.createPlayer(new ByteArrayInputStream(sound), "audio/x-wav");
            player.addPlayerListener(this);
            player.realize();
            player.prefetch();
            VolumeControl control = (VolumeControl)player.getControl("VolumeControl");
            if (control != null) {
                control.setLevel(this.volume);
            }
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A player that reached its end or was closed is made again from its sound, so both players
     * stay usable (MicroEmulator closes a player whenever it stops).
     */
    public final synchronized void playerUpdate(Player player, String event, Object data) {
        if (!PlayerListener.END_OF_MEDIA.equals(event) && !PlayerListener.CLOSED.equals(event)) {
            return;
        }
        if (player != this.firstPlayer && player != this.secondPlayer) {
            return;
        }
        Player fresh = createPlayer(player == this.firstPlayer ? this.firstSound : this.secondSound);
        if (fresh == null) {
            return;
        }
        if (player == this.firstPlayer) {
            this.firstPlayer = fresh;
        } else if (player == this.secondPlayer) {
            this.secondPlayer = fresh;
        } else {
            fresh.close();
            return;
        }
        if (player == this.activePlayer) {
            this.activePlayer = fresh;
        }
    }

    public final void setVolume(int volume) {
        this.volume = volume;
        setLevel(this.firstPlayer, volume);
        setLevel(this.secondPlayer, volume);
    }

    private static void setLevel(Player player, int volume) {
        VolumeControl control = player == null ? null : (VolumeControl)player.getControl("VolumeControl");
        if (control != null) {
            control.setLevel(volume);
        }
    }

    /** Ends the phrase being spoken after its current segment. */
    public final void stop() {
        synchronized (this.queue) {
            if (!this.queue.isEmpty()) {
                this.stopped = true;
            }
        }
    }

    public final void speak(Vector segments) {
        if (segments == null || this.firstPlayer == null || this.secondPlayer == null) {
            return;
        }
        synchronized (this.queue) {
            boolean idle = this.queue.isEmpty();
            for (int i = 0; i < segments.size(); i++) {
                this.queue.addElement(segments.elementAt(i));
            }
            if (!idle) {
                return;
            }
            this.stopped = false;
        }
        new Thread(new MediaPlaybackTask(this, this.queue)).start();
    }

    /** Marks the moment the current segment started. */
    final void prepareSwitch() {
        this.switchTime = System.currentTimeMillis();
    }

    /** Waits until the current segment has played to the position (ms after prepareSwitch). */
    final void setPosition(double position) {
        long left;
        while (!this.stopped && (left = this.switchTime + (long)position - System.currentTimeMillis()) > 0) {
            try {
                Thread.sleep(Math.min(left, 50L));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static boolean isStopped(SpeechPlayer player) {
        return player.stopped;
    }

    static void setStopped(SpeechPlayer player, boolean stopped) {
        player.stopped = stopped;
    }

    static Player getActivePlayer(SpeechPlayer player) {
        return player.activePlayer;
    }

    static void setActivePlayer(SpeechPlayer player, Player active) {
        player.activePlayer = active;
    }

    static Player getFirstPlayer(SpeechPlayer player) {
        return player.firstPlayer;
    }

    static Player getSecondPlayer(SpeechPlayer player) {
        return player.secondPlayer;
    }

    static Vector getQueue(SpeechPlayer player) {
        return player.queue;
    }
}
