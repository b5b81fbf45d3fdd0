package app.layout;

import lib.framework.base.rx.view.LayoutHost;

/**
 * Layout host that supplies its layout resource id through getLayout.
 */
public interface LayoutProvider extends LayoutHost {

    /**
     * 获取布局
     * @return
     */
    int getLayout();
}
