/*
 * Holds the home screen's view; it sends no requests itself.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import view.HomeView;

public class HomeViewModel extends ViewModel {
    public HomeView view;
}
