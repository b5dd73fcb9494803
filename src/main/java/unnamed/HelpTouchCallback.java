package unnamed;

/**
 * Takes the status that follows one replayed helper touch back to the appeal side's presenter.
 */
public class HelpTouchCallback implements IntListener {
    private final AppealCallback presenter;

    public HelpTouchCallback(AppealCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStatusChanged(int status) {
        presenter.onSessionCode(status);
    }
}
