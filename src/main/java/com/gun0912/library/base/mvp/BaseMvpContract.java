/*
 * Marker contract pairing a presenter that attaches and detaches a view with that view type.
 */
package com.gun0912.library.base.mvp;

public interface BaseMvpContract {

    interface Presenter<T extends View> {

        void attachView(T view);

        void detachView();
    }

    interface View {

    }
}
