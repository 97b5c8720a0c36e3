package di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** The view-model component: Hilt reads its view-model map through this entry point. */
public interface ViewModelComponent extends dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
