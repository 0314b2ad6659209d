package unnamed;

final class GenerateTestSentenceTask implements Runnable {

    private final TestSentenceScreen owner;

    GenerateTestSentenceTask(TestSentenceScreen owner) {
        this.owner = owner;
    }

    /**
     * Stat buttons are enabled before the sentence is generated. A failure updating the label is
     * ignored, so the sentence is still logged and stored.
     */
    public final void run() {
        SettingsManager.getInstance().enableStatButtons();
        TestSentenceGenerator.getInstance();
        String sentence = TestSentenceGenerator.getSentence();

        try {
            TestSentenceScreen.getSentenceLabel(this.owner).setText(sentence);
            TestSentenceScreen.getSentenceLabel(this.owner).repaint();
        } catch (Exception e) {
        }

        System.out.println((new StringBuffer()).append("Genereted test sentense: ").append(sentence).toString());
        TestSentenceGenerator.getInstance().setSentence(sentence);
    }
}
