package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.EmergencyVO;

import java.util.ArrayList;

import contract.PhoneDialogListener;
import me.myatminsoe.nptguide.R;

/**
 * Shows filteredItems (name, township, phone); a tap on the phone goes to the listener.
 */
public final class EmergencyAdapter extends RecyclerView.Adapter<EmergencyAdapter.Holder> {
    public ArrayList<EmergencyVO> items = new ArrayList<>();
    public ArrayList<EmergencyVO> filteredItems = new ArrayList<>();
    private final PhoneDialogListener listener;

    public EmergencyAdapter(PhoneDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EmergencyVO contact = filteredItems.get(position);
        holder.name.setText(contact.getEmergencyName());
        holder.township.setText(contact.getEmergencyTownship());
        holder.phone.setText(contact.getEmergencyPhone());
        holder.phone.setOnClickListener(v -> listener.onPhoneClicked(contact.getEmergencyPhone()));
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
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

    /**
     * Keeps the items whose name or township contains the text, ignoring case; empty text keeps all.
     */
    public static final class EmergencyFilter {
        private final EmergencyAdapter adapter;

        public EmergencyFilter(EmergencyAdapter adapter) {
            this.adapter = adapter;
        }

        public void filter(CharSequence text) {
            String query = text.toString().toLowerCase();
            ArrayList<EmergencyVO> result = new ArrayList<>();
            for (EmergencyVO item : adapter.items) {
                if (query.isEmpty() || contains(item.getEmergencyName(), query)
                        || contains(item.getEmergencyTownship(), query)) {
                    result.add(item);
                }
            }
            adapter.filteredItems = result;
            adapter.notifyDataSetChanged();
        }
    }

    static boolean contains(String value, String query) {
        return value != null && value.toLowerCase().contains(query);
    }
}
