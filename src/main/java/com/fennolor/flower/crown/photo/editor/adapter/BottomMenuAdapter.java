/*
 * RecyclerView adapter over a list of BottomMenuModel items. onCreateViewHolder inflates
 * item_bottom_menu as a bare TextView, onBindViewHolder writes the item's name into it and
 * attaches a click handler, and the listener receives the clicked view with the position current
 * at click time.
 */
package com.fennolor.flower.crown.photo.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolor.flower.crown.photo.editor.Interface.bottomMenuItemClickListener;
import com.fennolor.flower.crown.photo.editor.R;
import com.fennolor.flower.crown.photo.editor.model.BottomMenuModel;

import java.util.List;

/**
 * Shows each menu item's label; a tap hands the item's root view and its position to the listener.
 */
public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.MenuHolder> {
    private Context context;
    private List<BottomMenuModel> menuList;
    private bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> menuList, bottomMenuItemClickListener listener) {
        this.context = context;
        this.menuList = menuList;
        this.listener = listener;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        return new MenuHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        holder.label.setText(menuList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, not captured at bind time, so it stays
                // correct after items move; it can be RecyclerView.NO_POSITION while the item is
                // being removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows menuList directly, so the list must not be null.
        return menuList.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        TextView label;

        MenuHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
