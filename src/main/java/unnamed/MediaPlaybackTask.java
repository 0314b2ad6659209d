/*
 * For zone 1 segments, the active player is stopped after a 225 ms pause. For any other segment,
 * the other player starts at the segment's start time and the previous player is stopped 225 ms
 * later, so the two overlap briefly. After each segment the position is set to 250 before the
 * segment's max value. When the loop ends, the stopped flag is cleared, the player's queue is
 * emptied and the active player is stopped.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays each HeartRateRange in turn by switching between the two players of a SpeechPlayer. The
 * loop ends early once playback reports stopped.
 */
final class MediaPlaybackTask
  implements Runnable
{
  private final Vector tracks;
  private final SpeechPlayer playback;

  MediaPlaybackTask(SpeechPlayer playback, Vector tracks)
  {
    this.playback = playback;
    this.tracks = tracks;
  }

  public final void run() {
    // The stopped flag is checked before each segment, so a stop request takes effect between
    // segments rather than in the middle of one.
    for (int i = 0; (i < this.tracks.size()) && (!SpeechPlayer.isStopped(this.playback)); i++) {
      HeartRateRange st = (HeartRateRange)this.tracks.elementAt(i);
      if (st.getZone() == 1) {
        this.playback.prepareSwitch();
        try {
          Thread.sleep(225L);
          SpeechPlayer.getActivePlayer(this.playback).stop();
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        this.playback.setPosition(st.getMaxValue() - 250.0D);
      } else {
        Player playerOut = SpeechPlayer.getActivePlayer(this.playback);
        // alternate between the two players
        SpeechPlayer.setActivePlayer(this.playback, SpeechPlayer.getActivePlayer(this.playback) == SpeechPlayer.getFirstPlayer(this.playback) ? SpeechPlayer.getSecondPlayer(this.playback) : SpeechPlayer.getFirstPlayer(this.playback));
        try
        {
          // The start value is truncated to a long and multiplied by 1000 to give the media time
          // in microseconds, so a start of 1500 becomes 1,500,000 µs, or 1.5 s.
          SpeechPlayer.getActivePlayer(this.playback).setMediaTime((long)st.getMinValue() * 1000L);
          SpeechPlayer.getActivePlayer(this.playback).start();
        } catch (Exception ex) {
          // If starting fails, the players are swapped back and the same segment is tried on the
          // other player; playerOut is set to the player that failed, so that player is the one
          // stopped below.
          try {
            playerOut = SpeechPlayer.getActivePlayer(this.playback);
            SpeechPlayer.setActivePlayer(this.playback, SpeechPlayer.getActivePlayer(this.playback) == SpeechPlayer.getFirstPlayer(this.playback) ? SpeechPlayer.getSecondPlayer(this.playback) : SpeechPlayer.getFirstPlayer(this.playback));
            SpeechPlayer.getActivePlayer(this.playback).setMediaTime((long)st.getMinValue() * 1000L);
            SpeechPlayer.getActivePlayer(this.playback).start();
          } catch (MediaException ex1) {
            ex1.printStackTrace();
          }
        }

        this.playback.prepareSwitch();

        // playerOut is null only when no player was active before the switch; otherwise the old
        // and new players both run for about 225 ms before the old one stops.
        if (playerOut != null) {
          try {
            Thread.sleep(225L);
          } catch (InterruptedException ex) {
            ex.printStackTrace();
          }
          try {
            playerOut.stop();
          } catch (MediaException ex) {
            ex.printStackTrace();
          }
        }
        this.playback.setPosition(st.getMaxValue() - 250.0D);
      }
    }
    // The flag is reset here so that a stop request from this run does not cut the next run short.
    SpeechPlayer.setStopped(this.playback, false);
    SpeechPlayer.getQueue(this.playback).removeAllElements();
    try {
      Thread.sleep(225L);
      SpeechPlayer.getActivePlayer(this.playback).stop();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
