/*
 * RecyclerView adapter that inflates one row per PermissionInfo and fills in its icon, title,
 * description and a colored requirement label. Row creation is done here, and the per-item work
 * sits in the holder's bind, which overrides BaseViewHolder's hook.
 */
package com.gun0912.library.permission;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.custom.adapter.BaseRecyclerViewAdapter;
import com.gun0912.library.custom.adapter.BaseViewHolder;
import com.gun0912.library.permission.model.PermissionInfo;

public class PermissionAdapter extends BaseRecyclerViewAdapter<PermissionInfo, PermissionAdapter.PermissionViewHolder> {

    public PermissionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_list_item, parent, false);
        return new PermissionViewHolder(itemView);
    }


    public class PermissionViewHolder extends BaseViewHolder<PermissionInfo> {

        AppCompatImageView ivIcon;
        TextView tvTitle;
        TextView tvRequire;
        TextView tvDescription;


        public PermissionViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvRequire = itemView.findViewById(R.id.tv_require);
            tvDescription = itemView.findViewById(R.id.tv_description);

        }


        @Override
        public void bind(PermissionInfo item) {

            // getIcon holds a drawable resource id, not a drawable.
            ivIcon.setImageResource(item.getIcon());
            tvTitle.setText(item.getTitle());
            tvDescription.setText(item.getDescription());

            setRequireType(tvRequire, item.getRequireType());
        }

        /**
         * FORCE and OPTION each pick a color resource and a label. Any other value returns early
         * and leaves the view's earlier text and color in place, which on a recycled row are those
         * of a previous item.
         */
        private void setRequireType(TextView textView, @PermissionInfo.RequireType int requireType) {
            @ColorRes int requireColor;
            String requireStr;

            switch (requireType) {
                case PermissionInfo.RequireType.FORCE:
                    requireColor = R.color.custom_accent;
                    requireStr = "(필수)";
                    break;
                case PermissionInfo.RequireType.OPTION:
                    requireColor = R.color.custom_txt_midiumgray;
                    requireStr = "(선택)";
                    break;
                default:
                    return;
            }

            // ResourcesCompat picks the getColor overload that suits the running API level,
            // passing the theme where the platform accepts one.
            int color = ResourcesCompat.getColor(
                    textView.getContext().getResources(),
                    requireColor,
                    textView.getContext().getTheme()
            );

            textView.setTextColor(color);
            textView.setText(requireStr);
        }

    }


}
