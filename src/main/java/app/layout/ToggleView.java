package app.layout;

/**
 * Selection contract: set a selected index or a checked flag.
 */
public interface ToggleView {

    /**
     * 设置选中下标
     * @param selectedIndex
     */
    void setSelectedIndex(int selectedIndex);

    /**
     * 设置选中状态
     * @param isChecked
     */
    void setChecked(boolean isChecked);
}
