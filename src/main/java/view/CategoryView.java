/*
 * View contract for showing a category list or a network error.
 */
package view;

import com.bralavia.it.solution.npt_guide.model.CategoryVO;

import java.util.ArrayList;

public interface CategoryView {
    void showCategories(ArrayList<CategoryVO> categories);

    void showNetworkError();
}
