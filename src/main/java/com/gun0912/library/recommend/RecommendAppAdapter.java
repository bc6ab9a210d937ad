/*
 * Shows App entries in rows inflated from recommend_app_list_item, each with an icon, a title and
 * a description. The constructor hands the list to the base adapter, which binds rows and
 * dispatches row clicks. This class only creates the holders and fills their views.
 */
package com.gun0912.library.recommend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.custom.adapter.BaseRecyclerViewAdapter;
import com.gun0912.library.custom.adapter.BaseViewHolder;

import java.util.List;

/**
 * Lists recommended apps, each row showing the icon, the title and the description.
 */
public class RecommendAppAdapter extends BaseRecyclerViewAdapter<App, RecommendAppAdapter.AppViewHolder> {

    public RecommendAppAdapter(Activity activity, List<App> appList) {
        super(activity);
        // updateItems also calls notifyDataSetChanged; no RecyclerView is attached yet, so nothing
        // is redrawn.
        updateItems(appList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView and leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_app_list_item, parent, false);
        return new AppViewHolder(itemView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class AppViewHolder extends BaseViewHolder<App> {

        ImageView ivIcon;
        TextView tvTitle;
        TextView tvDescription;

        public AppViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused every time the row is recycled and
            // bound again.
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }

        @Override
        public void bind(App item) {
            // A null title or description is shown as empty text by TextView.setText.
            ivIcon.setImageResource(item.getImageResId());
            tvTitle.setText(item.getTitle());
            tvDescription.setText(item.getDescription());
        }
    }
}
