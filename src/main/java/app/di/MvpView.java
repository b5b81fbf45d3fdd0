/*
 * View contract that presenters use to get a Context while the view is attached.
 */
package app.di;

import android.content.Context;

import framework.rx.view.BaseView;

public interface MvpView extends BaseView
{
    Context getContext();
}
