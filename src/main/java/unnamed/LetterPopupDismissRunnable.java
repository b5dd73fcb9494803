package unnamed;

import java.lang.ref.WeakReference;

/**
 * Hides the contacts tab's letter popup a moment after the finger leaves the side index; holds the
 * fragment weakly so a pending run does not keep a closed tab alive.
 */
public class LetterPopupDismissRunnable implements Runnable {
    private final WeakReference<ContactFragment> fragmentRef;

    public LetterPopupDismissRunnable(ContactFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        ContactFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.letterPopup != null && fragment.letterPopup.isShowing()) {
            fragment.letterPopup.dismiss();
        }
    }
}
