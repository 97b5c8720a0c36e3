/*
 * Base activity that connects an activity to the generated component graph. It creates its
 * ActivityComponentManager lazily and supplies a view-model factory backed by
 * HiltViewModelModule's key set and component builder. It links a SavedStateHandleHolder in
 * onCreate and clears it in onDestroy. Member injection runs once through inject(), and a
 * ContextListener is registered in the constructor, before any context exists.
 */
package app.compose;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import collect.KeySet;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import host.ContextListener;

import ru.velrovia.app.MainActivity;

import modules.ViewModelComponentBuilderImpl;

import support.EntryHolder;
import dagger.hilt.EntryPoints;

public abstract class HiltActivityBase extends androidx.activity.ComponentActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so the unsynchronized first check in getComponentManager sees a fully published
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public HiltActivityBase() {
        addOnContextAvailableListener(new ContextListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The activity's entry point is cast to HiltViewModelModule, so the component behind this
        // activity must be one; any other type throws ClassCastException here.
        HiltViewModelModule hiltViewModelModule = (HiltViewModelModule) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
        final KeySet viewModelClassKeys = hiltViewModelModule.viewModelClassKeys();
        final ViewModelComponentBuilderImpl builder = new ViewModelComponentBuilderImpl(hiltViewModelModule.component, hiltViewModelModule.savedStateHandleHolder);
        final EntryHolder holder = new EntryHolder(12, viewModelClassKeys, builder);
        // Objects.requireNonNull throws if the superclass returns no default factory. The key set
        // tells the Hilt factory which classes it builds itself, and the default factory handles
        // the rest.
        return new HiltViewModelFactory(viewModelClassKeys, Objects.requireNonNull(defaultFactory), (ViewModelComponentBuilder) holder.entry);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is only linked when the application exposes a generated component; otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            final dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only the first creation fills the holder's extras. Later onCreate calls that reach the
            // same holder keep the existing value.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the holder drops the extras set in onCreate, so the holder no longer carries this
        // activity's value once it is destroyed.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    /** Member injection, run once when the activity gets its context. */
    public void inject() {
        // The flag is set before injecting, so a second call, even a reentrant one, does nothing.
        // The casts require the component to be a HiltViewModelModule and this object to be a
        // MainActivity.
        if (!this.injected) {
            this.injected = true;
            ((HiltViewModelModule) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
