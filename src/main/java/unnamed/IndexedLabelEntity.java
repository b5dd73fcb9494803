package unnamed;

/**
 * Plain holder of an index and a label. Until set, index is 0 and label is null.
 */
public class IndexedLabelEntity extends or1 {
    /**
     * 序号
     */
    private int index;

    /**
     * 标识名称
     */
    private String label;

    /**
     * 构造函数
     */
    public IndexedLabelEntity() {

    }

    /**
     * 获取序号
     *
     * @return 序号
     */
    public int getIndex() {
        return index;
    }

    /**
     * 设置标识名称
     *
     * @param label 标识名称
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 设置序号
     *
     * @param index 序号
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 获取标识名称
     *
     * @return 标识名称
     */
    public String getLabel() {
        return label;
    }

}
