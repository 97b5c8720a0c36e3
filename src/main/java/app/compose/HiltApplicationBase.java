package app.compose;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import preferences.PreferencesManager;

import ru.velrovia.app.VelroViaApplication;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(() -> new SingletonComponentImpl(new modules.ApplicationContextModule(this)));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // The flag limits injection to one run. It comes before super.onCreate so the preferences
        // manager is assigned before the superclass callback runs. This class must be a
        // VelroViaApplication for the cast to hold.
        if (!this.injected) {
            this.injected = true;
            ApplicationInjector injector = (ApplicationInjector) this.componentManager.generatedComponent();
            ((VelroViaApplication) this).preferencesManager = (PreferencesManager) ((SingletonComponentImpl) injector).contextProvider.get();
        }
        super.onCreate();
    }
}
