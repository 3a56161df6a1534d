package viewmodel;

import androidx.lifecycle.ViewModel;

import contract.MinistryView;

/**
 * Holds the screen that MinistryCallback reports to; the fragment sends the request itself.
 */
public final class MinistryViewModel extends ViewModel {
    public MinistryView mView;
}
