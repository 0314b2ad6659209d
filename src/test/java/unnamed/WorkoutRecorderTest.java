package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WebService;

/**
 * Tracks sync (My Tracks, "Syncronize"): WorkoutRecorder asks SyncTracks for {Id, DateModified},
 * fetches each track that is newer than the local copy with GetTrack and stores it, and tells
 * SyncStarter's callbacks what happened: resume = the sync dialog opens, pause = nothing to sync,
 * start = the list could not be loaded; the stop callback always ends the run.
 */
class WorkoutRecorderTest {
    private static WebService web;

    /** Counts its runs; the stop callback also ends the wait. */
    static final class Count implements Runnable {
        volatile int n;
        public void run() { n++; }
    }

    @BeforeAll
    static void device() throws Exception {
        Emulator.start();
        web = Emulator.startWebService();
        // Track sync is for logged-in users (LoginRequiredSyncTask): the server answers SyncTracks
        // only with a session cookie, which Register stores in the settings.
        assertTrue(new ApiClient().register(ModuleLicence.getInstance().buildSignupJson("Ana", 60, 170,
                1980, 1, 1, 0, "ana@example.com", "secret", 190, 60, 40)), "registered");
    }

    @AfterAll
    static void stop() {
        web.stop();
    }

    /** Runs one sync; returns {start, pause, resume, error, fail, tick} counts. */
    private static int[] sync(WorkoutRecorder r) throws Exception {
        Count start = new Count(), pause = new Count(), resume = new Count(), error = new Count(),
                fail = new Count(), tick = new Count(), done = new Count();
        r.setStartCallback(start);
        r.setPauseCallback(pause);
        r.setResumeCallback(resume);
        r.setErrorCallback(error);
        r.setFailCallback(fail);
        r.setSaveCallback(tick);
        r.setStopCallback(done);
        r.start();
        for (int i = 0; i < 300 && done.n == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, done.n, "the run ended");
        return new int[] {start.n, pause.n, resume.n, error.n, fail.n, tick.n};
    }

    @Test
    void newServerTracksAreStoredOnceAndASecondSyncHasNothingToDo() throws Exception {
        WorkoutRecorder first = new WorkoutRecorder();
        int[] c = sync(first);
        assertArrayEquals(new int[] {0, 0, 1, 0, 0}, new int[] {c[0], c[1], c[2], c[3], c[4]},
                "start, pause, resume, error, fail");
        assertNotNull(Track.findById(101));
        assertEquals("Riverside loop", Track.findById(101).getName());
        assertEquals(2.0, first.getScale(), 0.0, "tracks to sync");
        assertEquals(2.0, first.getLaps(), 0.0, "tracks done");
        assertEquals(1.0, first.getElapsedSeconds(), 1e-9, "all of them");

        int[] again = sync(new WorkoutRecorder());
        assertEquals(1, again[1], "nothing to sync");
        assertEquals(0, again[2], "no sync dialog");
        assertEquals(0, again[0]);
        assertTrue(again[5] > 0, "the dialog tick runs while the run lasts (2 s here)");
    }

    @Test
    void anUnreachableServerReportsTheListLoadFailure() throws Exception {
        String port = System.getProperty("http.proxyPort");
        ServerSocket s = new ServerSocket(0);
        int closed = s.getLocalPort();
        s.close();
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            int[] c = sync(new WorkoutRecorder());
            assertEquals(1, c[0], "load failure");
            assertEquals(0, c[1] + c[2], "neither 'nothing to sync' nor the sync dialog");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
