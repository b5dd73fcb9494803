package unnamed;

/**
 * A screen (or listener) that presenters report to.
 */
public interface BaseView extends PresenterContext {
}
