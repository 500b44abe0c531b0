/*
 * Shows a list of WifiItem rows, each bound to a checked text view whose text is the item's title
 * and whose check mark is its done flag. setData hands over the list; addItem appends to that same
 * list, and updateItem re-shows a row whose fields were changed in place.
 */
package app.base.lib.ui.boost.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.link.wifi.R;

import app.base.lib.bean.WifiItem;

import java.util.List;

public class NetworkBoostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<WifiItem> data;

    public void setData(List<WifiItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addItem(WifiItem item) {
        // Needs setData to have run first, since data starts as null; getItemCount alone handles
        // the null case.
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Shows the item at position again, after its fields were changed.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_network_boost, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row layout must have a CheckedTextView at its root, or this cast fails.
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(data.get(position).title);
        row.setChecked(data.get(position).done);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
