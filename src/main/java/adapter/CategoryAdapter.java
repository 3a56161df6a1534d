/*
 * Binds each CategoryVO in items to an item_category row showing its name. When the category has
 * an image address, Picasso loads it, showing bg_disable until the load finishes. A tap hands the
 * category to the CategoryListener fixed at construction. items is public and read on every count
 * and bind, so whoever changes it must notify the adapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.model.CategoryVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import listener.CategoryListener;
import me.myatminsoe.nptguide.R;

/**
 * A row per category with its name and image; a tap opens the category.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public ArrayList<CategoryVO> items = new ArrayList<>();
    private final CategoryListener listener;

    public CategoryAdapter(CategoryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        CategoryVO category = items.get(position);
        holder.name.setText(category.getCategoryName());
        // Null and empty addresses are filtered out before Picasso is called, so no load request
        // is made for them.
        if (category.getCategoryImage() != null && !category.getCategoryImage().isEmpty()) {
            // into() ties the request to this holder's ImageView, and the placeholder fills it
            // while the download runs.
            Picasso.get().load(category.getCategoryImage()).placeholder(R.drawable.bg_disable).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(category));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        CategoryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_category_name);
            image = itemView.findViewById(R.id.iv_category);
        }
    }
}
