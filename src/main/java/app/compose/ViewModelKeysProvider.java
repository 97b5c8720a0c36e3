package app.compose;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/** How hiltViewModel() finds the view-model keys and the component builder of the activity component. */
public interface ViewModelKeysProvider extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
