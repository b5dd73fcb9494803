/*
 * A plain mutable bean with no validation: several setters with different names write the same
 * field, so whichever of them runs last decides the value a CommonDialog reads through the
 * getters.
 */
package unnamed;

/**
 * What a CommonDialog shows: title, message, the two buttons' texts and colours, text sizes and the layout. Zero
 * for a colour or size keeps the layout's own. Layout type 0 is the permission layout, any other the common one.
 */
public class DialogConfig {
    /**
     * Both button colours start at this value, so unlike the title and content colours they are
     * not zero unless a caller sets zero.
     */
    private static final int DEFAULT_BUTTON_COLOR = 0xFF007DFF;

    private String title;

    private String content;

    private String positiveText;

    private String negativeText;

    private int positiveColor = DEFAULT_BUTTON_COLOR;

    private int negativeColor = DEFAULT_BUTTON_COLOR;

    private int titleColor;

    private int contentColor;

    private int titleSize;

    private int contentSize;

    /**
     * Starts at 1, so a config that never calls setContentStyle gets the common layout, not the
     * permission one.
     */
    private int layoutType = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes the same field as setContent; a later call to either replaces the text the other set.
     */
    public void setMessage(String message) {
        this.content = message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    /**
     * Another writer of positiveText, interchangeable with setPositiveText.
     */
    public void setSureText(String sureText) {
        this.positiveText = sureText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    /**
     * Another writer of negativeText, interchangeable with setNegativeText.
     */
    public void setCancelText(String cancelText) {
        this.negativeText = cancelText;
    }

    public int getPositiveColor() {
        return positiveColor;
    }

    public void setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
    }

    /**
     * setPositiveColor, setPositiveTextColor, setPositiveButtonColor and setSureColor all store
     * into positiveColor; for example setSureColor(a) followed by setPositiveButtonColor(b) leaves
     * b for both text and button.
     */
    public void setPositiveTextColor(int color) {
        this.positiveColor = color;
    }

    public void setPositiveButtonColor(int color) {
        this.positiveColor = color;
    }

    public void setSureColor(int color) {
        this.positiveColor = color;
    }

    public int getNegativeColor() {
        return negativeColor;
    }

    public void setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
    }

    /**
     * Like the positive side, the four negative colour setters share negativeColor and the last
     * call wins.
     */
    public void setNegativeTextColor(int color) {
        this.negativeColor = color;
    }

    public void setNegativeButtonColor(int color) {
        this.negativeColor = color;
    }

    public void setCancelColor(int color) {
        this.negativeColor = color;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleTextColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleTextSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getContentSize() {
        return contentSize;
    }

    public void setMessageTextSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Despite its name this stores the layout type that getLayoutType returns.
     */
    public void setContentStyle(int layoutType) {
        this.layoutType = layoutType;
    }
}
