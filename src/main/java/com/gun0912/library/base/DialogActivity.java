/*
 * Screen that opens and closes with no window transition, passing 0, 0 before onCreate and after
 * finish.
 */
package com.gun0912.library.base;

import android.os.Bundle;

public abstract class DialogActivity extends LibraryActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState) {

        overridePendingTransition( 0, 0);
        super.onCreate( savedInstanceState);

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition( 0, 0);
    }
}
