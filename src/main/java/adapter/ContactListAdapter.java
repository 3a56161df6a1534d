/*
 * Base for phone lists. A subclass supplies the list to show and says how to read the name,
 * township and phone of an item. Counting and binding both go through shown(), so a subclass that
 * swaps its shown list and notifies gets rows redrawn from the new list. matching builds such a
 * list from a full one. Phone taps go through onPhoneClicked, so each subclass chooses its own
 * listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.myatminsoe.nptguide.R;

/**
 * Shows the items of shown() as item_contact rows (name, township, phone); a tap on the phone goes
 * to onPhoneClicked.
 */
public abstract class ContactListAdapter<T> extends RecyclerView.Adapter<ContactListAdapter.Holder> {

    /**
     * Called on every count and every bind. It must return the same list for both between
     * notifies, or bind positions can run past the list's end.
     */
    protected abstract ArrayList<T> shown();

    protected abstract String name(T item);

    protected abstract String township(T item);

    protected abstract String phone(T item);

    protected abstract void onPhoneClicked(String phone);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = shown().get(position);
        holder.name.setText(name(item));
        holder.township.setText(township(item));
        holder.phone.setText(phone(item));
        // phone(item) is called again when the phone is tapped, so the number passed is read from
        // the item at tap time.
        holder.phone.setOnClickListener(v -> onPhoneClicked(phone(item)));
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    /**
     * The items whose name or township contains the text, ignoring case; empty text keeps all.
     */
    protected ArrayList<T> matching(ArrayList<T> items, CharSequence text) {
        // Both the query and each value are lower-cased, so "HOSP" matches "City Hospital".
        String query = text.toString().toLowerCase();
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            // Example: the query "north" keeps an item whose township is "North District" even if
            // its name does not match. A null name or township just fails its own test.
            if (query.isEmpty() || contains(name(item), query) || contains(township(item), query)) {
                result.add(item);
            }
        }
        return result;
    }

    private static boolean contains(String value, String query) {
        // A null value counts as no match instead of throwing.
        return value != null && value.toLowerCase().contains(query);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView township;
        final TextView phone;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            township = view.findViewById(R.id.tv_township);
            phone = view.findViewById(R.id.tv_phone);
        }
    }
}
