package di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public interface FactoriesEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
}
