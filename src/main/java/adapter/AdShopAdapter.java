/*
 * Binds each ShopVO in shopList to an item_ad_shop row showing its name and address. Three taps go
 * to the ShopMoreListener given at construction: the whole row, the map button and the call
 * button. Each bind sets new click lambdas that capture that position's shop, so a recycled row
 * acts on the shop it now shows. The adapter reads shopList on every count and bind, so the screen
 * that changes the list must notify the adapter itself.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.ShopVO;

import java.util.ArrayList;

import listener.ShopMoreListener;
import me.myatminsoe.nptguide.R;

/**
 * Shop rows with name and address; the row opens the shop, its buttons the map and the numbers.
 * visible is set by the screen; no row part depends on it.
 */
public final class AdShopAdapter extends RecyclerView.Adapter<AdShopAdapter.Holder> {
    /**
     * Public and read live by getItemCount and onBindViewHolder, so changing it without a notify
     * call leaves the rows out of step with the list.
     */
    public ArrayList<ShopVO> shopList = new ArrayList<>();
    public boolean visible;
    private final ShopMoreListener listener;

    public AdShopAdapter(ShopMoreListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShopVO shop = shopList.get(position);
        holder.name.setText(shop.getName());
        holder.address.setText(shop.getAddress());
        holder.itemView.setOnClickListener(v -> listener.openShopDetail(shop));
        // Latitude, longitude and name are read from the captured shop when the button is tapped,
        // not when the row is bound.
        holder.map.setOnClickListener(v -> listener.openMap(shop.getLatitude(), shop.getLongitude(), shop.getName()));
        // The phone field goes to showContactList exactly as stored; nothing here splits or checks
        // it.
        holder.call.setOnClickListener(v -> listener.showContactList(shop.getPhoneNo()));
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final View map;
        final View call;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            address = view.findViewById(R.id.tv_address);
            map = view.findViewById(R.id.btn_map);
            call = view.findViewById(R.id.btn_call);
        }
    }
}
