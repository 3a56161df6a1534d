/*
 * One-method callback that hands a CategoryVO to onCategoryClick.
 */
package listener;

import com.bralavia.it.solution.npt_guide.model.CategoryVO;

public interface CategoryListener {
    void onCategoryClick(CategoryVO category);
}
