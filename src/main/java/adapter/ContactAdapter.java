/*
 * Lists phone numbers as item_phone rows and reports a tapped number to the PhoneSelectListener
 * given at construction. setContacts swaps in a whole new list and redraws every row. Rows use an
 * anonymous ViewHolder because the row's root view is itself the text.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import delegate.PhoneSelectListener;
import me.myatminsoe.nptguide.R;

/**
 * The numbers offered in the phone dialog; a tap picks one.
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PhoneSelectListener listener;
    private ArrayList<String> items = new ArrayList<>();

    public ContactAdapter(PhoneSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then notifies so every row
     * redraws.
     */
    public void setContacts(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phone, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast below needs item_phone's root view to be a TextView; any other root throws
        // ClassCastException on bind.
        String phone = items.get(position);
        ((TextView) holder.itemView).setText(phone);
        holder.itemView.setOnClickListener(v -> listener.onPhoneSelected(phone));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
