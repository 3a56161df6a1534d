/*
 * Binds each MenuVO in menuList to an item_shop_menu cell showing its name. A tap hands that
 * MenuVO itself to ShopMenuListener.openShopDetail. The anonymous ViewHolder keeps only itemView,
 * which bind casts to TextView, so the cell's root view must be a TextView. menuList is read live
 * by count and bind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.MenuVO;

import java.util.ArrayList;

import listener.ShopMenuListener;
import me.myatminsoe.nptguide.R;

/**
 * Menu cells showing the name; a tap opens the menu's shop. visible is set by the screen; no cell
 * part depends on it.
 */
public final class ShopMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MenuVO> menuList = new ArrayList<>();
    public boolean visible;
    private final ShopMenuListener listener;

    public ShopMenuAdapter(ShopMenuListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The lambda below captures this menu, so a recycled cell reports the menu it shows now.
        MenuVO menu = menuList.get(position);
        ((TextView) holder.itemView).setText(menu.getMenuName());
        holder.itemView.setOnClickListener(v -> listener.openShopDetail(menu));
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
