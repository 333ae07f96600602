/*
 * Supplies a one-row drawer list. onCreateViewHolder inflates item_drawer into a DrawerViewHolder
 * and keeps the first parent's Context. onBindViewHolder fills row 0 with an icon and text, then
 * attaches a RateClickListener that reads that Context back from this adapter.
 */
package app.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melnevio.partytool.R;

public class DrawerAdapter extends RecyclerView.Adapter {

    /**
     * Set from the first parent seen in onCreateViewHolder and read by RateClickListener to build
     * its dialog, so it stays null until a row has been created.
     */
    public Context context;

    public class DrawerViewHolder extends RecyclerView.ViewHolder {


        public ImageView icon;

        public TextView message;

        public DrawerViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_drawer_icon);
            message = itemView.findViewById(R.id.tv_drawer_message);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a DrawerViewHolder.
        DrawerViewHolder drawerViewHolder = (DrawerViewHolder) holder;

        // Only position 0 is handled; getItemCount returns 1, so no other position reaches this
        // switch.
        switch (position) {
            case 0:
                drawerViewHolder.icon.setImageResource(R.mipmap.ic_like);
                drawerViewHolder.message.setText(R.string.fragment_drawer_five_star);

                drawerViewHolder.itemView.setOnClickListener(new RateClickListener(this));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        return new DrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent,
                false));
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, matching the single case in onBindViewHolder.
        return 1;
    }
}
