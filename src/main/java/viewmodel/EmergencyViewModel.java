package viewmodel;

import androidx.lifecycle.ViewModel;

import views.EmergencyView;

/**
 * Holds the screen that EmergencyCallback reports to; the fragment sends the request itself.
 */
public final class EmergencyViewModel extends ViewModel {
    public EmergencyView view;
}
