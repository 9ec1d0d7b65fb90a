package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that also supplies group headers: positions with the same getItemId2 form a group,
 * and the header holder is created and bound for the group's position.
 */
public interface ItemAdapter<VH extends RecyclerView.ViewHolder> {

    long getItemId2(int position);

    VH onCreateViewHolder2(ViewGroup parent);

    void onBindViewHolder2(VH holder, int position);
}
