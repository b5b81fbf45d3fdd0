/*
 * A view that also reports the layout resource id it should inflate.
 */
package app.layout;

import framework.rx.view.BaseView;

public interface LayoutProvider extends BaseView {

    /**
     * 获取布局
     * @return
     */
    int getLayout();
}
