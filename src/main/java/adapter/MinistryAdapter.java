package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.MinistryVO;

import java.util.ArrayList;

import delegate.MinistryListener;
import me.myatminsoe.nptguide.R;

/**
 * Shows filteredList (name, township, phone); a tap on the phone goes to the listener.
 */
public final class MinistryAdapter extends RecyclerView.Adapter<MinistryAdapter.Holder> {
    public ArrayList<MinistryVO> ministryList = new ArrayList<>();
    public ArrayList<MinistryVO> filteredList = new ArrayList<>();
    private final MinistryListener listener;

    public MinistryAdapter(MinistryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MinistryVO ministry = filteredList.get(position);
        holder.name.setText(ministry.getMinistryName());
        holder.township.setText(ministry.getMinistryTownship());
        holder.phone.setText(ministry.getMinistryPhone());
        holder.phone.setOnClickListener(v -> listener.showContacts(ministry.getMinistryPhone()));
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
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
     * Keeps the ministries whose name or township contains the text, ignoring case; empty text
     * keeps all.
     */
    public static final class MinistryFilter {
        private final MinistryAdapter adapter;

        public MinistryFilter(MinistryAdapter adapter) {
            this.adapter = adapter;
        }

        public void filter(CharSequence text) {
            String query = text.toString().toLowerCase();
            ArrayList<MinistryVO> result = new ArrayList<>();
            for (MinistryVO item : adapter.ministryList) {
                if (query.isEmpty() || contains(item.getMinistryName(), query)
                        || contains(item.getMinistryTownship(), query)) {
                    result.add(item);
                }
            }
            adapter.filteredList = result;
            adapter.notifyDataSetChanged();
        }
    }

    static boolean contains(String value, String query) {
        return value != null && value.toLowerCase().contains(query);
    }
}
