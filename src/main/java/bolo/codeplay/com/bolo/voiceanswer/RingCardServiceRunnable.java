package bolo.codeplay.com.bolo.voiceanswer;

/**
 * Runnable that calls one of the {@link RingCardService} handlers on {@code service}, chosen
 * by {@code selector}.
 */
public final class RingCardServiceRunnable implements Runnable {
    public final RingCardService service;
    public final int selector;
    public RingCardServiceRunnable(RingCardService service, int selector) { this.selector = selector; this.service = service; }
    @Override public void run() {
        // Values 0 to 4 are explicit; any other selector, including 5, runs stopStandbyTask. Every
        // branch acts on the same service.
        switch (selector) {
            case 0: RingCardService.onRingerSilenced(); break;
            case 1: service.startListening(); break;
            case 2: service.startListening(); break;
            case 3: RingCardService.onRingerSilenced(); break;
            case 4: service.stopSelf(); break;
            default: RingCardService.stopStandby(service); break;
        }
    }
}
