/*
 * Binds each ShopVO in shopList to an item_account_shop row showing its name. The row tap, the
 * edit button and the feature button each go to the ShopListener given at construction, with that
 * row's shop. Holder stores no views, so each bind finds them by id. shopList is public and read
 * on every count and bind, so callers that change it must notify.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.ShopVO;

import java.util.ArrayList;

import listener.ShopListener;
import me.myatminsoe.nptguide.R;

/**
 * The account's shops: tap a row for its detail; edit and feature buttons.
 */
public final class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.Holder> {
    public ArrayList<ShopVO> shopList = new ArrayList<>();
    private final ShopListener listener;

    public ShopAdapter(ShopListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShopVO shop = shopList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(shop.getName());
        // All three lambdas capture the shop bound now. A recycled row gets new ones on its next
        // bind, so taps follow the shop that is shown.
        holder.itemView.setOnClickListener(v -> listener.openShopDetail(shop));
        holder.itemView.findViewById(R.id.btn_edit).setOnClickListener(v -> listener.openShopEditor(shop));
        holder.itemView.findViewById(R.id.btn_feature).setOnClickListener(v -> listener.showFeatureShopDialog(shop));
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
