/*
 * Binds each MenuVO in menuList to an item_account_menu row showing its name and price. The edit
 * and feature buttons go to the MenuListener given at construction. Holder keeps no view
 * references, so every bind looks the views up with findViewById. labelVisibility is read on each
 * bind, so existing rows change only after the caller notifies the adapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.MenuVO;

import java.util.ArrayList;

import listener.MenuListener;
import me.myatminsoe.nptguide.R;

/**
 * The account's menus: name, a price label shown when labelVisibility is on, edit and feature
 * buttons.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    public ArrayList<MenuVO> menuList = new ArrayList<>();
    public boolean labelVisibility;
    private final MenuListener listener;

    public MenuAdapter(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuVO menu = menuList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(menu.getMenuName());
        TextView price = holder.itemView.findViewById(R.id.tv_price);
        // The price is turned into a String first so that setText's int overload, which treats a
        // number as a string resource id, is never chosen.
        price.setText(String.valueOf(menu.getPrice()));
        // GONE rather than INVISIBLE, so the row closes up the space when labels are off.
        price.setVisibility(labelVisibility ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.btn_edit).setOnClickListener(v -> listener.openMenuEditor(menu));
        // Like the edit button, this gets a new lambda with the current menu on every bind, so a
        // recycled row reports the menu it now shows.
        holder.itemView.findViewById(R.id.btn_feature).setOnClickListener(v -> listener.showMenuOptions(menu));
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
