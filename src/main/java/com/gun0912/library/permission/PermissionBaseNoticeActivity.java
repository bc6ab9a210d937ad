/*
 * Abstract notice screen listing the permissions an app uses, shown in a window 90% of the display
 * wide with a confirm button. Subclasses supply the app name and the PermissionInfo list. The
 * static startActivity opens the given subclass only while the NEED_SHOW_PERMISSION_NOTICE
 * preference is true and BaseUtil.isKorean holds. finish writes that preference false, and because
 * back presses are ignored, confirming is the usual way out, so the notice appears once until the
 * preference is reset.
 */
package com.gun0912.library.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;
import com.gun0912.library.custom.SpacesItemDecoration;
import com.gun0912.library.permission.model.PermissionInfo;
import com.gun0912.library.util.BaseUtil;
import com.gun0912.library.util.SharedPreferenceUtil;

import java.util.ArrayList;

public abstract class PermissionBaseNoticeActivity extends LibraryActivity {


    TextView tvTitle;
    TextView tvConfirm;
    RecyclerView rcPermission;

    PermissionAdapter permissionAdapter;


    public static void startActivity(Activity context, Class className) {

        // Defaults to true, so an install that has never finished the notice sees it.
        boolean needShowPermissionNotice = SharedPreferenceUtil.getSharedPreference(SharedPreferenceUtil.NEED_SHOW_PERMISSION_NOTICE, true);

        if (needShowPermissionNotice && BaseUtil.isKorean(context)) {
            Intent intent = new Intent(context, className);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //화면전환 애니메이션 제거
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.permission_notice_activity);
        //가로 90%
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // On a display 1080 pixels wide this gives 972.
        int width = (int) (display.getWidth() * 0.90); // Display 사이즈의 90%
        getWindow().getAttributes().width = width;


        // setRecyclerView and the title line use the views that initView looked up, so initView
        // must have run before this point.
        setRecyclerView();
        tvTitle.setText(getAppName() + "에서는 아래 권한을 사용하고 있습니다");

        tvConfirm.setOnClickListener(v -> {
            finish();
        });


    }

    private void setRecyclerView() {

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rcPermission.setLayoutManager(linearLayoutManager);


        int space = (int) getResources().getDimension(R.dimen.list_item_container_padding_small);
        rcPermission.addItemDecoration(new SpacesItemDecoration(space, 0));


        permissionAdapter = new PermissionAdapter(this);

        rcPermission.setAdapter(permissionAdapter);
        rcPermission.setItemAnimator(null);//깜빡임 제거
        rcPermission.setNestedScrollingEnabled(false);

        // The list comes from the subclass each time the screen is created.
        permissionAdapter.updateItems(getPermissionInfo());

    }


    protected abstract String getAppName();

    protected abstract ArrayList<PermissionInfo> getPermissionInfo();

    @Override
    public void finish() {

        // Written before super.finish so the flag is cleared on every path that ends the screen
        // through finish, not only the confirm button.
        SharedPreferenceUtil.putSharedPreference(SharedPreferenceUtil.NEED_SHOW_PERMISSION_NOTICE, false);

        super.finish();
        //화면전환 애니메이션 제거
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);
        rcPermission = findViewById(R.id.rc_permission);
    }

    @Override
    public void onBackPressed() {
        //백버튼 방지
    }


}
