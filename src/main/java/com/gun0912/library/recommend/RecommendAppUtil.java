/*
 * Fills a RecyclerView with a fixed list of recommended apps and opens the Play Store page of
 * whichever row is tapped. setRecyclerView sets up the layout, the divider and the adapter, then
 * takes its data from getRecommendAppList. That method builds the entries in display order from
 * string and icon resources and adds two more only when BaseUtil.isKoreanLanguage is true. It
 * finally drops the entry for the running app by package name.
 */
package com.gun0912.library.recommend;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gun0912.library.R;
import com.gun0912.library.custom.SimpleDividerItemDecoration;
import com.gun0912.library.custom.adapter.BaseRecyclerViewAdapter;
import com.gun0912.library.util.AppUtil;
import com.gun0912.library.util.BaseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecommendAppUtil {


    public static void setRecyclerView(final Activity activity, RecyclerView rcItem) {

        LinearLayoutManager mLayoutManager_Linear = new LinearLayoutManager(activity);
        mLayoutManager_Linear.setOrientation(LinearLayoutManager.VERTICAL);

        rcItem.setLayoutManager(mLayoutManager_Linear);
        // With nested scrolling off, the list does not take part in nested scroll with an
        // enclosing scrolling parent.
        rcItem.setNestedScrollingEnabled(false);
        rcItem.addItemDecoration(new SimpleDividerItemDecoration(activity));

        // Built once here; the adapter receives this list at construction, and nothing in this
        // class refreshes it.
        List<App> appArrayList = getRecommendAppList(activity);

        RecommendAppAdapter recommendAppAdapter = new RecommendAppAdapter(activity, appArrayList);
        rcItem.setAdapter(recommendAppAdapter);

        recommendAppAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<App>() {
            @Override
            public void onItemClick(View v, App item, int pos) {

                // The package name stored on each entry is the only link between a row and its
                // store page.
                AppUtil.openPlayStore(activity, item.getPackageName());

            }
        });

    }



    /**
     * The order of the adds is the order on screen. Five entries are always added, and seven when
     * isKoreanLanguage is true. Filtering drops at most one, because no listed package name is a
     * dot-separated prefix of another.
     */
    private static List<App> getRecommendAppList(Activity activity) {

        List<App> appList = new ArrayList<>();


        App app = new App();
        app.setImageResId(R.mipmap.ic_launcher_ranktube);
        app.setTitle(activity.getString(R.string.recommend_app_ranktube_title));
        app.setDescription(activity.getString(R.string.recommend_app_ranktube_description));
        app.setPackageName("com.example.ranktube");
        appList.add(app);


        app = new App();
        app.setImageResId(R.mipmap.ic_launcher_mute);
        app.setTitle(activity.getString(R.string.recommend_app_mute_camera_title));
        app.setDescription(activity.getString(R.string.recommend_app_mute_camera_description));
        app.setPackageName("com.example.mutecamera");
        appList.add(app);

        if (BaseUtil.isKoreanLanguage()) {

            app = new App();
            app.setImageResId(R.mipmap.ic_launcher_promotion);
            app.setTitle(activity.getString(R.string.recommend_app_promotion_alarm_title));
            app.setDescription(activity.getString(R.string.recommend_app_promotion_alarm_description));
            app.setPackageName("com.example.promotion");
            appList.add(app);


            app = new App();
            app.setImageResId(R.mipmap.ic_launcher_loadshop);
            app.setTitle(activity.getString(R.string.recommend_app_loadshop_land_title));
            app.setDescription(activity.getString(R.string.recommend_app_loadshop_land_description));
            app.setPackageName("com.example.loadshop");
            appList.add(app);


        }


        app = new App();
        app.setImageResId(R.mipmap.ic_launcher_nmap);
        app.setTitle(activity.getString(R.string.recommend_app_destination_alarm_title));
        app.setDescription(activity.getString(R.string.recommend_app_destination_alarm_description));
        app.setPackageName("com.example.Nmap");
        appList.add(app);


        app = new App();
        app.setImageResId(R.mipmap.ic_launcher_multikakaotalk);
        app.setTitle(activity.getString(R.string.recommend_app_multi_kakaotalk_title));
        app.setDescription(activity.getString(R.string.recommend_app_multi_kakaotalk_description));
        app.setPackageName("com.example.kakao");
        appList.add(app);


        app = new App();
        app.setImageResId(R.mipmap.ic_launcher_analysis);
        app.setTitle(activity.getString(R.string.recommend_app_kakaotalk_analysis_title));
        app.setDescription(activity.getString(R.string.recommend_app_kakaotalk_analysis_description));
        app.setPackageName("com.example.kakaoanalyst");
        appList.add(app);


        /** 현재 앱은 추천앱에서 삭제 **/
        Iterator<App> it = appList.iterator();
        // Iterator.remove is used because removing through the list itself while iterating would
        // throw ConcurrentModificationException on the next step. Appending a dot to both names
        // makes a match end only at a package segment boundary.
        while (it.hasNext()) {
            App value = it.next();

            // The same package, or a build of it under a longer id: com.example.ranktube.dev drops
            // the ranktube entry, com.example.kakaoanalyst keeps the com.example.kakao entry.
            if ((activity.getPackageName() + ".").startsWith(value.getPackageName() + ".")) {
                it.remove();
            }

        }

        return appList;

    }
}
